/*
 * Binds RecordIcon entries to grid cells of my_record_grid_item_layout; the list is held by
 * reference and null counts as empty. A ViewHolder stored in the cell's tag spares the lookups on
 * recycled cells, and each bind sets the image from getIconRes and the text from getInconName.
 */
package com.lorsator.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.RecordIcon;

import java.util.List;

/**
 * Cells of the "my account" function grid: each entry's icon above its name.
 */
public class MyRecordAdapter extends BaseAdapter {

	private Context context;
	private List<RecordIcon> list;

	public MyRecordAdapter(Context context, List<RecordIcon> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Not attached here, because the grid attaches the cell itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.my_record_grid_item_layout, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.my_record_item_icon);
			holder.name = (TextView) convertView.findViewById(R.id.my_record_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both values are set on every bind, since a recycled cell still shows its previous entry.
		holder.icon.setImageResource(list.get(position).getIconRes());
		holder.name.setText(list.get(position).getInconName());
		return convertView;
	}

	/**
	 * Static, so a holder keeps no reference to the adapter.
	 */
	static class ViewHolder {
		ImageView icon;
		TextView name;
	}
}
