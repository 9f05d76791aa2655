/*
 * Shows a pushed message as a dialog-style activity that cannot be dismissed by tapping outside or
 * pressing Back, then sends the user on according to the message's url keyword. onCreate builds
 * the HTTP client, initView wires the buttons, and initData reads the PushMessage extra and fills
 * the views, so the views must exist before initData runs. A "changemobile" message shows a
 * re-login layout instead and posts a logout; on success, clearInfo wipes stored login data.
 * Tapping check lets goToPage choose and start the target, reports the message id as read, and
 * closes the dialog.
 */
package com.lorsator.licai.ui.pushService;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.drawcash.Drawcash1Act;
import com.lorsator.licai.ui.activity.home.MainActivity;
import com.lorsator.licai.ui.activity.home.WebViewActivity;
import com.lorsator.licai.ui.activity.loanList.LoanDetailAct;
import com.lorsator.licai.ui.activity.login.RegistAct;
import com.lorsator.licai.ui.activity.more.InviteRewardAct;
import com.lorsator.licai.ui.activity.my.bankManage.BankManageAct;
import com.lorsator.licai.ui.activity.my.message.MessageCenterAct;
import com.lorsator.licai.ui.activity.my.recharge.RechargeActivity;
import com.lorsator.licai.ui.pushService.message.PushMessage;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PushDialogAct extends Activity implements View.OnClickListener, CustomHttpClient.OnResponseListener{
	/**
	 * Request flags passed to the client; onSuccess switches on them to tell which response
	 * arrived.
	 */
	private final int HTTP_PUSH_CALL_BACK = 88;
	private final int HTTP_LOGIN_OUT = 311;
	
	private TextView mTitile;
	private TextView mContent;
	private TextView mCheckBtn;
	private TextView mDismissBtn;
	private LinearLayout mNormalLayout;
	private LinearLayout mReLoginLayout;
	
	/**
	 * Set by initData; goToPage reads the url from it again, so it must not be null once the
	 * dialog is shown.
	 */
	private PushMessage mMsg;
	private String mLid;
	private String mUrl;
	private String mMsgId;
	
	private CustomHttpClient client;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_dialog);
		// Stretches the window to the full screen width while keeping its height to the content.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Keeps taps outside the window from finishing the activity, so the user has to pick one
		// of the buttons.
		if (Build.VERSION.SDK_INT > 11) {
			setFinishOnTouchOutside(false);
		}
		// Results of every request come back through this activity's onSuccess, onFail and
		// onNetError.
		client = new CustomHttpClient(this, this);
		
		initView();
		initData();
	}

	private void initView() {
		mTitile = (TextView)findViewById(R.id.push_dialog_title);
		mContent = (TextView)findViewById(R.id.push_dialog_content);
		
		mCheckBtn = (TextView)findViewById(R.id.push_dialog_check);
		mDismissBtn = (TextView)findViewById(R.id.push_dialog_dismiss);
		mReLoginLayout = (LinearLayout)findViewById(R.id.push_change_mobile);
		mNormalLayout = (LinearLayout)findViewById(R.id.push_normal_layout);
		
		
		mCheckBtn.setOnClickListener(this);
		mDismissBtn.setOnClickListener(this);
	}
	
	private void initData(){
		// Requires the starting intent to carry a PushMessage under "pushMsg", as
		// PushService.showPushDialog provides.
		mMsg = (PushMessage)getIntent().getExtras().getSerializable("pushMsg");
		String title = mMsg.getTitle();
		String content = mMsg.getContent();
		mLid = mMsg.getLid();
		mUrl = mMsg.getUrl();
		mMsgId = mMsg.getMsgid();
		
		mTitile.setText(title);
		mContent.setText(content);
		
		// The constant comes first so a null url gives false instead of throwing; the logout is
		// sent at once, before the user taps anything, and only the re-login area stays clickable.
		if ("changemobile".equalsIgnoreCase(mUrl)) {
			client.doPost(HTTP_LOGIN_OUT, "/user/logout", null);
			mNormalLayout.setVisibility(View.GONE);
			mReLoginLayout.setVisibility(View.VISIBLE);
			mReLoginLayout.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.push_dialog_dismiss: //放弃
			// Dismiss only closes the dialog; no read report is sent.
			finish();
			break;
		case R.id.push_dialog_check: //查看
			// goToPage may finish the activity itself and return early, but the read report below
			// still runs; a null or empty id skips it.
			goToPage();
			if (mMsgId == null || mMsgId.isEmpty()) {
			} else {
				client.doGet(HTTP_PUSH_CALL_BACK, "/push/read/" + mMsgId, null);
			}
			finish();
			break;
		case R.id.push_change_mobile: //重新登录，更换手机号
			// Opens registration without a "flag" extra, unlike the login-gated routes in
			// goToPage.
			Intent intent = new Intent(this,RegistAct.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Keywords are compared case-insensitively, and unknown ones fall back to MainActivity. When
	 * loginState is false, invite, reward, msg, recharge, drawcash and bankcard go to RegistAct
	 * with a "flag" extra naming the intended page; for example "Recharge" while logged out opens
	 * RegistAct with flag "push_recharge".
	 */
	private void goToPage() {
		boolean isLogin = AndroidUtils.getBooleanByKey(PushDialogAct.this, "loginState");
		Intent intent = new Intent();
		//首先判断安卓url是否为空，不为空才跳转
		if (mMsg.getUrl().startsWith("http:") || mMsg.getUrl().startsWith("https:")) {
			// Web links bypass the keyword table and open straight in WebViewActivity.
			Intent webIntent = new Intent(PushDialogAct.this,WebViewActivity.class);
			webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			webIntent.putExtra("WEBVIEW_URL",mMsg.getUrl());
			startActivity(webIntent);
			finish();
			return;
		} else
			if("".equalsIgnoreCase(this.mUrl)){
				return;
			}else if ("invite".equalsIgnoreCase(this.mUrl)) {
				if(isLogin){
					intent.setClass(PushDialogAct.this, InviteRewardAct.class);
					intent.putExtra("flag", "push_myInvite");
				}else{
			   intent.setClass(PushDialogAct.this, RegistAct.class);
			   intent.putExtra("flag", "push_myInvite");
				}
				
			}else if ("reward".equalsIgnoreCase(this.mUrl)) {
				if(isLogin){
					// Builds the rewards page from stored preferences: base B, session key K and
					// client C give "B/mobile/pages/rewards?session_key=K&client=C"; with no base
					// stored, nothing opens.
					String url = AndroidUtils.getStringByKey(this, "base_url");
					if (Utility.isEmpty(url)) {
						return;
					}
					StringBuffer dd = new StringBuffer(url);
					url = dd
							.append("/mobile/pages/rewards")
							.append("?session_key=")
							.append(AndroidUtils.getStringByKey(this, "session_key"))
							.append("&client=")
							.append(AndroidUtils.getStringByKey(this, "client"))
							.toString();
					
					intent.putExtra("WEBVIEW_URL", url);
					intent.setClass(PushDialogAct.this, WebViewActivity.class);
					intent.putExtra("flag", "push_myReward");
				}else{
					 intent.setClass(PushDialogAct.this, RegistAct.class);
					 intent.putExtra("flag", "push_myReward");
				}
				
			}else if ("index".equalsIgnoreCase(this.mUrl)) {
				intent.setClass(PushDialogAct.this, MainActivity.class);
			}else if ("msg".equalsIgnoreCase(this.mUrl)) {
				if(isLogin){
					intent.setClass(PushDialogAct.this, MessageCenterAct.class);
					intent.putExtra("flag", "push_msgCenter");
				}else{
				   intent.setClass(PushDialogAct.this, RegistAct.class);
				   intent.putExtra("flag", "push_msgCenter");
				}
				
			}else if ("account".equalsIgnoreCase(this.mUrl)) {
				intent.setClass(PushDialogAct.this, MainActivity.class);
				intent.putExtra("push_message", "myprof");
			}else if ("loan".equalsIgnoreCase(this.mUrl)) {
				// Only an empty lid opens the loan tab of MainActivity; any other value, null
				// included, is passed to LoanDetailAct as "lid".
				if("".equalsIgnoreCase(this.mLid)){
					intent.setClass(PushDialogAct.this, MainActivity.class);
					intent.putExtra("push_message", "loan");
				}else{
				   intent.setClass(PushDialogAct.this, LoanDetailAct.class);
				   intent.putExtra("lid", this.mLid);
				}
			}else if ("vip8".equalsIgnoreCase(this.mUrl)) {
				// Same lid rule as "loan", but MainActivity is told "vip8".
				if("".equalsIgnoreCase(this.mLid)){
					intent.setClass(PushDialogAct.this, MainActivity.class);
					intent.putExtra("push_message", "vip8");
				}else{
				   intent.setClass(PushDialogAct.this, LoanDetailAct.class);
				   intent.putExtra("lid", this.mLid);
				}
			}else if ("transfer".equalsIgnoreCase(this.mUrl)) {
				intent.setClass(PushDialogAct.this, MainActivity.class);
				intent.putExtra("push_message", "transfer");
			}else if ("recharge".equalsIgnoreCase(this.mUrl)) {
				if(isLogin){
					intent.setClass(PushDialogAct.this, RechargeActivity.class);
				}else{
				   intent.setClass(PushDialogAct.this, RegistAct.class);
				   intent.putExtra("flag", "push_recharge");
				}
			}else if ("drawcash".equalsIgnoreCase(this.mUrl)) {
				if(isLogin){
					intent.setClass(PushDialogAct.this, Drawcash1Act.class);
				}else{
				   intent.setClass(PushDialogAct.this, RegistAct.class);
				   intent.putExtra("flag", "push_drawcash");
				}
			}else if ("bankcard".equalsIgnoreCase(this.mUrl)) {
				if(isLogin){
					intent.setClass(PushDialogAct.this, BankManageAct.class);
				}else{
				   intent.setClass(PushDialogAct.this, RegistAct.class);
				   intent.putExtra("flag", "push_bankcard");
				}
			}else{
				intent.setClass(PushDialogAct.this, MainActivity.class);
			}

			// Every branch that reaches here has set a target class on the intent.
			startActivity(intent);
			finish();
	}

	@Override
	public void onSuccess(int flag, JSONObject data) {
		switch (flag) {
		case HTTP_LOGIN_OUT:
			clearInfo();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFail(int flag, JSONObject data) {
		
	}

	@Override
	public void onNetError(int flag, String msg) {
		
	}

	@Override
	public void onImageSuccess(int flag, Drawable img) {
		
	}
	
	//清空个人信息
	private void clearInfo() {
		// After this, loginState is false, so goToPage sends login-gated keywords to RegistAct.
		AndroidUtils.saveBooleanByKey(PushDialogAct.this, "loginState", false);
		AndroidUtils.deleteStringByKey(PushDialogAct.this, "uid");
		AndroidUtils.deleteStringByKey(PushDialogAct.this, "uname");
		AndroidUtils.deleteStringByKey(PushDialogAct.this, "session_key");
		AndroidUtils.deleteStringByKey(PushDialogAct.this, "auto_pwd");
		AndroidUtils.deleteStringByKey(PushDialogAct.this, "account");
		// 发个广播，通知主界面
		PushDialogAct.this.sendBroadcast(new Intent("login_out"));
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		switch(keyCode) {
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_STAR:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_SYM:
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
