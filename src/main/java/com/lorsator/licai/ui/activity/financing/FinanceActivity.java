/*
 * Shows a live finance summary screen. Each time the screen resumes, it blanks the income figure
 * and, when a connection exists and a base URL is stored, sends a GET for "/caiwu/info" tagged
 * FINANCE_HTTP. The reply comes back through the inherited onSuccess, onFail and onNetError
 * callbacks; on success dealData turns the "data" object into a FinanceModel and writes formatted
 * figures into the views. Three StretchPanels each pair an inflated header with a detail view.
 * Tapping a header toggles its panel, and when the stretch finishes the panel's listener swaps and
 * animates the arrow and shows or hides a triangle. The right title button opens
 * RecycleListActivity.
 */
package com.lorsator.licai.ui.activity.financing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.model.FinanceModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.view.dynamicNum.MagicTextView;
import com.lorsator.licai.ui.view.stretch.StretchPanel;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class FinanceActivity extends BaseFragmentActivity implements View.OnClickListener
{
	private TextView rightBtn;
	
	private FinanceModel financeModel;

	private MagicTextView totalIncomeText;  //总收益
	private TextView totalDealText;  //总交易
	private TextView charitableFunds; //风险备用金
	private TextView advancePayment; //垫付返还款
	private TextView unrecoveredMoney; //待回收垫付款
	private TextView recoveredMoney; //已回收垫付款
	private TextView badRateText; //坏账率
	private TextView overdueRateText; //逾期率
	private CustomHttpClient httpClient;
	/**
	 * Request tag passed to doGet and matched in onSuccess and onFail, so that replies carrying
	 * any other flag fall to the default branch and are ignored.
	 */
	private static final int FINANCE_HTTP=21;
	
	private TextView todayAmountText;
	private TextView yesterdayAmountText;
	private TextView thismonthAmountText;
	private TextView prevmonthAmountText;
	private TextView badDebtAmountText;  //坏账金额
	private TextView overdueAmountText;  //逾期金额
	private TextView overdueAndunAmountText; //逾期和坏账未还金额
	/**
	 * Groups thousands and always shows two decimals: 1234567.5 becomes "1,234,567.50" and 0.5
	 * becomes "0.50", because the pattern has one required integer digit.
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.00");
	private ImageView triangleView1,triangleView2,triangleView3;
	
	private View dealTopView,dealStrechView;
	private View recorverTopView,recorverBottomView;
	private View badRateTopView,badRateStrechView;
	private StretchPanel dealPanel,recoverPanel,badRatePanel;
	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		setContentView(R.layout.activity_finance);
		initView();
		// Built after the views exist; initDataRequest in onResume is the first use, and onCreate
		// always runs before onResume.
		httpClient=new CustomHttpClient(this, this);
		
	}

	private void initView()
	{
		TextView titleTextView=(TextView) findViewById(R.id.nav_main_title);
		titleTextView.setText("实时财务");
		
		//return
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
		backImg.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		dealPanel=(StretchPanel) findViewById(R.id.finance_deal_stretchpanel);
		recoverPanel=(StretchPanel) findViewById(R.id.recover_deal_stretchpanel);
		badRatePanel=(StretchPanel) findViewById(R.id.finance_bad_rate_stretchpanel);
		rightBtn = (TextView) findViewById(R.id.nav_right_title);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setText("回收列表");
		totalIncomeText=(MagicTextView) findViewById(R.id.finance_total_income);
		charitableFunds = (TextView) findViewById(R.id.finance_charitable_funds);
		// Both triangle fields are reassigned in strechLayout to the triangles inside the inflated
		// header layouts, and the stretch listeners toggle those later views.
		triangleView1=(ImageView) findViewById(R.id.finance_triangle1);
		triangleView2=(ImageView) findViewById(R.id.finance_triangle2);
		rightBtn.setOnClickListener(this);
		
		// Must run during setup, because it is the only place that assigns the header and detail
		// text fields written by dealData.
		strechLayout();
	}

	/**
	 * 
	 *  View的展开合并
	 */
	private void strechLayout() {
		//交易金额展开
		dealTopView=LayoutInflater.from(this).inflate(R.layout.deal_info_top_view, null);
		// Header and detail are inflated without a parent and handed to the panel, which shows the
		// header and expands or collapses the detail beneath it.
		dealStrechView=LayoutInflater.from(this).inflate(R.layout.deal_indo_bottom_view, null);
		ImageView dealArrowIv=(ImageView) dealTopView.findViewById(R.id.finance_deal_arrow);
		triangleView1=(ImageView) dealTopView.findViewById(R.id.finance_triangle1); 
		totalDealText=(TextView) dealTopView.findViewById(R.id.finance_total_deal);
		todayAmountText = (TextView) dealStrechView.findViewById(R.id.finance_today_amount_text);
		yesterdayAmountText = (TextView) dealStrechView.findViewById(R.id.finance_yesterday_amount_text);
		thismonthAmountText = (TextView) dealStrechView.findViewById(R.id.finance_thismonth_amount_text);
		prevmonthAmountText = (TextView) dealStrechView.findViewById(R.id.finance_prevmonth_amount_text);
		dealPanel.setContentView(dealTopView);
		dealPanel.setStretchView(dealStrechView);
		
		// A tap only asks the panel to open or close; the arrow and triangle are updated later,
		// when the stretch listener reports the finished state.
		dealTopView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(dealPanel.isStretchViewOpened())
				{
					dealPanel.closeStretchView();
				}else
				{
					dealPanel.openStretchView();
				}
			}
		});
			
			// When open, the triangle shows and the arrow becomes arrow_down with the arrowrote
			// animation; when closed, the triangle hides and the arrow becomes arrow_up with the
			// reverse animation. Both animations are loaded anew on every call.
			dealPanel.setOnStretchListener(new StretchPanel.OnStretchListener() {
				
				@Override
				public void onStretchFinished(boolean isOpened) {
					Animation rotaAnimation1=AnimationUtils.loadAnimation(FinanceActivity.this, R.anim.arrowrote);
					Animation rotaAnimation2=AnimationUtils.loadAnimation(FinanceActivity.this, R.anim.arrow_reverse_rote);
					if(isOpened)
					{
						triangleView1.setVisibility(View.VISIBLE);
						dealArrowIv.setBackgroundResource(R.drawable.arrow_down);
						dealArrowIv.startAnimation(rotaAnimation1);
					}else
					{
						triangleView1.setVisibility(View.INVISIBLE);
						dealArrowIv.setBackgroundResource(R.drawable.arrow_up);
						dealArrowIv.startAnimation(rotaAnimation2);
					}
				}
			});
			
			//回收layout
			recorverTopView=LayoutInflater.from(this).inflate(R.layout.recover_top_view, null);
			recorverBottomView=LayoutInflater.from(this).inflate(R.layout.recover_bottom_view, null);
			ImageView recoverArrowIv=(ImageView) recorverTopView.findViewById(R.id.finance_recover_arrow);
			triangleView2=(ImageView) recorverTopView.findViewById(R.id.finance_triangle2);
			recoverPanel.setContentView(recorverTopView);
			recoverPanel.setStretchView(recorverBottomView);
			advancePayment = (TextView) recorverTopView.findViewById(R.id.finance_payment_of_reserve);
		    unrecoveredMoney = (TextView) recorverBottomView.findViewById(R.id.finance_unrecovered_money);
		    recoveredMoney = (TextView) recorverBottomView.findViewById(R.id.finance_recovered_money);
		    
			recorverTopView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(recoverPanel.isStretchViewOpened())
					{
						recoverPanel.closeStretchView();
					}else
					{
						recoverPanel.openStretchView();
					}
				}
			});
			
			// Same open and close handling as the deal panel, applied to triangleView2 and this
			// panel's arrow.
			recoverPanel.setOnStretchListener(new StretchPanel.OnStretchListener() {
				
				@Override
				public void onStretchFinished(boolean isOpened) {
					Animation rotaAnimation1=AnimationUtils.loadAnimation(FinanceActivity.this, R.anim.arrowrote);
					Animation rotaAnimation2=AnimationUtils.loadAnimation(FinanceActivity.this, R.anim.arrow_reverse_rote);
					if(isOpened)
					{
						triangleView2.setVisibility(View.VISIBLE);
						recoverArrowIv.setBackgroundResource(R.drawable.arrow_down);
						recoverArrowIv.startAnimation(rotaAnimation1);
					}else
					{
						triangleView2.setVisibility(View.INVISIBLE);
						recoverArrowIv.setBackgroundResource(R.drawable.arrow_up);
						recoverArrowIv.startAnimation(rotaAnimation2);
						
					}
				}
				});
			
			//坏账layout
			badRateTopView=LayoutInflater.from(this).inflate(R.layout.bad_rate_top_view_layout, null);
			badRateText=(TextView) badRateTopView.findViewById(R.id.finance_bad_rate);
			overdueRateText=(TextView) badRateTopView.findViewById(R.id.finance_overdue_rate);
			triangleView3=(ImageView) badRateTopView.findViewById(R.id.finance_triangle3);
			ImageView badRateArrowIv=(ImageView) badRateTopView.findViewById(R.id.bad_rate_arrow);
			badRateStrechView=LayoutInflater.from(this).inflate(R.layout.bad_rate_bottom_layout, null);
			badDebtAmountText=(TextView) badRateStrechView.findViewById(R.id.finance_bad_detal_amount);
			overdueAmountText=(TextView) badRateStrechView.findViewById(R.id.finance_overdue_amount);
			overdueAndunAmountText=(TextView) badRateStrechView.findViewById(R.id.finance_overdue_unpay_amount);
			badRatePanel.setContentView(badRateTopView);
			badRatePanel.setStretchView(badRateStrechView);
			badRateTopView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(badRatePanel.isStretchViewOpened())
					{
						badRatePanel.closeStretchView();
					}else
					{
						badRatePanel.openStretchView();
					}
				}
			});
			
			badRatePanel.setOnStretchListener(new StretchPanel.OnStretchListener() {
				
				@Override
				public void onStretchFinished(boolean isOpened) {
					Animation rotaAnimation1=AnimationUtils.loadAnimation(FinanceActivity.this, R.anim.arrowrote);
					Animation rotaAnimation2=AnimationUtils.loadAnimation(FinanceActivity.this, R.anim.arrow_reverse_rote);
					if(isOpened)
					{
						triangleView3.setVisibility(View.VISIBLE);
						badRateArrowIv.setBackgroundResource(R.drawable.arrow_down);
						badRateArrowIv.startAnimation(rotaAnimation1);
					}else
					{
						triangleView3.setVisibility(View.INVISIBLE);
						badRateArrowIv.setBackgroundResource(R.drawable.arrow_up);
						badRateArrowIv.startAnimation(rotaAnimation2);
					}
				}
			});
		
	}

	/**
	 * The base class handles the reply first; only the finance request is then logged in full and
	 * passed to dealData.
	 */
	@Override
	public void onSuccess(int flag, JSONObject jsonObject) {
		super.onSuccess(flag, jsonObject);
		
		switch (flag) {
		case FINANCE_HTTP:
			Logs.v("mickey","jsonObject="+jsonObject.toString());
			dealData(jsonObject);
			break;

		default:
			break;
		}
	}

	@Override
	public void onFail(int flag, JSONObject jsonObject) {
		super.onFail(flag, jsonObject);
		
		switch (flag) {
		case FINANCE_HTTP:
			// optString returns "" when the server sends no "errmsg", so the toast can be blank.
			AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
			break;

		default:
			break;
		}
	}

	/**
	 * Unlike onFail, this shows the error text for every flag.
	 */
	@Override
	public void onNetError(int flag, String errorInfo) {
		super.onNetError(flag, errorInfo);
		AndroidUtils.Toast(this, errorInfo);
	}

	/**
	 * Fills every figure from a single reply. Each amount goes through Double.valueOf and then
	 * fnum, so a value of 2500 shows as "2,500.00".
	 */
	private void dealData(JSONObject jsonObject){
		  financeModel=new FinanceModel().getFinanceModel(jsonObject.optJSONObject("data"));
		
		totalIncomeText.setValue(Double.valueOf(financeModel.getInvest_interest()));
		totalDealText.setText(fnum.format(Double.valueOf(financeModel.getThisyear_amount())));
		advancePayment.setText(fnum.format(Double.valueOf(financeModel.getAdvance_amount())));
		todayAmountText.setText(fnum.format(Double.valueOf(financeModel.getToday_amount())));
		yesterdayAmountText.setText(fnum.format(Double.valueOf(financeModel.getYesterday_amount())));
		thismonthAmountText.setText(fnum.format(Double.valueOf(financeModel.getThismonth_amount())));
		prevmonthAmountText.setText(fnum.format(Double.valueOf(financeModel.getPrevmonth_amount())));
		unrecoveredMoney.setText(fnum.format(Double.valueOf(financeModel.getAdvance_wait())) );
		recoveredMoney.setText(fnum.format(Double.valueOf(financeModel.getAdvance_return())) );
		// Rates are not formatted: the raw value gets "%" appended, so "1.25" shows as "1.25%".
		badRateText.setText(financeModel.getBaddebt_rate()+"%");
		overdueRateText.setText(financeModel.getOverdue_rate()+"%");
		charitableFunds.setText(fnum.format(Double.valueOf(financeModel.getFunds_amount())));
		badDebtAmountText.setText(fnum.format(Double.valueOf(financeModel.getBaddebt_money())));
		overdueAmountText.setText(fnum.format(Double.valueOf(financeModel.getOverdue_money())) );
		overdueAndunAmountText.setText(fnum.format(Double.valueOf(financeModel.getOverdue_unrepay())));
		// Called only after setValue and every other text field have been set, so the income view
		// starts from its final value.
		totalIncomeText.doScroll();
	}
	/**
	 * Run before each new request, so the previous income figure is not left on screen while the
	 * next reply is pending.
	 */
	private void clearText() {
		totalIncomeText.setText("");
		
	}
	
	/**
	 * The request is sent only when both checks pass. Offline shows a toast, while an empty stored
	 * "base_url" does nothing and leaves the screen blank.
	 */
	private void initDataRequest() {
		if(Utility.checkConnection(FinanceActivity.this))
		{
			String url_base=AndroidUtils.getStringByKey(this,"base_url");
			if(!Utility.isEmpty(url_base))
			{
				httpClient.doGet(FINANCE_HTTP, "/caiwu/info", null, false);
			}
		}else
		{
			AndroidUtils.Toast(FinanceActivity.this, "请检查网络！");
		}
	}

	/**
	 * Reloads on every resume, so the figures refresh when the user returns from
	 * RecycleListActivity. The Umeng page name here matches the one that onPause ends.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		clearText();
		initDataRequest();
		MobclickAgent.onPageStart("shishicaiwu");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("shishicaiwu");
	    MobclickAgent.onPause(this);
	}

	/**
	 * Only the right title button is registered to this listener, in initView; the back button has
	 * its own listener.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.nav_right_title:
			Intent intent = new Intent(FinanceActivity.this,RecycleListActivity.class);
			startActivity(intent);
			// Slides the new screen in from the right while this one leaves to the left.
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			break;

		default:
			break;
		}
		
	}
}
