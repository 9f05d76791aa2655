/*
 * Gives a ScoreRecordViewHolder its eight row views: the date, type name, lid, money, total score,
 * available score, remark and the clickable content container, all taken from the inflated row.
 * Each lookup throws if the row layout lacks the id. unbind sets those fields to null and may be
 * called only once.
 */
package com.lorsator.ui.tabpersonal.asset.scoreRecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class ScoreRecordListAdapter$ScoreRecordViewHolder_ViewBinding implements Unbinder {
  private ScoreRecordListAdapter.ScoreRecordViewHolder target;

  /**
   * Runs from ButterKnife.bind in the holder's constructor, so all fields are filled before the
   * adapter binds any data.
   */
  public ScoreRecordListAdapter$ScoreRecordViewHolder_ViewBinding(
      ScoreRecordListAdapter.ScoreRecordViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvLid = Utils.findRequiredViewAsType(source, R.id.tv_lid, "field 'tvLid'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.tvAvailableScore = Utils.findRequiredViewAsType(source, R.id.tv_available_score, "field 'tvAvailableScore'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScoreRecordListAdapter.ScoreRecordViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTypeName = null;
    target.tvLid = null;
    target.tvMoney = null;
    target.tvTotalScore = null;
    target.tvAvailableScore = null;
    target.tvRemark = null;
    target.llContent = null;
  }
}
