package com.lorsator.ui.base.mvp;

import com.lorsator.ui.base.IView;
import com.lorsator.ui.base.Presenter;

/**
 * What an MVP screen offers its presenter helper: it builds its presenter, keeps the one the
 * helper hands back, and names the view the presenter is attached to.
 */
public interface MvpView<V extends IView, P extends Presenter<V>> {

  /**
   * Called once by the helper when the screen is created.
   */
  P createPresenter();

  P getPresenter();

  void setPresenter(P presenter);

  V getMvpView();
}
