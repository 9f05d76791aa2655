/*
 * Shows transfer entries as rows in a RecyclerView and reports taps on a row. setData replaces the
 * backing list and addData appends to it, and both redraw every row. onCreateViewHolder inflates
 * one row layout and lets TransferViewHolder bind its views. onBindViewHolder then fills those
 * views from the model at that position and picks one of two row forms by status. A tap on a row's
 * content area goes to the click listener, when one is set, with that row's model.
 */
package com.lorsator.ui.tablicai.transferList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.util.CommonUtils;
import com.lorsator.model.TransferInfoModel;
import com.lorsator.widget.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

public class TransferAdapter extends RecyclerView.Adapter<TransferAdapter.TransferViewHolder> {

    private Context context;
    /**
     * Starts as an empty list. setData stores the caller's list without copying, so a later
     * addData appends into that same list object.
     */
    private List<TransferInfoModel> transferInfos;
    public TransferItemClickListener clickListener;

    public interface TransferItemClickListener {
        void onItemClick(TransferInfoModel model);
    }

    public TransferAdapter(Context context) {
        this.context = context;
        transferInfos = new ArrayList<>();
    }

    /**
     * notifyDataSetChanged rebinds every visible row instead of reporting single changes.
     */
    public void setData(List<TransferInfoModel> transferInfos) {
        this.transferInfos = transferInfos;
        notifyDataSetChanged();
    }

    public void addData(List<TransferInfoModel> transferInfos) {
        this.transferInfos.addAll(transferInfos);
        notifyDataSetChanged();
    }

    @Override
    public TransferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.rv_transfer_item, parent, false);
        TransferViewHolder holder = new TransferViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TransferViewHolder holder, int position) {
        final TransferInfoModel model = transferInfos.get(position);
        holder.tvTitle.setText(model.getTitle());
        // The lock icon shows only when the entry's transpwd string is non-empty.
        if (TextUtils.isEmpty(model.getTranspwd()))
            holder.ivLock.setVisibility(View.GONE);
        else
            holder.ivLock.setVisibility(View.VISIBLE);

        // The discount is hidden only for the exact string "0.0", so "0" or "0.00" still shows.
        // For example, "1.5" shows as 折价1.5%.
        if (TextUtils.equals(model.getDiscount(), "0.0"))
            holder.tvDiscount.setVisibility(View.GONE);
        else {
            holder.tvDiscount.setVisibility(View.VISIBLE);
            holder.tvDiscount.setText("折价" + model.getDiscount() + "%");
        }
        holder.tvApr.setText(model.getApr() + "%");
        // An empty trans_progress counts as 0, a decimal one is cut to its whole part. The same
        // value drives both the wheel and the ratio text.
        int progress = TextUtils.isEmpty(model.getTrans_progress()) ? 0 : (int) Double.parseDouble(model.getTrans_progress());
        holder.progressWheel.setProgress(progress, true);
        holder.tvRatio.setText(progress + "%");
        // Status "21" switches the row to its second form: progress text, discount and proceeds
        // are hidden, the mark is shown, and the principal slot shows trans_earn under a date
        // title. Both branches set each view they touch because recycled holders keep the previous
        // row's state.
        if (!TextUtils.equals("21", model.getStatus())) {
            holder.rlProgressText.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the mark's space in the layout, whereas GONE would remove it.
            holder.ivMark.setVisibility(View.INVISIBLE);
            // Proceeds appear only when trans_earn is non-empty and parses to a nonzero float, so
            // "12.5" shows and "0.00" hides the line. A non-numeric value makes Float.valueOf
            // throw NumberFormatException.
            if (!TextUtils.isEmpty(model.getTrans_earn()) && Float.valueOf(model.getTrans_earn()) != 0) {
                holder.tvProceeds.setVisibility(View.VISIBLE);
                holder.tvProceeds.setText("承接收益:"+CommonUtils.formatMoneyTwoDecimals(model.getTrans_earn()) + "元");
            } else
                holder.tvProceeds.setVisibility(View.GONE);

            holder.tvTransferPrincipalTitle.setText("债权本金");
            holder.tvDateTitle.setText("剩余期限");
            holder.tvTransferPrincipal.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_money()) + "元");
            holder.tvDate.setText(model.getDeadline_str());
        } else {
            holder.tvDiscount.setVisibility(View.GONE);
            holder.rlProgressText.setVisibility(View.GONE);
            holder.ivMark.setVisibility(View.VISIBLE);
            holder.tvProceeds.setVisibility(View.GONE);
            holder.tvTransferPrincipalTitle.setText("承接额外收益");
            holder.tvDateTitle.setText("转让日期");
            // Only the first ten characters of the date are kept. trans_date is used when
            // non-empty and add_date otherwise, and a string shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            if (!TextUtils.isEmpty(model.getTrans_date()))
                holder.tvDate.setText(model.getTrans_date().substring(0,10));
            else
                holder.tvDate.setText(model.getAdd_date().substring(0, 10));
            holder.tvTransferPrincipal.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_earn()) + "元");
        }

        // A new listener is set on every bind and captures this row's model, so a recycled holder
        // reports the model it was last bound to. clickListener is read at tap time, so a listener
        // set after binding still works.
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.onItemClick(model);
            }
        });

    }

    public void setOnItemClickListener(TransferItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // getItemCount counts a null list as zero rows.
        return transferInfos == null ? 0 : transferInfos.size();
    }

    class TransferViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_proceeds)
        TextView tvProceeds;
        @BindView(R.id.iv_mark)
        ImageView ivMark;
        @BindView(R.id.tv_apr)
        TextView tvApr;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_transfer_principal)
        TextView tvTransferPrincipal;
        @BindView(R.id.tv_transfer_principal_title)
        TextView tvTransferPrincipalTitle;
        @BindView(R.id.rl_progress_text)
        RelativeLayout rlProgressText;
        @BindView(R.id.tv_date_title)
        TextView tvDateTitle;
        @BindView(R.id.tv_ratio)
        TextView tvRatio;
        @BindView(R.id.progress_wheel)
        ProgressWheel progressWheel;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;

        public TransferViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
