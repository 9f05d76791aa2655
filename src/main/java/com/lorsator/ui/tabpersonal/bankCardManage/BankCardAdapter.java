/*
 * Feeds a list of BankCardInfoModel items to a ListView, one inflated row per card. setCards swaps
 * the backing list and triggers a refresh. getView reuses rows through a ViewHolder kept in the
 * view's tag, then fills in the logo, bank name, card number, default label and two status icons.
 * getItemViewType sorts cards into three kinds, which the owning screen uses to choose each row's
 * swipe actions.
 */
package com.lorsator.ui.tabpersonal.bankCardManage;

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
import com.lorsator.util.UiUtils;
import com.lorsator.model.BankCardInfoModel;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {

  private List<BankCardInfoModel> cards;

  private Context context;

  public BankCardAdapter(Context context) {
    this.context = context;
  }

  public void setCards(List<BankCardInfoModel> cards) {
    this.cards = cards;
    notifyDataSetChanged();
  }

  @Override public int getViewTypeCount() {
    return 3;
  }

  /**
   * The default flag "1" is checked before status. A card with isdef "1" and status "22" is type
   * 0, a non-default card with status "22" is type 1, and everything else, such as status "21", is
   * type 2. Every value returned must stay below getViewTypeCount().
   */
  @Override public int getItemViewType(int position) {
    BankCardInfoModel model = cards.get(position);
    if (TextUtils.equals(model.getIsdef(), "1")) {
      return 0;
    } else if (TextUtils.equals(model.getStatus(), "22")) {
      return 1;
    } else {
      return 2;
    }
  }

  @Override public int getCount() {
    // The list is null until setCards is called, so the adapter reports zero rows and no accessor
    // that indexes cards is reached.
    return cards == null ? 0 : cards.size();
  }

  @Override public Object getItem(int position) {
    return getCardInfo(position);
  }

  public BankCardInfoModel getCardInfo(int position) {
    return cards.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.lv_bank_card_manage_item, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    BankCardInfoModel model = getCardInfo(position);
    holder.ivLogo.setImageResource(UiUtils.getBankIconId(context, model.getCode()));
    holder.tvBankName.setText(model.getBank());
    holder.tvBankCard.setText(model.getCard());
    // Each branch below writes both states, so a recycled row never keeps the label or icons of
    // the card it showed before.
    if (TextUtils.equals(model.getIsdef(), "1")) {
      holder.tvDefault.setText("默认");
    } else {
      holder.tvDefault.setText("");
    }
    if (TextUtils.equals(model.getStatus(), "21")) {
      holder.ivCertification.setVisibility(View.VISIBLE);
    } else {
      holder.ivCertification.setVisibility(View.GONE);
    }
    if (TextUtils.equals(model.getStatus(), "22")) {
      holder.ivBound.setVisibility(View.VISIBLE);
    } else {
      holder.ivBound.setVisibility(View.GONE);
    }
    return convertView;
  }

  static class ViewHolder {
    @BindView(R.id.iv_logo) ImageView ivLogo;
    @BindView(R.id.tv_bank_name) TextView tvBankName;
    @BindView(R.id.iv_certification) ImageView ivCertification;
    @BindView(R.id.iv_bound) ImageView ivBound;
    @BindView(R.id.tv_bank_card) TextView tvBankCard;
    @BindView(R.id.tv_default) TextView tvDefault;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
