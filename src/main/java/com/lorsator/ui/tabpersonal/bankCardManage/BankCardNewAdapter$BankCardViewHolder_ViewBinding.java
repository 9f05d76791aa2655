/*
 * Fills the six view fields of BankCardNewAdapter.BankCardViewHolder from an inflated item layout
 * and clears them again on unbind. Each lookup throws if its id is absent from source or the view
 * has another type, so the item layout must contain all six ids. unbind can be called only once; a
 * second call throws because target is already null.
 */
package com.lorsator.ui.tabpersonal.bankCardManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class BankCardNewAdapter$BankCardViewHolder_ViewBinding implements Unbinder {
  private BankCardNewAdapter.BankCardViewHolder target;

  public BankCardNewAdapter$BankCardViewHolder_ViewBinding(BankCardNewAdapter.BankCardViewHolder target,
      View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    // The field tvCarHolder is bound from id tv_cardholder; the names differ, so a rename must
    // keep the field, the id and the message text in step.
    target.tvCarHolder = Utils.findRequiredViewAsType(source, R.id.tv_cardholder, "field 'tvCarHolder'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
  }

  @Override
  public void unbind() {
    BankCardNewAdapter.BankCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.ivLogo = null;
    target.tvBankName = null;
    target.tvBankCard = null;
    target.tvCarHolder = null;
    target.tvMobile = null;
  }
}
