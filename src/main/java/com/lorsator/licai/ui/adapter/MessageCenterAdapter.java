/*
 * Binds MsgInfo items to rows of the message center, keeping each row's views in a ViewHolder
 * stored in its tag. A message's tostatus alone decides whether it is drawn as unread, through the
 * dot and the title colour. Every field a row shows is reset on each bind, so recycled rows carry
 * nothing over from their earlier message.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.MsgInfo;

import java.util.List;

/**
 * Rows of the message center: title, date and the text cut to two lines. An unread message
 * (tostatus "5") has a dot before its title and a dark title; a read one a grey title.
 */
public class MessageCenterAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is kept as it is and never changed here.
     */
    private List<MsgInfo> list;

    public MessageCenterAdapter(Context context, List<MsgInfo> list) {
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
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.message_center_listitem_layout, parent, false);
            // Kept as a plain View because only its visibility is changed.
            holder.unreadDot = convertView.findViewById(R.id.message_center_unread);
            holder.title = (TextView) convertView.findViewById(R.id.message_center_title);
            holder.date = (TextView) convertView.findViewById(R.id.message_center_date);
            holder.content = (TextView) convertView.findViewById(R.id.message_center_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgInfo item = list.get(position);
        // Example: tostatus "5" gives a visible dot and a 0xFF333333 title; "3" or null gives
        // neither. With the constant on the left, a null tostatus does not throw.
        boolean unread = "5".equals(item.getTostatus());
        // INVISIBLE rather than GONE keeps the dot's space, so read and unread titles start at the
        // same place.
        holder.unreadDot.setVisibility(unread ? View.VISIBLE : View.INVISIBLE);
        holder.title.setText(item.getTitle());
        // Both branches set a colour, so a recycled row never keeps the previous message's colour.
        holder.title.setTextColor(unread ? 0xFF333333 : 0xFF999999);
        holder.date.setText(item.getDatetime());
        holder.content.setText(item.getMsg());
        // Recycled rows start collapsed again.
        holder.content.setLines(2);
        // With the two-line limit above, longer text ends in an ellipsis.
        holder.content.setEllipsize(TextUtils.TruncateAt.END);
        return convertView;
    }

    /**
     * Caches a row's dot and three texts so rebinding skips findViewById.
     */
    static class ViewHolder {
        View unreadDot;
        TextView title;
        TextView date;
        TextView content;
    }
}
