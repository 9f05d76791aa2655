/*
 * Builds the personal-center screen: on every resume it fetches the user's verification info from
 * "/user/pauth/info" and fills the account, real-name, email and bank-card rows, each of which
 * opens its own screen. It also runs two switches: one turns the gesture password on or off, the
 * other shows or hides the drawn gesture path. Both states are kept in preferences, the first
 * under a key prefixed with the stored uid. Turning the gesture switch either way, or choosing to
 * modify the gesture, first asks for the login password in a dialog that posts to "/user/auth".
 * Every request is sent through CustomHttpClient with an int flag, and the result comes back to
 * onSuccess, onFail or onNetError carrying that same flag. A second path runs from the action
 * sheet's camera or album choice, through a square crop, to a multipart avatar upload.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lorsator.R;
import com.lorsator.licai.model.AccountInfoModel;
import com.lorsator.model.LoginInfoModel;
import com.lorsator.licai.model.PAuthInfoModel;
import com.lorsator.licai.model.UserInfoModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.my.bankManage.BankManageAct;
import com.lorsator.licai.ui.activity.my.identification.IdentificationAct;
import com.lorsator.licai.ui.activity.my.identification.IdentificationSuccessAct;
import com.lorsator.licai.ui.activity.myProf.gesturePwd.CreateGesturePasswordActivity;
import com.lorsator.licai.ui.view.actionSheet.ActionSheet;
import com.lorsator.licai.ui.view.pswLock.LockPatternView;
import com.lorsator.licai.ui.view.switchbtn.UISwitchButton;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.SDCardFileUtils;
import com.lorsator.licai.utils.Utility;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class MyInfoSettingAct extends BaseFragmentActivity implements View.OnClickListener,
		ActionSheet.ActionSheetListener, CompoundButton.OnCheckedChangeListener {
	private RelativeLayout account_relayout, realname_relayout,
			mail_relayout, bankcard_relayout, gesture_relayout,setting_gesture_layout,modify_gesture_layout;
	private TextView account_textview, realname_textview, mail_textview,
			bankcard_textview;
	private LinearLayout gesture_setting_layout;
	private UserInfoModel userInfoModel;
	private AccountInfoModel accountInfoModel;
	private PAuthInfoModel pAuthInfoModel;
	private CustomHttpClient httpClient;
	private DisplayImageOptions options;
	
	private Dialog logoutDialog;
	private Button loginOutBtn;

	/**
	 * Request flags that CustomHttpClient hands back to onSuccess/onFail; they must stay distinct
	 * from one another, because HTTP_LOGIN and CHANG_PSW hit the same "/user/auth" endpoint and
	 * only the flag tells the handlers which follow-up to run.
	 */
	private final int HTTP_LOGIN_OUT = 311;
	private final int HTTP_USER_INFO = 322;
	private final int HTTP_ID_AUTH = 21; // 实名认证
	private UISwitchButton opengesture_btn,guiji_btn;
	/**
	 * While true, unchecking the gesture switch opens no password dialog; onResume sets it to
	 * false only once a stored gesture pattern is found.
	 */
	private boolean isFirst = true;
	/**
	 * Set to true around programmatic setChecked calls so that onCheckedChanged changes the layout
	 * but skips the password dialog.
	 */
	private boolean isBack = false;
	private boolean GestureIsOpen = false;
	private final int HTTP_LOGIN = 23; // 登录
	private final int CHANG_PSW = 22; // 修改密码
	private Dialog pswDialog;
	private EditText pswText, authcodeText;
	private LinearLayout authcodeLayout;
	private ImageView authcodeImg;
	private LoginInfoModel loginInfo;
	/**
	 * Counts failed password checks on the CHANG_PSW route; from the third failure on, the captcha
	 * row is shown and its image loaded.
	 */
	private int clicktimes = 0;
	private final static String GUIJI_STATUS = "guiji_status";
	/**
	 * Holds "guiji_open" or "guiji_close"; only the open state is written at once, and the field
	 * itself is saved in onDestroy and clearLoginInfo.
	 */
	private String guijiStatus = "guiji_open";
	
	@Override
	protected void onStart() {
		super.onStart();
		registerBroadcast();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//保存是否打开绘制手势点轨迹的设置值
		AndroidUtils.saveStringByKey(this, GUIJI_STATUS, guijiStatus);
		
	  	// The switch state is kept per account: a uid of "42" stores it under "42psw_status", the
	  	// same key onResume and the HTTP_LOGIN branch use.
	  	String uid = AndroidUtils.getStringByKey(this, "uid");
		//保存打开手势密码的设置值
		AndroidUtils.saveBooleanByKey(this, uid+"psw_status", opengesture_btn.isChecked());
		unregisterReceiver(broadcastReceiver);
	}

	private void registerBroadcast(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("edit_login_pwd");
		registerReceiver(broadcastReceiver, filter);
		
	}
	
	/**
	 * Reacts only to "edit_login_pwd", registered in onStart: it drops the stored login data and
	 * closes this screen.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String flag = intent.getAction();
			if(flag.equals("edit_login_pwd")){
				clearLoginInfo();
				finish();
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_myinfo);
		setTheme(R.style.ActionSheetStyleIOS7);
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).showImageOnFail(R.drawable.avatar_default)
				.cacheOnDisk(true).showImageOnFail(R.drawable.avatar_default)
				.showImageForEmptyUri(R.drawable.avatar_default)
				.showImageOnLoading(R.drawable.avatar_default)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		httpClient = new CustomHttpClient(this, this);
		// Read from the launching intent; the shown code does not read this field again.
		accountInfoModel = (AccountInfoModel) getIntent().getSerializableExtra(
				"accountInfo");
		initView();

	}

	/**
	 * Re-syncs the screen every time it comes to the front: it reloads the verification info and
	 * rebuilds both switches from the stored pattern and the saved flags.
	 */
	@Override
	protected void onResume() {
		
		super.onResume();
		authID();
		//获取已经设置的密码
		SharedPreferences  settings = getSharedPreferences("lock", MODE_PRIVATE);
	  	String uid = AndroidUtils.getStringByKey(this, "uid");
		// The pattern lives in the "lock" preferences under uid+"lock_key"; null means no gesture
		// has been created for this account.
		String patternStr = settings.getString(uid+"lock_key", null);
		  
		String status = AndroidUtils.getStringByKey(this, GUIJI_STATUS);
		guijiStatus = status;
		boolean isOpen = AndroidUtils.getBooleanByKey(this, uid+"psw_status");
		GestureIsOpen = isOpen;
		//当密码为空的时候，打开轨迹绘制和轨迹绘制不显示并关闭手势密码
		if(patternStr == null ){
			// Unchecking here fires onCheckedChanged; while isFirst is still true, this opens no
			// password dialog.
			opengesture_btn.setChecked(false);
			gesture_setting_layout.setVisibility(View.GONE);
		}else{
			if(isOpen){
				// isBack wraps the call so the listener does not treat restoring the saved state
				// as the user turning the switch on.
				isBack = true;
				opengesture_btn.setChecked(true);
				isBack = false;
				gesture_setting_layout.setVisibility(View.VISIBLE);
				// Only the exact value "guiji_close" hides the path; any other value, including a
				// missing one, gives a white path and a checked switch.
				if("guiji_close".equals(guijiStatus)){
					LockPatternView.pathColor = Color.TRANSPARENT;
					guiji_btn.setChecked(false);
				}else{
					LockPatternView.pathColor = Color.WHITE;
					guiji_btn.setChecked(true);
				}
			}else{
				opengesture_btn.setChecked(false);
				gesture_setting_layout.setVisibility(View.GONE);
			}
			
			isFirst = false;
		}
		
	}

	private void initView() {
		TextView title = (TextView) findViewById(R.id.nav_main_title);
		title.setText("个人中心");
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		ImageView leftImg = (ImageView) findViewById(R.id.nav_left_img);
		leftImg.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		account_relayout = (RelativeLayout) findViewById(R.id.personal_setting_authentication_layout);
		account_textview = (TextView) findViewById(R.id.personal_account);
		realname_relayout = (RelativeLayout) findViewById(R.id.personal_setting_realname_layout);
		realname_textview = (TextView) findViewById(R.id.personal_setting_realname);
		mail_relayout = (RelativeLayout) findViewById(R.id.myinfo_setting_mail_layout);
		mail_textview = (TextView) findViewById(R.id.personal_setting_mail);
		bankcard_relayout = (RelativeLayout) findViewById(R.id.myinfo_setting_bankcards_layout);
		bankcard_textview = (TextView) findViewById(R.id.personal_setting_bankcards);
		loginOutBtn = (Button) findViewById(R.id.myinfo_login_out_btn);
		opengesture_btn = (UISwitchButton) findViewById(R.id.gesture_psw_cb);
		gesture_setting_layout = (LinearLayout) findViewById(R.id.gesture_layout);
		
		guiji_btn = (UISwitchButton) findViewById(R.id.display_gesture_guiji_switch);
		modify_gesture_layout = (RelativeLayout)findViewById(R.id.modify_gesture_layout);

		account_relayout.setOnClickListener(this);
		realname_relayout.setOnClickListener(this);
		mail_relayout.setOnClickListener(this);
		bankcard_relayout.setOnClickListener(this);
		loginOutBtn.setOnClickListener(this);
		opengesture_btn.setOnCheckedChangeListener(this);
		guiji_btn.setOnCheckedChangeListener(this);
		modify_gesture_layout.setOnClickListener(this);
	}

	/**
	 * Sends each settings row to its screen; the real-name and email rows do nothing until
	 * pAuthInfoModel has arrived from authID.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		Bundle bundle = null;
		switch (v.getId()) {
		case R.id.personal_setting_authentication_layout: // 账户安全
			intent = new Intent(this, AccountSaftyAct.class);
			startActivity(intent);
			break;
		case R.id.personal_setting_realname_layout: // 实名认证
			if (pAuthInfoModel != null) {
				// "0" means the ID card is not yet verified, so verification starts; any other
				// value opens the success screen with the stored name and number.
				if (pAuthInfoModel.getAuth_idcard().equals("0")) {
					intent = new Intent(this, IdentificationAct.class);
					startActivity(intent);
				} else {
					intent = new Intent(this, IdentificationSuccessAct.class);
					intent.putExtra("name", pAuthInfoModel.getRealname());
					intent.putExtra("num", pAuthInfoModel.getIdcard());
					startActivity(intent);
				}
			}
			break;
		case R.id.myinfo_setting_mail_layout: // 邮箱认证
			if (pAuthInfoModel != null) {
				intent = new Intent(this, EmailAuthAct.class);
				bundle = new Bundle();
				// The email screen gets flag "0" when no email is on file, or flag "1" plus the
				// whole auth model when one is.
				if (Utility.isEmpty(pAuthInfoModel.getUemail())) {
					bundle.putString("flag", "0");
				} else {
					bundle.putString("flag", "1");
					bundle.putSerializable("data", pAuthInfoModel);
				}
				intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.enter_right_in,
						R.anim.exit_left_out);
			}
			break;
		case R.id.myinfo_setting_bankcards_layout: // 绑定银行卡
			intent = new Intent(this, BankManageAct.class);
			startActivity(intent);
			break;
		case R.id.modify_gesture_layout: //修改手势密码
			// isModify is true, so cancelling this dialog leaves the gesture switch untouched; a
			// correct password leads, through onSuccess, to creating a new gesture.
			showPswDialog(CHANG_PSW, true);
			break;
		case R.id.myinfo_login_out_btn: // 登出
			showLogoutDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds a fresh confirm dialog on each call. Confirm only sends the logout request; the
	 * screen closes once HTTP_LOGIN_OUT succeeds, and the dialog cannot be dismissed with back or
	 * an outside tap.
	 */
	private void showLogoutDialog(){

		logoutDialog = new Dialog(this, R.style.PswDialog);
		View logoutView = LayoutInflater.from(this).inflate(R.layout.logout_dialog, null);
		logoutDialog.setContentView(logoutView);
		
		TextView cancleText = (TextView) logoutView.findViewById(R.id.logout_cancle);
		TextView confirmText = (TextView) logoutView.findViewById(R.id.logout_confirm);
		
		
		cancleText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logoutDialog.dismiss();
			}
		});
		
		confirmText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginOut();
			}
		});

		Window dialogWindow = logoutDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);

		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
		// Width is 80% of the screen, so 1080 px gives 864 px.
		lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应内容
		lp.alpha = 1.0f; // 透明度
		dialogWindow.setAttributes(lp);
		logoutDialog.setCancelable(false);
		logoutDialog.show();
	}

	/**
	 * GET "/user/info"; the parsed result goes to notifyUI.
	 */
	private void getUserInfo() {
		httpClient
				.doGet(HTTP_USER_INFO, "/user/info", null);
	}

	/**
	 * Choice index 0 is the camera and 1 the album, as handled in onOtherButtonClick.
	 */
	private void showActionSheet() {
		ActionSheet.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle("取消")
				.setOtherButtonTitles("拍照", "相册").setCancelableOnTouchOutside(true)
				.setListener(this).show();
	}

	private void loginOut() {
		httpClient.doPost(HTTP_LOGIN_OUT, "/user/logout", null);
	}

	/**
	 * Sends the request only when a network connection exists and a base_url is stored; without a
	 * connection it only shows a toast.
	 */
	private void authID() {
		if (Utility.checkConnection(this)) {
			String base_url = AndroidUtils.getStringByKey(this, "base_url");
			if (!Utility.isEmpty(base_url)) {
				httpClient.doPost(HTTP_ID_AUTH, "/user/pauth/info", null,
						true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	@Override
	public void onSuccess(int flag, JSONObject responseObj) {
		super.onSuccess(flag, responseObj);
		switch (flag) {
		case HTTP_ID_AUTH:
			// The "data" object is turned back into a string and parsed with fastjson into the
			// model.
			pAuthInfoModel = JSON.parseObject(responseObj.optJSONObject("data")
					.toString(), PAuthInfoModel.class);
			RefreshView();

			break;
		case HTTP_USER_INFO:
			userInfoModel = JSON.parseObject(responseObj.optJSONObject("data")
					.toString(), UserInfoModel.class);
			notifyUI(userInfoModel);
			break;
		case HTTP_LOGIN_OUT:
			clearLoginInfo();
			AndroidUtils.Toast(this, responseObj.optString("msg"));
			finish();
			break;
		// The password was accepted on the CHANG_PSW route, used both when enabling the switch and
		// when modifying, so the user is taken to draw a new gesture.
		case CHANG_PSW:
			pswDialog.dismiss();
			Intent intent = new Intent(this, CreateGesturePasswordActivity.class);
			startActivity(intent);
	    	overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
	    	break;
		// The switch-off route. A successful check returns a new session_key, auto_pwd and login
		// data, which replace the stored ones before the result is shown.
		case HTTP_LOGIN:
			String session_keyStr = responseObj.optString("session_key");
			String auto_pwdString = responseObj.optString("auto_pwd");
			loginInfo = JSON.parseObject(responseObj.optJSONObject("data")
					.toString(), LoginInfoModel.class);
			AndroidUtils.saveStringByKey(this, "session_key", session_keyStr);
			AndroidUtils.saveStringByKey(this, "auto_pwd", auto_pwdString);
			Logs.v("appdebug", "loginInfo="+loginInfo.toString());
			// 保存登录状态
			saveLoginInfo(loginInfo);		
			pswDialog.dismiss();
			if(opengesture_btn.isChecked()){
				AndroidUtils.Toast(this, "打开成功");
				gesture_setting_layout.setVisibility(View.VISIBLE);
			}else{
				AndroidUtils.Toast(this, "关闭成功");
				gesture_setting_layout.setVisibility(View.GONE);
			}		
		  	String uid = AndroidUtils.getStringByKey(this, "uid");
			// Saves the switch state only after the server accepted the password.
			AndroidUtils.saveBooleanByKey(this, uid+"psw_status", opengesture_btn.isChecked());
			break;
		default:
			break;
		}
	}
	
	/**
	 * Any value other than "0" counts as done, for the ID card and the bank card alike.
	 */
	private void notifyUI(UserInfoModel userInfoModel){
		
		if (!userInfoModel.getAuth_idcard().equals("0")) {
			realname_textview.setText("已认证");
		} else {
			realname_textview.setText("未认证");
		}

		if (!userInfoModel.getAuth_bankcard().equals("0")) {
			bankcard_textview.setText("已绑卡");
		} else {
			bankcard_textview.setText("未绑卡");
		}
	}
	
	/**
	 * For auth_idcard "0" both rows read unverified and unbound, but an uploaded ID image turns
	 * the real-name row into "under review". For "1" both rows read done. Any other value leaves
	 * both texts unchanged. Here the bank-card text follows the ID-card flag alone.
	 */
	private void RefreshView() {
		if (pAuthInfoModel.getAuth_idcard().equals("0")) {
			realname_textview.setText("未认证");
			bankcard_textview.setText("未绑卡");
			if(!Utility.isEmpty(pAuthInfoModel.getIdcard_img())){
				realname_textview.setText("审核中");
			}
		} else if (pAuthInfoModel.getAuth_idcard().equals("1")) {
			bankcard_textview.setText("已绑卡");
			realname_textview.setText("已认证");
		}

		if (!Utility.isEmpty(pAuthInfoModel.getUmobile())) {
			account_textview.setText(pAuthInfoModel.getUmobile());
		} else {
			account_textview.setText("未知");
		}
		if (!Utility.isEmpty(pAuthInfoModel.getUemail())) {
			mail_textview.setText(pAuthInfoModel.getUemail());
		} else {
			mail_textview.setText("未认证");
		}

	}

	/**
	 * Removes the stored identity and session keys, broadcasts "login_out" and keeps the
	 * path-visibility setting.
	 */
	private void clearLoginInfo() {
		AndroidUtils.saveBooleanByKey(this, "loginState", false);
		AndroidUtils.deleteStringByKey(this, "uid");
		AndroidUtils.deleteStringByKey(this, "uname");
		AndroidUtils.deleteStringByKey(this, "session_key");
		AndroidUtils.deleteStringByKey(this, "auto_pwd");
		AndroidUtils.deleteStringByKey(this, "account");
		sendBroadcast(new Intent("login_out"));
		AndroidUtils.saveStringByKey(this, GUIJI_STATUS, guijiStatus);
	}

	/**
	 * Every listed flag toasts the server's "errmsg"; HTTP_LOGIN failures fall through to default.
	 */
	@Override
	public void onFail(int flag, JSONObject backObj) {
		super.onFail(flag, backObj);
		switch (flag) {
		case HTTP_ID_AUTH:
			AndroidUtils.Toast(this, backObj.optString("errmsg"));
			break;
		case HTTP_USER_INFO:
			AndroidUtils.Toast(this, backObj.optString("errmsg"));
			break;
		case HTTP_LOGIN_OUT:
			AndroidUtils.Toast(this, backObj.optString("errmsg"));
			break;
		case CHANG_PSW:
			// With clicktimes at 2, a third failure makes it 3: the captcha row appears and an
			// image is fetched, and from then on confirm sends the captcha because the row is
			// shown.
			clicktimes++;
			AndroidUtils.Toast(this, backObj.optString("errmsg"));
			if(clicktimes>=3){
				authcodeLayout.setVisibility(View.VISIBLE);
				getAuthCodeImg();
			}else{
				authcodeLayout.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
		
		
	}

	@Override
	public void onNetError(int flag, String errMsg) {
		super.onNetError(flag, errMsg);
		AndroidUtils.Toast(this, errMsg);
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
	}

	/**
	 * Camera: deletes the previous temp photo named in the "temp" preferences, stores a new
	 * current-millis ".jpg" name there, and makes the camera write to that file on external
	 * storage, so onActivityResult can find it if no data comes back.
	 */
	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		switch (index) {
		case 0:
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			SharedPreferences sharedPreferences = getSharedPreferences("temp",
					Context.MODE_PRIVATE);
			SDCardFileUtils.deletePhotoAtPathAndName(Environment
					.getExternalStorageDirectory().getAbsolutePath(),
					sharedPreferences.getString("tempName", ""));
			String fileName = String.valueOf(System.currentTimeMillis())
					+ ".jpg";
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("tempName", fileName);
			editor.commit();
			Uri imageUri = Uri.fromFile(new File(
					Environment.getExternalStorageDirectory(), fileName));
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(openCameraIntent, PHOTO_SELETED);
			break;
		case 1:
			// Album: asks for any image, with the same request code as the camera.
			Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
			openAlbumIntent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(openAlbumIntent, PHOTO_SELETED);
			break;
		default:
			break;
		}
	}

	private static final int PHOTO_SELETED = 31;
	private static final int PHOTO_SCROP = 32;
	private static final int BID_BANK_REQUESTCODE = 33;

	/**
	 * Ignores every result other than RESULT_OK. Picked or shot photos go to a 200x200 crop; the
	 * crop's bitmap is scaled and uploaded; the bank request code reloads the user info.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			Uri uri = null;

			switch (requestCode) {
			case PHOTO_SELETED:
				// The album returns a content URI in data; when data is null, the photo is read
				// back from the temp file that onOtherButtonClick named.
				if (data != null) {
					uri = data.getData();
					Logs.v("appdebug", "Data");
				} else {
					Logs.v("appdebug", "File");
					SharedPreferences sharedPreferences = getSharedPreferences(
							"temp", Context.MODE_PRIVATE);
					String fileName = sharedPreferences.getString("tempName",
							"");
					Logs.v("appdebug", "fileName=" + fileName);
					uri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), fileName));
				}
				cropImage(uri, 200, 200, PHOTO_SCROP);
				break;
			case PHOTO_SCROP:
				Bitmap photo = null;
				if (photo == null) {
					// The crop runs with "return-data" set, so the bitmap arrives in the "data"
					// extra instead of a file.
					Bundle extras = data.getExtras();
					if (extras != null) {
						photo = extras.getParcelable("data");
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					}
				}

				if (photo != null) {
					// Scaled to exactly 200x200 whatever size the crop returned.
					Bitmap targetBitmap = getAssignSizePhoto(photo, 200, 200);
					uploadPhoto(targetBitmap);
				}
				break;
			case BID_BANK_REQUESTCODE:
				getUserInfo();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Multipart POST to base_url + "/user/avatar", with the bitmap as the "avatar" stream plus
	 * session_key and client from preferences. It uses its own AsyncHttpClient, so the result is
	 * handled by the inline handler rather than by onSuccess/onFail.
	 */
	private void uploadPhoto(Bitmap bitmap) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put(
				"avatar",
				SDCardFileUtils.Bitmap2InputStream(bitmap),
				getPhotoFileName());
		params.put("type", "file");
		params.put("name", "avatar");
		params.put("session_key",
				AndroidUtils.getStringByKey(this, "session_key"));
		params.put("format", "json");
		params.put("client", AndroidUtils.getStringByKey(this, "client"));
		client.post(new StringBuffer(AndroidUtils
				.getStringByKey(this, "base_url")).append("/user/avatar")
				.toString(), params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				AndroidUtils.Toast(MyInfoSettingAct.this, "网络请求失败！");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				int returnVal = response.optInt("return");
				// "return" 0 shows "errmsg" and 1 shows "msg"; any other value shows nothing.
				if (returnVal == 0) { // 异常
					AndroidUtils.Toast(MyInfoSettingAct.this,
							response.optString("errmsg"));
				} else if (returnVal == 1) { // 成功
					AndroidUtils.Toast(MyInfoSettingAct.this,
							response.optString("msg"));
				}
			}
		});
	}

	/**
	 * The quoted 'IMG' stays literal, followed by the local date and time to the second and
	 * ".jpg".
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * Scales width and height separately, so the aspect ratio is not kept: a 400x300 input gives
	 * scales of 0.5 and about 0.667, and the result is 200x200.
	 */
	private Bitmap getAssignSizePhoto(Bitmap bitmap, int newWidth, int newHeight) {
		// 得到图片的宽，高
		int rawHeight = bitmap.getHeight();
		int rawWidth = bitmap.getWidth();
		// 计算缩放比例
		float heightScale = (float) newHeight / rawHeight;
		float widthScale = (float) newWidth / rawWidth;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(widthScale, heightScale);
		// 得到新的图片
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth,
				rawHeight, matrix, true);
		return newBitmap;
	}

	/**
	 * Starts the system crop action with a 1:1 aspect, the given output size, and "return-data"
	 * true, so the cropped bitmap comes back in the result intent under the given request code.
	 */
	public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Gesture switch: turning it on asks for the password on the CHANG_PSW route, and turning it
	 * off asks on the HTTP_LOGIN route unless isFirst is set. When isBack is set, no dialog opens.
	 * The settings block is shown or hidden at once; a cancelled dialog flips it back through the
	 * switch. Path switch: it sets the static LockPatternView fields, which the lock view reads.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch(buttonView.getId()){
		case R.id.gesture_psw_cb:
			if(opengesture_btn.isChecked()){
				if(!isBack){
					showPswDialog(CHANG_PSW, false);
				}
				gesture_setting_layout.setVisibility(View.VISIBLE);
			}else{
				if(!isFirst && !isBack){
					showPswDialog(HTTP_LOGIN, false);
				}
				gesture_setting_layout.setVisibility(View.GONE);
			}
			break;
		case R.id.display_gesture_guiji_switch:
			if(guiji_btn.isChecked()){
				LockPatternView.pathColor = Color.WHITE;
				LockPatternView.isChecked = false;
				guijiStatus = "guiji_open";
				// Only the open state is written here; "guiji_close" reaches storage through
				// onDestroy or clearLoginInfo.
				AndroidUtils.saveStringByKey(this, GUIJI_STATUS, "guiji_open");
			}else{
				LockPatternView.pathColor = Color.TRANSPARENT;
				LockPatternView.isChecked = true;
				guijiStatus = "guiji_close";
			}
			break;
		default:
			break;
		}
	}
	/**
	 * A yes/no prompt whose confirm opens CreateGesturePasswordActivity; cancel just closes it.
	 */
	private void creatGesturePwdDialog(){
		new AlertDialog.Builder(this)
		.setMessage("是否创建手势密码？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(MyInfoSettingAct.this, CreateGesturePasswordActivity.class);
				startActivity(intent);
			}
		})
		.setNegativeButton("取消", null).create().show();
	}
	
	/**
	 * Builds a new dialog on each call and rebinds pswText, authcodeLayout, authcodeText and
	 * authcodeImg, which login, onFail and getAuthCodeImg then use. httpRoute picks the flag the
	 * password check is sent with; isModify decides whether cancel restores the switch.
	 */
	private void showPswDialog(int httpRoute, boolean isModify){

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
		
		// Shows the stored account passed through Utility.replaceNum3.
		accountText.setText(Utility.replaceNum3(AndroidUtils.getStringByKey(this, "account")));
		
		cancleText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pswDialog.dismiss();
				if(!isModify){
					// 取消时把开关恢复原状，且不再触发弹框
					isBack = true;
					// Puts the switch back to where it was before the user touched it; isBack
					// keeps this flip from opening another dialog.
					opengesture_btn.setChecked(opengesture_btn.isChecked()?false:true);
					isBack = false;
				}
			}
		});
		
		confirmText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The captcha is sent only while its row is visible, which onFail turns on from
				// the third failure.
				if(authcodeLayout.isShown()){
					login(true, httpRoute);
				}else{
					login(false, httpRoute);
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
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
		lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应内容
		lp.alpha = 1.0f; // 透明度
		dialogWindow.setAttributes(lp);
		pswDialog.setCancelable(false);
		pswDialog.show();
	}
	
	/**
	 * Checks the stored account and the typed password against "/user/auth"; an empty value on
	 * either side only shows a toast. httpRoute only picks the flag, and a route other than
	 * HTTP_LOGIN or CHANG_PSW sends nothing.
	 */
	private void login(boolean isNeedAuthcode, int httpRoute){
		String account = AndroidUtils.getStringByKey(this, "account");;
		String psw = pswText.getText().toString();
		if(Utility.isEmpty(account) || Utility.isEmpty(psw)){
			AndroidUtils.Toast(this, "密码不能为空");
		}else{
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("account", account);
			params.put("password", psw);
			if(isNeedAuthcode){
				params.put("captcha", authcodeText.getText().toString());
			}
			if(httpRoute == HTTP_LOGIN){
				httpClient.doPost(HTTP_LOGIN, "/user/auth", params);
			}else if(httpRoute == CHANG_PSW){
				httpClient.doPost(CHANG_PSW, "/user/auth", params);
			}			
		}
	}
	
	/**
	 * Loads the captcha image for the current session straight into authcodeImg; tapping the image
	 * calls this again to get a fresh one.
	 */
	private void getAuthCodeImg(){
		String base_url = AndroidUtils.getStringByKey(MyInfoSettingAct.this, "base_url");;

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("session_key", AndroidUtils.getStringByKey(this, "session_key"));
		String gurl = new StringBuffer(base_url).append("/get/captcha").append(parseGetURL(params)).toString();
		ImageLoader.getInstance().displayImage(gurl, authcodeImg);
	}
	
	/**
	 * Turns the map into a query string: {session_key=abc} gives "?session_key=abc", and a null
	 * map gives "". Values are appended as they are.
	 */
	private String parseGetURL(Map<String,String> params){
		String paramString = "";
		if(params != null){
			StringBuffer sb = new StringBuffer("?");
			for(Iterator<Map.Entry<String,String>> it = params.entrySet().iterator(); it.hasNext();){
				Map.Entry<String,String> entry = it.next();
				sb.append(entry.getKey())
				.append("=")
				.append(entry.getValue())
				.append("&");
			}
			// Removes the "&" left after the last pair.
			sb.deleteCharAt(sb.lastIndexOf("&"));
			paramString = sb.toString();
		}
		return paramString;
	}
	
	/**
	 * Stores uid, uname and the logged-in flag; the session_key is saved by the caller before this
	 * runs.
	 */
	private void saveLoginInfo(LoginInfoModel loInfoModel){
		AndroidUtils.saveStringByKey(this, "uid", loInfoModel.getUid());
		AndroidUtils.saveStringByKey(this, "uname", loInfoModel.getUname());
		AndroidUtils.saveBooleanByKey(this, "loginState", true);
	}
}
