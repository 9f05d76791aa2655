/*
 * Connects FundStatisticsActivity's annotated fields to views found by id under the given root,
 * and forwards clicks on the six clickable views to the activity's onClick. Every lookup is
 * required: a missing id or wrong view type throws with the field description, so the layout and
 * the fields must match. unbind undoes the work once, clearing the activity's fields and detaching
 * the click listeners; a second call throws.
 */
package com.lorsator.ui.tabpersonal.assetDetail;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorsator.R;
import com.lorsator.widget.ExpandableLayout;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FundStatisticsActivity_ViewBinding implements Unbinder {
    private FundStatisticsActivity target;

    /**
     * source is the root searched for each id. The target's fields are written directly, so they
     * must stay visible within the package and cannot be private.
     */
    public FundStatisticsActivity_ViewBinding(FundStatisticsActivity target, View source) {
        this.target = target;

        target.toolbarTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        View view;
        // The description names both the field and onClick and is used in the error thrown if the
        // view is missing.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onClick'");
        target.ivRefresh = butterknife.internal.Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        // Kept so unbind can remove the listener after the activity's field has been cleared.
        ivRefreshView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been posted, so
        // a double tap on refresh or a preset calls onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvLastMonthDaily = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_last_month_daily, "field 'tvLastMonthDaily'", TextView.class);
        target.tvThisMonthDaily = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_this_month_daily, "field 'tvThisMonthDaily'", TextView.class);
        target.tvBeginTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
        target.tvEndTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.iconValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon_value, "field 'iconValue'", ImageView.class);
        target.collapseValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.collapse_value, "field 'collapseValue'", LinearLayout.class);
        // The four range buttons and the custom button repeat this same pattern, and all are
        // routed to the one onClick switch.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_seven, "field 'tvSeven' and method 'onClick'");
        target.tvSeven = butterknife.internal.Utils.castView(view, R.id.tv_seven, "field 'tvSeven'", TextView.class);
        tvSevenView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_thirty, "field 'tvThirty' and method 'onClick'");
        target.tvThirty = butterknife.internal.Utils.castView(view, R.id.tv_thirty, "field 'tvThirty'", TextView.class);
        tvThirtyView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_sixty, "field 'tvSixty' and method 'onClick'");
        target.tvSixty = butterknife.internal.Utils.castView(view, R.id.tv_sixty, "field 'tvSixty'", TextView.class);
        tvSixtyView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_ninety, "field 'tvNinety' and method 'onClick'");
        target.tvNinety = butterknife.internal.Utils.castView(view, R.id.tv_ninety, "field 'tvNinety'", TextView.class);
        tvNinetyView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onClick'");
        target.tvCustom = butterknife.internal.Utils.castView(view, R.id.tv_custom, "field 'tvCustom'", TextView.class);
        tvCustomView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        target.expandValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.expand_value, "field 'expandValue'", RelativeLayout.class);
        target.elDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.el_date, "field 'elDate'", ExpandableLayout.class);
        target.llFundStatisticsHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_fund_statistics_header, "field 'llFundStatisticsHeader'", RelativeLayout.class);
        target.rvFundStatistics = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_fund_statistics, "field 'rvFundStatistics'", RecyclerView.class);
        target.mvState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
        target.ptrFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    /**
     * Plain instance fields even though they are declared after the constructor; they are set in
     * the constructor and cleared in unbind.
     */
    private View ivRefreshView;

    private View tvSevenView;

    private View tvThirtyView;

    private View tvSixtyView;

    private View tvNinetyView;

    private View tvCustomView;

    @Override
    public void unbind() {
        FundStatisticsActivity target = this.target;
        // A second unbind fails fast instead of clearing fields on a target already released.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes any later unbind throw.
        this.target = null;

        target.toolbarTitle = null;
        target.ivRefresh = null;
        target.toolbar = null;
        target.tvLastMonthDaily = null;
        target.tvThisMonthDaily = null;
        target.tvBeginTime = null;
        target.tvEndTime = null;
        target.iconValue = null;
        target.collapseValue = null;
        target.tvSeven = null;
        target.tvThirty = null;
        target.tvSixty = null;
        target.tvNinety = null;
        target.tvCustom = null;
        target.expandValue = null;
        target.elDate = null;
        target.llFundStatisticsHeader = null;
        target.rvFundStatistics = null;
        target.mvState = null;
        target.ptrFrame = null;

        // Listeners are detached through the saved views, because the activity fields were just
        // nulled and can no longer reach them.
        ivRefreshView.setOnClickListener(null);
        ivRefreshView = null;
        tvSevenView.setOnClickListener(null);
        tvSevenView = null;
        tvThirtyView.setOnClickListener(null);
        tvThirtyView = null;
        tvSixtyView.setOnClickListener(null);
        tvSixtyView = null;
        tvNinetyView.setOnClickListener(null);
        tvNinetyView = null;
        tvCustomView.setOnClickListener(null);
        tvCustomView = null;
    }
}
