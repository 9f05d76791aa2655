package com.lorsator.ui.base.mvp;

import android.os.Bundle;

import com.lorsator.ui.base.IView;
import com.lorsator.ui.base.Presenter;

/**
 * The activity lifecycle callbacks an MvpActivity forwards after the base class has run them.
 */
public interface ActivityPresenterHelper<V extends IView, P extends Presenter<V>> {

  void onCreate(Bundle savedInstanceState);

  void onStart();

  void onResume();

  void onPause();

  void onStop();

  void onRestart();

  void onDestroy();
}
