/*
 * Assigns the tab strip and view pager found in the source view to the fragment; unbind clears
 * both.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.PagerSlidingTabStrip;

public class ChoosableBidFragment_ViewBinding implements Unbinder {
    private ChoosableBidFragment target;

    public ChoosableBidFragment_ViewBinding(ChoosableBidFragment target, View source) {
        this.target = target;

        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ChoosableBidFragment target = this.target;
        // target is nulled before the fields, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.viewPager = null;
    }
}
