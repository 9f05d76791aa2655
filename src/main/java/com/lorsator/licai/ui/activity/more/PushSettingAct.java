/*
 * onCreate shows the locally stored values at once, then asks the server for the account's values,
 * which overwrite the switches and the local copy when they arrive. The filling flag is the shared
 * state that tells programmatic setChecked calls apart from taps; while it is set,
 * onCheckedChanged does nothing. A tap on the main switch stays on the phone, while a tap on any
 * kind switch saves all four locally and posts all four to the server.
 */
package com.lorsator.licai.ui.activity.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.view.switchbtn.UISwitchButton;
import com.lorsator.licai.utils.AndroidUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推送设置: one main switch for push messages on this phone, kept in the prefs
 * "push_setting_main" under "push_setting_status" where PushService reads it, and while it is on
 * one switch per kind of message (repayments, transfers, new loans, events). The kinds are the
 * account's settings on the server: read from /user/msg/setting/info (a list of {type, enable})
 * and written to /user/msg/setting/save as "1"/"0" per type after every change; they are also
 * kept locally under push_setting_huikuan, _transfer, _newbid and _huodong.
 */
public class PushSettingAct extends BaseFragmentActivity implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Flags for the two requests; only the info reply needs handling.
	 */
	private static final int HTTP_SETTING_INFO = 1;
	private static final int HTTP_SETTING_SAVE = 2;

	private CustomHttpClient httpClient;
	private UISwitchButton mainSwitch, repaySwitch, transferSwitch, newbidSwitch, eventsSwitch;
	private LinearLayout typesLayout;
	/** Set while switches are set from stored values, so that this is not taken as a change. */
	private boolean filling;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_setting);
		httpClient = new CustomHttpClient(this, this);

		((TextView) findViewById(R.id.nav_main_title)).setText("推送设置");
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		findViewById(R.id.nav_left_img).setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mainSwitch = (UISwitchButton) findViewById(R.id.push_setting_main_switch);
		repaySwitch = (UISwitchButton) findViewById(R.id.push_setting_repay_switch);
		transferSwitch = (UISwitchButton) findViewById(R.id.push_setting_transfer_switch);
		newbidSwitch = (UISwitchButton) findViewById(R.id.push_setting_newbid_switch);
		eventsSwitch = (UISwitchButton) findViewById(R.id.push_setting_events_switch);
		typesLayout = (LinearLayout) findViewById(R.id.push_setting_types_layout);

		// Listeners are attached only after this block, so these calls cannot reach
		// onCheckedChanged yet. The flag matters again when the server reply refills the switches.
		filling = true;
		// The main switch is off when nothing is stored; the kind switches are read through
		// AndroidUtils from the app's own store.
		mainSwitch.setChecked(getMainPrefs().getBoolean("push_setting_status", false));
		repaySwitch.setChecked(AndroidUtils.getBooleanByKey(this, "push_setting_huikuan"));
		transferSwitch.setChecked(AndroidUtils.getBooleanByKey(this, "push_setting_transfer"));
		newbidSwitch.setChecked(AndroidUtils.getBooleanByKey(this, "push_setting_newbid"));
		eventsSwitch.setChecked(AndroidUtils.getBooleanByKey(this, "push_setting_huodong"));
		filling = false;
		// The kind switches are shown only while push is on; turning it off hides them but keeps
		// their values.
		typesLayout.setVisibility(mainSwitch.isChecked() ? View.VISIBLE : View.GONE);

		mainSwitch.setOnCheckedChangeListener(this);
		repaySwitch.setOnCheckedChangeListener(this);
		transferSwitch.setOnCheckedChangeListener(this);
		newbidSwitch.setOnCheckedChangeListener(this);
		eventsSwitch.setOnCheckedChangeListener(this);

		// This is sent after the listeners are attached; the reply lands in onSuccess under
		// HTTP_SETTING_INFO.
		httpClient.doPost(HTTP_SETTING_INFO, "/user/msg/setting/info", null, false);
	}

	private SharedPreferences getMainPrefs() {
		// MODE_MULTI_PROCESS makes Android reload the file when it has changed on disk, for
		// readers in other processes.
		return getSharedPreferences("push_setting_main", Context.MODE_MULTI_PROCESS);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (filling) {
			return;
		}
		if (buttonView == mainSwitch) {
			// commit() writes synchronously, so the value is on disk before this returns; the
			// server is not told about the main switch.
			getMainPrefs().edit().putBoolean("push_setting_status", isChecked).commit();
			typesLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			return;
		}
		// Any kind switch sends all four values, not just the one changed. For example, turning
		// off transfers with the rest on posts repay 1, transfer 0, newbid 1, events 1.
		saveLocally();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("repay", repaySwitch.isChecked() ? "1" : "0");
		params.put("transfer", transferSwitch.isChecked() ? "1" : "0");
		params.put("newbid", newbidSwitch.isChecked() ? "1" : "0");
		params.put("events", eventsSwitch.isChecked() ? "1" : "0");
		// The save reply is not handled: a failure only shows a toast, and the switch stays as
		// tapped.
		httpClient.doPost(HTTP_SETTING_SAVE, "/user/msg/setting/save", params, false);
	}

	private void saveLocally() {
		AndroidUtils.saveBooleanByKey(this, "push_setting_huikuan", repaySwitch.isChecked());
		AndroidUtils.saveBooleanByKey(this, "push_setting_transfer", transferSwitch.isChecked());
		AndroidUtils.saveBooleanByKey(this, "push_setting_newbid", newbidSwitch.isChecked());
		AndroidUtils.saveBooleanByKey(this, "push_setting_huodong", eventsSwitch.isChecked());
	}

	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		if (flag != HTTP_SETTING_INFO) {
			return;
		}
		// A reply without a data array leaves the local values as they were.
		JSONArray list = data.optJSONArray("data");
		if (list == null) {
			return;
		}
		// Setting filling here stops each setChecked from posting a save back to the server.
		filling = true;
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = list.optJSONObject(i);
			if (item == null) {
				continue;
			}
			// Only "1" means on, and an unknown type is ignored, leaving its switch as it was.
			boolean enable = "1".equals(item.optString("enable"));
			String type = item.optString("type");
			if ("repay".equals(type)) {
				repaySwitch.setChecked(enable);
			} else if ("transfer".equals(type)) {
				transferSwitch.setChecked(enable);
			} else if ("newbid".equals(type)) {
				newbidSwitch.setChecked(enable);
			} else if ("events".equals(type)) {
				eventsSwitch.setChecked(enable);
			}
		}
		filling = false;
		// The server's values become the local copy too.
		saveLocally();
	}

	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
		// A failure of either request shows the server's errmsg.
		AndroidUtils.Toast(this, data.optString("errmsg"));
	}

	@Override
	public void onNetError(int flag, String errorMsg) {
		super.onNetError(flag, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
	}
}
