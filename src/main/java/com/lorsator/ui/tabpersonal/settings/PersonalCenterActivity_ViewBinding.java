/*
 * Binds the personal-center screen's views from a root view into fields of a
 * PersonalCenterActivity and routes clicks on seven of them to that activity's single
 * onViewClicked handler. The constructor does all lookups, casts and listener wiring in one pass
 * over the source view. unbind reverses it by nulling every bound field and detaching each
 * listener. The stored target doubles as the bound/unbound flag, so unbind works once per
 * constructed instance.
 */
package com.lorsator.ui.tabpersonal.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.SwitchView;

/**
 * Holds the activity plus one extra reference per clickable view, because only those need cleanup
 * beyond nulling the activity's fields.
 */
public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse a second call.
   */
  private PersonalCenterActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same pattern holds for
   * the six View fields below.
   */
  private View accountSafeView;

  private View bankcardsManageView;

  private View realnameAuthenticationView;

  private View emailAuthenticationView;

  private View modifyGestureView;

  private View logoutView;

  private View riskAssessmentView;

  /**
   * The source must contain every id looked up here: each required lookup throws if the id is
   * absent, and the typed variants also throw when the view is not of the requested class. Lookups
   * run in declaration order, so the first missing id stops binding with the rest of the fields
   * unset.
   */
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'ivArrow1'", ImageView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // Reused for each clickable view, since such a view is needed both as a typed field and as a
    // plain View to hold its listener.
    View view;
    // The descriptive string names both the field and the handler, so a lookup failure message
    // says which binding needed this id.
    view = Utils.findRequiredView(source, R.id.rl_account_safe, "field 'rlAccountSafe' and method 'onViewClicked'");
    target.rlAccountSafe = Utils.castView(view, R.id.rl_account_safe, "field 'rlAccountSafe'", RelativeLayout.class);
    accountSafeView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // on a row triggers onViewClicked only once. The handler receives the clicked view and must
    // tell the rows apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bankcards_manage, "field 'rlBankcardsManage' and method 'onViewClicked'");
    target.rlBankcardsManage = Utils.castView(view, R.id.rl_bankcards_manage, "field 'rlBankcardsManage'", RelativeLayout.class);
    bankcardsManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow2, "field 'ivArrow2'", ImageView.class);
    target.tvRealNameStatus = Utils.findRequiredViewAsType(source, R.id.tv_real_name_status, "field 'tvRealNameStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_realname_authentication, "field 'rlRealnameAuthentication' and method 'onViewClicked'");
    target.rlRealnameAuthentication = Utils.castView(view, R.id.rl_realname_authentication, "field 'rlRealnameAuthentication'", RelativeLayout.class);
    realnameAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow3, "field 'ivArrow3'", ImageView.class);
    target.tvEmailStatus = Utils.findRequiredViewAsType(source, R.id.tv_email_status, "field 'tvEmailStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_email_authentication, "field 'rlEmailAuthentication' and method 'onViewClicked'");
    target.rlEmailAuthentication = Utils.castView(view, R.id.rl_email_authentication, "field 'rlEmailAuthentication'", RelativeLayout.class);
    emailAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These switches and containers are bound as fields only; no click listener is attached to
    // them here.
    target.switchGesture = Utils.findRequiredViewAsType(source, R.id.switch_gesture, "field 'switchGesture'", SwitchView.class);
    target.rlGesturePassword = Utils.findRequiredViewAsType(source, R.id.rl_gesture_password, "field 'rlGesturePassword'", RelativeLayout.class);
    target.ivShowGestureTrack = Utils.findRequiredViewAsType(source, R.id.iv_show_gesture_track, "field 'ivShowGestureTrack'", ImageView.class);
    target.switchTrack = Utils.findRequiredViewAsType(source, R.id.switch_track, "field 'switchTrack'", SwitchView.class);
    target.ivModifyGesture = Utils.findRequiredViewAsType(source, R.id.iv_modify_gesture, "field 'ivModifyGesture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_modify_gesture, "field 'rlModifyGesture' and method 'onViewClicked'");
    target.rlModifyGesture = Utils.castView(view, R.id.rl_modify_gesture, "field 'rlModifyGesture'", RelativeLayout.class);
    modifyGestureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llGestureTrack = Utils.findRequiredViewAsType(source, R.id.ll_gesture_track, "field 'llGestureTrack'", LinearLayout.class);
    target.switchFingerprint = Utils.findRequiredViewAsType(source, R.id.switch_fingerprint, "field 'switchFingerprint'", SwitchView.class);
    target.rlFingerprintUnlock = Utils.findRequiredViewAsType(source, R.id.rl_fingerprint_unlock, "field 'rlFingerprintUnlock'", RelativeLayout.class);
    // Unlike the other clickable rows, this one is cast to Button, so the layout must declare it
    // as a Button or a subclass.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_risk_assessment, "field 'rlRiskAssessment' and method 'onViewClicked'");
    target.rlRiskAssessment = Utils.castView(view, R.id.rl_risk_assessment, "field 'rlRiskAssessment'", RelativeLayout.class);
    riskAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must follow the constructor and be called at most once; the field-nulling and listener removal
   * below assume binding fully succeeded.
   */
  @Override
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A second call finds target already null and fails with this exception instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 23 bound fields keeps the activity from holding views after the binding is
    // released.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivArrow1 = null;
    target.tvMobile = null;
    target.rlAccountSafe = null;
    target.rlBankcardsManage = null;
    target.ivArrow2 = null;
    target.tvRealNameStatus = null;
    target.rlRealnameAuthentication = null;
    target.ivArrow3 = null;
    target.tvEmailStatus = null;
    target.rlEmailAuthentication = null;
    target.switchGesture = null;
    target.rlGesturePassword = null;
    target.ivShowGestureTrack = null;
    target.switchTrack = null;
    target.ivModifyGesture = null;
    target.rlModifyGesture = null;
    target.llGestureTrack = null;
    target.switchFingerprint = null;
    target.rlFingerprintUnlock = null;
    target.btnLogout = null;
    target.rlRiskAssessment = null;

    // Each anonymous listener captured the activity passed to the constructor, so clearing it
    // detaches the view from the activity. The saved view reference is then dropped as well.
    accountSafeView.setOnClickListener(null);
    accountSafeView = null;
    bankcardsManageView.setOnClickListener(null);
    bankcardsManageView = null;
    realnameAuthenticationView.setOnClickListener(null);
    realnameAuthenticationView = null;
    emailAuthenticationView.setOnClickListener(null);
    emailAuthenticationView = null;
    modifyGestureView.setOnClickListener(null);
    modifyGestureView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    riskAssessmentView.setOnClickListener(null);
    riskAssessmentView = null;
  }
}
