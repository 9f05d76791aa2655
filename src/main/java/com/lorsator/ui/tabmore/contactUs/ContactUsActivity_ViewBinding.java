/*
 * Connects the contact screen's fields to views in the inflated layout and routes clicks on its
 * seven clickable views to ContactUsActivity.onViewClicked. The constructor looks each view up by
 * id, and ButterKnife's Utils fails if a required view is missing or of the wrong type. It also
 * keeps its own reference to each clickable view so that unbind can later detach the listeners.
 * unbind clears the activity's fields and those listeners, and may run only once.
 */
package com.lorsator.ui.tabmore.contactUs;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ContactUsActivity target;

  /**
   * Clickable views are held here as well as in the activity's fields so that unbind can still
   * remove their listeners after it has nulled those fields.
   */
  private View btnCallPhoneView;

  private View llQqView;

  private View llEmailView;

  private View llWechatView;

  private View llWeiboView;

  private View llMarketView;

  private View btnServiceOnlineView;

  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw View is found once, cast into the typed field,
    // stored in its own field and given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // If the id is absent from the layout, this fails with the given description, which names both
    // the field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.btn_call_phone, "field 'btnCallPhone' and method 'onViewClicked'");
    // castView checks that the view is a Button and fails with a message naming the field if it is
    // not.
    target.btnCallPhone = Utils.castView(view, R.id.btn_call_phone, "field 'btnCallPhone'", Button.class);
    btnCallPhoneView = view;
    // A debounced listener ignores further clicks on debounced views until the main thread has run
    // the re-enable step posted by the first click, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so the activity's switch on getId can pick the action.
        target.onViewClicked(v);
      }
    });
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    llQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_email, "field 'llEmail' and method 'onViewClicked'");
    target.llEmail = Utils.castView(view, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    llEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weibo, "field 'llWeibo' and method 'onViewClicked'");
    target.llWeibo = Utils.castView(view, R.id.ll_weibo, "field 'llWeibo'", LinearLayout.class);
    llWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'tvMarket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_market, "field 'llMarket' and method 'onViewClicked'");
    target.llMarket = Utils.castView(view, R.id.ll_market, "field 'llMarket'", LinearLayout.class);
    llMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_service_online, "field 'btnServiceOnline' and method 'onViewClicked'");
    target.btnServiceOnline = Utils.castView(view, R.id.btn_service_online, "field 'btnServiceOnline'", Button.class);
    btnServiceOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the lines below can still reach the
    // activity.
    ContactUsActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of silently
    // succeeding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbinding is done.
    target.toolbar = null;
    target.tvPhone = null;
    target.btnCallPhone = null;
    target.tvQq = null;
    target.llQq = null;
    target.tvEmail = null;
    target.llEmail = null;
    target.tvWechat = null;
    target.llWechat = null;
    target.tvWeibo = null;
    target.llWeibo = null;
    target.tvMarket = null;
    target.llMarket = null;
    target.toolbarTitle = null;
    target.btnServiceOnline = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from each
    // view back to the activity.
    btnCallPhoneView.setOnClickListener(null);
    btnCallPhoneView = null;
    llQqView.setOnClickListener(null);
    llQqView = null;
    llEmailView.setOnClickListener(null);
    llEmailView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llWeiboView.setOnClickListener(null);
    llWeiboView = null;
    llMarketView.setOnClickListener(null);
    llMarketView = null;
    btnServiceOnlineView.setOnClickListener(null);
    btnServiceOnlineView = null;
  }
}
