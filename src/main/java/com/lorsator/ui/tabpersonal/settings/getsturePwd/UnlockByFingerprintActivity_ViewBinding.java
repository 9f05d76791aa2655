/*
 * Binds an UnlockByFingerprintActivity's four view fields from a source view and sends taps on two
 * of them to the activity's onViewClicked. unbind undoes the binding. The constructor resolves
 * each id, stores the result on the target, and keeps the two clickable views in its own fields so
 * that unbind can later remove their listeners. Only one unbind per binding is allowed; a second
 * call throws.
 */
package com.lorsator.ui.tabpersonal.settings.getsturePwd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

/**
 * Fills the activity's bound views and routes taps on the fingerprint icon and the password login
 * link to onViewClicked.
 */
public class UnlockByFingerprintActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private UnlockByFingerprintActivity target;

  /**
   * Kept here as well as on the target, so the listener can still be detached after the target's
   * fields are nulled.
   */
  private View viewFingerprintIcon;

  private View viewUnlockOtherAccount;

  public UnlockByFingerprintActivity_ViewBinding(final UnlockByFingerprintActivity target, View source) {
    this.target = target;

    View view;
    // Utils throws if the id is missing or the view has another type; the quoted text names the
    // field in that message.
    target.unlockPhoneNum = Utils.findRequiredViewAsType(source, R.id.unlock_phone_num, "field 'unlockPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fingerprint_icon, "field 'fingerprintIcon' and method 'onViewClicked'");
    target.fingerprintIcon = Utils.castView(view, R.id.fingerprint_icon, "field 'fingerprintIcon'", ImageView.class);
    viewFingerprintIcon = view;
    // The tapped view is passed on as v, so one onViewClicked serves both the icon and the link.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fingerprintTips = Utils.findRequiredViewAsType(source, R.id.fingerprint_tips, "field 'fingerprintTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unlock_other_account, "field 'unlockOtherAccount' and method 'onViewClicked'");
    target.unlockOtherAccount = Utils.castView(view, R.id.unlock_other_account, "field 'unlockOtherAccount'", TextView.class);
    viewUnlockOtherAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UnlockByFingerprintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the throw above.
    this.target = null;

    target.unlockPhoneNum = null;
    target.fingerprintIcon = null;
    target.fingerprintTips = null;
    target.unlockOtherAccount = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewFingerprintIcon.setOnClickListener(null);
    viewFingerprintIcon = null;
    viewUnlockOtherAccount.setOnClickListener(null);
    viewUnlockOtherAccount = null;
  }
}
