/*
 * Shows one income row per TotalIncomeModel, giving its date and its amount formatted to two
 * decimals with a currency suffix. setItems replaces the list for a first page and appendItems
 * adds later pages. Both redraw the whole list.
 */
package com.lorsator.ui.tabpersonal.asset.totalIncome;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.TotalIncomeModel;
import com.lorsator.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TotalIncomeListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TotalIncomeModel> items;

    public TotalIncomeListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setItems(List<TotalIncomeModel> data) {
        // Keeps the caller's list object itself, so later appendItems calls add to that same list.
        items = data;
        notifyDataSetChanged();
    }

    /**
     * Requires a non-null current list; the constructor's empty ArrayList serves until setItems
     * replaces it.
     */
    public void appendItems(List<TotalIncomeModel> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row is cast to TotalIncomeViewHolder, since createItemViewHolder builds only that
        // type.
        bindViewHolder((TotalIncomeViewHolder) holder, position);
    }

    public TotalIncomeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_total_income_list_item, parent, false);
        return new TotalIncomeViewHolder(view);
    }


    public void bindViewHolder(TotalIncomeViewHolder holder, int position) {
        TotalIncomeModel item = items.get(position);
        holder.tvDate.setText(item.getDatetime());
        holder.tvIncome.setText(CommonUtils.formatMoneyTwoDecimals(item.getMoney()) + "元");
    }

    @Override
    public int getItemCount() {
        // A null list passed to setItems counts as zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    static class TotalIncomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_income)
        TextView tvIncome;

        TotalIncomeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
