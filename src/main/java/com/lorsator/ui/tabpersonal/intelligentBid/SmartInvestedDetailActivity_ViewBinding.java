/*
 * Connects SmartInvestedDetailActivity's @BindView fields and its onViewClicked handler to the
 * inflated layout, and undoes that in unbind. The constructor looks up each id under source,
 * checks the view's type and assigns it. Four clickable views are also kept in fields and given
 * DebouncingOnClickListeners that forward to onViewClicked. unbind clears the target reference,
 * nulls every bound field and removes the four listeners, so a second unbind throws.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

public class SmartInvestedDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind relies on this to detect a repeated call.
     */
    private SmartInvestedDetailActivity target;

    /**
     * The four clickable views are kept so unbind can remove listeners that hold the activity.
     */
    private View returnDetailView;
    private View lookupContractView;
    private View baoquanView;
    private View productNameLayoutView;

    public SmartInvestedDetailActivity_ViewBinding(final SmartInvestedDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found untyped first and then cast, so the same
        // object both fills the field and receives the listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException, with the field description in its
        // message, when the id is absent or the view has a different type.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_return_detail, "field 'tvReturnDetail' and method 'onViewClicked'");
        target.tvReturnDetail = Utils.castView(view, R.id.tv_return_detail, "field 'tvReturnDetail'", TextView.class);
        returnDetailView = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread runs its re-enable post, then forwards the clicked view, whose id selects the
        // branch in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target here is the constructor parameter, not the field, so the listener keeps
                // the activity reachable until unbind removes it.
                target.onViewClicked(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tenderDetailProductName = Utils.findRequiredViewAsType(source, R.id.tender_detail_product_name, "field 'tenderDetailProductName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tender_product_name_layout, "field 'tenderProductNameLayout' and method 'onViewClicked'");
        target.tenderProductNameLayout = Utils.castView(view, R.id.tender_product_name_layout, "field 'tenderProductNameLayout'", LinearLayout.class);
        productNameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tenderDetailTenderApr = Utils.findRequiredViewAsType(source, R.id.tender_detail_tender_apr, "field 'tenderDetailTenderApr'", TextView.class);
        target.tenderDetailTenderLimit = Utils.findRequiredViewAsType(source, R.id.tender_detail_tender_limit, "field 'tenderDetailTenderLimit'", TextView.class);
        target.limitGroup = Utils.findRequiredViewAsType(source, R.id.limit_group, "field 'limitGroup'", LinearLayout.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
        target.repayType = Utils.findRequiredViewAsType(source, R.id.repay_type, "field 'repayType'", TextView.class);
        target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips, "field 'tvCouponTips'", TextView.class);
        target.llCouponTips = Utils.findRequiredViewAsType(source, R.id.ll_coupon_tips, "field 'llCouponTips'", LinearLayout.class);
        target.tenderDetailTenderAmount = Utils.findRequiredViewAsType(source, R.id.tender_detail_tender_amount, "field 'tenderDetailTenderAmount'", TextView.class);
        target.tenderDetailTenderDate = Utils.findRequiredViewAsType(source, R.id.tender_detail_tender_date, "field 'tenderDetailTenderDate'", TextView.class);
        target.tenderDetailEndDate = Utils.findRequiredViewAsType(source, R.id.tender_detail_end_date, "field 'tenderDetailEndDate'", TextView.class);
        target.tenderDetailEndDateLayout = Utils.findRequiredViewAsType(source, R.id.tender_detail_end_date_layout, "field 'tenderDetailEndDateLayout'", LinearLayout.class);
        target.tenderDetailStatus = Utils.findRequiredViewAsType(source, R.id.tender_detail_status, "field 'tenderDetailStatus'", TextView.class);
        target.tvBaoquanNumber = Utils.findRequiredViewAsType(source, R.id.tv_baoquan_number, "field 'tvBaoquanNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_baoquan, "field 'llBaoquan' and method 'onViewClicked'");
        target.llBaoquan = Utils.castView(view, R.id.ll_baoquan, "field 'llBaoquan'", LinearLayout.class);
        baoquanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tenderDetailTip1 = Utils.findRequiredViewAsType(source, R.id.tender_detail_tip1, "field 'tenderDetailTip1'", TextView.class);
        target.tenderDetailTip2 = Utils.findRequiredViewAsType(source, R.id.tender_detail_tip2, "field 'tenderDetailTip2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tender_detail_lookup_contract, "field 'tenderDetailLookupContract' and method 'onViewClicked'");
        target.tenderDetailLookupContract = Utils.castView(view, R.id.tender_detail_lookup_contract, "field 'tenderDetailLookupContract'", TextView.class);
        lookupContractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomGroup = Utils.findRequiredViewAsType(source, R.id.bottom_group, "field 'bottomGroup'", LinearLayout.class);
        // mvState backs the activity's showContent and showError, so a missing id fails here
        // rather than at the first response.
        target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);

    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be nulled before the views are cleared, so any later
        // call sees null and throws.
        SmartInvestedDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code that touches these fields, such as bindDetail, would throw
        // NullPointerException.
        target.toolbarTitle = null;
        target.tvReturnDetail = null;
        target.toolbar = null;
        target.tenderDetailProductName = null;
        target.tenderProductNameLayout = null;
        target.tenderDetailTenderApr = null;
        target.tenderDetailTenderLimit = null;
        target.limitGroup = null;
        target.tips = null;
        target.repayType = null;
        target.tvCouponTips = null;
        target.llCouponTips = null;
        target.tenderDetailTenderAmount = null;
        target.tenderDetailTenderDate = null;
        target.tenderDetailEndDate = null;
        target.tenderDetailEndDateLayout = null;
        target.tenderDetailStatus = null;
        target.tvBaoquanNumber = null;
        target.llBaoquan = null;
        target.tenderDetailTip1 = null;
        target.tenderDetailTip2 = null;
        target.tenderDetailLookupContract = null;
        target.bottomGroup = null;
        target.mvState = null;

        // Listeners are removed before the view references are dropped, because each listener
        // holds the activity through its captured target.
        returnDetailView.setOnClickListener(null);
        returnDetailView = null;
        productNameLayoutView.setOnClickListener(null);
        productNameLayoutView = null;
        baoquanView.setOnClickListener(null);
        baoquanView = null;
        lookupContractView.setOnClickListener(null);
        lookupContractView = null;
    }
}
