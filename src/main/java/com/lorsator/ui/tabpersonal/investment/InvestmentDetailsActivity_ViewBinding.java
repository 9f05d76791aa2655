package com.lorsator.ui.tabpersonal.investment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

/**
 * Binds the detail screen's views and routes the four clickable ones to target.onClick, which
 * switches on the view id.
 */
public class InvestmentDetailsActivity_ViewBinding implements Unbinder {
    private InvestmentDetailsActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners.
     */
    private View viewToolbarRightTitle;

    private View viewProductName;

    private View viewLookupContract;

    private View viewBaoquanNum;

    public InvestmentDetailsActivity_ViewBinding(final InvestmentDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // The description names both the field and the method, so a missing view reports which
        // binding failed.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'toolbarRightTitle' and method 'onClick'");
        target.toolbarRightTitle = butterknife.internal.Utils.castView(view, R.id.toolbar_right_title, "field 'toolbarRightTitle'", TextView.class);
        viewToolbarRightTitle = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not start two activities.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvProductName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_product_name, "field 'llProductName' and method 'onClick'");
        target.llProductName = butterknife.internal.Utils.castView(view, R.id.ll_product_name, "field 'llProductName'", LinearLayout.class);
        viewProductName = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTenderApr = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tender_apr, "field 'tvTenderApr'", TextView.class);
        target.tvTenderLimit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tender_limit, "field 'tvTenderLimit'", TextView.class);
        target.tvRepayType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_repay_type, "field 'tvRepayType'", TextView.class);
        target.tvTenderAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tender_amount, "field 'tvTenderAmount'", TextView.class);
        target.tvTenderDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tender_date, "field 'tvTenderDate'", TextView.class);
        target.tvStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvTip1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
        target.tvTip2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_lookup_contract, "field 'tvLookupContract' and method 'onClick'");
        target.tvLookupContract = butterknife.internal.Utils.castView(view, R.id.tv_lookup_contract, "field 'tvLookupContract'", TextView.class);
        viewLookupContract = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llBottom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.llContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.mvState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
        target.tvCoupon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.llCoupon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_baoquan_num, "field 'tvBaoquanNum' and method 'onClick'");
        target.tvBaoquanNum = butterknife.internal.Utils.castView(view, R.id.tv_baoquan_num, "field 'tvBaoquanNum'", TextView.class);
        viewBaoquanNum = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llBaoquan = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_baoquan, "field 'llBaoquan'", LinearLayout.class);
        target.llBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
        target.tvInterestDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_interest_date, "field 'tvInterestDate'", TextView.class);
        target.llValueDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_value_date, "field 'llValueDate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // target is nulled before clearing, so a second unbind throws rather than running twice.
        InvestmentDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbarTitle = null;
        target.toolbarRightTitle = null;
        target.toolbar = null;
        target.tvProductName = null;
        target.llProductName = null;
        target.tvTenderApr = null;
        target.tvTenderLimit = null;
        target.tvRepayType = null;
        target.tvTenderAmount = null;
        target.tvTenderDate = null;
        target.tvStatus = null;
        target.tvTip1 = null;
        target.tvTip2 = null;
        target.tvLookupContract = null;
        target.llBottom = null;
        target.llContent = null;
        target.mvState = null;
        target.tvCoupon = null;
        target.llCoupon = null;
        target.tvBaoquanNum = null;
        target.llBaoquan = null;
        target.llBtn = null;
        target.tvInterestDate = null;
        target.llValueDate = null;

        // The listeners hold the activity through target, so clearing them releases it from the
        // views.
        viewToolbarRightTitle.setOnClickListener(null);
        viewToolbarRightTitle = null;
        viewProductName.setOnClickListener(null);
        viewProductName = null;
        viewLookupContract.setOnClickListener(null);
        viewLookupContract = null;
        viewBaoquanNum.setOnClickListener(null);
        viewBaoquanNum = null;
    }
}
