/*
 * Feeds SmartInvestedModel rows into a RecyclerView. Each row shows the model's title and its
 * money formatted to two decimals, and tapping a row opens SmartInvestedDetailActivity with the
 * model's tid. setData replaces the backing list and addItems appends to it, and both are followed
 * by a full notifyDataSetChanged.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.SmartInvestedModel;
import com.lorsator.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能标列表
 */

public class IntelligentBidListAdapter extends RecyclerView.Adapter<IntelligentBidListAdapter.BidListViewHolder> {

    private Context context;
    private List<SmartInvestedModel> items;

    public IntelligentBidListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Keeps the given list object itself rather than a copy. Passing null yields zero rows through
     * the guard in getItemCount.
     */
    public void setData(List<SmartInvestedModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and triggers no refresh.
     */
    public void addItems(List<SmartInvestedModel> list) {
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public BidListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_smart_invested_list, parent, false);
        return new BidListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BidListViewHolder holder, int position) {
        final SmartInvestedModel model = items.get(position);
        BidListViewHolder bidListViewHolder = holder;
        // A null entry blanks both texts so a recycled row does not keep its old values. tvName is
        // not written here.
        if (model != null) {
            bidListViewHolder.tvProductTitle.setText(model.getTitle());
            bidListViewHolder.tvInvestedAmount.setText(CommonUtils.formatMoneyTwoDecimals(model.getMoney()));
        } else {
            bidListViewHolder.tvProductTitle.setText("");
            bidListViewHolder.tvInvestedAmount.setText("");
        }
        // The listener is set on every bind, so a recycled row opens the model now at this
        // position rather than the one it showed before.
        bidListViewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows bound to a null model do nothing when tapped.
                if (model == null) {
                    return;
                }
                Intent intent = new Intent(context, SmartInvestedDetailActivity.class);
                intent.putExtra("tid", model.getTid());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class BidListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_title)
        TextView tvProductTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_invested_amount)
        TextView tvInvestedAmount;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        BidListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
