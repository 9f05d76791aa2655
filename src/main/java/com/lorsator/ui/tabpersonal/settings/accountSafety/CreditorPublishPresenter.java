/*
 * Sends security-question create and change requests to the server and turns each reply into a
 * call on a PublishView. Both methods follow one pattern: show the loading dialog, wrap the
 * ApiService observable with RxUtils, subscribe, and register the subscription with the base
 * presenter. A reply whose result code is 1 goes to the success callback with its msg. Any other
 * code, or a thrown error, goes to the matching result callback, and fromServer tells which of the
 * two it was.
 */
package com.lorsator.ui.tabpersonal.settings.accountSafety;

import rx.Subscriber;

import com.lorsator.app.api.ApiService;
import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.HashMap;

public class CreditorPublishPresenter extends BasePresenter<PublishView> {
    /**
     * Used when a question already exists; SafetyQuestionActivity fills the map with old_answer,
     * question and answer. The loading dialog opens before the request, and both the reply path
     * and onError close it.
     */
    public void modifyQuestion(HashMap<String, String> map) {
        getView().showLoading();
        addSubscription(
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().modifyQuestion(map))
                        .subscribe(new Subscriber() {
                            @Override
                            public void onNext(Object o) {
                                handleResponse((HttpResultModel) o);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A thrown error passes fromServer false with the exception's
                                // toString text, which SafetyQuestionActivity replaces with a
                                // fixed failure toast.
                                getView().hideLoading();
                                getView().onModifyResult(false, e.toString());
                            }

                            private void handleResponse(HttpResultModel model) {
                                getView().hideLoading();
                                // Only result code 1 counts as success, and its msg goes to
                                // onModifySuccess. Otherwise errmsg goes out with fromServer true.
                                if (model.getResultCode() == 1) {
                                    getView().onModifySuccess(model.getMsg());
                                } else {
                                    String msg = model.getErrmsg();
                                    getView().onModifyResult(true, msg);
                                }
                            }
                        })
        );
    }

    /**
     * Same flow as modifyQuestion but creates a question: the map holds only question and answer,
     * and results go to onSetSuccess and onSetResult.
     */
    public void setQuestion(HashMap<String, String> map) {
        getView().showLoading();
        addSubscription(
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().setQuestion(map))
                        .subscribe(new Subscriber() {
                            @Override
                            public void onNext(Object o) {
                                handleResponse((HttpResultModel) o);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().hideLoading();
                                getView().onSetResult(false, e.toString());
                            }

                            private void handleResponse(HttpResultModel model) {
                                getView().hideLoading();
                                // Result code 1 is success; for example, code 0 or 2 sends errmsg
                                // to onSetResult with fromServer true.
                                if (model.getResultCode() == 1) {
                                    getView().onSetSuccess(model.getMsg());
                                } else {
                                    String msg = model.getErrmsg();
                                    getView().onSetResult(true, msg);
                                }
                            }
                        })
        );
    }
}
