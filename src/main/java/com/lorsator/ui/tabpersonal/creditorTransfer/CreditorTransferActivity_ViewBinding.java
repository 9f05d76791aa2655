/*
 * Binds the four views the activity annotates. The constructor looks each id up in the given root
 * view and assigns it to the matching field. unbind nulls those fields and forgets the activity. A
 * second unbind call throws IllegalStateException, so each binder is cleared at most once.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorsator.R;
import com.lorsator.widget.PagerSlidingTabStrip;

public class CreditorTransferActivity_ViewBinding implements Unbinder {
    private CreditorTransferActivity target;

    public CreditorTransferActivity_ViewBinding(CreditorTransferActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type, so a layout missing any of these views stops binding here.
        target.toolbarTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabs = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
        target.pager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CreditorTransferActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that any later unbind hits the guard above.
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.tabs = null;
        target.pager = null;
    }
}
