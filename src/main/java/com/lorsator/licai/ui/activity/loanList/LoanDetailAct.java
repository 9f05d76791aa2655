/*
 * Shows one loan's details, fetched with the lid extra from the launching intent, and leads the
 * user on to bidding or to related web pages. initData posts /loan/detail with flag 0, and
 * onSuccess binds the reply into the views. It then sets the bid button through
 * notifyBuyBtnStatus2, which may start a per-second Timer whose ticks reach the Handler to count
 * down a wait period and reload. Tapping the bid button chains /user/getinfo (for loans with
 * is_vip 8) and /loan/bidinfo before BidAct opens with the loan's fields. The application's time
 * listener and the refresh_details broadcast also trigger reloads, and onDestroy releases the
 * receiver, listener, handler messages and timer.
 */
package com.lorsator.licai.ui.activity.loanList;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.context.LorsatorApplication;
import com.lorsator.licai.model.AccountInfoModel;
import com.lorsator.licai.model.BidInfoModel;
import com.lorsator.licai.model.LoanDetailModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.home.WebViewActivity;
import com.lorsator.licai.ui.activity.login.RegistAct;
import com.lorsator.licai.ui.activity.tender.TenderRecordAct;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.StringUtil;
import com.lorsator.licai.utils.Utility;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the bid button, the calculator and the detail rows, and as
 * the application's time listener so that changeTime can drive the pre-release countdown on the
 * bid button.
 */
@SuppressLint("NewApi")
public class LoanDetailAct extends BaseFragmentActivity implements
		android.view.View.OnClickListener, LorsatorApplication.OnTimeChangeListener {
	
	private TextView begin_daystr_tv;// 起息
	private TextView end_daystr_tv;// 到期
	private TextView repay_method_name_tv;// 还款方式
	private TextView repay_daystr_tv;// 还款日
	private TextView loan_expected_rate;// 年化利率
	private TextView loan_sum;// 融资总额
	private TextView loan_limit_time;// 融资期限
	private TextView loan_limit_money;// 投资起点
	private TextView sale_over_tv;// 还款保障
	private TextView loan_remained_sum;// 剩余可投
	private TextView soldOutScaleText;// 售罄比例已卖出XX%
	private TextView extraRewardText;//额外赠送XX%
	private ImageView mark_imageview;
	private ImageView calculatorImg;//收益计算器
	private ProgressBar progressBar;
	private int screenWidth;
	private TextView titleTV;
	private Button bidBtn;
	/**
	 * Holds only the timer created in waitDeal; it is cancelled when the countdown ends, before a
	 * new one starts, and in onDestroy.
	 */
	private Timer timer;
	/**
	 * Last loan detail parsed from /loan/detail; it stays null until the first reply arrives,
	 * which is why several click handlers and changeTime check it first.
	 */
	private LoanDetailModel loanDetailModel;
	private BidInfoModel bidInfoModel;
	private LinearLayout loan_leftsum_layout;
	private LinearLayout unPublishLayout;// 未发布的站位符
	private CustomHttpClient httpClient;
	/**
	 * Request flag for /loan/bidinfo; onSuccess switches on the flag passed to doPost, so it must
	 * differ from 0 and from HTTP_MY_INFO.
	 */
	private final int HTTP_BID_INFO = 211;// 投标时的账户余额
    private TextView novice_textview;          //新手标
    private TextView num_textview;
    private LinearLayout activity_layout;//优惠红包提示
    private RelativeLayout num_relayout;
    private RelativeLayout desc_relayout;
    private TextView desc_textview;
    private RelativeLayout insurance_relayout;
    private TextView insurance_textview;
    private TextView send_text;                //标描述
   private LinearLayout new_layout;
   private TextView new_text;
   private LinearLayout wait_layout;          //项目等待时间layout
   private TextView wait_money,wait_time;
   private View line;                         //温馨提示底部线条
   private TextView fengxian_textview;
   /**
    * Becomes true only when the wait countdown reaches zero, and is cleared whenever a reload
    * returns a status other than 32; while it is true, a status-32 reply with no wait time
    * schedules another reload after one second.
    */
   private boolean wait = false;
   private TextView guarantee_textview;
   private TextView shield_text;
   private TextView field_certification_text;
   /**
    * Request flag for /user/getinfo, used only for the platinum-member check before bidding.
    */
   private final int HTTP_MY_INFO = 31;

   /**
    * Runs on the main thread, so the Timer thread hands each tick here as message 0 instead of
    * touching views itself; message 1 is the delayed reload.
    */
   private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// waitTime drops by one per tick below, so zero means the countdown started in
				// waitDeal has finished: the wait row is hidden, wait is set so the reply to the
				// reload can keep polling, and the timer is stopped.
				if(waitTime == 0){
					wait_layout.setVisibility(View.GONE);
					line.setVisibility(View.GONE);
					wait = true;
					initData();
					if(timer != null){
						timer.cancel();
						timer = null;
					}
				}else{
					// Example: waitTime 3725 gives 3725/3600 = 1 and 3725%3600/60 = 2, shown as
					// 1小时2分; waitTime 125 gives 2分5秒. Seconds are dropped while an hour or more
					// remains.
					if(waitTime/3600 >0)
						wait_time.setText("待释放时间："+waitTime/3600+"小时"+waitTime%3600/60 +"分");
					else 
						wait_time.setText("待释放时间："+waitTime/60+"分"+waitTime%60 +"秒");
					waitTime --;
				}
				break;
			case 1:
				initData();
				break;
			default:
				break;
				
			}
			
		}
   };
   /**
    * Seconds left on the wait countdown; waitDeal seeds it from the loan's waittime, and only the
    * handler changes it afterwards.
    */
   private int waitTime;
    /**
     * Registered in onStart and unregistered in onDestroy; refresh_details repeats the detail
     * request with the current lid, and destory_loan_details closes this screen.
     */
    private BroadcastReceiver refreshReiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals("refresh_details")){
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("lid", lid);
				httpClient.doPost(0, "/loan/detail", params);
			}else if(action.equals("destory_loan_details")){
				finish();
			}
		}
	};
 	/**
 	 * Loan id read from the intent in initData; it is sent with every detail and bid-info request
 	 * and appended to the web page paths.
 	 */
 	private String lid;   
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_detail_info);
		// Captured first because initView and progressAnimationPlay both derive the progress bar's
		// maximum from this width.
		screenWidth = getScreenWidth();
		// Registers this screen for changeTime callbacks; onDestroy sets the listener back to
		// null.
		LorsatorApplication.getInstance().setOnTimeChangeListener(this);
		initData();
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		registerReceiver();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("toubiao1");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("toubiao1");
		MobclickAgent.onPause(this);
	}
	
	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("refresh_details");
		intentFilter.addAction("destory_loan_details");
		registerReceiver(refreshReiver, intentFilter);
	}
	
	private int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * Re-reads lid from the intent and builds a new CustomHttpClient on every call, then posts
	 * with flag 0 so the reply lands in the first case of onSuccess. It runs at creation, from the
	 * refresh icon, when the wait countdown ends and on the delayed handler message.
	 */
	private void initData() {
		//前面页面传来的对象
		lid = getIntent().getStringExtra("lid");
		httpClient = new CustomHttpClient(this, this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("lid", lid);
		httpClient.doPost(0, "/loan/detail", params);
	}

	@Override
	public void onSuccess(int flag, JSONObject data) {
		Intent intent;
		switch (flag) {
		case 0:
			Log.e("exp", data.toString());
			JSONObject dataModel = data.optJSONObject("data");
			loanDetailModel = JSON.parseObject(dataModel.toString(),
					LoanDetailModel.class);
			titleTV.setText(loanDetailModel.getTitle());
			loan_expected_rate.setText(loanDetailModel.getApr());
            // Days "0" means the term is counted in months: days "30" shows 30天, while days "0"
            // with deadline "3" shows 3个月. The bid screen's deadline and the calculator use the
            // same rule.
            if(!loanDetailModel.getDays().equals("0")){
            	loan_limit_time.setText(loanDetailModel.getDays()+"天");
            }else{
                loan_limit_time.setText(loanDetailModel.getDeadline()+"个月");
            }
			loan_sum.setText(Utility.formatMoney2(loanDetailModel.getAmount()));
			// Progress arrives as a percentage string, so "45.5" becomes the fraction 0.455 for
			// the animation, while the text below still shows 45.5%.
			float targetProgress = Float.parseFloat(loanDetailModel.getProgress())/100;
			progressAnimationPlay(targetProgress);
            String str= StringUtil.formatNum(loanDetailModel.getTender_min());
			loan_limit_money.setText(str);
			soldOutScaleText.setText(loanDetailModel.getProgress()+"%");
			
			begin_daystr_tv.setText(loanDetailModel.getBegin_datestr());
			end_daystr_tv.setText(loanDetailModel.getEnd_datestr());
			repay_method_name_tv
					.setText(loanDetailModel.getRepay_method_name());
			repay_daystr_tv.setText(loanDetailModel.getRepay_tip());
            //设置优惠标题
			if (Utility.isEmpty(loanDetailModel.getEvent_tip())) {
				activity_layout.setVisibility(View.GONE);
            } else {
				activity_layout.setVisibility(View.VISIBLE);
				novice_textview.setText(loanDetailModel.getEvent_tip());
            }
            
            desc_textview.setText(loanDetailModel.getDescription());
            num_textview.setText(loanDetailModel.getTender_count());
            insurance_textview.setText(loanDetailModel.getSafedesc());
            // Compared with the exact string "0.00"; a reward_apr of "1.50" shows 加息1.50%.
            if(!loanDetailModel.getReward_apr().equals("0.00")){
            	extraRewardText.setVisibility(View.VISIBLE);
            	extraRewardText.setText("加息"+loanDetailModel.getReward_apr() + "%");
            }else{
            	extraRewardText.setVisibility(View.GONE);
            }

            // Either a guarantee text or a quality text hides guarantee_textview; the type-5
            // branch further down can show it again, so these checks must run before the badge
            // chain.
            if(Utility.isEmpty(loanDetailModel.getGuarantee_text())){
            	shield_text.setVisibility(View.GONE);
            }else{
            	guarantee_textview.setVisibility(View.GONE);
            	shield_text.setText(loanDetailModel.getGuarantee_text());
            }   
            if(Utility.isEmpty(loanDetailModel.getQuality_text())){
            	field_certification_text.setVisibility(View.GONE);
            }else{
            	guarantee_textview.setVisibility(View.GONE);
            	field_certification_text.setText(loanDetailModel.getQuality_text());
            }  
            if("".equalsIgnoreCase(loanDetailModel.getTip_text())){
            	send_text.setVisibility(View.GONE);
            }else{
            	send_text.setText(loanDetailModel.getTip_text());
            	send_text.setVisibility(View.VISIBLE);
            }
            
            // Must run after loanDetailModel is assigned, because the status logic reads the field
            // rather than its argument.
            notifyBuyBtnStatus2(loanDetailModel);

            //is_vip==8：表明该标为白金会员专享标
            if ("8".equals(loanDetailModel.getIs_vip())){
            	// The badge chain is checked in order, so a platinum loan gets the platinum badge
            	// even when it is also a newbie or mobile-only loan; only the platinum and newbie
            	// branches show the activity-link row, titled with the first link.
            	mark_imageview.setVisibility(View.VISIBLE);
            	mark_imageview.setBackgroundResource(R.drawable.loan_detail_platinum);
            	if(loanDetailModel.getActivity_links() != null && loanDetailModel.getActivity_links().size() > 0){
            		new_layout.setVisibility(View.VISIBLE);
            		new_layout.setOnClickListener(this);
            		new_text.setText(loanDetailModel.getActivity_links().get(0).getTitle());
            	}
            }else if (!"0".equals(loanDetailModel.getIs_newbie())) {
				mark_imageview.setVisibility(View.VISIBLE);
				mark_imageview.setBackgroundResource(R.drawable.loan_detail_novice);
            	if(loanDetailModel.getActivity_links() != null && loanDetailModel.getActivity_links().size() > 0){
            		new_layout.setVisibility(View.VISIBLE);
            		new_layout.setOnClickListener(this);
            		new_text.setText(loanDetailModel.getActivity_links().get(0).getTitle());
            	}
            }else if(!"0".equals(loanDetailModel.getOnly_mobile())){
				mark_imageview.setVisibility(View.VISIBLE);
				mark_imageview.setBackgroundResource(R.drawable.loan_detail_mobile);
            }else if("5".equalsIgnoreCase(loanDetailModel.getType())){
				mark_imageview.setVisibility(View.VISIBLE);
				mark_imageview.setBackgroundResource(R.drawable.loan_detail_exp);
				// Type 5 replaces the guarantee, shield and certification rows with exp_text
				// alone, overriding the visibility set above.
				guarantee_textview.setVisibility(View.VISIBLE);
				guarantee_textview.setText(loanDetailModel.getExp_text());
				fengxian_textview.setVisibility(View.GONE);
				shield_text.setVisibility(View.GONE);
				field_certification_text.setVisibility(View.GONE);
            }else{
				// A loan that matches none of the badge cases shows no badge and no guarantee row;
				// INVISIBLE keeps the badge's space in the layout.
				guarantee_textview.setVisibility(View.GONE);
				mark_imageview.setVisibility(View.INVISIBLE);
            }
            
          //剩余可投
            if (Utility.isEmpty(loanDetailModel.getNeed_amount())||loanDetailModel.getNeed_amount().equals("0")) {
				// An empty or "0" amount still shows the row, as 0 元; any other amount is
				// formatted with formatMoney2 and followed by 元.
				loan_leftsum_layout.setVisibility(View.VISIBLE);
				loan_remained_sum.setText("0 元");
            } else {
				loan_leftsum_layout.setVisibility(View.VISIBLE);
				loan_remained_sum.setText(Utility.formatMoney2(loanDetailModel
						.getNeed_amount()) + " 元");
            }
    		//服务器时间未获取时先请求
    		if(LorsatorApplication.getInstance().getServerTime() == 0){
    			// Server time is fetched only when the application has none yet; changeTime needs
    			// it to count down to tender_begin.
    			LorsatorApplication.getInstance().getServerTimeHttp();
    		}
			break;
		case HTTP_BID_INFO:
			Log.e("exp", data.toString());
			bidInfoModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), BidInfoModel.class);
			// A bid-info reply is acted on only once a detail has loaded, since every extra for
			// BidAct comes from loanDetailModel.
			if(loanDetailModel != null){
				intent = new Intent(this, BidAct.class);
				Bundle bundle    = new Bundle();                  
				bundle.putString("type",loanDetailModel.getType());
                bundle.putString("apr",loanDetailModel.getApr());
				bundle.putString("lid", loanDetailModel.getLid());
				bundle.putString("tender_min",loanDetailModel.getTender_min());
				bundle.putString("my_tender_max", loanDetailModel.getMy_tender_max());
				bundle.putString("no_captcha",loanDetailModel.getNo_captcha()); //是否需要输入验证码
				bundle.putString("title", loanDetailModel.getTitle());
				bundle.putSerializable("bidInfo", bidInfoModel);
				bundle.putSerializable("reward_apr", loanDetailModel.getReward_apr());
				bundle.putSerializable("days", loanDetailModel.getDays());
				// Uses the same days-or-months rule as the term label; the raw deadline and
				// repay_method are also passed unformatted.
				if(!loanDetailModel.getDays().equals("0")){
					bundle.putString("deadline", loanDetailModel.getDays()+"天");
				}else{
					bundle.putString("deadline", loanDetailModel.getDeadline()+"个月");
				}
				bundle.putSerializable("bid_deadline", loanDetailModel.getDeadline());
                bundle.putSerializable("repay_method", loanDetailModel.getRepay_method());
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case HTTP_MY_INFO:
				AccountInfoModel accountInfoModel = JSON.parseObject(data.optJSONObject(
						"data").toString(), AccountInfoModel.class);
	    		// An account vip of "8" lets the chain continue to /loan/bidinfo; any other value
	    		// shows a toast and opens the platinum membership event page, built from base_url.
	    		if("8".equalsIgnoreCase(accountInfoModel.getVip())){
	    			getBidInfo();
	    		}else{
	    			AndroidUtils.Toast(this, "抱歉，此标为白金会员专享！");
		    		Intent intent13 = new Intent(LoanDetailAct.this, WebViewActivity.class);
		    		intent13.putExtra("WEBVIEW_URL", AndroidUtils.getStringByKey(LoanDetailAct.this, "base_url") + "/events/mobile/vip8/");
					startActivity(intent13);	    			
	    		}

	    		break;
		default:
			break;
		}
	}

	/**
	 * Sets the bid button from the loan's status code, and the first matching branch wins. Status
	 * 32 with is_flow "1" is tested before plain 32, so only that combination can start the wait
	 * countdown; plain 32 shows 已满额. Statuses not listed leave the button's text and enabled state
	 * as they were.
	 */
	private void notifyBuyBtnStatus2(LoanDetailModel detailModel) {
		String status = loanDetailModel.getStatus();
		String is_flow = loanDetailModel.getIs_flow();
		// The wait row starts hidden on each reload, and only waitDeal shows it again.
		wait_layout.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
		if(!"32".equals(status))
			wait = false;
		// 根据款项状态判断
		if ("35".equals(status) || "36".equals(status) || "7".equals(status)) {
			bidBtn.setText("待发布");
			bidBtn.setEnabled(false);
			// 待发布不需要开启定时器
		} else if (status.equals("21")) {
			bidBtn.setText("立即抢购");
			bidBtn.setEnabled(true);
		} else if ("55".equals(status)) {
			bidBtn.setText("已流标");
			bidBtn.setEnabled(false);
		} else if ("32".equals(status) && "1".equals(is_flow)){
			bidBtn.setText("暂时满额");
			bidBtn.setEnabled(false);
			// A positive waittime starts the countdown. Once the countdown has run out (wait is
			// true) and the server still reports no wait time, the page reloads after one second,
			// and this repeats until the status changes.
			if(loanDetailModel.getWaittime() > 0){
				waitDeal();
			}else if(loanDetailModel.getWaittime() <=0 && wait){
				handler.sendEmptyMessageDelayed(1,1000);//延时刷新页面
			}
		} else if ("41".equals(status)) {
			bidBtn.setText("还款中");
			bidBtn.setEnabled(false);
		} else if ("51".equals(status) || "52".equals(status)
				|| "53".equals(status) || "54".equals(status)) {
			bidBtn.setText("已还款");
			bidBtn.setEnabled(false);
		} else if("32".equals(status)){
			bidBtn.setText("已满额");
			bidBtn.setEnabled(false);
		}
	}

	/**
	 * Takes the status directly and treats every status 32 as the temporarily-full case, whatever
	 * is_flow is; it has no separate 已满额 branch.
	 */
	private void notifyBuyBtnStatus(String status) {
		wait_layout.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
		if(!"32".equals(status))
			wait = false;
		// 根据款项状态判断
		if ("35".equals(status) || "36".equals(status) || "7".equals(status)) {
			bidBtn.setText("待发布");
			bidBtn.setEnabled(false);
			// 待发布不需要开启定时器
		} else if (status.equals("21")) {
			bidBtn.setText("立即抢购");
			bidBtn.setEnabled(true);
		} else if ("55".equals(status)) {
			bidBtn.setText("已流标");
			bidBtn.setEnabled(false);
		} else if ("32".equals(status)){
			bidBtn.setText("暂时满额");
			bidBtn.setEnabled(false);
			if(loanDetailModel.getWaittime() > 0){
				waitDeal();
			}else if(loanDetailModel.getWaittime() <=0 && wait){
				handler.sendEmptyMessageDelayed(1,1000);//延时刷新页面
			}
		} else if ("41".equals(status)) {
			bidBtn.setText("还款中");
			bidBtn.setEnabled(false);
		} else if ("51".equals(status) || "52".equals(status)
				|| "53".equals(status) || "54".equals(status)) {
			bidBtn.setText("已还款");
			bidBtn.setEnabled(false);
		}
	}

	/**
	 * Shows the pending amount and restarts the countdown from the loan's waittime; cancelling any
	 * earlier timer first keeps a single task ticking. The first tick comes after one second and
	 * then every second, each posting message 0.
	 */
	private void waitDeal() {
		wait_layout.setVisibility(View.VISIBLE);
		line.setVisibility(View.VISIBLE);
		wait_money.setText("待支付金额："+loanDetailModel.getWaitpay()+"元");
		waitTime = loanDetailModel.getWaittime();
		if(timer != null){
			timer.cancel();
		}
		timer = new Timer();
		timer.scheduleAtFixedRate(new WaitTimerTask(), 1000, 1000);
	}

	/**
	 * Runs on the Timer's background thread, so it only posts to the handler.
	 */
	private class WaitTimerTask extends TimerTask {
		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onFail(int flag, JSONObject data) {
		// Shows the server's errmsg field for any failed request, whatever the flag.
		AndroidUtils.Toast(this, data.optString("errmsg"));
		
	}

	@Override
	public void onNetError(int flag, String error) {
		AndroidUtils.Toast(this, error);
	}
	
	private void initView() {
		titleTV = (TextView) findViewById(R.id.nav_main_title);
		titleTV.setText("项目详情");
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout); // 左侧自定义容器
		leftBtn.setClickable(true);
		ImageView backImg = (ImageView) findViewById(R.id.nav_left_img); // 图标
		backImg.setVisibility(View.VISIBLE);
		// 给左侧按钮设置点击事件
		leftBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		RelativeLayout rightBtn = (RelativeLayout) findViewById(R.id.nav_right_layout); // 右侧自定义容器
		rightBtn.setClickable(true);
		ImageView rightImg = (ImageView) findViewById(R.id.nav_right_img); // 图标
		rightImg.setVisibility(View.VISIBLE);
		rightImg.setImageResource(R.drawable.loandetail_right_icon);
		// 给右侧按钮设置点击事件
		rightBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The right-hand nav icon reloads the detail through the same path as the first
				// load.
				initData();
			}
		});
		begin_daystr_tv = (TextView) findViewById(R.id.begin_daystr_tv);
		end_daystr_tv = (TextView) findViewById(R.id.end_daystr_tv);
		repay_method_name_tv = (TextView) findViewById(R.id.repay_method_name_tv);
		repay_daystr_tv = (TextView) findViewById(R.id.repay_daystr_tv);
		loan_remained_sum = (TextView) findViewById(R.id.loan_remained_sum);
		loan_expected_rate = (TextView) findViewById(R.id.loan_expected_rate);
		loan_sum = (TextView) findViewById(R.id.loan_sum);
		loan_limit_time = (TextView) findViewById(R.id.loan_limit_time);
		loan_limit_money = (TextView) findViewById(R.id.loan_limit_money);
		sale_over_tv = (TextView) findViewById(R.id.sale_over_tv);
		calculatorImg = (ImageView) findViewById(R.id.loan_detail_calculator);
		loan_leftsum_layout = (LinearLayout) findViewById(R.id.loan_leftsum_layout);
		unPublishLayout = (LinearLayout) findViewById(R.id.loan_detail_unpublish_layout);
		soldOutScaleText = (TextView) findViewById(R.id.loan_details_sold_out_scale);
		extraRewardText = (TextView) findViewById(R.id.loan_detail_increase_interest);
		progressBar = (ProgressBar) findViewById(R.id.loan_detail_progress);
		//设置进度条最大值
		progressBar.setMax(screenWidth-Utility.dip2px(this,30)*2);
		bidBtn = (Button)findViewById(R.id.loan_detail_bid_btn);
		bidBtn.setOnClickListener(this);
		calculatorImg.setOnClickListener(this);
		activity_layout = (LinearLayout) findViewById(R.id.loan_detail_activity_layout);
		activity_layout.setOnClickListener(this);
		novice_textview = (TextView) findViewById(R.id.extra_red_bag_tv_new);
		num_relayout = (RelativeLayout) findViewById(R.id.loan_detail_bid_number);
		num_relayout.setOnClickListener(this);
		num_textview = (TextView) findViewById(R.id.loan_detail_bidnum);
		desc_relayout = (RelativeLayout) findViewById(R.id.loan_detail_project_desc);
		desc_relayout.setOnClickListener(this);
		desc_textview = (TextView) findViewById(R.id.loan_detail_project_desc_textview);
		insurance_relayout = (RelativeLayout) findViewById(R.id.loan_detail_insurance);
		insurance_relayout.setOnClickListener(this);
		insurance_textview = (TextView) findViewById(R.id.loan_detail_insurance_textview);
		mark_imageview = (ImageView) findViewById(R.id.loan_detail_novice_imageview);
		send_text = (TextView) findViewById(R.id.loan_detail_send);
		new_layout = (LinearLayout) findViewById(R.id.loan_detail_bid_activity);
		new_text = (TextView) findViewById(R.id.loan_detail_bid_activity_text);
		wait_layout = (LinearLayout) findViewById(R.id.wait_layout);
		wait_money = (TextView) findViewById(R.id.wait_money_text);
		wait_time = (TextView) findViewById(R.id.wait_time_text);
		line = findViewById(R.id.wait_line);
		fengxian_textview = (TextView) findViewById(R.id.detail_fengxian_text);
		guarantee_textview = (TextView) findViewById(R.id.detail_guarantee_text);
		shield_text = (TextView) findViewById(R.id.detail_shield_text);
		field_certification_text = (TextView) findViewById(R.id.detail_field_certification_text);
	}
	
	/**
	 * Animates the bar over one second up to rate times the bar maximum. Example: on a 1080px
	 * screen where 30dp is 90px, the maximum is 900, so rate 0.455 targets 409.5, and each update
	 * truncates the value, ending at 409.
	 */
	private void progressAnimationPlay(float rate) {
		//进度条最大值
		float maxProgress = screenWidth-Utility.dip2px(this,30)*2;
		//目标进度
		float pro =  maxProgress*rate;
		ValueAnimator animator = ValueAnimator.ofFloat(pro);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float progress = (Float) animation.getAnimatedValue();
				int p= (int) progress;	
				progressBar.setProgress(p);
			}
		});
		animator.setDuration(1000).start();
	}
	
	/*
	 * 跳转项目详情
	 */
	public void gotoProInfo(View view){
		// Opens the loan's web page only once lid is known; the address is base_url, then
		// /mobile/pages/loan/, then the id.
		if(!Utility.isEmpty(lid)){
    		Intent intent = new Intent(LoanDetailAct.this, WebViewActivity.class);
    		intent.putExtra("WEBVIEW_URL", AndroidUtils.getStringByKey(this, "base_url") + "/mobile/pages/loan/"+lid);
			startActivity(intent);
		}
	}
	
	/*
	 * 跳转风控信息
	 */
	public void gotoRiskInfo(View view){
		if(!Utility.isEmpty(lid)){
    		Intent intent = new Intent(LoanDetailAct.this, WebViewActivity.class);
    		intent.putExtra("WEBVIEW_URL", AndroidUtils.getStringByKey(this, "base_url") + "/mobile/pages/loansafe/"+lid);
			startActivity(intent);
		}
	}
		
	
	/*
	 * 跳转投标记录
	 */
	public void gotoLoanRecord(View view){
		Intent intent = new Intent(LoanDetailAct.this, TenderRecordAct.class);
		// Opens the record screen only after the details have loaded, since the id comes from the
		// model rather than from lid.
		if(loanDetailModel != null){
			intent.putExtra("lid", loanDetailModel.getLid());
			startActivity(intent);
		}
	}
	
	/**
	 * 投标时账户金额
	 */
	private void getBidInfo(){
		// The reply arrives in onSuccess under HTTP_BID_INFO and opens BidAct.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("lid", lid);
		httpClient.doPost(HTTP_BID_INFO, "/loan/bidinfo", params);
	}
	//用户信息
	private void getUserInfo() {
		// Sends no parameters; the reply is checked under HTTP_MY_INFO.
		httpClient.doPost(HTTP_MY_INFO, "/user/getinfo",null);
	}


	@Override
	public void onClick(View view) {
		Intent intent;
		switch(view.getId()){
		 case R.id.loan_detail_calculator:
			   if(loanDetailModel != null){
				   showIncomeDialogNew();
			   }
			   break;
		 case R.id.loan_detail_bid_btn:
             // The saved loginState flag decides between bidding and the registration screen,
             // which is opened with flag set to bid. Platinum loans (is_vip 8) first check the
             // user's own vip level through getUserInfo; all other loans go straight to
             // getBidInfo.
             if(AndroidUtils.getBooleanByKey(this, "loginState")){
            	 if(loanDetailModel == null){
            		 break;
            	 }
            	 if ("8".equals(loanDetailModel.getIs_vip())) {
            		 getUserInfo();
				} else {
					getBidInfo();
				}
             }else{
            	 Intent intent03 = new Intent(this, RegistAct.class);
            	 intent03.putExtra("flag", "bid");
            	 startActivity(intent03);
             }
             break;
		case R.id.loan_detail_activity_layout:
			goForwardReward();
            break;
		case R.id.loan_detail_bid_activity:
			intent = new Intent(this, WebViewActivity.class);
			// This row gets its click listener only in onSuccess, and only when activity_links has
			// at least one entry, so a first link exists here.
			intent.putExtra("WEBVIEW_URL",loanDetailModel.getActivity_links().get(0).getLink());
			startActivity(intent);
			break;
		case R.id.loan_detail_bid_number:
			gotoLoanRecord(view);
			break;
		case R.id.loan_detail_project_desc:
			gotoProInfo(view);
			break;
		case R.id.loan_detail_insurance:
			gotoRiskInfo(view);
			break;
			default:
				 break;
		 }
	}
	
	private void goForwardReward(){
		// Does nothing until the details are loaded and a reward_url exists; the address is
		// base_url followed by the relative reward_url.
		if (loanDetailModel == null || Utility.isEmpty(loanDetailModel.getReward_url())) {
			return;
		}
		Intent intent = new Intent(LoanDetailAct.this, WebViewActivity.class);
		Logs.v("mickey", "url=" + AndroidUtils.getStringByKey(this, "base_url") + loanDetailModel.getReward_url());
		intent.putExtra("WEBVIEW_URL", AndroidUtils.getStringByKey(this, "base_url") + loanDetailModel.getReward_url());
		startActivity(intent);
	}

	/**
	 * Builds the income calculator dialog at 90% of the screen width. The total starts as the
	 * income on 10000, and every edit recomputes it through CheckApr; empty or unparsable input
	 * falls back to 10000.
	 */
	private void showIncomeDialogNew() {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.calculator_income_new_layout, null);
		Dialog dialog = new Dialog(this, R.style.PswDialog);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setContentView(contentView);
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
		lp.width = (int) (d.getWidth() * 0.9); // 宽度为屏幕的0.9
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialog.setCancelable(true);
		dialog.show();
		final EditText tenderMoney = (EditText) contentView
				.findViewById(R.id.calculator_income_tender_money_new);
		TextView apr = (TextView) contentView.findViewById(R.id.aannual_income);
		TextView deadline = (TextView) contentView
				.findViewById(R.id.time_limit);
		final TextView totalIncome = (TextView) contentView
				.findViewById(R.id.calculator_income_total_new);
		BigDecimal bidAmount = new BigDecimal(loanDetailModel.getBid_interest());
		totalIncome.setText(CheckApr(10000)+"元");
		ImageView iamge = (ImageView) contentView
				.findViewById(R.id.income_input_del);
		iamge.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tenderMoney.setText("");
				totalIncome.setText(CheckApr(10000)+"元");
			}
		});
		// The shown rate includes the reward: apr "12.00" plus reward_apr "1.50" displays 13.50%.
		apr.setText(String.format("%.2f", Float.parseFloat(loanDetailModel.getApr())
				+ Float.parseFloat(loanDetailModel.getReward_apr())) + "%");
        if(!loanDetailModel.getDays().equals("0")){
        	deadline.setText(loanDetailModel.getDays() + "天");
        }else{
        	deadline.setText(loanDetailModel.getDeadline() + "个月");
        }
		
		tenderMoney.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
                if(!Utility.isEmpty(tenderMoney.getText().toString())){
                try{
				totalIncome.setText(CheckApr(Double
						.parseDouble(tenderMoney.getText().toString())) + "元");
                }catch(NumberFormatException e){
            	totalIncome.setText(CheckApr(10000) + "元");
                }
                }else{
            	totalIncome.setText(CheckApr(10000) + "元");
                }
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}
	/**
	 * Returns the expected interest on money to two decimals. The annual rate, apr plus reward_apr
	 * in percent, becomes a daily rate over a 360-day year when days is positive, and otherwise a
	 * monthly rate over deadline months. Example: 12.00 and 0.00 over 30 days with method e gives
	 * 0.12/360*30 = 0.01, so 10000 returns 100.00.
	 */
	private String CheckApr(double money){
		   double apr=(Double.parseDouble(loanDetailModel.getApr())+Double.parseDouble(loanDetailModel.getReward_apr()))/100;
		   double tenderMoney=money;
		   int n;
		   if(Integer.parseInt(loanDetailModel.getDays())>0){
			   apr=apr/360;
			   n = Integer.parseInt(loanDetailModel.getDays());
		   }else{
			   apr=apr/12;
			   n = Integer.parseInt(loanDetailModel.getDeadline());
		   }
		   // Method m uses the total-interest factor of equal monthly instalments: at 1% a month
		   // for 12 months, m is about 1.1268 and the factor about 0.0662, so 10000 yields roughly
		   // 662. Methods e, i and d charge simple interest over n periods. Any other method uses
		   // (n+1)/2 periods, so 1% over 12 months gives 0.065 and 650.00.
		   if("m".equalsIgnoreCase(loanDetailModel.getRepay_method())){
				   double m = Math.pow(1+apr,n);
				   apr=(apr*m*n-m+1)/(m-1);
		   }else if("e".equalsIgnoreCase(loanDetailModel.getRepay_method()) ||  "i".equalsIgnoreCase(loanDetailModel.getRepay_method()) || "d".equalsIgnoreCase(loanDetailModel.getRepay_method())){
				   apr=apr*n;					   
		   }else{
			   apr=apr*(n+1)/2;
		   }
		   
		   return String.format("%.2f",tenderMoney*apr);
	   }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the handler's messages and cancelling the timer stops pending ticks and delayed
		// reloads from touching views after destruction; the receiver registered in onStart is
		// released here.
		unregisterReceiver(refreshReiver);
		LorsatorApplication.getInstance().setOnTimeChangeListener(null);
		handler.removeCallbacksAndMessages(null);
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}
	@Override
	public void changeTime(int serverTime) {
		if(loanDetailModel != null){
			String status = loanDetailModel.getStatus();
			if ("35".equals(status) || "36".equals(status) || "7".equals(status)) {
				int remainTime = loanDetailModel.getTender_begin() - serverTime;
				if(remainTime <=0){
					Log.i("remainTime", remainTime+"~~~true");
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("lid", lid);
					httpClient.doPost(0, "/loan/detail", params);
				}else{
					Log.i("remainTime", remainTime+"~~~false");
					bidBtn.setText(Utility.formatBidRemainTime2(serverTime, loanDetailModel.getTender_begin()));
				}
			}
		}
	}
}
