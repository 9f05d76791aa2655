package com.lorsator.ui.common.paypwd;

import com.lorsator.ui.base.IView;

public interface FindPayPwdView extends IView {
  void onSendSmsSuccess(String msg);

  /**
   * fromServer true: server error text. false: request failed.
   */
  void onSendSmsResult(boolean fromServer,String msg);

  void onResetPwdResult(boolean fromServer, String msg);

  void showLoading();

  void hideLoading();

  void onResetPwdSuccess();
}
