/*
 * Fills PublishCreditorSuccessNewActivity's view fields from its layout, including the status
 * text, and routes clicks on the look-complete-list button to the activity's onClick; unbind
 * reverses both. Each lookup throws at construction if the id is absent or the view has a
 * different type. The button's View is held here so its listener can be removed after the
 * activity's fields are nulled. A second unbind throws.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class PublishCreditorSuccessNewActivity_ViewBinding implements Unbinder {
    private PublishCreditorSuccessNewActivity target;

    /**
     * Held apart from the activity's field, because unbind nulls that field before removing the
     * listener.
     */
    private View viewBtnLookCompleteList;

    public PublishCreditorSuccessNewActivity_ViewBinding(final PublishCreditorSuccessNewActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTransferPrice = Utils.findRequiredViewAsType(source, R.id.tv_transfer_price, "field 'tvTransferPrice'", TextView.class);
        target.tvLossIncome = Utils.findRequiredViewAsType(source, R.id.tv_loss_income, "field 'tvLossIncome'", TextView.class);
        // The tv_ransfered spelling in both the id and the field must match the layout.
        target.tvRansferedEarnings = Utils.findRequiredViewAsType(source, R.id.tv_ransfered_earnings, "field 'tvRansferedEarnings'", TextView.class);
        // tv_status is required, so the layout inflated by this activity must define it, or
        // binding fails.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_look_complete_list, "field 'btnLookCompleteList' and method 'onClick'");
        target.btnLookCompleteList = Utils.castView(view, R.id.btn_look_complete_list, "field 'btnLookCompleteList'", Button.class);
        viewBtnLookCompleteList = view;
        // The debounced listener forwards to onClick and holds the activity through the captured
        // target until unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PublishCreditorSuccessNewActivity target = this.target;
        // Reading target into a local first lets the fields be cleared after this.target is set to
        // null, the marker for a finished unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvTransferPrice = null;
        target.tvLossIncome = null;
        target.tvRansferedEarnings = null;
        target.tvStatus = null;
        target.btnLookCompleteList = null;

        // Removing the listener releases its reference to the activity, and clearing the field
        // releases the view.
        viewBtnLookCompleteList.setOnClickListener(null);
        viewBtnLookCompleteList = null;
    }
}
