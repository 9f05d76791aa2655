/*
 * Shows and edits the signed-in user's profile: avatar, birth date, province and city, and a
 * family contact. onCreate parses the bundled province list, builds the views and requests the
 * profile; the reply fills the screen through updateUI. Birth date and region are picked in bottom
 * popups that are built on first use and write straight into the text views. The contact comes
 * back from EditContactActivity through onActivityResult. Saving reads the region text back, maps
 * the names to ids through the same province list and posts the form, while the avatar goes
 * through the camera or gallery, the system crop screen and its own multipart upload.
 */
package com.lorsator.ui.activity.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lorsator.R;
import com.lorsator.context.LorsatorApplication;
import com.lorsator.model.City;
import com.lorsator.model.Province;
import com.lorsator.model.UserInfoModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.view.datepicker.WheelMain;
import com.lorsator.ui.view.wheel.OnWheelChangedListener;
import com.lorsator.ui.view.wheel.WheelView;
import com.lorsator.ui.view.wheel.adapter.CityAdapter2;
import com.lorsator.ui.view.wheel.adapter.ProvinceAdapter2;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.utils.SDCardFileUtils;
import com.lorsator.licai.utils.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息界面
 */
public class PersonInfoActivity extends BaseActivity implements OnClickListener {

	/**
	 * Request flags handed to CustomHttpClient; onFinishSuccess and onFinishFailure switch on them
	 * to tell the profile load from the save.
	 */
	private final int HTTP_USER_INFO = 21;
	private final int HTTP_SAVE_EDIT_INFO = 22;

	private CustomHttpClient httpClient;
	private TextView titleText, saveText, birthText, regionText, familyNameText;
	private ImageView backBtn, photoView;
	private LinearLayout parentLayout;
	private RelativeLayout photoLayout, birthLayout, regionLayout,
			familyNameLayout;
	/**
	 * Each of the three popups is built on its first show and then reused.
	 */
	private PopupWindow photoPop;
	private PopupWindow datePop;
	private WheelMain wheelMain;
	private PopupWindow areaPop;
	private WheelView provinceView, cityView;
	private ProvinceAdapter2 provinceAdapter;
	// 从province.txt解析过来的
	private List<Province> provinceList;

	/**
	 * Avatar display settings: the default avatar shows while loading, on failure and for an empty
	 * URL, and RGB_565 with power-of-two sampling keeps the decoded bitmap small.
	 */
	private DisplayImageOptions options;

	/** 选取图片(拍照或相册) */
	private static final int PHOTO_SELETED = 31;
	/** 裁剪 */
	private static final int PHOTO_SCROP = 32;

	/**
	 * Profile from the last successful user info reply. It stays null until that reply arrives, so
	 * each reader checks it first.
	 */
	private UserInfoModel userInfo;

	/**
	 * Set only when EditContactActivity returns; while these are null, saveEditInfo falls back to
	 * the values in userInfo.
	 */
	private String contactName, contactTel;

	// 更新相关的ui
	private void updateUI(UserInfoModel userInfo) {
		birthText.setText(userInfo.getBirthdate());

		if (Utility.isEmpty(userInfo.getProvince())) {
			regionText.setText(userInfo.getProvince() + " "
					+ userInfo.getCity());
		} else {
			// Province and city ids are turned into names by scanning provinceList and joined with
			// one space, the same form the area picker writes and saveEditInfo splits.
			regionText.setText(provinceNameByID(userInfo.getProvince(),
					provinceList)
					+ " "
					+ cityNameByID(userInfo.getCity(), provinceList));
		}

		familyNameText.setText(userInfo.getFamily_name());

		// The avatar URL is read from the stored "photo_url" value, not from userInfo.
		ImageLoader.getInstance().displayImage(
				AndroidUtils.getStringByKey(this, "photo_url"), photoView,
				options);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen with the same slide as the back button and returns true,
		// so the default back handling does not also run.
		boolean res = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);

			res = true;

		} else {
			res = super.onKeyDown(keyCode, event);
		}

		return res;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info_layout);

		// Parsed first because the area popup and updateUI both index into provinceList.
		initAreaData();

		httpClient = new CustomHttpClient(this, this);
		initView();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageOnFail(R.drawable.avatar_default)
				.showImageForEmptyUri(R.drawable.avatar_default)
				.showStubImage(R.drawable.avatar_default)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// The profile request runs last, once the views and image options that its reply uses are
		// ready.
		getUserInfo();
	}

	/**
	 * Wires the back and save buttons and every editable row to onClick; the popups themselves are
	 * not built here.
	 */
	private void initView() {
		parentLayout = (LinearLayout) findViewById(R.id.person_info_layout);

		backBtn = (ImageView) findViewById(R.id.person_info_back_btn);
		titleText = (TextView) findViewById(R.id.person_info_title_text);
		saveText = (TextView) findViewById(R.id.person_info_save);

		photoLayout = (RelativeLayout) findViewById(R.id.person_info_photo_modify_layout);
		photoView = (ImageView) findViewById(R.id.person_info_photo);
		birthLayout = (RelativeLayout) findViewById(R.id.person_info_birth_layout);
		birthText = (TextView) findViewById(R.id.person_info_birth);
		regionLayout = (RelativeLayout) findViewById(R.id.person_info_region_layout);
		regionText = (TextView) findViewById(R.id.person_info_region);
		familyNameLayout = (RelativeLayout) findViewById(R.id.person_info_family_name_layout);
		familyNameText = (TextView) findViewById(R.id.person_info_family_name);

		titleText.setText(R.string.personal_info_title);

		backBtn.setOnClickListener(this);
		saveText.setOnClickListener(this);

		photoLayout.setOnClickListener(this);
		birthLayout.setOnClickListener(this);
		regionLayout.setOnClickListener(this);
		familyNameLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_info_back_btn:
			// 退出该界面
			finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			break;
		case R.id.person_info_save:

			saveEditInfo();

			break;
		case R.id.person_info_photo_modify_layout:
			// 修改头像
			showPhotoPop();
			break;
		case R.id.person_info_birth_layout:
			// 修改生日
			showDatePicker();

			break;
		case R.id.person_info_region_layout:
			// 修改地区
			showAreaPop();
			break;
		case R.id.person_info_family_name_layout:
			// The shown contact name and, once the profile has loaded, its stored phone are passed
			// to the edit screen. Request code 1 routes the reply to the first case in
			// onActivityResult.
			Intent intent = new Intent(PersonInfoActivity.this,
					EditContactActivity.class);

			Bundle bundle = new Bundle();
			bundle.putString("contactName", familyNameText.getText().toString());
			if (userInfo != null) {
				bundle.putString("contactTel", userInfo.getFamily_phone());
			}
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.enter_right_in,
					R.anim.exit_left_out);
			break;

		}
	}

	/**
	 * Returns the index of the first space, or -1 when there is none. The region text is expected
	 * in the "province city" form written by the area picker and updateUI.
	 */
	private int getBlankPos(String target) {

		return target.indexOf(" ");
	}

	private void saveEditInfo() {

		// The birth date is sent exactly as shown, in whatever form wheelMain.getTime or the
		// loaded profile gave it.
		String birthdate = birthText.getText().toString();

		String province = "";
		if (!Utility.isEmpty(regionText.getText().toString())) {

			// Splits the region at its first space. For "Hubei Wuhan" the space is at index 5, so
			// the province name is substring(0, 5) = "Hubei" and the city is substring(6) =
			// "Wuhan". Each name is then mapped back to an id, giving "" when no entry matches.
			province = provinceIDByName(
					regionText.getText().toString()
							.substring(0, getBlankPos(regionText.getText().toString())), provinceList);
		}
		Logs.v("devuser", "province==" + province);

		String city = "";
		if (!Utility.isEmpty(regionText.getText().toString())) {
			city = cityIDByName(regionText.getText().toString()
					.substring(getBlankPos(regionText.getText().toString()) + 1), provinceList);
		}
		Logs.v("devuser", "city==" + city);

		// Values from the contact editor win. Otherwise the loaded profile's values are sent
		// again, and with neither source both stay null.
		String family_phone = contactTel != null ? contactTel
				: (userInfo != null ? userInfo.getFamily_phone() : null);
		String family_name = contactName != null ? contactName
				: (userInfo != null ? userInfo.getFamily_name() : null);

		// Nothing is sent when offline or when no base_url is stored, and only the offline case
		// tells the user.
		if (Utility.checkConnection(this)) {

			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");

			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("birthdate", birthdate);
				parmas.put("province", province);
				parmas.put("city", city);
				parmas.put("family_name", family_name);
				parmas.put("family_phone", family_phone);

				// The flag is the one onFinishSuccess and onFinishFailure switch on for this save.
				httpClient
						.doPost("/user/info/edit", parmas, HTTP_SAVE_EDIT_INFO,
								true);
			}

		} else {

			AndroidUtils.Toast(this, "没有网络");

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled camera, gallery, crop or edit
		// screen, is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				Uri uri;
				// The returned contact is kept for saveEditInfo and its name is shown at once; the
				// server hears of it only when the user saves.
				contactName = data.getExtras().getString("contactName");
				contactTel = data.getExtras().getString("contactTel");
				Logs.v("devuser", "contactName：" + contactName + "--contactTel:"
						+ contactTel);
				familyNameText.setText(contactName);

				break;

			case PHOTO_SELETED:
				// A null result intent is treated as the camera case: the photo is in the file
				// whose name was stored under "tempName" in the "temp" preferences before the
				// camera started. Otherwise the gallery returned a URI in the data.
				if (data != null) {
					uri = data.getData();
					Logs.v("devuser", "Data");
				} else {
					Logs.v("devuser", "File");
					SharedPreferences preferences = getSharedPreferences(
							"temp", MODE_PRIVATE);
					String fileName = preferences.getString("tempName", "");

					Logs.v("devuser", "fileName=" + fileName);

					uri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), fileName));
				}

				// Either source goes to the system crop screen for a 200 by 200 square, whose
				// result returns as PHOTO_SCROP.
				cropImage(uri, 200, 200, PHOTO_SCROP);

				break;
			case PHOTO_SCROP:
				Bitmap bitmap = null;
				if (bitmap == null) {
					// The crop was asked for return-data, so the cropped image arrives as the
					// "data" parcelable in the extras.
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						bitmap = bundle.getParcelable("data");
						Logs.v("devuser", "width1:" + bitmap.getWidth()
								+ "--height1:" + bitmap.getHeight());

						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						Logs.v("devuser", "width2:" + bitmap.getWidth()
								+ "--height2:" + bitmap.getHeight());
					}
				}
				if (bitmap == null) {
					break;
				}
				// Forces exactly 200 by 200 whatever size the crop returned, then uploads and
				// shows the same bitmap, so the avatar on screen changes before the upload
				// replies.
				Bitmap targetBitmap = getAssignSizePhoto(bitmap, 200, 200);
				uploadPhoto(targetBitmap);

				photoView.setImageBitmap(targetBitmap);
				break;

			}
		}

	}

	/**
	 * 获得指定大小的图片
	 * 
	 * @param bitmap
	 * @param newWidth
	 *            指定的大小的宽度
	 * @param newHeight
	 *            指定的大小的高度
	 * @return
	 */
	private Bitmap getAssignSizePhoto(Bitmap bitmap, int newWidth, int newHeight) {

		// Scales each axis on its own, so the aspect ratio is not kept: a 400 by 300 source gets
		// factors 0.5 and about 0.667 and comes out 200 by 200. The true flag asks for filtered
		// scaling.
		Bitmap newBitmap = null;

		// 获得宽高
		int originalHeight = bitmap.getHeight();
		int originalWidht = bitmap.getWidth();

		// 计算比率
		float scaleHeight = ((float) newHeight) / originalHeight;
		float sclaeWidth = ((float) newWidth) / originalWidht;

		// 设置变化矩阵
		Matrix matrix = new Matrix();
		matrix.postScale(sclaeWidth, scaleHeight);
		newBitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidht,
				originalHeight, matrix, true);

		return newBitmap;
	}

	// 上传照片
	private void uploadPhoto(Bitmap bitmap) {
		// Uses its own AsyncHttpClient instead of httpClient because the avatar goes as a
		// multipart file part. The session key, format and client fields are therefore added here
		// by hand, and the reply is handled in the callbacks below rather than in onFinishSuccess.
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			if (!Utility.isEmpty(baseUrl)) {

				AsyncHttpClient client = new AsyncHttpClient();
				RequestParams params = new RequestParams();

				// The bitmap is streamed as the "avatar" part under a timestamped file name.
				params.put("avatar", SDCardFileUtils
						.Bitmap2InputStream(bitmap), getPhotoFileName());
				params.put("type", "file");
				params.put("name", "avatar");
				params.put("session_key", AndroidUtils.getStringByKey(this,
						"session_key"));
				params.put("format", "json");
				params.put("client", ((LorsatorApplication) getApplication())
						.getClientDescStr());

				client.post(new StringBuffer(baseUrl).append("/user/avatar")
						.toString(), params, new AsyncHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Logs.v("devuser", "Throwable=" + error);
						AndroidUtils.Toast(PersonInfoActivity.this,
								error.getMessage());
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// A "return" of 0 shows "errmsg" and 1 shows "msg". Any other value shows
						// nothing, a missing "return" reads as 0 through optInt, and a body that
						// is not JSON is only printed.
						String data = new String(responseBody);
						Logs.v("devuser", "data=" + data);
						try {
							JSONObject dataJson = new JSONObject(data);
							int returnVal = dataJson.optInt("return");
							if (returnVal == 0) {
								AndroidUtils.Toast(PersonInfoActivity.this,
										dataJson.optString("errmsg"));
							} else if (returnVal == 1) {
								AndroidUtils.Toast(PersonInfoActivity.this,
										dataJson.optString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

			}

		} else {

			AndroidUtils.Toast(this, "没有网络");
		}

	}

	/**
	 * Builds "IMG_" plus the date and the time to the second, then ".jpg"; the quotes keep IMG
	 * literal. Two calls in the same second give the same name.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * 调用系统的裁剪
	 * 
	 * @param uri
	 * 
	 * @param outputX
	 *            裁剪出来的图片宽度
	 * @param outputY
	 *            裁剪出来的图片高度
	 */
	public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
		// Requests a 1:1 JPEG crop scaled to outputX by outputY with no face detection.
		// return-data makes the crop screen hand the bitmap back in the result extras, where the
		// PHOTO_SCROP case reads it.
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setDataAndType(uri, "image/*");
		cropIntent.putExtra("crop", "true");
		cropIntent.putExtra("aspectX", 1);
		cropIntent.putExtra("aspectY", 1);
		cropIntent.putExtra("outputX", outputX);
		cropIntent.putExtra("outputY", outputY);
		cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG
				.toString());
		cropIntent.putExtra("noFaceDetection", true);

		cropIntent.putExtra("return-data", true);

		startActivityForResult(cropIntent, requestCode);
	}

	/**
	 * 请求成功的回调
	 * 
	 * @param flag
	 *            http请求的标志
	 * @param jsonObject
	 *            服务器返回的json
	 */
	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		switch (flag) {

		// The profile sits under "data". The parsed model is kept in userInfo, where the contact
		// editor and saveEditInfo read it, before it is shown.
		case HTTP_USER_INFO:
			Logs.v("devuser", "HTTP_USER_INFO--jsonObject:"
					+ jsonObject.toString());

			userInfo = new UserInfoModel()
					.getUserInfo(jsonObject.optJSONObject("data"));

			Logs.v("devuser", "userInfo=" + userInfo.toString());

			updateUI(userInfo);

			break;

		case HTTP_SAVE_EDIT_INFO:
			Logs.v("devuser", "HTTP_SAVE_EDIT_INFO--jsonObject:"
					+ jsonObject.toString());

			// A successful save shows the server message and closes the screen.
			AndroidUtils.Toast(this, jsonObject.optString("msg"));

			finish();
			overridePendingTransition(R.anim.enter_hold_view,
					R.anim.exit_right_out);
			break;
		}
	}

	/**
	 * 请求失败的回调
	 * 
	 * @param flag
	 *            http请求的标志
	 * @param jsonObject
	 *            服务器返回的json
	 */
	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);

		// For both requests only the server's "errmsg" is shown, and the screen stays open with
		// the edits still on it.
		Logs.v("devuser", "onFinishFailure-jsonObject:" + jsonObject.toString());

		switch (flag) {

		case HTTP_USER_INFO:

			AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
			break;

		case HTTP_SAVE_EDIT_INFO:

			AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
			break;
		}

	}

	/**
	 * 网络错误的回调
	 * 
	 * @param flag
	 *            http请求的标志
	 * @param errorMsg
	 *            错误的原因
	 */
	@Override
	public void onHttpError(int flag, String errorMsg) {
		// Network errors get only BaseActivity's handling.
		super.onHttpError(flag, errorMsg);
	}

	// 弹出选择图片的PopupWindow
	private void showPhotoPop() {

		// Shows the popup at the bottom of the root layout, building it first if this is the first
		// show.
		if (photoPop == null) {
			initPhotoPop();
		}
		photoPop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
	}

	// 初始化弹出选择图片的PopupWindow
	private void initPhotoPop() {

		View view = LayoutInflater.from(this).inflate(
				R.layout.photo_pop_layout, null);

		final TextView takePhotoView = (TextView) view
				.findViewById(R.id.photo_pop_take_photo);
		TextView potoAlbumView = (TextView) view
				.findViewById(R.id.photo_pop_photo_album);
		TextView cancleView = (TextView) view.findViewById(R.id.photo_pop_cancle);

		// The popup covers the screen and handles its own outside touches.
		photoPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		photoPop.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(R.color.black_transparent2)));
		photoPop.setOutsideTouchable(true);
		photoPop.setAnimationStyle(R.style.PopAnimation);
		// A touch above the take-photo row, on the translucent area, dismisses the popup.
		// Returning false lets the touch carry on to the rows.
		view.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent ev) {
				Logs.v("devuser", "y=" + ev.getY() + "--Top:"
						+ takePhotoView.getTop());
				if (ev.getY() < takePhotoView.getTop()) {
					photoPop.dismiss();
				}

				return false;
			}
		});

		takePhotoView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (photoPop != null && photoPop.isShowing()) {
					photoPop.dismiss();
				}
				// 拍照
				Intent openCameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);

				SharedPreferences preferences = getSharedPreferences("temp",
						MODE_PRIVATE);

				// The previous temp photo named in the preferences is deleted, then a new
				// millisecond-timestamp name is committed before the camera starts. The
				// PHOTO_SELETED case with no result data rebuilds the file path from that stored
				// name.
				SDCardFileUtils.deletePhotoAtPathAndName(
						Environment.getExternalStorageDirectory()
								.getAbsolutePath(),
						preferences.getString("tempName", ""));
				String fileName = String.valueOf(System.currentTimeMillis())
						+ ".jpg";
				Editor editor = preferences.edit();
				editor.putString("tempName", fileName);
				editor.commit();

				Uri imageUri = Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(), fileName));

				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

				startActivityForResult(openCameraIntent, PHOTO_SELETED);

			}
		});
		potoAlbumView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (photoPop != null && photoPop.isShowing()) {
					photoPop.dismiss();
				}
				// 相册选取
				Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
				// The gallery returns its URI in the result data, which sends onActivityResult
				// down the non-camera branch.
				getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(getAlbum, PHOTO_SELETED);

			}
		});
		cancleView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (photoPop != null && photoPop.isShowing()) {
					photoPop.dismiss();
				}

			}
		});

	}

	// 弹出选择生日的pop
	private void showDatePicker() {

		// Shows the popup at the bottom of the root layout, building it first if this is the first
		// show.
		if (datePop == null) {
			initDatePop();
		}

		datePop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);

	}

	// 初始化选择生日的pop
	private void initDatePop() {
		View datePickerView = LayoutInflater.from(this).inflate(
				R.layout.datepicker_pop_layout, null);
		TextView cancle = (TextView) datePickerView
				.findViewById(R.id.date_picker_cancel);
		TextView complete = (TextView) datePickerView
				.findViewById(R.id.date_picker_complete);

		// A background drawable is set so that outside touches and back presses can dismiss the
		// popup.
		datePop = new PopupWindow(datePickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		datePop.setOutsideTouchable(true);
		datePop.setBackgroundDrawable(new BitmapDrawable());
		datePop.setAnimationStyle(R.style.PopAnimation);

		// wheelMain holds the chosen date, and the complete button reads it through getTime.
		wheelMain = new WheelMain(datePickerView);
		wheelMain.initDateTimePicker();
		wheelMain.setVisitemCount(7);
		wheelMain.setTextSize(36);

		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (datePop != null && datePop.isShowing()) {
					datePop.dismiss();
				}
			}
		});

		complete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The date is written only while the popup is showing. It stays on screen and is
				// not sent until the user saves.
				if (datePop != null && datePop.isShowing()) {
					birthText.setText(wheelMain.getTime());
					datePop.dismiss();
				}

			}
		});

	}

	// 弹出选择地区的pop
	private void showAreaPop() {
		// Shows the popup at the bottom of the root layout, building it first if this is the first
		// show.
		if (areaPop == null) {
			initAreaPop();
		}
		areaPop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
	}

	// 初始化选择地区的pop
	private void initAreaPop() {

		View areaView = LayoutInflater.from(this).inflate(
				R.layout.area_pop_layout, null);
		TextView cancle = (TextView) areaView.findViewById(R.id.area_picker_cancel);
		TextView complete = (TextView) areaView
				.findViewById(R.id.area_picker_complete);

		provinceView = (WheelView) areaView.findViewById(R.id.province);
		cityView = (WheelView) areaView.findViewById(R.id.city);

		provinceView.setVisibleItems(7);
		cityView.setVisibleItems(7);

		areaPop = new PopupWindow(areaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		areaPop.setOutsideTouchable(true);
		areaPop.setBackgroundDrawable(new BitmapDrawable());
		areaPop.setAnimationStyle(R.style.PopAnimation);

		// The wheels start on the first province and its cities, so provinceList must hold at
		// least one province.
		provinceAdapter = new ProvinceAdapter2(this, provinceList);
		provinceView.setViewAdapter(provinceAdapter);
		provinceView.setCurrentItem(0);
		cityView.setViewAdapter(new CityAdapter2(this,
				provinceList.get(0).getCityList()));

		// Each province change swaps in that province's city list and moves to its first city, so
		// the city index always fits the chosen province.
		provinceView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				cityView.setViewAdapter(new CityAdapter2(
						PersonInfoActivity.this, provinceList.get(newValue)
								.getCityList()));
				cityView.setCurrentItem(0);
			}
		});

		// 取消选择地区
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (areaPop != null && areaPop.isShowing()) {
					areaPop.dismiss();
				}
			}
		});
		// 完成选择地区
		complete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (areaPop != null && areaPop.isShowing()) {
					// Writes "province city" with exactly one space, the form that saveEditInfo
					// splits at its first space.
					regionText.setText(provinceList.get(
							provinceView.getCurrentItem()).getName()
							+ " "
							+ provinceList
									.get(provinceView.getCurrentItem())
									.getCityList()
									.get(cityView.getCurrentItem()).getName());
					areaPop.dismiss();
				}
			}
		});

	}

	// 根据省份名称得到省份id
	private String provinceIDByName(String province, List<Province> provinceList) {
		// Linear scan: the first province whose name matches exactly wins, and "" is returned when
		// none does.
		String provinceID = "";

		for (int i = 0; i < provinceList.size(); i++) {
			if (provinceList.get(i).getName().equals(province)) {
				provinceID = provinceList.get(i).getId();
				break;
			}
		}

		return provinceID;
	}

	// 根据省份id得到省份名称
	private String provinceNameByID(String province, List<Province> provinceList) {
		// Same scan keyed by id, returning the province name, or "" when no id matches.
		String provinceName = "";

		for (int i = 0; i < provinceList.size(); i++) {
			if (provinceList.get(i).getId().equals(province)) {
				provinceName = provinceList.get(i).getName();
				break;
			}
		}

		return provinceName;
	}

	// 根据城市名称得到城市id
	private String cityIDByName(String city, List<Province> provinceList) {
		// Searches the cities of every province, not only the chosen one, so a city name found
		// under two provinces resolves to the first in list order. The labelled break leaves both
		// loops at the first match.
		String cityID = "";

		loop: for (int i = 0; i < provinceList.size(); i++) {

			List<City> cityList = provinceList.get(i).getCityList();
			for (int j = 0; j < cityList.size(); j++) {
				if (cityList.get(j).getName().equals(city)) {
					cityID = cityList.get(j).getId();
					break loop;
				}
			}

		}

		return cityID;
	}

	// 根据城市id得到城市名称
	private String cityNameByID(String city, List<Province> provinceList) {
		// Same nested scan keyed by city id, returning the city name, or "" when no id matches.
		String cityID = "";

		loop: for (int i = 0; i < provinceList.size(); i++) {

			List<City> cityList = provinceList.get(i).getCityList();
			for (int j = 0; j < cityList.size(); j++) {
				if (cityList.get(j).getId().equals(city)) {
					cityID = cityList.get(j).getName();
					break loop;
				}
			}

		}

		return cityID;
	}

	// 初始化地区数据
	private void initAreaData() {
		// Reads the bundled province.txt asset as a JSON object and builds the list from its
		// "data" array. On an I/O or JSON error the exception is only printed and provinceList
		// stays null.
		try {
			String provincesData = Utility.convertStreamToString(getAssets()
					.open("province.txt"));
			JSONObject areaJson;

			areaJson = new JSONObject(provincesData);
			provinceList = new Province().getProvinces(areaJson
					.optJSONArray("data"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 请求用户信息
	private void getUserInfo() {
		// Requests the profile only when online and a base_url is stored. A relative path is
		// passed, and the reply is handled in onFinishSuccess under HTTP_USER_INFO.
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");

			if (!Utility.isEmpty(baseUrl)) {
				httpClient.doGet("/user/info", null, HTTP_USER_INFO, true);
			}

		} else {

			AndroidUtils.Toast(this, "没有网络");

		}
	}
}
