/*
 * Fills the eight view fields of one recharge-record row holder from the row's root view, and
 * unbind nulls them again. RechargeRecordViewHolder's constructor triggers the fill through
 * ButterKnife.bind, so the holder's fields are ready before the adapter binds any data.
 */
package com.lorsator.ui.tabpersonal.recharge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class RechargeRecordAdapter$RechargeRecordViewHolder_ViewBinding implements Unbinder {
    private RechargeRecordAdapter.RechargeRecordViewHolder target;

    public RechargeRecordAdapter$RechargeRecordViewHolder_ViewBinding(RechargeRecordAdapter.RechargeRecordViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: a row layout lacking one of these ids, or holding a view of
        // another type there, throws with a message naming the field. rv_recharge_record must
        // therefore contain all eight views.
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rlBaoquan = Utils.findRequiredViewAsType(source, R.id.rl_baoquan, "field 'rlBaoquan'", RelativeLayout.class);
        target.tvBaoquan = Utils.findRequiredViewAsType(source, R.id.tv_baoquan, "field 'tvBaoquan'", TextView.class);
    }

    @Override
    public void unbind() {
        RechargeRecordAdapter.RechargeRecordViewHolder target = this.target;
        // A repeated unbind throws. The holder reference is nulled first, so the check catches
        // every later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNo = null;
        target.llContent = null;
        target.tvStatus = null;
        target.tvMoney = null;
        target.tvBank = null;
        target.tvTime = null;
        target.rlBaoquan = null;
        target.tvBaoquan = null;
    }
}
