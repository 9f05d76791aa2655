/*
 * Binds the date and income text views of one income row holder from its item view. It uses the
 * same required, typed lookup and one-shot unbind as the activity binding, so unbinding twice
 * throws IllegalStateException.
 */
package com.lorsator.ui.tabpersonal.asset.totalIncome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class TotalIncomeListAdapter$TotalIncomeViewHolder_ViewBinding implements Unbinder {
  private TotalIncomeListAdapter.TotalIncomeViewHolder target;

  public TotalIncomeListAdapter$TotalIncomeViewHolder_ViewBinding(TotalIncomeListAdapter.TotalIncomeViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
  }

  @Override
  public void unbind() {
    TotalIncomeListAdapter.TotalIncomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvIncome = null;
  }
}
