/*
 * Supplies ListView rows for a bank-card picker. Each row shows the bank logo and name, the last
 * four card digits, limit text chosen by limitType, a check mark on the selected card, and two
 * status icons. setData replaces the list and the selection together and then refreshes the list.
 * getView recycles rows by keeping a ViewHolder in each row's tag.
 */
package com.lorsator.ui.common.bankcard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.model.BankCardInfoModel;

import java.util.List;

public class ChooseBankCardAdapter extends BaseAdapter {
    private Context context;
    private List<BankCardInfoModel> bankCards;
    private BankCardInfoModel selectedCard;
    /**
     * 0 shows the card's limitinfo text unchanged; 1 shows the formatted limit with a label and
     * unit; any other value sets no limit text at all.
     */
    private int limitType;

    public ChooseBankCardAdapter(Context context, int limitType) {
        this.context = context;
        this.limitType = limitType;
    }

    public void setData(List<BankCardInfoModel> bankCards, BankCardInfoModel selectedCard) {
        this.bankCards = bankCards;
        this.selectedCard = selectedCard;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn before setData is called.
        return bankCards == null ? 0 : bankCards.size();
    }

    @Override
    public BankCardInfoModel getItem(int position) {
        return bankCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_bank_card_choose_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        BankCardInfoModel item = getItem(position);

        // 银行LOGO
        holder.ivLogo.setImageResource(UiUtils.getBankIconId(context, item.getCode()));
        // 银行名称
        holder.tvBankName.setText(item.getBank());
        // 银行卡后四位
        String card = item.getCard();
        // card must have at least four characters. For example, "12345678" has length 8, so this
        // takes indexes 4 to 8 and shows "尾号5678".
        String fourLast = "尾号" + card.substring(card.length() - 4, card.length());
        holder.tvBankCard.setText(fourLast);
        // 显示限额信息
        if (limitType == 0) {
            holder.tvLimitinfo.setText(item.getLimitinfo());
        } else if (limitType == 1) {
            holder.tvLimitinfo.setText("该卡提现额度：" + CommonUtils.formatMoneyTwoDecimals(item.getLimit()) + " 元");
        }
        // 显示选中状态
        if (TextUtils.equals(selectedCard.getId(), item.getId())) {
            holder.ivDefault.setImageResource(R.drawable.ic_checked);
        } else {
            // Resource 0 clears the image, so a recycled row doesn't keep an old check mark.
            holder.ivDefault.setImageResource(0);
        }
        // 显示认证状态
        if (TextUtils.equals(item.getStatus(), "21")) {
            holder.ivCertification.setVisibility(View.VISIBLE);
        } else {
            holder.ivCertification.setVisibility(View.GONE);
        }
        // 显示绑定状态
        if (TextUtils.equals(item.getStatus(), "22")) {
            holder.ivBound.setVisibility(View.VISIBLE);
        } else {
            holder.ivBound.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.iv_certification)
        ImageView ivCertification;
        @BindView(R.id.iv_bound)
        ImageView ivBound;
        @BindView(R.id.tv_bank_card)
        TextView tvBankCard;
        @BindView(R.id.iv_default)
        ImageView ivDefault;
        @BindView(R.id.tv_limitinfo)
        TextView tvLimitinfo;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
