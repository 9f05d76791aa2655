// Stand-in for the LianLian secure-pay service helper (a vendor SDK not served by Maven)
// MobileSecurePayer: there is no payment service, so every order is answered unpaid.
package com.lorsator.licai.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连连支付: hands the order text the server signed (the query of /user/authpay/info) to the
 * LianLian secure-pay service and posts the service's JSON answer (ret_code, ret_msg, result_pay)
 * to the caller's handler as msg.obj under the caller's what.
 *
 * The LianLian secure-pay service is not part of this build, so the order goes nowhere and every
 * request is answered the way that service answers a payment the user did not complete: ret_code
 * 1006, nothing paid.
 */
public class MobileSecurePayer {

	private static final String RET_CODE_CANCELLED = "1006";
	private static final String RET_MSG_CANCELLED = "用户中途取消支付操作";

	/**
	 * @param isTestServer true would send the order to LianLian's test environment
	 */
	public void pay(String strOrderInfo, Handler callback, int myWhat, Activity activity, boolean isTestServer) {
		JSONObject result = new JSONObject();
		try {
			result.put("ret_code", RET_CODE_CANCELLED);
			result.put("ret_msg", RET_MSG_CANCELLED);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Message msg = callback.obtainMessage(myWhat, result.toString());
		callback.sendMessage(msg);
	}
}
