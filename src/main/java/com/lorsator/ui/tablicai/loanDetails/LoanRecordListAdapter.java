/*
 * Backs the loan record RecyclerView. It keeps one list of LoanRecordModel, which setRecords
 * replaces, appendRecords extends and getItemCount sizes. Each row is inflated from
 * rv_loan_record_item into a holder whose TextViews ButterKnife binds, then filled by bindItem
 * from the record at that position.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.LoanRecordModel;
import com.lorsator.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LoanRecordListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * setRecords stores the caller's list itself, so appendRecords later adds into that same list
     * object.
     */
    private List<LoanRecordModel> records;



    public LoanRecordListAdapter(Context context) {
        this.context = context;
        records = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LoanRecordListViewHolder) holder, position);
    }

    /**
     * Every change calls notifyDataSetChanged, so the whole visible list is rebound rather than
     * individual rows.
     */
    public void setRecords(List<LoanRecordModel> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void appendRecords(List<LoanRecordModel> records) {
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    public LoanRecordListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_loan_record_item, parent, false);

        return new LoanRecordListViewHolder(view);
    }
    public void bindItem(LoanRecordListViewHolder holder, int position) {
        LoanRecordModel loanRecordModel = records.get(position);
        // Shows the mobile when it is non-null and non-empty, otherwise the name: a mobile of ""
        // falls back to getUname().
        if (loanRecordModel.getUmobile()!= null && !"".equalsIgnoreCase(loanRecordModel.getUmobile())){
            holder.tvUname.setText(loanRecordModel.getUmobile());
        } else {
            holder.tvUname.setText(loanRecordModel.getUname());
        }

        holder.tvType.setText(loanRecordModel.getBidtype());
        // Only status "10", compared ignoring case, shows the wait-pay label. Every other status
        // hides it, which also resets recycled holders.
        if ("10".equalsIgnoreCase(loanRecordModel.getStatus())){
            holder.tvWaitPay.setVisibility(View.VISIBLE);
        } else {
            holder.tvWaitPay.setVisibility(View.GONE);
        }
        // The money value is rendered by CommonUtils.formatIntegerAmount before display.
        holder.tvAmount.setText(CommonUtils.formatIntegerAmount(loanRecordModel.getMoney()));
        holder.tvDate  .setText(loanRecordModel.getDatetime());
    }

    @Override
    public int getItemCount() {
       // Reports zero rows when records is null.
       return records == null ? 0 : records.size();
    }


    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class LoanRecordListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_uname)
        TextView tvUname;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_wait_pay)
        TextView tvWaitPay;
        @BindView(R.id.tv_amount)
        TextView tvAmount;


        public LoanRecordListViewHolder(View itemView) {
            super(itemView);
            // Binds the five @BindView fields from the row view at creation, so bindItem can use
            // them directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
