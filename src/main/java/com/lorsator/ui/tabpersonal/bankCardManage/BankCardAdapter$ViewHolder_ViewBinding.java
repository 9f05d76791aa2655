/*
 * Binds the six views of one bank-card list row into a BankCardAdapter.ViewHolder and clears them
 * again. The constructor looks up each view by id in the row's root view and casts it to the
 * field's type. unbind nulls every field so the holder stops referencing the row.
 */
package com.lorsator.ui.tabpersonal.bankCardManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class BankCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankCardAdapter.ViewHolder target;

  public BankCardAdapter$ViewHolder_ViewBinding(BankCardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.ivCertification =
        Utils.findRequiredViewAsType(source, R.id.iv_certification, "field 'ivCertification'", ImageView.class);
    target.ivBound = Utils.findRequiredViewAsType(source, R.id.iv_bound, "field 'ivBound'", ImageView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
  }

  @Override
  public void unbind() {
    BankCardAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvBankName = null;
    target.ivCertification = null;
    target.ivBound = null;
    target.tvBankCard = null;
    target.tvDefault = null;
  }
}
