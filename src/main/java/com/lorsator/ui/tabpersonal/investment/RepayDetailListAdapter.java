/*
 * A RecyclerView adapter that turns a list of RepayDetailRecordModel into one row per repayment
 * period. setRecords replaces the list and appendRecords adds pages to it. Each change triggers a
 * full notifyDataSetChanged. onCreateViewHolder and onBindViewHolder delegate to
 * createItemViewHolder and bindItemViewHolder. The bind step formats money to two decimals and
 * shows a note row only when a remark is present.
 */
package com.lorsator.ui.tabpersonal.investment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.RepayDetailRecordModel;
import com.lorsator.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RepayDetailListAdapter extends RecyclerView.Adapter {
  private Context context;
  /**
   * This starts as an empty list, so appendRecords works even before any setRecords call.
   */
  private List<RepayDetailRecordModel> records;

  public RepayDetailListAdapter(Context context) {
    this.context = context;
    this.records = new ArrayList<>();
  }

  /**
   * This stores the caller's list itself, not a copy. Later appends therefore change that caller's
   * list too.
   */
  public void setRecords(List<RepayDetailRecordModel> records) {
    this.records = records;
    notifyDataSetChanged();
  }

  /**
   * This adds into whichever list was last stored. It throws if setRecords was given null.
   */
  public void appendRecords(List<RepayDetailRecordModel> records) {
    this.records.addAll(records);
    notifyDataSetChanged();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItemViewHolder((RepayDetailListAdapter.RepayDetailViewHolder) holder, position);
  }

  public RepayDetailListAdapter.RepayDetailViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    // The row is inflated with a null parent, so layout params on the item's root element in the
    // XML are not applied.
    View view = LayoutInflater.from(context).inflate(R.layout.rv_repay_detail_list_item, null);
    return new RepayDetailListAdapter.RepayDetailViewHolder(view);
  }

  public void bindItemViewHolder(RepayDetailListAdapter.RepayDetailViewHolder holder, int position) {
    RepayDetailRecordModel repayDetailRecordModel = records.get(position);
    // Each of the three amounts is formatted to two decimals and prefixed with a yuan sign. The
    // period number, overdue days and date are shown as given.
    holder.tvNeedRepayMoney.setText("¥" + CommonUtils.formatMoneyTwoDecimals(repayDetailRecordModel.getRepay_amount()));
    holder.tvAlreadyPayMoney.setText("¥" + CommonUtils.formatMoneyTwoDecimals(repayDetailRecordModel.getReturn_money()));
    holder.tvInterestMoney.setText("¥" + CommonUtils.formatMoneyTwoDecimals(repayDetailRecordModel.getReturn_interest()));
    holder.tvWhichPeriod.setText(repayDetailRecordModel.getNo());
    holder.tvOverdueDays.setText(repayDetailRecordModel.getOut_days());
    holder.tvRepayDate.setText(repayDetailRecordModel.getRepay_date());
    // Both branches set the visibility because recycled holders keep the state of the previous
    // row. A null or empty remark hides the whole note group.
    if (TextUtils.isEmpty(repayDetailRecordModel.getRemark())) {
      holder.llNodeGroup.setVisibility(View.GONE);
    } else {
      holder.llNodeGroup.setVisibility(View.VISIBLE);
      holder.tvNote.setText("备注: " + repayDetailRecordModel.getRemark());
    }
  }

  @Override public int getItemCount() {
    // A null list counts as zero rows, so setRecords(null) shows an empty list instead of crashing
    // here.
    return records == null ? 0 : records.size();
  }

  static class RepayDetailViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_which_period) TextView tvWhichPeriod;
    @BindView(R.id.tv_repay_date) TextView tvRepayDate;
    @BindView(R.id.tv_overdue_days) TextView tvOverdueDays;
    @BindView(R.id.tv_need_repay_money) TextView tvNeedRepayMoney;
    @BindView(R.id.tv_already_pay_money) TextView tvAlreadyPayMoney;
    @BindView(R.id.tv_interest_money) TextView tvInterestMoney;
    @BindView(R.id.tv_note) TextView tvNote;
    @BindView(R.id.ll_node_group) LinearLayout llNodeGroup;

    RepayDetailViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
