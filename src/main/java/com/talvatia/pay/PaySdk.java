/*
 * Starts a payment and, once the server answers, opens the local payment page. startPay checks the
 * resource status, callback and bundle, loads the bundle into PayParams, copies the merchant
 * fields into an upper-case-keyed map and sends it as "orderAction.pay". On a "0000" reply the
 * listener rebuilds a "|"-joined string from the reply, signs it and compares it with the returned
 * SIGN; a match runs launchWebPay, and anything else shows a dialog. The singleton keeps the reply
 * and the raw request values so that parseResponse and toJson can read them after the request has
 * finished.
 */
package com.talvatia.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvatia.pay.activity.FyWebActivity;
import com.talvatia.pay.bean.PayParams;
import com.talvatia.pay.http.ReleaseConfig;
import com.talvatia.pay.http.RequestListener;
import com.talvatia.pay.http.RequestManager;
import com.talvatia.pay.http.Response;
import com.talvatia.pay.http.ResponseData;
import com.talvatia.pay.util.DialogUtil;
import com.talvatia.pay.util.FileUtil;
import com.talvatia.pay.util.KeyUtil;
import com.talvatia.pay.util.ResourceManager;
import com.talvatia.pay.util.SignUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaySdk {

	/**
	 * Created lazily; createInstance is synchronized and tests null again, so two threads racing
	 * through getInstance still end up with one instance.
	 */
	private static PaySdk instance;
	private Context context;

	private Bundle bundle;
	private ResponseData response;

	/**
	 * Set by startPay only after all three checks pass; BaseActivity2 and FyWebActivity read it to
	 * report a cancellation or the page's result.
	 */
	public static PayCallback callback;

	private String version;
	private String mchntCd;
	private String orderId;
	private String mchntOrderId;
	private String userId;
	private String cardNo;
	private String cardType;
	private String userName;
	private String idCard;
	private String idCardType;
	private String payType;
	private String money;
	private String bankName;
	/**
	 * Holds the string "true" or "false", set from ReleaseConfig on each launchWebPay and written
	 * into toJson under the same key.
	 */
	private String misRelease;

	// 原值
	private String rawIdCardType;
	/**
	 * These raw fields keep the caller's bundle values so parseResponse takes card number, ID,
	 * name, amount and ID type from the request rather than from the server reply.
	 */
	private String rawAmount;
	private String rawUserName;
	private String rawIdCard;
	private String rawBankNumber;

	private static synchronized void createInstance() {
		if (instance == null) {
			instance = new PaySdk();
		}
	}

	public static PaySdk getInstance() {
		if (instance == null)
			createInstance();

		return instance;
	}

	/**
	 * 支付
	 */
	public static int pay(Context context, Bundle bundle, PayCallback callback) {
		// Returns startPay's code, which covers only the checks and the sending of the request;
		// the payment outcome arrives later through the callback.
		return getInstance().startPay(context, bundle, callback);
	}

	/**
	 * 按支付页面文件是否已存在分别处理
	 */
	public static void installOrUpdatePages(Context context) {
		// card_setup_debit.html is the page launchWebPay opens, so its presence decides whether
		// resources are updated or installed fresh.
		if (FileUtil.exists(FileUtil.getHtmlDir(context) + "card_setup_debit.html")) {
			ResourceManager.update(context);
		} else {
			ResourceManager.install(context);
		}
	}

	/**
	 * 返回 0 表示已发起请求，1 表示 bundle 为空，2 表示回调为空，3 表示资源状态为 "2"
	 */
	private int startPay(Context context, Bundle bundle, PayCallback callback) {
		// Never changed, so 0 only means the request was sent; the listener reports everything
		// after that.
		int code = 0;
		this.context = context;

		// Checks run in this order, so with status "2" the result is 3 even when callback and
		// bundle are both null.
		if ("2".equals(ResourceManager.getStatus())) {
			return 3;
		}

		if(callback == null) {
			return 2;
		}

		if (bundle == null) {
			return 1;
		} else {
			// PayParams reads keys without the "mchnt_" prefix, so with a bundle holding only the
			// keys below its fields stay "".
			PayParams.getInstance().load(bundle);
			PaySdk.callback = callback;
			HashMap<String, String> params = new HashMap<String, String>();

			// Saved before the request because parseResponse needs them once the reply arrives.
			rawIdCardType = bundle.getString("mchnt_user_idcard_type");
			rawAmount = bundle.getString("mchnt_amt");
			rawUserName = bundle.getString("mchnt_user_name");
			rawIdCard = bundle.getString("mchnt_user_idnu");
			rawBankNumber = bundle.getString("mchnt_bank_number");

			params.put("VERSION", bundle.getString("mchnt_SDK_version"));
			params.put("MCHNTCD", bundle.getString("mchnt_cd"));
			params.put("MCHNTORDERID", bundle.getString("mchnt_order_id"));
			params.put("USERID", bundle.getString("mchnt_user_id"));
			params.put("AMT", bundle.getString("mchnt_amt"));
			params.put("TYPE", bundle.getString("mchnt_sdk_type"));
			params.put("BANKCARD", bundle.getString("mchnt_bank_number"));
			params.put("BACKURL", bundle.getString("mchnt_url"));
			params.put("NAME", bundle.getString("mchnt_user_name"));
			params.put("IDNO", bundle.getString("mchnt_user_idnu"));
			params.put("IDTYPE", bundle.getString("mchnt_user_idcard_type"));
			// REM1 is always "1.5"; REM2 and REM3 are always empty.
			params.put("REM1", "1.5");
			params.put("REM2", "");
			params.put("REM3", "");
			params.put("SIGNTP", bundle.getString("mchnt_sdk_signtp"));
			// The signature is read from the bundle key "mchnt_sing_key", spelled exactly this
			// way.
			params.put("SIGN", bundle.getString("mchnt_sing_key"));

			RequestManager.request("orderAction.pay", params, new RequestListener() {

				@Override
				public void onFailure(Response result) {
					// Failure and network errors only show a message; PaySdk.callback is not
					// called on either path.
					DialogUtil.showMessage(PaySdk.this.context, "请求失败!");
				}

				@Override
				public void onNetworkError(Response result) {
					DialogUtil.showMessage(PaySdk.this.context, "请求失败,请检查网络!");
				}

				@Override
				public void onSuccess(Response result) {
					// Kept in a field because parseResponse reads it later, after launchWebPay.
					response = result.getData();
					if (response.get("RESPONSECODE") != null && "0000".equals(response.get("RESPONSECODE"))) {
						// Ten reply fields, each trimmed, in the fixed order TYPE, VERSION,
						// RESPONSECODE, MCHNTCD, MCHNTORDERID, USERID, ORDERID, CTP, CNM, INSCD,
						// then the decoded key. A missing field makes trim throw
						// NullPointerException.
						String sign = response.get("TYPE").trim() + "|" + response.get("VERSION").trim() + "|"
								+ response.get("RESPONSECODE").trim() + "|" + response.get("MCHNTCD").trim() + "|"
								+ response.get("MCHNTORDERID").trim() + "|" + response.get("USERID").trim() + "|"
								+ response.get("ORDERID").trim() + "|" + response.get("CTP").trim() + "|"
								+ response.get("CNM").trim() + "|" + response.get("INSCD").trim() + "|"
								+ KeyUtil.decode(KeyUtil.decode("02")).trim();
						sign = SignUtil.sign(sign);

						// Only the computed value is lower-cased, so the reply's SIGN matches only
						// if it is already lower case.
						if (sign.toLowerCase().equals(response.get("SIGN"))) {
							launchWebPay();
						} else {
							DialogUtil.showMessage(PaySdk.this.context, "数据被篡改");
						}
					} else {
						DialogUtil.showMessage(PaySdk.this.context, response.get("RESPONSEMSG"));
					}
				}
			});
		}
		return code;
	}

	/**
	 * 启动执行支付WebView
	 */
	private void launchWebPay() {
		if (ReleaseConfig.getInstance().isRelease()) {
			misRelease = "true";
		} else {
			misRelease = "false";
		}

		// Passes the instance's own bundle field, which parseResponse empties if it is non-null.
		getInstance().parseResponse(bundle);

		Intent intent = new Intent();
		intent.setAction("com.talvatia.pay.action_pay");
		// FyWebActivity loads this URL only if it resolves inside the same HTML directory.
		intent.putExtra("key_url", "file:///" + FileUtil.getHtmlDir(context) + "card_setup_debit.html");
		intent.setClass(context, FyWebActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 解析
	 */
	public void parseResponse(Bundle bundle) {
		// Both assignments set the same field on the singleton, and clear empties whatever bundle
		// object was passed in.
		this.bundle = bundle;

		if (this.bundle != null)
			this.bundle.clear();

		instance.bundle = bundle;

		// Needs response from an earlier successful request; if it is still null, this line throws
		// NullPointerException.
		version = response.get("VERSION");
		mchntCd = response.get("MCHNTCD");
		orderId = response.get("ORDERID");
		mchntOrderId = response.get("MCHNTORDERID");
		userId = response.get("USERID");
		cardNo = rawBankNumber;
		cardType = response.get("CTP");
		idCard = rawIdCard;
		userName = rawUserName;
		payType = response.get("TYPE");
		money = rawAmount;
		bankName = response.get("CNM");
		idCardType = rawIdCardType;
	}

	/**
	 * JSON keys use the page's lower-camel names. A JSONException is only printed, and the string
	 * holds whatever was put before it.
	 */
	public String toJson() {
		JSONObject obj = new JSONObject();

		try {
			obj.put("version", version);
			obj.put("mchntCd", mchntCd);
			obj.put("orderNo", orderId);
			obj.put("mchntOrderId", mchntOrderId);
			obj.put("userId", userId);
			obj.put("cardno", cardNo);
			obj.put("cardType", cardType);
			obj.put("idCard", idCard);
			obj.put("name", userName);
			obj.put("paytype", payType);
			obj.put("money", money);
			obj.put("bankname", bankName);
			obj.put("misRelease", misRelease);
			obj.put("idcardtype", idCardType);

			obj.put("key", KeyUtil.decode(KeyUtil.decode("02")));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj.toString();
	}

	/**
	 * launchWebPay reads this flag on every launch, so a change takes effect from the next
	 * successful pay.
	 */
	public static void setMisRelease(boolean isRelease) {
		ReleaseConfig.getInstance().setRelease(isRelease);
	}
}
