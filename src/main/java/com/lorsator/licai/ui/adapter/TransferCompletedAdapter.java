/*
 * Shows the user's transfer records and binds each row from a MyTransferListModel. How a row looks
 * and where a click goes both depend on the status string. "11" rows show the remaining time and
 * open TransferDetailAct. "21" rows open TransferDetail1 with a "return" flag. Rows with any other
 * status are plain, with no click target. Each getView first resets the shared fields and then
 * styles the row by status, because recycled rows may carry another status's styling.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.transferRecord.MyTransferListModel;
import com.lorsator.licai.ui.activity.myProf.transfer.TransferDetail1;
import com.lorsator.licai.ui.activity.myProf.transfer.TransferDetailAct;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class TransferCompletedAdapter extends BaseAdapter {

    private Context context;
    private List<MyTransferListModel> list;

    public TransferCompletedAdapter(Context context, List<MyTransferListModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView never reads from it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.completed_item_layout, null);
            holder.apr_value = (TextView) convertView.findViewById(R.id.apr_value);
            holder.timelimit_value = (TextView) convertView.findViewById(R.id.timelimit_value);
            holder.cj_name = (TextView) convertView.findViewById(R.id.cj_name);
            holder.amount = (TextView) convertView.findViewById(R.id.amount);
            holder.cj_time = (TextView) convertView.findViewById(R.id.cj_time);
            holder.cj_time_value = (TextView) convertView.findViewById(R.id.cj_time_value);
            holder.transfer_status = (TextView) convertView.findViewById(R.id.transfer_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The model and its status are final so the anonymous click listener can capture them.
        final MyTransferListModel myTransferListModel = list.get(position);
        final String status = myTransferListModel.getStatus();
        // A new listener is set on every bind, so a recycled row always opens the record it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //转让中
                if(status.equals("11")){
                    // The model itself goes in the "detail" extra for TransferDetailAct to read.
                    Intent detail = new Intent();
                    detail.putExtra("detail", myTransferListModel);
                    detail.setClass(context, TransferDetailAct.class);
                    context.startActivity(detail);
                    //已转让
                }else if(status.equals("21")){
                    // The bundle carries the flag "return" and the model under "details".
                    Intent intent = new Intent(context, TransferDetail1.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("flag","return");
                    // This reads the list again at click time, using the captured final position.
                    // It gives the same model as above as long as the list has not changed since
                    // the bind.
                    bundle.putSerializable("details", list.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }

        });

        holder.apr_value.setText(myTransferListModel.getApr()+"%");
        // The order is the reverse of the check in ReturnAdapter, with the same result. A non-"0"
        // days value shows days, e.g. "30天". Otherwise deadline gives months, e.g. "6个月".
        if (!myTransferListModel.getDays().equals("0")) {
            holder.timelimit_value.setText(myTransferListModel.getDays()+"天");
        } else {
            holder.timelimit_value.setText(myTransferListModel.getDeadline()+"个月");

        }
        holder.transfer_status.setText(myTransferListModel.getStatusname());
        holder.cj_name.setText(myTransferListModel.getTitle());
        holder.amount.setText(Utility.formatMoney(myTransferListModel.getTrans_amount()) + "元");
        // These lines reset visibility, label, date, text color and gravity to their defaults. The
        // last branch below changes them, and a recycled row would otherwise keep its look.
        holder.cj_time.setVisibility(View.VISIBLE);
        holder.cj_time.setText("转让时间:");
        holder.cj_time_value.setText(myTransferListModel.getTrans_date());
        holder.transfer_status.setVisibility(View.VISIBLE);
        holder.transfer_status.setTextColor(Color.WHITE);
        holder.transfer_status.setGravity(Gravity.CENTER);

        // For "11", the time label becomes "剩余时间:" with the remaining time in place of the
        // transfer date. The status text is a fixed "转让中" rather than the server's status name.
        if (status.equals("11")) {
            holder.transfer_status.setBackgroundResource(R.drawable.complete_item_bg1);
            holder.cj_time.setText("剩余时间:");
            holder.transfer_status.setText("转让中");
            holder.cj_time_value.setText(myTransferListModel.getRemain_time());

        } else if (status.equals("21")) {
            holder.transfer_status.setBackgroundResource(R.drawable.complete_item_bg2);
            holder.transfer_status.setText(myTransferListModel.getStatusname());
        } else {
            holder.cj_time.setVisibility(View.INVISIBLE);
            holder.transfer_status.setTextColor(context.getResources().getColor(R.color.loan_list_item_progress_top_text));
            holder.transfer_status.setBackgroundDrawable(null);
            holder.transfer_status.setGravity(Gravity.RIGHT);
            holder.transfer_status.setText(myTransferListModel.getStatusname());
        }

        return convertView;
    }

    /**
     * Caches the seven TextViews of one row as the view's tag. It is static, so it holds no
     * reference to the adapter.
     */
    private static class ViewHolder {

        private TextView apr_value;
        private TextView timelimit_value;
        private TextView cj_name;
        private TextView amount;
        private TextView cj_time;
        private TextView cj_time_value;
        private TextView transfer_status;

    }

}
