/*
 * Shows a fixed list of three money-market funds built in the constructor, each with a name, an
 * annual rate string and an income string. getView inflates funds_item_layout once per recycled
 * row, caches its text views in a ViewHolder tag, and fills name, rate and income from the entry
 * at that position.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;

import java.util.ArrayList;
import java.util.List;

public class MoneyFundAdapter extends BaseAdapter {

    /**
     * Filled once by setData and never changed afterwards, so getCount always returns 3.
     */
    private List<FundsData> list;
    private Context         context;

    public MoneyFundAdapter(Context context) {
        super();
        this.context = context;

        setData();
    }

    /**
     * Builds the three entries in display order: each holds a name, a rate such as "4.18%" and an
     * income such as "1.1003".
     */
    private void setData() {

        list = new ArrayList<MoneyFundAdapter.FundsData>();

        FundsData fundsDataA = new FundsData("工行货币基金", "4.18%", "1.1003");
        FundsData fundsDataB = new FundsData("信诚货币A", "4.21%", "1.1514");
        FundsData fundsDataC = new FundsData("南方现金货币", "4.72%", "1.2793");

        list.add(fundsDataA);
        list.add(fundsDataB);
        list.add(fundsDataC);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and id 0 for every position, so callers cannot look up the fund entry
        // through these methods.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Uses the stored context for a fresh inflater on each new row; rows are reused
            // through the tag afterwards.
            convertView = LayoutInflater.from(context).inflate(R.layout.funds_item_layout, null);

            viewHolder.fundName = (TextView) convertView.findViewById(R.id.funds_item_name);
            viewHolder.apr = (TextView) convertView.findViewById(R.id.funds_item_apr);
            viewHolder.income = (TextView) convertView.findViewById(R.id.funds_item_million_copies_income);
            viewHolder.minTender = (TextView) convertView.findViewById(R.id.funds_item_min_tender);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Entries are read straight from the list by position, so getView does not rely on
        // getItem.
        FundsData fundsData = list.get(position);

        viewHolder.fundName.setText(fundsData.getName());
        viewHolder.apr.setText(fundsData.getApr());
        viewHolder.income.setText(fundsData.getIncome());

        return convertView;
    }

    static class ViewHolder {
        TextView fundName;
        TextView apr;
        TextView income;
        TextView minTender;
    }

    /**
     * An inner (non-static) class, so each entry is tied to the adapter instance that created it.
     */
    class FundsData {

        String name;
        String apr;
        String income;

        public FundsData(String name, String apr, String income) {
            super();
            this.name = name;
            this.apr = apr;
            this.income = income;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getApr() {
            return apr;
        }

        public void setApr(String apr) {
            this.apr = apr;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }
    }

}
