/*
 * Binds the seventeen views of the transfer detail screen into the activity's fields and sends
 * clicks on the product name, the contract link and the cancel button to the activity's onClick.
 * Those three clickable views are also kept in their own fields, so unbind can remove their
 * listeners after it has nulled the activity's view fields. Like the other bindings, unbind works
 * once and throws on a second call.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class TransferedDetailsActivity_ViewBinding implements Unbinder {
    private TransferedDetailsActivity target;

    /**
     * These references are needed because unbind nulls the activity's fields first, and it needs
     * its own handles to remove the click listeners afterwards.
     */
    private View productNameView;
    private View lookupContractView;
    private View cancelView;

    /**
     * target is final so the anonymous click listeners can capture it. Each listener keeps a
     * reference to the activity until unbind removes it from its view.
     */
    public TransferedDetailsActivity_ViewBinding(final TransferedDetailsActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The lookup and the type check are split so the raw view can receive a listener. The
        // message names both the field and onClick for the error raised when the id is missing.
        View productName = Utils.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName' and method 'onClick'");
        target.tvProductName = Utils.castView(productName, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        productNameView = productName;
        // ButterKnife's DebouncingOnClickListener filters a burst of rapid clicks, so a quick
        // double tap does not, for example, open two confirmation dialogs.
        productName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, and the activity's onClick switches on its id.
                target.onClick(p0);
            }
        });
        target.tvTenderApr = Utils.findRequiredViewAsType(source, R.id.tv_tender_apr, "field 'tvTenderApr'", TextView.class);
        target.tvRemainDeadline = Utils.findRequiredViewAsType(source, R.id.tv_remain_deadline, "field 'tvRemainDeadline'", TextView.class);
        target.tvCreditorPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_creditor_principal, "field 'tvCreditorPrincipal'", TextView.class);
        target.tvCreditorValue = Utils.findRequiredViewAsType(source, R.id.tv_creditor_value, "field 'tvCreditorValue'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.tvTransferPrice = Utils.findRequiredViewAsType(source, R.id.tv_transfer_price, "field 'tvTransferPrice'", TextView.class);
        target.tvRollOutPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_roll_out_principal, "field 'tvRollOutPrincipal'", TextView.class);
        target.tvTransferIncome = Utils.findRequiredViewAsType(source, R.id.tv_transfer_income, "field 'tvTransferIncome'", TextView.class);
        target.tvTransferDate = Utils.findRequiredViewAsType(source, R.id.tv_transfer_date, "field 'tvTransferDate'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        View lookupContract = Utils.findRequiredView(source, R.id.tv_lookup_contract, "field 'tvLookupContract' and method 'onClick'");
        target.tvLookupContract = Utils.castView(lookupContract, R.id.tv_lookup_contract, "field 'tvLookupContract'", TextView.class);
        lookupContractView = lookupContract;
        lookupContract.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // The id and field names keep the spelling "cancle", which must match the layout and the
        // activity field.
        View cancle = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onClick'");
        target.btnCancle = Utils.castView(cancle, R.id.btn_cancle, "field 'btnCancle'", Button.class);
        cancelView = cancle;
        cancle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TransferedDetailsActivity target = this.target;
        // Once target has been nulled, a second unbind fails here rather than touching the cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvProductName = null;
        target.tvTenderApr = null;
        target.tvRemainDeadline = null;
        target.tvCreditorPrincipal = null;
        target.tvCreditorValue = null;
        target.tvCoupon = null;
        target.llCoupon = null;
        target.tvTransferPrice = null;
        target.tvRollOutPrincipal = null;
        target.tvTransferIncome = null;
        target.tvTransferDate = null;
        target.tvStatus = null;
        target.tvLookupContract = null;
        target.llBottom = null;
        target.btnCancle = null;

        // Removing the listeners drops their captured activity reference from views that may
        // outlive the activity.
        productNameView.setOnClickListener(null);
        productNameView = null;
        lookupContractView.setOnClickListener(null);
        lookupContractView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
