/*
 * The constructor looks up four views by ID in source and stores them in the target's fields. It
 * keeps the next button so that unbind can later detach the listener it set. unbind nulls every
 * field and may run only once.
 */
package com.lorsator.ui.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

/**
 * Connects AuthActivity's annotated fields and its onClick handler to views in the inflated
 * layout.
 */
public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  /**
   * This reference lets unbind remove the listener from the same view it was attached to.
   */
  private View viewBtnNext;

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the ID is absent or the view has another type. The quoted
    // text names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // btn_next is looked up once and then cast, because the same view serves both as the field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // The debouncing listener suppresses rapid repeated taps on the next button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etPhone = null;
    target.btnNext = null;

    // Removing the listener drops the view's hold on the activity, which the listener keeps
    // through the captured target.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
