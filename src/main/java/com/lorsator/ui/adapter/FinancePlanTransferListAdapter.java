/*
 * Binds the transfers of a TransferListModel to finance_plan_transfer_list_item rows, reusing a
 * holder kept in each row's tag. Each row shows a title, a rate, a transfer count in months and
 * two money values formatted by Utility.parseMoney. Status "21" shows the server's status name in
 * place of the action button. For any other status the button is shown and its id is set to the
 * row position. One click listener, passed in at construction, serves every row's button, so the
 * clicked view's id is what identifies the row.
 */
package com.lorsator.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.TransferListModel;
import com.lorsator.model.TransferModel;
import com.lorsator.licai.utils.Utility;

public class FinancePlanTransferListAdapter extends BaseAdapter {

    private TransferListModel data;
    private LayoutInflater inflater;
    /**
     * Shared by all row buttons; it is attached when a row is inflated, not on each bind.
     */
    private View.OnClickListener listener;

    public FinancePlanTransferListAdapter(TransferListModel data, Context context, View.OnClickListener listener) {
        super();
        this.data = data;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Swapping the model and notifying makes the list rebuild its rows; null yields an empty list
     * through getCount.
     */
    public void setData(TransferListModel data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public int getCount() {
		return data == null?0:data.getTransferModelList().size();
    }

    public Object getItem(int position) {
        return data.getTransferModelList().get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TransferListItemHolder transferListItemHolder;
        if (convertView == null) {
            convertView = (RelativeLayout) inflater.inflate(R.layout.finance_plan_transfer_list_item, null);
            transferListItemHolder = new TransferListItemHolder();
            transferListItemHolder.transferTittle = (TextView) convertView.findViewById(R.id.transfer_list_tittle);
            transferListItemHolder.transferTabContent1 = (TextView) convertView.findViewById(R.id.transfer_list_tab_content1);
            transferListItemHolder.transferTabContent2 = (TextView) convertView.findViewById(R.id.transfer_list_tab_content2);
            transferListItemHolder.transferTabContent3 = (TextView) convertView.findViewById(R.id.transfer_list_tab_content3);
            transferListItemHolder.transferMoney = (TextView) convertView.findViewById(R.id.transfer_list_amount);
            transferListItemHolder.statusTxt = (TextView) convertView.findViewById(R.id.transfer_list_status_txt);
            transferListItemHolder.receptBtn = (Button) convertView.findViewById(R.id.transfer_list_recept);
            // Attached once per inflated row. Recycling keeps the same listener and only the
            // button id changes between binds.
            transferListItemHolder.receptBtn.setOnClickListener(listener);
            convertView.setTag(transferListItemHolder);
        } else {
            transferListItemHolder = (TransferListItemHolder) convertView.getTag();
        }

        TransferModel modelData = data.getTransferModelList().get(position);


        String status = modelData.getTstatus();
        String statusName = modelData.getStatusname();
        // Status "21" hides the button, so only rows of other statuses need a fresh position
        // written into the button id.
        if (status.equals("21")) {
            transferListItemHolder.statusTxt.setText(statusName);
            transferListItemHolder.statusTxt.setVisibility(View.VISIBLE);
            transferListItemHolder.receptBtn.setVisibility(View.GONE);
        } else {
            transferListItemHolder.statusTxt.setVisibility(View.GONE);
            transferListItemHolder.receptBtn.setVisibility(View.VISIBLE);
            // Row 4 gets button id 4. A recycled row has this id rewritten on every bind, so the
            // click listener sees the current position.
            transferListItemHolder.receptBtn.setId(position);
        }


        // Backgrounds alternate by position in the same way as the loan list: odd positions get
        // loan_list_line_even.
        if (position % 2 != 0) {
            convertView.setBackgroundResource(R.drawable.loan_list_line_even);
        } else {
            convertView.setBackgroundResource(R.drawable.loan_list_line_odd);
        }
        transferListItemHolder.transferTittle.setText(modelData.getTitle());
        transferListItemHolder.transferTabContent1.setText(modelData.getApr() + "%");

        // The transfer count gets a month suffix, so "6" shows as "6个月".
        transferListItemHolder.transferTabContent2.setText(modelData.getTrans_num() + "个月");
        // trans_money fills the third column, while trans_amount goes to the separate amount
        // field.
        String transferMoney = Utility.parseMoney(modelData.getTrans_money(),false);
        transferListItemHolder.transferTabContent3.setText(transferMoney);
        String transferAmount = Utility.parseMoney(modelData.getTrans_amount(),false);
        transferListItemHolder.transferMoney.setText(transferAmount);
        return convertView;
    }


    /**
     * Holds the row's views so that rebinding a recycled row skips findViewById.
     */
    static class TransferListItemHolder {
        public TextView transferTittle;
        public TextView transferTabContent1;
        public TextView transferTabContent2;
        public TextView transferTabContent3;
        public TextView transferMoney;
        public TextView statusTxt;
        public Button receptBtn;
    }
}
