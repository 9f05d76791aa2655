package com.lorsator.ui.common.paypwd;

import com.lorsator.ui.base.IView;

public interface FindPayPwdView extends IView {
  void onSendSmsSuccess(String msg);

  /**
   * flag true: server error text. false: request failed.
   */
  void onSendSmsResult(boolean flag,String msg);

  void onResetPwdResult(boolean flag, String msg);

  void showLoading();

  void hideLoading();

  void onResetPwdSuccess();
}
