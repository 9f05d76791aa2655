package com.lorsator.util;

import c.c.d;
import c.f_2;

import com.lorsator.app.api.AccountAbnormalException;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.SessionExpiredException;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.UserInfoResultModel;

import java.util.HashMap;
import java.util.Map;

public class SessionErrorHandler {

    /**
     * Builds a handler keyed on the failure type. A session-expired error leads to a session
     * refresh, then a login with the stored account and auto-login password, and finally the
     * original observable is handed back. An abnormal-account error sends the user to the login
     * screen. Any other error is passed on unchanged.
     */
    public static <T> d<Throwable, ? extends f_2<? extends T>> createReloginHandler(
            final f_2<T> observable) {
        return new d<Throwable, f_2<? extends T>>() {
            @Override
            public f_2<? extends T> a(
                    Throwable throwable) {
                throwable.printStackTrace();
                if (isSessionExpired(throwable)) {
                    return ApiService.getInstance().refreshSession()
                            .c(new d<HttpResultModel, f_2<UserInfoResultModel>>() {
                                @Override
                                public f_2<UserInfoResultModel> a(
                                        HttpResultModel httpResultModel) {
                                    // Result code 1 means the refresh succeeded. The new session
                                    // key is saved before the login map is built.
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
                                        // The same message is used for a failed refresh, a failed
                                        // login and an abnormal account.
                                        return f_2.b(new Exception("账号异常，退出登录"));
                                    }
                                }
                            })
                            .c(new d<UserInfoResultModel, f_2<T>>() {
                                @Override
                                public f_2<T> a(
                                        UserInfoResultModel userInfoResultModel) {
                                    // Only a successful login (code 1) saves the user and returns
                                    // the observable given to createReloginHandler.
                                    if (userInfoResultModel.getResultCode() == 1) {
                                        UserPrefs.getInstance().saveUserLogin(userInfoResultModel);
                                        return observable;
                                    }else{
                                        return f_2.b(new Exception("账号异常，退出登录"));
                                    }
                                }
                            }).f(new d<Throwable, T>() {
                                @Override
                                public T a(Throwable throwable) {
                                    // This handler opens the login screen and returns null as its
                                    // T value.
                                    AppNavigator.toLogin();
                                    return null;
                                }
                            });
                } else if (isAccountAbnormal(throwable)) {
                    // Navigation to login happens at once, before the exception is returned.
                    AppNavigator.toLogin();
                    return f_2.b(new Exception("账号异常，退出登录"));
                } else {
                    return f_2.b(throwable);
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
