/*
 * ButterKnife binding for BranchFilterActivity. The constructor looks up the search field and the
 * list and assigns them to the activity. It also wires tv_input to onViewClicked through a
 * debouncing click listener. unbind clears those fields and the listener, and it may run only
 * once.
 */
package com.lorsator.ui.tabpersonal.withdraw.withdrawNew;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.ClearEditText;

public class BranchFilterActivity_ViewBinding implements Unbinder {
    private BranchFilterActivity target;

    private View viewTvInput;

    /**
     * findRequiredView and findRequiredViewAsType fail if a view id is missing from the layout or
     * has the wrong type.
     */
    public BranchFilterActivity_ViewBinding(final BranchFilterActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        target.userList = Utils.findRequiredViewAsType(source, R.id.branch_list, "field 'userList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_input, "method 'onViewClicked'");
        viewTvInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BranchFilterActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.userList = null;

        // Removing the listener drops the view's reference to the activity.
        viewTvInput.setOnClickListener(null);
        viewTvInput = null;
    }
}
