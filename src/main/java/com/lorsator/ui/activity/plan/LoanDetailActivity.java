/*
 * Shows one loan's detail screen as four swipeable pages: essentials, borrower information with
 * image sections, bid records and comments. The screen loads in stages. onCreate sends the detail
 * request, and doLoanDetailDataHandle builds the model and calls initPages, which fills the first
 * two pages and fires the image-section requests. The bid-record and comment lists load only when
 * their page is first selected. Every response comes back through onFinishSuccess, onFinishFailure
 * or onHttpError, which switch on the int flag passed with each request. Countdown statuses
 * register this activity with the application for server-time ticks, which mainHandler turns into
 * label updates.
 */
package com.lorsator.ui.activity.plan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.context.LorsatorApplication;
import com.lorsator.model.LoanDetailBidRecordListModel;
import com.lorsator.model.LoanDetailBorrowerModel;
import com.lorsator.model.LoanDetailCommentListModel;
import com.lorsator.model.LoanDetailModel;
import com.lorsator.model.LoanDetailRecordModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.activity.MainActivity;
import com.lorsator.ui.activity.WebViewActivity;
import com.lorsator.ui.activity.login.LoginActivity;
import com.lorsator.ui.adapter.FinancePlanPagerAdapter;
import com.lorsator.ui.adapter.LoanDetailBidRecordAdapter;
import com.lorsator.ui.adapter.LoanDetailCommentAdapter;
import com.lorsator.ui.view.AutoLoadListView;
import com.lorsator.ui.view.BorrowerRelativeImages;
import com.lorsator.ui.view.LoanDetailServiceLayout;
import com.lorsator.widget.ProgressWheel;
import com.lorsator.ui.view.pulltorefresh.PullToRefreshView;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 标的详情界面
 */
public class LoanDetailActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, LorsatorApplication.OnServerTimeChangeListener, PullToRefreshView.OnHeaderRefreshListener, AutoLoadListView.OnFooterLoadingListener {
	/**
	 * These indices must match the order in which initView adds the pages to the pager, because
	 * onClick and onPageSelected both rely on that mapping.
	 */
	private static int PAGE_INDEX_ESSENTIAL = 0;
	private static int PAGE_INDEX_BORROWER_RELATIVE = 1;
	private static int PAGE_INDEX_BID_RECORD = 2;
	private static int PAGE_INDEX_COMMENT = 3;

	/**
	 * Each listener serves one image section: a click on an image opens the image explorer, and a
	 * click on a text view either opens login or retries the request.
	 */
	private BorrowerImgLayoutClickListener borrowerImgLayoutClickListener;
	private ContractImgLayoutClickListener contractImgLayoutClickListener;
	private BorrowerVouchImgLayoutLister borrowerVouchImgLayoutLister;
	/**
	 * There is one parameter map per endpoint, all created together in initRequestParams and all
	 * keyed by lid. The bid-record and comment maps also carry a "p" page key, which is set for
	 * next-page loads and removed for refreshes.
	 */
	private HashMap<String,String> borrowerVouchRequestParams;
	private HashMap<String, String> borrowerRelativeInformationRequestParams;
	private HashMap<String, String> bidRecordRequestParams;
	private HashMap<String, String> contractAndPayRecordRequestParams;
	private HashMap<String, String> commentRequestParams;
	private HashMap<String, String> loanDetailRequestParams;
	/**
	 * Each list holds the paths returned by the matching createView call and is passed to the
	 * image explorer on image click, so it stays null until that section has loaded successfully.
	 */
	private ArrayList<String> contractPathList = null;
	private ArrayList<String> borrowerPathList = null;
	private ArrayList<String> borrowerVouchPathlist = null;
	private BorrowerRelativeImages contractAndPayRecordImgMain;
	private ScrollView essentialMain;
	private ScrollView borrowerMain;
	private BorrowerRelativeImages borrowerRelativeImgMain;
	private BorrowerRelativeImages borrowerGuaranteeLetter;
	private RelativeLayout indicatorParent;
	private ViewPager viewPager;
	private View bidRecordEmptyView;
	private PullToRefreshView bidRecordPullToRefreshView;
	private View commentEmptyView;
	private PullToRefreshView commentPullToRefreshView;
	/**
	 * These list models stay null until the first response arrives, and onPageSelected uses that
	 * null to decide whether to send the first request. Refresh responses replace the model and
	 * next-page responses append to it.
	 */
	private LoanDetailBidRecordListModel bidRecordListModel = null;
	private LoanDetailCommentListModel commentListModel = null;
	private AutoLoadListView bidRecordListView = null;
	private AutoLoadListView commentListView = null;
	private LoanDetailBidRecordAdapter bidRecordAdapter = null;
	private LoanDetailCommentAdapter commentAdapter = null;
	private TextView bidTabContent3;
	private Button bidBtn;
	private TextView commentTxt;
	private TextView userNotLoginCommentTip;
	private RelativeLayout commentContentLayout;
	private CustomHttpClient customHttpClient;
	private LoanDetailModel loanDetailModel;
	private String lid = "";
	/**
	 * One quarter of the screen width in pixels, the distance the tab indicator moves per page.
	 */
	private int baseDistance;
	/**
	 * Index of the comment that WriteCommentActivity reported as changed, or -1 for none.
	 * onActivityResult sets it and doCommentListPartRefresh reads it.
	 */
	private int commentPosition = -1;

	/**
	 * Any "refresh_info" broadcast re-requests the detail with flag 125, which rebuilds both
	 * detail pages through doLoanDetailDataHandle.
	 */
	private BroadcastReceiver bidSuccessReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			customHttpClient.doGet("/loan/detail", loanDetailRequestParams, 125, false, false);
		}
	};
	
	/**
	 * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired,
	 * because unregistering a receiver that is not registered throws IllegalArgumentException.
	 */
	private void regBroadcast() {
		IntentFilter intentFilter = new IntentFilter("refresh_info");
		registerReceiver(bidSuccessReceiver, intentFilter);
	}
	
	private void unRegBroadcast() {
		unregisterReceiver(bidSuccessReceiver);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_detail);
		// lid must be read before initRequestParams, which copies it into every parameter map.
		// initView must run first because it creates customHttpClient.
		regBroadcast();
		this.lid = getIntent().getStringExtra("lid");
		initView();
		initRequestParams();
	}

	private void initRequestParams() {
		// The maps and the first detail request are created only when a non-empty base_url is
		// stored in the app's private preferences.
		SharedPreferences sp = getSharedPreferences("lorsator", Context.MODE_PRIVATE);
		if (sp.contains("base_url") && !sp.getString("base_url", "").equals("")) {
			loanDetailRequestParams = new HashMap<String, String>();
			contractAndPayRecordRequestParams = new HashMap<String, String>();
			borrowerRelativeInformationRequestParams = new HashMap<String, String>();
			borrowerVouchRequestParams = new HashMap<String,String>();
			bidRecordRequestParams = new HashMap<String, String>();
			commentRequestParams = new HashMap<String, String>();
			loanDetailRequestParams.put("lid", lid);
			contractAndPayRecordRequestParams.put("lid", lid);
			borrowerRelativeInformationRequestParams.put("lid", lid);
			borrowerVouchRequestParams.put("lid",lid);
			bidRecordRequestParams.put("lid", lid);
			// Bid records are requested 10 per page. The comment map sends no size, while
			// onActivityResult assumes 10 comments per page.
			bidRecordRequestParams.put("size", "10");
			commentRequestParams.put("lid", lid);
			// Flag 125 routes the response to doLoanDetailDataHandle, which builds the model and
			// calls initPages.
			customHttpClient.doGet("/loan/detail", loanDetailRequestParams, 125, false);
		}
	}

	private void initView() {
		// Created first because every request on this screen goes through this client, including
		// the ones from initRequestParams and from the click listeners.
		customHttpClient = new CustomHttpClient(this, this);
		contractImgLayoutClickListener = new ContractImgLayoutClickListener();
		borrowerImgLayoutClickListener = new BorrowerImgLayoutClickListener();
		borrowerVouchImgLayoutLister = new BorrowerVouchImgLayoutLister();

		findViewById(R.id.loan_detail_back).setOnClickListener(this);
		indicatorParent = (RelativeLayout) findViewById(R.id.loan_detail_indicator_main);
		findViewById(R.id.loan_detail_essential_information).setOnClickListener(this);
		findViewById(R.id.loan_detail_borrower_information).setOnClickListener(this);
		findViewById(R.id.loan_detail_bid_record).setOnClickListener(this);
		commentTxt = (TextView) findViewById(R.id.loan_detail_comment);
		commentTxt.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.loan_detail_pager);
		viewPager.setOnPageChangeListener(this);

		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		// Dividing by four gives one indicator step per page. For example, a 1080-pixel-wide
		// screen gives a baseDistance of 270.
		baseDistance = (int) Math.round((double) dm.widthPixels / 4);
		List<View> pages = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();

		// Pages are inflated without a parent because the pager adapter attaches them.
		essentialMain = (ScrollView) inflater.inflate(R.layout.loan_detail_page_essential_information, null);

		borrowerMain = (ScrollView) inflater.inflate(R.layout.loan_detail_page_borrower_information, null);

		RelativeLayout bidRecordMain = (RelativeLayout) inflater.inflate(R.layout.loan_detail_page_bid_record, null);
		bidRecordPullToRefreshView = (PullToRefreshView) bidRecordMain.findViewById(R.id.loan_detail_bid_record_refresh_main);
		bidRecordPullToRefreshView.setOnHeaderRefreshListener(this);
		bidRecordListView = (AutoLoadListView) bidRecordMain.findViewById(R.id.loan_detail_bid_record_listview);
		bidRecordListView.setOnFooterLoadingListener(this);
		bidRecordEmptyView = bidRecordMain.findViewById(R.id.bid_record_empty_view);
		// The adapter starts with a null model. doBidRecordHandle supplies the data and attaches
		// the adapter to the list.
		bidRecordAdapter = new LoanDetailBidRecordAdapter(bidRecordListModel, this);


		RelativeLayout commentMain = (RelativeLayout) inflater.inflate(R.layout.loan_detail_page_comment, null);
		commentPullToRefreshView = (PullToRefreshView) commentMain.findViewById(R.id.loan_detail_comment_refresh_main);
		commentPullToRefreshView.setOnHeaderRefreshListener(this);
		commentContentLayout = (RelativeLayout) commentMain.findViewById(R.id.loan_detail_comment_content_layout);
		userNotLoginCommentTip = (TextView) commentMain.findViewById(R.id.loan_detail_comment_not_login);
		// Only the middle word of the tip is red, but the whole text view is clickable and opens
		// login through onClick.
		Spanned tip = Html.fromHtml("<font color='#333333'>只有会员才有权限查看留言，请</font><font color='red'>登录</font><font color='#333333'>后再查看！</font>");
		userNotLoginCommentTip.setText(tip);
		userNotLoginCommentTip.setOnClickListener(this);
		ImageView commentBtn = (ImageView) commentMain.findViewById(R.id.loan_detail_comment_image);
		commentBtn.setOnClickListener(this);
		commentListView = (AutoLoadListView) commentMain.findViewById(R.id.loan_detail_comment_listview);
		commentListView.setOnFooterLoadingListener(this);
		commentEmptyView = commentMain.findViewById(R.id.comment_empty_view);
		// Reply handler for comment rows. The clicked view's id is used as the row index into the
		// current comment list.
		commentAdapter = new LoanDetailCommentAdapter(commentListModel, this, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String uid = commentListModel.getUid();//登录用户id
				int position = v.getId();
				String commentUid = commentListModel.getCommentList().get(position).getUid();// 留言用户id
				String commentLuid = commentListModel.getLuid();// 标的用户id
				String commentPid = commentListModel.getCommentList().get(position).getId();

				// Only the logged-in user who wrote the comment or who owns the loan can reply.
				// The request code 140 and the row position let onActivityResult refresh just that
				// comment's page.
				if (uid.equals(commentUid) || uid.equals(commentLuid)) {
					Intent commentIntent = new Intent(LoanDetailActivity.this, WriteCommentActivity.class);
					commentIntent.putExtra("lid", lid);
					commentIntent.putExtra("pid", commentPid);
					commentIntent.putExtra("position", position);
					startActivityForResult(commentIntent, 140);
				}
			}
		});

		// This order sets the pager index of each page and must match the PAGE_INDEX_* constants.
		pages.add(essentialMain);
		pages.add(borrowerMain);
		pages.add(bidRecordMain);
		pages.add(commentMain);

		FinancePlanPagerAdapter pageAdapter = new FinancePlanPagerAdapter(pages);
		viewPager.setAdapter(pageAdapter);

	}

	  // 新手指南
	  public void applyActivity(View view) {
	    goToWeb("https://www.lending-app.example/events/mobile/2015/newbie/");
	  }

	  /**
	   * Sends the URL under WEBVIEW_URL and sets the transition through MainActivity.setAnimation
	   * instead of overridePendingTransition.
	   */
	  private void goToWeb(String url) {
	    Intent intent = new Intent(this, WebViewActivity.class);
	    intent.putExtra("WEBVIEW_URL", url);
	    startActivity(intent);
	    MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
	  }

	/**
	 * Fills the essential and borrower pages from loanDetailModel, which must be non-null, and
	 * sets the button and countdown state by status. It also sends the image requests, so each
	 * detail response reloads those sections.
	 */
	private void initPages() {
		String status = loanDetailModel.getStatus();
		String flowBid = loanDetailModel.getIs_flow();

		TextView tittle = (TextView) essentialMain.findViewById(R.id.essential_information_bid_tittle);
		tittle.setText(loanDetailModel.getTitle());
		LinearLayout layout = (LinearLayout)essentialMain.findViewById(R.id.essential_inforamtion_loan_layout);
		ImageView vip = (ImageView)essentialMain.findViewById(R.id.essential_inforamtion_platinum);
		// is_vip "8" takes priority over the newbie icon.
		if ("8".equals(loanDetailModel.getIs_vip())) {
			vip.setBackgroundResource(R.drawable.platinum_vip_icon2);
			vip.setVisibility(View.VISIBLE);
		} else {
			//新标
			if(!"0".equals(loanDetailModel.getIs_newbie())) {
				vip.setBackgroundResource(R.drawable.platinum_newbiao_icon2);
				vip.setVisibility(View.VISIBLE);
			}else{
				// INVISIBLE rather than GONE keeps the icon's space in the layout.
				vip.setVisibility(View.INVISIBLE);
			}
		}

		TextView bidTabContent1 = (TextView) essentialMain.findViewById(R.id.essential_information_tab_content1);
		String stringRate = loanDetailModel.getApr() + "%";
		bidTabContent1.setText(stringRate);
		TextView bidTabContent2 = (TextView) essentialMain.findViewById(R.id.essential_information_tab_content2);
		// A days value of "0" means the term is shown in months from the deadline. For example,
		// days "0" with deadline "6" shows 6 followed by the month unit, while days "15" shows 15
		// followed by the day unit.
		if ("0".equals(loanDetailModel.getDays())) {
			String mounthString = loanDetailModel.getDeadline() + "个月";
			bidTabContent2.setText(mounthString);
		} else {
			String mounthString = loanDetailModel.getDays() + "天";
			bidTabContent2.setText(mounthString);
		}

		TextView rewardText = (TextView) essentialMain.findViewById(R.id.essential_information_reward);
		// This is an exact string comparison, so only "0.00" hides the reward. A value such as "0"
		// would display "+0%".
		if (loanDetailModel.getReward_apr().equals("0.00")) {
			rewardText.setVisibility(View.GONE);
		} else {
			rewardText.setVisibility(View.VISIBLE);
			String rewardRate = "+" + loanDetailModel.getReward_apr() + "%";
			rewardText.setText(rewardRate);
		}

		TextView moneyTxt = (TextView) essentialMain.findViewById(R.id.essential_information_money);
		String money = loanDetailModel.getAmount();
		moneyTxt.setText(Utility.parseMoney(money, true));

		LoanDetailServiceLayout serviceLayout = (LoanDetailServiceLayout) essentialMain.findViewById(R.id.essential_information_service_main);
		serviceLayout.createView(loanDetailModel.getType(), loanDetailModel.getOnly_mobile(), loanDetailModel.getIs_newbie(),loanDetailModel.getAuid());

		TextView loanID = (TextView) essentialMain.findViewById(R.id.essential_information_loan_id);
		loanID.setText(loanDetailModel.getLid());
		TextView loanUser = (TextView) essentialMain.findViewById(R.id.essential_information_loan_user);
		ProgressWheel progressWheel = (ProgressWheel) essentialMain.findViewById(R.id.essential_inforamtion_progress);
		// Values of is_flow other than "0" and "1" leave both the user row and the contract row as
		// the layout defines them.
		if ("0".equals(flowBid)) {
			loanUser.setText(loanDetailModel.getUname());
		} else if ("1".equals(flowBid)) {
			TextView contractID = (TextView) essentialMain.findViewById(R.id.essential_information_contract_id);
			contractID.setText(loanDetailModel.getLno());
			essentialMain.findViewById(R.id.essential_information_loan_user_main).setVisibility(View.GONE);
			essentialMain.findViewById(R.id.essential_information_contract_id_main).setVisibility(View.VISIBLE);
			progressWheel.setBarColor(getResources().getColor(R.color.flow_bid_bar_color));
		}
		RatingBar creditRating = (RatingBar) essentialMain.findViewById(R.id.essential_information_credit_rating);
		// getCredit must be an integer string, because Integer.parseInt throws
		// NumberFormatException on anything else, such as "3.5".
		creditRating.setRating(Integer.parseInt(loanDetailModel.getCredit()));
		TextView loanUse = (TextView) essentialMain.findViewById(R.id.essential_information_loan_use);
		loanUse.setText(loanDetailModel.getUse_type_name());

		TextView repayType = (TextView) essentialMain.findViewById(R.id.essential_information_repay_type);
		repayType.setText(loanDetailModel.getRepay_method_name());

		TextView profileTxt = (TextView) essentialMain.findViewById(R.id.essential_information_description_content);
	
    // description中，以汉字序号起始的条目，用html标记包起来
    String description = loanDetailModel.getDescription();
    // Each match starts at one of the listed characters followed by '.' or the second listed mark
    // and runs to the end of its line, because '.' does not match line terminators.
    Pattern pattern = Pattern.compile("[\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341][.\u3001].*");
    Matcher matcher = pattern.matcher(description);
    while(matcher.find()) {
      String group = matcher.group();
      // 条目转换为橙色的html
      StringBuffer buffer = new StringBuffer("<font color='#ff4e00'>").append(group).append("</font>");
      // String.replace wraps every occurrence of the matched text in the description, not only the
      // one at the match position. The matcher keeps scanning the original string.
      description = description.replace(group, buffer);
    }
    // Each newline becomes a break followed by four non-breaking spaces, so "a\nb" becomes "a<br
    // />&nbsp;&nbsp;&nbsp;&nbsp;b" and each new line renders indented.
    description = description.replaceAll("\n", "<br />&nbsp;&nbsp;&nbsp;&nbsp;");
    profileTxt.setText(Html.fromHtml(description));

		TextView bidTabTittle3 = (TextView) essentialMain.findViewById(R.id.essential_information_tab_tittle3);
		bidTabContent3 = (TextView) essentialMain.findViewById(R.id.essential_information_tab_content3);
		TextView statusTxt = (TextView) essentialMain.findViewById(R.id.essential_information_status_txt);
		bidBtn = (Button) essentialMain.findViewById(R.id.essential_information_bid_btn);
		bidBtn.setOnClickListener(this);

		// Statuses that show a live countdown register this activity as the server-time listener,
		// and mainHandler then rewrites bidTabContent3 on each tick.
		if ("35".equals(status)) {
			String timeStr = "";
			int beginTime = loanDetailModel.getTender_begin();
			// When tender_begin is 0, the third tab keeps its layout title and gets empty text,
			// and the handler also skips updates for this case.
			if (beginTime != 0) {
				bidTabTittle3.setText("发标剩余时间");
				timeStr = Utility.formatBidRemainTime(LorsatorApplication.getInstance().getServerTime(), beginTime);
			}
			bidTabContent3.setText(timeStr);
			bidBtn.setText(R.string.wait_for_release);
			// The disabled button is what allows setCountDownTxt to reload the detail once the
			// countdown reaches empty text.
			bidBtn.setEnabled(false);
			bidBtn.setVisibility(View.VISIBLE);
			LorsatorApplication.getInstance().setServerTimeListener(this);
		} else if ("21".equals(status)) {
			// is_flow "0" counts down to exptime. is_flow "1" shows the remaining units instead
			// and registers no listener.
			if ("0".equals(flowBid)) {
				bidTabTittle3.setText("剩余时间");
				String timeStr = Utility.formatBidRemainTime(LorsatorApplication.getInstance().getServerTime(), loanDetailModel.getExptime());
				bidTabContent3.setText(timeStr);
				LorsatorApplication.getInstance().setServerTimeListener(this);
			} else if ("1".equals(flowBid)) {
				bidTabTittle3.setText("剩余份数");
				bidTabContent3.setText(loanDetailModel.getRemain_unit());
			}
			bidBtn.setText(R.string.bid_now);
			bidBtn.setEnabled(true);
			bidBtn.setVisibility(View.VISIBLE);
		} else if ("32".equals(status)) {//满标
			if ("1".equals(flowBid)) {
				// A nonzero waittime is counted down locally by mainHandler, one unit per tick,
				// rather than against server time.
				if (loanDetailModel.getWaittime() != 0) {// 满标后仍在等待
					bidTabTittle3.setText("剩余时间");
					bidTabContent3.setText(Utility.formatBidRemainTime(loanDetailModel.getWaittime()));
					LorsatorApplication.getInstance().setServerTimeListener(this);
				} else {
					bidTabTittle3.setText("完成时间");
					bidTabContent3.setText(loanDetailModel.getTender_enddate());
				}
				// waitpay must parse as a double. Any positive value selects the first status
				// text.
				if (Double.parseDouble(loanDetailModel.getWaitpay()) > 0) {// 有待支付
					statusTxt.setText("暂时满额");
				} else {
					statusTxt.setText("已满额");
				}
			} else if ("0".equals(flowBid)) {
				bidTabTittle3.setText("满标时间");
				bidTabContent3.setText(loanDetailModel.getTender_enddate());
				statusTxt.setText(loanDetailModel.getStatusname());
			}
			bidBtn.setVisibility(View.GONE);
			statusTxt.setVisibility(View.VISIBLE);
		} else if ("41".equals(status) || "11".equals(status)) {
			if ("1".equals(flowBid)) {
				bidTabTittle3.setText("完成时间");
				statusTxt.setText("回购中");
			} else if ("0".equals(flowBid)) {
				bidTabTittle3.setText("满标时间");
				statusTxt.setText(loanDetailModel.getStatusname());
			}
			bidTabContent3.setText(loanDetailModel.getTender_enddate());
			bidBtn.setVisibility(View.GONE);
			statusTxt.setVisibility(View.VISIBLE);
		} else if ("51".equals(status) || "55".equals(status) || "56".equals(status)) {
			statusTxt.setText(loanDetailModel.getStatusname());
			bidBtn.setVisibility(View.GONE);
			essentialMain.findViewById(R.id.essential_information_line2).setVisibility(View.GONE);
			essentialMain.findViewById(R.id.essential_information_tab3).setVisibility(View.GONE);
			statusTxt.setVisibility(View.VISIBLE);
		}

		// borrower
		LoanDetailBorrowerModel borrowerModel = loanDetailModel.getBorrowerModel();
		TextView txt = (TextView) borrowerMain.findViewById(R.id.borrower_information_gender);
		// Gender, marriage and the yes/no fields stay unchanged for codes outside the ones handled
		// here. A null borrower model leaves the whole borrower block as inflated.
		if (borrowerModel != null) {
			if ("1".equals(borrowerModel.getGender())) {
				txt.setText("男");
			} else if ("2".equals(borrowerModel.getGender())) {
				txt.setText("女");
			}
			TextView txt1 = (TextView) borrowerMain.findViewById(R.id.borrower_information_age);
			txt1.setText(borrowerModel.getAge());
			txt = (TextView) borrowerMain.findViewById(R.id.borrower_information_have_marriage);
			if ("1".equals(borrowerModel.getMarriage())) {
				txt.setText("已婚");
			} else if ("2".equals(borrowerModel.getMarriage())) {
				txt.setText("离异");
			} else if ("3".equals(borrowerModel.getMarriage())) {
				txt.setText("未婚");
			}
			TextView txt2 = (TextView) borrowerMain.findViewById(R.id.borrower_information_work_city);
			txt2.setText(borrowerModel.getJob_province_name() + " " + borrowerModel.getJob_city_name());
			TextView txt3 = (TextView) borrowerMain.findViewById(R.id.borrower_information_company_type);
			txt3.setText(borrowerModel.getJob_company_type());
			TextView txt4 = (TextView) borrowerMain.findViewById(R.id.borrower_information_company_industry);
			txt4.setText(borrowerModel.getJob_industry());
			TextView txt5 = (TextView) borrowerMain.findViewById(R.id.borrower_information_company_scale);
			txt5.setText(borrowerModel.getJob_company_scale());
			TextView txt6 = (TextView) borrowerMain.findViewById(R.id.borrower_information_position);
			txt6.setText(borrowerModel.getJob_title());
			TextView txt7 = (TextView) borrowerMain.findViewById(R.id.borrower_information_salary);
			txt7.setText(borrowerModel.getJob_salary());
			TextView txt8 = (TextView) borrowerMain.findViewById(R.id.borrower_information_education);
			txt8.setText(borrowerModel.getEducation());
			TextView txt9 = (TextView) borrowerMain.findViewById(R.id.borrower_information_work_years);
			txt9.setText(borrowerModel.getJob_years());
			txt = (TextView) borrowerMain.findViewById(R.id.borrower_information_has_house);
			if ("1".equals(borrowerModel.getHave_house())) {
				txt.setText("有");
			} else if ("2".equals(borrowerModel.getHave_house())) {
				txt.setText("无");
			}
			txt = (TextView) borrowerMain.findViewById(R.id.borrower_information_has_car);
			if ("1".equals(borrowerModel.getHave_car())) {
				txt.setText("有");
			} else if ("2".equals(borrowerModel.getHave_car())) {
				txt.setText("无");
			}
			txt = (TextView) borrowerMain.findViewById(R.id.borrower_information_house_loan);
			if ("1".equals(borrowerModel.getHouse_loan())) {
				txt.setText("有");
			} else if ("2".equals(borrowerModel.getHouse_loan())) {
				txt.setText("无");
			}
			txt = (TextView) borrowerMain.findViewById(R.id.borrower_information_car_loan);
			if ("1".equals(borrowerModel.getCar_loan())) {
				txt.setText("有");
			} else if ("2".equals(borrowerModel.getCar_loan())) {
				txt.setText("无");
			}
		}
		LoanDetailRecordModel recordModel = loanDetailModel.getRecordModel();

		// record
		TextView txt1 = (TextView) borrowerMain.findViewById(R.id.borrower_information_total_borrow_amount);
		// Amounts are formatted with parseMoney(..., false), while counts get a unit suffix
		// appended directly.
		txt1.setText(Utility.parseMoney(recordModel.getBorrow(), false));
		TextView txt2 = (TextView) borrowerMain.findViewById(R.id.borrower_information_repay_amount);
		txt2.setText(Utility.parseMoney(recordModel.getRepay(), false));
		TextView txt3 = (TextView) borrowerMain.findViewById(R.id.borrower_information_total_release_loan_content);
		txt3.setText(recordModel.getPost() + "笔");
		TextView txt4 = (TextView) borrowerMain.findViewById(R.id.borrower_information_success_loan_content);
		txt4.setText(recordModel.getSuccess() + "笔");
		TextView txt5 = (TextView) borrowerMain.findViewById(R.id.borrower_information_repayed_loan_content);
		txt5.setText(recordModel.getOk() + "笔");
		TextView txt6 = (TextView) borrowerMain.findViewById(R.id.borrower_information_overdue_time_content);
		txt6.setText(recordModel.getOverdue() + "次");
		TextView txt7 = (TextView) borrowerMain.findViewById(R.id.borrower_information_overdue_amount_content);
		txt7.setText(Utility.parseMoney(recordModel.getMoverdue(), false));
		TextView txt8 = (TextView) borrowerMain.findViewById(R.id.borrower_information_seriously_overdue_content);
		txt8.setText(recordModel.getSoverdue() + "次");

		// contract image
		borrowerRelativeImgMain = (BorrowerRelativeImages) borrowerMain.findViewById(R.id.borrower_information_image_linear);
		// The contract and payment section appears only for is_flow "1". Its loading placeholder
		// is replaced by the success, failure or error handler for flag 127.
		if ("1".equals(flowBid)) {
			LinearLayout contractAndPayRecorMain = (LinearLayout) borrowerMain.findViewById(R.id.borrower_information_contract_and_pay_record_main);
			contractAndPayRecorMain.setVisibility(View.VISIBLE);
			contractAndPayRecordImgMain = (BorrowerRelativeImages) borrowerMain.findViewById(R.id.contract_and_pay_record_linear);
			contractAndPayRecordImgMain.createViewLoadingImg();
			customHttpClient.doPost("/loan/binfo_list", contractAndPayRecordRequestParams, 127, true, false);
		}

		// The borrower photo section is requested for every loan.
		borrowerRelativeImgMain.createViewLoadingImg();
		customHttpClient.doPost("/loan/photo_list", borrowerRelativeInformationRequestParams, 128, true, false);
		
		borrowerGuaranteeLetter = (BorrowerRelativeImages) borrowerMain.findViewById(R.id.borrower_information_guarantee_letter);
		// The guarantee-letter section is requested only when show_vouch is 1, and its result is
		// handled under flag 164.
		if(loanDetailModel.getShow_vouch()==1){
			LinearLayout vouchLayout = (LinearLayout) borrowerMain.findViewById(R.id.borrower_information_guarantee_letter_layout);
			vouchLayout.setVisibility(View.VISIBLE);
			borrowerGuaranteeLetter.createViewLoadingImg();
			customHttpClient.doPost("/loan/vouch_list",borrowerVouchRequestParams,164,true,false);
		}
		
		// An empty progress counts as 0, a decimal one is cut to its whole part.
		progressWheel.setProgress(Utility.isEmpty(loanDetailModel.getProgress()) ? 0 : (int) Double.parseDouble(loanDetailModel.getProgress()), true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loan_detail_back:
			doExit();
			break;
		case R.id.loan_detail_essential_information:
			viewPager.setCurrentItem(PAGE_INDEX_ESSENTIAL);
			break;
		case R.id.loan_detail_borrower_information:
			viewPager.setCurrentItem(PAGE_INDEX_BORROWER_RELATIVE);
			break;
		case R.id.loan_detail_bid_record:
			viewPager.setCurrentItem(PAGE_INDEX_BID_RECORD);
			break;
		case R.id.loan_detail_comment:
			viewPager.setCurrentItem(PAGE_INDEX_COMMENT);
			break;
		case R.id.loan_detail_comment_image:
			Intent commentIntent = new Intent(LoanDetailActivity.this, WriteCommentActivity.class);
			commentIntent.putExtra("lid", lid);
			startActivityForResult(commentIntent, 140);
			break;
		// Login from the comment tip uses request code 140, so a result of 132 reloads the comment
		// list in onActivityResult.
		case R.id.loan_detail_comment_not_login:
			Intent intent = new Intent(LoanDetailActivity.this, LoginActivity.class);
			intent.putExtra("flag", 131);
			startActivityForResult(intent, 140);
			overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
			break;
		case R.id.essential_information_bid_btn:
			// The loan term is sent either as days or as deadline, never both, following the same
			// "0" rule used in initPages.
			if (hasLogined()) {
				Intent bidIntent = new Intent(LoanDetailActivity.this, BidActivity.class);
				bidIntent.putExtra("loan_title", loanDetailModel.getTitle());
				bidIntent.putExtra("apr", loanDetailModel.getApr());
				bidIntent.putExtra("no_captcha", loanDetailModel.getNo_captcha());
				bidIntent.putExtra("lid", loanDetailModel.getLid());
				bidIntent.putExtra("is_flow", loanDetailModel.getIs_flow());
				bidIntent.putExtra("min_bid_money", loanDetailModel.getTender_min());
				if (!loanDetailModel.getDays().equals("0")) {
					bidIntent.putExtra("days", loanDetailModel.getDays());
				} else {
					bidIntent.putExtra("deadline", loanDetailModel.getDeadline());
				}
				startActivity(bidIntent);
			} else {
				Intent intent2 = new Intent(LoanDetailActivity.this, LoginActivity.class);
				intent2.putExtra("flag", 131);
				// Request code 131 matches no branch in onActivityResult. A result of 132 still
				// reloads the login-gated image sections.
				startActivityForResult(intent2, 131);
				overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
			}
			break;
		
		}
	}

	private boolean hasLogined() {
		// The user counts as logged in when the stored "account" string is non-empty.
		return !"".equals(AndroidUtils.getStringByKey(this, "account"));
	}

	@Override
	public void onServerTimeChange(int serverTime) {
		// The tick is forwarded as message 126 with the time in arg1, so the view updates run on
		// the thread that created mainHandler, the main thread.
		Message msg = mainHandler.obtainMessage();
		msg.what = 126;
		msg.arg1 = serverTime;
		mainHandler.sendMessage(msg);
	}

	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		// Each request's flag selects its handler. 125 is the detail, 127, 128 and 164 are the
		// image sections, 129/136/137 are bid-record first load, refresh and next page,
		// 135/138/139 are the same for comments, and 143 is a single comment page update.
		super.onFinishSuccess(flag, jsonObject);
		Logs.v("mickey", "jsonObject=" + jsonObject.toString());
		switch (flag) {
		case 127:
			doContractAndPayRecordHandle(jsonObject);
			break;

		case 128:
			doBorrowerRelativeInformationHandle(jsonObject);
			break;
		case 125:
			doLoanDetailDataHandle(jsonObject);
			break;
		case 129:
			doBidRecordHandle(jsonObject, true);
			break;
		case 136:
			// The pull-to-refresh header is closed before parsing, so it closes even if handling
			// the data throws.
			bidRecordPullToRefreshView.onHeaderRefreshComplete();
			doBidRecordHandle(jsonObject, true);
			break;
		case 137:
			doBidRecordHandle(jsonObject, false);
			break;
		case 135:
			doCommentHandle(jsonObject, true);
			break;
		case 138:
			commentPullToRefreshView.onHeaderRefreshComplete();
			doCommentHandle(jsonObject, true);
			break;
		case 139:
			doCommentHandle(jsonObject, false);
			break;
		case 143:
			doCommentListPartRefresh(jsonObject);
			break;
		case 164:
		  doBorrowerVouchHandle(jsonObject);
		break;
		default:
			break;
		}
	}
	
	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		// For the image sections, a logged-in user sees the not-authorized view built from the
		// response. Otherwise a prompt appears whose click opens login.
		super.onFinishFailure(flag, jsonObject);
		switch (flag) {
		case 127:
			if (hasLogined()) {
				contractAndPayRecordImgMain.createViewNotAuth(R.id.contract_image_not_auth, jsonObject);
			} else {
				contractAndPayRecordImgMain.createViewNotLogin(R.id.contract_image_not_login, contractImgLayoutClickListener);
			}
			break;
		case 128:
			if (hasLogined()) {
				borrowerRelativeImgMain.createViewNotAuth(R.id.borrower_relative_not_auth, jsonObject);
			} else {
				borrowerRelativeImgMain.createViewNotLogin(R.id.borrower_relative_not_login, borrowerImgLayoutClickListener);
			}

			break;
		case 164:
			if (hasLogined()) {
				borrowerGuaranteeLetter.createViewNotAuth(R.id.borrower_vouch_image_not_auth, jsonObject);
			} else {
				borrowerGuaranteeLetter.createViewNotLogin(R.id.borrower_vouch_image_not_login, borrowerVouchImgLayoutLister);
			}
			break;
		case 136:
			bidRecordPullToRefreshView.onHeaderRefreshComplete();
			break;
		case 137:
			bidRecordListView.onLoadFailure();
			break;
		case 138:
			commentPullToRefreshView.onHeaderRefreshComplete();
			break;
		case 139:
			commentListView.onLoadFailure();
			break;
		default:
			break;
		}
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		switch (flag) {
		case 127:
			contractAndPayRecordImgMain.createViewLoadError(R.id.contract_image_load_error, contractImgLayoutClickListener);
			break;
		case 128:
			borrowerRelativeImgMain.createViewLoadError(R.id.borrower_relative_load_error, borrowerImgLayoutClickListener);
			break;
		case 164:
			borrowerGuaranteeLetter.createViewLoadError(R.id.borrower_vouch_load_error, borrowerVouchImgLayoutLister);
			break;
		case 136:
			bidRecordPullToRefreshView.onHeaderRefreshComplete();
			break;
		case 137:
			bidRecordListView.onLoadFailure();
			break;
		case 138:
			commentPullToRefreshView.onHeaderRefreshComplete();
			break;
		case 139:
			commentListView.onLoadFailure();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * A null response is ignored. Otherwise the model is rebuilt from "data" and both detail pages
	 * are filled again.
	 */
	private void doLoanDetailDataHandle(JSONObject jsonObject) {
		if (jsonObject != null) {
			Logs.v("mickey", "LoanDetailData--jsonObject=" + jsonObject.toString());
			JSONObject data = jsonObject.optJSONObject("data");
			loanDetailModel = new LoanDetailModel(data);
			initPages();
		}
	}
	
	/**
	 * A missing "data" object leaves the loading placeholder in place, and the previous path list
	 * is kept.
	 */
	private void doContractAndPayRecordHandle(JSONObject jsonObject) {
		JSONObject data = jsonObject.optJSONObject("data");
		if (data != null) {
			contractPathList = contractAndPayRecordImgMain.createView(data, contractImgLayoutClickListener);
		}
	}
	
	private void doBorrowerRelativeInformationHandle(JSONObject jsonObject) {
		JSONObject data = jsonObject.optJSONObject("data");
		if (data != null) {
			borrowerPathList = borrowerRelativeImgMain.createView(data, borrowerImgLayoutClickListener);
		}
	}
	
	private void doBorrowerVouchHandle(JSONObject jsonObject) {
		JSONObject data = jsonObject.optJSONObject("data");
		if(data!=null){
			borrowerVouchPathlist = borrowerGuaranteeLetter.createView(data,borrowerVouchImgLayoutLister);
		}
		
	}
	
	/**
	 * A refresh replaces the model and attaches the adapter again. A next-page load appends to the
	 * existing model. The empty view is attached only once.
	 */
	private void doBidRecordHandle(JSONObject jsonObject, boolean isRefresh) {
		if (jsonObject != null) {
			JSONObject data = jsonObject.optJSONObject("data");
			if (isRefresh) {
				bidRecordListModel = new LoanDetailBidRecordListModel(data);
				// The total count from the page model is passed to the list footer after each
				// load.
				bidRecordListView.onFooterLoadComplete(bidRecordListModel.getPageModel().getCount());
				bidRecordAdapter.setData(bidRecordListModel);
				bidRecordListView.setAdapter(bidRecordAdapter);
				if (bidRecordListView.getEmptyView() == null) {
					bidRecordListView.setEmptyView(bidRecordEmptyView);
				}
			} else {
				bidRecordListModel.addData(data);
				bidRecordListView.onFooterLoadComplete(bidRecordListModel.getPageModel().getCount());
				bidRecordAdapter.setData(bidRecordListModel);
			}
		}
	}
	
	private void doCommentHandle(JSONObject jsonObject, boolean isRefresh) {
		if (jsonObject != null) {
			JSONObject data = jsonObject.optJSONObject("data");
			if (isRefresh) {
				commentListModel = new LoanDetailCommentListModel(data);
				commentListView.onFooterLoadComplete(commentListModel.getPageModel().getCount());
				commentAdapter.setData(commentListModel);
				commentListView.setAdapter(commentAdapter);
				if (commentListView.getEmptyView() == null) {
					commentListView.setEmptyView(commentEmptyView);
				}
			} else {
				commentListModel.addData(data);
				commentListView.onFooterLoadComplete(commentListModel.getPageModel().getCount());
				commentAdapter.setData(commentListModel);
			}
			// The comment tab label shows the total count from the page model, for example
			// "评论(12)" for 12 comments.
			commentTxt.setText("评论(" + commentListModel.getPageModel().getCount() + ")");
		}
	}
	
	private void doCommentListPartRefresh(JSONObject jsonObject) {
		// "p" was set to the single page being updated, so it is removed here to keep later
		// requests from starting at that page.
		commentRequestParams.remove("p");
		JSONObject data = jsonObject.optJSONObject("data");
		// Only the page holding commentPosition is merged into the existing model.
		commentListModel.updateData(data, commentPosition);
		commentAdapter.setData(commentListModel);
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		switch (view.getId()) {
		case R.id.loan_detail_bid_record_refresh_main:
			// Removing "p" makes the refresh request the default first page.
			bidRecordRequestParams.remove("p");
			customHttpClient.doGet("/loan/tender_list", bidRecordRequestParams, 136, false, false);
			break;
		case R.id.loan_detail_comment_refresh_main:
			commentRequestParams.remove("p");
			customHttpClient.doPost("/loan/comment_list", commentRequestParams, 138, true, false);
			break;
		}
	}
	
	@Override
	public void onFooterLoading(AutoLoadListView view) {
		switch (view.getId()) {
		case R.id.loan_detail_bid_record_listview:
			// The next page number comes from the page model of the last response, so a load-more
			// needs a loaded model.
			bidRecordRequestParams.put("p", bidRecordListModel.getPageModel().getNext());
			customHttpClient.doGet("/loan/tender_list", bidRecordRequestParams, 137, false, false);
			break;

		case R.id.loan_detail_comment_listview:
			commentRequestParams.put("p", commentListModel.getPageModel().getNext());
			customHttpClient.doPost("/loan/comment_list", commentRequestParams, 139, true, false);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 132 resets the session key first, then reloads every login-gated section. The
		// comment list reloads only when the request code is 140.
		if (resultCode == 132) {
			customHttpClient.resetSessionKey();
			if (requestCode == 140) {// 留言
				commentContentLayout.setVisibility(View.VISIBLE);
				userNotLoginCommentTip.setVisibility(View.GONE);
				customHttpClient.doPost("/loan/comment_list", commentRequestParams, 135, true);
			}
			// Reloads the contract images only for is_flow "1", matching the condition in
			// initPages.
			if(loanDetailModel.getIs_flow().equals("1")){
				contractAndPayRecordImgMain.createViewLoadingImg();
				customHttpClient.doPost("/loan/binfo_list", contractAndPayRecordRequestParams, 127, true, false);
			}
			if(loanDetailModel.getShow_vouch()==1){
				borrowerGuaranteeLetter.createViewLoadingImg();
				customHttpClient.doPost("/loan/vouch_list",borrowerVouchRequestParams,164,true,false);
			}
			borrowerRelativeImgMain.createViewLoadingImg();
			customHttpClient.doPost("/loan/photo_list", borrowerRelativeInformationRequestParams, 128, true, false);
		} else if (resultCode == 142) {
			// Result 142 carries the changed comment's position, or -1 if none was given.
			commentPosition = data.getIntExtra("position", -1);
			if (commentPosition != -1) {
				// 只刷新该条留言所在的那一页（每页10条）
				int updatePageIndex = commentPosition / 10 + 1;
				// For example, position 23 gives 23 / 10 + 1 = page 3.
				commentRequestParams.put("p", updatePageIndex + "");
				customHttpClient.doPost("/loan/comment_list", commentRequestParams, 143, true, false);
			} else {
				// Without a position, the whole comment list is refreshed from the first page.
				onHeaderRefresh(commentPullToRefreshView);
			}
		} else if (resultCode == 154) {
			// Result 154 reloads the loan detail, which rebuilds both detail pages.
			customHttpClient.doGet("/loan/detail", loanDetailRequestParams, 125, false, false);
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// 指示条跟随页面滑动
		int location = Math.round(baseDistance * positionOffset) + baseDistance * position;
		indicatorParent.scrollTo(-location, 0);

	}

	@Override
	public void onPageSelected(int position) {
		// Each list page makes its first request only while its model is null. After that, only
		// pull-to-refresh and footer loads send requests.
		if (position == PAGE_INDEX_BID_RECORD) {
			if (bidRecordListModel == null) {
				customHttpClient.doGet("/loan/tender_list", bidRecordRequestParams, 129, false);
			}
		} else if (position == PAGE_INDEX_COMMENT) {
			if (commentListModel == null) {
				// Comments need a stored session key. Without one, the login tip replaces the
				// comment content and no request is sent.
				if (AndroidUtils.getStringByKey(this, "session_key").equals("")) {
					commentContentLayout.setVisibility(View.GONE);
					userNotLoginCommentTip.setVisibility(View.VISIBLE);
				} else {
					commentContentLayout.setVisibility(View.VISIBLE);
					userNotLoginCommentTip.setVisibility(View.GONE);
					customHttpClient.doPost("/loan/comment_list", commentRequestParams, 135, true);
				}
			}
		} else if (position == PAGE_INDEX_BORROWER_RELATIVE || position == PAGE_INDEX_ESSENTIAL) {
			// The detail pages retry the detail request only if no model was ever built.
			if(loanDetailModel == null){
				customHttpClient.doGet("/loan/detail", loanDetailRequestParams, 125, true);
			}
		}


	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registers this activity again under the same status conditions used in initPages, since
		// doExit, setCountDownTxt or another screen may have cleared or replaced the listener.
		if(loanDetailModel!= null && LorsatorApplication.getInstance().getServerTimeListener() != this){
			String status = loanDetailModel.getStatus();
			if ("35".equals(status)) {
				LorsatorApplication.getInstance().setServerTimeListener(this);
			} else if ("21".equals(status)) {
				if ("0".equals(loanDetailModel.getIs_flow())) {
					LorsatorApplication.getInstance().setServerTimeListener(this);
				}
			} else if ("32".equals(status)) {
				if ("1".equals(loanDetailModel.getIs_flow())) {
					if (loanDetailModel.getWaittime() != 0) {
						LorsatorApplication.getInstance().setServerTimeListener(this);
					}
				}
			}
		}
	}
	
	private Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String timeStr;
			switch (msg.what) {
			case 126:
				timeStr = "";
				// Statuses other than 35, 21 and 32 leave timeStr empty, so setCountDownTxt
				// reloads the detail only if the bid button is disabled.
				String status = loanDetailModel.getStatus();
				if ("35".equals(status)) {
					// This break skips setCountDownTxt entirely, so no reload happens when
					// tender_begin is 0.
					if (loanDetailModel.getTender_begin() == 0) {
						break;
					}
					timeStr = Utility.formatBidRemainTime(msg.arg1, loanDetailModel.getTender_begin());
				} else if ("21".equals(status)) {
					timeStr = Utility.formatBidRemainTime(msg.arg1, loanDetailModel.getExptime());
					// Empty text means the countdown has ended. Disabling the button here is what
					// makes setCountDownTxt send the reload.
					if ("".equals(timeStr)) {
						bidBtn.setEnabled(false);
					}
				} else if ("32".equals(status)) {
					if ("1".equals(loanDetailModel.getIs_flow())) {
						int waittime = loanDetailModel.getWaittime();
						// The decremented value is written back to the model, so each tick counts
						// down from the previous one.
						waittime--;
						loanDetailModel.setWaittime(waittime);
						timeStr = Utility.formatBidRemainTime(waittime);
						if ("".equals(timeStr)) {
							bidBtn.setEnabled(false);
						}
					}
				}
				setCountDownTxt(timeStr);
				break;
			}
		}

		private void setCountDownTxt(String timeStr) {
			// Empty text ends the countdown. The detail is reloaded only when the button is
			// disabled, and the listener is cleared so no further ticks arrive until initPages
			// registers again.
			if ("".equals(timeStr)) {
				// 倒计时结束，重新拉取标的详情
				if (!bidBtn.isEnabled()) {
					customHttpClient.doGet("/loan/detail", loanDetailRequestParams, 125, false, false);
					LorsatorApplication.getInstance().setServerTimeListener(null);
				}
			} else {
				bidTabContent3.setText(timeStr);
			}
		}

	};
	
	private void doExit() {
		// Clearing the listener stops countdown ticks for this screen before it closes.
		LorsatorApplication.getInstance().setServerTimeListener(null);
		Intent intent = getIntent();
		// The launching intent is reused as the result. The current detail JSON and position are
		// added only when a model was loaded, and result 159 is returned in either case.
		int position = intent.getIntExtra("position", 0);
		if(loanDetailModel!=null){
			intent.putExtra("data", loanDetailModel.getJsonObject().toString());
			intent.putExtra("position", position);
		}
		setResult(159,intent);
		finish();
		overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back goes through doExit so the caller receives the same result as when the back view is
		// clicked.
		case KeyEvent.KEYCODE_BACK:
			doExit();
			return true;
		}
		// Keys other than Back keep their default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegBroadcast();
		// The listener is cleared only if it is still this activity, so a listener set by another
		// screen is left in place.
		if (LorsatorApplication.getInstance().getServerTimeListener() == this) {
			LorsatorApplication.getInstance().setServerTimeListener(null);
		}
		// Dropping queued tick messages keeps the handler from updating views after the activity
		// is destroyed.
		mainHandler.removeMessages(126);
	}

	private class BorrowerImgLayoutClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v instanceof ImageView) {
				Intent intent = new Intent(LoanDetailActivity.this, ImageExplorerActivity.class);
				intent.putStringArrayListExtra("ImagePaths", borrowerPathList);
				// The image view's tag must hold an Integer index into the path list, or this cast
				// throws.
				intent.putExtra("CurrentPosition", (Integer) v.getTag());
				startActivity(intent);
				LoanDetailActivity.this.overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			} else if (v instanceof TextView) {
				if (v.getId() == R.id.borrower_relative_not_login) {
					Intent intent = new Intent(LoanDetailActivity.this, LoginActivity.class);
					intent.putExtra("flag", 131);
					// Request code 133 matches no branch in onActivityResult. A result of 132
					// still reloads every login-gated section.
					startActivityForResult(intent, 133);
					overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
				} else if (v.getId() == R.id.borrower_relative_load_error) {
					borrowerRelativeImgMain.createViewLoadingImg();
					customHttpClient.doPost("/loan/photo_list", borrowerRelativeInformationRequestParams, 128, true, false);
				}
			}
		}
	}

	private class BorrowerVouchImgLayoutLister implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v instanceof ImageView) {
				Intent intent = new Intent(LoanDetailActivity.this, ImageExplorerActivity.class);
				intent.putStringArrayListExtra("ImagePaths",borrowerVouchPathlist);
				intent.putExtra("CurrentPosition", (Integer) v.getTag());
				startActivity(intent);
				LoanDetailActivity.this.overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			} else if (v instanceof TextView) {
				if (v.getId() == R.id.borrower_vouch_image_not_login) {
					Intent intent = new Intent(LoanDetailActivity.this, LoginActivity.class);
					intent.putExtra("flag", 131);
					// Request code 165 also falls through to the generic handling of result 132 in
					// onActivityResult.
					startActivityForResult(intent, 165);
					overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
				} else if (v.getId() == R.id.borrower_vouch_load_error) {
					borrowerGuaranteeLetter.createViewLoadingImg();
					customHttpClient.doPost("/loan/vouch_list", borrowerVouchRequestParams, 164, true, false);
				}
			}
		}
	}

	private class ContractImgLayoutClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v instanceof ImageView) {
				Intent intent = new Intent(LoanDetailActivity.this, ImageExplorerActivity.class);
				intent.putStringArrayListExtra("ImagePaths", contractPathList);
				intent.putExtra("CurrentPosition", (Integer) v.getTag());
				startActivity(intent);
				LoanDetailActivity.this.overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			} else if (v instanceof TextView) {
				if (v.getId() == R.id.contract_image_not_login) {
					Intent intent = new Intent(LoanDetailActivity.this, LoginActivity.class);
					intent.putExtra("flag", 131);
					// Request code 134 relies on the same result-132 reload as the other image
					// sections.
					startActivityForResult(intent, 134);
					overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
				} else if (v.getId() == R.id.contract_image_load_error) {
					contractAndPayRecordImgMain.createViewLoadingImg();
					customHttpClient.doPost("/loan/binfo_list", contractAndPayRecordRequestParams, 127, true, false);
				}
			}
		}
	}

}
