/*
 * Puts the five views of one trading-record row onto the view holder's fields by id, and unbind
 * nulls those fields again. No listeners are set here, so unbind has nothing to detach, and a
 * second unbind throws IllegalStateException.
 */
package com.lorsator.ui.tabpersonal.tradingRecord;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class TradingRecordListAdapter$TradingRecordViewHolder_ViewBinding implements Unbinder {
    private TradingRecordListAdapter.TradingRecordViewHolder target;

    public TradingRecordListAdapter$TradingRecordViewHolder_ViewBinding(TradingRecordListAdapter.TradingRecordViewHolder target, View source) {
        this.target = target;

        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvLid = Utils.findRequiredViewAsType(source, R.id.tv_lid, "field 'tvLid'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TradingRecordListAdapter.TradingRecordViewHolder target = this.target;
        // The null target left by an earlier unbind is what signals a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.tvType = null;
        target.tvLid = null;
        target.tvDate = null;
        target.llContent = null;
    }
}
