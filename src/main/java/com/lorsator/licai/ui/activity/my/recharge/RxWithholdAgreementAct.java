/*
 * Shows the withholding authorization contract in a web view and lets the user confirm it with a
 * pay password. The RxAuthModel in the "detail" extra supplies the contract path, the amount, the
 * payid and the URL to submit to. Confirming posts payid and paypwd. On success,
 * RechargeActivity.type picks the next screen: TAG opens RechargeSuccess, and TAG1 opens
 * BidSuccessAct and also broadcasts "paySuccess". The activity then finishes.
 */
package com.lorsator.licai.ui.activity.my.recharge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.model.RxAuthModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.loanList.BidSuccessAct;
import com.lorsator.licai.ui.view.ProgressWebView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;

import org.json.JSONObject;

public class RxWithholdAgreementAct extends BaseFragmentActivity implements View.OnClickListener {


	private TextView title;

	private TextView amount;

	private ProgressWebView mWeb;

	private RxAuthModel mRxAuthModel;

	private Button postive;// 确定

	private Button cancel;// 取消

	private EditText payPass;// 支付密码

	private CustomHttpClient httpClient;
	/**
	 * Maps request kinds to the numeric flags the HTTP callbacks receive; CALLBACK (511) is the
	 * only one.
	 */
	private enum HTTP {
		CALLBACK(511);
		
		private int value;
		private HTTP(int value){
			this.value = value;
		}
		
		public int value(){
			return value;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rxagreet);
		// initView must run first because it reads mRxAuthModel, which initWebView and initData
		// both use.
		initView();
		initWebView();
		initData();

	}
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart("chongzhi2_rongxin");
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("chongzhi2_rongxin");
	    MobclickAgent.onPause(this);
	}

	private void initView() {
		mRxAuthModel = (RxAuthModel) getIntent().getSerializableExtra("detail");
		title = (TextView) findViewById(R.id.nav_main_title);
		title.setText("充值代扣授权协议");
		// 左上角的返回箭头 ,ImageView
		ImageView left = (ImageView) findViewById(R.id.nav_left_img);
		left.setVisibility(View.VISIBLE);
		amount = (TextView) findViewById(R.id.amount);
		mWeb = (ProgressWebView) findViewById(R.id.web);
		postive = (Button) findViewById(R.id.recharge);
		cancel = (Button) findViewById(R.id.withdrawal);
		payPass = (EditText) findViewById(R.id.recharge_money);
		((View) left.getParent()).setOnClickListener(this);
		postive.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	private void initWebView() {
		String url = AndroidUtils.getStringByKey(this, "base_url");
		if (!Utility.isEmpty(url)) {
			// Builds base_url, then the contract path, then "?session_key=", the stored session
			// key, "&client=" and the stored client value.
			url = new StringBuffer(url).append(mRxAuthModel.getContract_url())
					.append("?session_key=")
					.append(AndroidUtils.getStringByKey(this, "session_key"))
					.append("&client=")
					.append(AndroidUtils.getStringByKey(this, "client"))
					.toString();
			mWeb.getSettings().setUseWideViewPort(true);
			// JavaScript is enabled for the contract page, and the wide viewport lets the page set
			// its own width.
			mWeb.getSettings().setJavaScriptEnabled(true);
			mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
			MyWebViewClient client = new MyWebViewClient();
			mWeb.setWebViewClient(client);
			mWeb.loadUrl(url);
		}
	}

	private void initData() {
		// An empty amount leaves the label blank; otherwise the formatted money gets a " 元"
		// suffix.
		String mount = TextUtils.isEmpty(mRxAuthModel.getAmount()) ? "" : 
				Utility.formatMoney(mRxAuthModel.getAmount()) + " 元";
		amount.setText(mount);

		// Created last, but clicks can only arrive after onCreate, so it exists before callBack
		// runs.
		httpClient = new CustomHttpClient(this, this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recharge:
			callBack(HTTP.CALLBACK);
			break;
		case R.id.withdrawal:
			finish();
			break;
		case R.id.nav_left_layout:
			finish();
			break;
		default:
			break;
		}
	}

	private void callBack(HTTP _http) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("payid", mRxAuthModel.getPayid());
		params.put("paypwd", payPass.getText().toString());

		// Posts to the model's own URL rather than a fixed action; the enclosing class can read
		// the private enum field directly.
		httpClient.doPost(_http.value, mRxAuthModel.getUrl(), params);
	}

	@Override
	public void onSuccess(int flag, JSONObject jsonObject) {
		super.onSuccess(flag, jsonObject);
		if(flag == HTTP.CALLBACK.value()){
			Logs.e("mickey", jsonObject.toString());
			AndroidUtils.Toast(this, jsonObject.optString("msg"));
			MobclickAgent.onEvent(this, "chongzhi3_rongxin");
			Intent success = new Intent();
			// RechargeActivity.type decides whether this was a plain recharge (TAG) or a purchase
			// payment (TAG1).
			if (RechargeActivity.type.equals(RechargeActivity.TAG)) {
				success.setClass(this, RechargeSuccess.class);
			} else if(RechargeActivity.type.equals(RechargeActivity.TAG1)){
				success.setClass(this, BidSuccessAct.class);
				Intent finish = new Intent();
				finish.setAction("paySuccess");
				// Lets screens that listen for "paySuccess" react to the finished payment.
				sendBroadcast(finish);
			}
			startActivity(success);
			// Finishing keeps back navigation from returning to the agreement form.
			finish();
		}
	}

	@Override
	public void onFail(int flag, JSONObject jsonObject) {
		super.onFail(flag, jsonObject);
		AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
	}
	
	@Override
	public void onNetError(int flag, String errorMsg) {
		super.onNetError(flag, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
	}

	/**
	 * Passes every callback to the default handling; a load error also shows its description in a
	 * long toast.
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		/**
		 * 当一个页面开始加载时调用
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		/**
		 * 报告错误信息
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Toast.makeText(RxWithholdAgreementAct.this, description,
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url,
				boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
		}
	}

}
