/*
 * Connects UnlockByGestureActivity to its layout: each annotated field receives the view with the
 * matching id, checked against the field's type. The forget and other-account views route clicks
 * to onViewClicked through debouncing listeners. unbind nulls the fields and detaches those
 * listeners, and it may run only once.
 */
package com.lorsator.ui.tabpersonal.settings.getsturePwd;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.gestureLock.LockPatternView;

public class UnlockByGestureActivity_ViewBinding implements Unbinder {
  private UnlockByGestureActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields are already cleared.
   */
  private View viewUnlockForget;

  private View viewUnlockOtherAccount;

  public UnlockByGestureActivity_ViewBinding(final UnlockByGestureActivity target, View source) {
    this.target = target;

    View view;
    target.unlockPhoneNum = Utils.findRequiredViewAsType(source, R.id.unlock_phone_num, "field 'unlockPhoneNum'", TextView.class);
    target.unlockText = Utils.findRequiredViewAsType(source, R.id.unlock_text, "field 'unlockText'", TextView.class);
    target.unlockFailTips = Utils.findRequiredViewAsType(source, R.id.unlock_fail_tips, "field 'unlockFailTips'", TextView.class);
    target.unlockLockPatternView = Utils.findRequiredViewAsType(source, R.id.unlock_lockPatternView, "field 'unlockLockPatternView'", LockPatternView.class);
    // The raw view is fetched first because it is needed both for the cast into the field and for
    // attaching the click listener.
    view = Utils.findRequiredView(source, R.id.unlock_forget, "field 'unlockForget' and method 'onViewClicked'");
    target.unlockForget = Utils.castView(view, R.id.unlock_forget, "field 'unlockForget'", TextView.class);
    viewUnlockForget = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a fast double tap does not
    // open two dialogs or two login screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlock_other_account, "field 'unlockOtherAccount' and method 'onViewClicked'");
    target.unlockOtherAccount = Utils.castView(view, R.id.unlock_other_account, "field 'unlockOtherAccount'", TextView.class);
    viewUnlockOtherAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.unlockBottomLayout = Utils.findRequiredViewAsType(source, R.id.unlock_bottom_layout, "field 'unlockBottomLayout'", LinearLayout.class);
    target.unlockRoot = Utils.findRequiredViewAsType(source, R.id.unlock_root, "field 'unlockRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnlockByGestureActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unlockPhoneNum = null;
    target.unlockText = null;
    target.unlockFailTips = null;
    target.unlockLockPatternView = null;
    target.unlockForget = null;
    target.unlockOtherAccount = null;
    target.unlockBottomLayout = null;
    target.unlockRoot = null;

    // Listeners are detached so the views no longer hold a reference to the activity through the
    // anonymous listeners.
    viewUnlockForget.setOnClickListener(null);
    viewUnlockForget = null;
    viewUnlockOtherAccount.setOnClickListener(null);
    viewUnlockOtherAccount = null;
  }
}
