/*
 * The constructor finds five views in source by ID and writes them into the activity's fields.
 * create_gesture_reset is looked up once and used both as a field and as the tap source for
 * onViewClicked. unbind undoes this in reverse: it clears this.target first, so a second call
 * throws, then nulls the five fields and detaches the reset listener.
 */
package com.lorsator.ui.tabpersonal.settings.getsturePwd;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.gestureLock.LockPatternView;

/**
 * Fills the activity's bound views and routes taps on the reset link to onViewClicked.
 */
public class CreateGesturePasswordActivity_ViewBinding implements Unbinder {
  private CreateGesturePasswordActivity target;

  /**
   * This reference is held only so that unbind can remove the click listener it set here.
   */
  private View viewCreateGestureReset;

  public CreateGesturePasswordActivity_ViewBinding(final CreateGesturePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.createGestureText = Utils.findRequiredViewAsType(source, R.id.create_gesture_text, "field 'createGestureText'", TextView.class);
    // LockPatternView is checked like the platform views, so a layout that uses another class
    // under this ID fails here.
    target.createGestureLockPatternView = Utils.findRequiredViewAsType(source, R.id.create_gesture_lockPatternView, "field 'createGestureLockPatternView'", LockPatternView.class);
    // The description names both the field and the method, so a missing view is reported for both
    // uses.
    view = Utils.findRequiredView(source, R.id.create_gesture_reset, "field 'createGestureReset' and method 'onViewClicked'");
    target.createGestureReset = Utils.castView(view, R.id.create_gesture_reset, "field 'createGestureReset'", TextView.class);
    viewCreateGestureReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener calls the final constructor parameter, not this.target, so taps still reach
        // the activity after this.target is nulled, until the listener is removed below.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateGesturePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.createGestureText = null;
    target.createGestureLockPatternView = null;
    target.createGestureReset = null;

    // Detaching the listener ends the view's reference to the activity held through the captured
    // target.
    viewCreateGestureReset.setOnClickListener(null);
    viewCreateGestureReset = null;
  }
}
