/*
 * Builds an error handler for onErrorResumeNext that recovers from an expired session and then
 * repeats the failed request. On SessionExpiredException it refreshes the session and stores the
 * new key, then logs in with the account and password kept in UserPrefs. It then saves the login
 * result and resubscribes to the observable passed in. A result code other than 1 at either step
 * sends the user to the login screen and fails with an exception. AccountAbnormalException also
 * leads to the login screen, and any other error passes through unchanged.
 */
package com.lorsator.util;

import rx.functions.Func1;
import rx.Observable;

import com.lorsator.app.api.AccountAbnormalException;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.SessionExpiredException;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.UserInfoResultModel;

import java.util.HashMap;
import java.util.Map;

public class SessionErrorHandler {

    public static <T> Func1<Throwable, ? extends Observable<? extends T>> createReloginHandler(
            final Observable<T> observable) {
        return new Func1<Throwable, Observable<? extends T>>() {
            @Override
            public Observable<? extends T> call(
                    Throwable throwable) {
                throwable.printStackTrace();
                if (isSessionExpired(throwable)) {
                    // The two flatMap steps run in order, so the login request is made only after
                    // the refreshed session key has been stored.
                    return ApiService.getInstance().refreshSession()
                            .flatMap(new Func1<HttpResultModel, Observable<UserInfoResultModel>>() {
                                @Override
                                public Observable<UserInfoResultModel> call(
                                        HttpResultModel httpResultModel) {
                                    if (httpResultModel.getResultCode() == 1) {
                                        UserPrefs.getInstance().setSessionKey(httpResultModel.getSession_key());

                                        //登录
                                        String account = UserPrefs.getInstance().getAccount();
                                        String password = UserPrefs.getInstance().getAutoPwd();
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put("account", account);
                                        map.put("password", password);

                                        return ApiService.getInstance().login(map);
                                    } else {
                                        AppNavigator.toLogin();
                                        // Codes other than 1 navigate to the login screen and end
                                        // the chain with this error; 1 is the only success value
                                        // checked.
                                        return Observable.error(new Exception("账号异常，退出登录"));
                                    }
                                }
                            })
                            .flatMap(new Func1<UserInfoResultModel, Observable<T>>() {
                                @Override
                                public Observable<T> call(
                                        UserInfoResultModel userInfoResultModel) {
                                    if (userInfoResultModel.getResultCode() == 1) {
                                        UserPrefs.getInstance().saveUserLogin(userInfoResultModel);
                                        // Resubscribing repeats the request once. When
                                        // RxUtils.applyReloginAndSchedulers builds the handler,
                                        // this observable has no handler attached, so a second
                                        // failure reaches the subscriber instead of looping.
                                        return observable;
                                    }else{
                                        AppNavigator.toLogin();
                                        return Observable.error(new Exception("账号异常，退出登录"));
                                    }
                                }
                            });
                } else if (isAccountAbnormal(throwable)) {
                    AppNavigator.toLogin();
                    return Observable.error(new Exception("账号异常，退出登录"));
                } else {
                    // Errors of any other type are passed on unchanged.
                    return Observable.error(throwable);
                }
            }

            public boolean isSessionExpired(Throwable throwable) {
                return throwable instanceof SessionExpiredException;
            }

            public boolean isAccountAbnormal(Throwable throwable) {
                return throwable instanceof AccountAbnormalException;
            }
        };
    }
}
