package com.lorsator.licai.ui.activity.login;

import com.lorsator.licai.utils.AndroidUtils;

/**
 * 找回支付密码: the same steps as FindLoginPwAct for the payment password (type "pay"), starting
 * from the logged-in account's number. On success the screen just closes.
 */
public class FindPayPwAct extends FindLoginPwAct {

	@Override
	protected String getTitleText() {
		return "找回支付密码";
	}

	@Override
	protected String getMobile() {
		return AndroidUtils.getStringByKey(this, "account");
	}

	@Override
	protected String getPwdType() {
		return "pay";
	}

	@Override
	protected void onPasswordReset() {
		finish();
	}
}
