/*
 * Wires a PaymentActivity to its layout. The constructor looks up each required view by id, casts
 * it to the expected type and stores it in the activity's field. Clicks on the month label and on
 * the toolbar's right title both go through a debouncing listener to the activity's single onClick
 * method. The two clickable views are kept here so that unbind can detach their listeners. unbind
 * may run only once after construction; a second call throws.
 */
package com.lorsator.ui.tabpersonal.asset.payment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

public class PaymentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value means the bindings are already cleared.
     */
    private PaymentActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View tvMonthView;
    private View toolbarRightTitleView;

    public PaymentActivity_ViewBinding(final PaymentActivity target, View view) {
        this.target = target;

        View view1;
        // The lookup does not cast, because the same instance is stored in tvMonth and also gets a
        // listener. A missing id makes the lookup throw, with the description naming what needed
        // the view.
        view1 = Utils.findRequiredView(view, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
        target.tvMonth = Utils.castView(view1, R.id.tv_month, "field 'tvMonth'", TextView.class);
        tvMonthView = view1;
        // The debouncing listener drops rapid repeat clicks. Both clickable views call the same
        // target.onClick with the clicked view, so the activity must tell them apart from that
        // argument.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvWeek = Utils.findRequiredViewAsType(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(view, R.id.tv_year, "field 'tvYear'", TextView.class);
        view1 = Utils.findRequiredView(view, R.id.toolbar_right_title, "field 'toolbarRightTitle' and method 'onClick'");
        target.toolbarRightTitle = Utils.castView(view1, R.id.toolbar_right_title, "field 'toolbarRightTitle'", TextView.class);
        toolbarRightTitleView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.calendarView = Utils.findRequiredViewAsType(view, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
        target.tvCurrentDate = Utils.findRequiredViewAsType(view, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
        target.tvPaymentNum = Utils.findRequiredViewAsType(view, R.id.tv_payment_num, "field 'tvPaymentNum'", TextView.class);
        target.tvPaymentMoney = Utils.findRequiredViewAsType(view, R.id.tv_payment_money, "field 'tvPaymentMoney'", TextView.class);
        target.rvPayment = Utils.findRequiredViewAsType(view, R.id.rv_payment, "field 'rvPayment'", RecyclerView.class);
        target.mvState = Utils.findRequiredViewAsType(view, R.id.mv_state, "field 'mvState'", MultiStateView.class);
        target.tvMonthPaymentMoney = Utils.findRequiredViewAsType(view, R.id.tv_month_payment_money, "field 'tvMonthPaymentMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        PaymentActivity target = this.target;
        // Guards against a second unbind, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMonth = null;
        target.tvWeek = null;
        target.tvYear = null;
        target.toolbarRightTitle = null;
        target.toolbar = null;
        target.calendarView = null;
        target.tvCurrentDate = null;
        target.tvPaymentNum = null;
        target.tvPaymentMoney = null;
        target.rvPayment = null;
        target.mvState = null;
        target.tvMonthPaymentMoney = null;

        // The listeners are cleared before the references are dropped, so neither view keeps a
        // callback into the unbound activity.
        tvMonthView.setOnClickListener(null);
        tvMonthView = null;
        toolbarRightTitleView.setOnClickListener(null);
        toolbarRightTitleView = null;
    }
}
