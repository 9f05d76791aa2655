/*
 * Turns CumulativeProfitList items into list rows. Each row view is recycled through a ViewHolder
 * stored in its tag. addList appends to the same list the adapter holds, so later pages show below
 * the rows already loaded. Amounts pass through Utility.formatMoney, and the interest gets a "+"
 * in front.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.CumulativeProfitList;
import com.lorsator.licai.utils.Utility;

import java.util.List;

/**
 * Rows of the accumulated earnings list: the loan's title and date, the money lent and the
 * interest earned on it.
 */
public class AccumulatedEarningAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list object itself is kept, so addList also grows the list the caller passed
     * in.
     */
    private List<CumulativeProfitList> list;

    public AccumulatedEarningAdapter(Context context, List<CumulativeProfitList> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends a further page and redraws.
     */
    public void addList(List<CumulativeProfitList> more) {
        // A null page is skipped with no redraw.
        if (more == null) {
            return;
        }
        list.addAll(more);
        // Makes the ListView read getCount again and rebind its visible rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; appending keeps the earlier rows' positions unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and searched for its four TextViews; a recycled row brings
        // its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // With parent given but attachToRoot false, the row layout's own size params apply and
            // the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.accumulated_earning_listitem_layout, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.accumulated_earning_title);
            holder.date = (TextView) convertView.findViewById(R.id.accumulated_earning_date);
            holder.money = (TextView) convertView.findViewById(R.id.accumulated_earning_money);
            holder.interest = (TextView) convertView.findViewById(R.id.accumulated_earning_interest);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CumulativeProfitList item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.date.setText(item.getDatetime());
        holder.money.setText(Utility.formatMoney(item.getMoney()));
        // Example: if formatMoney returns "12.50" for the interest, the row shows "+12.50".
        holder.interest.setText("+" + Utility.formatMoney(item.getInterest()));
        return convertView;
    }

    /**
     * Caches a row's four TextViews so a rebound row needs no findViewById.
     */
    static class ViewHolder {
        TextView title;
        TextView date;
        TextView money;
        TextView interest;
    }
}
