/*
 * Shows a live finance dashboard that is refreshed every time the screen resumes: the headline
 * figure is cleared, a GET for "/caiwu/info" is sent if there is a connection and a stored base
 * URL, and the success callback parses the "data" object into a FinanceModel and writes each
 * figure into a text view. Most of those text views live inside three inflated header and body
 * layouts that are handed to StretchPanel instances, so initView must run in onCreate before
 * onResume starts the request. Tapping a panel header opens or closes that panel, and the panel's
 * finish listener shows or hides a triangle and swaps and animates an arrow. Back needs two
 * presses within two seconds to broadcast "finish", and the top-right text opens
 * RecycleListActivity.
 */
package com.lorsator.ui.activity.financing;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.FinanceModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.licai.ui.view.dynamicNum.MagicTextView;
import com.lorsator.licai.ui.view.stretch.StretchPanel;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * 
 * 实时财务
 *
 */
public class FinanceActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView backBtn;
	private TextView rightBtn,titleText;
	private ImageView triangleView1,triangleView2,triangleView3;
	private CustomHttpClient httpClient;
	/**
	 * Request flag passed to doGet and matched in the success and failure callbacks, so only this
	 * request's responses reach dealData or the error toast.
	 */
	private static final int FINANCE_HTTP=21;
	private MagicTextView totalIncomeText;
	private TextView totalDealText,todayAmountText,yesterdayAmountText,thismonthAmountText,
			advancePayment,unrecoveredMoney,recoveredMoney,prevmonthAmountText,charitableFunds,
			badRateText,badDebtAmountText,overdueAmountText,overdueRateText,overdueAndunAmountText;
	private FinanceModel financeModel;
	/**
	 * Groups thousands and keeps exactly two decimals, so 1234567.5 is shown as "1,234,567.50" and
	 * 0 as "0.00".
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.00"); 
	/**
	 * Time in milliseconds of the last Back press that showed the exit toast; starting at 0 makes
	 * the first press always show the toast.
	 */
	private long oldTime=0l;
	private StretchPanel dealPanel,recoverPanel,badRatePanel;
	private View dealTopView,dealStrechView,recorverTopView,recorverBottomView;
	private View badRateTopView,badRateStrechView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_finance);
		initView();	
		// The client is created after initView; the first request is only sent from onResume,
		// which runs after onCreate, so the client exists by then.
		httpClient=new CustomHttpClient(this, this);
	}

	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		switch(flag){
		case FINANCE_HTTP:
			Logs.v("robin", "jsonObject="+jsonObject.toString());
			dealData(jsonObject);
			break;
			default:break;
		}
	}

	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		switch(flag){
		case FINANCE_HTTP:
			// Shows the server's "errmsg" text; optString yields an empty string when the key is
			// absent.
			AndroidUtils.Toast(FinanceActivity.this, jsonObject.optString("errmsg"));
			break;
			default:break;
		}
	}
	
	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		// Unlike the two callbacks above, this toast is shown for every flag, not only
		// FINANCE_HTTP.
		AndroidUtils.Toast(this, errorMsg);
	}

	/**
	 * 描述：从http返回的json里解析出数据
	 * 
	 */
	private void dealData(JSONObject jsonObject){
		financeModel=new FinanceModel().getFinanceModel
				(jsonObject.optJSONObject("data"));
		// The headline figure is passed as a number through setValue rather than as text, and
		// doScroll on it is called only after every other view has been filled.
		totalIncomeText.setValue(Double.valueOf(financeModel.getInvest_interest()));
		totalDealText.setText(fnum.format(Double.valueOf(financeModel.getThisyear_amount())));
		advancePayment.setText(fnum.format(Double.valueOf(financeModel.getAdvance_amount())));
		todayAmountText.setText(fnum.format(Double.valueOf(financeModel.getToday_amount())));
		yesterdayAmountText.setText(fnum.format(Double.valueOf(financeModel.getYesterday_amount())));
		thismonthAmountText.setText(fnum.format(Double.valueOf(financeModel.getThismonth_amount())));
		prevmonthAmountText.setText(fnum.format(Double.valueOf(financeModel.getPrevmonth_amount())));
		unrecoveredMoney.setText(fnum.format(Double.valueOf(financeModel.getAdvance_wait())));
		recoveredMoney.setText(fnum.format(Double.valueOf(financeModel.getAdvance_return())));
		// The two rates are shown as returned with "%" appended, without fnum grouping or
		// rounding.
		badRateText.setText(financeModel.getBaddebt_rate()+"%");
		overdueRateText.setText(financeModel.getOverdue_rate()+"%");
		charitableFunds.setText(fnum.format(Double.valueOf(financeModel.getFunds_amount())));
		badDebtAmountText.setText(fnum.format(Double.valueOf(financeModel.getBaddebt_money())));
		overdueAmountText.setText(fnum.format(Double.valueOf(financeModel.getOverdue_money())));
		overdueAndunAmountText.setText(fnum.format(Double.valueOf(financeModel.getOverdue_unrepay())));
		totalIncomeText.doScroll();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//友盟数据统计
		MobclickAgent.onPageStart("实时财务");
		// Only the headline figure is blanked before the new request; the other views keep the
		// previous values until dealData replaces them.
		clearText();
		initDataRequest();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//友盟数据统计
		MobclickAgent.onPageEnd("实时财务");
	}
	
	private void clearText(){
		totalIncomeText.setText("");
	}
	
	private void initDataRequest(){
		// With no connection a toast is shown; with a connection but an empty base_url nothing is
		// sent and nothing is shown.
		if(Utility.checkConnection(this)){
			String baseUrl=AndroidUtils.getStringByKey(this, "base_url");
			if(!Utility.isEmpty(baseUrl)){
				// The stored base_url is only checked for emptiness here; the relative path is
				// passed to doGet as is.
				httpClient.doGet("/caiwu/info", null, FINANCE_HTTP, false);
			}
		}else{
			AndroidUtils.Toast(this, "请检查网络！");
		}
	}
	
	private void initView(){
		
		dealPanel=(StretchPanel)findViewById(R.id.finance_deal_stretchpanel);
		recoverPanel=(StretchPanel)findViewById(R.id.recover_deal_stretchpanel);
		badRatePanel=(StretchPanel)findViewById(R.id.finance_bad_rate_stretchpanel);
		backBtn=(ImageView)findViewById(R.id.top_bar_light_back_btn);
		rightBtn=(TextView)findViewById(R.id.top_bar_right_text);
		titleText=(TextView)findViewById(R.id.top_bar_title_text);
		totalIncomeText=(MagicTextView)findViewById(R.id.finance_total_income);
		charitableFunds=(TextView)findViewById(R.id.finance_charitable_funds);
		// Both triangle fields are replaced in strechLayout by the views inside the inflated
		// headers, and those are the ones the stretch listeners show and hide.
		triangleView1=(ImageView)findViewById(R.id.finance_triangle1);
		triangleView2=(ImageView)findViewById(R.id.finance_triangle2);
		// The back arrow is hidden and the right-side text shown instead; its click goes to
		// onClick at the end of this class.
		backBtn.setVisibility(View.GONE);
		rightBtn.setVisibility(View.VISIBLE);
		titleText.setText(R.string.finance_title);
		rightBtn.setOnClickListener(this);
		
		strechLayout();
	}

	//折叠面板显示各布局
	private void strechLayout(){
		/*
		 * 收付款信息折叠板
		 */
		dealTopView=LayoutInflater.from(this).inflate(R.layout.deal_info_top_view, null);
		dealStrechView=LayoutInflater.from(this).inflate(R.layout.deal_indo_bottom_view, null);
		final ImageView dealArrowIv=(ImageView)dealTopView.findViewById(R.id.finance_deal_arrow);
		// The header's own triangle and arrow are the views toggled by this panel's stretch
		// listener below.
		triangleView1=(ImageView)dealTopView.findViewById(R.id.finance_triangle1);
		totalDealText=(TextView)dealTopView.findViewById(R.id.finance_total_deal);
		todayAmountText=(TextView)dealStrechView.findViewById(R.id.finance_today_amount_text);
		yesterdayAmountText=(TextView)dealStrechView.findViewById(R.id.finance_yesterday_amount_text);
		thismonthAmountText=(TextView)dealStrechView.findViewById(R.id.finance_thismonth_amount_text);
		prevmonthAmountText=(TextView)dealStrechView.findViewById(R.id.finance_prevmonth_amount_text);
		// The header is the part that stays visible and the body is what opens and closes; the
		// header's click listener chooses close or open from isStretchViewOpened.
		dealPanel.setContentView(dealTopView);
		dealPanel.setStretchView(dealStrechView);
		dealTopView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(dealPanel.isStretchViewOpened()){
					dealPanel.closeStretchView();
				}else{
					dealPanel.openStretchView();
				}
			}
		});
		
		dealPanel.setOnStretchListener(new StretchPanel.OnStretchListener() {
		
		@Override
		public void onStretchFinished(boolean isOpened) {
			// Both animations are loaded on every finish event, but only one is started: opened
			// shows the triangle and plays arrowrote on the down arrow, closed hides it and plays
			// the reverse on the up arrow.
			Animation animation1=AnimationUtils.loadAnimation(FinanceActivity.this, R.anim.arrowrote);
			Animation animation2=AnimationUtils.loadAnimation(FinanceActivity.this, R.anim.arrow_reverse_rote);
			if(isOpened){
				triangleView1.setVisibility(View.VISIBLE);
				dealArrowIv.setBackgroundResource(R.drawable.arrow_down);
				dealArrowIv.startAnimation(animation1);
			}else{
				triangleView1.setVisibility(View.INVISIBLE);
				dealArrowIv.setBackgroundResource(R.drawable.arrow_up);
				dealArrowIv.startAnimation(animation2);
			}
		}
	});
		
		/*
		 * 预付款信息折叠板
		 */
		recorverTopView=LayoutInflater.from(this).inflate(R.layout.recover_top_view, null);
		recorverBottomView=LayoutInflater.from(this).inflate(R.layout.recover_bottom_view, null);
		final ImageView recoverArrowIv=(ImageView)recorverTopView.findViewById(R.id.finance_recover_arrow);
		triangleView2=(ImageView)recorverTopView.findViewById(R.id.finance_triangle2);
		recoverPanel.setContentView(recorverTopView);
		recoverPanel.setStretchView(recorverBottomView);
		advancePayment=(TextView)recorverTopView.findViewById(R.id.finance_payment_of_reserve);
		unrecoveredMoney=(TextView)recorverBottomView.findViewById(R.id.finance_unrecovered_money);
		recoveredMoney=(TextView)recorverBottomView.findViewById(R.id.finance_recovered_money);
		recorverTopView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(recoverPanel.isStretchViewOpened()){
					recoverPanel.closeStretchView();
				}else{
					recoverPanel.openStretchView();
				}
			}
		});
		recoverPanel.setOnStretchListener(new StretchPanel.OnStretchListener() {
			
			@Override
			public void onStretchFinished(boolean isOpened) {
				Animation animation1=AnimationUtils.loadAnimation(FinanceActivity.this, R.anim.arrowrote);
				Animation animation2=AnimationUtils.loadAnimation(FinanceActivity.this, R.anim.arrow_reverse_rote);
				if(isOpened){
					triangleView2.setVisibility(View.VISIBLE);
					recoverArrowIv.setBackgroundResource(R.drawable.arrow_down);
					recoverArrowIv.startAnimation(animation1);
				}else{
					triangleView2.setVisibility(View.INVISIBLE);
					recoverArrowIv.setBackgroundResource(R.drawable.arrow_up);
					recoverArrowIv.startAnimation(animation2);
				}
			}
		});
		
		/*
		 * 坏账逾期信息折叠板
		 */
		badRateTopView=LayoutInflater.from(this).inflate(R.layout.bad_rate_top_view_layout, null);
		badRateText=(TextView)badRateTopView.findViewById(R.id.finance_bad_rate);
		overdueRateText=(TextView)badRateTopView.findViewById(R.id.finance_overdue_rate);
		triangleView3=(ImageView)badRateTopView.findViewById(R.id.finance_triangle3);
		final ImageView badRateArrowIv=(ImageView)badRateTopView.findViewById(R.id.bad_rate_arrow);
		badRateStrechView=LayoutInflater.from(this).inflate(R.layout.bad_rate_bottom_layout, null);
		badDebtAmountText=(TextView)badRateStrechView.findViewById(R.id.finance_bad_detal_amount);
		overdueAmountText=(TextView)badRateStrechView.findViewById(R.id.finance_overdue_amount);
		overdueAndunAmountText=(TextView)badRateStrechView.findViewById(R.id.finance_overdue_unpay_amount);
		badRatePanel.setContentView(badRateTopView);
		badRatePanel.setStretchView(badRateStrechView);
		badRateTopView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(badRatePanel.isStretchViewOpened()){
					badRatePanel.closeStretchView();
				}else{
					badRatePanel.openStretchView();
				}
			}
		});
		badRatePanel.setOnStretchListener(new StretchPanel.OnStretchListener() {
			
			@Override
			public void onStretchFinished(boolean isOpened) {
				Animation animation1=AnimationUtils.loadAnimation(FinanceActivity.this, R.anim.arrowrote);
				Animation animation2=AnimationUtils.loadAnimation(FinanceActivity.this, R.anim.arrow_reverse_rote);
				if(isOpened){
					triangleView3.setVisibility(View.VISIBLE);
					badRateArrowIv.setBackgroundResource(R.drawable.arrow_down);
					badRateArrowIv.startAnimation(animation1);
				}else{
					triangleView3.setVisibility(View.INVISIBLE);
					badRateArrowIv.setBackgroundResource(R.drawable.arrow_up);
					badRateArrowIv.startAnimation(animation2);
				}
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// For example, a press at 10000 ms shows the toast and stores 10000; a press at 11500
			// differs by 1500, under 2000, so "finish" is broadcast; a press at 12500 instead
			// differs by 2500 and shows the toast again.
			long currentTime=System.currentTimeMillis();
			if (currentTime - oldTime < 2000) {
				Intent intent=new Intent("finish");
				// oldTime is not reset after broadcasting, so another press within two seconds of
				// the stored time broadcasts again.
				sendBroadcast(intent);
			} else {
				oldTime=currentTime;	
				Toast.makeText(FinanceActivity.this,
						R.string.app_exit, Toast.LENGTH_SHORT).show();
			}
			return true;
		}
		// Back is reported as handled, so its default handling never runs; other keys get the
		// default handling. Leaving the screen depends on the "finish" broadcast.
		return super.onKeyDown(keyCode, event);
	}

	public void onClick(View v) {
		// Only the top-right text is handled; clicks from any other view with this listener do
		// nothing.
		switch(v.getId()){
		case R.id.top_bar_right_text:
			Intent intent=new Intent(this,RecycleListActivity.class);
			startActivity(intent);
			// Applied right after startActivity so the new screen slides in from the right while
			// this one leaves to the left.
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		}
	}
}
