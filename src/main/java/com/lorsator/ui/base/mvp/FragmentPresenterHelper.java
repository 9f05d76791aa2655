/*
 * Lists the fragment lifecycle hooks from attach to detach, each taking the platform callback's
 * own arguments; the implementing helper decides which hooks act on the presenter.
 */
package com.lorsator.ui.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorsator.ui.base.IView;
import com.lorsator.ui.base.Presenter;

/**
 * The fragment lifecycle callbacks an MvpFragment or MvpLazyFragment forwards after super.
 */
public interface FragmentPresenterHelper<V extends IView, P extends Presenter<V>> {

  void onAttach(Context context);

  void onCreate(Bundle savedInstanceState);

  void onViewCreated(View view, Bundle savedInstanceState);

  void onActivityCreated(Bundle savedInstanceState);

  void onStart();

  void onResume();

  void onPause();

  void onStop();

  void onDestroyView();

  void onDestroy();

  void onDetach();
}
