package com.lorsator.ui.common.paypwd;

import com.lorsator.ui.base.IView;

public interface ModifyPayPwdView extends IView {
  /**
   * flag true: server error text. false: request failed.
   */
  void onSetPwdResult(boolean flag, String msg);

  void showLoading();

  void hideLoading();

  void onSetPwdSuccess();
}
