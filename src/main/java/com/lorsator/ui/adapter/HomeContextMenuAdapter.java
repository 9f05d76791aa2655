package com.lorsator.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;

import java.util.HashMap;
import java.util.List;

/**
 * Cells of the "add shortcut" menu. Each map holds "id" (the menu id), "image" and "text"
 * (resource ids); a cell shows the image above the text and carries the menu id as its view id,
 * which is what the menu returns when the cell is tapped.
 */
public class HomeContextMenuAdapter extends BaseAdapter {

	private List<HashMap<String, Integer>> data;
	private Context context;

	public HomeContextMenuAdapter(List<HashMap<String, Integer>> data, Context context) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return data.get(position).get("id");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_context_menu_item_layout, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.home_context_menu_item_img);
			holder.text = (TextView) convertView.findViewById(R.id.home_context_menu_item_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, Integer> item = data.get(position);
		convertView.setId(item.get("id"));
		holder.image.setImageResource(item.get("image"));
		holder.text.setText(item.get("text"));
		return convertView;
	}

	static class ViewHolder {
		ImageView image;
		TextView text;
	}
}
