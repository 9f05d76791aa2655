/*
 * Feeds the sort options of a popup list. It highlights the option whose index was passed as
 * selected and gives the last option a layout without a divider. Two view types keep the recycling
 * of the last row apart from the other rows, so each recycled view always has the right layout.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;

import java.util.List;

/**
 * 
 * ClassName: SortAdapter
 *@comment	排序 popurwindow适配器
 */
public class SortAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<String> list;
	/**
	 * The index of the highlighted option, fixed when the adapter is built; nothing here changes
	 * it.
	 */
	private int selected;
	private Context context;
	
	public SortAdapter(Context context, List<String> list, int selected){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.selected = selected;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// This must match the number of distinct values that getItemViewType returns.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// For example, with 3 options rows 0 and 1 are type 0 and row 2 is type 1. ListView then
		// passes a convertView only of the same type, so the layout inflated below always fits.
		return position != list.size()-1 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			if(position != list.size()-1)
				convertView = inflater.inflate(R.layout.sort_adapter_item, null);
			else
				convertView = inflater.inflate(R.layout.pop_adapter_item_nodivider, null);
			holder = new ViewHolder();
			// Both layouts must contain pop_item_textview, because the text is set without a null
			// check.
			holder.textview = (TextView) convertView.findViewById(R.id.pop_item_textview);
			holder.view = convertView.findViewById(R.id.pop_item_view);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.textview.setText(list.get(position));
		// Both colors are set because a recycled row may still carry the highlight from an earlier
		// position.
		if(position == selected){
			holder.textview.setTextColor(context.getResources().getColor(R.color.main_tab_text_sel_color));
		}else{
			holder.textview.setTextColor(context.getResources().getColor(R.color.gray_text_color));
		}
		return convertView;
	}
	
	class ViewHolder{
		//排序选项
		TextView textview;
		//分割线
		View view;
	}

}
