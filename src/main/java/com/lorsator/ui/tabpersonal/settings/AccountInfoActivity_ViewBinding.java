/*
 * Connects AccountInfoActivity's annotated fields to views in its layout and routes the two
 * clickable views to onViewClicked. The constructor looks up each id in the source view and stores
 * the result in the activity. unbind clears those fields and the click listeners, and can run only
 * once per binding object.
 */
package com.lorsator.ui.tabpersonal.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the activity. It is set to null there, which is how a second
   * call is detected.
   */
  private AccountInfoActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewOpenDepositAccount;

  private View viewDepositTips;

  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    // Reused for each view that also takes a click: it is looked up untyped, cast into the
    // activity field, and kept in a binding field.
    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has a different type;
    // the quoted description names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvRegisterId = Utils.findRequiredViewAsType(source, R.id.tv_register_id, "field 'tvRegisterId'", TextView.class);
    target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
    target.tvDepositStatus = Utils.findRequiredViewAsType(source, R.id.tv_deposit_status, "field 'tvDepositStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_deposit_account, "field 'btnOpenDepositAccount' and method 'onViewClicked'");
    target.btnOpenDepositAccount = Utils.castView(view, R.id.btn_open_deposit_account, "field 'btnOpenDepositAccount'", Button.class);
    viewOpenDepositAccount = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main looper has
    // run again, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvIdCardNum = Utils.findRequiredViewAsType(source, R.id.tv_id_card_num, "field 'tvIdCardNum'", TextView.class);
    target.tvBankElectronicAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_electronic_account, "field 'tvBankElectronicAccount'", TextView.class);
    // The tips text follows the same pattern: it is both a displayed field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_deposit_tips, "field 'tvDepositTips' and method 'onViewClicked'");
    target.tvDepositTips = Utils.castView(view, R.id.tv_deposit_tips, "field 'tvDepositTips'", TextView.class);
    viewDepositTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llUnopen = Utils.findRequiredViewAsType(source, R.id.ll_unopen, "field 'llUnopen'", LinearLayout.class);
    target.llOpened = Utils.findRequiredViewAsType(source, R.id.ll_opened, "field 'llOpened'", LinearLayout.class);
    target.tvOpenDate = Utils.findRequiredViewAsType(source, R.id.tv_open_date, "field 'tvOpenDate'", TextView.class);
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    target.llDepositTips = Utils.findRequiredViewAsType(source, R.id.ll_deposit_tips, "field 'llDepositTips'", LinearLayout.class);
    target.underLine = Utils.findRequiredView(source, R.id.under_line, "field 'underLine'");
    target.tvDepBankName = Utils.findRequiredViewAsType(source, R.id.tv_open_dep_bank_name, "field 'tvDepBankName'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A second call fails immediately instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; any later use of them
    // throws a NullPointerException.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvPhoneNumber = null;
    target.tvRegisterId = null;
    target.tvMemberLevel = null;
    target.tvDepositStatus = null;
    target.btnOpenDepositAccount = null;
    target.tvRealName = null;
    target.tvIdCardNum = null;
    target.tvBankElectronicAccount = null;
    target.tvDepositTips = null;
    target.llUnopen = null;
    target.llOpened = null;
    target.tvOpenDate = null;
    target.mvState = null;
    target.llDepositTips = null;
    target.underLine = null;
    target.tvDepBankName = null;

    // The listeners capture target, so they are detached from the kept views as well.
    viewOpenDepositAccount.setOnClickListener(null);
    viewOpenDepositAccount = null;
    viewDepositTips.setOnClickListener(null);
    viewDepositTips = null;
  }
}
