/*
 * Binds OpenAccountActivity's six annotated views from a source view and routes the close icon and
 * the open-account button to its onClick through debouncing listeners. unbind nulls every bound
 * field, detaches both listeners and clears the target, so it can run only once; a second call
 * throws IllegalStateException.
 */
package com.lorsator.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class OpenAccountActivity_ViewBinding implements Unbinder {
  private OpenAccountActivity target;

  /**
   * Held so unbind can clear the listeners it set on these two clickable views.
   */
  private View viewIvDelete;

  private View viewBtnOpenAccount;

  public OpenAccountActivity_ViewBinding(final OpenAccountActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views go through findRequiredView and then castView, so the same View can receive
    // the listener. A missing id or a wrong view type throws during binding, with the quoted field
    // description.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are fetched and type-checked in one step.
    target.llOpenAccount = Utils.findRequiredViewAsType(source, R.id.ll_open_account, "field 'llOpenAccount'", LinearLayout.class);
    target.tvSignContract = Utils.findRequiredViewAsType(source, R.id.tv_sign_contract, "field 'tvSignContract'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_account, "field 'btnOpenAccount' and method 'onClick'");
    target.btnOpenAccount = Utils.castView(view, R.id.btn_open_account, "field 'btnOpenAccount'", Button.class);
    viewBtnOpenAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two image views only receive URLs later; no listener is attached to them.
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'ivTopBg'", ImageView.class);
    target.ivOpenDepDesc = Utils.findRequiredViewAsType(source, R.id.open_dep_desc, "field 'ivOpenDepDesc'", ImageView.class);
  }

  @Override
  public void unbind() {
    OpenAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.llOpenAccount = null;
    target.tvSignContract = null;
    target.btnOpenAccount = null;
    target.ivTopBg = null;
    target.ivOpenDepDesc = null;

    // The listeners capture the activity through target, so removing them means the released views
    // keep no reference to it.
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewBtnOpenAccount.setOnClickListener(null);
    viewBtnOpenAccount = null;
  }
}
