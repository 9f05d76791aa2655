/*
 * The constructor finds each view in the source by id, casts it to the field's type and stores it
 * on the target activity. The three clickable views are also kept here and given a debouncing
 * listener that calls the target's onViewClicked with the tapped view. unbind drops the target
 * first, nulls the fields and then detaches the listeners.
 */
package com.lorsator.ui.common;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.Topbar;

/**
 * Binds WebViewActivity's views and its three share/invite click handlers; unbind clears every
 * assignment made here.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the check there uses it to reject a second call.
   */
  private WebViewActivity target;

  /**
   * Kept so unbind can still remove the listener after the target's fields have been nulled.
   */
  private View tvMyInviteView;

  private View ivShareView;

  private View btnShareView;

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing or the view has another type, so a
    // layout mismatch fails at bind time.
    target.pbWebview = Utils.findRequiredViewAsType(source, R.id.pb_webview, "field 'pbWebview'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    btnShareView = view;
    // DebouncingOnClickListener ignores further taps until its re-enable post has run on the main
    // thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view on, so the one shared handler receives which of the three was
        // clicked.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_invite, "field 'tvMyInvite' and method 'onViewClicked'");
    target.tvMyInvite = Utils.castView(view, R.id.tv_my_invite, "field 'tvMyInvite'", TextView.class);
    tvMyInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.webviewTopbar = Utils.findRequiredViewAsType(source, R.id.webview_topbar, "field 'webviewTopbar'", Topbar.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the check above instead of running again.
    this.target = null;

    target.pbWebview = null;
    target.btnShare = null;
    target.ivShare = null;
    target.tvMyInvite = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.webviewTopbar = null;
    target.llShare = null;
    target.webview = null;

    // Removing the listeners stops these views from calling back into the released target.
    tvMyInviteView.setOnClickListener(null);
    tvMyInviteView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
