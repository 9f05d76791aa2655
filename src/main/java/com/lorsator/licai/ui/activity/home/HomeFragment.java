/*
 * Drives the home screen of the lending app: it loads a looping banner pager and a pager of
 * recommended loans, and it routes the top-right popup menu to scan, recharge, withdraw, invite
 * and auto-bid screens. Every request goes through CustomHttpClient, which is built with this
 * fragment as its callback and tagged with an int flag; onSuccess, onFail and onNetError switch on
 * that flag to decide what to do with the reply. Banner and loan replies are written to cache
 * files so that onResume can redraw from them without a new request. A scheduled executor advances
 * the banner every three seconds by posting to a Handler, and onDestroy stops it.
 */
package com.lorsator.licai.ui.activity.home;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.model.AccountInfoModel;
import com.lorsator.model.BannerModel;
import com.lorsator.licai.model.BidInfoModel;
import com.lorsator.licai.model.CardNum;
import com.lorsator.licai.model.LoanModel;
import com.lorsator.licai.model.NoviceListModel;
import com.lorsator.licai.model.NoviceModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragment;
import com.lorsator.licai.ui.activity.drawcash.Drawcash1Act;
import com.lorsator.licai.ui.activity.loanList.AutoBidAct;
import com.lorsator.licai.ui.activity.loanList.BidAct;
import com.lorsator.licai.ui.activity.loanList.LoanDetailAct;
import com.lorsator.licai.ui.activity.login.RegistAct;
import com.lorsator.licai.ui.activity.more.InviteRewardAct;
import com.lorsator.licai.ui.activity.my.bankManage.AddBankAct;
import com.lorsator.licai.ui.activity.my.identification.IdentificationAct;
import com.lorsator.licai.ui.activity.my.recharge.RechargeActivity;
import com.lorsator.licai.ui.activity.myProf.ModifyPayPwdAct;
import com.lorsator.licai.ui.adapter.HomeBannerAdapter;
import com.lorsator.licai.ui.adapter.PopAdapter;
import com.lorsator.licai.ui.adapter.RecommentLoanAdapter;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase.OnRefreshListener;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshScrollView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;
import com.lorsator.ui.common.zxing.activity.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint warning for the anonymous Handler in bannerHandler, which holds an implicit
 * reference to this fragment.
 */
@SuppressLint("HandlerLeak")
public class HomeFragment extends BaseFragment implements
		OnRefreshListener<ScrollView>, OnClickListener {
	/**
	 * Request flags are passed to httpClient and come back unchanged in the callbacks, so each
	 * value must stay distinct from the flags declared further down (23, 24, 25).
	 */
	private final static int HTTP_BANNER = 11;
	private final static int HTTP_RECOMMENT_LOAN = 12;
	private final static int HTTP_BID_INFO = 13;
	private final static int HTTP_NOVICE=15;
	/**
	 * Created in bannerAutoChange during initView and shut down in onDestroy, so there is one
	 * auto-scroll timer for each view creation.
	 */
	private ScheduledExecutorService scheduledExecutorService;

	private PullToRefreshScrollView pullToRefreshScrollView;

	private List<BannerModel> bannerList;
	private List<NoviceModel> noviceList;
	private ViewPager bannerViewPager;
	private LinearLayout bannerIndicatorLayout;
	private HomeBannerAdapter bannerAdapter;
	/**
	 * Static, so the account data fetched by the HTTP_MY_MESSAGE_INFO reply stays visible to other
	 * code after this fragment is gone; prefixCondition reads it and assumes that reply has
	 * already arrived.
	 */
	public static AccountInfoModel accountInfoModel;

	private ViewPager recommendViewPager;
	private RelativeLayout home_center_layout;
	private RecommentLoanAdapter recommendLoanAdapter;
	private List<LoanModel> recommendLoanList;
	private BidInfoModel bidInfoModel;

	private Button buyBtn;

	private LinearLayout webInfoLayout;
	private LinearLayout security_layout;
	/**
	 * Index into recommendLoanList of the loan that the buy button and the bid-info reply act on;
	 * it starts at 0.
	 */
	private int currentLoanIndex;
	private CustomHttpClient httpClient;
	/**
	 * Height handed to RecommentLoanAdapter for its progress wheel; it is set either after the
	 * first layout pass or from the screen width in initView.
	 */
	private int centerViewHeight;
	private NoviceListModel noviceListModel;
	private TextView shield_text;
	private TextView field_certification_text;
	private View home_neterror_view;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Resets the stored "score_delete_waring" flag to false each time the fragment attaches.
		AndroidUtils.saveBooleanByKey(activity,"score_delete_waring", false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.frag_home_layout1, null);
		initView(view);
		// Requests banner and recommended loans as soon as the view exists; onResume may then
		// redraw them again from cache.
		initData();
		// The novice popup list is requested only when the user is logged out and "novice_first"
		// has not yet been saved; the HTTP_NOVICE reply sets that flag once a non-empty list is
		// shown.
		if(AndroidUtils.getBooleanByKey(getActivity(), "loginState")||AndroidUtils.getBooleanByKey(getActivity(), "novice_first")){
		}else{
			httpClient.doGet(HTTP_NOVICE, "/article/apppopimgslist?format=json", null);
		}
		return view;
	}

	private void initData() {
		getBanner();
		getRecommentLoanList();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the tab at position 0 of MainActivity counts as visible, so the analytics page
		// start and the reload happen only when the home tab is the current one.
		if (((MainActivity) getActivity()).getCurrentFragPos() == 0) {
			MobclickAgent.onPageStart("shouye");
			// Prefers the cached file written by onSuccess; only when there is no cache does it go
			// back to the network.
			if (AndroidUtils.isCached("home_banner", AndroidUtils.getContext())) {
				loadDataFromCache("home_banner", HTTP_BANNER);
			} else {
				getBanner();
			}
			if (AndroidUtils.isCached("home_recommend_loanlist",
					AndroidUtils.getContext())) {
				loadDataFromCache("home_recommend_loanlist",
						HTTP_RECOMMENT_LOAN);
			} else {
				getRecommentLoanList();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (((MainActivity) getActivity()).getCurrentFragPos() == 0) {
			MobclickAgent.onPageEnd("shouye");
		}
	}

	/**
	 * The cache file holds text split on "--", and the JSON payload is the second piece; a JSON
	 * parse failure is only printed, which leaves the UI unchanged.
	 */
	private void loadDataFromCache(String fileName, int flag) {
		try {
			String[] datas = AndroidUtils.getStringFromFile(fileName,
					getActivity()).split("--");
			JSONObject data = new JSONObject(datas[1]);
			refreshUI(data, flag);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shared by network replies and cache loads, so it always hides the error view, shows the
	 * scroll view and stops the pull-to-refresh spinner before drawing the data for that flag.
	 */
	private void refreshUI(JSONObject data, int flag) {
		home_neterror_view.setVisibility(View.GONE);
		pullToRefreshScrollView.setVisibility(View.VISIBLE);
		pullToRefreshScrollView.onRefreshComplete();
		switch (flag) {
		case HTTP_BANNER:
			bannerList = JSON.parseArray(data.optJSONArray("data").toString(),
					BannerModel.class);
			bannerAdapter = new HomeBannerAdapter(bannerList, getActivity());
			bannerViewPager.setAdapter(bannerAdapter);
			// start far into the pager so the banner can keep scrolling in a loop
			bannerViewPager.setCurrentItem(bannerList.size() * 100);
			// Skipped for an empty list, because the modulo below would divide by zero.
			if (bannerList.size() != 0) {
				// size*100 % size is always 0, so the first dot is highlighted to match the start
				// item; with 4 banners, 400 % 4 = 0.
				AndroidUtils.addNavigation(getActivity(), bannerIndicatorLayout,
						bannerList.size() * 100 % bannerList.size(),
						bannerList.size(), R.drawable.gray_dot,
						R.drawable.red_dot);
			}

			break;
		case HTTP_RECOMMENT_LOAN:
			recommendLoanList = JSON.parseArray(data.optJSONObject("data")
					.optJSONArray("list").toString(), LoanModel.class);
			recommendLoanAdapter = new RecommentLoanAdapter(getActivity(),
					recommendLoanList, this);
			recommendLoanAdapter.setProgressWheelHeight(centerViewHeight);
			recommendViewPager.setAdapter(recommendLoanAdapter);
			// Uses the same size*100 start trick as the banner pager, so the loan pager can also
			// be swiped in both directions.
			recommendViewPager.setCurrentItem(recommendLoanList.size() * 100);
			// The showcase guide opens at most once per fragment instance, because showcase_num is
			// incremented. It also opens only when "showcase_home" is not yet set and a non-empty
			// account is stored.
			if(showcase_num==1&&!AndroidUtils.getBooleanByKey(getActivity(), "showcase_home")&&!"".equals(AndroidUtils.getStringByKey(getActivity(), "account"))){
				showcase_num++;
				Intent intent=new Intent(getActivity(),ShowCaseActivity.class);
				intent.putExtra("showcase", 1);
				startActivity(intent);
			}
			// The buy button state and both guarantee texts come from the first loan in the list;
			// the texts are kept as they are when the loan's value is empty.
			if(recommendLoanList.size() !=0){
				notifyBuyBtnStatus(recommendLoanList.get(0).getStatus());

				if(!Utility.isEmpty(recommendLoanList.get(0).getGuarantee_text())){
					shield_text.setText(recommendLoanList.get(0).getGuarantee_text());  
				}
				if(!Utility.isEmpty(recommendLoanList.get(0).getQuality_text())){
					field_certification_text.setText(recommendLoanList.get(0).getQuality_text());
				}
			}
			
			break;
		default:
			break;
		}
	}

	private void initView(View view) {
		// The client calls back into this fragment, so it must exist before initData or any click
		// triggers a request.
		httpClient = new CustomHttpClient(getActivity(), this);
		home_neterror_view=view.findViewById(R.id.home_neterror_layout);
		// Tapping the network-error view calls onClick, which re-runs initData; a successful reply
		// then hides this view again in refreshUI.
		home_neterror_view.setOnClickListener(this);

		TextView title = (TextView) view.findViewById(R.id.nav_main_title);
		title.setText("示例金融");
		RelativeLayout leftLayout = (RelativeLayout) view
				.findViewById(R.id.nav_left_layout);
		TextView leftText = (TextView) view.findViewById(R.id.nav_left_title);
		leftText.setText("社区");
		leftText.setVisibility(View.VISIBLE);
		leftLayout.setClickable(true);
		// The left nav item opens the community page in WebViewActivity; the "_year" nav items
		// below repeat the same left and right actions.
		leftLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent3 = new Intent(getActivity(), WebViewActivity.class);
				String inviteUrl3 = "http://bbs.company.example/?t=mobile";
				intent3.putExtra("WEBVIEW_URL", inviteUrl3);
				startActivity(intent3);
			}
		});
		
		
		RelativeLayout RightLayout = (RelativeLayout) view
				.findViewById(R.id.nav_right_layout);
		final ImageView rightImage = (ImageView) view
				.findViewById(R.id.nav_right_img);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(R.drawable.home_right_icon);
		// The right nav item anchors the popup menu under its icon.
		RightLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPop(getActivity(), rightImage);
			}
		});

		RelativeLayout leftLayout_year = (RelativeLayout) view
				.findViewById(R.id.nav_left_layout_year);
		 
		leftLayout_year.setClickable(true);
		leftLayout_year.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent3 = new Intent(getActivity(), WebViewActivity.class);
				String inviteUrl3 = "http://bbs.company.example/?t=mobile";
				intent3.putExtra("WEBVIEW_URL", inviteUrl3);
				startActivity(intent3);
			}
		});
		
		
		RelativeLayout RightLayout_year = (RelativeLayout) view
				.findViewById(R.id.nav_right_layout_year);
		final ImageView rightImage_year = (ImageView) view
				.findViewById(R.id.nav_right_img_year);
		rightImage_year.setVisibility(View.VISIBLE);
		RightLayout_year.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPop(getActivity(), rightImage_year);
			}
		});

		pullToRefreshScrollView = (PullToRefreshScrollView) view
				.findViewById(R.id.home_pull_to_refresh);
		bannerViewPager = (ViewPager) view
				.findViewById(R.id.home_banner_viewpager);
		bannerIndicatorLayout = (LinearLayout) view
				.findViewById(R.id.home_banner_indicator_layout);

		recommendViewPager = (ViewPager) view
				.findViewById(R.id.home_recomment_loan_viewpager);

		home_center_layout = (RelativeLayout) view
				.findViewById(R.id.home_center_layout);
		// On API 16 and above the real height is read after the first layout pass, and the
		// listener removes itself so the height is read only once. Older versions fall back to
		// three fifths of the screen width.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ViewTreeObserver vto = home_center_layout.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
				public void onGlobalLayout() {
					home_center_layout.getViewTreeObserver()
							.removeOnGlobalLayoutListener(this);
					Logs.e("exp", home_center_layout.getMeasuredHeight()
							+ "-----");
					centerViewHeight = home_center_layout.getMeasuredHeight();
				}
			});
		} else {
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			// Example: a 1080-pixel-wide screen gives 1080 * 3 / 5 = 648.
			centerViewHeight = dm.widthPixels * 3 / 5;
			Logs.e("exp", dm.widthPixels + "====");
		}

		webInfoLayout = (LinearLayout) view
				.findViewById(R.id.home_web_info_layout);
		webInfoLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra(
						"WEBVIEW_URL",
						AndroidUtils.getStringByKey(getActivity(), "base_url")
								+ "/mobile/pages/risa");
				startActivity(intent);
			}
		});
		buyBtn = (Button) view.findViewById(R.id.home_buy);
		buyBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button does nothing until the loan list has loaded at least one entry.
				if (recommendLoanList == null
						|| recommendLoanList.size() == 0) {
					return;
				}
				// A logged-in user first fetches bid info for the current loan; the BidAct screen
				// opens only in the HTTP_BID_INFO reply. A logged-out user is sent to RegistAct
				// with flag "bid".
				if (AndroidUtils.getBooleanByKey(getActivity(), "loginState")) {
					getBidInfo(recommendLoanList
							.get(currentLoanIndex).getLid());
				} else {
					Intent intent = new Intent(getActivity(), RegistAct.class);
					intent.putExtra("flag", "bid");
					startActivity(intent);
				}
			}
		});

		pullToRefreshScrollView.setOnRefreshListener(this);
		// The listener keeps the indicator dots in step with manual swipes and with the timed
		// auto-advance.
		bannerViewPager.setOnPageChangeListener(new BannerPageChangeListener());
		// Starts the auto-scroll timer here, before any banner data has arrived; advancing an
		// empty pager just has nothing to show.
		bannerAutoChange();

		security_layout = (LinearLayout) view
				.findViewById(R.id.home_security_layout);
		security_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("WEBVIEW_URL",
						AndroidUtils.getStringByKey(getActivity(), "base_url")
								+ "/mobile/pages/insurance");
				startActivity(intent);
			}
		});
		
		shield_text=(TextView) view.findViewById(R.id.home_shield_text);
		
		field_certification_text=(TextView) view.findViewById(R.id.home_field_certification_text);
		

	}

	private void getBidInfo(final String lid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("lid", lid);
		httpClient.doPost(HTTP_BID_INFO, "/loan/bidinfo", params);
	}

	/**
	 * Public so that RecommentLoanAdapter, which is given this fragment, can open the detail
	 * screen for a loan id.
	 */
	public void goForwardDetails(String lid) {
		Intent intent = new Intent(getActivity(), LoanDetailAct.class);
		intent.putExtra("lid", lid);
		startActivity(intent);
	}

	private void bannerAutoChange() {
		scheduledExecutorService = Executors
				.newSingleThreadScheduledExecutor();
		// First tick after 3 seconds, then every 3 seconds. The task runs on the executor thread
		// and only posts a message, so the pager itself is changed by bannerHandler.
		scheduledExecutorService.scheduleAtFixedRate(new VpCircleTask(), 3, 3,
				TimeUnit.SECONDS);
	}

	private void getBanner() {
		httpClient.doPost(HTTP_BANNER, "/mobile/banner", null);
	}

	private void getRecommentLoanList() {
		httpClient.doPost(HTTP_RECOMMENT_LOAN, "/loan/allhotlist", null);
	}

	@Override
	public void onSuccess(int flag, JSONObject data) {
		switch (flag) {
		case HTTP_BANNER:
			refreshUI(data, flag);
			// Saved after drawing, so onResume can redraw the banner from this file.
			AndroidUtils.saveString2File("home_banner", data, getActivity());
			break;
		case HTTP_RECOMMENT_LOAN:
			refreshUI(data, flag);
			AndroidUtils.saveString2File("home_recommend_loanlist", data,
					getActivity());
			break;
		case HTTP_BID_INFO:
			// The full bid-info reply is written to the error log before parsing.
			Log.e("HomeFragment", data.toString(), null);
			// The parsed bid info and the current loan's fields are packed together, because
			// BidAct receives everything it needs through this bundle.
			bidInfoModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), BidInfoModel.class);
			Intent intent = new Intent(getActivity(), BidAct.class);
			Bundle bundle = new Bundle();
			bundle.putString("flag", "home");
			bundle.putString("apr", recommendLoanList
					.get(currentLoanIndex).getApr());
			bundle.putString("lid", recommendLoanList
					.get(currentLoanIndex).getLid());
			bundle.putString("tender_min",
					recommendLoanList
							.get(currentLoanIndex).getTender_min());
			bundle.putString("my_tender_max",
					recommendLoanList
							.get(currentLoanIndex).getMy_tender_max());
			bundle.putSerializable("reward_apr",
					recommendLoanList
							.get(currentLoanIndex).getReward_apr());
			bundle.putSerializable("days", recommendLoanList
					.get(currentLoanIndex).getDays());
			bundle.putSerializable("bid_deadline",
					recommendLoanList
							.get(currentLoanIndex).getDeadline());
			bundle.putSerializable("repay_method",
					recommendLoanList
							.get(currentLoanIndex).getRepay_method());
			bundle.putString("title",
					recommendLoanList
							.get(currentLoanIndex).getTitle());
			bundle.putString("no_captcha",
					recommendLoanList
							.get(currentLoanIndex).getNo_captcha());
			bundle.putSerializable("bidInfo", bidInfoModel); 
			// Loans with days other than "0" are day-based; example days "30" gives "30天".
			// Otherwise the deadline is in months; example days "0" and deadline "3" gives "3个月".
			if(!recommendLoanList.get(currentLoanIndex).getDays().equals("0")){
				bundle.putString("deadline",
						recommendLoanList.get(currentLoanIndex).getDays()+"天");
			}else{
				bundle.putString("deadline",
						recommendLoanList.get(currentLoanIndex).getDeadline()+"个月");
			}
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case HTTP_NOVICE:
			noviceListModel=JSON.parseObject(data.optJSONObject("data").toString(), NoviceListModel.class);
			noviceList=noviceListModel.getList();
			// An empty list leaves "novice_first" unsaved, so the popup images are requested again
			// the next time the view is created.
			if(noviceList.size()>0){
				Intent intent2 = new Intent(getActivity(), NoviceDialogActvity.class);    
				intent2.putExtra("novice_data",(Serializable)noviceList);
				startActivity(intent2);
				AndroidUtils.saveBooleanByKey(getActivity(), "novice_first", true);
			}
			break;
		// Reply to getUserInfo from the "invite friends" menu item. It builds the invite page URL
		// from the stored base_url, session_key and client values.
		case HTTP_MY_INFO:
			Intent intent4 = new Intent(getActivity(), InviteRewardAct.class);
			intent4.putExtra("flag", "reward2");
			String inviteUrl = AndroidUtils.getStringByKey(getActivity(),
					"base_url")
					+ "/mobile/pages/inviter?session_key="
					+ AndroidUtils.getStringByKey(getActivity(), "session_key")
					+ "&client="
					+ AndroidUtils.getStringByKey(getActivity(), "client");
			intent4.putExtra("WEBVIEW_URL", inviteUrl);
			startActivity(intent4);
			break;
		// Reply to getUserMessage, which goes to the same endpoint as HTTP_MY_INFO; the flag and
		// the which field decide what follows. 2 opens recharge, 3 opens withdraw, and 4 runs the
		// identity, pay password and card checks before fetching bid info.
		case HTTP_MY_MESSAGE_INFO:
			accountInfoModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), AccountInfoModel.class);
			if (which == 2) {
				Intent intent5=new Intent(getActivity(),RechargeActivity.class);
				startActivity(intent5);
			}else if(which==3){
				Intent intent5=new Intent(getActivity(),Drawcash1Act.class);
				startActivity(intent5);
			}else if(which==4){
				if(prefixCondition()){
					getBidInfo(recommendLoanList.get(currentLoanIndex).getLid());
				}
			}
			break;
		case HTTP_MY_Card:
			// The whole reply, not just its data field, is parsed into CardNum.
			CardNum num=JSON.parseObject(data.toString(), CardNum.class);
			prefixCardNum(num);
			break;
		default:
			break;
		}
	}
	
	/**
	 * A "0" card count means no bank card is bound (per the comment below); it opens AddBankAct in
	 * add mode and returns false. Any other value returns true and does nothing else.
	 */
	protected boolean prefixCardNum(CardNum num) {
		boolean ret=true;
		Intent intent=new Intent();
		intent.putExtra("pre", "pre");
		//没绑卡
		if ("0".equalsIgnoreCase(num.getData())){
			ret=false;
			intent.setClass(getActivity(), AddBankAct.class);
			Bundle bundle=new Bundle();
			bundle.putString("type", "add");
			intent.putExtras(bundle);
			startActivity(intent);
		}
		return ret;
	}
	/**
	 * Flags for the account requests made from the popup menu; they must not clash with the
	 * constants at the top of the class.
	 */
	private final int HTTP_MY_INFO = 23, HTTP_MY_MESSAGE_INFO = 24;
	protected final int HTTP_MY_Card = 25;

	 /**
	  * The list positions in onItemClick follow the order of the labels added here: scan,
	  * recharge, withdraw, invite friends, auto bid. Reordering the labels changes which action
	  * each row starts.
	  */
	 public void showPop(final Context context,final View whichview){
		 View view=LayoutInflater.from(context).inflate(R.layout.pop_layout, null);
		 ListView listview=(ListView)view.findViewById(R.id.pop_listview);
		 List<String> list=new ArrayList<String>();
		 list.add("扫一扫");
		 list.add("充值");
		 list.add("提现");
		 list.add("邀请好友");
		 list.add("自动投标");
		 PopAdapter adapter=new PopAdapter(context,list);
		 listview.setAdapter(adapter);
		 // Focusable is true, so the popup takes input until it is dismissed.
		 final PopupWindow pop=new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		 listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Every item checks the stored login state first; logged-out users go to
				// RegistAct, with a different extra for each item so that screen can tell where
				// they came from.
				switch(position){
				case 0:
					if (AndroidUtils
							.getBooleanByKey(context, "loginState")) {
						Intent intent = new Intent(getActivity(), CaptureActivity.class);
						startActivity(intent);
						getActivity().overridePendingTransition(
								R.anim.enter_right_in, R.anim.exit_left_out);
					} else {
						Intent intent = new Intent(context, RegistAct.class);
						intent.putExtra("flag", 2);
						context.startActivity(intent);
					}
					break;
				case 1:
					if (AndroidUtils
							.getBooleanByKey(context, "loginState")) {
						// Recharge and withdraw need fresh account info first, so they record the
						// wanted action in which and wait for the HTTP_MY_MESSAGE_INFO reply.
						which = 2;
						getUserMessage();
					} else {
						Intent intent = new Intent(context, RegistAct.class);
						intent.putExtra("pre", "pre");
						context.startActivity(intent);
					}
					break;
				case 2:
					if (AndroidUtils
							.getBooleanByKey(context, "loginState")) {
						which = 3;
						getUserMessage();
						
					} else {
						Intent intent = new Intent(context, RegistAct.class);
						intent.putExtra("pre", "pre");
						context.startActivity(intent);
					}
					break;
				case 3:
					if (AndroidUtils
							.getBooleanByKey(context, "loginState")) {
						getUserInfo();
					} else {
						Intent intent = new Intent(context, RegistAct.class);
						intent.putExtra("flag", "reward2");
						context.startActivity(intent);
					}			
					break;
				case 4:
					if (AndroidUtils
							.getBooleanByKey(context, "loginState")) {
						Intent intent = new Intent(context, AutoBidAct.class);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context, RegistAct.class);
						context.startActivity(intent);
					}			
					break;
				}
				// The popup is dismissed after any item, including the ones that only started a
				// request.
				if(pop!=null){
					pop.dismiss();
				}
			}
		});
		 // A background drawable plus outside-touchable lets a tap outside the popup close it.
		 pop.setBackgroundDrawable(new BitmapDrawable());
		 pop.setOutsideTouchable(true);
		 // Shown below the tapped icon, shifted 60dp left and 10dp down, converted to pixels for
		 // the device density.
		 pop.showAsDropDown(whichview,Utility.dip2px(context, -60),Utility.dip2px(context, 10));
		 
	 }
	 private void getUserInfo() {
			httpClient.doPost(HTTP_MY_INFO, "/user/getinfo", null);
		}
		private void getUserMessage() {
			httpClient.doPost(HTTP_MY_MESSAGE_INFO, "/user/getinfo", null);
		}
		
		protected void getCardNum() {
			httpClient.doPost(HTTP_MY_Card, "/user/recharge/cardnum", null);
		}
		/**
		 * Runs the checks in a fixed order: identity verified, then pay password set. Each failure
		 * opens the matching screen with the "pre" extra and returns false. Only when both pass
		 * does it return true and request the card count, whose reply goes to prefixCardNum.
		 */
		private boolean prefixCondition() {
			boolean ret = false;
			Intent intent=new Intent();
			intent.putExtra("pre", "pre");
			// Reads the static accountInfoModel, so this must run only after an
			// HTTP_MY_MESSAGE_INFO reply has filled it in.
			if ("0".equalsIgnoreCase(accountInfoModel.getAuth_idcard())) {
				intent.setClass(getActivity(), IdentificationAct.class);
				startActivity(intent);
			} else if ("".equalsIgnoreCase(accountInfoModel.getPaypwd())) {
				intent.setClass(getActivity(), ModifyPayPwdAct.class);
				startActivity(intent);
			} else {
				ret = true;
				getCardNum();
			}
			return ret;
		}

	/**
	 * Maps the loan status code to a button label. Only "21" enables buying, and a code not listed
	 * here leaves the button text and state as they were.
	 */
	private void notifyBuyBtnStatus(String status) {
		if (status.equals("35") || status.equals("36") || status.equals("7")) {
			buyBtn.setText("待发布");
			buyBtn.setEnabled(false);
		} else if (status.equals("21")) {
			buyBtn.setText("立即抢购");
			buyBtn.setEnabled(true);
		} else if (status.equals("55")) {
			buyBtn.setText("已流标");
			buyBtn.setEnabled(false);
		} else if (status.equals("32")) {
			buyBtn.setText("已满额");
			buyBtn.setEnabled(false);
		} else if (status.equals("41")) {
			buyBtn.setText("还款中");
			buyBtn.setEnabled(false);
		} else if (status.equals("51") || status.equals("52")
				|| status.equals("53") || status.equals("54")) {
			buyBtn.setText("已还款");
			buyBtn.setEnabled(false);
		}
	}

	private class VpCircleTask implements Runnable {
		@Override
		public void run() {
			// Called on the executor thread; it only sends an empty message, and bannerHandler
			// does the page change.
			bannerHandler.obtainMessage().sendToTarget();
		}
	}

	/**
	 * Created with the looper of the thread that builds the fragment, so handleMessage changes the
	 * pager on that thread rather than on the executor thread.
	 */
	private Handler bannerHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Moves one page forward; because the pager starts at size*100, the indicator wraps
			// through position % size without reaching an end.
			bannerViewPager.setCurrentItem(bannerViewPager.getCurrentItem() + 1);
		}
	};

	private class BannerPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// Do nothing
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// Do nothing
		}

		@Override
		public void onPageSelected(int position) {
			Logs.v("BannerPager", "onPageSelected" + Integer.toString(position));
			// Guards against a tick after the fragment has detached, and against an empty list,
			// which would make the modulo divide by zero.
			if (getActivity() == null || bannerList.size() == 0) {
				return;
			}
			// Example: with 4 banners, page 401 highlights dot 401 % 4 = 1.
			AndroidUtils.addNavigation(getActivity(), bannerIndicatorLayout,
					position % bannerList.size(), bannerList.size(),
					R.drawable.gray_dot, R.drawable.red_dot);
		}
	}

	@Override
	public void onFail(int flag, JSONObject data) {
		switch (flag) {
		case HTTP_BANNER:
			// For list requests a failure reply only stops the refresh spinner, so the content
			// already shown stays in place.
			pullToRefreshScrollView.onRefreshComplete();
			break;
		case HTTP_RECOMMENT_LOAN:
			pullToRefreshScrollView.onRefreshComplete();
			break;
		case HTTP_BID_INFO:
			// The toast needs a live activity, so a bid-info failure that arrives after detach is
			// dropped.
			if (getActivity() == null) {
				return;
			}
			AndroidUtils
					.Toast(getActivity(), data.optString("errmsg"));
		default:
			break;
		}
	}

	@Override
	public void onNetError(int flag, String error) {
		// Any transport error, whatever the flag, replaces the content with the error view, and
		// tapping that view retries.
		pullToRefreshScrollView.onRefreshComplete();
		if (getActivity() != null) {
			AndroidUtils.Toast(getActivity(), error);
		}
		home_neterror_view.setVisibility(View.VISIBLE);
		pullToRefreshScrollView.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the auto-scroll ticks so the timer no longer posts messages for a destroyed
		// fragment.
		scheduledExecutorService.shutdown();
		scheduledExecutorService = null;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Pull-to-refresh always goes to the network; refreshUI or the failure callbacks end the
		// spinner.
		getBanner();
		getRecommentLoanList();
	}
	
	/**
	 * Holds the last chosen account action (2 recharge, 3 withdraw, 4 bid checks) until the
	 * HTTP_MY_MESSAGE_INFO reply reads it, and it keeps that value afterwards.
	 */
	private int which = 1;
	/**
	 * Starts at 1 and is incremented once the showcase guide opens, which stops later loan-list
	 * refreshes from opening it again.
	 */
	private int showcase_num=1;
	
	@Override
	public void onClick(View v) {
		initData();
	}
}
