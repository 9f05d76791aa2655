/*
 * Fills event rows, recycling row views through a ViewHolder kept in each row's tag. The picture
 * is handed by its URL to the Universal Image Loader singleton, and the title and date are set as
 * plain text.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.EventModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of the events list: the event's picture, loaded by URL, with its title and date.
 */
public class EventAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is kept as it is; this adapter never changes it.
     */
    private List<EventModel> list;

    public EventAdapter(Context context, List<EventModel> list) {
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
        // Inflating and the three lookups happen only for a new row; a recycled row brings its
        // holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with attachToRoot false keeps the layout's size params and leaves
            // adding the row to the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.event_listitem_layout, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.event_item_img);
            holder.title = (TextView) convertView.findViewById(R.id.event_item_title);
            holder.date = (TextView) convertView.findViewById(R.id.event_item_date);
            // The holder travels with the row view, so the next getView for this recycled row
            // reads it back.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EventModel item = list.get(position);
        // The singleton must have been set up with ImageLoader.init before any row binds, or
        // displayImage throws. The loader fetches in the background and puts the picture into this
        // ImageView when it arrives.
        ImageLoader.getInstance().displayImage(item.getImg(), holder.image);
        holder.title.setText(item.getTitle());
        // Both texts are set every time, so a recycled row shows nothing of its earlier event.
        holder.date.setText(item.getDatetime());
        return convertView;
    }

    /**
     * Holds a row's picture and two texts so rebinding skips findViewById.
     */
    static class ViewHolder {
        ImageView image;
        TextView title;
        TextView date;
    }
}
