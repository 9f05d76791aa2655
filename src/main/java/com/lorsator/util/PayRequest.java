package com.lorsator.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lorsator.model.LLPayQueryModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LianLian quick pay: hands the order the server signed to the secure-pay service and posts the
 * service's JSON answer (ret_code, ret_msg, result_pay) to the caller's handler as msg.obj under
 * the caller's what.
 *
 * The LianLian secure-pay service is not part of this build, so the order goes nowhere and every
 * request is answered the way that service answers a payment the user did not complete: ret_code
 * 1006, nothing paid.
 */
public class PayRequest {

    private static final String RET_CODE_CANCELLED = "1006";
    private static final String RET_MSG_CANCELLED = "用户中途取消支付操作";

    /**
     * @param isTestMode true would send the order to LianLian's test environment
     */
    public void request(LLPayQueryModel order, Handler handler, int what, Activity activity,
                        boolean isTestMode) {
        Message msg = handler.obtainMessage(what, unpaidResult());
        handler.sendMessage(msg);
    }

    private static String unpaidResult() {
        JSONObject result = new JSONObject();
        try {
            result.put("ret_code", RET_CODE_CANCELLED);
            result.put("ret_msg", RET_MSG_CANCELLED);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
