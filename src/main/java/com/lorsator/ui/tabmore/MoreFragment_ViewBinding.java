/*
 * Finds the fragment's toolbar, list, top bar and title views by resource id and stores them in
 * its fields. unbind nulls those fields and drops the fragment reference.
 * MoreFragment.onCreateView triggers this through ButterKnife.bind and passes the result to
 * setUnbinder.
 */
package com.lorsator.ui.tabmore;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.Topbar;

public class MoreFragment_ViewBinding implements Unbinder {
    private MoreFragment target;

    public MoreFragment_ViewBinding(MoreFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rvMore'", RecyclerView.class);
        target.moreTopbar = Utils.findRequiredViewAsType(source, R.id.more_topbar, "field 'moreTopbar'", Topbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MoreFragment target = this.target;
        // A second unbind throws, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvMore = null;
        target.moreTopbar = null;
        target.toolbarTitle = null;
    }
}
