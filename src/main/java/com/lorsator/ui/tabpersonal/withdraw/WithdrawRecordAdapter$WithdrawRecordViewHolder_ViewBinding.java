/*
 * Binds and clears the eight views of a WithdrawRecordAdapter row holder. The constructor looks up
 * each view by id in the row view and writes it into the holder's fields, and unbind nulls those
 * same fields and drops the holder.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class WithdrawRecordAdapter$WithdrawRecordViewHolder_ViewBinding implements Unbinder {
  private WithdrawRecordAdapter.WithdrawRecordViewHolder target;

  public WithdrawRecordAdapter$WithdrawRecordViewHolder_ViewBinding(WithdrawRecordAdapter.WithdrawRecordViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row layout or its view has
    // another type, so the row layout must contain all eight ids with matching view classes.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlBaoquan = Utils.findRequiredViewAsType(source, R.id.rl_baoquan, "field 'rlBaoquan'", RelativeLayout.class);
    target.tvBaoquan = Utils.findRequiredViewAsType(source, R.id.tv_baoquan, "field 'tvBaoquan'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawRecordAdapter.WithdrawRecordViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvStatus = null;
    target.tvMoney = null;
    target.tvBank = null;
    target.tvTime = null;
    target.rlBaoquan = null;
    target.tvBaoquan = null;
    target.rlContent = null;
  }
}
