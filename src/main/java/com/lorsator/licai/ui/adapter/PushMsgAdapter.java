/*
 * Lists push messages with their title and content, coloring the title gray once a message is read
 * and orange while it is unread. Rows reuse their views through a ViewHolder held in each view's
 * tag.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.ui.pushService.message.PushMessage;

import java.util.List;

public class PushMsgAdapter extends BaseAdapter {

	private Context context;
	private List<PushMessage> list;

	public PushMsgAdapter(Context context, List<PushMessage> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder;
		// Views are inflated and looked up only when no recycled row is offered.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.push_msg_listitem, null);
			viewHolder = new ViewHolder();
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.push_msg_listitem_title);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.push_msg_listitem_content);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		PushMessage pushMessage = list.get(position);
		viewHolder.titleText.setText(pushMessage.getTitle());
		viewHolder.contentText.setText(pushMessage.getContent());
		
		// The color is set in both branches so that a recycled row does not keep the read state of
		// the message it showed before.
		if(pushMessage.isRead()){
			viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.gray_text_color));
		}else{
			viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.orange));
		}
		
		return convertView;
	}
	
	static class ViewHolder{
		TextView titleText;
		TextView contentText;
	}

}
