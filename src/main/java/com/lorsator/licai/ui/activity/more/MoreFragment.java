/*
 * Backs the "more" tab, a list of entries that open web pages, settings, feedback or the invite
 * page, plus a version check and a red dot for unseen notices. One CustomHttpClient sends three
 * kinds of request, and onSuccess switches on the request id to handle each. The red dot compares
 * the newest notice's addtime with the one stored as seen. The notice response is cached to a
 * file, and later onResume calls read that file instead of sending the request again. Entries that
 * need a login send signed-out users to RegistAct, while the invite entry first fetches user info
 * and opens InviteRewardAct when it succeeds.
 */
package com.lorsator.licai.ui.activity.more;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.context.LorsatorApplication;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragment;
import com.lorsator.licai.ui.activity.home.MainActivity;
import com.lorsator.licai.ui.activity.home.WebViewActivity;
import com.lorsator.licai.ui.activity.login.RegistAct;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.LoadApkUtils;
import com.lorsator.licai.utils.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreFragment extends BaseFragment implements View.OnClickListener {
	private CustomHttpClient httpClient;
	/**
	 * Request ids passed to doPost and switched on in onSuccess; they must stay distinct.
	 */
	private final int HTTP_CHECK_VERSION = 0x16;
	private final int HTTP_MY_INFO = 0x17;
	private final int HTTP_REQUEST_HOME_NOTICE = 0x18;
	private TextView versionTV;
	/**
	 * addtime of the newest notice, or empty when there is none; opening the notice center stores
	 * it as seen.
	 */
	private String addTime;
	/**
	 * Local version compared with the server's; initData replaces it with the application's
	 * version name, and initView then replaces it with the package versionName.
	 */
	private String version = "1.0.0";
	/**
	 * Channel from the UMENG_CHANNEL manifest entry; it picks the about-page URL.
	 */
	private String metaData = "";
	private ImageView red_point;
	/**
	 * Tells onSuccess which invite page to open when user info arrives; the invite entry sets it
	 * to 2.
	 */
	private int clickPos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initData runs before super.onCreate and uses getActivity(), which is already set by the
		// time onCreate is called.
		this.initData();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root's XML layout params are not applied at inflation.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.frag_more_layout, null);
		this.initView(view);
		return view;
	}

	private String getVersionName() throws Exception {
		PackageManager packageManager = getActivity().getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getActivity()
				.getPackageName(), 0);
		// Side effect: this overwrites version, so the update check compares against the installed
		// package's version name.
		version = packInfo.versionName;
		return version;
	}

	// 取得AndroidManifest.xml的meta-data值。
	private String getMetaData() {
		try {
			ApplicationInfo appInfo = getActivity().getPackageManager()
					.getApplicationInfo(getActivity().getPackageName(),
							PackageManager.GET_META_DATA);
			// If the lookup throws NameNotFoundException, metaData keeps its previous value.
			metaData = appInfo.metaData.getString("UMENG_CHANNEL");

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return metaData;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v("push","more_push status="+
				AndroidUtils.getBooleanByKey(getActivity(),
						"push_setting_status"));
		// Page statistics start only while MainActivity shows position 3, and onPause uses the
		// same check, so each start has a matching end.
		if (((MainActivity) getActivity()).getCurrentFragPos() == 3) {
			MobclickAgent.onPageStart("gengduo"); // 统计页面
		}

		// 消息中心右侧是否亮点
		if (AndroidUtils.isCached("more_notice", AndroidUtils.getContext())) {
			try {
				String[] datas = AndroidUtils.getStringFromFile("more_notice",
						getActivity()).split("--");
				JSONObject data = new JSONObject(datas[1]);
				this.doNoticeHandle(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else
			this.getNotice();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (((MainActivity) getActivity()).getCurrentFragPos() == 3) {
			MobclickAgent.onPageEnd("gengduo");
		}
	}

	private void initData() {
		httpClient = new CustomHttpClient(getActivity(), this);
		this.version = ((LorsatorApplication) getActivity().getApplication())
				.getVersionName();
	}

	private void doNoticeHandle(JSONObject jsonObject) {
		// Walks data.list[0].addtime; a missing data object, list or first entry clears addTime
		// and hides the dot.
		JSONObject dataObj = jsonObject.optJSONObject("data");
		JSONArray noticeArr = dataObj == null ? null : dataObj
				.optJSONArray("list");
		JSONObject latest = noticeArr == null ? null : noticeArr
				.optJSONObject(0);
		if (latest == null) {
			addTime = "";
			red_point.setVisibility(View.GONE);
			return;
		}
		addTime = latest.optString("addtime", "");
		// The dot shows when the newest addtime differs from the stored affiche_last_time; e.g.
		// stored "100" and newest "120" shows it, and once the notice center saves "120" the next
		// check hides it.
		if (!addTime.equals(AndroidUtils.getStringByKey(
				AndroidUtils.getContext(), "affiche_last_time")))
			red_point.setVisibility(View.VISIBLE);
		else
			red_point.setVisibility(View.GONE);
	}

	private void initView(View view) {
		((TextView) view.findViewById(R.id.nav_main_title))
				.setText(R.string.main_more);
		versionTV = (TextView) view.findViewById(R.id.more_goto_edition);
		try {
			versionTV.setText("V" + getVersionName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		view.findViewById(R.id.more_notify_center).setOnClickListener(this);
		view.findViewById(R.id.more_wind_control_center).setOnClickListener(
				this);
		view.findViewById(R.id.more_goto_feedback).setOnClickListener(this);
		view.findViewById(R.id.more_goto_update).setOnClickListener(this);
		view.findViewById(R.id.more_goto_aboutus).setOnClickListener(this);
		view.findViewById(R.id.more_actives_center).setOnClickListener(this);
		view.findViewById(R.id.more_invite_reward_layout2).setOnClickListener(
				this);
		view.findViewById(R.id.more_real_time_financial_center)
				.setOnClickListener(this);
		view.findViewById(R.id.more_platinum_member_center).setOnClickListener(
				this);
		view.findViewById(R.id.more_help_center).setOnClickListener(this);
		view.findViewById(R.id.more_service_hotline).setOnClickListener(this);
		view.findViewById(R.id.more_push_setting_layout).setOnClickListener(
				this);
		red_point = (ImageView) view
				.findViewById(R.id.more_notify_center_left_point);

		// 取得AndroidManifest.xml的meta-data值。
		getMetaData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_service_hotline:
			Intent intent = new Intent(getActivity(), ContactUs.class);
			startActivity(intent);
			break;
		case R.id.more_actives_center:
			intent = new Intent(getActivity(), ActivesCnterAct.class);
			startActivity(intent);
			break;
		case R.id.more_notify_center:

			// The newest addtime is stored as seen only when one exists, so an empty list never
			// overwrites the stored value; the dot changes on the next notice check.
			if (addTime != null && addTime.length() > 0)
				AndroidUtils.saveStringByKey(getActivity(),
						"affiche_last_time", addTime);
			intent = new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra(
					"WEBVIEW_URL",
					AndroidUtils.getStringByKey(getActivity(), "base_url")
							+ "/mobile/pages/notice");
			startActivity(intent);
			break;
		case R.id.more_wind_control_center:
			intent = new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra(
					"WEBVIEW_URL",
					AndroidUtils.getStringByKey(getActivity(), "base_url")
							+ "/mobile/pages/appsafe");
			startActivity(intent);
			break;
		case R.id.more_real_time_financial_center:
			intent = new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra(
					"WEBVIEW_URL",
					AndroidUtils.getStringByKey(getActivity(), "base_url")
							+ "/events/mobile/caiwu");
			startActivity(intent);
			break;
		case R.id.more_platinum_member_center:
			intent = new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra(
					"WEBVIEW_URL",
					AndroidUtils.getStringByKey(getActivity(), "base_url")
							+ "/events/mobile/vip8/");
			startActivity(intent);
			break;
		case R.id.more_help_center:
			intent = new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra(
					"WEBVIEW_URL",
					AndroidUtils.getStringByKey(getActivity(), "base_url")
							+ "/mobile/pages/help");
			startActivity(intent);
			break;
		// Signed-in users trigger a user-info request, and the invite page opens from onSuccess;
		// others go to RegistAct with flag "reward2".
		case R.id.more_invite_reward_layout2:
			// 如果已经登录
			if (AndroidUtils.getBooleanByKey(getActivity(), "loginState")) {
				clickPos = 2;
				getUserInfo();
			} else {
				intent = new Intent(getActivity(), RegistAct.class);
				intent.putExtra("flag", "reward2");
				startActivity(intent);
			}
			break;
		case R.id.more_push_setting_layout:
			// Push settings and feedback also need a login; signed-out users are sent to RegistAct
			// instead, with flag "setting_push" for push settings.
			if (AndroidUtils.getBooleanByKey(getActivity(), "loginState")) {
				intent = new Intent(getActivity(), PushSettingAct.class);
				startActivity(intent);
			} else {
				intent = new Intent(getActivity(), RegistAct.class);
				intent.putExtra("flag", "setting_push");
				startActivity(intent);
			}
			break;
		case R.id.more_goto_feedback:
			if (AndroidUtils.getBooleanByKey(getActivity(), "loginState")) {
				intent = new Intent(getActivity(), FeedBackAct.class);
				startActivity(intent);
			} else {
				intent = new Intent(getActivity(), RegistAct.class);
				startActivity(intent);
			}
			break;
		case R.id.more_goto_aboutus:
			intent = new Intent(getActivity(), WebViewActivity.class);
			// Channels other than "jinmi" get a channel-specific about page; "jinmi" or an empty
			// channel gets the generic about page.
			if (!Utility.isEmpty(metaData)) {
				if (!metaData.equals("jinmi"))
					intent.putExtra("WEBVIEW_URL", AndroidUtils.getStringByKey(
							getActivity(), "base_url")
							+ "/mobile/pages/about/"
							+ metaData
							+ "?client="
							+ AndroidUtils.getStringByKey(getActivity(),
									"client"));
				else
					intent.putExtra("WEBVIEW_URL", AndroidUtils.getStringByKey(
							getActivity(), "base_url")
							+ "/mobile/pages/about?client="
							+ AndroidUtils.getStringByKey(getActivity(),
									"client"));
			} else
				intent.putExtra("WEBVIEW_URL", AndroidUtils.getStringByKey(
						getActivity(), "base_url")
						+ "/mobile/pages/about?client="
						+ AndroidUtils
								.getStringByKey(getActivity(), "client"));
			startActivity(intent);
			break;
		case R.id.more_goto_update:
			this.checkVersion();
			break;
		}
	}

	/**
	 * 获取个人信息
	 */
	private void getUserInfo() {
		httpClient.doPost(HTTP_MY_INFO, "/user/getinfo", null);
	}

	private void getNotice() {
		httpClient.doPost(HTTP_REQUEST_HOME_NOTICE, "/notice/list", null);
	}

	@Override
	public void onSuccess(int flag, JSONObject jsonObject) {
		switch (flag) {
		case HTTP_CHECK_VERSION:
			String url = jsonObject.optString("url");
			String versionCode = jsonObject.optString("version");
			String feature = jsonObject.optString("feature");
			// The update dialog needs both a non-empty URL and a non-empty version that is not
			// equal to the local one; e.g. local "1.2.0" and server "1.3.0" open the dialog, and
			// every other case shows the up-to-date toast.
			if (!Utility.isEmpty(url)) {
				if (!Utility.isEmpty(versionCode)) {
					if (!version.equals(versionCode))
						LoadApkUtils.showUpdateDialog(getActivity(), url,
								feature);
					else
						AndroidUtils.Toast(getActivity(), "已经是最新版本");
				} else
					AndroidUtils.Toast(getActivity(), "已经是最新版本");
			} else
				AndroidUtils.Toast(getActivity(), "已经是最新版本");
			break;
		case HTTP_MY_INFO:
			// The response body is not read; the URL is built from stored preferences, and
			// clickPos chooses between the rewards page with flag "reward" and the inviter page
			// with flag "reward2".
			if (clickPos == 1) {
				Intent intent = new Intent(getActivity(),
						InviteRewardAct.class);
				intent.putExtra("flag", "reward");
				String url1 = AndroidUtils
						.getStringByKey(getActivity(), "base_url")
						+ "/mobile/pages/rewards?session_key="
						+ AndroidUtils.getStringByKey(getActivity(),
								"session_key")
						+ "&client="
						+ AndroidUtils.getStringByKey(getActivity(), "client");
				intent.putExtra("WEBVIEW_URL", url1);
				startActivity(intent);

			} else if (clickPos == 2) {
				Intent intent = new Intent(getActivity(),
						InviteRewardAct.class);
				intent.putExtra("flag", "reward2");
				String url2 = AndroidUtils
						.getStringByKey(getActivity(), "base_url")
						+ "/mobile/pages/inviter?session_key="
						+ AndroidUtils.getStringByKey(getActivity(),
								"session_key")
						+ "&client="
						+ AndroidUtils.getStringByKey(getActivity(), "client");
				intent.putExtra("WEBVIEW_URL", url2);
				startActivity(intent);
			}
			break;
		case HTTP_REQUEST_HOME_NOTICE:
			// Updates the dot first, then caches the response to more_notice for later onResume
			// calls.
			doNoticeHandle(jsonObject);
			AndroidUtils
					.saveString2File("more_notice", jsonObject, getActivity());
			break;
		}
	}

	/**
	 * Failed responses are ignored here; only network errors show a toast.
	 */
	@Override
	public void onFail(int flag, JSONObject jsonObject) {

	}

	@Override
	public void onNetError(int flag, String errmsg) {
		AndroidUtils.Toast(getActivity(), errmsg);
	}

	private void checkVersion() {
		// The response is handled under HTTP_CHECK_VERSION in onSuccess.
		httpClient.doPost(HTTP_CHECK_VERSION, "/mobile/version", null, false);
	}
}
