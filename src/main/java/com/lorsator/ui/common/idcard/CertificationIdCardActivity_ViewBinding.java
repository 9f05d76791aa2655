/*
 * Wires CertificationIdCardActivity's toolbar, two text fields and submit button to views under
 * the given root, and sends submit clicks to onViewClicked. A missing id or a wrong view type
 * fails at construction. unbind clears every field and the click listener, and may run only once.
 */
package com.lorsator.ui.common.idcard;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class CertificationIdCardActivity_ViewBinding implements Unbinder {
  private CertificationIdCardActivity target;

  private View submitView;

  public CertificationIdCardActivity_ViewBinding(final CertificationIdCardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The button view is kept so unbind can detach its listener after the activity's field is
    // nulled.
    submitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap sends one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CertificationIdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.etIdcard = null;
    target.btnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
