/*
 * Supplies the rows of the event-center list, each showing a BannerModel's date, title and image.
 * A row gets an ended marker when its status is "0"; on tap it either shows an ended toast or
 * opens the banner through WebViewLauncher. setData swaps in the whole list and redraws it. The
 * RecyclerView callbacks delegate to createItemView, which inflates a row, and bindItem, which
 * fills it.
 */
package com.lorsator.ui.tabmore.eventCenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.lorsator.R;
import com.lorsator.model.BannerModel;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.WebViewLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventAdapter extends RecyclerView.Adapter{
    /**
     * Starts as an empty list. setData stores the caller's list reference itself and may set it to
     * null, which getItemCount treats as zero rows.
     */
    private List<BannerModel> banners;
    private Context context;

    public EventAdapter(Context context) {
        this.context=context;
        banners=new ArrayList<>();
    }

    public void setData(List<BannerModel> banners) {
        this.banners = banners;
        // notifyDataSetChanged redraws every row, since no finer change information is kept.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // The cast holds because onCreateViewHolder returns only EventViewHolder instances.
        bindItem((EventViewHolder) h, position);
    }

    public EventViewHolder createItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
        // only so the row layout's layout params apply.
        View v = LayoutInflater.from(context).inflate(R.layout.rv_event_item, parent, false);
        return new EventViewHolder(v);
    }

    public void bindItem(EventViewHolder h, int position) {
        // Final so the click listener below can capture this row's banner.
        final BannerModel banner = banners.get(position);
        // Set text fields
        h.tvTime.setText(banner.getDate());
        h.tvTitle.setText(banner.getTitle());
        // Load image
        Picasso.with(this.context)
                .load(banner.getImg())
                .placeholder(R.drawable.ic_banner_loading)
                .fit()
                .into(h.ivImg);
        //活动是否已经结束
        if (banner.getStatus().equals("0")){
            // Both branches set visibility because holders are reused. A holder recycled from an
            // ended event would otherwise keep its marker.
            h.ivImgOver.setVisibility(View.VISIBLE);
        }else {
            h.ivImgOver.setVisibility(View.GONE);
        }

        // Set up click listener
        h.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new listener replaces the old one on each bind, so the captured banner always
                // matches the row's current position. Status "0" is treated as ended here, the
                // same as for the marker.
                if (banner.getStatus().equals("0")){
                    ToastUtils.showToast(context,"此活动已结束");
                }else {
                    // The map passes type "banner" to WebViewLauncher together with the banner
                    // itself.
                    HashMap<String, String> extra_parms = new HashMap<>();
                    extra_parms.put("type", "banner");
                    WebViewLauncher.openBanner(context, banner, extra_parms);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return banners==null?0:banners.size();
    }

    /**
     * An inner, non-static class. Its constructor calls ButterKnife.bind, which fills the
     * annotated fields from the row view.
     */
    class EventViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_img_over)
        ImageView ivImgOver;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        public EventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
