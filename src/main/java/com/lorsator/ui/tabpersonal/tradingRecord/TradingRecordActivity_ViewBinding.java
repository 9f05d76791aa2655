/*
 * Connects a TradingRecordActivity to the views of its layout and sends six clickable views to the
 * activity's onViewClick. The constructor looks up each view by id under the given source view and
 * casts it to the field's type. It also keeps the six click targets in private fields so that
 * unbind can take their listeners off later. unbind clears every bound field on the activity and
 * then detaches those listeners. It is meant to run once per binding: a second call finds target
 * already null and throws IllegalStateException.
 */
package com.lorsator.ui.tabpersonal.tradingRecord;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.ExpandableLayout;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TradingRecordActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind sets it to null; that null is how a repeated unbind is detected.
     */
    private TradingRecordActivity target;

    /**
     * Only the views given click listeners are kept here, because the activity's own fields are
     * nulled first in unbind and the listeners must still be reachable afterwards.
     */
    private View viewToolbarRightTitle;
    private View viewSeven;
    private View viewThirty;
    private View viewSixty;
    private View viewNinety;
    private View viewCustom;

    /**
     * source is the root searched for every id. A required lookup that finds no view throws, and
     * the quoted description naming the field and method goes into the message.
     */
    public TradingRecordActivity_ViewBinding(final TradingRecordActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // Clickable views are first found as a plain View and then cast, so the same instance is
        // stored in the activity field, kept locally and given a listener.
        view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'toolbarRightTitle' and method 'onViewClick'");
        target.toolbarRightTitle = Utils.castView(view, R.id.toolbar_right_title, "field 'toolbarRightTitle'", TextView.class);
        viewToolbarRightTitle = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls onViewClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTotalEarning = Utils.findRequiredViewAsType(source, R.id.tv_total_earning, "field 'tvTotalEarning'", TextView.class);
        target.tvTotalExpense = Utils.findRequiredViewAsType(source, R.id.tv_total_expense, "field 'tvTotalExpense'", TextView.class);
        target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.collapseValue = Utils.findRequiredViewAsType(source, R.id.collapse_value, "field 'collapseValue'", LinearLayout.class);
        // The seven, thirty, sixty, ninety and custom options all call the same onViewClick with
        // the clicked view. The activity has to tell them apart from that view itself.
        view = Utils.findRequiredView(source, R.id.tv_seven, "field 'tvSeven' and method 'onViewClick'");
        target.tvSeven = Utils.castView(view, R.id.tv_seven, "field 'tvSeven'", TextView.class);
        viewSeven = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_thirty, "field 'tvThirty' and method 'onViewClick'");
        target.tvThirty = Utils.castView(view, R.id.tv_thirty, "field 'tvThirty'", TextView.class);
        viewThirty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sixty, "field 'tvSixty' and method 'onViewClick'");
        target.tvSixty = Utils.castView(view, R.id.tv_sixty, "field 'tvSixty'", TextView.class);
        viewSixty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ninety, "field 'tvNinety' and method 'onViewClick'");
        target.tvNinety = Utils.castView(view, R.id.tv_ninety, "field 'tvNinety'", TextView.class);
        viewNinety = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onViewClick'");
        target.tvCustom = Utils.castView(view, R.id.tv_custom, "field 'tvCustom'", TextView.class);
        viewCustom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.expandValue = Utils.findRequiredViewAsType(source, R.id.expand_value, "field 'expandValue'", RelativeLayout.class);
        target.elDate = Utils.findRequiredViewAsType(source, R.id.el_date, "field 'elDate'", ExpandableLayout.class);
        target.llTradingRecordHeader = Utils.findRequiredViewAsType(source, R.id.ll_trading_record_header, "field 'llTradingRecordHeader'", RelativeLayout.class);
        target.rvTrading = Utils.findRequiredViewAsType(source, R.id.rv_trading, "field 'rvTrading'", RecyclerView.class);
        target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        TradingRecordActivity target = this.target;
        // Reading target into a local before nulling the field lets the rest of unbind work while
        // the binding already counts as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field means the activity no longer holds references to views of a layout
        // that is being torn down.
        target.toolbarTitle = null;
        target.toolbarRightTitle = null;
        target.toolbar = null;
        target.tvTotalEarning = null;
        target.tvTotalExpense = null;
        target.tvBeginTime = null;
        target.tvEndTime = null;
        target.collapseValue = null;
        target.tvSeven = null;
        target.tvThirty = null;
        target.tvSixty = null;
        target.tvNinety = null;
        target.tvCustom = null;
        target.expandValue = null;
        target.elDate = null;
        target.llTradingRecordHeader = null;
        target.rvTrading = null;
        target.mvState = null;
        target.ptrFrame = null;

        // Each anonymous listener captured target, so removing the listeners also drops the views'
        // hold on the activity.
        viewToolbarRightTitle.setOnClickListener(null);
        viewToolbarRightTitle = null;
        viewSeven.setOnClickListener(null);
        viewSeven = null;
        viewThirty.setOnClickListener(null);
        viewThirty = null;
        viewSixty.setOnClickListener(null);
        viewSixty = null;
        viewNinety.setOnClickListener(null);
        viewNinety = null;
        viewCustom.setOnClickListener(null);
        viewCustom = null;
    }
}
