/*
 * Wires AccountSafetyActivity's annotated fields and its onViewClicked handler to the inflated
 * layout, and undoes that wiring in unbind. The constructor looks up each id in source and casts
 * it to the field's type. It attaches one debouncing listener per clickable row, and each listener
 * forwards to onViewClicked. The clickable rows are also kept in private fields, so unbind can
 * detach their listeners after the activity's own fields are nulled. The binding works once: after
 * unbind runs, a second call throws.
 */
package com.lorsator.ui.tabpersonal.settings.accountSafety;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class AccountSafetyActivity_ViewBinding implements Unbinder {
  private AccountSafetyActivity target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these
   * references to remove the listeners.
   */
  private View rlModifyLoginPasswordView;
  private View rlModifyPayPasswordView;
  private View rlPasswordSafeQuestionView;

  public AccountSafetyActivity_ViewBinding(final AccountSafetyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws if the id is missing from the layout. A layout that lacks any of
    // these rows therefore fails at bind time, not with a later null field; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_modify_login_password, "field 'rlModifyLoginPassword' and method 'onViewClicked'");
    target.rlModifyLoginPassword = Utils.castView(view, R.id.rl_modify_login_password, "field 'rlModifyLoginPassword'", RelativeLayout.class);
    rlModifyLoginPasswordView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable is posted back on the
    // main thread, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvModifyPayPassword = Utils.findRequiredViewAsType(source, R.id.tv_modify_pay_password, "field 'tvModifyPayPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_modify_pay_password, "field 'rlModifyPayPassword' and method 'onViewClicked'");
    target.rlModifyPayPassword = Utils.castView(view, R.id.rl_modify_pay_password, "field 'rlModifyPayPassword'", RelativeLayout.class);
    rlModifyPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password_safe_question, "field 'rlPasswordSafeQuestion' and method 'onViewClicked'");
    target.rlPasswordSafeQuestion = Utils.castView(view, R.id.rl_password_safe_question, "field 'rlPasswordSafeQuestion'", RelativeLayout.class);
    rlPasswordSafeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafetyActivity target = this.target;
    // Nulling target before anything else makes a repeated unbind stop at the check above, instead
    // of reaching view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rlModifyLoginPassword = null;
    target.tvModifyPayPassword = null;
    target.rlModifyPayPassword = null;
    target.rlPasswordSafeQuestion = null;

    rlModifyLoginPasswordView.setOnClickListener(null);
    rlModifyLoginPasswordView = null;
    rlModifyPayPasswordView.setOnClickListener(null);
    rlModifyPayPasswordView = null;
    rlPasswordSafeQuestionView.setOnClickListener(null);
    rlPasswordSafeQuestionView = null;
  }
}
