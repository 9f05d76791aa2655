/*
 * Hosts the app's four bottom tabs (home, loan list, profile and more), whose fragments share one
 * content container. onCreate builds the fragment list before wiring the views, because initView
 * adds fragment 0 at once. After that, the radio group listener adds a tab's fragment on its first
 * use, then shows it and hides the rest. Broadcasts and push-message extras from elsewhere change
 * tabs by checking a radio button, so they run through that same listener. Creation may also open
 * the gesture unlock screen, and it posts a version check whose reply can raise an update dialog.
 */
package com.lorsator.licai.ui.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.context.LorsatorApplication;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.loanList.LoanListFragment;
import com.lorsator.licai.ui.activity.login.RegistAct;
import com.lorsator.licai.ui.activity.more.MoreFragment;
import com.lorsator.licai.ui.activity.myProf.MyProfFragment;
import com.lorsator.licai.ui.activity.myProf.gesturePwd.UnlockGesturePasswordActivity;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.LoadApkUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

	private RadioGroup mRadioGroup;
	private RadioButton homeRb, loanListRb, myProfRb, moreRb, selectedRb;

	private CustomHttpClient httpClient;
	/**
	 * Request flag passed to doPost and matched in onSuccess to recognise the version-check reply.
	 */
	private final int HTTP_CHECK_VERSION = 20;

	private List<Fragment> fragments = new ArrayList<Fragment>();
	private MyProfFragment mMyProfFragment;
	/**
	 * Index of the visible tab in fragments, 0 to 3 in the order initFragments adds them.
	 */
	private int currentFragPos = 0;
	/**
	 * Installed version name; initData replaces this default before checkVersion's reply is
	 * compared with it.
	 */
	private String version = "2.0.0";

	/**
	 * Each tab change here only checks a radio button, and onCheckedChanged then does the fragment
	 * switch. On logout the profile view is invalidated before the app returns to home.
	 */
	private BroadcastReceiver loginStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("login_success")) {
				myProfRb.setChecked(true);
			} else if (action.equals("login_out")) {
				mMyProfFragment.involidView();
				homeRb.setChecked(true);
			} else if (action.equals("change_to_tab_loan_list")) {
				loanListRb.setChecked(true);
			} else if (action.equals("publish_success_change_tab_list")) {
				loanListRb.setChecked(true);
			} else if (action.equals("edit_login_pwd")) {
				Intent regIntent = new Intent(MainActivity.this,
						RegistAct.class);
				regIntent.putExtra("flag", 2);
				context.startActivity(regIntent);
			} else if (action.equals("unlogin_prof")) {
			}
		}
	};

	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	    
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		gotoPushPage(intent);
	}

	/**
	 * The message is matched ignoring case, and a null or unknown value leaves the tab unchanged.
	 * Loan, transfer and vip8 all open the loan list and write the message back onto the
	 * activity's own intent, where later readers of getIntent() can find it; profile messages only
	 * switch tabs.
	 */
	private void gotoPushPage(Intent pushExtrasIntent) {
		String push_message = pushExtrasIntent.getStringExtra("push_message");
		Logs.v("MyCometCallback", "~~~" + push_message + "~~");
		if ("loan".equalsIgnoreCase(push_message)) {
			loanListRb.setChecked(true);
			// setChecked runs first, so the listener has already switched the tab before the extra
			// is written.
			getIntent().putExtra("push_message", "loan");
		} else if ("transfer".equalsIgnoreCase(push_message)) {
			loanListRb.setChecked(true);
			getIntent().putExtra("push_message", "transfer");
		} else if ("vip8".equalsIgnoreCase(push_message)) {
			loanListRb.setChecked(true);
			getIntent().putExtra("push_message", "vip8");
		}else if ("myprof".equalsIgnoreCase(push_message)) {
			myProfRb.setChecked(true);
		}

	}

	/**
	 * Listens for the six actions handled in loginStateReceiver; onDestroy unregisters the same
	 * receiver, so the two calls stay paired.
	 */
	private void registerBroadCast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("login_success");
		filter.addAction("login_out");
		filter.addAction("change_to_tab_loan_list");
		filter.addAction("publish_success_change_tab_list");
		filter.addAction("edit_login_pwd");
		filter.addAction("unlogin_prof");

		this.registerReceiver(loginStateReceiver, filter);

	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_layout);

		// The order matters: initFragments fills the list that initView reads at index 0, and
		// initData creates httpClient before checkVersion uses it.
		this.initFragments();
		this.initData();
		this.initView();
		this.registerBroadCast();
		this.entryIntoPswActivity();
		this.checkVersion();
		// A launch that creates the activity handles its push extras here; an intent delivered to
		// an existing instance arrives through onNewIntent instead.
		String push_message = getIntent().getStringExtra("push_message");
		if (push_message != null){
			this.gotoPushPage(getIntent());
		}
		
		
	}
	
	
	
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		
		return super.onCreateView(name, context, attrs);
	}



	private void initData() {
		httpClient = new CustomHttpClient(this, this);
		version = ((LorsatorApplication)getApplication()).getVersionName();
	}

	private void checkVersion() {
		// The reply arrives later through onSuccess, onFail or onNetError, tagged with
		// HTTP_CHECK_VERSION.
		httpClient.doPost(HTTP_CHECK_VERSION, "/mobile/version", null, false);
	}

	@Override
	public void onSuccess(int flag, JSONObject object) {
		switch (flag) {
		case HTTP_CHECK_VERSION:
			String url = object.optString("url");
			String version = object.optString("version");
			String feature = object.optString("feature");
			// The update dialog needs a non-empty url and version from the server, plus a local
			// version name that differs from the server's. For example, local "2.0.0" against
			// server "2.0.1" prompts, while equal strings or an empty url do not. Any difference
			// counts, including an older server version.
			if (!Utility.isEmpty(url) && !Utility.isEmpty(version) && !Utility.isEmpty(this.version) && !this.version.equals(version)){
        		LoadApkUtils.showUpdateDialog(MainActivity.this, url, feature);
        	}
			break;
			
			

		default:
			break;
		}
	}

	@Override
	public void onFail(int flag, JSONObject object) {

	}

	@Override
	public void onNetError(int flag, String error) {

	}

	/**
	 * When the user is logged in and the per-user flag stored under uid + "psw_status" is true,
	 * the gesture unlock screen slides up over this activity.
	 */
	private void entryIntoPswActivity() {
		if (AndroidUtils.getBooleanByKey(this, "loginState")) {
			String uid = AndroidUtils.getStringByKey(this, "uid");
			if (AndroidUtils.getBooleanByKey(this, uid + "psw_status")) {
				Intent intent = new Intent(this,
						UnlockGesturePasswordActivity.class);
				startActivity(intent);
				this.overridePendingTransition(R.anim.enter_slide_up,
						R.anim.enter_hold_view);
			}
		}
	}

	private void initFragments() {
		fragments.add(new HomeFragment());
		fragments.add(new LoanListFragment());
		mMyProfFragment = new MyProfFragment();
		fragments.add(mMyProfFragment);
		fragments.add(new MoreFragment());
	}

	private void initView() {
		mRadioGroup = (RadioGroup) findViewById(R.id.main_radio);
		homeRb = (RadioButton) findViewById(R.id.main_home_tab);
		loanListRb = (RadioButton) findViewById(R.id.main_loan_list_tab);
		myProfRb = (RadioButton) findViewById(R.id.main_my_prof_tab);
		moreRb = (RadioButton) findViewById(R.id.main_more_tab);

		// Only the home fragment is added here; onTabchecked adds the others when their tabs are
		// first chosen.
		selectedRb = homeRb;
		this.getSupportFragmentManager().beginTransaction()
				.add(R.id.main_content, fragments.get(0), fragments.get(0).getClass().getName())
				.commitAllowingStateLoss();

		mRadioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.main_home_tab:
			selectedRb = homeRb;
			currentFragPos = 0;
			onTabchecked(currentFragPos);
			break;
		case R.id.main_loan_list_tab:
			selectedRb = loanListRb;
			currentFragPos = 1;
			onTabchecked(currentFragPos);
			break;
		case R.id.main_my_prof_tab:
			if (AndroidUtils.getBooleanByKey(this, "loginState")) {
				
			}
			selectedRb = myProfRb;
			currentFragPos = 2;
			onTabchecked(currentFragPos);

			break;
		case R.id.main_more_tab:
			selectedRb = moreRb;
			currentFragPos = 3;
			onTabchecked(currentFragPos);
			break;
		default:
			break;
		}
	}

	/**
	 * Reselecting an already-added fragment calls its onResume directly, while a new fragment is
	 * added in this transaction. The visibility changes from showTab are committed before this
	 * transaction.
	 */
	private void onTabchecked(int position) {
		Fragment fragment = fragments.get(position);
		FragmentTransaction mFragmentMgr = this.getSupportFragmentManager().beginTransaction();
		if (fragment.isAdded()){
			fragment.onResume();
		}else{
			mFragmentMgr.add(R.id.main_content, fragment, fragment.getClass().getName());
		}
		showTab(position);
		mFragmentMgr.commitAllowingStateLoss();
	}
	
	public int getCurrentFragPos() {
		return currentFragPos;
	}
	/**
	 * Commits one transaction per fragment, showing the one at idx and hiding every other.
	 */
	private void showTab(int idx) {
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			FragmentTransaction mFragmentMgr = this.getSupportFragmentManager()
					.beginTransaction();
			if (idx == i) {
				mFragmentMgr.show(fragment);
			} else {
				mFragmentMgr.hide(fragment);
			}
			mFragmentMgr.commitAllowingStateLoss();
		}
	}
	/**
	 * Time of the last back press that showed the exit hint; 0 until the first press.
	 */
	private long oldTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// Presses at 1000 and 2500 ms differ by 1500, which is under 2000, so the app broadcasts
		// "finish" and closes. Presses 3000 ms apart only reset oldTime and show the hint again.
		// Returning true consumes the key, so the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {			
			long nowTime = System.currentTimeMillis();
			// A second back press within two seconds exits the app
			if (nowTime - oldTime < 2000) {
				Intent intent = new Intent("finish");
				sendBroadcast(intent);
				finish();
			} else {
				oldTime = nowTime;
				Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT)
						.show();
			}
			b = true;
		}
		return b;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(loginStateReceiver);
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
	}
}
