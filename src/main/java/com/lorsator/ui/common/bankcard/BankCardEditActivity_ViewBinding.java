/*
 * Binds the bank card edit screen's views into the target activity's fields, and routes clicks on
 * seven of those views to its onViewClicked(View). The constructor looks up each view in source by
 * id and casts it to the field's type. It also keeps the clickable views in this object's own
 * fields. unbind() reverses all of this using those stored references, so it must come after a
 * successful constructor and may run only once.
 */
package com.lorsator.ui.common.bankcard;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.BandCardEditText;

public class BankCardEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private BankCardEditActivity target;

  /**
   * Kept, like the other view fields below, only so unbind() can detach the click listener without
   * going through the target.
   */
  private View viewRlBank;

  private View viewRlCity;

  private View viewRlProvince;

  private View viewBtnSubmit;

  private View viewEtBankBranchName;

  private View viewTvVoiceCode;

  private View viewBtnAuthCode;

  /**
   * Each lookup goes through Utils, which fails with the given description if the id is absent
   * from source or the view has the wrong type. A layout missing any of these ids therefore stops
   * binding at that point.
   */
  public BankCardEditActivity_ViewBinding(final BankCardEditActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    // The view is fetched once and then cast, because the same instance is needed both for the
    // field and for the listener below.
    view = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
    target.rlBank = Utils.castView(view, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    viewRlBank = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until
    // the main thread re-enables it. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share one handler, so onViewClicked must tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_province, "field 'rlProvince' and method 'onViewClicked'");
    target.rlProvince = Utils.castView(view, R.id.rl_province, "field 'rlProvince'", RelativeLayout.class);
    viewRlProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_city, "field 'rlCity' and method 'onViewClicked'");
    target.rlCity = Utils.castView(view, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    viewRlCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // An EditText here gets a click listener too, so a tap on the branch name field is also
    // reported to onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_bank_branch_name, "field 'etBankBranchName' and method 'onViewClicked'");
    target.etBankBranchName = Utils.castView(view, R.id.et_bank_branch_name, "field 'etBankBranchName'", EditText.class);
    viewEtBankBranchName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", BandCardEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_auth_code, "field 'btnAuthCode' and method 'onViewClicked'");
    target.btnAuthCode = Utils.castView(view, R.id.btn_auth_code, "field 'btnAuthCode'", Button.class);
    viewBtnAuthCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSmsSuccessTip = Utils.findRequiredViewAsType(source, R.id.tv_sms_success_tip, "field 'tvSmsSuccessTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_voice_code, "field 'tvVoiceCode' and method 'onViewClicked'");
    target.tvVoiceCode = Utils.castView(view, R.id.tv_voice_code, "field 'tvVoiceCode'", TextView.class);
    viewTvVoiceCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardEditActivity target = this.target;
    // A second unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so after this method this object holds nothing of the
    // activity.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvBank = null;
    target.rlBank = null;
    target.tvProvince = null;
    target.rlProvince = null;
    target.tvCity = null;
    target.rlCity = null;
    target.etBankBranchName = null;
    target.etBankCard = null;
    target.etPhone = null;
    target.etAuthCode = null;
    target.btnAuthCode = null;
    target.tvSmsSuccessTip = null;
    target.tvVoiceCode = null;
    target.btnSubmit = null;

    // Each anonymous listener captures the target activity, so the listeners are removed here;
    // leaving them set would keep the activity reachable from the views.
    viewRlBank.setOnClickListener(null);
    viewRlBank = null;
    viewRlProvince.setOnClickListener(null);
    viewRlProvince = null;
    viewRlCity.setOnClickListener(null);
    viewRlCity = null;
    viewEtBankBranchName.setOnClickListener(null);
    viewEtBankBranchName = null;
    viewBtnAuthCode.setOnClickListener(null);
    viewBtnAuthCode = null;
    viewTvVoiceCode.setOnClickListener(null);
    viewTvVoiceCode = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
