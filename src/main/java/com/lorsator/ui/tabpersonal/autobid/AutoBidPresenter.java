/*
 * Fetches and submits auto-bid settings through the data manager and reports each outcome to the
 * attached AutoBidView. Both calls go through a relogin-and-schedulers wrapper and are registered
 * with addSubscription. The result code in each response decides whether a success or an error
 * callback fires.
 */
package com.lorsator.ui.tabpersonal.autobid;

import rx.Subscriber;

import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.AutoBidResultInfoModel;
import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.Map;

public class AutoBidPresenter extends BasePresenter<AutoBidView> {

  public void loadAutoBidInfo() {
    // No loading indicator is shown here, but hideLoading still runs when the request completes or
    // fails.
    addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getAutoBidInfo())
        .subscribe(new Subscriber() {

          @Override
          public void onNext(Object o) {
            handleResult((AutoBidResultInfoModel) o);
          }

          public void handleResult(AutoBidResultInfoModel result) {
            // A result code of 1 means success. Any other code is reported with the fixed code
            // 1002 and the server's errmsg.
            if (result.getResultCode() == 1) {
              getView().showAutoBidInfo(result.getData());
            } else {
              getView().showErrorMessage(1002, result.getErrmsg());
            }
          }

          @Override
          public void onCompleted() {
            getView().hideLoading();
          }

          @Override
          public void onError(Throwable e) {
            getView().hideLoading();
            // The error code comes from ErrorHandler's mapping, but the text shown is the raw
            // throwable's toString.
            ErrorHandler.ErrorInfo info = ErrorHandler.handle(e);
            getView().showErrorMessage(info.code, e.toString());
          }
        }));
  }

  /**
   * params are passed as they are to the data manager's submitAutoBid. On success the view gets
   * the server's msg field, not errmsg.
   */
  public void submitAutoBidSettings(Map<String, String> params) {
    // The indicator is shown before subscribing. hideLoading is called from both onCompleted and onError.
    getView().showLoading("载入中");
    addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.submitAutoBid(params))
        .subscribe(new Subscriber() {

          @Override
          public void onNext(Object o) {
            handleResult((HttpResultModel) o);
          }

          public void handleResult(HttpResultModel result) {
            if (result.getResultCode() == 1) {
              getView().showSuccessMessage(result.getMsg());
            } else {
              // A non-1 code still passes true, with the server's errmsg. False comes only from
              // onError(Throwable).
              getView().showResult(true, result.getErrmsg());
            }
          }

          @Override
          public void onCompleted() {
            getView().hideLoading();
          }

          @Override
          public void onError(Throwable e) {
            getView().hideLoading();
            getView().showResult(false, e.toString());
          }
        }));
  }
}
