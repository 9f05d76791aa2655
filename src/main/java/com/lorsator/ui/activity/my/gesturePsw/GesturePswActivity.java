/*
 * Settings screen for the gesture password. On each resume it reads "lock_key" from the "lock"
 * preferences and shows either the row for setting a pattern, or the on/off switch plus, when
 * psw_status is on, the row for changing it. Toggling the switch or tapping change opens a dialog
 * for the account password. Confirming posts to /user/auth tagged HTTP_LOGIN or CHANG_PSW. Success
 * for HTTP_LOGIN stores session and user data and saves the switch state; success for CHANG_PSW
 * opens the pattern creation screen. A failure reply shows the server message and may reveal a
 * captcha row.
 */
package com.lorsator.ui.activity.my.gesturePsw;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorsator.R;
import com.lorsator.model.LoginInfoModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.licai.ui.view.switchbtn.UISwitchButton;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GesturePswActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private ImageView backBtn;
	private TextView titleText;
	private UISwitchButton pswCb;
	private RelativeLayout setPswLayout;
	private RelativeLayout switchPswLayout;
	private RelativeLayout changPswLayout;
	private CustomHttpClient httpClient;
	private Dialog pswDialog;
	private EditText pswText;
	private ImageView authcodeImg;
	private EditText authcodeText;
	private LinearLayout authcodeLayout;
	/**
	 * Stays true until onResume finds a stored pattern, so the setChecked call made there just
	 * before it is cleared does not open the dialog.
	 */
	private boolean isFirst = true;
	private LoginInfoModel loginInfo;
	/**
	 * True only while the cancel button reverts the switch, so that revert does not open another
	 * dialog.
	 */
	private boolean isBack = false;
	/**
	 * Tags passed to doPost; onFinishSuccess switches on the same value to tell a switch toggle
	 * from a change request.
	 */
	private final int HTTP_LOGIN = 0x15;
	private final int CHANG_PSW = 0x16;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_psw_layout);
		httpClient = new CustomHttpClient(this, this);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so returning from pattern creation swaps the set row for the
		// switch.
		final SharedPreferences sp = this.getSharedPreferences("lock", MODE_PRIVATE);
		String lockstr = sp.getString("lock_key", null);
		if (null == lockstr) {
			setPswLayout.setVisibility(View.VISIBLE);
			switchPswLayout.setVisibility(View.GONE);
			changPswLayout.setVisibility(View.GONE);
		} else {
			setPswLayout.setVisibility(View.GONE);
			switchPswLayout.setVisibility(View.VISIBLE);
			// The switch position and the change row both follow the stored psw_status.
			pswCb.setChecked(AndroidUtils.getBooleanByKey(this, "psw_status"));
			if (AndroidUtils.getBooleanByKey(this, "psw_status")) {
				changPswLayout.setVisibility(View.VISIBLE);
			} else {
				changPswLayout.setVisibility(View.GONE);
			}
			isFirst = false;
		}

	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
		titleText = (TextView) this.findViewById(R.id.top_bar_title_text);
		pswCb = (UISwitchButton) findViewById(R.id.gesture_psw_cb);
		changPswLayout = (RelativeLayout) findViewById(R.id.gesture_psw_change_psw_layout);
		switchPswLayout = (RelativeLayout) findViewById(R.id.gesture_psw_switch_layout);
		setPswLayout = (RelativeLayout) findViewById(R.id.gesture_psw_set_psw_layout);

		titleText.setText(R.string.gesture_psw_title);
		backBtn.setOnClickListener(this);
		pswCb.setOnCheckedChangeListener(this);
		changPswLayout.setOnClickListener(this);
		setPswLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_light_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		case R.id.gesture_psw_set_psw_layout:
			Intent intent = new Intent(GesturePswActivity.this, CreateGesturePasswordActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
			break;
		case R.id.gesture_psw_change_psw_layout:
			// Changing the pattern first requires the account password; the creation screen opens
			// only after the server accepts it.
			showPswDialog(CHANG_PSW);
			break;

		}
	}

	/**
	 * 按下手机back key
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always closes with the slide animation and reports the key as handled; other keys
		// get the default handling.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onFinishSuccess(int flag, JSONObject data) {
		super.onFinishSuccess(flag, data);
		switch (flag) {
		case HTTP_LOGIN:
			Logs.v("devtag", "HTTP_LOGIN---success");
			// session_key is stored here and later sent when a captcha image is fetched.
			String session_key = data.optString("session_key");
			String auto_pwd = data.optString("auto_pwd");
			loginInfo = new LoginInfoModel().getLoginInfo(data.optJSONObject("data"));
			AndroidUtils.saveStringByKey(this, "session_key", session_key);
			AndroidUtils.saveStringByKey(this, "auto_pwd", auto_pwd);
			Logs.v("devtag", "loginInfo=" + loginInfo.toString());
			saveLoginInfo(loginInfo);
			pswDialog.dismiss();
			// The switch was already flipped by the user; this reply commits its current position
			// to psw_status and shows or hides the change row to match.
			if (pswCb.isChecked()) {
				AndroidUtils.Toast(this, "打开成功");
				changPswLayout.setVisibility(View.VISIBLE);
			} else {
				AndroidUtils.Toast(this, "关闭成功");
				changPswLayout.setVisibility(View.GONE);
			}
			AndroidUtils.saveBooleanByKey(this, "psw_status", pswCb.isChecked());
			break;
		case CHANG_PSW:
			pswDialog.dismiss();
			// The new pattern replaces "lock_key" only once it is confirmed on the creation
			// screen.
			Intent intent = new Intent(GesturePswActivity.this, CreateGesturePasswordActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
			break;
		}
	}

	private void saveLoginInfo(LoginInfoModel loInfoModel) {
		AndroidUtils.saveStringByKey(this, "uid", loInfoModel.getUid());
		AndroidUtils.saveStringByKey(this, "uname", loInfoModel.getUname());
		AndroidUtils.saveBooleanByKey(this, "loginState", true);
	}

	private void login(boolean isNeedAuthcode, int flag) {
		// The account comes from preferences, not the dialog. Both it and the typed password must
		// be non-empty, and with no stored base_url nothing is sent and no message shown.
		String account = AndroidUtils.getStringByKey(this, "account");
		String psw = pswText.getText().toString();
		if (!Utility.isEmpty(account) && !Utility.isEmpty(psw)) {
			if (Utility.checkConnection(this)) {
				String base_url = AndroidUtils.getStringByKey(this, "base_url");
				if (!Utility.isEmpty(base_url)) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("account", account);
					params.put("password", psw);
					if (isNeedAuthcode) {
						params.put("captcha", authcodeText.getText().toString());
					}
					// Both actions hit the same endpoint with the same parameters; only the tag
					// returned to the callbacks differs.
					if (flag == HTTP_LOGIN) {
						httpClient.doPost("/user/auth", params, HTTP_LOGIN, true);
					} else if (flag == CHANG_PSW) {
						httpClient.doPost("/user/auth", params, CHANG_PSW, true);
					}
				}
			} else {
				AndroidUtils.Toast(this, "请检查网络！");
			}
		} else {
			AndroidUtils.Toast(this, "密码不能为空");
		}
	}

	@Override
	public void onFinishFailure(int flag, JSONObject data) {
		super.onFinishFailure(flag, data);
		// Any failure shows errmsg. The mere presence of use_captcha reveals the captcha row and
		// loads its image, and otherwise the row is hidden.
		String errmsg = data.optString("errmsg");
		Logs.v("devtag", "jsonObject errmsg=" + errmsg);
		Logs.v("devtag", "HTTP_LOGIN---failure");
		AndroidUtils.Toast(this, errmsg);
		if (data.has("use_captcha")) {
			authcodeLayout.setVisibility(View.VISIBLE);
			getAuthCodeImg();
		} else {
			authcodeLayout.setVisibility(View.INVISIBLE);
		}
	}

	private void getAuthCodeImg() {
		String base_url = AndroidUtils.getStringByKey(this, "base_url");
		if (!Utility.isEmpty(base_url)) {
			Map<String, String> parmas = new HashMap<String, String>();
			parmas.put("session_key", AndroidUtils.getStringByKey(this, "session_key"));
			// The captcha URL is base_url plus "/get/captcha" plus the session_key query built by
			// parseGetURL.
			StringBuffer strURL = new StringBuffer(base_url).append("/get/captcha")
					.append(Utility.parseGetURL(parmas));
			String url = strURL.toString();
			Logs.v("devtag", "url-----" + base_url + "/get/captcha");
			ImageLoader.getInstance().displayImage(url, authcodeImg);
		}

	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Logs.v("devtag", "onCheckedChanged");
		// Only user toggles open the dialog; changes made while isFirst or isBack is set are
		// ignored.
		if (!isFirst && !isBack) {
			showPswDialog(HTTP_LOGIN);
		}
	}

	private void showPswDialog(final int flag) {
		// A new dialog is built on each call and the field views are rebound to it, so login reads
		// the inputs of the latest dialog.
		pswDialog = new Dialog(this, R.style.PswDialog);
		View pswView = LayoutInflater.from(this).inflate(R.layout.gesture_psw_dialog, null);
		pswDialog.setContentView(pswView);
		TextView cancleText = (TextView) pswView.findViewById(R.id.gesture_psw_cancle);
		TextView confirmText = (TextView) pswView.findViewById(R.id.gesture_psw_confirm);
		TextView accountText = (TextView) pswView.findViewById(R.id.gesture_psw_dialog_account);
		pswText = (EditText) pswView.findViewById(R.id.gesture_psw_dialog_psw);
		authcodeLayout = (LinearLayout) pswView.findViewById(R.id.gesture_psw_authcode_layout);
		authcodeText = (EditText) pswView.findViewById(R.id.gesture_psw_dialog_authcode);
		authcodeImg = (ImageView) pswView.findViewById(R.id.gesture_psw_dialog_authcode_icon);
		accountText.setText(AndroidUtils.getStringByKey(this, "uname"));
		cancleText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pswDialog.dismiss();
				isBack = true;
				if (flag == HTTP_LOGIN) {
					// For a switch toggle, cancel flips the switch back, with isBack set around
					// the change so it opens no dialog.
					pswCb.setChecked(!pswCb.isChecked());
				}
				isBack = false;
			}
		});
		confirmText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The captcha is sent only when its row is showing, i.e. after a failure reply
				// asked for one.
				if (authcodeLayout.isShown()) {
					login(true, flag);
				} else {
					login(false, flag);
				}
			}
		});
		authcodeImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getAuthCodeImg();
			}
		});
		Window dialogWindow = pswDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		// The dialog is 80% of the screen width with height three quarters of that, e.g. 1080 px
		// wide gives 864 × 648. An alpha of 0.7 makes the whole window translucent.
		lp.width = (int) (d.getWidth() * 0.8); // 宽度
		lp.height = lp.width * 3 / 4; // 高度
		lp.alpha = 0.7f; // 透明度
		dialogWindow.setAttributes(lp);
		// The dialog is not cancelable, so only the cancel text closes it without a server reply,
		// and for a switch toggle that also reverts the switch.
		pswDialog.setCancelable(false);
		pswDialog.show();
	}
}
