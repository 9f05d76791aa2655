/*
 * Shows and edits the user's automatic bidding settings on one screen, loading them from the
 * server on creation and sending them back on save or when the main switch is flipped. Values are
 * shown as display strings such as "12%", "6个月" and "3星", chosen from bottom popups, and
 * autobidSetting parses them back into request parameters. All server replies arrive through
 * onFinishSuccess, onFinishFailure and onHttpError, told apart by the request flag. The flags
 * isFirstSetting and isBack keep the switch listener from sending requests while the code itself
 * sets the switch, during the initial load or when rolling back a failed change.
 */
package com.lorsator.ui.activity.my.autobid;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.AutobidModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.view.datepicker.TextAdapter;
import com.lorsator.ui.view.datepicker.WheelView;
import com.lorsator.licai.ui.view.switchbtn.UISwitchButton;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Title: AutobidActivity
 * @Package com.lorsator.ui.activity.my.autobid
 * @Description: 自动投标页面
 */
public class AutobidActivity extends BaseActivity implements OnClickListener,OnCheckedChangeListener{
	//自动投标信息
	private final int HTTP_AUTOBID_INFO=21;
	//关闭自动投标
	private final int HTTP_AUTOBID_CLOSE=22;
	//开启自动投标
	private final int HTTP_AUTOBID_ENABLE=23;
	//保存自动投标信息
	private final int HTTP_AUTOBID_SAVE=24;
	/**
	 * Built in onCreate with this activity as callback, so each reply comes back through
	 * onFinishSuccess, onFinishFailure or onHttpError together with the HTTP_AUTOBID_* flag passed
	 * to doPost.
	 */
	private CustomHttpClient httpClient;
	private LinearLayout parentLayout;
	private ImageView backBtn;
	private TextView saveBtn;
	/**
	 * Only bidStatuSB has a change listener and sends enable/close requests; dayStatusSB is read
	 * only when a request is built.
	 */
	private UISwitchButton bidStatuSB,dayStatusSB;
	/**
	 * These views hold formatted strings ("12%", "6个月", "3星") that autobidSetting later cuts
	 * apart, so their text must keep those suffixes.
	 */
	private TextView bidStatusText,usableMoneyText,rankingText,rankingMoneyText,minPrvText,maxPrvText,
	         minLimitDay,maxLimitDay,repayTypeText,minCreditText,maxCreditText;
	private EditText totleMoneyText,eachBidMoneyText,retainText;
	private LinearLayout rankingLayout,rankingMoneyLayout;
	//年利率
	private PopupWindow aprPop;
	private WheelView aprWV;
	private List<String> aprList;
	private TextAdapter aprAdapter;
	/**
	 * 1 means the wheel result goes to the minimum field, 2 to the maximum; onClick sets it before
	 * the popup opens, and any other value makes confirm write nothing.
	 */
	private int clickedAprPos;
	//期限
	private PopupWindow limitPop;
	private WheelView limitWV;
	private List<String> limitList;
	private TextAdapter limitAdapter;
	private int clickedlimitPos;
	//还款方式
	private PopupWindow repayTypePop;
	//星级
	private PopupWindow creditPop;
	private WheelView creditWV;
	private List<String> creditList;
	private TextAdapter creditAdapter;
	private int clickedCreditPos;
	/**
	 * Stays true until updateUI has set the switch from server data, so that first setChecked does
	 * not fire an enable/close request.
	 */
	private boolean isFirstSetting=true;
	//自动投标信息Model
	private AutobidModel autobid;
	/**
	 * Set to true around every programmatic rollback of bidStatuSB so onCheckedChanged does not
	 * send a new request for the restored state.
	 */
	private boolean isBack=false;
	/**
	 * Two decimals with thousands grouping, e.g. 12345.6 becomes "12,345.60".
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.00"); 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_autobid_layout);
		httpClient=new CustomHttpClient(this, this);
		// The lists must exist before any popup is built, and the views must be found before
		// getAutobidInfo, because its reply writes into them.
		initData();
		initView();
		getAutobidInfo();
	}
	
	/**初始化年利率，期限，星级列表数据*/
	private void initData(){
		aprList=new ArrayList<String>();
		// 21 entries, "10%" up to "30%"; the wheel can only pick values in this range.
		for (int i = 10; i < 31; i++) {
			aprList.add(i + "%");
		}
		limitList = new ArrayList<String>();
		// 36 entries, "1个月" to "36个月"; index i shows i + 1.
		for (int i = 0; i < 36; i++) {
			limitList.add((i + 1)+"个月");
		}
		creditList = new ArrayList<String>();
		// Five entries, "1星" to "5星", each a single digit followed by the suffix, which
		// autobidSetting relies on.
		for (int i = 0; i < 5; i++) {
			creditList.add((i + 1)+"星");
		}
	}
	
	/**初始化控件*/
	private void initView(){
		parentLayout=(LinearLayout)findViewById(R.id.autobid_parent_layout);
		backBtn=(ImageView)findViewById(R.id.autobid_back_btn);
		saveBtn=(TextView)findViewById(R.id.autobid_save_btn);
		bidStatuSB=(UISwitchButton)findViewById(R.id.autobid_bid_status);
		bidStatusText=(TextView)findViewById(R.id.autobid_bid_status_text);
		usableMoneyText=(TextView)findViewById(R.id.autobid_usable_money);
		rankingLayout=(LinearLayout)findViewById(R.id.autobid_ranking_layout);
		rankingText=(TextView)findViewById(R.id.autobid_ranking);
		rankingMoneyLayout=(LinearLayout)findViewById(R.id.autobid_ranking_money_layout);
		rankingMoneyText=(TextView)findViewById(R.id.autobid_ranking_money);
		totleMoneyText=(EditText)findViewById(R.id.autobid_bid_total);
		eachBidMoneyText=(EditText)findViewById(R.id.autobid_each_bid_money);
		minPrvText=(TextView)findViewById(R.id.autobid_min_apr);
		maxPrvText=(TextView)findViewById(R.id.autobid_max_apr);
		dayStatusSB=(UISwitchButton)findViewById(R.id.autobid_bidday_status);
		minLimitDay=(TextView)findViewById(R.id.autobid_min_limit);
		maxLimitDay=(TextView)findViewById(R.id.autobid_max_limit);
		repayTypeText=(TextView)findViewById(R.id.autobid_repay_type);
		minCreditText=(TextView)findViewById(R.id.autobid_min_credit);
		maxCreditText=(TextView)findViewById(R.id.autobid_max_credit);
		retainText=(EditText)findViewById(R.id.autobid_retain_money);
		backBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		minPrvText.setOnClickListener(this);
		maxPrvText.setOnClickListener(this);
		minLimitDay.setOnClickListener(this);
		maxLimitDay.setOnClickListener(this);
		repayTypeText.setOnClickListener(this);
		minCreditText.setOnClickListener(this);
		maxCreditText.setOnClickListener(this);
		bidStatuSB.setOnCheckedChangeListener(this);
	}
	/**友盟应用统计*/
	@Override
	protected void onResume() {
		super.onResume();
		// Page-level analytics timing; each onPageStart here is paired with onPageEnd in onPause.
		MobclickAgent.onPageStart("自动投标");
	}
	/**友盟应用统计*/
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("自动投标");
	}
	
	/**展示年利率选择弹窗*/
	private void showAprPop(){
		// Each popup is created once on first use and reused, so min and max share one wheel and
		// its last position.
		if (aprPop == null) {
			initAprPop();
		}
		aprPop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
	}
	
	/**初始化年利率选择弹窗*/
	private void initAprPop(){
		View aprView = LayoutInflater.from(this).inflate(R.layout.apr_pop_layout, null);
		TextView cancleBtn = (TextView) aprView.findViewById(R.id.apr_cancel);
		TextView confirmBtn = (TextView) aprView.findViewById(R.id.apr_complete);
		aprWV = (WheelView) aprView.findViewById(R.id.apr_wheel);
		aprWV.setVisibleItems(7);
		aprWV.setTextSize(48);
		aprPop = new PopupWindow(aprView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		aprPop.setOutsideTouchable(true);
		// The empty background drawable together with outside-touchable lets a tap outside the
		// popup close it.
		aprPop.setBackgroundDrawable(new BitmapDrawable());
		aprPop.setAnimationStyle(R.style.PopAnimation);
		aprAdapter=new TextAdapter(aprList);
		aprWV.setAdapter(aprAdapter);
		// The wheel starts at the first entry only when created; later openings keep the previous
		// selection.
		aprWV.setCurrentItem(0);
		cancleBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				aprPop.dismiss();
			}
		});
		confirmBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the entry under the wheel into the min or max field, depending on which
				// field opened the popup.
				if(clickedAprPos==1){
					minPrvText.setText(aprList.get(aprWV.getCurrentItem()));
				}else if(clickedAprPos==2){
					maxPrvText.setText(aprList.get(aprWV.getCurrentItem()));
				}
				aprPop.dismiss();
			}
		});
	}
	
	/**展示月数选择弹窗*/
	private void showLimitPop(){
		if (limitPop == null) {
			initLimitPop();
		}
		limitPop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
	}
	
	/**初始化月数选择弹窗*/
	private void initLimitPop(){
		View limitView = LayoutInflater.from(this).inflate(R.layout.limit_pop_layout, null);
		TextView cancleBtn = (TextView) limitView.findViewById(R.id.limit_cancel);
		TextView confirmBtn = (TextView) limitView.findViewById(R.id.limit_complete);
		limitWV = (WheelView) limitView.findViewById(R.id.limit_wheel);
		limitWV.setVisibleItems(7);
		limitWV.setTextSize(48);
		limitPop = new PopupWindow(limitView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		limitPop.setOutsideTouchable(true);
		limitPop.setBackgroundDrawable(new BitmapDrawable());
		limitPop.setAnimationStyle(R.style.PopAnimation);
		limitAdapter=new TextAdapter(limitList);
		limitWV.setAdapter(limitAdapter);
		limitWV.setCurrentItem(0);
		cancleBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				limitPop.dismiss();
			}
		});
		confirmBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickedlimitPos==1){
					minLimitDay.setText(limitList.get(limitWV.getCurrentItem()));
				}else if(clickedlimitPos==2){
					maxLimitDay.setText(limitList.get(limitWV.getCurrentItem()));
				}
				limitPop.dismiss();
			}
		});
	}
	
	/**展示星级选择弹窗*/
	private void showCreditPop(){
		if (creditPop == null) {
			initCreditPop();
		}
		creditPop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
	}
	
	/**初始化星级选择弹窗*/
	private void initCreditPop(){
		View creditView = LayoutInflater.from(this).inflate(R.layout.credit_pop_layout, null);
		TextView cancleBtn = (TextView) creditView.findViewById(R.id.credit_cancel);
		TextView confirmBtn = (TextView) creditView.findViewById(R.id.credit_complete);
		creditWV = (WheelView) creditView.findViewById(R.id.credit_wheel);
		creditWV.setVisibleItems(7);
		creditWV.setTextSize(48);
		creditPop = new PopupWindow(creditView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		creditPop.setOutsideTouchable(true);
		creditPop.setBackgroundDrawable(new BitmapDrawable());
		creditPop.setAnimationStyle(R.style.PopAnimation);
		creditAdapter=new TextAdapter(creditList);
		creditWV.setAdapter(creditAdapter);
		creditWV.setCurrentItem(0);
		cancleBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				creditPop.dismiss();
			}
		});
		confirmBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickedCreditPos==1){
					minCreditText.setText(creditList.get(creditWV.getCurrentItem()));
				}else if(clickedCreditPos==2){
					maxCreditText.setText(creditList.get(creditWV.getCurrentItem()));
				}
				creditPop.dismiss();
			}
		});
	}
	
	/**展示还款方式选择弹窗*/
	private void showRepayTypePop(){
		if (repayTypePop == null) {
			initRepayTypePop();
		}
		repayTypePop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
	}
	
	/**初始化还款方式选择弹窗*/
	private void initRepayTypePop(){
		View repayView = LayoutInflater.from(this).inflate(R.layout.repay_type_pop_layout, null);
		TextView sameInterest=(TextView)repayView.findViewById(R.id.repay_pop_type_same_interest);
        TextView difInterest=(TextView)repayView.findViewById(R.id.repay_pop_type_dif_interest);
        TextView noLimit=(TextView)repayView.findViewById(R.id.repay_pop_type_nolimit);
        TextView cancle=(TextView)repayView.findViewById(R.id.repay_pop_type_cancle);
        // Unlike the wheel popups, this one fills the whole screen height.
        repayTypePop = new PopupWindow(repayView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        repayTypePop.setBackgroundDrawable(new BitmapDrawable());
        repayTypePop.setOutsideTouchable(true);
        repayTypePop.setAnimationStyle(R.style.PopAnimation);
		sameInterest.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// These labels must match exactly the strings that autobidSetting maps to "m", "i"
				// or "" and that updateUI writes back.
				repayTypeText.setText("按月等额本息");
				repayTypePop.dismiss();
			}
		});
		difInterest.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				repayTypeText.setText("按月付息，到期还本");
				repayTypePop.dismiss();
			}
		});
		noLimit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				repayTypeText.setText("不限");
				repayTypePop.dismiss();
			}
		});
		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				repayTypePop.dismiss();
			}
		});
	}
	
	
	/**接口：获取自动投标信息*/
	private void getAutobidInfo(){
		// The request is sent only when a network is present and a non-empty base_url is stored;
		// with no base_url nothing happens and no message is shown.
		if(Utility.checkConnection(this)){
			String baseUrl=AndroidUtils.getStringByKey(this, "base_url");
			if(!Utility.isEmpty(baseUrl)){
				// No body parameters; the reply is routed to onFinishSuccess as HTTP_AUTOBID_INFO
				// and fills the screen via updateUI.
				httpClient.doPost("/user/autobid/info", null, HTTP_AUTOBID_INFO, true);
			}		
		}else{
			AndroidUtils.Toast(this,"没有网络");
		}
	}
	
	/**接口自动投标设置*/
	private void autobidSetting(String type){
		String total,money,apr_min,apr_max,month_min,month_max,repay_method,nodays,credit_min,credit_max,retain;
		total=totleMoneyText.getText().toString();//提交累计自动投标金额
		money=eachBidMoneyText.getText().toString();//提交每笔自动投标金额
		// Takes the text before "%" and normalises it through Float, e.g. "12%" gives "12" and
		// then "12.0".
		String minAprStr= minPrvText.getText().toString().substring(0,minPrvText.getText().toString().indexOf("%"));
		apr_min=String.valueOf(Float.parseFloat(minAprStr));//提交最小年利率
		Logs.v("mickey", "apr_min:"+apr_min);
		String maxAprStr=maxPrvText.getText().toString().substring(0,maxPrvText.getText().toString().indexOf("%"));
		apr_max=String.valueOf(Float.parseFloat(maxAprStr));//提交最大年利率
		Logs.v("mickey", "apr_max:"+apr_max);
		// Text before "个", e.g. "6个月" gives "6"; sent as-is with no numeric parsing.
		String minMonthStr=minLimitDay.getText().toString().substring(0,minLimitDay.getText().toString().indexOf("个"));
		month_min=minMonthStr;//提交最小期限
		Logs.v("mickey", "month_min:"+month_min);
		String maxmonthStr=maxLimitDay.getText().toString().substring(0,maxLimitDay.getText().toString().indexOf("个"));
		month_max=maxmonthStr;//提交最大期限
		Logs.v("mickey", "month_max:"+month_max);
		// Any label other than the two named methods, including "不限", sends an empty string.
		repay_method="";//提交还款方式(m等额本息 i按月付息  ""不限)
		String repayMethodStr=repayTypeText.getText().toString();
		if(repayMethodStr.equals("按月等额本息")){
			repay_method="m";
		}else if(repayMethodStr.equals("按月付息，到期还本")){
			repay_method="i";
		}
		// Only the first character is kept, e.g. "3星" gives "3", which holds because star levels
		// are the single digits 1 to 5.
		credit_min=minCreditText.getText().toString().substring(0,1);//提交最小星级
		credit_max=maxCreditText.getText().toString().substring(0,1);//提交最大星级
		retain=retainText.getText().toString();//提交自动投标保留金额
		// The day-limit switch becomes the flag "1" when on and "0" when off.
		if(dayStatusSB.isChecked()){
			nodays="1";
		}else{
			nodays="0";
		}
		// Offline, a switch-driven request is undone by setting the switch back: a failed "close"
		// restores on, a failed "enable" restores off; isBack blocks the listener meanwhile. A
		// save leaves the switch alone.
		if(!Utility.checkConnection(this)&&!type.equals("save")){
			//无网络时还原开关
			isBack=true;
			bidStatuSB.setChecked(type.equals("close"));
			isBack=false;
		}
		// Every field is sent on each call, so enable and close also upload the form as it is now.
		if(Utility.checkConnection(this)){
			String baseUrl=AndroidUtils.getStringByKey(this, "base_url");
			if(!Utility.isEmpty(baseUrl)){
				Map<String,String> parmas=new HashMap<String, String>();
				parmas.put("do", type);
				parmas.put("total", total);//累计自动投标金额
				parmas.put("money", money);//每笔自动投标金额
				parmas.put("apr_min", apr_min);//最小年利率
				parmas.put("apr_max", apr_max);//最大年利率
				parmas.put("month_min", month_min);//最小期限
				parmas.put("month_max", month_max);//最大期限
				parmas.put("repay_method", repay_method);//还款方式
				parmas.put("credit_min", credit_min);//最小星级
				parmas.put("credit_max", credit_max);//最大星级
				parmas.put("retain", retain);//自动投标保留金额
				parmas.put("nodays", nodays);//是否限制投标标日期过短
				// All three actions use the same endpoint and differ only in "do" and in the flag
				// the reply is routed by; any other type sends nothing.
				if(type.equals("close")){
					httpClient.doPost("/user/autobid", parmas, HTTP_AUTOBID_CLOSE, true);
				}else if(type.equals("save")){
					httpClient.doPost("/user/autobid", parmas, HTTP_AUTOBID_SAVE, true);
				}else if(type.equals("enable")){
					httpClient.doPost("/user/autobid", parmas, HTTP_AUTOBID_ENABLE, true);
				}		
			}		
		}else{
			AndroidUtils.Toast(this,"没有网络");
		}
	}
	
	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		Logs.v("mickey","jsonObject="+jsonObject.toString());
		switch (flag) {
		case HTTP_AUTOBID_INFO:
			// The "data" object is turned into the model and kept in autobid before filling the
			// views.
			autobid=new AutobidModel().getAutobid(jsonObject.optJSONObject("data"));
			Logs.v("mickey","autobid="+autobid.toString());
			updateUI(autobid);
			break;
        // On close the rank and ranking-money rows are hidden; on enable both are shown again
        // without refreshing their contents.
        case HTTP_AUTOBID_CLOSE:
        	bidStatusText.setText("已关闭");
        	rankingLayout.setVisibility(View.GONE);
        	rankingMoneyLayout.setVisibility(View.GONE);
        	AndroidUtils.Toast(this, jsonObject.optString("msg"));
			break;
        case HTTP_AUTOBID_ENABLE:
        	bidStatusText.setText("已开启");
        	rankingLayout.setVisibility(View.VISIBLE);
        	rankingMoneyLayout.setVisibility(View.VISIBLE);
        	AndroidUtils.Toast(this, jsonObject.optString("msg"));
			break;
        // Saving changes no view; the server's msg is only shown as a toast.
        case HTTP_AUTOBID_SAVE:
        	AndroidUtils.Toast(this, jsonObject.optString("msg"));
			break;
		default:
			break;
		}
	}
	
	/**更新自动投标UI*/
	private void updateUI(AutobidModel autobid){
		// Status "2" keeps the switch on but labels it differently; any other status leaves switch
		// and label unchanged.
		if(autobid.getStatus().equals("0")){
			bidStatuSB.setChecked(false);
			bidStatusText.setText("已关闭");
		}else if(autobid.getStatus().equals("1")){
			bidStatuSB.setChecked(true);
			bidStatusText.setText("已开启");
		}else if(autobid.getStatus().equals("2")){
			bidStatuSB.setChecked(true);
			bidStatusText.setText("已暂停");
		}
		// Cleared only after the switch is set above, so that setChecked does not trigger a
		// request.
		isFirstSetting=false;//初始状态设置完后，开关变化才触发接口请求
		// User_amount must be a numeric string for Double.parseDouble; it is then shown with the ¥
		// sign and fnum formatting.
		usableMoneyText.setText("¥" + fnum.format(Double.parseDouble(autobid.getUser_amount())));//可用余额
		totleMoneyText.setText(autobid.getTotal());//累计自动投标金额
		// Moves the cursor to the end of the filled-in text so editing continues after it.
		totleMoneyText.setSelection(totleMoneyText.getText().toString().length());
		eachBidMoneyText.setText(autobid.getMoney());//每笔自动投标金额
		eachBidMoneyText.setSelection(eachBidMoneyText.getText().toString().length());
		minPrvText.setText(String.valueOf(autobid.getApr_min())+"%");//最小年利率
		maxPrvText.setText(String.valueOf(autobid.getApr_max())+"%");//最大年利率
		// The rank row appears only when the server sent a rank object, and the ranking-money row
		// only when the amount is non-empty.
		if(autobid.getRank()!=null){//优先投标排名
			rankingLayout.setVisibility(View.VISIBLE);
			rankingText.setText(autobid.getRank().getNo());
		}else{
			rankingLayout.setVisibility(View.GONE);
		}
		if(!Utility.isEmpty(autobid.getAmount())){//优先投标资金
			rankingMoneyLayout.setVisibility(View.VISIBLE);
			rankingMoneyText.setText("¥ "+autobid.getAmount());
		}else{
			rankingMoneyLayout.setVisibility(View.GONE);
		}
		// Values other than "0" and "1" leave the day-limit switch as it is.
		if(autobid.getNodays().equals("0")){//是否限制投标标日期过短
			dayStatusSB.setChecked(false);
		}else if(autobid.getNodays().equals("1")){
			dayStatusSB.setChecked(true);
		}
		minLimitDay.setText(String.valueOf(autobid.getMonth_min())+"个月");//最小期限
		maxLimitDay.setText(String.valueOf(autobid.getMonth_max())+"个月");//最大期限
		// Inverse of the mapping in autobidSetting: "m", "i" and "" become the three labels, and
		// any other code leaves the text unchanged.
		if(autobid.getRepay_method().equals("m")){
			repayTypeText.setText("按月等额本息");
		}else if(autobid.getRepay_method().equals("i")){
			repayTypeText.setText("按月付息，到期还本");
		}else if(autobid.getRepay_method().equals("")){
			repayTypeText.setText("不限");
		}
		minCreditText.setText(String.valueOf(autobid.getCredit_min())+"星");//最小信用等级
		maxCreditText.setText(String.valueOf(autobid.getCredit_max())+"星");//最大信用等级
		retainText.setText(autobid.getRetain());//自动投标保留金额
	}
	
	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		Logs.v("mickey","jsonObject="+jsonObject.toString());
		// Every failed reply shows the server's errmsg; only close and enable also need the switch
		// restored.
		AndroidUtils.Toast(this,jsonObject.optString("errmsg"));
		switch (flag) {
		// A failed close puts the switch back on and a failed enable puts it back off, with isBack
		// set so no new request is sent.
		case HTTP_AUTOBID_CLOSE:
			//关闭自动投标失败
			isBack=true;
			bidStatuSB.setChecked(true);
			isBack=false;
			break;
		case HTTP_AUTOBID_ENABLE:
			//开启自动投标失败
			isBack=true;
			bidStatuSB.setChecked(false);
			isBack=false;
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		AndroidUtils.Toast(this,errorMsg);
		// Transport errors roll back the switch the same way: a failed close restores on and a
		// failed enable restores off.
		if(flag==HTTP_AUTOBID_CLOSE||flag==HTTP_AUTOBID_ENABLE){
			//请求出错时还原开关
			isBack=true;
			bidStatuSB.setChecked(flag==HTTP_AUTOBID_CLOSE);
			isBack=false;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.autobid_back_btn:
			finish();
			// Leaving with a slide animation; the back key below does the same.
			overridePendingTransition(R.anim.enter_left_in,R.anim.exit_right_out);
			break;
		case R.id.autobid_save_btn:
			autobidSetting("save");
			break;
		case R.id.autobid_min_apr:
			clickedAprPos=1;
			showAprPop();
			break;
		case R.id.autobid_max_apr:
			clickedAprPos=2;
			showAprPop();
			break;
		case R.id.autobid_min_limit:
			clickedlimitPos=1;
			showLimitPop();
			break;
		case R.id.autobid_max_limit:
			clickedlimitPos=2;
			showLimitPop();
			break;
		case R.id.autobid_repay_type:
			showRepayTypePop();
			break;
		case R.id.autobid_min_credit:
			clickedCreditPos=1;
			showCreditPop();
			break;
		case R.id.autobid_max_credit:
			clickedCreditPos=2;
			showCreditPop();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen with the same animation as the back button and consumes
		// the event.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
			overridePendingTransition(R.anim.enter_left_in,R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Ignores the change fired while updateUI is setting the initial state.
		if(isFirstSetting){
			return;
		}
		// Turning the switch on asks the server to enable and turning it off asks it to close,
		// unless the change is a rollback marked by isBack.
		if(isChecked){
			if(!isBack){
				autobidSetting("enable");
			}		
		}else{
			if(!isBack){
				autobidSetting("close");
			}		
		}
	}
	
}
