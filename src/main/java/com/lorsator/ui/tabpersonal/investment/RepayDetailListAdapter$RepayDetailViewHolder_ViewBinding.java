/*
 * Fills the fields of one repayment row holder from its item view and clears them again on unbind.
 * RepayDetailViewHolder's constructor triggers the binding, so every holder the adapter creates
 * gets its period, date, overdue-day, amount, note and note-group views before any row data is
 * bound. unbind drops the target first, then nulls each field, and a second call throws.
 */
package com.lorsator.ui.tabpersonal.investment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class RepayDetailListAdapter$RepayDetailViewHolder_ViewBinding implements Unbinder {
  private RepayDetailListAdapter.RepayDetailViewHolder target;

  public RepayDetailListAdapter$RepayDetailViewHolder_ViewBinding(RepayDetailListAdapter.RepayDetailViewHolder target,
      View source) {
    this.target = target;

    // Every id must exist in rv_repay_detail_list_item with the declared type, otherwise creating
    // a holder throws and the list cannot show any row.
    target.tvWhichPeriod = Utils.findRequiredViewAsType(source, R.id.tv_which_period, "field 'tvWhichPeriod'", TextView.class);
    target.tvRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'tvRepayDate'", TextView.class);
    target.tvOverdueDays = Utils.findRequiredViewAsType(source, R.id.tv_overdue_days, "field 'tvOverdueDays'", TextView.class);
    target.tvNeedRepayMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_repay_money, "field 'tvNeedRepayMoney'", TextView.class);
    target.tvAlreadyPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_already_pay_money, "field 'tvAlreadyPayMoney'", TextView.class);
    target.tvInterestMoney = Utils.findRequiredViewAsType(source, R.id.tv_interest_money, "field 'tvInterestMoney'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    // The note group is a LinearLayout that the adapter hides or shows as a whole, depending on
    // whether a record has a remark.
    target.llNodeGroup = Utils.findRequiredViewAsType(source, R.id.ll_node_group, "field 'llNodeGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RepayDetailListAdapter.RepayDetailViewHolder target = this.target;
    // The null check on target makes unbind usable once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWhichPeriod = null;
    target.tvRepayDate = null;
    target.tvOverdueDays = null;
    target.tvNeedRepayMoney = null;
    target.tvAlreadyPayMoney = null;
    target.tvInterestMoney = null;
    target.tvNote = null;
    target.llNodeGroup = null;
  }
}
