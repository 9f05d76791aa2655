/*
 * Connects the activity to the data layer. loadSettings fetches the saved toggles and passes them
 * to showSettings or showError. saveSetting shows a loading dialog, posts the map, and reports the
 * outcome through onSaveSuccess or showSaveResult. Both requests go through
 * RxUtils.applyReloginAndSchedulers and are registered with addSubscription.
 */
package com.lorsator.ui.tabmore.messageSetting;

import rx.Subscriber;

import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.MessageSettingResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.HashMap;

public class MessageSettingPresenter extends BasePresenter<MessageSettingView> {

    public void loadSettings() {
        // A raw Subscriber is used, so onNext casts the emitted object to the expected model.
        addSubscription(RxUtils.applyReloginAndSchedulers(
                dataManager.getMessageSettings())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((MessageSettingResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.ErrorInfo err = ErrorHandler.handle(e);
                        // Shows the code from ErrorHandler with e.toString() as the message.
                        getView().showError(err.code, e.toString());
                    }

                    public void handleResult(MessageSettingResultModel result) {
                        // Result code 1 means success; any other code goes to showError with the
                        // fixed code 1002 and the server's errmsg.
                        if (result.getResultCode() == 1) { //返回成功
                            getView().showSettings(result.getData());
                        } else { //返回错误
                            getView().showError(1002, result.getErrmsg());
                        }
                    }
                }));

    }

    /**
     * type is only passed on to showSaveResult; the map is sent as given.
     */
    public void saveSetting(final String type, HashMap<String, String> map) {
        // Both onCompleted and onError call hideLoading, so the dialog closes on either path.
        getView().showLoading("载入中");
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.updateMessageSettings(map)).subscribe(new Subscriber() {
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
                // A failed request passes false, so the activity shows its default failure text
                // instead of the exception text.
                getView().showSaveResult(type, false, e.toString());
            }

            public void handleResult(HttpResultModel result) {
                // A successful save is silent; a rejected save passes true so the activity shows
                // the server's errmsg.
                if (result.getResultCode() == 1) { //返回成功
                    getView().onSaveSuccess();
                } else { //返回错误
                    getView().showSaveResult(type, true, result.getErrmsg());
                }
            }
        }));
    }

}
