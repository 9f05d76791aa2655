/*
 * Callbacks through which FeedBackPresenter drives the feedback screen's loading, success and
 * failure display.
 */
package com.lorsator.ui.tabpersonal.feedBack;

import com.lorsator.ui.base.IView;

public interface FeedBackView extends IView {

    void showLoading();

    void hideLoading();

    void showSubmitSuccess(String result);

    void showSubmitResult(boolean fromServer,String msg);
}
