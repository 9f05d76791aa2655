/*
 * Shows the More screen's menu as RecyclerView rows, one MoreItemModel per row. Each row takes its
 * icon, title and tips from the model, and flags on the model toggle the top margin, divider,
 * bottom margin, arrow and red dot. The constructor keeps the caller's list itself, and
 * setNoticeDot changes its entries in place and refreshes only those rows. Taps on a row's content
 * area go to the listener given through setOnItemClickListener.
 */
package com.lorsator.ui.tabmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.MoreItemModel;

import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter {

    /**
     * Receives row taps; it must be set before any row is clicked, because each click handler
     * calls it directly.
     */
    private OnMoreItemClickListener listener;
    private Context context;
    private List<MoreItemModel> items;

    public void setOnItemClickListener(OnMoreItemClickListener listener) {
        this.listener = listener;
    }

    public MoreAdapter(Context context, List<MoreItemModel> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Sets the dot flag on every item whose type is 2, which is the notice row in MoreFragment's
     * list, and calls notifyItemChanged for each such position so only those rows rebind; with no
     * type-2 item nothing changes.
     */
    public void setNoticeDot(boolean show) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == 2) {
                MoreItemModel model = items.get(i);
                model.setDot(show);
                items.set(i, model);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Every row uses the same layout, so viewType is ignored; passing false for attachToRoot
     * leaves adding the view to the RecyclerView.
     */
    public MoreViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_more_item, parent, false);
        return new MoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MoreViewHolder) holder, position);
    }

    /**
     * Every visibility is set both ways because holders are recycled: a holder that showed a dot
     * or an arrow must be reset when it is reused for an item without one.
     */
    public void bindItem(MoreViewHolder helper, int position) {
        final MoreItemModel item = items.get(position);
        if (item.isTopMargin()) {
            helper.topMargin.setVisibility(View.VISIBLE);
        } else {
            helper.topMargin.setVisibility(View.GONE);
        }
        helper.ivIcon.setImageResource(item.getIcon());
        helper.tvTitle.setText(item.getTitle());
        helper.tvTips.setText(item.getTips());
        if (item.isLine()) {
            helper.line.setVisibility(View.VISIBLE);
        } else {
            helper.line.setVisibility(View.GONE);
        }
        if (item.isBottomMargin()) {
            helper.bottomMargin.setVisibility(View.VISIBLE);
        } else {
            helper.bottomMargin.setVisibility(View.GONE);
        }
        if (item.isArrow()) {
            helper.ivArrow.setVisibility(View.VISIBLE);
        } else {
            // The arrow becomes INVISIBLE rather than GONE, so it still takes its space in the
            // row's layout.
            helper.ivArrow.setVisibility(View.INVISIBLE);
        }
        if (item.isDot()) {
            helper.ivDot.setVisibility(View.VISIBLE);
        } else {
            helper.ivDot.setVisibility(View.GONE);
        }
        // Each bind attaches a new listener that captures this position's item, so a recycled
        // holder reports the item it currently shows.
        helper.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (items == null ? 0 : items.size());
    }

    public interface OnMoreItemClickListener {
        void onItemClick(MoreItemModel item);
    }

    /**
     * Inner holder whose fields are filled by ButterKnife.bind in its constructor; the field names
     * must match the ones the binding class assigns.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.top_margin)
        View topMargin;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.iv_dot)
        ImageView ivDot;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.bottom_margin)
        View bottomMargin;

        public MoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
