/*
 * Backs a grid of nine labelled menu entries. Label and icon arrays are matched by index, and
 * getView inflates myinfo_item cells and recycles them through a Holder stored in each view's tag.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;

class MyInfoGridAdatper extends BaseAdapter {
    /**
     * getCount uses this array's length, so itemImgs needs an entry at each of its indices.
     */
    public String[] itemNames = new String[]{"充值","我的投资","资产明细","提现","我的奖励","银行卡管理","自动投标","债权转让","交易记录"};
    private int[] itemImgs = new int[]{R.drawable.ic_assets_recharge,R.drawable.ic_assets_my_investment,R.drawable.ic_assets_details_of_assets,R.drawable.ic_assets_cash
            ,R.drawable.ic_assets_my_reward,R.drawable.ic_assets_bankcards,R.drawable.ic_assets_automatic_bidding,R.drawable.ic_assets_debt_transfer
            ,R.drawable.ic_assets_financial_record};
    private LayoutInflater inflater;
    /**
     * Shared across getView calls and reassigned on each call before use.
     */
    private Holder holder;


    public MyInfoGridAdatper(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itemNames.length;
    }

    @Override
    public Object getItem(int position) {
        return itemNames[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new cells are inflated and given the 12sp text size. Recycled cells keep that size
        // and just have their icon and label replaced.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.myinfo_item, null);
            holder.img = (ImageView) convertView.findViewById(R.id.myinfo_item_img);
            holder.text = (TextView) convertView.findViewById(R.id.myinfo_item_text);
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float)12);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.img.setImageResource(itemImgs[position]);
        holder.text.setText(itemNames[position]);
        return convertView;
    }

    private static class Holder {
        ImageView img;
        TextView text;
    }
}
