/*
 * Binds PersonalCenterDepActivity's fields to views found in a layout and wires its clickable
 * rows. The constructor looks up every view by id under source, fails at once if one is absent or
 * of the wrong type, stores it in the matching target field, and gives eight of them a debounced
 * listener that calls target.onClick. unbind reverses this once: it nulls the target's fields and
 * detaches those listeners, and a second call throws. The private view fields exist only so unbind
 * can reach the views that carry listeners.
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

public class PersonalCenterDepActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent and makes a repeat unbind throw.
   */
  private PersonalCenterDepActivity target;

  /**
   * Each view* field keeps a clickable view whose listener captures target, so unbind can remove
   * that listener even after target's own field has been nulled.
   */
  private View viewRlAccoutSafe;

  private View viewRlSafeSetting;

  private View viewRlBankcardsManage;

  private View viewRlRealnameAuthentication;

  private View viewRlEmailAuthentication;

  private View viewRlModifyGesture;

  private View viewBtnLogout;

  private View viewRlRiskAssessment;

  /**
   * Each lookup is independent of the others, so their order only decides which missing or
   * mistyped view is reported first.
   */
  public PersonalCenterDepActivity_ViewBinding(final PersonalCenterDepActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view is of another class, so a layout change fails here instead of as a later
    // null.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'ivArrow1'", ImageView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // Clickable views are found untyped first so the same View can be cast into the field and also
    // receive the listener; the description names the onClick method for the error text.
    view = Utils.findRequiredView(source, R.id.rl_accout_safe, "field 'rlAccoutSafe' and method 'onClick'");
    target.rlAccoutSafe = Utils.castView(view, R.id.rl_accout_safe, "field 'rlAccoutSafe'", RelativeLayout.class);
    viewRlAccoutSafe = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap yields one onClick; every row funnels into the single
    // target.onClick, which must branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safe_setting, "field 'rlSafeSetting' and method 'onClick'");
    target.rlSafeSetting = Utils.castView(view, R.id.rl_safe_setting, "field 'rlSafeSetting'", RelativeLayout.class);
    viewRlSafeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bankcards_manage, "field 'rlBankcardsManage' and method 'onClick'");
    target.rlBankcardsManage = Utils.castView(view, R.id.rl_bankcards_manage, "field 'rlBankcardsManage'", RelativeLayout.class);
    viewRlBankcardsManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow2, "field 'ivArrow2'", ImageView.class);
    target.tvRealnameStatus = Utils.findRequiredViewAsType(source, R.id.tv_realname_status, "field 'tvRealnameStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_realname_authentication, "field 'rlRealnameAuthentication' and method 'onClick'");
    target.rlRealnameAuthentication = Utils.castView(view, R.id.rl_realname_authentication, "field 'rlRealnameAuthentication'", RelativeLayout.class);
    viewRlRealnameAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow3, "field 'ivArrow3'", ImageView.class);
    target.tvEmailStatus = Utils.findRequiredViewAsType(source, R.id.tv_email_status, "field 'tvEmailStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_email_authentication, "field 'rlEmailAuthentication' and method 'onClick'");
    target.rlEmailAuthentication = Utils.castView(view, R.id.rl_email_authentication, "field 'rlEmailAuthentication'", RelativeLayout.class);
    viewRlEmailAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The gesture and fingerprint switches and their container rows get no listener here; they are
    // only bound to fields.
    target.switchGesture = Utils.findRequiredViewAsType(source, R.id.switch_gesture, "field 'switchGesture'", SwitchView.class);
    target.rlGesturePassword = Utils.findRequiredViewAsType(source, R.id.rl_gesture_password, "field 'rlGesturePassword'", RelativeLayout.class);
    target.ivShowGestureTrack = Utils.findRequiredViewAsType(source, R.id.iv_show_gesture_track, "field 'ivShowGestureTrack'", ImageView.class);
    target.switchTrack = Utils.findRequiredViewAsType(source, R.id.switch_track, "field 'switchTrack'", SwitchView.class);
    target.ivModifyGesture = Utils.findRequiredViewAsType(source, R.id.iv_modify_gesture, "field 'ivModifyGesture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_modify_gesture, "field 'rlModifyGesture' and method 'onClick'");
    target.rlModifyGesture = Utils.castView(view, R.id.rl_modify_gesture, "field 'rlModifyGesture'", RelativeLayout.class);
    viewRlModifyGesture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llGestureTrack = Utils.findRequiredViewAsType(source, R.id.ll_gesture_track, "field 'llGestureTrack'", LinearLayout.class);
    target.switchFingerprint = Utils.findRequiredViewAsType(source, R.id.switch_fingerprint, "field 'switchFingerprint'", SwitchView.class);
    target.rlFingerprintUnlock = Utils.findRequiredViewAsType(source, R.id.rl_fingerprint_unlock, "field 'rlFingerprintUnlock'", RelativeLayout.class);
    // The logout button goes through the same target.onClick as the settings rows.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_risk_assessment, "field 'rlRiskAssessment' and method 'onClick'");
    target.rlRiskAssessment = Utils.castView(view, R.id.rl_risk_assessment, "field 'rlRiskAssessment'", RelativeLayout.class);
    viewRlRiskAssessment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field and id names differ here (tvLoginLocator against login_locator), so renaming either
    // must update this lookup.
    target.tvLoginLocator = Utils.findRequiredViewAsType(source, R.id.login_locator, "field 'tvLoginLocator'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the target's fields are nulled.
    PersonalCenterDepActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit null pointers on the already
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views even while the activity
    // object lives on.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivArrow1 = null;
    target.tvMobile = null;
    target.rlAccoutSafe = null;
    target.rlSafeSetting = null;
    target.rlBankcardsManage = null;
    target.ivArrow2 = null;
    target.tvRealnameStatus = null;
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
    target.tvLoginLocator = null;

    // Each listener holds target through its anonymous class, so removing it breaks the
    // view-to-activity reference; views without listeners need no such step.
    viewRlAccoutSafe.setOnClickListener(null);
    viewRlAccoutSafe = null;
    viewRlSafeSetting.setOnClickListener(null);
    viewRlSafeSetting = null;
    viewRlBankcardsManage.setOnClickListener(null);
    viewRlBankcardsManage = null;
    viewRlRealnameAuthentication.setOnClickListener(null);
    viewRlRealnameAuthentication = null;
    viewRlEmailAuthentication.setOnClickListener(null);
    viewRlEmailAuthentication = null;
    viewRlModifyGesture.setOnClickListener(null);
    viewRlModifyGesture = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewRlRiskAssessment.setOnClickListener(null);
    viewRlRiskAssessment = null;
  }
}
