/*
 * Feeds a RecyclerView one row per card in the list given at construction, each showing the bank's
 * logo and name. Clicks on a row's content area go to the OnBankCardClickListener, if one is set,
 * with that row's card. The list is kept by reference and is never replaced here, so changes the
 * caller makes to it show up on the next bind.
 */
package com.lorsator.ui.common.bankcard;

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
import com.lorsator.util.UiUtils;
import com.lorsator.model.BankCardInfoModel;

import java.util.List;

/**
 * 银行卡列表，为RecyclerView
 */

public class ChooseBankCardNewAdapter extends RecyclerView.Adapter<ChooseBankCardNewAdapter.BankCardViewHolder> {
    /**
     * Receives the card of the row that was tapped.
     */
    public interface OnBankCardClickListener {
        void onItemClick(BankCardInfoModel bankCard);
    }

    private List<BankCardInfoModel> bankCards;
    private Context context;
    public OnBankCardClickListener listener;

    public ChooseBankCardNewAdapter(Context context, List<BankCardInfoModel> bankCards) {
        this.context = context;
        this.bankCards = bankCards;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return bankCards == null ? 0 : bankCards.size();
    }

    @Override
    public BankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.lv_bank_card_choose_item_new, parent, false);
        BankCardViewHolder holder = new BankCardViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChooseBankCardNewAdapter.BankCardViewHolder holder, int position) {
        final BankCardInfoModel bankCard = bankCards.get(position);

        // 银行LOGO和名称
        holder.ivLogo.setImageResource(UiUtils.getBankIconId(context, bankCard.getCode()));
        holder.tvBankName.setText(bankCard.getName());

        // A new click listener is set on every bind so that the captured card matches the position
        // just bound. The listener field is read at click time, so setListener may be called after
        // rows are bound.
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通知监听器
                if (listener != null) {
                    listener.onItemClick(bankCard);
                }
            }
        });

    }

    public void setListener(OnBankCardClickListener lis) {
        this.listener = lis;
    }

    static class BankCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;

        BankCardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
