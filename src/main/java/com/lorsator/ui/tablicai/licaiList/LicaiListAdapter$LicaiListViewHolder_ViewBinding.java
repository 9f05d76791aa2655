/*
 * Fills the view fields of a list row holder from a row view, and clears them again later. The
 * constructor looks up each required id in the source view, casts it to the field's type and keeps
 * the holder so that unbind can null the same fields. Unbind works once only.
 */
package com.lorsator.ui.tablicai.licaiList;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.ProgressWheel;

public class LicaiListAdapter$LicaiListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private LicaiListAdapter.LicaiListViewHolder target;

  public LicaiListAdapter$LicaiListViewHolder_ViewBinding(
      LicaiListAdapter.LicaiListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing from the source view or the
    // view has another type. The quoted text names the field in that message, so an incomplete row
    // layout fails here, when the holder is created, instead of later during binding.
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'tvOrientation'", TextView.class);
    target.tvIncrease = Utils.findRequiredViewAsType(source, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
    target.tvNewbie = Utils.findRequiredViewAsType(source, R.id.tv_newbie, "field 'tvNewbie'", TextView.class);
    target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvLimitTitle = Utils.findRequiredViewAsType(source, R.id.tv_limit_title, "field 'tvLimitTitle'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.tvInvestmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_investment_title, "field 'tvInvestmentTitle'", TextView.class);
    target.tvInvestment = Utils.findRequiredViewAsType(source, R.id.tv_investment, "field 'tvInvestment'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The view at this id is cast to the app's own ProgressWheel widget, so the layout must
    // declare that class there.
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    target.tvGuarantee1 = Utils.findRequiredViewAsType(source, R.id.tv_guarantee1, "field 'tvGuarantee1'", TextView.class);
    target.tvGuarantee2 = Utils.findRequiredViewAsType(source, R.id.tv_guarantee2, "field 'tvGuarantee2'", TextView.class);
    target.tvGuarantee3 = Utils.findRequiredViewAsType(source, R.id.tv_guarantee3, "field 'tvGuarantee3'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LicaiListAdapter.LicaiListViewHolder target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before the fields, so this binding no longer holds the
    // holder.
    this.target = null;

    // Nulling every field drops the holder's references to the row views. A holder used after this
    // gets null views.
    target.tvTransfer = null;
    target.tvTitle = null;
    target.tvOrientation = null;
    target.tvIncrease = null;
    target.tvNewbie = null;
    target.ivMark = null;
    target.tvIncome = null;
    target.tvLimitTitle = null;
    target.tvLimit = null;
    target.tvInvestmentTitle = null;
    target.tvInvestment = null;
    target.tvStatus = null;
    target.progressWheel = null;
    target.tvGuarantee1 = null;
    target.tvGuarantee2 = null;
    target.tvGuarantee3 = null;
    target.llContent = null;
  }
}
