/*
 * Shows the user's ID-card, phone and email verification status and opens the matching screen for
 * each row. onResume calls authID, which posts to the auth-info endpoint through the shared
 * CustomHttpClient. The reply comes back in onFinishSuccess under HTTP_ID_AUTH, is parsed into
 * pAuthInfoModel and is drawn by updateUI. The row click handlers read that same pAuthInfoModel,
 * so the three rows do nothing until a successful reply has been stored. Because the request runs
 * on every resume, coming back from a sub-screen refreshes the statuses.
 */
package com.lorsator.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.PAuthInfoModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import org.json.JSONObject;

public class AuthMannageActivity extends BaseActivity implements View.OnClickListener{
	//UI
	private TextView titleText;
	private RelativeLayout idLayout;
	private TextView idText;
	private RelativeLayout phoneLayout;
	private TextView phoneText;
	private RelativeLayout mailLayout;
	private TextView mailText;
	private ImageView backBtn;
	
	/**
	 * Last parsed auth info; stays null until the first successful HTTP_ID_AUTH reply, which is
	 * why each row click checks it first.
	 */
	private PAuthInfoModel pAuthInfoModel;
	/**
	 * Request code passed to doPost and handed back as flag in the callbacks, which use it to pick
	 * their branch.
	 */
	private final int HTTP_ID_AUTH=21;
	
	//business
	private CustomHttpClient httpClient;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_manage_layout);
		
		initView();
		
		// Both listener arguments are this activity, so the results arrive in its onFinishSuccess,
		// onFinishFailure and onHttpError overrides. The field is set in onCreate, which runs
		// before the onResume that first uses it.
		httpClient = new CustomHttpClient(this, this);
	}
	
    @Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate means status changes made in IDAuthActivity,
		// PhoneAuthActivity or EmailAuthActivity show up when the user returns.
		authID();
	}
	
	/* 按返回键退出当前Activity */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
			this.finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		switch (flag) {
		case HTTP_ID_AUTH:
			Logs.v("mickey", "HTTP_ID_AUTH--data:"+jsonObject.toString());
			// Only the reply's "data" object is parsed; optJSONObject gives null when that key is
			// missing or is not an object.
			pAuthInfoModel = new PAuthInfoModel().getPAuthInfo(jsonObject.optJSONObject("data"));
			updateUI(pAuthInfoModel);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		switch (flag) {
		case HTTP_ID_AUTH:
			// Shows the server's "errmsg" text; optString gives an empty string when the key is
			// absent.
			AndroidUtils.Toast(AuthMannageActivity.this, jsonObject.optString("errmsg"));
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
	}
	
	private void initView() {
		backBtn = (ImageView)findViewById(R.id.top_bar_light_back_btn);
		titleText = (TextView)findViewById(R.id.top_bar_title_text);
		
		idLayout = (RelativeLayout)findViewById(R.id.auth_manage_id_layout);
		idText = (TextView)findViewById(R.id.auth_manage_id_text);
		
		phoneLayout = (RelativeLayout)findViewById(R.id.auth_manage_phone_layout);
		phoneText = (TextView)findViewById(R.id.auth_manage_phone_text);
		mailLayout = (RelativeLayout)findViewById(R.id.auth_manage_email_layout);
		mailText = (TextView)findViewById(R.id.auth_manage_email_text);
		
		titleText.setText(R.string.auth_manage_title);
		backBtn.setOnClickListener(this);
		idLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		mailLayout.setOnClickListener(this);
	}
	
	/**
	 * get id auth status
	 */
	private void authID() {
		// base_url is only checked for being non-empty, and doPost is given the path alone; when
		// base_url is empty no request is sent and no message is shown.
		if (Utility.checkConnection(this)) {
			String url = AndroidUtils.getStringByKey(this, "base_url");
			if (!Utility.isEmpty(url)) {
				httpClient.doPost("/user/pauth/info",null, HTTP_ID_AUTH, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}
	
	/**
	 * ID row: "0" shows 未认证, or 审核中 once an ID image has been uploaded; "1" shows the real name;
	 * any other value leaves the text unchanged. The phone and email rows show the stored value,
	 * or 未认证 when it is empty.
	 */
	private void updateUI(PAuthInfoModel pAuthInfoModel){
	    // ID
		if(pAuthInfoModel.getAuth_idcard().equals("0")){ //未认证
			idText.setText("未认证");
			if (!Utility.isEmpty(pAuthInfoModel.getIdcard_img())) { // 已上传证件照，审核中
				idText.setText("审核中");
			}
		}else if(pAuthInfoModel.getAuth_idcard().equals("1")){ //已认证
			idText.setText(pAuthInfoModel.getRealname());
		}
		//phone
		if (!Utility.isEmpty(pAuthInfoModel.getUmobile())) {
			phoneText.setText(pAuthInfoModel.getUmobile());
		}else{
			phoneText.setText("未认证");
		}
		//email
		if(!Utility.isEmpty(pAuthInfoModel.getUemail())){
			mailText.setText(pAuthInfoModel.getUemail());
		}else{
			mailText.setText("未认证");
		}
	}
		

	@Override
	public void onClick(View v) {
		Intent intent = null;
		Bundle bundle = null;
		switch (v.getId()) {
		case R.id.top_bar_light_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		case R.id.auth_manage_id_layout: //身份证
			// The "flag" extra is "0" or "1" following auth_idcard; for any other value no flag is
			// put. The whole model is sent as "data" in every case.
			if(pAuthInfoModel != null){
				intent = new Intent(AuthMannageActivity.this, IDAuthActivity.class);
				//用来标识：未认证，已认证
				bundle = new Bundle();
				if(pAuthInfoModel.getAuth_idcard().equals("0")){ //未认证
					bundle.putString("flag","0");
				}else if(pAuthInfoModel.getAuth_idcard().equals("1")){ //已认证
					bundle.putString("flag","1");
				}
				bundle.putSerializable("data", pAuthInfoModel);
				intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			}
			break;
		case R.id.auth_manage_phone_layout: //手机
			if (pAuthInfoModel != null) {
				intent = new Intent(AuthMannageActivity.this, PhoneAuthActivity.class);
				bundle = new Bundle();
				// Unlike the ID row, the phone and email rows attach "data" only when a value is
				// bound (flag "1"), so with flag "0" the target screen gets no model.
				if (Utility.isEmpty(pAuthInfoModel.getUmobile())) { // 未绑定
					bundle.putString("flag", "0");
				}else{ //已绑定
					bundle.putString("flag", "1");
					bundle.putSerializable("data", pAuthInfoModel);
				}
				intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			}
			break;
		case R.id.auth_manage_email_layout: //邮箱
			if(pAuthInfoModel != null){
				intent = new Intent(AuthMannageActivity.this, EmailAuthActivity.class);
				bundle = new Bundle();
				if(Utility.isEmpty(pAuthInfoModel.getUemail())){ //未认证
					bundle.putString("flag","0");
				}else { //已认证
					bundle.putString("flag", "1");
					bundle.putSerializable("data", pAuthInfoModel);
				}
				intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			}
			break;
		default:
			break;
		}
	}
}
