package com.lorsator.ui.common.paypwd;

import com.lorsator.ui.base.IView;

public interface ModifyPayPwdView extends IView {
  /**
   * fromServer true: server error text. false: request failed.
   */
  void onSetPwdResult(boolean fromServer, String msg);

  void showLoading();

  void hideLoading();

  void onSetPwdSuccess();
}
