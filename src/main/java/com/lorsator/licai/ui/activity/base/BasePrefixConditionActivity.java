/*
 * Base for screens that may only be used once the user has passed setup checks. onCreate posts
 * /user/getinfo, and on success prefixCondition checks the account in order. It opens identity
 * verification if auth_idcard is "0", otherwise the pay-password screen if paypwd is empty,
 * otherwise it posts /user/recharge/cardnum. On that reply, prefixCardNum opens the add-bank
 * screen when data is "0"; otherwise it calls the subclass hook afterGetCardNumDoSomething. A
 * failure or network error on either request finishes the screen and shows the message.
 */
package com.lorsator.licai.ui.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.lorsator.licai.model.AccountInfoModel;
import com.lorsator.licai.model.CardNum;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.my.bankManage.AddBankAct;
import com.lorsator.licai.ui.activity.my.identification.IdentificationAct;
import com.lorsator.licai.ui.activity.myProf.ModifyPayPwdAct;
import com.lorsator.licai.utils.AndroidUtils;

import org.json.JSONObject;

/**
 * 界面加载前需要先完成某些条件的基类界面
 *
 */
public abstract class BasePrefixConditionActivity extends BaseFragmentActivity {

	/**
	 * Also used as a broadcast action, so an intent with this simple class name finishes every
	 * open screen of this base.
	 */
	public final static String tag = BasePrefixConditionActivity.class.getSimpleName();

	/**
	 * Flags that tell the two setup queries apart in the shared callbacks; they must differ from
	 * the base class flag 99.
	 */
	protected final int HTTP_MY_INFO = 255;
	protected final int HTTP_MY_Card = 254;
	protected CustomHttpClient httpClient;

	/**
	 * Runs only after every check passes: the user is verified, has a pay password and has a bound
	 * card.
	 */
	protected abstract void afterGetCardNumDoSomething();

	/**
	 * 通知结束activity
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Both actions simply close the screen.
			if (action.equals("kSuspend")) {
				finish();
			} else if (action.equals(tag)) {
				finish();
			}
		}
	};

	/**
	 * 注册广播
	 */
	private void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("kSuspend");
		filter.addAction(tag);
		registerReceiver(broadcastReceiver, filter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerBroadcast();
		// Created before getUserInfo, which uses it.
		httpClient = new CustomHttpClient(this, this);
		getUserInfo();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
		}
	}

	/**
	 * 获取用户信息
	 */
	protected void getUserInfo() {
		httpClient.doPost(HTTP_MY_INFO, "/user/getinfo", null);
	}

	/**
	 * 获取绑定银行卡信息
	 */
	protected void getCardNum() {
		httpClient.doPost(HTTP_MY_Card, "/user/recharge/cardnum", null);
	}

	@Override
	public void onSuccess(int flag, JSONObject jsonObject) {
		super.onSuccess(flag, jsonObject);

		switch (flag) {
		case HTTP_MY_INFO:
			// User fields are read from the data object, whereas the card reply below is parsed
			// from the whole response.
			String userInfo = jsonObject.optJSONObject("data").toString();
			AccountInfoModel accountInfoModel = JSON.parseObject(userInfo, AccountInfoModel.class);
			prefixCondition(accountInfoModel);
			break;
		case HTTP_MY_Card:
			CardNum cardNum = JSON.parseObject(jsonObject.toString(), CardNum.class);
			// prefixCardNum returns false after launching the add-bank screen, so the hook runs
			// only when a card is bound.
			if (prefixCardNum(cardNum)) {
				afterGetCardNumDoSomething();
			}
			break;
		}
	}

	@Override
	public void onFail(int flag, JSONObject jsonObject) {
		super.onFail(flag, jsonObject);
		switch (flag) {
		case HTTP_MY_INFO:
			// The screen cannot proceed without the checks, so it closes when either query fails.
			finish();
			break;
		case HTTP_MY_Card:
			finish();
			break;
		}
		// Shown for every flag, including replies to the base class device posts.
		AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
	}

	@Override
	public void onNetError(int flag, String errorMsg) {
		super.onNetError(flag, errorMsg);
		switch (flag) {
		case HTTP_MY_INFO:
			finish();
			break;
		case HTTP_MY_Card:
			finish();
			break;
		}
		AndroidUtils.Toast(this, errorMsg);
	}

	/**
	 * 是否通过前置条件（实名认证、支付密码）
	 * 
	 * @param accountInfoModel
	 * @return 通过时为true
	 */
	protected boolean prefixCondition(AccountInfoModel accountInfoModel) {
		boolean prefixCondition = false;
		Intent intent = new Intent();
		// Each setup screen launched from here receives the extra pre="pre".
		intent.putExtra("pre", "pre");
		// A null model launches nothing and returns false, so no card query is made.
		if (accountInfoModel != null) {
			// Only the first unmet check is shown: auth_idcard "0" opens verification even when
			// paypwd is also empty.
			if ("0".equalsIgnoreCase(accountInfoModel.getAuth_idcard())) {// 身份验证
				intent.setClass(this, IdentificationAct.class);
				startActivity(intent);
			} else if ("".equalsIgnoreCase(accountInfoModel.getPaypwd())) {// 检查有没有设置支付密码
				intent.setClass(this, ModifyPayPwdAct.class);
				startActivity(intent);
			} else {
				// The card query starts only when both earlier checks pass, and its reply arrives
				// later in onSuccess.
				getCardNum();
				prefixCondition = true;
			}
		}


		return prefixCondition;
	}

	/**
	 * 检查是否绑卡
	 * 
	 * @param paramCardNum
	 * @return 已绑卡时为true
	 */
	protected boolean prefixCardNum(CardNum paramCardNum) {
		boolean flag = true;
		Intent intent = new Intent();
		intent.putExtra("pre", "pre");
		// Any data value other than "0" counts as a bound card.
		if ("0".equalsIgnoreCase(paramCardNum.getData())) {// 检查是否绑卡
			intent.setClass(this, AddBankAct.class);
			Bundle bundle = new Bundle();
			// The bundle carries type=add for the bank screen.
			bundle.putString("type", "add"); // 绑卡
			intent.putExtras(bundle);
			startActivity(intent);
			flag = false;
		}

		return flag;
	}
}
