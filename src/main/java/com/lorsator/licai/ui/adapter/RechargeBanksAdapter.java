/*
 * Presents the user's bank cards as a single-choice list for recharging. Each row has the logo,
 * bank name, card tail and a limit text taken from the model. The chosen index lives in position,
 * and refresh sets it and redraws the visible rows so the check mark follows the selection.
 * Because the field starts at 0, the first card is marked until refresh is called.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.CardList;
import com.lorsator.licai.utils.AndroidUtils;

import java.util.List;

public class RechargeBanksAdapter extends BaseAdapter {



    private Context context;
      private List<CardList> cardlist;
    private int position;

    public RechargeBanksAdapter (Context context, List<CardList> cardlist){
        this.context = context;
        this.cardlist = cardlist;
    }

    public void refresh(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // cardlist must be non-null, since its size is read without a guard.
        return cardlist.size();
    }

    @Override
    public Object getItem(int position) {
        return cardlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_recharge_banks_item, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.drawcash1_bank_logo);
            holder.bank_name = (TextView) convertView.findViewById(R.id.drawcash1_bank_name);
            holder.bank_num = (TextView) convertView.findViewById(R.id.drawcash1_bank_card_num);
            holder.bank_limit=(TextView)convertView.findViewById(R.id.drawcash1_bank_card_limit);
            holder.checked = (ImageView) convertView.findViewById(R.id.checked);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CardList mCardList = cardlist.get(position);

        // The logo drawable is found by card code in the app's package; an unmatched code gives id
        // 0 and leaves the logo without a background.
        int bankLogoResID = context.getResources().getIdentifier(mCardList.getCode(),
                "drawable", AndroidUtils.getPackageName(context));
        holder.logo.setBackgroundResource(bankLogoResID);
        holder.bank_name.setText(mCardList.getBank());
        holder.bank_num.setText("尾号"+mCardList.getCardTail());
        // The limit text comes preformatted from the model and is shown as is.
        holder.bank_limit.setText(mCardList.getLimitinfo());
        // Checked and unchecked rows are both set explicitly because row views are recycled and
        // would otherwise keep an old mark.
        if (this.position == position){
            holder.checked.setBackgroundResource(R.drawable.checked);
        }else {
            holder.checked.setBackgroundDrawable(null);
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView logo;
        private TextView bank_name;
        private TextView bank_num;
        private TextView bank_limit;
        private ImageView checked;
    }

}
