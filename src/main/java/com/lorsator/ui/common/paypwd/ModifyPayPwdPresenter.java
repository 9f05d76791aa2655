/*
 * Sends the set-or-modify password request for ModifyPayPwdActivity and maps the reply to
 * ModifyPayPwdView callbacks. The loading dialog is shown first and hidden on completion or on
 * error.
 */
package com.lorsator.ui.common.paypwd;

import rx.Subscriber;

import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class ModifyPayPwdPresenter extends BasePresenter<ModifyPayPwdView> {

    public void setPayPwd(String originPwd,String newPwd,String confirmNew){
        getView().showLoading();
        // originPwd is empty in set mode, and all three values are passed to
        // dataManager.modifyPayPwd unchanged.
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.modifyPayPwd(originPwd,newPwd,confirmNew))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        // The Throwable text is passed along, but the view shows its own generic
                        // message in its place.
                        getView().onSetPwdResult(false, e.toString());
                    }

                    public void handleResult(HttpResultModel model) {
                        // Code 1 means saved. Other codes pass the server errmsg with fromServer
                        // true; exceptions pass fromServer false.
                        if (model.getResultCode() == 1){
                            getView().onSetPwdSuccess();
                        }else {
                            getView().onSetPwdResult(true, model.getErrmsg());
                        }
                    }
                }));
    }

}
