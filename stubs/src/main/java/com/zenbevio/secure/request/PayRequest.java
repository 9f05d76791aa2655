// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.request, absent from the
// tree): PayRequest, one request to the payment service, whose outcome goes to the on* methods
// that subclasses override. There is no payment service: send() always ends in onError with
// ret_code "-1", and by default an error or failure is reported to the PayCallback, so nothing
// is ever paid.
package com.zenbevio.secure.request;

import android.content.Context;

import com.zenbevio.secure.model.PayCallback;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

public class PayRequest {
    protected final Context context;
    protected final PayInfo payInfo;
    protected final PayCallback callback;
    protected final int requestType;

    public PayRequest(Context context, PayInfo payInfo, PayCallback callback, int requestType) {
        this.context = context;
        this.payInfo = payInfo;
        this.callback = callback;
        this.requestType = requestType;
    }

    /**
     * Calls onStart, then onError, then onComplete.
     */
    public void send() {
        onStart();
        onError(new PayResult("{'ret_code':'-1','ret_msg':'支付服务不可用'}"), "-1", "支付服务不可用");
        onComplete();
    }

    public void onStart() {
    }

    /**
     * A reply with ret_code "0000".
     */
    public void onSuccess(JSONObject json) {
    }

    /**
     * A reply with any other ret_code: the reply goes to the PayCallback.
     */
    public void onFailure(JSONObject json, String retCode, String retMsg) {
        onResult(new PayResult(String.valueOf(json)));
    }

    /**
     * No usable reply: the result goes to the PayCallback.
     */
    public void onError(PayResult payResult, String retCode, String retMsg) {
        onResult(payResult);
    }

    public void onResult(PayResult payResult) {
        if (callback != null) {
            callback.onPayResult(payResult);
        }
    }

    public void onComplete() {
    }

    public void onMessage(String retCode) {
    }
}
