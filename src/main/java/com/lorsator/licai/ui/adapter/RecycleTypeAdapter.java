/*
 * Shows RecycleType objects in the recycle list's type filter popup, one row each, with the text
 * taken from getContent. A new row's TextView is saved as its tag, so recycled rows skip the
 * lookup.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.RecycleType;

import java.util.List;

/**
 * Rows of the type filter popup of the recycle list, showing each type's label.
 */
public class RecycleTypeAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is used directly, not copied.
     */
    private List<RecycleType> list;

    public RecycleTypeAdapter(Context context, List<RecycleType> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the RecycleType itself, so a click handler can cast it back and read more than
        // the label.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            // With parent passed and attachToRoot false, the row keeps its layout size params and
            // the list view adds it.
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_text_listitem_layout, parent, false);
            textView = (TextView) convertView.findViewById(R.id.pop_item_text);
            // The TextView itself is the tag, being the row's only view to fill.
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        // Refilled on each bind, because a recycled row still shows its earlier type's label.
        textView.setText(list.get(position).getContent());
        return convertView;
    }
}
