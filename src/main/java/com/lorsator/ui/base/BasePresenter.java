/*
 * Base presenter holding the attached view and a lazily created composite of Rx subscriptions that
 * destroy() unsubscribes in one call.
 */
package com.lorsator.ui.base;

import rx.Subscription;

import rx.subscriptions.CompositeSubscription;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.AppConfig;

public abstract class BasePresenter<V extends IView> implements Presenter<V> {

  /**
   * Shared by every presenter and taken from ApiService.getInstance() when this class is loaded.
   */
  public static final AppConfig dataManager = ApiService.getInstance();
  private V view;
  private CompositeSubscription subscriptions;

  @Override public void attachView(V view) {
    this.view = view;
  }

  public void addSubscription(Subscription s) {
    if (this.subscriptions == null) {
      this.subscriptions = new CompositeSubscription();
    }
    this.subscriptions.add(s);
  }

  public V getView() {
    return view;
  }

  @Override public void destroy() {
    if (subscriptions != null) {
      subscriptions.unsubscribe();
    }
  }
}
