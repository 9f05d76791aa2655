/*
 * Fetches remote app configuration, stores its fields in UserPrefs and posts the start banner on
 * RxBus, then chains a push-config request whose answer starts the push service. Both requests
 * pass through RxUtils.applyReloginAndSchedulers and use raw rx.Subscribers that cast each
 * emission to HttpResultModel. loadPushConfig runs after a successful config load, but it is
 * public and can also be called on its own.
 */
package com.lorsator.util;

import android.text.TextUtils;
import android.util.Log;

import com.lorsator.MyApplication;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.HttpResultModel;

import java.util.HashMap;
import java.util.Map;

public class ConfigLoader {

    public static void loadConfig() {
        RxUtils.applyReloginAndSchedulers(
                ApiService.getInstance()
                        .getConfig("https://api.lending.example/mobile/config"))
                .subscribe(new rx.Subscriber() {

                    @Override
                    public void onNext(Object result) {
                        // The subscriber is raw, so each item arrives as Object; an emission that
                        // is not an HttpResultModel would throw ClassCastException here.
                        handleResult((HttpResultModel) result);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ConfigLoader", "loadConfig failed", e);
                    }

                    public void handleResult(HttpResultModel result) {
                        // Only result code 1 counts as success; any other code leaves every stored
                        // setting untouched and skips the push request.
                        if (result.getResultCode() == 1) {
                            UserPrefs.getInstance().setBaseUrl(result.getBase_url());
                            UserPrefs.getInstance().setMsgSubUrl(result.getMsg_sub_url());
                            UserPrefs.getInstance().setShareText(result.getShare_text());
                            UserPrefs.getInstance().setRefreshText(result.getRefresh_text());
                            UserPrefs.getInstance().setDepHsUrl(result.getHs_url());
                            UserPrefs.getInstance().setDepBannerUrl(result.getOpen_dep_bg());
                            UserPrefs.getInstance().setDepDesc(result.getOpen_dep_desc());
                            // The banner goes both to live RxBus subscribers and into UserPrefs,
                            // for screens that read it later.
                            RxBus.getInstance().post(result.getStart_banner());
                            UserPrefs.getInstance().setStartBanner(result.getStart_banner());
                            // Chaining here means push config is requested only after the config
                            // call has succeeded.
                            loadPushConfig();
                        }
                    }
                });
    }

    public static void loadPushConfig() {
        Map<String, String> params = new HashMap<>();
        String uid = UserPrefs.getInstance().getUid();
        // The uid key is sent only when a user id is stored; the device id is always sent as
        // "token", with "inapp" fixed at "1".
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        String deviceId = DeviceUtils.getDeviceId(MyApplication.getInstance());
        params.put("token", deviceId);
        params.put("inapp", "1");

        RxUtils.applyReloginAndSchedulers(
                ApiService.getInstance()
                        .getPushConfig(params))
                .subscribe(new rx.Subscriber() {

                    @Override
                    public void onNext(Object result) {
                        handleResult((HttpResultModel) result);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void handleResult(HttpResultModel result) {
                        if (result.getResultCode() == 1) {
                            // The push service is started with msg_sub_url from this push
                            // response, not with the value loadConfig saved.
                            MyApplication.getInstance().startPushService(result.getMsg_sub_url());
                        }
                    }
                });
    }

}
