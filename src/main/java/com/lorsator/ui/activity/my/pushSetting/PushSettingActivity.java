/*
 * Screen with one switch that turns push messages on or off. onCreate builds the views and then
 * sets the switch from the stored "push_setting" flag while isFirst is still true, so restoring
 * the saved state does not save the flag, show a toast or touch the service. After that, each user
 * toggle writes the flag back and then either starts PushService, if it is not already running, or
 * stops it. The back button and the Back key both finish with the same slide-out animation.
 */
package com.lorsator.ui.activity.my.pushSetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.pushService.PushService;
import com.lorsator.licai.ui.view.switchbtn.UISwitchButton;
import com.lorsator.utils.AndroidUtils;

/**
 * 设置推送消息
 * 
 */
public class PushSettingActivity extends BaseActivity implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener{
	private ImageView backBtn;
	private TextView title;
	private UISwitchButton pushSettingCb;
	/**
	 * Set true only for the initial setChecked in onCreate and cleared right after it, so
	 * onCheckedChanged can tell a restore from a user toggle.
	 */
	private boolean isFirst = true;//初始
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_msg_setting_layout);
		initView();
		// Runs before isFirst is cleared, so any change callback fired by this call is ignored.
		pushSettingCb.setChecked(AndroidUtils.getBooleanByKey2(this, "push_setting"));
		isFirst = false;
	}
	
	private void initView() {
		backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);// 返回
		title = (TextView) findViewById(R.id.top_bar_title_text);
		pushSettingCb = (UISwitchButton) findViewById(R.id.push_msg_cb);
		title.setText(R.string.my_more_push_setting);
		
		backBtn.setOnClickListener(this);
		pushSettingCb.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_light_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.push_msg_cb:
			// Skipped while isFirst is true, which happens only during the restore step in
			// onCreate.
			if (!isFirst) {
				AndroidUtils.saveBooleanByKey(this, "push_setting", isChecked);
				if (isChecked) {//打开
					AndroidUtils.Toast(this, "推送已打开");
					//启动后台服务
					if(!AndroidUtils.isServiceRunning(PushService.class, this))
					{
						// Started only when not already running, so switching on again does not
						// send a second start request.
						Intent intent = new Intent(this, PushService.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startService(intent);
					}
				}else {//关闭
					AndroidUtils.Toast(this, "推送已关闭");
					//注销service
					Intent intent = new Intent(this, PushService.class);
					// The stop request is sent whether or not the service is currently running.
					stopService(intent);
				}
			}
			break;
		}
		
	}

}
