package com.lorsator.ui.tablicai;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.LicaiSortModel;

import java.util.List;

/**
 * Rows of the sort popup: each shows a sort name, the current tab's sort in the theme colour.
 */
public class SortPopAdapter extends BaseAdapter {

    private Context context;
    private List<LicaiSortModel> sorts;
    /**
     * Position of the tab's current sort; it is fixed for the popup's lifetime, since a tap
     * closes the popup.
     */
    private int selectedIndex;

    public SortPopAdapter(Context context, List<LicaiSortModel> sorts, int selectedIndex) {
        this.context = context;
        this.sorts = sorts;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return sorts.size();
    }

    @Override
    public Object getItem(int position) {
        return sorts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_pop, parent, false);
        }
        TextView tvSortName = ButterKnife.findById(convertView, R.id.tv_sort_name);
        tvSortName.setText(sorts.get(position).getName());
        // Set both ways, because a recycled row keeps the colour of the item it last showed.
        if (position == selectedIndex) {
            tvSortName.setTextColor(ContextCompat.getColor(context, R.color.themeColor));
        } else {
            tvSortName.setTextColor(ContextCompat.getColor(context, R.color.gray_text_color));
        }
        return convertView;
    }
}
