/*
 * Fills PublishCreditorSuccessActivity's annotated view fields from its layout and wires the
 * look-complete-list button to the activity's onClick; unbind reverses both. Each lookup fails at
 * construction if the id is missing or the view has another type. The button's View is held here
 * so unbind can remove its listener after the activity's fields are nulled. Calling unbind a
 * second time throws.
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

public class PublishCreditorSuccessActivity_ViewBinding implements Unbinder {
    private PublishCreditorSuccessActivity target;

    /**
     * Kept separately because unbind clears target.btnLookCompleteList before it detaches the
     * listener.
     */
    private View viewBtnLookCompleteList;

    public PublishCreditorSuccessActivity_ViewBinding(final PublishCreditorSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTransferPrice = Utils.findRequiredViewAsType(source, R.id.tv_transfer_price, "field 'tvTransferPrice'", TextView.class);
        target.tvLossIncome = Utils.findRequiredViewAsType(source, R.id.tv_loss_income, "field 'tvLossIncome'", TextView.class);
        // The field and the id keep the tv_ransfered spelling, and it must match the id declared
        // in the layout.
        target.tvRansferedEarnings = Utils.findRequiredViewAsType(source, R.id.tv_ransfered_earnings, "field 'tvRansferedEarnings'", TextView.class);
        // The description names both the field and onClick, so a missing button is reported
        // against both bindings.
        view = Utils.findRequiredView(source, R.id.btn_look_complete_list, "field 'btnLookCompleteList' and method 'onClick'");
        target.btnLookCompleteList = Utils.castView(view, R.id.btn_look_complete_list, "field 'btnLookCompleteList'", Button.class);
        viewBtnLookCompleteList = view;
        // Clicks are debounced and then forwarded to onClick, which dispatches on the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PublishCreditorSuccessActivity target = this.target;
        // A null target means unbind already ran, so this field doubles as the bound flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvTransferPrice = null;
        target.tvLossIncome = null;
        target.tvRansferedEarnings = null;
        target.btnLookCompleteList = null;

        // Detaching the listener drops its captured reference to the activity.
        viewBtnLookCompleteList.setOnClickListener(null);
        viewBtnLookCompleteList = null;
    }
}
