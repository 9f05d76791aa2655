/*
 * Connects PushDialogActivity's fields and click handler to the views in its layout. The
 * constructor looks up the four views by id and assigns them. It then routes clicks on both
 * buttons to onClick through debouncing listeners. unbind reverses all of that and may run only
 * once.
 */
package com.lorsator.service.pushService;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class PushDialogActivity_ViewBinding implements Unbinder {
  private PushDialogActivity target;

  private View btnCloseView;

  private View btnOpenView;

  public PushDialogActivity_ViewBinding(final PushDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The error
    // message names the field.
    target.pushDialogTitle = Utils.findRequiredViewAsType(source, R.id.push_dialog_title, "field 'pushDialogTitle'", TextView.class);
    target.pushDialogContent = Utils.findRequiredViewAsType(source, R.id.push_dialog_content, "field 'pushDialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    btnCloseView = view;
    // The debouncing listener suppresses repeated clicks in quick succession before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onClick'");
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", Button.class);
    btnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PushDialogActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushDialogTitle = null;
    target.pushDialogContent = null;
    target.btnClose = null;
    target.btnOpen = null;

    // Removing the listeners drops the anonymous classes that hold the activity reference.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
  }
}
