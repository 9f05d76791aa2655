/*
 * Shows bank cards in a single-choice list. Each row has the bank logo, the bank name looked up by
 * card code in a JSON map, the card tail, and the limit in yuan. The selected row index is kept in
 * position. Calling refresh stores a new index, and notifyDataSetChanged redraws the visible rows
 * so the check mark moves to that row.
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
import com.lorsator.licai.utils.Utility;

import java.util.List;

import org.json.JSONObject;

public class PopCardListAdapter extends BaseAdapter {



    private Context context;
      private List<CardList> cardlist;
      /**
       * Maps a bank code to its display name; optString yields an empty string for a code that is
       * not in the map.
       */
      JSONObject banklist_origin;
    /**
     * Index of the selected row; it is 0 until refresh is called, so the first card shows as
     * checked at the start.
     */
    private int position;

    public PopCardListAdapter (Context context, List<CardList> cardlist, JSONObject banklist_origin){
        this.context = context;
        this.cardlist = cardlist;
        this.banklist_origin = banklist_origin;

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
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_cardlist_item, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.drawcash1_bank_logo);
            holder.bank_name = (TextView) convertView.findViewById(R.id.drawcash1_bank_name);
            holder.bank_num = (TextView) convertView.findViewById(R.id.drawcash1_bank_card_num);
            holder.limit = (TextView) convertView.findViewById(R.id.limit);
            holder.checked = (ImageView) convertView.findViewById(R.id.checked);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CardList mCardList = cardlist.get(position);

        // The card code names a drawable in the app's own package; with no match, getIdentifier
        // returns 0 and the logo gets no background.
        int bankLogoResID = context.getResources().getIdentifier(mCardList.getCode(),
                "drawable", AndroidUtils.getPackageName(context));
        holder.logo.setBackgroundResource(bankLogoResID);
        // Two statements share this line: the first sets the bank name from the map, the second
        // sets the card tail after the 尾号 label.
        holder.bank_name.setText(banklist_origin.optString(mCardList.getCode()));        holder.bank_num.setText("尾号"+mCardList.getCardTail());
        holder.limit.setText(Utility.formatMoney(mCardList.getLimit()) + " 元");
        // The else branch clears the mark because a recycled row may still show it from a previous
        // item.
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
        private TextView limit;
        private ImageView checked;
    }

}
