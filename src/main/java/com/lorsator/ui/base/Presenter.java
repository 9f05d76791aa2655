/*
 * Contract for presenters: attachView receives the view, and destroy releases resources.
 */
package com.lorsator.ui.base;

public interface Presenter<V extends IView> {

  void attachView(V view);

  void destroy();
}
