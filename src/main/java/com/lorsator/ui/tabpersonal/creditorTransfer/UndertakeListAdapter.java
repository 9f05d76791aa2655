/*
 * Lists UndertakeModel rows in a RecyclerView and opens UndertakeDetailsActivity for a tapped row.
 * setItems replaces the backing list and addItems appends to it, each followed by
 * notifyDataSetChanged. onBindViewHolder formats one model into the holder's views, whose fields
 * ButterKnife fills when each holder is built.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.UndertakeModel;
import com.lorsator.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class UndertakeListAdapter extends RecyclerView.Adapter<UndertakeListAdapter.UndertakeViewHolder> {

    private Context context;
    private List<UndertakeModel> items;

    public UndertakeListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, not a copy, so later addItems calls append to the caller's
     * list. A null list shows no rows.
     */
    public void setItems(List<UndertakeModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<UndertakeModel> items) {
        // Recreates the list when setItems was given null, so appending after a null set still
        // works.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public UndertakeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.rv_undertake_list_item, parent, false);

        return new UndertakeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UndertakeViewHolder holder, int position) {
        final UndertakeModel model = items.get(position);
        Drawable iconBaoquan = context.getResources().getDrawable(R.drawable.ic_baoquan);
        // setCompoundDrawables draws only drawables that have bounds set, so the icon is given its
        // own minimum size here.
        iconBaoquan.setBounds(0, 0, iconBaoquan.getMinimumWidth(), iconBaoquan.getMinimumHeight());
        // The icon appears at the title's end only when getAncun_no() is non-empty. The empty
        // branch clears any icon left over from a recycled row.
        if (TextUtils.isEmpty(model.getAncun_no())){
            holder.tvLoanTitle.setCompoundDrawables(null, null, null, null);
        }else
            holder.tvLoanTitle.setCompoundDrawables(null, null, iconBaoquan, null);

        holder.tvApr.setText(model.getApr() + "%");
        holder.tvRemainDeadline.setText(model.getDeadline_str());

        // The values "0" and "0.0" hide the discount label. Any other value, such as "5", shows it
        // with the prefix and a percent sign, giving "折价5%".
        if (model.getDiscount().equals("0") || model.getDiscount().equals("0.0")) {
            holder.tvDiscount.setVisibility(View.GONE);
        } else {
            holder.tvDiscount.setText("折价" + model.getDiscount() + "%");
            holder.tvDiscount.setVisibility(View.VISIBLE);
        }

        holder.tvLoanTitle.setText(model.getTitle());
        holder.tvUndertakeDate.setText(model.getTakerdate());
        // Principal and price go through CommonUtils.formatMoneyTwoDecimals before the unit suffix
        // is appended.
        holder.tvUndertakePrincipal.setText(CommonUtils.formatMoneyTwoDecimals(model.getMoney()) + "元");
        holder.tvUndertakePrice.setText(CommonUtils.formatMoneyTwoDecimals(model.getPay()) + "元");

        // A new listener is set on each bind so that a recycled row opens the model it now shows.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UndertakeDetailsActivity.class);
                // The model is passed under the key "model", which requires UndertakeModel to be
                // Serializable or Parcelable.
                intent.putExtra("model", model);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to setItems.
        return items == null ? 0 : items.size();
    }

    static class UndertakeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_content)
        RelativeLayout llContent;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_loan_title)
        TextView tvLoanTitle;
        @BindView(R.id.tv_undertake_principal)
        TextView tvUndertakePrincipal;
        @BindView(R.id.tv_apr)
        TextView tvApr;
        @BindView(R.id.tv_undertake_price)
        TextView tvUndertakePrice;
        @BindView(R.id.tv_remain_deadline)
        TextView tvRemainDeadline;
        @BindView(R.id.tv_undertake_date)
        TextView tvUndertakeDate;

        UndertakeViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through
            // UndertakeListAdapter$UndertakeViewHolder_ViewBinding, so they are set before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
