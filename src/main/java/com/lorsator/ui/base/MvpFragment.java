/*
 * Fragment base that forwards every lifecycle callback, from onAttach to onDetach, to a
 * FragmentPresenterHelper after the superclass has run. The helper is built lazily with this
 * fragment, so the first callback that reaches getHelper creates it. The presenter lives in a
 * field set through setPresenter, and getMvpView returns this fragment cast to V.
 */
package com.lorsator.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorsator.ui.base.mvp.FragmentPresenterHelper;
import com.lorsator.ui.base.mvp.FragmentPresenterHelperImpl;
import com.lorsator.ui.base.mvp.MvpView;

public abstract class MvpFragment<V extends IView, P extends Presenter<V>> extends BaseFragment
    implements MvpView<V, P> {

  protected FragmentPresenterHelper<V, P> helper;
  protected P presenter;

  protected FragmentPresenterHelper<V, P> getHelper() {
    if (helper == null) {
      helper = new FragmentPresenterHelperImpl<>(this);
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

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getHelper().onViewCreated(view, savedInstanceState);
  }

  /**
   * BaseFragment unbinds the ButterKnife views before the helper's onDestroyView runs.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    getHelper().onDestroyView();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getHelper().onCreate(savedInstanceState);
  }

  /**
   * BaseFragment releases the subscriptions and the progress dialog before the helper's onDestroy
   * runs.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    getHelper().onDestroy();
  }

  @Override public void onPause() {
    super.onPause();
    getHelper().onPause();
  }

  @Override public void onResume() {
    super.onResume();
    getHelper().onResume();
  }

  @Override public void onStart() {
    super.onStart();
    getHelper().onStart();
  }

  @Override public void onStop() {
    super.onStop();
    getHelper().onStop();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    getHelper().onActivityCreated(savedInstanceState);
  }

  /**
   * onAttach comes first in the fragment lifecycle, so the helper is normally created in this
   * call.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    getHelper().onAttach(context);
  }

  @Override public void onDetach() {
    super.onDetach();
    getHelper().onDetach();
  }
}
