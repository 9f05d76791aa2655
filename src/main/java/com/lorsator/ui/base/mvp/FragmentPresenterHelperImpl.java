package com.lorsator.ui.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorsator.ui.base.IView;
import com.lorsator.ui.base.Presenter;

/**
 * Builds the presenter in onCreate, before the fragment's views and its first lazy load, attaches
 * it to the fragment's view and hands it to the fragment; destroys the same presenter in
 * onDestroy. The other callbacks need nothing.
 */
public class FragmentPresenterHelperImpl<V extends IView, P extends Presenter<V>>
    implements FragmentPresenterHelper<V, P> {

  private final MvpView<V, P> mvpView;
  /**
   * Kept here rather than read back through getPresenter, which a fragment may override.
   */
  private P presenter;

  public FragmentPresenterHelperImpl(MvpView<V, P> mvpView) {
    this.mvpView = mvpView;
  }

  @Override public void onAttach(Context context) {
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    presenter = mvpView.createPresenter();
    if (presenter != null) {
      presenter.attachView(mvpView.getMvpView());
    }
    mvpView.setPresenter(presenter);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
  }

  @Override public void onStart() {
  }

  @Override public void onResume() {
  }

  @Override public void onPause() {
  }

  @Override public void onStop() {
  }

  @Override public void onDestroyView() {
  }

  @Override public void onDestroy() {
    if (presenter != null) {
      presenter.destroy();
    }
  }

  @Override public void onDetach() {
  }
}
