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
import java.util.Map;
import java.util.TreeMap;

/**
 * Cells of a filter popup grid, one per type: the map's values are the labels, its keys the type
 * codes. getItem gives the Map.Entry of the cell. The cell whose key was passed to setPosition is
 * shown selected.
 */
public class ScoreRecordPopAdapter extends BaseAdapter {

    private Context context;
    private List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>();
    private String selectedKey;

    public ScoreRecordPopAdapter(Context context, TreeMap<String, String> types) {
        this.context = context;
        if (types != null) {
            entries.addAll(types.entrySet());
        }
    }

    /**
     * Marks the cell of this type code as selected and redraws.
     */
    public void setPosition(String key) {
        selectedKey = key;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_type_griditem_layout, parent, false);
            textView = (TextView) convertView.findViewById(R.id.pop_type_item_text);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        Map.Entry<String, String> entry = entries.get(position);
        textView.setText(entry.getValue());
        textView.setSelected(entry.getKey().equals(selectedKey));
        return convertView;
    }
}
