/*
 * Shows a list of BankCardInfoModel entries in a RecyclerView, one lv_bank_card_manage_item_new
 * row per card. setModels replaces the list and redraws every row. onCreateViewHolder and
 * onBindViewHolder hand off to inflateViewHolder and bindItem. Each row shows the bank's icon and
 * name, a masked card number, a masked cardholder name and a masked reserved phone number.
 */
package com.lorsator.ui.tabpersonal.bankCardManage;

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
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.BankCardInfoModel;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.UiUtils;

import java.util.List;

public class BankCardNewAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until setModels is called; getItemCount then reports 0, so bindItem is never reached
     * with a null list.
     */
    private List<BankCardInfoModel> models;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BankCardViewHolder.
        bindItem((BankCardViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public BankCardNewAdapter(Context context) {
        this.context = context;
    }

    public void setModels(List<BankCardInfoModel> models){
        // The caller's list is stored as given, so a later change to it without another notify
        // call leaves the rows out of date.
        this.models = models;
        notifyDataSetChanged();
    }

    public BankCardViewHolder inflateViewHolder(ViewGroup parent,int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.lv_bank_card_manage_item_new,parent,false);
        return new BankCardViewHolder(view);
    }

    public void bindItem(BankCardViewHolder holder,int poistion){
        BankCardInfoModel model = models.get(poistion);
        // The icon is looked up from the model's code, not from the bank name shown beside it.
        holder.ivLogo.setImageResource(UiUtils.getBankIconId(context,model.getCode()));
        holder.tvBankName.setText(model.getBank());
        holder.tvBankCard.setText(CommonUtils.maskBankCard(model.getCard()));
        // The cardholder comes from UserPrefs rather than the model, so every row shows the same
        // masked real name.
        holder.tvCarHolder.setText("持卡人："+CommonUtils.maskName(UserPrefs.getInstance().getRealname()));
        holder.tvMobile.setText("预留手机号："+CommonUtils.maskPhone(model.getMobile()));
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 :models.size();
    }

    static class BankCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.tv_bank_card)
        TextView tvBankCard;
        @BindView(R.id.tv_cardholder)
        TextView tvCarHolder;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;

        BankCardViewHolder(View view) {
            super(view);
            // Binding here fills the annotated fields once per holder, and RecyclerView then
            // reuses that holder for many positions.
            ButterKnife.bind(this, view);
        }
    }
}
