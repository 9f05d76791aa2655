/*
 * Submits a login password change and reports the outcome to a ModifyLoginPwdView. modifyPassword
 * shows loading and subscribes to the request wrapped by RxUtils. On a reply or an error it hides
 * loading before calling onSuccess or onResult.
 */
package com.lorsator.ui.tabpersonal.settings.accountSafety;

import rx.Subscriber;

import com.lorsator.app.api.ApiService;
import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class ModifyLoginPwdPresenter extends BasePresenter<ModifyLoginPwdView> {

    /**
     * Passes the old password and both new-password entries unchanged to ApiService; nothing here
     * checks that the two new entries match.
     */
    public void modifyPassword(String oldPwd, String newsPwd1, String newsPwd2) {
        getView().showLoading();
        addSubscription(
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().modifyLoginPwd(oldPwd, newsPwd1, newsPwd2))
                        .subscribe(new Subscriber() {
                            @Override
                            public void onNext(Object o) {
                                // The raw Subscriber delivers Object, so each item is cast to
                                // HttpResultModel first.
                                handleResponse((HttpResultModel) o);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().hideLoading();
                                // Errors use fromServer false and carry the exception's toString
                                // text rather than a server message.
                                getView().onResult(false, e.toString());
                            }

                            private void handleResponse(HttpResultModel model) {
                                getView().hideLoading();
                                // A result code of 1 is the only success value. Any other code
                                // forwards the server's errmsg with fromServer true.
                                if (model.getResultCode() == 1) {
                                    getView().onSuccess();
                                } else {
                                    String msg = model.getErrmsg();
                                    getView().onResult(true, msg);
                                }
                            }
                        })
        );
    }
}
