/*
 * Shows GroupRedsModel entries in group_reds_listitem_layout rows: the money twice in two formats,
 * the status name in parentheses, and an expiry date. The share button passes the row's model to
 * MyRedPackageActivity.share. The context is cast to MyRedPackageActivity in the share handler, so
 * that activity has to host this adapter.
 */
package com.lorsator.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.GroupRedsModel;
import com.lorsator.ui.activity.my.redPackage.MyRedPackageActivity;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class GroupRedsAdapter extends BaseAdapter {
	
	private Context context;
	private List<GroupRedsModel> list;
	
	public GroupRedsAdapter(Context context, List<GroupRedsModel> list) {
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Views are looked up once per inflated row and kept in the tag. Each bind then only rewrites
	 * text and the share listener.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.group_reds_listitem_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.money1Text = (TextView)convertView.findViewById(R.id.group_reds_listitem_money);//金额
			viewHolder.money2Text = (TextView)convertView.findViewById(R.id.group_reds_listitem_money2);//金额
			viewHolder.stayusNameText = (TextView)convertView.findViewById(R.id.group_reds_listitem_statusname);//状态
			viewHolder.dateTimeText = (TextView)convertView.findViewById(R.id.group_reds_listitem_datetime);//有效期
			viewHolder.shareBtn = (TextView)convertView.findViewById(R.id.group_reds_listitem_share_btn);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}

		final GroupRedsModel groupRedsModel = list.get(position);

		// Money "10" shows as "￥10" here and as "金额：10元" in the second field.
		viewHolder.money1Text.setText("￥"+groupRedsModel.getMoney());//金额
		viewHolder.money2Text.setText("金额："+groupRedsModel.getMoney()+"元");//金额
		// An empty status name clears the field, so a recycled row keeps no earlier status.
		// Otherwise the name goes in full-width parentheses.
		if(!Utility.isEmpty(groupRedsModel.getStatusname())) {
			viewHolder.stayusNameText.setText("（"+groupRedsModel.getStatusname()+"）");//状态
		}else{
			viewHolder.stayusNameText.setText("");
		}
		viewHolder.dateTimeText.setText("有效期至："+groupRedsModel.getDatetime());//有效期

		// The listener is rebuilt on each bind so the captured model matches the current position
		// after recycling.
		viewHolder.shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MyRedPackageActivity)context).share(groupRedsModel);
			}
		});

		return convertView;
	}

	static class ViewHolder {
		TextView money1Text;
		TextView money2Text;
		TextView stayusNameText;
		TextView dateTimeText;
		TextView shareBtn;//分享按钮
	}

}
