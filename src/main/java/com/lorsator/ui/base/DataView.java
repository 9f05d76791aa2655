/*
 * View contract for screens showing or appending results of type T, with loading and empty states.
 */
package com.lorsator.ui.base;

public interface DataView<T> extends IView{

  void showMessage(int type, String message);

  void showResult(T response);

  void setRefreshing(boolean isRefreshing);

  void appendResult(T response);

  void showLoadingView();

  void hideLoading();

  void showEmptyView();
}
