/*
 * Connects SafetyQuestionActivity's view fields to the inflated layout and routes clicks on the
 * question selector and the commit button to its onClick. The constructor looks up each view by id
 * and casts it to the field's type. It also keeps the two clickable views so their listeners can
 * be removed later. unbind clears every field and both listeners, and it may run only once; a
 * second call throws IllegalStateException.
 */
package com.lorsator.ui.tabpersonal.settings.accountSafety;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class SafetyQuestionActivity_ViewBinding implements Unbinder {
  private SafetyQuestionActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity field that holds the same view is
   * nulled separately.
   */
  private View viewSelectQuestion;

  private View viewCommit;

  public SafetyQuestionActivity_ViewBinding(final SafetyQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from source or the view has a different type; the
    // description string names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOldQuestion = Utils.findRequiredViewAsType(source, R.id.tv_old_question, "field 'tvOldQuestion'", TextView.class);
    target.etOldAnswer = Utils.findRequiredViewAsType(source, R.id.et_old_answer, "field 'etOldAnswer'", EditText.class);
    target.llAlreadySet = Utils.findRequiredViewAsType(source, R.id.ll_already_set, "field 'llAlreadySet'", LinearLayout.class);
    target.tvNewQuestion = Utils.findRequiredViewAsType(source, R.id.tv_new_question, "field 'tvNewQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_question, "field 'llSelectQuestion' and method 'onClick'");
    target.llSelectQuestion = Utils.castView(view, R.id.ll_select_question, "field 'llSelectQuestion'", LinearLayout.class);
    viewSelectQuestion = view;
    // Both clicks go to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCustomQuestion = Utils.findRequiredViewAsType(source, R.id.et_custom_question, "field 'etCustomQuestion'", EditText.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", EditText.class);
    target.etConfirmAnswer = Utils.findRequiredViewAsType(source, R.id.et_confirm_answer, "field 'etConfirmAnswer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SafetyQuestionActivity target = this.target;
    // Clearing target first makes any second unbind hit the null check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvOldQuestion = null;
    target.etOldAnswer = null;
    target.llAlreadySet = null;
    target.tvNewQuestion = null;
    target.llSelectQuestion = null;
    target.etCustomQuestion = null;
    target.etAnswer = null;
    target.etConfirmAnswer = null;
    target.btnCommit = null;

    // Removing the listeners drops their references to target, whose fields are already null by
    // this point.
    viewSelectQuestion.setOnClickListener(null);
    viewSelectQuestion = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
