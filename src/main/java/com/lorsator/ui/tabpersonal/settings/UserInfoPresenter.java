/*
 * Loads the current user's profile on each loadUserInfo call and passes it to
 * UserInfoView.showUserInfo, or passes an error code and message to showError. No loading state is
 * shown, and thrown errors are classified by ErrorHandler before they reach the view.
 */
package com.lorsator.ui.tabpersonal.settings;

import rx.Subscriber;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    public UserInfoPresenter() {
        super();
    }

    public void loadUserInfo() {
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getUserInfo()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                UserInfoResultModel resultModel = (UserInfoResultModel) o;
                handleUserInfo(resultModel);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // ErrorHandler supplies only the code; the message shown is still e.toString(),
                // not anything from info.
                ErrorHandler.ErrorInfo info = ErrorHandler.handle(e);
                getView().showError(info.code, e.toString());
            }

            public void handleUserInfo(UserInfoResultModel resultModel) {
                if (resultModel.getResultCode() == 1) {
                    getView().showUserInfo(resultModel.getData());
                } else {
                    String errmsg = resultModel.getErrmsg();
                    // A server rejection always reports the fixed code 1002 with the server's
                    // errmsg, whatever result code came back.
                    getView().showError(1002, errmsg);
                }
            }
        }));
    }

}
