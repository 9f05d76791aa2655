/*
 * Callbacks the auto-bid presenter uses to show loaded settings, loading state, success text,
 * errors with codes, and submission results.
 */
package com.lorsator.ui.tabpersonal.autobid;

import com.lorsator.model.AutoBidInfoModel;
import com.lorsator.ui.base.IView;

public interface AutoBidView extends IView {
  void showSuccessMessage(String msg);

  void showErrorMessage(int errCode, String errMsg);

  void showAutoBidInfo(AutoBidInfoModel info);

  void showLoading(String msg);

  void hideLoading();

  void showResult(boolean fromServer, String content);
}
