package com.lorsator.util;

import android.app.Activity;
import android.os.Handler;

import com.lorsator.model.LLPayQueryModel;
import com.zenbevio.secure.model.PayCallback;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;

/**
 * LianLian quick pay: hands the order the server signed to the secure-pay SDK (com.zenbevio.secure)
 * and posts the SDK's JSON answer (ret_code, ret_msg, result_pay) to the caller's handler as
 * msg.obj under the caller's what.
 */
public class PayRequest {

    /**
     * @param isTestMode not passed on: the SDK's request takes no test-environment flag (its last
     *                   argument is the request type)
     */
    public void request(LLPayQueryModel order, final Handler handler, final int what, Activity activity,
                        boolean isTestMode) {
        PayInfo payInfo = new PayInfo();
        payInfo.getOrderInfo().userId = order.getUser_id();
        payInfo.getUserInfo().idType = order.getId_type();
        new com.zenbevio.secure.request.PayRequest(activity, payInfo, new PayCallback() {
            @Override
            public void onPayResult(PayResult result) {
                handler.sendMessage(handler.obtainMessage(what, result.toString()));
            }
        }, 0).send();
    }
}
