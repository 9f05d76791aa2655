/*
 * Activity base that adds MVP wiring on top of BaseActivity2: each lifecycle callback runs the
 * superclass first and then forwards to an ActivityPresenterHelper, created lazily with this
 * activity on first use. The presenter is stored here through setPresenter, and the activity casts
 * itself to V as its MVP view.
 */
package com.lorsator.ui.base;

import android.os.Bundle;

import com.lorsator.ui.base.mvp.ActivityPresenterHelper;
import com.lorsator.ui.base.mvp.ActivityPresenterHelperImpl;
import com.lorsator.ui.base.mvp.MvpView;

public abstract class MvpActivity<V extends IView, P extends Presenter<V>> extends BaseActivity2
    implements MvpView<V, P> {

  protected ActivityPresenterHelper<V, P> helper;
  protected P presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getHelper().onCreate(savedInstanceState);
  }

  /**
   * BaseActivity2's cleanup, including unsubscribing, runs before the helper's onDestroy.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    getHelper().onDestroy();
  }

  @Override public void onPause() {
    super.onPause();
    getHelper().onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    getHelper().onResume();
  }

  @Override protected void onStart() {
    super.onStart();
    getHelper().onStart();
  }

  @Override protected void onStop() {
    super.onStop();
    getHelper().onStop();
  }

  @Override protected void onRestart() {
    super.onRestart();
    getHelper().onRestart();
  }

  protected ActivityPresenterHelper<V, P> getHelper() {
    if (helper == null) {
      helper = new ActivityPresenterHelperImpl<>(this);
    }

    return helper;
  }

  @Override public P getPresenter() {
    return presenter;
  }

  @Override public void setPresenter(P presenter) {
    this.presenter = presenter;
  }

  @Override public V getMvpView() {
    return (V) this;
  }
}
