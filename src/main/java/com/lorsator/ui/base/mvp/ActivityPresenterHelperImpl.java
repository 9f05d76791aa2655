package com.lorsator.ui.base.mvp;

import android.os.Bundle;

import com.lorsator.ui.base.IView;
import com.lorsator.ui.base.Presenter;

/**
 * Builds the presenter in onCreate, attaches it to the screen's view and hands it to the screen;
 * destroys the same presenter in onDestroy. The other callbacks need nothing.
 */
public class ActivityPresenterHelperImpl<V extends IView, P extends Presenter<V>>
    implements ActivityPresenterHelper<V, P> {

  private final MvpView<V, P> mvpView;
  /**
   * Kept here rather than read back through getPresenter, which a screen may override.
   */
  private P presenter;

  public ActivityPresenterHelperImpl(MvpView<V, P> mvpView) {
    this.mvpView = mvpView;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    presenter = mvpView.createPresenter();
    if (presenter != null) {
      presenter.attachView(mvpView.getMvpView());
    }
    mvpView.setPresenter(presenter);
  }

  @Override public void onStart() {
  }

  @Override public void onResume() {
  }

  @Override public void onPause() {
  }

  @Override public void onStop() {
  }

  @Override public void onRestart() {
  }

  @Override public void onDestroy() {
    if (presenter != null) {
      presenter.destroy();
    }
  }
}
