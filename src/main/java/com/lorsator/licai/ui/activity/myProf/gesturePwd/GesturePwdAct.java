/*
 * Settings screen for the gesture pattern stored for the current uid. When none is saved it offers
 * to create one; otherwise it shows an on/off switch and, while the switch is on, a change entry.
 * Toggling the switch or choosing change opens a password dialog, whose confirm button posts the
 * saved account and the typed password to /user/auth through CustomHttpClient with a flag.
 * onSuccess, onFail and onNetError handle the outcome by that flag. pswDialog and its input fields
 * are rebuilt on each showPswDialog call and are shared with login, onSuccess, onFail and
 * getAuthCodeImg.
 */
package com.lorsator.licai.ui.activity.myProf.gesturePwd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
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

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorsator.R;
import com.lorsator.model.LoginInfoModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.view.switchbtn.UISwitchButton;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 手势开关界面
 */
public class GesturePwdAct extends BaseFragmentActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
	private UISwitchButton pswCb;
	private RelativeLayout changPswLayout;
	private RelativeLayout switchPswLayout;
	private RelativeLayout setPswLayout;
	/**
	 * Stays true until onResume finds a stored pattern, so the setChecked call there that loads
	 * the saved state does not open the password dialog on that first pass.
	 */
	private boolean isFirst = true;
	private Dialog pswDialog;
	private EditText pswText;
	/**
	 * 防止删除手势密码取消 发送的开关更改
	 */
	private boolean isBack = false;
	private LoginInfoModel loginInfo;
	private EditText authcodeText;
	private ImageView authcodeImg;
	private LinearLayout authcodeLayout;
	/**
	 * Both flags post to the same endpoint; only the flag decides, in onSuccess, whether the
	 * switch state is saved or the create screen opens.
	 */
	private final int HTTP_LOGIN = 21;
	private final int CHANG_PSW = 22;
 	private CustomHttpClient httpClient;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_pwd_layout);
        httpClient = new CustomHttpClient(this, this);
        initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences sp = getSharedPreferences("lock",MODE_PRIVATE);
    	String uid = AndroidUtils.getStringByKey(this, "uid");
    	// A null value means CreateGesturePasswordActivity has saved no pattern for this uid yet.
    	String str = sp.getString(uid+"lock_key", null);
    	if(str == null){
    		setPswLayout.setVisibility(View.VISIBLE);
    		switchPswLayout.setVisibility(View.GONE);
    		changPswLayout.setVisibility(View.GONE);
    	}else{
    		setPswLayout.setVisibility(View.GONE);
    		switchPswLayout.setVisibility(View.VISIBLE);
    		pswCb.setChecked(AndroidUtils.getBooleanByKey(this, uid+"psw_status"));
    		if(AndroidUtils.getBooleanByKey(this, uid+"psw_status")){
    			changPswLayout.setVisibility(View.VISIBLE);
    		}else{
    			changPswLayout.setVisibility(View.GONE);
    		}
    		isFirst = false;
    	}
	}
	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		switch (flag) {
		case HTTP_LOGIN:
			// A successful check also refreshes the stored session and login details before the
			// switch result is applied.
			String session_keyStr = data.optString("session_key");
			String auto_pwdString = data.optString("auto_pwd");
			loginInfo = JSON.parseObject(data.optJSONObject("data").toString(), LoginInfoModel.class);
			AndroidUtils.saveStringByKey(this, "session_key", session_keyStr);
			AndroidUtils.saveStringByKey(this, "auto_pwd", auto_pwdString);
			Logs.v("lockdebug", "loginInfo="+loginInfo.toString());
			saveLoginInfo(loginInfo);
			pswDialog.dismiss();
			// The switch was already flipped by the user when the dialog opened; it is kept only
			// on success, and its state is then written as psw_status.
			if(pswCb.isChecked()){
				AndroidUtils.Toast(this, "打开成功");
				changPswLayout.setVisibility(View.VISIBLE);
			}else{
				AndroidUtils.Toast(this, "关闭成功");
				changPswLayout.setVisibility(View.GONE);
			}
			// Read after saveLoginInfo, so the key uses the uid just returned by the server.
			String uid = AndroidUtils.getStringByKey(this, "uid");
			AndroidUtils.saveBooleanByKey(this, uid+"psw_status", pswCb.isChecked());
			break;
		case CHANG_PSW:
			//修改密码---验证通过
			pswDialog.dismiss();
			Intent intent = new Intent(this,CreateGesturePasswordActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
			break;
		}
	}
	/**保存登录信息
	 * @param loInfoModel
	 */
	private void saveLoginInfo(LoginInfoModel loInfoModel){
		AndroidUtils.saveStringByKey(this, "uid", loInfoModel.getUid());
		AndroidUtils.saveStringByKey(this, "uname", loInfoModel.getUname());
		AndroidUtils.saveBooleanByKey(this, "loginState", true);
	}
	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
		String errmsg = data.optString("errmsg");
		AndroidUtils.Toast(this, errmsg);
		// Only the presence of the "use_captcha" key is checked, not its value. The captcha row
		// stays visible so the next confirm includes the captcha field.
		if(data.has("use_captcha")){
			authcodeLayout.setVisibility(View.VISIBLE);
			getAuthCodeImg();
		}else{
			authcodeLayout.setVisibility(View.INVISIBLE);
		}
	}
	private void getAuthCodeImg(){
		String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
		Map<String, String> commonMap = new HashMap<String, String>();
		commonMap.put("session_key", AndroidUtils.getStringByKey(this, "session_key"));
		// The result has the form base_url + "/get/captcha?session_key=<stored key>". Tapping the
		// image calls this again to load a new one.
		StringBuffer sb = new StringBuffer(baseUrl);
		sb.append("/get/captcha");
		String urlParams = parseGetURL(commonMap);
		sb.append(urlParams);
		ImageLoader.getInstance().displayImage(sb.toString(), authcodeImg);
	}
	/** * 将参数的key=value形式转成?key=value&...&key=value格式 
	 */
	private String parseGetURL(Map<String, String> map) {
		StringBuffer b = new StringBuffer();
		String result = "";
		// For example, {session_key=abc, a=b} yields "?session_key=abc&a=b" in HashMap iteration
		// order, with the trailing "&" removed; a null map yields "".
		if (map != null) {
			b.append("?");
			for (Map.Entry<String, String> entry : map.entrySet()) {
				b.append(entry.getKey());
				b.append("=");
				b.append(entry.getValue());
				b.append("&");
			}
			b.deleteCharAt(b.lastIndexOf("&"));
			result = b.toString();
		}
	
		return result;
	}
    @Override
    public void onNetError(int flag, String msg) {
    	super.onNetError(flag, msg);
    	AndroidUtils.Toast(this, msg);
    }
	private void initView() {
		((TextView)findViewById(R.id.nav_main_title)).setText("手势密码");
		RelativeLayout leftBtn=(RelativeLayout)findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		ImageView leftImg = (ImageView)findViewById(R.id.nav_left_img);
		leftImg.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		pswCb = (UISwitchButton)findViewById(R.id.gesture_psw_cb);
		changPswLayout = (RelativeLayout)findViewById(R.id.gesture_psw_change_psw_layout);
		switchPswLayout = (RelativeLayout)findViewById(R.id.gesture_psw_switch_layout);
		setPswLayout = (RelativeLayout)findViewById(R.id.gesture_psw_set_psw_layout);
		pswCb.setOnCheckedChangeListener(this);
		changPswLayout.setOnClickListener(this);
		setPswLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gesture_psw_set_psw_layout:
			//点击设置手势密码
			creatGesturePwdDialog();
			break;
		case R.id.gesture_psw_change_psw_layout:
			//修改手势密码
			showPswDialog(CHANG_PSW,true);
			break;
		}
	}
	private void creatGesturePwdDialog(){
		new AlertDialog.Builder(this).setMessage("是否创建手势密码？")
		.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent(GesturePwdAct.this,CreateGesturePasswordActivity.class);
						startActivity(intent);
					}
				}).setNegativeButton("取消", null).create().show();
	}
	private void login(boolean isNeedAuthcode,int flag) {
		String account = AndroidUtils.getStringByKey(this, "account");
		// Both the stored account and the typed password must be non-empty before anything is
		// sent.
		String psw = pswText.getText().toString();
		if(!Utility.isEmpty(account) && !Utility.isEmpty(psw)){
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("account", account);
			map.put("password", psw);
			if(isNeedAuthcode){
				map.put("captcha", authcodeText.getText().toString());
			}
			if(flag == HTTP_LOGIN){
				httpClient.doPost(HTTP_LOGIN, "/user/auth", map);
			}else if(flag == CHANG_PSW){
				httpClient.doPost(CHANG_PSW, "/user/auth", map);
			}
		}else{
			AndroidUtils.Toast(this, "密码不能为空");
		}
	}
	private void showPswDialog(final int flag,final boolean isModify) {
		// A new dialog is built on each call, which replaces the field references that login,
		// onSuccess and onFail use.
		pswDialog = new Dialog(this, R.style.PswDialog);
		View pswView = LayoutInflater.from(this).inflate(R.layout.gesture_psw_dialog, null);
		pswDialog.setContentView(pswView);
		TextView cancleText = (TextView) pswView.findViewById(R.id.gesture_psw_cancle);
		TextView confirmText = (TextView) pswView.findViewById(R.id.gesture_psw_confirm);
		TextView accountText = (TextView) pswView.findViewById(R.id.gesture_psw_dialog_account);
		pswText = (EditText) pswView.findViewById(R.id.gesture_psw_dialog_psw);
		authcodeLayout=(LinearLayout)pswView.findViewById(R.id.gesture_psw_authcode_layout);
		authcodeText = (EditText) pswView.findViewById(R.id.gesture_psw_dialog_authcode);
		authcodeImg = (ImageView) pswView.findViewById(R.id.gesture_psw_dialog_authcode_icon);
		String str = AndroidUtils.getStringByKey(this, "account");
		accountText.setText(Utility.replaceNum3(str));
		cancleText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pswDialog.dismiss();
				// For switch dialogs, cancelling flips the switch back. isBack is true during
				// setChecked, so onCheckedChanged ignores this change and does not open another
				// dialog.
				if(!isModify){
					isBack = true;
					pswCb.setChecked(pswCb.isChecked() ? false:true);
					isBack = false;
				}
				
			}
		});
		confirmText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The captcha is sent only while its row is shown, which onFail controls.
				if(authcodeLayout.isShown()){
					login(true , flag);
				}else{
					login(false , flag);
				}
			}
		});
		authcodeImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getAuthCodeImg();
			}
		});
		final Window dialogWindow = pswDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager m= getWindowManager(); 
        Display d=m.getDefaultDisplay();  //为获取屏幕宽、高
        // The dialog is 80% of the display width with a height of three quarters of that; on a
        // 1080-pixel-wide display this gives 864 by 648.
        lp.width = (int) (d.getWidth() * 0.8);
        lp.height = lp.width*3/4; //高度设置为宽度的3/4
        lp.alpha = 0.7f; //透明度
        dialogWindow.setAttributes(lp);
        // The dialog cannot be dismissed with Back, so it closes only through cancel or a
        // successful request.
        pswDialog.setCancelable(false);
        pswDialog.show();
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Any user toggle after the first stored-pattern load asks for the account password before
		// the new state is saved.
		if(!isFirst && !isBack){
			showPswDialog(HTTP_LOGIN ,false);
		}
	}

}
