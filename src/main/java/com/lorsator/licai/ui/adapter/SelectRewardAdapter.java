/*
 * Drives a coupon-picker list. Row 0 is a fixed "don't use" choice, and rows 1..n show the coupons
 * from the last one back to the first. The position field holds the chosen row. setPosition
 * changes it and redraws, and getView compares every row with it to pick the checked or unchecked
 * box image. Coupons that are not valid get a grey background and no checkbox.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.CashCoupon;

import java.util.List;

public class SelectRewardAdapter extends BaseAdapter{

	private Context context;
	private List<CashCoupon> coupon_list;
	/**
	 * The index of the chosen row, where 0 is the "don't use" row and -1 means no choice.
	 * getView's parameter has the same name, so getView reads this field as this.position.
	 */
	private int position = -1;
	
	public SelectRewardAdapter(Context context, List<CashCoupon> coupon_list) {
		super();
		this.context = context;
		this.coupon_list = coupon_list;
	}

	/**
	 * Redraws every row so that the checkbox image moves to the new selection.
	 */
	public void setPosition(int position){
		this.position = position;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {

		// One extra row comes before the coupons, so an empty coupon list still gives one row.
		return coupon_list.size()+1;
	}

	@Override
	public Object getItem(int position) {

		int size = coupon_list.size();
		if (position == 0) {
			return null;
		}
		// Rows map to coupons in reverse. With 3 coupons, row 1 gets index 2 and row 3 gets index
		// 0. Row 0 has no coupon and returns null.
		return coupon_list.get(size - position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.select_reward_item,null);
			viewHolder.price = (TextView) convertView.findViewById(R.id.select_reward_item_price);
			viewHolder.date = (TextView) convertView.findViewById(R.id.select_reward_item_date);
			viewHolder.waring = (TextView) convertView.findViewById(R.id.waring);
			viewHolder.check = (ImageView) convertView.findViewById(R.id.check);
			viewHolder.unuse = (TextView) convertView.findViewById(R.id.unuse);
			viewHolder.group = (LinearLayout) convertView.findViewById(R.id.group);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The "don't use" row shows its label, hides the coupon group and shows a checkbox on
		// white. Every field is reset because rows are recycled between this row and coupon rows.
		if(position == 0){
			viewHolder.unuse.setVisibility(View.VISIBLE);
			viewHolder.group.setVisibility(View.INVISIBLE);
			viewHolder.check.setVisibility(View.VISIBLE);
			((View)viewHolder.check.getParent()).setBackgroundColor(Color.WHITE);
		}else{
			viewHolder.unuse.setVisibility(View.INVISIBLE);
			viewHolder.group.setVisibility(View.VISIBLE);
			
			// This is the same reverse mapping as getItem, so position n maps to index 0.
			int index = coupon_list.size()-position;
			Log.e("count ---- index", coupon_list.size()+"----"+index);
			CashCoupon mCashCoupon = coupon_list.get(index);
			viewHolder.price.setText(mCashCoupon.getMoney()+"元");
			viewHolder.date.setText("有效期至   "+mCashCoupon.getExpdate());
			viewHolder.waring.setText(mCashCoupon.getRemark());
			// A valid coupon gets a checkbox on white. Any other coupon gets no checkbox (GONE)
			// and a grey background, so it has no checkbox to show a selection.
			if(mCashCoupon.isValid()){
				viewHolder.check.setVisibility(View.VISIBLE);
				((View)viewHolder.check.getParent()).setBackgroundColor(Color.WHITE);
			}else {
				viewHolder.check.setVisibility(View.GONE);
				((View)viewHolder.check.getParent()).setBackgroundColor(Color.parseColor("#efeff5"));
			}
		}
		
		// The box image is chosen for every row, row 0 included, so a recycled view never keeps a
		// stale check.
		if(position == this.position){
			viewHolder.check.setImageResource(R.drawable.checkbox_checked);
		}else{
			viewHolder.check.setImageResource(R.drawable.checkbox_no_checked);
		}

		return convertView;
	}
	
	class ViewHolder{
		//不使用选项
		TextView unuse;
		//分组
		LinearLayout group;
		//价格
		TextView price;
		//日期
		TextView date;
		//警告
		TextView waring;
		//选中
		ImageView check;
	}

}
