/*
 * Tab container whose four tabs each host a child activity and are switched by a radio group; the
 * "my" tab requires a login and otherwise opens the login screen instead. A broadcast receiver
 * handles login, logout, unread-message, tab-change, alternate-login and push actions by checking
 * buttons or opening screens. onCreate can open the gesture unlock screen, reads the version name
 * and posts a version check, and onFinishSuccess shows an update dialog when the server reports a
 * different version. A static enter/exit animation pair set through setAnimation is applied once
 * in the next onPause.
 */
package com.lorsator.ui.activity;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.lorsator.R;
import com.lorsator.model.CashVolume;
import com.lorsator.ui.activity.cashVolume.CashVolumeDialogActivity;
import com.lorsator.ui.activity.financing.FinanceActivity;
import com.lorsator.ui.activity.home.HomeActivity;
import com.lorsator.ui.activity.login.LoginActivity;
import com.lorsator.ui.activity.my.MyProfActivity;
import com.lorsator.ui.activity.my.cashs.MyCashsActivity;
import com.lorsator.ui.activity.my.gesturePsw.UnlockGesturePasswordActivity;
import com.lorsator.ui.activity.plan.FinancePlanActivity;
import com.lorsator.ui.pushService.message.PushMessage;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.HttpDownloader;
import com.lorsator.utils.LoadApkUtils;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 主页TabActivity
 */
public class MainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener,
		HttpDownloader.HttpFinishListener {

	private TabHost tabHost;
	private static final String TAG_HOME = "首页";
	private static final String TAG_PLAN = "我要理财";
	private static final String TAG_MY = "我的一起好";
	private static final String TAG_FINANCING = "实时财务";

	/**
	 * One-shot transition pair, applied and reset to -1 in onPause. Because it is static, any
	 * caller can queue it through setAnimation.
	 */
	private static int enterAnim = 0, exitAnim = 0;
	private RadioGroup mRadioGroup;
	private RadioButton homeRb, planRb, myRb, financeRb, selectedRb;
	/**
	 * Kept so that onNewIntent can add extras to the plan tab's content intent.
	 */
	private Intent intent2;
    private CustomHttpClient httpClient;
    /**
     * Request flag echoed back to onFinishSuccess to select the version-check branch.
     */
    private final int HTTP_CHECK_VERSION = 21;
    /**
     * Value that onFinishSuccess compares with the server version; getVersionName overwrites it.
     */
    private String version = "1.0.0";
	@Override
	protected void onStart() {
		super.onStart();
	}
	/**
	 * Goes through setAnimation rather than overridePendingTransition, so the transition is
	 * applied in onPause.
	 */
	private void goToWeb(String url){
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("WEBVIEW_URL", url);
		startActivity(intent);
		setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
	}
	/**
	 * Copies the dialog fields of a push message into a CashVolume and opens the dialog activity;
	 * a null message does nothing.
	 */
	private void cashVolumeActivity(PushMessage msg){
		if(msg!=null){
			Intent intent = new Intent(this, CashVolumeDialogActivity.class);
			CashVolume msgObj = new CashVolume();
			msgObj.setTitle(msg.getTitle());
			msgObj.setContent(msg.getContent());
			msgObj.setCancelAction(msg.getCancelAction());
			msgObj.setCancelStr(msg.getCancelStr());
			msgObj.setConfirmStr(msg.getConfirmStr());
			msgObj.setConfirmAction(msg.getConfirmAction());
			intent.putExtra("cashVolume", msgObj);
			startActivity(intent);
		}
		
	}
	/**
	 * True only when the current time is strictly after the start timestamp and strictly before
	 * the end timestamp. A parse failure returns false.
	 */
	private boolean parse(){
		String startTimestr = "2014-11-26 00:00:00";
		String endTimeStr = "2014-12-03 00:00:00";
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date startDate;
		try {
			startDate = sd.parse(startTimestr);
			Date endDate = sd.parse(endTimeStr);
			Date currentDate = new Date();
			Log.v("mickey","current date:"+currentDate.toString());
			Log.v("mickey","当前时间是否在开始时间之后："+currentDate.after(startDate)+"---当前时间是否在结束时间之前："+currentDate.before(endDate));
			if(currentDate.after(startDate)&&currentDate.before(endDate)){
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	    /**
	     * Offers two choices: "查看" opens the cash list screen and "忽略" just dismisses the dialog.
	     */
	    private void showGetMyCashs(){
	    	new AlertDialog.Builder(this).setMessage("您已成功获取20元代金券").setPositiveButton("查看", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent = new Intent(MainActivity.this, MyCashsActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.enter_right_in,R.anim.enter_hold_view);
				}
			}).setNegativeButton("忽略", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();
	    }
	    
	    
	    
	/**
	 * Stores the result in the version field for the comparison in onFinishSuccess. If the package
	 * lookup throws, onCreate's catch skips checkVersion.
	 */
	private String getVersionName() throws Exception{
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		version = packInfo.versionName;
		return version;
	}
	private void registerBroadCast() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("login_success");
		intentFilter.addAction("login_out");
		intentFilter.addAction("msg");
		intentFilter.addAction("changeTab");
		intentFilter.addAction("360_login_success");
		intentFilter.addAction("pushMsg");
		// On Android 13 and later the receiver is registered as not exported; older versions guard
		// it with a permission named after the package.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(loginStateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(loginStateReceiver, intentFilter,
					getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Logs.v("mickey", "----MainActivity-onCreate-----");
		setContentView(R.layout.activity_main);
		httpClient = new CustomHttpClient(this, this);

		initView();
		registerBroadCast();
		
		// On every create, a user who is logged in and has the password flag set gets the unlock
		// screen; later returns from the background are handled by BaseActivity.
		entryIntoPswActivity();
		try {
			Logs.v("mickey", "MainActivity---onCreate");
			// Must run before checkVersion, because the response is compared against the version
			// this call sets.
			getVersionName();
			checkVersion();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void checkVersion(){
		if(Utility.checkConnection(this)){
			// The result arrives in onFinishSuccess, onFinishFailure or onHttpError with flag
			// HTTP_CHECK_VERSION.
			httpClient.doPost( "/mobile/version", null, HTTP_CHECK_VERSION, false, false);
		}else{
			AndroidUtils.Toast(this, "没有网络");
		}
		
	}
	private void entryIntoPswActivity(){
		if(AndroidUtils.getBooleanByKey(this, "loginState")&&
				AndroidUtils.getBooleanByKey(this, "psw_status")){
			Intent intent = new Intent(this, UnlockGesturePasswordActivity.class);
			startActivity(intent);  
	        overridePendingTransition(R.anim.enter_slide_up,R.anim.enter_hold_view);
		}
	}

	private void initView() {
		mRadioGroup = (RadioGroup) findViewById(R.id.main_radio);
		homeRb = (RadioButton) findViewById(R.id.main_home_rb);
		planRb = (RadioButton) findViewById(R.id.main_plan_rb);
		myRb = (RadioButton) findViewById(R.id.main_my_rb);
		financeRb = (RadioButton) findViewById(R.id.main_finance_rb);
		tabHost = getTabHost();

		// Tabs are added in the order home, plan, my, finance; each tag is what setCurrentTabByTag
		// looks up.
		Intent intent = new Intent(this, HomeActivity.class);
		TabHost.TabSpec ts1 = tabHost.newTabSpec(TAG_HOME)// 设置Tab标识符
				.setIndicator(TAG_HOME); // 设置Tab的标签

		ts1.setContent(intent);
		tabHost.addTab(ts1);
		
		TabHost.TabSpec ts2 = tabHost.newTabSpec(TAG_PLAN)
				.setIndicator(TAG_PLAN);
		intent2 = new Intent(this, FinancePlanActivity.class);
		ts2.setContent(intent2);
		tabHost.addTab(ts2);

		TabHost.TabSpec ts3 = tabHost.newTabSpec(TAG_MY).setIndicator(TAG_MY);
		ts3.setContent(new Intent(this, MyProfActivity.class));
		tabHost.addTab(ts3);

		TabHost.TabSpec ts4 = tabHost.newTabSpec(TAG_FINANCING).setIndicator(
				TAG_FINANCING);
		ts4.setContent(new Intent(this, FinanceActivity.class));
		tabHost.addTab(ts4);
		
		// selectedRb tracks the button whose tab is actually shown, so a refused login can restore
		// the check mark.
		selectedRb = homeRb;
		mRadioGroup.setOnCheckedChangeListener(this);	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.main_home_rb:
			Logs.v("mickey", "---main_home_rb---");
			selectedRb = homeRb;
			tabHost.setCurrentTabByTag(TAG_HOME);
			break;
		case R.id.main_plan_rb:
			selectedRb = planRb;
			tabHost.setCurrentTabByTag(TAG_PLAN);
			break;
		case R.id.main_my_rb:
			Logs.v("mickey", "---main_my_rb---LOGIN_STATE："+AndroidUtils.getBooleanByKey(this, "loginState"));
			if (AndroidUtils.getBooleanByKey(this, "loginState")) {
				selectedRb = myRb;
				tabHost.setCurrentTabByTag(TAG_MY);
			} else {
				Intent intent = new Intent(this,LoginActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.enter_slide_up,R.anim.enter_hold_view);
			}
			// Re-checks selectedRb, keeping the radio group in step with the visible tab. Example:
			// on home, tapping "my" while logged out opens LoginActivity and re-checks homeRb,
			// which runs this method again for the home case.
			selectedRb.setChecked(true);
			break;
		case R.id.main_finance_rb:
			selectedRb = financeRb;
			tabHost.setCurrentTabByTag(TAG_FINANCING);
			break;

		}
	}

	private BroadcastReceiver loginStateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Logs.v("mickey", "action==" + action);
			// Checking myRb goes through onCheckedChanged, so the "my" tab opens only if the
			// loginState flag is already set.
			if (action.equals("login_success")) {
				myRb.setChecked(true);
			} else if (action.equals("login_out")) {
				homeRb.setChecked(true);
			} else if (action.equals("msg")) {
				boolean isHashUnReadMsg = intent
						.getBooleanExtra("unRead", false);
				if (isHashUnReadMsg) {
					// The background switches between the unread and normal drawables, and both
					// branches set the same 5dp bottom padding.
					myRb.setBackgroundResource(R.drawable.main_my_msg_btn);
					myRb.setPadding(0, 0, 0, Utility.dip2px(MainActivity.this,
							5));
				} else {
					myRb.setBackgroundResource(R.drawable.main_my_btn);
					myRb.setPadding(0, 0, 0, Utility.dip2px(MainActivity.this,
							5));
				}
			} else if(action.equals("changeTab")){
				homeRb.setChecked(true);
			}else if(action.equals("360_login_success")){
				myRb.setChecked(true);
				// The cash dialog appears only inside the parse() time window.
				if(parse()){
				showGetMyCashs(); // 提示已获取代金券
				}
			}else if(action.equals("pushMsg")){
				PushMessage msg = (PushMessage)intent.getSerializableExtra("msg");
				// Navigates only for a non-null, non-empty URL other than "/".
				if(msg!=null&&msg.getUrl()!=null&&!"".equals(msg.getUrl())&&msg.getUrl().length()>0&&!"/".equals(msg.getUrl())){
					goToWeb(msg.getUrl());
				}
			}

		}

	};

	/**
	 * 设置切换动画
	 * 
	 * @param enter
	 * @param exit
	 */
	public static void setAnimation(int enter, int exit) {
		enterAnim = enter;
		exitAnim = exit;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// -1 is the "nothing pending" sentinel; the initial 0 values apply no animation on the
		// first pause.
		if (enterAnim != -1 && exitAnim != -1) {
			overridePendingTransition(enterAnim, exitAnim);
			enterAnim = -1;
			exitAnim = -1;
		}
	}

	@Override
	protected void onResume() {
		HttpDownloader.getServerTime();
		Logs.v("mainactivity", "onresume");
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only intents whose "push" extra equals "push" (ignoring case) qualify. Their "show_tab"
		// value is copied onto intent2, the plan tab's content intent, and the plan tab is
		// selected.
		if ("push".equalsIgnoreCase(intent.getStringExtra("push"))) {
			Bundle bundle2 = new Bundle();
			bundle2.putString("show_tab", intent.getStringExtra("show_tab"));
			intent2.putExtras(bundle2);

			selectedRb = planRb;
			tabHost.setCurrentTabByTag(TAG_PLAN);
			selectedRb.setChecked(true);
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		Logs.v("mickey", "MainActivity---onDestroy");
		super.onDestroy();
		// The receiver is unregistered after super.onDestroy.
		unregisterReceiver(loginStateReceiver);


	}

	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		Logs.v("mickey", "mainActivity-jsonObject="+jsonObject.toString());
		switch (flag) {
		case HTTP_CHECK_VERSION:
			String url = jsonObject.optString("url");
			String versionCode = jsonObject.optString("version");
			String feature = jsonObject.optString("feature");
			
			// Shows the update dialog when url and version are both non-empty and the server
			// string differs from the local versionName in any way. Example: local "1.0.0" against
			// server "1.0.1" shows it; against "1.0.0" it does not.
			if(!Utility.isEmpty(url)&&!Utility.isEmpty(versionCode)&&!version.equals(versionCode)){
				LoadApkUtils.showUpdateDialog(this, url, feature);
			}
			break;
		}
	}

	@Override
	public void onDrawableSucess(int flag, Drawable drawable) {
		
	}

	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {

		Logs.v("mickey", "mainActivity-jsonObject=="+jsonObject.toString());
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {

		 Logs.v("mickey", "mainActivity-errorMsg="+errorMsg);
	}


}
