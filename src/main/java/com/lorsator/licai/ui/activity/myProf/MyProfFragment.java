/*
 * Shows the signed-in user's asset page and keeps it in step with two server requests: account
 * info from "/user/getinfo" and this month's repayments from "/json/repaylist". Both go through
 * CustomHttpClient, which reports back to onSuccess, onFail and onNetError with the request flag.
 * onCreateView builds the client and the view, and initView wires every listener and masks the
 * amounts. onResume refetches repayments, and when tab 2 is current it fetches account info or
 * shows the login overlay. The parsed account data is kept in a static field that the eye toggle
 * and the detail screens read. Display choices are persisted through AndroidUtils keys.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.context.LorsatorApplication;
import com.lorsator.licai.model.AccountInfoModel;
import com.lorsator.licai.model.DayDetailModel;
import com.lorsator.licai.model.MessageModel;
import com.lorsator.licai.model.MsgInfo;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragment;
import com.lorsator.licai.ui.activity.drawcash.Drawcash1Act;
import com.lorsator.licai.ui.activity.funds.FundsRecordAct;
import com.lorsator.licai.ui.activity.home.MainActivity;
import com.lorsator.licai.ui.activity.home.ShowCaseActivity;
import com.lorsator.licai.ui.activity.home.WebViewActivity;
import com.lorsator.licai.ui.activity.loanList.AutoBidAct;
import com.lorsator.licai.ui.activity.login.BindBankAct;
import com.lorsator.licai.ui.activity.my.bankManage.BankManageAct;
import com.lorsator.licai.ui.activity.my.message.MessageCenterAct;
import com.lorsator.licai.ui.activity.my.recharge.RechargeActivity;
import com.lorsator.licai.ui.activity.myProf.transfer.MyProOverrideView;
import com.lorsator.licai.ui.activity.myProf.transfer.TransferListAct;
import com.lorsator.licai.ui.activity.scoreRecord.ScoreRecordAct;
import com.lorsator.licai.ui.view.MyGridView;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase.Mode;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase.OnRefreshListener;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshScrollView;
import com.lorsator.licai.ui.view.roundImg.RoundedImageView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class MyProfFragment extends BaseFragment implements OnClickListener {
	/**
	 * Request flags. Each request passes one to httpClient, and the callbacks switch on it: 31 for
	 * account info, 41 for repayments and, below, 25 for unread messages.
	 */
	private final int HTTP_MY_INFO = 31;
	private final int HTTP_RETURN_INFO = 41;
	private View view;
	private TextView yesterDayEarnInterestText, totalAmountText, waitAmountText, totaltEarnInterestText, amountText,
			useNameText, phoneText, repayment_text, member, score,totalScore;
	private RelativeLayout scoreLayout;
	private Button rechargeBtn, drawcashBtn;
	PullToRefreshScrollView refreshView;
	private RoundedImageView avatarImg;
	private DisplayImageOptions options;
	private CustomHttpClient httpClient;
	/**
	 * Static, so every instance shares it. It stays null until the first account info response
	 * succeeds, and it is replaced on each later one. openEye, the eye toggle and the detail
	 * screens read it.
	 */
	public static AccountInfoModel accountInfoModel;
	private MyGridView gridView;
	private LinearLayout repayment_calendar;
	private ImageView eyes_image, point, member_image;
	/**
	 * Repayment response: each key is a yyyyMMdd date, as days() parses it, mapped to that date's
	 * array of repayment entries.
	 */
	private Map<String, JSONArray> mListMap;
	private List<DayDetailModel> mRepaydayList;
	private final int HTTP_UNREAD = 25;
	private MyProOverrideView mMyProOverrideView;
	/**
	 * Holds grid position 0, 3 or 5, whichever was tapped last. When isnull is true at the next
	 * account info response, onSuccess reopens that screen and clears isnull.
	 */
	private int click = -1;
	private boolean isnull = false;
	/**
	 * Set after onResume fetched because of LOGN_STUS. Trace: that fetch sets it true, the next
	 * tab-2 resume only clears it, and the resume after that fetches again.
	 */
	private boolean isget = false;

	/**
	 * Creates the overlay lazily on the inflated root. initView calls this first, so onResume and
	 * onPause find mMyProOverrideView non-null.
	 */
	public MyProOverrideView getDialogView() {
		if (mMyProOverrideView == null) {
			mMyProOverrideView = new MyProOverrideView(getActivity(), (ViewGroup) view);
		}
		return mMyProOverrideView;
	}

	/**
	 * Shows "--" for total earnings and masks the amounts. closeEye touches views with no null
	 * check, so this may only run after initView.
	 */
	public void involidView() {
		if (totaltEarnInterestText != null) {
			totaltEarnInterestText.setText("--");
		}
		closeEye();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Created with this fragment as the callback receiver, and before initView so the
		// pull-to-refresh listener can use it.
		httpClient = new CustomHttpClient(getActivity(), this);
		// Inflated with a null parent. The root is kept in view for the overlay built in
		// getDialogView.
		view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_my_prof_layout, null);
		initView(view);

		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Repayments are refetched on every resume. The two-second flip around the X axis starts
		// at once, before the response replaces the text.
		if(repayment_text != null){
			getPayment();
			ObjectAnimator animator = ObjectAnimator.ofFloat(repayment_text, "rotationX", 0,360);
				animator.setDuration(2000);  
				animator.start();
		}
		// Assumes the host is MainActivity. Position 2 is treated as this tab being current, and
		// only then is the "zichan" page tracked or account info fetched.
		if (((MainActivity) getActivity()).getCurrentFragPos() == 2) {
			if (AndroidUtils.getBooleanByKey(getActivity(), "loginState")) {
				MobclickAgent.onPageStart("zichan");
				
				if (AndroidUtils.getBooleanByKey(getActivity(), "LOGN_STUS")) {
					AndroidUtils.saveBooleanByKey(getActivity(), "LOGN_STUS", false);
					getUserInfo();
					isget = true;
				} else {
					// skip one reload right after a fresh login fetch
					if(isget){
						isget = false;
					}else{
						getUserInfo();
					}
				}
			} else {
				// Not logged in, so the overlay covers the page. onPause dismisses it while the
				// login state is still false.
				mMyProOverrideView.show();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page under the same tab and login conditions that started it in
		// onResume.
		if (((MainActivity) getActivity()).getCurrentFragPos() == 2) {
			if (AndroidUtils.getBooleanByKey(getActivity(), "loginState")) {
				MobclickAgent.onPageEnd("zichan");
			}
		}
		if (!AndroidUtils.getBooleanByKey(getActivity(), "loginState")) {
			mMyProOverrideView.dismiss();
		}
	}

	private float getMaxFromList(List<Float> movements) {
		float max = movements.get(0);
		for (int i = 0; i < movements.size(); i++) {
			if (max < movements.get(i)) {
				max = movements.get(i);
			}
		}

		return max;
	}
	/**
	 * Posts with no parameters. The answer arrives in onSuccess under HTTP_MY_INFO, or in onFail
	 * or onNetError.
	 */
	private void getUserInfo() {
		
			httpClient.doPost(HTTP_MY_INFO, "/user/getinfo", null);
	}
	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		// Runs for every successful response. With both refresh requests in flight, the pull
		// indicator stops on whichever returns first.
		refreshView.onRefreshComplete();
		Logs.e(data.toString());
		switch (flag) {
		// The unread-dot is shown only when the parsed message list has at least one entry.
		case HTTP_UNREAD:
			final MessageModel messageModel = JSON.parseObject(data.optJSONObject("data").toString(),
					MessageModel.class);
			List<MsgInfo> list = messageModel.getList();
			if (list != null && list.size() > 0) {
				point.setVisibility(View.VISIBLE);
			} else {
				point.setVisibility(View.INVISIBLE);
			}
			break;
		case HTTP_MY_INFO:
			// Stored in the static field before notifyUi, which reads both this field and its
			// argument.
			accountInfoModel = JSON.parseObject(data.optJSONObject("data").toString(), AccountInfoModel.class);

			if (accountInfoModel != null) {
				notifyUi(accountInfoModel);
				
				// Reopens the screen recorded in click (0 recharge, 3 cash withdrawal, 5 bank
				// cards) once fresh account data is in.
				if(isnull){
					isnull = false;
					switch(click){
					case 0:
						Intent intent6 = new Intent(getActivity(), RechargeActivity.class);
						startActivity(intent6);
						break;
					case 3:
						Intent intent7 = new Intent(getActivity(), Drawcash1Act.class);
						startActivity(intent7);
						break;
					case 5:
						Intent intent8 = new Intent(getActivity(), BankManageAct.class);
						startActivity(intent8);
						break;
					}
				}
			}

			break;
		case HTTP_RETURN_INFO:
			try {
				// The TypeReference keeps the generic type, so each value comes back as a fastjson
				// JSONArray and can be reparsed into DayDetailModel.
				mListMap = JSON.parseObject(data.optJSONObject("data").toString(),
						new TypeReference<Map<String, JSONArray>>() {
				});
				// mRepaydayList holds the list of the first key, the same key return_day below is
				// taken from; with no keys it stays null and the catch shows the no-repayment text.
				Set<String> keySet = mListMap.keySet();
				mRepaydayList = null;
				for (String string1 : keySet) {
					mRepaydayList = JSON.parseArray(mListMap.get(string1).toString(), DayDetailModel.class);
					break;
				}
				// Sums now_amount over the first date's entries as a float. For example, "100.50"
				// and "200" give 300.5, which is passed to formatMoney as a string.
				float amount = 0;
				for (DayDetailModel info : mRepaydayList) {
					amount = amount + Float.parseFloat(info.getNow_amount());
				}
				// Set before the date check so a tap on income_group opens the calendar. It is
				// cleared again when the date has already passed.
				isreturn = true;
				Iterator<String> it = keySet.iterator();
				String return_day = it.next();
				
				// Worked cases: days() returns 0, which shows the today text. It returns 2, which
				// shows "2 日后将回款" with the sum. A negative value shows the no-repayment text.
				if (days(return_day) == 0) {
					repayment_text.setText("今日将回款  ¥ " + Utility.formatMoney(String.valueOf(amount)) + " >");
				} else if (days(return_day) > 0) {
					repayment_text.setText(days(return_day) + " 日后将回款  ¥ " + Utility.formatMoney(String.valueOf(amount))
							+ " >");
				} else {
					isreturn = false;
					repayment_text.setText("尚无回款，去理财列表转转  >");
				}
			} catch (NullPointerException e) {
				isreturn = false;
				repayment_text.setText("尚无回款，去理财列表转转  >");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Read by the income_group click: true opens the repayment calendar, false sends the
	 * tab-change broadcast.
	 */
	private boolean isreturn;
	
	// days from today to the given yyyyMMdd date, compared by day of year
	private int days(String days) {
		// On a parse failure return_day stays 0, so the result is minus today's day of year and
		// the caller shows the no-repayment text. Example: today is day 100 and the date is day
		// 103, giving 3.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		int today = c.get(Calendar.DAY_OF_YEAR);
		int return_day = 0;
		try {
			c.setTime(format.parse(days));
			return_day = c.get(Calendar.DAY_OF_YEAR);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return return_day - today;
	}

	/**
	 * Masks only the three asset amounts. The total earnings text keeps what it showed.
	 */
	private void closeEye() {
		eyes_image.setImageDrawable(getResources().getDrawable(R.drawable.myinfo_assets_eyes_closed));
		totalAmountText.setText("*****");
		amountText.setText("*****");
		waitAmountText.setText("*****");
	}
	/**
	 * Needs accountInfoModel to be non-null. The available amount goes through double and back to
	 * text, so "1200" is formatted as "1200.0".
	 */
	private void openEye() {
		eyes_image.setImageDrawable(getResources().getDrawable(R.drawable.myinfo_assets_eyes_open));
		totalAmountText.setText(Utility.formatMoney(accountInfoModel.getTotal_amount()));
		double a = Double.valueOf(accountInfoModel.getAmount());
		String total = String.valueOf(a);
		amountText.setText(Utility.formatMoney(total));
		waitAmountText.setText(Utility.formatMoney(accountInfoModel.getWait_return_amount()));
	}
	/**
	 * Persists the pay password, question and both auth flags to preferences. The drawcash button
	 * reads auth_bankcard back later. The saves use the static field, and the display uses the
	 * argument; in onSuccess both are the same object.
	 */
	private void notifyUi(AccountInfoModel accountInfo) {
		AndroidUtils.saveStringByKey(getActivity(), "paypwd", accountInfoModel.getPaypwd());
		AndroidUtils.saveStringByKey(getActivity(), "question", accountInfoModel.getQuestion());
		AndroidUtils.saveStringByKey(getActivity(), "auth_idcard", accountInfoModel.getAuth_idcard());
		AndroidUtils.saveStringByKey(getActivity(), "auth_bankcard", accountInfoModel.getAuth_bankcard());
		LorsatorApplication.getInstance().setPushServiceURL(accountInfoModel.getMsg_sub_url());
		totaltEarnInterestText.setText(Utility.formatMoney(accountInfo.getEarn_interest()));
		// An auth_idcard of "0" means no real-name check has been done. It shows red placeholder
		// text instead of the real name.
		if (!accountInfo.getAuth_idcard().equals("0")) {
			useNameText.setText(accountInfo.getRealname());
			useNameText.setTextColor(getActivity().getResources().getColor(R.color.dark2));
		} else {
			useNameText.setText("未实名认证");
			useNameText.setTextColor(getActivity().getResources().getColor(R.color.text_red));
		}
		// A stored value of 2 keeps the amounts masked across refreshes. Any other value,
		// including unset, shows them.
		if (AndroidUtils.getIntByKey(getActivity(), "myinfo_showing") == 2) {
			closeEye();
		} else {
			openEye();
		}
		phoneText.setText(accountInfo.getUmobile());
		String ess = Utility.formatMoney(accountInfo.getYesterday_earn());
		
		// The field is updated only when the formatted text is non-empty. Otherwise the previous
		// value stays on screen.
		if(ess.length() > 0){
			yesterDayEarnInterestText.setText(Utility.formatMoney(accountInfo.getYesterday_earn()));
		}

		// The avatar loads only once base_url is stored. Until then, and on failure, the options
		// show the default avatar.
		if (!Utility.isEmpty(AndroidUtils.getStringByKey(getActivity(), "base_url"))) {
			ImageLoader.getInstance().displayImage(Utility.getImageUrl(getActivity(), accountInfo.getAvatar_url()),
					avatarImg, options);
		}
		// The unread count arrives as text and is compared to "0". Any other value shows the dot.
		if (!"0".equalsIgnoreCase(accountInfo.getUnread_msgcount())) {
			point.setVisibility(View.VISIBLE);
		} else {
			point.setVisibility(View.INVISIBLE);
		}

		refreshMember();
		// The showcase opens at most once per fragment instance, because showcase_num goes from 1
		// to 2. It also requires that "showcase_my" is false and that an account is stored, and it
		// passes showcase 2.
		if (showcase_num == 1 && !AndroidUtils.getBooleanByKey(getActivity(), "showcase_my")&&!"".equals(AndroidUtils.getStringByKey(getActivity(), "account"))) {
			showcase_num++;
			Intent intent = new Intent(getActivity(), ShowCaseActivity.class);
			intent.putExtra("showcase", 2);
			startActivity(intent);
		}
	}
	
	/**
	 * Fills the upgrade hint and total score, then picks the badge and label from the vip code.
	 * Code "3" replaces the hint, and "8" hides it. Any other code leaves the previous badge and
	 * label unchanged.
	 */
	private void refreshMember() {
		score.setText("升级为" + accountInfoModel.getNext_vip() + "还需"
				+ Utility.formatScore(accountInfoModel.getVip_need_score()) + "积分");
		totalScore.setText("总积分: " + accountInfoModel.getScore() + "分");
		if ("0".equalsIgnoreCase(accountInfoModel.getVip())) {
			member_image.setImageResource(R.drawable.normal_user);
			member.setText("普通会员");
			score.setVisibility(View.VISIBLE);
		} else if ("1".equalsIgnoreCase(accountInfoModel.getVip())) {
			member_image.setImageResource(R.drawable.ic_assets_member_level);
			member.setText("铜牌会员");
			score.setVisibility(View.VISIBLE);
		} else if ("2".equalsIgnoreCase(accountInfoModel.getVip())) {
			member_image.setImageResource(R.drawable.silver_user);
			member.setText("银牌会员");
			score.setVisibility(View.VISIBLE);
		} else if ("3".equalsIgnoreCase(accountInfoModel.getVip())) {
			member_image.setImageResource(R.drawable.gold_user);
			member.setText("金牌会员");
			score.setVisibility(View.VISIBLE);
			score.setText("点击 更多>白金会员查询如何升级成白金");
		} else if ("8".equalsIgnoreCase(accountInfoModel.getVip())) {
			member_image.setImageResource(R.drawable.super_gold_user);
			member.setText("白金会员");
			score.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Only account info failures stop the pull indicator and toast the server's errmsg. A failed
	 * repayment request changes nothing here.
	 */
	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
		switch (flag) {
		case HTTP_MY_INFO:
			refreshView.onRefreshComplete();
			AndroidUtils.Toast(getActivity(), data.optString("errmsg"));
			break;
		
	}
	}
	/**
	 * Handles every flag. The getActivity check skips the UI work when the fragment is no longer
	 * attached.
	 */
	public void onNetError(int flag, String error) {
		super.onNetError(flag, error);
		if (getActivity() != null) {
			refreshView.onRefreshComplete();
			AndroidUtils.Toast(getActivity(), error);
		}
	}

	private void initView(View view) {
		getDialogView();
		// Avatars are cached in memory and on disk and decoded as RGB_565, which uses two bytes
		// per pixel instead of four. They are downsampled by powers of two.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnFail(R.drawable.avatar_default).showImageForEmptyUri(R.drawable.avatar_default)
				.showImageOnLoading(R.drawable.avatar_default).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		refreshView = (PullToRefreshScrollView) view.findViewById(R.id.scrollrefesh);
		// Only a pull from the top triggers onRefresh.
		refreshView.setMode(Mode.PULL_FROM_START);
		refreshView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pull to refresh refetches repayments, and the account info when logged in.
				getPayment();
				if (AndroidUtils.getBooleanByKey(getActivity(), "loginState")) {
					getUserInfo();
				}
			}
		});
		
				// The nav bar's left icon opens the message center and carries the unread dot. The
				// right icon opens settings.
				TextView titleTV = (TextView) view.findViewById(R.id.nav_main_title);
				titleTV.setText(R.string.main_my_prof);
				titleTV.setTextColor(getResources().getColor(R.color.white));
				view.findViewById(R.id.nav_view_bg).setBackgroundResource(R.color.main_tab_nor_bg);
				RelativeLayout leftLayout = (RelativeLayout) view.findViewById(R.id.nav_left_layout);
				ImageView leftImage = (ImageView) leftLayout.findViewById(R.id.nav_left_img);
				leftImage.setImageResource(R.drawable.myprof_left_icon);
				leftImage.setVisibility(View.VISIBLE);
				leftLayout.setClickable(true);
				leftLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(), MessageCenterAct.class);
						startActivity(intent);
					}
				});
				point = (ImageView) view.findViewById(R.id.nav_left_point);
				RelativeLayout rightLayout = (RelativeLayout) view.findViewById(R.id.nav_right_layout);
				ImageView rightImage = (ImageView) rightLayout.findViewById(R.id.nav_right_img);
				rightImage.setImageResource(R.drawable.myprof_right_icon);
				rightImage.setVisibility(View.VISIBLE);
				rightLayout.setClickable(true);
				rightLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(), MyInfoSettingAct.class);
						startActivity(intent);
					}
				});
		repayment_calendar = (LinearLayout) view.findViewById(R.id.income_group);
		repayment_calendar.setOnClickListener(this);

		RelativeLayout myInfo = (RelativeLayout) view.findViewById(R.id.user_info_layout);
		RelativeLayout myInvest = (RelativeLayout) view.findViewById(R.id.my_invest_layout);
		RelativeLayout transferLayout = (RelativeLayout) view.findViewById(R.id.my_tranfer_layout);
		gridView = (MyGridView) view.findViewById(R.id.myinfo_gridView);
		// Grid positions map to screens in the switch below. Positions 0, 3 and 5 also record
		// click for the reopen in onSuccess.
		MyInfoGridAdatper adapter = new MyInfoGridAdatper(getActivity());
		gridView.setAdapter(adapter);
		gridView.setFocusable(false);
		repayment_text = (TextView) view.findViewById(R.id.myinfo_income_calendar);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					click = 0;
					Intent intent6 = new Intent(getActivity(), RechargeActivity.class);
					startActivity(intent6);
					break;
				case 1:
					Intent intent2 = new Intent(getActivity(), MyInvestmentAct.class);
					startActivity(intent2);
					break;
				case 2:
					Intent intent0 = new Intent(getActivity(), AssetsReportAct.class);
					startActivity(intent0);
					break;
				case 3:
					click = 3;
					Intent intent7 = new Intent(getActivity(), Drawcash1Act.class);
					startActivity(intent7);
					break;
				case 4:
					String baseUrl = AndroidUtils.getStringByKey(getActivity(), "base_url");
					if (!Utility.isEmpty(baseUrl)) {
						// The rewards page URL is base_url plus the stored session_key and client
						// as query parameters. Nothing opens while base_url is empty.
						String url = new StringBuffer(baseUrl).append("/mobile/pages/rewards")
								.append("?session_key=")
								.append(AndroidUtils.getStringByKey(getActivity(), "session_key"))
								.append("&client=")
								.append(AndroidUtils.getStringByKey(getActivity(), "client"))
								.toString();
						Intent intent = new Intent();
						intent.setClass(getActivity(), WebViewActivity.class);
						intent.putExtra("WEBVIEW_URL", url);
						startActivity(intent);
					}
					break;
					case 5:
						click = 5;
						Intent intent8 = new Intent(getActivity(), BankManageAct.class);
						startActivity(intent8);
						break;
				case 6:
					Intent intent3 = new Intent(getActivity(),AutoBidAct.class);
					startActivity(intent3);
					break;
				case 7:
					Intent intent4 = new Intent(getActivity(),TransferListAct.class);
					startActivity(intent4);
					break;
				case 8:
					Intent intent1 = new Intent(getActivity(),FundsRecordAct.class);
					startActivity(intent1);
					break;
				}
			}
		});
		// These layouts are routed by view id in onClick.
		myInfo.setOnClickListener(this);
		myInvest.setOnClickListener(this);
		transferLayout.setOnClickListener(this);
		yesterDayEarnInterestText = (TextView) view.findViewById(R.id.myinfo_income_all);
		totaltEarnInterestText = (TextView) view.findViewById(R.id.myinfo_income);
		totalAmountText = (TextView) view.findViewById(R.id.myinfo_assets_all);
		waitAmountText = (TextView) view.findViewById(R.id.myinfo_assets_wait_income);
		amountText = (TextView) view.findViewById(R.id.myinfo_assets_left);
		useNameText = (TextView) view.findViewById(R.id.myinfo_user_name);
		phoneText = (TextView) view.findViewById(R.id.myinfo_user_phone);
		avatarImg = (RoundedImageView) view.findViewById(R.id.myinfo_usr_avatar);
		rechargeBtn = (Button) view.findViewById(R.id.myinfo_recharge_btn);
		drawcashBtn = (Button) view.findViewById(R.id.myinfo_drawcash_btn);
		eyes_image = (ImageView) view.findViewById(R.id.myinfo_assets_eyes);
		LinearLayout eyes_layout = (LinearLayout) view.findViewById(R.id.myinfo_assets_eyes_layout);
		eyes_layout.setOnClickListener(this);
		totaltEarnInterestText.setOnClickListener(this);
		rechargeBtn.setOnClickListener(this);
		drawcashBtn.setOnClickListener(this);
		((View) waitAmountText.getParent()).setOnClickListener(this);
		((View) amountText.getParent()).setOnClickListener(this);
		member_image = (ImageView) view.findViewById(R.id.myinfo_level_img);
		member = (TextView) view.findViewById(R.id.myinfo_level_text);
		score = (TextView) view.findViewById(R.id.myinfo_upgrade_experience);
		totalScore = (TextView) view.findViewById(R.id.myinfo_total_score);
		scoreLayout = (RelativeLayout) view.findViewById(R.id.myinfo_level_layouts);
		scoreLayout.setOnClickListener(this);
		// Called last, because closeEye uses eyes_image and the amount views assigned above.
		involidView();
	}
	
	private void getMessage(int page,int flag) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("p", page + "");
		httpClient.doGet(flag, "/user/msg/unread", params);
	}

	/**
	 * Asks for the current month ("thismonth"). The answer is handled in onSuccess under
	 * HTTP_RETURN_INFO.
	 */
	private void getPayment() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("date", "thismonth");
		httpClient.doGet(HTTP_RETURN_INFO, "/json/repaylist", params);
	}

	/**
	 * Request code for the bind-bank screen. onActivityResult continues to the cash withdrawal
	 * screen when it returns RESULT_OK.
	 */
	public static final int BIND_CARD_REQUESTCODE = 21;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.myinfo_income:
			Intent income = new Intent(getActivity(), AccumulatedEarningsAct.class);
			// Passes the text as displayed, which is "--" until account data arrives.
			income.putExtra("money", totaltEarnInterestText.getText().toString());
			startActivity(income);
			break;
		case R.id.income_group:
			if(isreturn){
				Intent intent5 = new Intent(getActivity(), RepaymentCalendarAct.class);
				startActivity(intent5);
			}else{
				// Sends the "change_to_tab_loan_list" broadcast in place of the calendar when no
				// upcoming repayment was found.
				getActivity().sendBroadcast(new Intent("change_to_tab_loan_list"));
			}
			break;
		case R.id.myinfo_assets_wait_income_group:
			Intent detail1 = new Intent();
			// Passes the static model as the "detail" extra. Before the first successful fetch it
			// is null.
			detail1.putExtra("detail", accountInfoModel);
			detail1.setClass(getActivity(), WaitReturnAmountAct.class);
			startActivityForResult(detail1, 0);
			break;
		case R.id.myinfo_assets_left_group:
			Intent detail2 = new Intent();
			detail2.putExtra("detail", accountInfoModel);
			detail2.setClass(getActivity(), AmountAct.class);
			startActivityForResult(detail2, 0);
			break;
		case R.id.myinfo_assets_eyes_layout:
			// 1 means shown, so the tap masks; any other stored value, including unset, unmasks
			// and stores 1 once account data has arrived.
			if (AndroidUtils.getIntByKey(getActivity(), "myinfo_showing") == 1) {
				eyes_image.setImageDrawable(getResources().getDrawable(R.drawable.myinfo_assets_eyes_closed));
				totalAmountText.setText("*****");
				amountText.setText("*****");
				waitAmountText.setText("*****");
				// Storing 2 makes notifyUi keep the amounts masked on later refreshes. The unmask
				// branch below stores 1.
				AndroidUtils.saveIntByKey(getActivity(), "myinfo_showing", 2);
			} else if (accountInfoModel != null) {
				eyes_image.setImageDrawable(getResources().getDrawable(R.drawable.myinfo_assets_eyes_open));
				totalAmountText.setText(Utility.formatMoney(accountInfoModel.getTotal_amount()));
				double a = Double.valueOf(accountInfoModel.getAmount());
				String total = String.valueOf(a);
				amountText.setText(Utility.formatMoney(total));
				waitAmountText.setText(Utility.formatMoney(accountInfoModel.getWait_return_amount()));
				AndroidUtils.saveIntByKey(getActivity(), "myinfo_showing", 1);
			}
			break;
		case R.id.myinfo_level_layouts:
			Intent score = new Intent(getActivity(),ScoreRecordAct.class);
			startActivity(score);
			break;
		case R.id.user_info_layout:
			Intent intent0 = new Intent(getActivity(), MyInfoSettingAct.class);
			if (accountInfoModel != null) {
				intent0.putExtra("accountInfo", accountInfoModel);
			}
			startActivity(intent0);
			break;
		case R.id.my_invest_layout:
			Intent intent1 = new Intent(getActivity(), MyInvestmentAct.class);
			startActivity(intent1);
			break;
		case R.id.my_tranfer_layout:
			Intent intent = new Intent(getActivity(), TransferListAct.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.myinfo_recharge_btn:
			Intent intent6 = new Intent(getActivity(), RechargeActivity.class);
			startActivity(intent6);
			break;
		case R.id.myinfo_drawcash_btn:
			// auth_bankcard comes from preferences saved by notifyUi. "0" sends the user to bind a
			// card first, with flag "drawcash", and the result comes back under
			// BIND_CARD_REQUESTCODE.
			if (AndroidUtils.getStringByKey(getActivity(), "auth_bankcard").equals("0")) {
				Intent intent4 = new Intent(getActivity(), BindBankAct.class);
				intent4.putExtra("flag", "drawcash");
				startActivityForResult(intent4, BIND_CARD_REQUESTCODE);
			}else{
				Intent intent4 = new Intent(getActivity(), Drawcash1Act.class);
				startActivity(intent4);
			}
			break;
		}
	}
	
	/**
	 * Starts at 1, and notifyUi raises it to 2 when the showcase opens.
	 */
	private int showcase_num = 1;
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK from the bind-bank request opens cash withdrawal. Results for request
		// code 0 from the detail and transfer screens are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case BIND_CARD_REQUESTCODE:
				Intent intent = new Intent(getActivity(), Drawcash1Act.class);
				startActivity(intent);
				break;
			}
		}
	}
}
