/*
 * Runs the second step of a cash withdrawal. It shows the amount, bank card, fees and amount
 * received, using the ApplyInfoModel and CardList passed in the launching intent. It lets the user
 * request an SMS or voice verification code, then submits the withdrawal with the pay password and
 * code. Replies come back through onSuccess, onFail and onNetError, keyed by the request flag (21
 * for codes, 22 for the submit); a successful submit opens DrawcashSuccessAct. A Timer posts
 * one-second ticks to timerHandler to drive a 60-second resend countdown on the code button. A
 * receiver registered in onCreate and unregistered in onDestroy closes the screen on the "goback"
 * or BasePrefixConditionActivity.tag action.
 */
package com.lorsator.licai.ui.activity.drawcash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.model.CardList;
import com.lorsator.licai.model.drawcashRecord.ApplyInfoModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.base.BasePrefixConditionActivity;
import com.lorsator.licai.ui.view.SecurityPasswordEditText;
import com.lorsator.licai.ui.view.simpleAlertDialog.SimpleAlertDialog;
import com.lorsator.licai.ui.view.simpleAlertDialog.SimpleAlertDialogSupportFragment;
import com.lorsator.licai.ui.view.switchbtn.UISwitchButton;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 提现
 * 
 */
public class Drawcash2Act extends BaseFragmentActivity implements
		View.OnClickListener ,SimpleAlertDialog.ViewProvider, SimpleAlertDialog.OnClickListener ,CompoundButton.OnCheckedChangeListener{

	private ImageView backBtn; //返回按钮
	private TextView titleText;//标题
	private TextView right; //右边按钮
	private TextView moneyText; //额度
	private TextView feeText; //手续费
	private TextView sfeeText; //申请部分手续费
	private TextView realmoneyText; //实际到账额度
	private EditText authcodeText; //短信验证码
	private EditText payPswText; //支付密码
	private TextView limit;
	private TextView smsTips;
	private TextView voiceSmsTips;
	private Button getAuthcodeBtn; //获取验证码按钮
	private Button confirmBtn; //确认提现按钮
	private UISwitchButton scoreCb; //积分复选框
	private RelativeLayout scoreInfoLayout;//积分信息布局
	private TextView scoreInfoText;
	/**
	 * Created anew for each code request; cancelled when the countdown reaches zero or the
	 * activity is destroyed.
	 */
	private Timer timer;
	private TimerTask timerTask;
	
	private CustomHttpClient httpClient; //http工具类
	private ApplyInfoModel applyinfo; //申请信息
	private CardList mCardList;
	private String money; //提现额度
	private String method; //提现方式
	/**
	 * Countdown seconds: the timer task reads and decrements it once per tick, and timerHandler
	 * sets it back to 60 when a tick carries 0.
	 */
	private int SMSCODE_TIME = 60; //秒数

	/**
	 * Incremented on each tap of the get-code button before that request is sent, so the first SMS
	 * request sends retry=1; the voice request sends the current value without incrementing.
	 */
	private int retry = 0;
	
	/**
	 * Passed to doPost and handed back as the flag in onSuccess, so SMS and voice code requests
	 * share this branch while the withdrawal submit uses 22.
	 */
	private final int HTTP_GET_AUTHCODE = 21; //获取验证码
	private final int HTTP_DRAWCASH_APPLY = 22; //提交提现申请
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawcash2);
		// Paired with unregisterReceiver in onDestroy.
		registerBroadcast();
		httpClient = new CustomHttpClient(this, this);
		// The launching intent must carry extras with applyinfo, method, money and cardlist,
		// because getExtras() is used directly and updateUI reads applyinfo and mCardList right
		// after.
		applyinfo = (ApplyInfoModel) getIntent().getExtras().getSerializable("applyinfo");
		method = getIntent().getExtras().getString("method");
		money = getIntent().getExtras().getString("money");
		mCardList=(CardList) getIntent().getExtras().
				getSerializable("cardlist");
		initView();
		updateUI();
		
	}
	/**
	 * 动态注册广播
	 */
	private void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("goback");
		filter.addAction(BasePrefixConditionActivity.tag);
		registerReceiver(goBackRecordReceiver, filter);
	}
	private void initView() {
		backBtn = (ImageView) this.findViewById(R.id.nav_left_img);
		
		titleText = (TextView) this.findViewById(R.id.nav_main_title);
		
		right = (TextView) this.findViewById(R.id.nav_right_title);
		
		payPswText = (EditText) this.findViewById(R.id.password);
		
		moneyText = (TextView) this.findViewById(R.id.drawcash2_money);
		
		feeText = (TextView) this.findViewById(R.id.drawcash2_fee);
		
		sfeeText = (TextView) this.findViewById(R.id.drawcash2_sfee);
		
		scoreCb = (UISwitchButton) this.findViewById(R.id.drawcash2_use_score_cb);
		
		scoreInfoText = (TextView) this.findViewById(R.id.drawcash2_score_info);
		
		realmoneyText = (TextView) this.findViewById(R.id.drawcash2_realmoney);
		
		authcodeText = (EditText) this.findViewById(R.id.drawcash2_authcode);
		
		getAuthcodeBtn = (Button) this.findViewById(R.id.drawcash2_get_authcode);
		
		confirmBtn = (Button) this.findViewById(R.id.drawcash2_confirm);
		
		scoreInfoLayout = (RelativeLayout) this.findViewById(R.id.drawcash2_use_score_layout);
		
		limit = (TextView) this.findViewById(R.id.limit);
		// The change listener is attached only at the end of initView, so this reset cannot reach
		// onCheckedChanged.
		scoreCb.setChecked(false);
		smsTips = (TextView) this.findViewById(R.id.drawcash_sms_success_tip);
		voiceSmsTips =(TextView) this.findViewById(R.id.drawcash_voice_code);
		voiceSmsTips.setText(Html.fromHtml("若长时间未收到短信，可点击<font color=\"#0066ff\">获取语音验证码</font>"));
		voiceSmsTips.setOnClickListener(this);
		backBtn.setVisibility(View.VISIBLE);
		titleText.setText("提现");
		right.setText("提现记录");
		// Hiding the parent as well leaves the record-list entry in onClick unreachable while this
		// state holds, since invisible views receive no clicks.
		right.setVisibility(View.INVISIBLE);
		((View)right.getParent()).setVisibility(View.INVISIBLE);
		
		((View)backBtn.getParent()).setOnClickListener(this);
		((View)right.getParent()).setOnClickListener(this);
		getAuthcodeBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		scoreCb.setOnCheckedChangeListener(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("tixian2");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("tixian2");
		MobclickAgent.onPause(this);
	}
	private BroadcastReceiver goBackRecordReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("goback")) {
				finish();
			} else if (BasePrefixConditionActivity.tag.equals(action)) {
				finish();
			}
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(goBackRecordReceiver);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Drops countdown ticks already queued, so the handler does not touch views after the
		// activity is gone.
		timerHandler.removeCallbacksAndMessages(null);
	}
	@Override
	public void onSuccess(int flag, JSONObject jsonObject) {
		super.onSuccess(flag, jsonObject);
		Logs.e(jsonObject.toString());
		
		switch (flag) {
		
		case HTTP_GET_AUTHCODE:
			
			// The countdown already started in smsAuthCode before the request, so a success here
			// only shows the server message.
			AndroidUtils.Toast(this, jsonObject.optString("msg"));
			break;
			
		case HTTP_DRAWCASH_APPLY:
			// The success screen gets the requested amount money as realMoney, and applyinfo's
			// amount as availablemoney.
			Intent intent = new Intent(this, DrawcashSuccessAct.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("cardlist",mCardList);
			bundle.putString("realMoney", money);
			bundle.putString("status", "success");
			bundle.putString("availablemoney", applyinfo.getAmount());
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public void onFail(int flag, JSONObject jsonObject) {
		super.onFail(flag, jsonObject);
		Logs.e("onFail", jsonObject.toString());
		// Shows errmsg for any flag; a failed code request does not stop a countdown that is
		// already running.
		AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
	}
	
	@Override
	public void onNetError(int flag, String errorMsg) {
		super.onNetError(flag, errorMsg);
		Logs.e("onNetError", errorMsg);
		AndroidUtils.Toast(this, errorMsg);
	}
	/**
	 * 短信验证
	 * 
	 */
	private void smsAuthCode() {
		// Only reached from the get-code button, which stays disabled until the handler has
		// cancelled the previous timer at zero.
		timer = new Timer();
		if (timerTask != null) {
			timerTask.cancel();
		}
		timerTask = new TimerTask() {
			
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				// Post-decrement: the first tick fires at once (delay 0) and carries 60, then 59,
				// and so on, so 0 arrives after about 60 seconds.
				message.arg1 = SMSCODE_TIME--;
				timerHandler.sendMessage(message);
				
			}
			
		};
		timer.schedule(timerTask, 0, 1000);
		
		// The button stays locked until timerHandler receives the 0 tick.
		getAuthcodeBtn.setClickable(false);
		getAuthcodeBtn.setEnabled(false);
		getSmsCode();
	}
	/**
	 * 获取验证码
	 * 
	 */
	private void getSmsCode() {
		// If the connection check passes but base_url is empty, no request is sent and no message
		// is shown.
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this,
					"base_url");
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("type", "drawcash");
				parmas.put("retry", retry + "");
				parmas.put("money", money);
				httpClient.doPost(HTTP_GET_AUTHCODE, "/send/smscode", parmas, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络连接");
		}
	}

	/**
	 * 更新界面
	 */
	private void updateUI() {
		moneyText.setText(Utility.formatMoney(money) + " 元");
		limit.setText(mCardList.getBank()+" "+mCardList.getCard());
		feeText.setText(Utility.formatMoney(applyinfo.getFee()) + " 元");
		sfeeText.setText(Utility.formatMoney(applyinfo.getSfee()) + " 元");
		
		// The points row appears only when usescore is non-empty and not "0"; drawcashApply uses
		// that visibility to decide whether to send usescore.
		if (!Utility.isEmpty(applyinfo.getUsescore()) && !applyinfo.getUsescore().equals("0")) {
			scoreInfoLayout.setVisibility(View.VISIBLE);
			scoreInfoText.setText("总积分: "+" "+Utility.formatScore(applyinfo.getAvlscore())
					+ "  抵扣需 "+Utility.formatScore(applyinfo.getUsescore()) + "分/笔");
			
			// Adds the fee back onto the received amount. For example, realmoney "98" and fee "2"
			// show 100. The switch is still off at creation, so the else branch runs first.
			if (scoreCb.isChecked()) {
				realmoneyText.setText(Utility.formatMoney(String.valueOf(
						Double.parseDouble(applyinfo.getRealmoney()) + 
						Double.parseDouble(applyinfo.getFee()))) + " 元");
			} else {
				
				realmoneyText.setText(Utility.formatMoney(applyinfo.getRealmoney()) + " 元");
			}
		} else {
			scoreInfoLayout.setVisibility(View.GONE);
			realmoneyText.setText(Utility.formatMoney(applyinfo.getRealmoney()) + " 元");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_left_layout:
			finish();
			break;
		case R.id.nav_right_layout:
				Intent intent = new Intent(this, DrawcashRecordAct.class);
				startActivity(intent);
			break;
		case R.id.drawcash2_get_authcode: // 获取验证码
			
			// Shows the send tip with the stored account number passed through
			// Utility.replaceNum3.
			this.smsTips.setVisibility(View.VISIBLE);
			String newPhone = AndroidUtils.getStringByKey(this,"account");
			smsTips.setText(String.format(getResources().
					getString(R.string.find_login_pwd_tip),Utility.replaceNum3(newPhone)));
			retry++;
			smsAuthCode();
			break;
			
		case R.id.drawcash_voice_code://语音验证码
			getVoiceSmsCode();
			break;
			
		case R.id.drawcash2_confirm: // 确认提现
			
			String paypwd = payPswText.getText().toString();
			// Pay password is checked before the SMS code, so only the first missing field is
			// reported.
			if (paypwd.isEmpty()) {
				AndroidUtils.Toast(this, "请输入支付密码");
				break;
			}
			String smscode = authcodeText.getText().toString();
			if (smscode.isEmpty()) {
				AndroidUtils.Toast(this, "请输入手机验证码");
				break;
			}
			// ssFee must be a numeric string. A positive value, such as 50, routes through the fee
			// dialog, whose OK button submits; 0 or less submits at once.
			if(Float.valueOf(applyinfo.getSsFee())>0){
				//大于0提示
				showDialog();
			}else{
				//不需提示
				drawcashApply();
			}
		
			
			break;
		
		default:
			break;
		}
	}	
	
	/**
	 * 获取语音验证码
	 */
	private void getVoiceSmsCode() {
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this,
					"base_url");
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("type", "drawcash");
				parmas.put("retry", retry + "");
				parmas.put("money", money);
				parmas.put("method", "voice");
				httpClient.doPost(HTTP_GET_AUTHCODE, "/send/smscode", parmas, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络连接");
		}
	}	

	/**
	 * 申请提现
	 */
	private void drawcashApply() {
		
		String paypwd = payPswText.getText().toString();
		String smscode = authcodeText.getText().toString();
		// Sent as "1" when the points switch is on, otherwise as an empty string.
		String usescore="";
		if(scoreCb.isChecked()){
			usescore = "1";
		}else{
			usescore="";
		}
		
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this,
					"base_url");
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("method", method);
				parmas.put("money", money);
				parmas.put("paypwd", paypwd);
				parmas.put("bankid", mCardList.getId());
				parmas.put("smscode", smscode);
				// isShown is true only when the points row and its ancestors are visible and
				// attached, which matches the non-zero usescore case set up in updateUI.
				if (scoreInfoLayout.isShown()) {
					parmas.put("usescore", usescore);
				}
				httpClient.doPost(HTTP_DRAWCASH_APPLY, "/user/drawcash/add/apply", parmas, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}
	/**
	 * 改变switch button监听事件
	 * 
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Available and required points must parse as numbers. For example, 80 available against
		// 100 required shows a toast and turns the switch back off; enough points show realmoney
		// plus fee, as in updateUI.
		if (isChecked) {
			Double avlscore=Double.parseDouble(applyinfo.getAvlscore());
			Double usescore=Double.parseDouble(applyinfo.getUsescore());
			if(avlscore<usescore){
				AndroidUtils.Toast(this, "积分不够");
				scoreCb.setChecked(false);
				}else{
					realmoneyText.setText(Utility.formatMoney(String.valueOf(
							Double.parseDouble(applyinfo.getRealmoney()) + 
							Double.parseDouble(applyinfo.getFee()))) + " 元");
				}
		}else{
			
			realmoneyText.setText(Utility.formatMoney(applyinfo.getRealmoney()) + " 元");
		}

	}

	/**
	 * Request code 0 selects the fee notice in onCreateView; its OK button ends in
	 * onDialogPositiveButtonClicked, which submits.
	 */
	private void showDialog(){
		SimpleAlertDialogSupportFragment.Builder builder = new SimpleAlertDialogSupportFragment.Builder();
		SimpleAlertDialogSupportFragment dialog = builder.setTheme(R.style.SimpleAlertDialogCustomTheme)
				.setUseView(true)
				.setRequestCode(0)
				.setNegativeButton(android.R.string.cancel)
				.setPositiveButton(android.R.string.ok).create();
		dialog.show(getSupportFragmentManager(), "dialog");
	}
	@Override
	public View onCreateView(SimpleAlertDialog dialog, int requestCode) {
		View view = null;
		// This class only ever requests code 0, so the pay-password pad in the else branch is
		// built only for other request codes.
		if (requestCode == 0) {//充值须知
			view = getLayoutInflater().inflate(R.layout.widget_textview, null);
			TextView prompt = (TextView) view.findViewById(R.id.prompt);
			// Embeds the ssFee amount and, in red, the sFee service charge taken from applyinfo.
			String html = "<font color=\"#000000\">此次提现含有充值未投资金额"
					+ applyinfo.getSsFee()
					+ "元,按照示例平台资费标准将会扣除</font><font  color=\"#ff0000\">"
					+ applyinfo.getsFee()
					+ "</font ><font color=\"#000000\">元服务费，您确定提现吗?</font>";
			// Lets a long notice scroll inside the fixed dialog view.
			prompt.setMovementMethod(ScrollingMovementMethod.getInstance());
            prompt.setText(Html.fromHtml(html));
		} else {
			view = getLayoutInflater().inflate(R.layout.security_password, null);
			View.OnClickListener mListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.cancel:// 取消
						dialog.dismiss();
						break;
					case R.id.negative_label:// 取消按钮
						dialog.dismiss();
						break;
					case R.id.positive_label:// 确定按钮								
						dialog.dismiss();
						if (!Utility.isEmpty(authcodeText.getText().toString())) {
							drawcashApply();
						} else {
							AndroidUtils.Toast(Drawcash2Act.this, "请输入验证码!");
						}
						break;
					default:
						break;
					}
				}
			};
			final Button positive = (Button) view.findViewById(R.id.positive_label);
			LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);
			Button negative = (Button) view.findViewById(R.id.negative_label);
			positive.setOnClickListener(mListener);
			negative.setOnClickListener(mListener);
			cancel.setOnClickListener(mListener);
			// 输入框
			final SecurityPasswordEditText payPswText = (SecurityPasswordEditText) view.findViewById(R.id.password);
			payPswText.showInputwindow();
			payPswText
					.setOnEditTextListener(new SecurityPasswordEditText.OnEditTextListener() {
						@Override
						public void inputComplete(int state, String password) {
							// Only state 6 submits, given a non-empty SMS code, and enables the
							// positive button; any other state disables it.
							if (state == 6) {
								if (!Utility.isEmpty(authcodeText.getText().toString())) {
									drawcashApply();
								} else {
									AndroidUtils.Toast(Drawcash2Act.this, "请输入验证码!");
								}
								positive.setEnabled(true);
							} else {
								positive.setEnabled(false);
							}
						}
					});
		}

		return view;
	}

	@Override
	public void onDialogPositiveButtonClicked(SimpleAlertDialog dialog,
			int requestCode, View view) {

		// Both fields were already checked in onClick before the dialog was shown, so submitting
		// goes straight through.
		dialog.dismiss();
		drawcashApply();
	}

	/**
	 * Cancel only closes the dialog; nothing is sent.
	 */
	@Override
	public void onDialogNegativeButtonClicked(SimpleAlertDialog dialog,
			int requestCode, View view) {
		
		
	}
	
	/**
	 * 倒计时
	 */
	private Handler timerHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				int timerNum = msg.arg1;
				// Positive values show "Ns后重发"; 0 stops the timer, resets the counter, re-enables
				// the button and reveals the voice-code link. Other values are ignored.
				if (timerNum > 0) {
					getAuthcodeBtn.setText(timerNum + "s后重发");
				} else if (timerNum == 0) {
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					// Restored so the next request counts down from 60 again.
					SMSCODE_TIME = 60;
					getAuthcodeBtn.setEnabled(true);
					getAuthcodeBtn.setClickable(true);
					getAuthcodeBtn.setText("重新获取验证码");
					voiceSmsTips.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
		
	};

}
