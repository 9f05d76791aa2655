/*
 * Shows and edits the user's automatic-bidding settings on an Android screen: return range, bid
 * amount, amount to keep, loan term range and repayment types. initData posts a request for the
 * current settings; onSuccess parses the reply into two models, a working copy and an untouched
 * baseline, and refreshUI copies the working one into the views. Edits go through
 * SimpleAlertDialog fragments, whose content onCreateView builds per request code, or through a
 * wheel PopupWindow for months; positive-button handlers write results into the working model and
 * labels. savaAutoBid sends everything to /user/autobid, and the TYPE value passed as the request
 * flag decides what onSuccess, onFail and onNetError do next.
 */
package com.lorsator.licai.ui.activity.loanList;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.model.AutoBidModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.home.WebViewActivity;
import com.lorsator.licai.ui.view.RangeSeekBar;
import com.lorsator.licai.ui.view.simpleAlertDialog.SimpleAlertDialog;
import com.lorsator.licai.ui.view.simpleAlertDialog.SimpleAlertDialogSupportFragment;
import com.lorsator.licai.ui.view.switchbtn.UISwitchButton;
import com.lorsator.licai.ui.view.wheel.WheelView;
import com.lorsator.licai.ui.view.wheel.adapter.ArrayWheelAdapter;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AutoBidAct extends BaseFragmentActivity implements
		SimpleAlertDialog.ViewProvider, SimpleAlertDialog.OnClickListener, SimpleAlertDialog.OnNeutralButtonClickListener,
		android.view.View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Integer codes used twice: as dialog request codes, read back in onCreateView and the button
	 * callbacks, and as HTTP request flags, read back in onSuccess, onFail and onNetError. The
	 * codes 0 to 10 are all distinct, so one int is enough to pick a branch.
	 */
	private static enum TYPE {
		//年化收益范围设置,投标金额设置,保留金额设置,智能自动设置说明,智能自动设置,获取智能自动设置信息,开始期限 结束期限 提交保存智能自动 智能自动关闭 左侧返回  
		YEAR_APR(0), AMOUT(1),REMAINING_AMOUT(2),SMARTAUTOBID_ENABLE_1(3),SMARTAUTOBID_ENABLE_2(4),GETAUTOBIDINFO(5),BEGIN_TIME(6),END_TIME(7),SAVAAUTOBID(8),
		SMARTAUTOBID_CLOASE(9),kLeftBack(10);
		/**
		 * Read both as the value field directly and through value(), so the two always agree.
		 */
		private int value = 0;

		private TYPE(int value) {
			this.value = value;
		}
		
		public int value(){
			return this.value;
		}
	}
	
	private LinearLayout parentLayout;
	private LinearLayout rank_group;
	private RelativeLayout rank_platinum_group;
	private UISwitchButton vip8;
	private CheckBox equalPrincipalBox;
	private CheckBox interestFirstBox;
	private CheckBox anytimeRepayBox;
	private RelativeLayout apr_group;
	private RelativeLayout amout_group;
	private RelativeLayout begin_time_group;
	private RelativeLayout end_time_group;
	private RelativeLayout keep_amout_group;
	private CheckBox hao;
	private CheckBox car;
	private TextView bid_apr;
	private TextView bid_amount;
	private TextView keep_amout;
	private TextView begin_time;
	private TextView end_time;
	private TextView rank;
	private TextView amount;
	private TextView platinum_rank;
	private TextView platinum_amount;
	private Button sava;
	private Button sbutton;
	private TextView reSet;
	
	/**
	 * Annual return bounds in percent, kept as strings such as "12.5". They stay null until
	 * refreshUI fills them from the server reply, which is why onClick will not open the range
	 * dialog before that.
	 */
	private String apr_min;
	private String apr_max;
	private TextView title;
	private TextView autoBidStatus;
	private ImageView left;
	/**
	 * Label that stands for a term value of 0. refreshUI shows it for 0, and leftback and
	 * savaAutoBid turn it back into "0" before storing or sending.
	 */
	private String days ="一个月以内";
	private TextView right;
	/**
	 * True when the server status is "1" or "2". It decides whether the main button and the
	 * neutral button close or enable bidding.
	 */
	private boolean isAutoBid;
	
	private CustomHttpClient httpClient;
	private AutoBidModel mAutoBidModel;
	private PopupWindow mPop;
	private WheelView mWhell;
	/**
	 * Wheel choices for the term pickers, built only in refreshUI; null until then, so the begin
	 * and end rows ignore taps.
	 */
	String[] min_months;
	String[] max_months;
	private ArrayWheelAdapter<String> mAdapter;
	/**
	 * Baseline parsed from the same reply as mAutoBidModel but as a separate object. leftback
	 * compares against it to decide whether to ask about saving.
	 */
	private AutoBidModel originalModel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are bound before initData, because refreshUI, run from the info reply, writes into
		// every one of these fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bid2);
		initView();
		// Called with a type that has no wheel adapter, so this only prepares an empty popup;
		// showPop rebuilds it later with the real choices.
		initPop(TYPE.SMARTAUTOBID_ENABLE_1);
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("zidong");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("zidong");
		MobclickAgent.onPause(this);
	}
	
	private void initData(){
		mAutoBidModel = new AutoBidModel();
		originalModel = new AutoBidModel();
		// The activity itself is passed in and receives the onSuccess, onFail and onNetError
		// callbacks below.
		httpClient = new CustomHttpClient(this, this);
		getAutoBidInfo();
	}

	private void initView() {
		parentLayout = (LinearLayout) findViewById(R.id.parent);
		rank_group = (LinearLayout) findViewById(R.id.rank_group);
		rank_platinum_group = (RelativeLayout) findViewById(R.id.rank_platinum_group);
		rank = (TextView) findViewById(R.id.rank);
		platinum_rank = (TextView) findViewById(R.id.platinum_rank);
		platinum_amount = (TextView) findViewById(R.id.platinum_amount);
		vip8 = (UISwitchButton) findViewById(R.id.vip8_btn);
		// Stores the switch as "1" or "0" in the working model; savaAutoBid sends this value as
		// vip8.
		vip8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					mAutoBidModel.setVip8("1");
				}else{
					mAutoBidModel.setVip8("0");
				}
			}
		});
		amount = (TextView) findViewById(R.id.amount);
		equalPrincipalBox = (CheckBox) findViewById(R.id.m);
	    interestFirstBox = (CheckBox) findViewById(R.id.i);
		anytimeRepayBox = (CheckBox) findViewById(R.id.d);
		apr_group = (RelativeLayout) findViewById(R.id.year_apr_group);
		amout_group = (RelativeLayout) findViewById(R.id.amout_group);
		begin_time = (TextView) findViewById(R.id.begin_time);
		begin_time_group = (RelativeLayout) findViewById(R.id.begin_time_group);
		end_time_group = (RelativeLayout) findViewById(R.id.end_time_group);
		keep_amout_group = (RelativeLayout) findViewById(R.id.keep_amout_group);
		bid_apr = (TextView) findViewById(R.id.bid_step1_apr);
		bid_amount = (TextView) findViewById(R.id.bid_step1_min_bid_amount);
		keep_amout = (TextView) findViewById(R.id.bid_keep_amout);
		end_time = (TextView) findViewById(R.id.end_time);
		title = (TextView) findViewById(R.id.nav_main_title);
		title.setText("自动投标");
		RelativeLayout rightBtn = (RelativeLayout) findViewById(R.id.nav_right_layout);
		rightBtn.setClickable(true);
		rightBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AutoBidAct.this, WebViewActivity.class);
				intent.putExtra("WEBVIEW_URL", AndroidUtils.getStringByKey(AutoBidAct.this, "base_url")+"/mobile/pages/autonomous");
				startActivity(intent);
			}
		});
		
		right = (TextView) findViewById(R.id.nav_right_title);
		right.setVisibility(View.VISIBLE);
		right.setText("说明");
		left = (ImageView) findViewById(R.id.nav_left_img);
		left.setVisibility(View.VISIBLE);
		sbutton = (Button) findViewById(R.id.open_auto_bid);
		autoBidStatus = (TextView) findViewById(R.id.status);
		sava = (Button) findViewById(R.id.drawcash1_next_step_btn);
		reSet = (TextView) findViewById(R.id.reset);
		reSet.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		reSet.getPaint().setAntiAlias(true);//抗锯齿
		
		apr_group.setOnClickListener(this);
		amout_group.setOnClickListener(this);
		begin_time_group.setOnClickListener(this);
		end_time_group.setOnClickListener(this);
		keep_amout_group.setOnClickListener(this);
		sava.setOnClickListener(this);
		reSet.setOnClickListener(this);
		sbutton.setOnClickListener(this);
		((View)left.getParent()).setOnClickListener(this);
	}

	@Override
	public View onCreateView(final SimpleAlertDialog dialog, int requestCode) {
		View view = null;
		// Each branch inflates the body for one request code; a code with no branch returns a null
		// view.
		if (requestCode == TYPE.YEAR_APR.value) {
			view = getLayoutInflater().inflate(R.layout.bid_year_apr, null);
			final TextView min = (TextView) view.findViewById(R.id.minValue);
			final TextView max = (TextView) view.findViewById(R.id.maxValue);
			/*
			 * 滑块以0.1%为单位
			 */
			final RangeSeekBar<Integer> seekBar = new RangeSeekBar<Integer>(0, 240,
					this);
			seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
						@Override
						public void onRangeSeekBarValuesChanged(
								RangeSeekBar<?> bar, Integer minValue,
								Integer maxValue) {
							// The listener writes apr_min and apr_max directly while the slider
							// moves, not only when OK is pressed; the positive handler then just
							// copies them into the row label. The slider integer is divided by
							// 10.0 to get percent.
							apr_min = Utility.formatScore(minValue.toString())/10.0+"";
							apr_max = Utility.formatScore(maxValue.toString())/10.0+"";
							min.setText(apr_min+"%");
							max.setText(apr_max+"%");
						}
					});
			// Starting thumbs come from the stored percent times ten; Float.valueOf needs apr_min
			// and apr_max to be numeric, which onClick ensures by waiting until they are loaded.
			seekBar.setSelectedMinValue(Utility.parseScore(Float.valueOf(apr_min)*10));
			seekBar.setSelectedMaxValue(Utility.parseScore(Float.valueOf(apr_max)*10));
			min.setText(Utility.formatScore(apr_min)+"%");
			max.setText(Utility.formatScore(apr_max)+"%");
			ViewGroup layout = (ViewGroup) view.findViewById(R.id.space);
			layout.addView(seekBar);
		} else if (requestCode == TYPE.AMOUT.value) {
			view = getLayoutInflater().inflate(R.layout.bid_amount, null);
			final TextView balance = (TextView) view.findViewById(R.id.bid_step1_apr);
			balance.setText("当前账户可用余额: "+Utility.formatMoney(mAutoBidModel.getUser_amount()));
			final EditText input = (EditText) view.findViewById(R.id.input_money);
			// The tag carries a Boolean "use maximum available" flag that the radio group sets and
			// onDialogPositiveButtonClicked reads; it starts as false so the typed amount is used.
			input.setTag(false);
			input.addTextChangedListener(new TextWatcher() {
				
				private CharSequence temp;
				private int editStart,editEnd;
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					temp = s;
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Keeps the typed number within int range, because the OK handler parses it
					// with Integer.valueOf. For example, typing the digit that would make
					// 2147483648 removes the character before the cursor, writes the text back and
					// puts the cursor back.
					if(!TextUtils.isEmpty(temp)){
						editEnd = input.getSelectionEnd();
						editStart = input.getSelectionStart();
						if(Long.valueOf(temp.toString()) > Integer.MAX_VALUE){
							s.delete(editStart-1, editEnd);
							int tempSelection = editStart;
							input.setText(s);
							input.setSelection(tempSelection);
						}
					}
				}
			});
			RadioGroup group = (RadioGroup) view.findViewById(R.id.choice_group);
			group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
					switch (checkedId) {
					// Choosing this option disables typing and sets the flag, so OK stores -1, the
					// "maximum available" code.
					case R.id.car_financial:
						input.setEnabled(false);
						input.setTag(true);
						break;
					case R.id.hao_wen_ying:
						input.setEnabled(true);
						input.setTag(false);
						break;
					}
					
				}
			});
			// A saved amount of -1 preselects the group's first button, so the dialog reopens in
			// the same mode.
			if(mAutoBidModel.getMoney().equals("-1")){
				((RadioButton)group.getChildAt(0)).setChecked(true);
			}
		} else if(requestCode == TYPE.REMAINING_AMOUT.value){
			view = getLayoutInflater().inflate(R.layout.keep_amout, null);
			final TextView keep_amout = (TextView) view.findViewById(R.id.bid_keep_amout);
			keep_amout.setText("当前设置: "+Utility.formatMoney2(mAutoBidModel.getRetain()));
			final EditText input = (EditText) view.findViewById(R.id.input_money);
			// Same int-range guard as the bid amount field, for the amount to keep.
			input.addTextChangedListener(new TextWatcher() {
				
				private CharSequence temp;
				private int editStart,editEnd;
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					temp = s;
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					if(!TextUtils.isEmpty(temp)){
						editEnd = input.getSelectionEnd();
						editStart = input.getSelectionStart();
						if(Long.valueOf(temp.toString()) > Integer.MAX_VALUE){
							s.delete(editStart-1, editEnd);
							int tempSelection = editStart;
							input.setText(s);
							input.setSelection(tempSelection);
						}
					}
				}
			});
		} else if (requestCode == TYPE.SMARTAUTOBID_ENABLE_1.value) {
			view = getLayoutInflater()
					.inflate(R.layout.choice_auto_bit, null);
			Button autoBt1 = (Button) view.findViewById(R.id.auto_btn1);
			Button autoBt2 = (Button) view.findViewById(R.id.auto_btn2);
			
			// The first button moves on to the summary dialog (SMARTAUTOBID_ENABLE_2) and closes
			// this chooser. The second stores true under a preference key taken from the saved
			// "account" string, then closes.
			View.OnClickListener mListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.auto_btn1:
						 SimpleAlertDialogSupportFragment fragment = new SimpleAlertDialogSupportFragment.Builder()
									.setTheme(R.style.SimpleAlertDialogCustomTheme)
									.setUseView(true)
									.setRequestCode(TYPE.SMARTAUTOBID_ENABLE_2.value)
									.setNegativeButton(android.R.string.cancel)
									.setPositiveButton(android.R.string.ok).create();
						 fragment.show(getSupportFragmentManager(), "dialog");
						 dialog.dismiss();
						break;
					case R.id.auto_btn2:
						AndroidUtils.saveBooleanByKey(AutoBidAct.this,
								AndroidUtils.getStringByKey(AutoBidAct.this, "account"),
								true);
						dialog.dismiss();
						break;
					}
				}
			};
			autoBt1.setOnClickListener(mListener);
			autoBt2.setOnClickListener(mListener);
		} else if (requestCode == TYPE.SMARTAUTOBID_ENABLE_2.value) {
			view = getLayoutInflater().inflate(
					R.layout.choice_auto_bit2, null);
			TextView view1 = (TextView) view
					.findViewById(R.id.investment_project);
			TextView repay_type = (TextView) view.findViewById(R.id.repay_type);
			TextView vip8_left = (TextView) view.findViewById(R.id.vip8_left);
			TextView vip8_text = (TextView) view.findViewById(R.id.vip8_text);
			TextView apr = (TextView) view.findViewById(R.id.apr);
			TextView time_limit = (TextView) view.findViewById(R.id.time_limit);
			TextView money = (TextView) view.findViewById(R.id.money);
			TextView keep_amount = (TextView) view.findViewById(R.id.keep_amount);
			
			
			// Letters m, i and d stand for the three repayment boxes, the same codes savaAutoBid
			// sends and refreshUI looks for.
			String equalPrincipal = equalPrincipalBox.isChecked() ? "m" : "";
			String interestFirst = interestFirstBox.isChecked() ? "i" : "";
			String anytime = anytimeRepayBox.isChecked() ? "d" : "";
			
			// With all three boxes checked the summary says "不限" (any). Otherwise it lists the
			// checked labels with commas and cuts the last comma, so m and d checked gives
			// "等额本息,随借随还".
			if(equalPrincipal.isEmpty()||interestFirst.isEmpty()||anytime.isEmpty()){
				StringBuffer sb = new StringBuffer();
				if(!equalPrincipal.isEmpty()){
					sb.append("等额本息,");
				}
				if(!interestFirst.isEmpty()){
					sb.append("先息后本,");
				}
				if(!anytime.isEmpty()){
					sb.append("随借随还,");
				}
				String text = sb.length() > 0 ? sb.toString().substring(0, sb.toString().length()-1) : "";
				repay_type.setText(text);
			}else{
				repay_type.setText("不限");
			}
			// Values other than "0" and "1" leave the text as inflated.
			String vip8 = mAutoBidModel.getVip8();
			if(vip8.equals("0")){
				vip8_text.setText("否");
			}else if(vip8.equals("1")){
				vip8_text.setText("是");
			}
			
			String isVip = mAutoBidModel.getVip();
			// The vip8 line is shown only for VIP level "8", as on the main screen in refreshUI.
			if(isVip.equals("8")){
				vip8_text.setVisibility(View.VISIBLE);
				vip8_left.setVisibility(View.VISIBLE);
			}else{
				vip8_text.setVisibility(View.GONE);
				vip8_left.setVisibility(View.GONE);
			}
			apr.setText(Utility.formatApr(apr_min)+"%~"+Utility.formatApr(apr_max)+"%");
			
			// A "不限制" label falls back to the model's stored term. A maximum of "0" is shown as
			// the days label, and when both ends read as the days label only one copy is shown.
			String month_min = begin_time.getText().toString();
			if(month_min.equals("不限制")){
				month_min = mAutoBidModel.getMonth_min();
			}
			
			String month_max = end_time.getText().toString();
			if(month_max.equals("不限制")){
				month_max = mAutoBidModel.getMonth_max();
			}
			
			if(month_max.equals("0")){
				month_max = days;
			}
			
			if(days.equalsIgnoreCase(month_min)&&days.equalsIgnoreCase(month_max)){
				time_limit.setText(month_min);
			}else{
				time_limit.setText(month_min+"~"+month_max);
			}
			
			String money1 = mAutoBidModel.getMoney();
			// -1 is shown as "最大可用" (maximum available) instead of a sum.
			if(money1.equals("-1")){
				money.setText("最大可用");
			}else{
				money.setText(Utility.formatMoney2(money1)+"元");
			}
			keep_amount.setText(Utility.formatMoney2(mAutoBidModel.getRetain())+"元");
		}
		return view;
	}

	@Override
	public void onDialogPositiveButtonClicked(SimpleAlertDialog dialog,
			int requestCode, View view) {
		// The range was already written into apr_min and apr_max by the slider listener, so only
		// the label is updated here.
		if (requestCode == TYPE.YEAR_APR.value) {
			bid_apr.setText(apr_min+"%~"+apr_max+"%");
		} else if(requestCode == TYPE.AMOUT.value){
			EditText input = (EditText) view.findViewById(R.id.input_money);
			// The Boolean tag set in onCreateView; true means store -1 and close at once, skipping
			// the number checks.
			boolean tag = (Boolean) input.getTag();
			if(tag){
				bid_amount.setText("最大可用");
				mAutoBidModel.setMoney("-1");
				dialog.dismiss();
				return;
			}
			String value = input.getText().toString();
			// Each failed check clears the field, shows a toast and returns before dismiss, so the
			// dialog stays open for another try.
			if(TextUtils.isEmpty(value)){
				input.setText("");
				AndroidUtils.Toast(this, "请输入金额");
				return;
			}
			// Amount must be at least 100 and a multiple of 100: 250 is rejected, while 100 and
			// 300 are accepted.
			if(Integer.valueOf(value) < 100||Integer.valueOf(value)%100 != 0){
				input.setText("");
				AndroidUtils.Toast(this, "该数值需大于100,且为100的整数倍");
				return;
			}
			bid_amount.setText(value);
			mAutoBidModel.setMoney(value);
		} else if(requestCode == TYPE.REMAINING_AMOUT.value){
			EditText input = (EditText) view.findViewById(R.id.input_money);
			String value = input.getText().toString();
			// The amount to keep is only checked for being non-empty; any value within int range
			// is stored.
			if(TextUtils.isEmpty(value)){
				input.setText("");
				AndroidUtils.Toast(this, "请输入金额");
				return;
			}
			mAutoBidModel.setRetain(value);
			keep_amout.setText(value);
		} else if (requestCode == TYPE.SMARTAUTOBID_ENABLE_2.value) {
			// Enabling sends the current screen settings with do=enable.
			savaAutoBid("enable",null);
		} else if (requestCode == TYPE.kLeftBack.value) {
			// Saving with the kLeftBack flag makes every outcome in onSuccess, onFail and
			// onNetError finish the activity.
			savaAutoBid("save",TYPE.kLeftBack);
		}
		dialog.dismiss();
	}

	@Override
	public void onDialogNegativeButtonClicked(SimpleAlertDialog dialog,
			int requestCode, View view) {
		// Cancelling the unsaved-changes prompt leaves without saving; for other dialogs cancel
		// only closes them.
		if (requestCode == TYPE.kLeftBack.value) {
			finish();
		}
		dialog.dismiss();
	}

	@Override
	public void onDialogNeutralButtonClicked(SimpleAlertDialog dialog,
			int requestCode, View view) {
		// In the dialogs shown here only the close confirmation from autoBid has a neutral button;
		// it closes when bidding is on and enables it otherwise.
		if (isAutoBid) {
			savaAutoBid("close",null);
		}else{
			savaAutoBid("enable",null);
		}
		dialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.drawcash1_next_step_btn:	//提交保存
			savaAutoBid("save",null);
			break;
		case R.id.year_apr_group:			//年化收益范围设置
			// Dialogs that need loaded data open only after refreshUI has set the APR strings or
			// month arrays.
			if(apr_min != null && apr_max != null){
				showDialog(TYPE.YEAR_APR);
			}
			break;
			
		case R.id.amout_group:				//投标金额设置
			showDialog(TYPE.AMOUT);
			break;
			
		case R.id.begin_time_group:
			if(min_months != null){
				showPop(TYPE.BEGIN_TIME);
			}
			break;
			
		case R.id.end_time_group:	
			if(max_months != null){
				showPop(TYPE.END_TIME);
			}
			break;
			
		case R.id.keep_amout_group:			//保留金额设置
			showDialog(TYPE.REMAINING_AMOUT);
			break;
		case R.id.open_auto_bid:				//开启或关闭自动投标
			autoBid();
			break;
		case R.id.reset:
			//重置自动投标
			showDialog(TYPE.SMARTAUTOBID_ENABLE_1);
			break;
		case R.id.nav_left_layout:			//左侧返回监听
			onBackPressed();
			break;
		}
	}

	/**
	 * Runs on back navigation: copies the screen state into the working model using the same
	 * conversions savaAutoBid applies, then finishes if nothing differs from the baseline, or asks
	 * whether to save.
	 */
	private void leftback(){
		StringBuffer repay = new StringBuffer();
		String equalPrincipal = equalPrincipalBox.isChecked() ? "m" : "";
		String interestFirst = interestFirstBox.isChecked() ? "i" : "";
		String anytime = anytimeRepayBox.isChecked() ? "d" : "";
		// Builds a comma-separated list of the checked letters. All three checked gives "",
		// meaning any type. Only m and d gives "m,d"; m and i gives "m,i," before the trailing
		// comma is cut below.
		if(equalPrincipal.isEmpty()||interestFirst.isEmpty()||anytime.isEmpty()){
			repay.append(equalPrincipal);
			if(!equalPrincipal.isEmpty()){
				repay.append(",").append(interestFirst);
			}else{
				repay.append(interestFirst);
			}
			if(!interestFirst.isEmpty()){
				repay.append(",").append(anytime);
			}else{
				repay.append(anytime);
			}
		}else{
			repay.append("");
		}
		
		
		String repay_text = repay.toString();
		if(repay_text.startsWith(",")){
			repay_text = repay_text.substring(1, repay_text.length());
		}
		if(repay_text.endsWith(",")){
			repay_text = repay_text.substring(0, repay_text.length()-1);
		}
		
		mAutoBidModel.setRepay_method(repay_text);
		
		mAutoBidModel.setApr_max(apr_max);
		mAutoBidModel.setApr_min(apr_min);
		String month_min = begin_time.getText().toString();
		String month_max = end_time.getText().toString();
		if(month_min.equals("不限制")){
			month_min = mAutoBidModel.getMonth_min();
		}
		
		if(month_max.equals("不限制")){
			month_max = mAutoBidModel.getMonth_max();
		}
		
		// The days label becomes "0" on each end where it appears, then the "个月" suffix is
		// stripped, so "12个月" stores "12".
		if(month_min.equals(days)&&month_max.equals(days)){
			month_min = "0";
			month_max = "0";
		}else if(month_min.equals(days)||month_max.equals(days)){
			if(month_min.equals(days)){
				month_min = "0";
			}
			if(month_max.equals(days)){
				month_max = "0";
			}
		}
		
		mAutoBidModel.setMonth_min(month_min.split("个月")[0]);
		mAutoBidModel.setMonth_max(month_max.split("个月")[0]);
		// Depends on AutoBidModel.equals; the working model was just changed above, so any
		// difference from the baseline leads to the save prompt.
		if(mAutoBidModel.equals(originalModel)){
			finish();
		}else{
			String message = "设置已修改,是否保存";
			SimpleAlertDialogSupportFragment fragment = new SimpleAlertDialogSupportFragment.Builder()
					.setTheme(R.style.SimpleAlertDialogCustomTheme)
					.setMessage(message)
					.setRequestCode(TYPE.kLeftBack.value)
					.setNegativeButton(android.R.string.cancel)
					.setPositiveButton(android.R.string.ok).create();
			fragment.show(getSupportFragmentManager(), "dialog");
		}
	}
	
	/**
	 * Builds a new popup on every call. For BEGIN_TIME or END_TIME it also fills the wheel and
	 * selects the entry that matches the current label; for any other type the wheel gets no
	 * adapter.
	 */
	private void initPop(final TYPE mType) {
		View mViewPop = LayoutInflater.from(this).inflate(R.layout.add_bank_banklist_pop_layout, null);
		TextView cancleBtn = (TextView) mViewPop.findViewById(R.id.add_bank_banklist_cancel);
		TextView confirmBtn = (TextView) mViewPop.findViewById(R.id.add_bank_banklist_complete);
		mWhell = (WheelView) mViewPop.findViewById(R.id.add_bank_banklist_wheel);
		
		mWhell.setVisibleItems(7);
		mWhell.setSoundEffectsEnabled(true);
		if(mType == TYPE.SMARTAUTOBID_ENABLE_1){
		}
		
		if(mType == TYPE.BEGIN_TIME){
			mAdapter = new ArrayWheelAdapter<String>(this, min_months);
			mWhell.setViewAdapter(mAdapter);
			// The days label or "不限制" selects index 0. Otherwise the number before "个月" is the
			// index in the 37-entry arrays that refreshUI builds, where index 0 is the days label;
			// "12个月" selects index 12, which holds "12个月". A 36-entry array would be shifted by
			// one.
			if(begin_time.getText().toString().equals(days)||begin_time.getText().toString().equals("不限制")){
				mWhell.setCurrentItem(0);
			}else{
				if(min_months.length == 36){
					mWhell.setCurrentItem(Integer.valueOf(begin_time.getText().toString().split("个月")[0])-1);
				}else if(min_months.length == 37){
					mWhell.setCurrentItem(Integer.valueOf(begin_time.getText().toString().split("个月")[0]));
				}
			}
			
		}else if(mType == TYPE.END_TIME){
			mAdapter = new ArrayWheelAdapter<String>(this, max_months);
			mWhell.setViewAdapter(mAdapter);
			if(end_time.getText().toString().equals(days)||end_time.getText().toString().equals("不限制")){
				mWhell.setCurrentItem(0);
			}else{
				if(max_months.length == 36){
					mWhell.setCurrentItem(Integer.valueOf(end_time.getText().toString().split("个月")[0])-1);
				}else if(max_months.length == 37){
					mWhell.setCurrentItem(Integer.valueOf(end_time.getText().toString().split("个月")[0]));
				}
				
			}
			
		}
		
		mPop = new PopupWindow(mViewPop, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		mPop.setOutsideTouchable(true);
		// A background drawable is set together with setOutsideTouchable, so touching outside the
		// popup closes it.
		mPop.setBackgroundDrawable(new BitmapDrawable());
		mPop.setAnimationStyle(R.style.PopAnimation);

		cancleBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPop.dismiss();
			}
		});

		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Writes the chosen wheel entry into the label; the value reaches the model only
				// later, through savaAutoBid or leftback.
				final int mPos = mWhell.getCurrentItem();
				if(mType == TYPE.BEGIN_TIME){
					begin_time.setText(min_months[mPos]+"");
				}else if(mType == TYPE.END_TIME){
					end_time.setText(max_months[mPos]+"");
				}
				mPop.dismiss();
			}
		});

	}
	
	private void showPop(final TYPE mType){
		// Rebuilding first makes the wheel start at the value currently shown.
		initPop(mType);
		mPop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so every back press goes through the unsaved-changes check instead
		// of closing directly.
		leftback();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			savaAutoBid("enable",null);
		} else {
			savaAutoBid("close",null);
		}
	}

	private void getAutoBidInfo() {
		// The reply comes back in onSuccess under the GETAUTOBIDINFO flag and replaces both
		// models.
		httpClient.doPost(TYPE.GETAUTOBIDINFO.value, "/user/autobid/info", null, true);
	}

	private void showDialog(TYPE type) {
		// The start chooser has no OK or Cancel buttons, because its own two buttons close it;
		// every other dialog gets OK and Cancel.
		if(type == TYPE.SMARTAUTOBID_ENABLE_1){
			SimpleAlertDialogSupportFragment fragment = new SimpleAlertDialogSupportFragment.Builder()
			.setTheme(R.style.SimpleAlertDialogCustomTheme)
			.setUseView(true)
			.setRequestCode(type.value)
			.create();
			fragment.show(getSupportFragmentManager(), "dialog");
		}else{
			SimpleAlertDialogSupportFragment fragment = new SimpleAlertDialogSupportFragment.Builder()
			.setTheme(R.style.SimpleAlertDialogCustomTheme)
			.setUseView(true)
			.setRequestCode(type.value)
			.setNegativeButton(android.R.string.cancel)
			.setPositiveButton(android.R.string.ok).create();
			fragment.show(getSupportFragmentManager(), "dialog");
		}
	}

	/**
	 * 开启或关闭自动投标
	 */
	private void autoBid() {
		// The same "choose a repayment type" check as in savaAutoBid runs before any confirmation
		// dialog appears.
		if(!equalPrincipalBox.isChecked()&&!interestFirstBox.isChecked()&&!anytimeRepayBox.isChecked()){
			AndroidUtils.Toast(this, "请选择还款方式");
			return;
		}
		if (isAutoBid) {
			String message = "确定关闭自动投标吗?";
			SimpleAlertDialogSupportFragment fragment = new SimpleAlertDialogSupportFragment.Builder()
			.setTheme(R.style.SimpleAlertDialogCustomTheme)
			.setMessage(message)
			.setNegativeButton(android.R.string.cancel)
			.setNeutralButton(android.R.string.ok).create();
			fragment.show(getSupportFragmentManager(), "dialog");
		} else {
			/*
			 * 开启自动投标
			 */
			SimpleAlertDialogSupportFragment fragment = new SimpleAlertDialogSupportFragment.Builder()
					.setTheme(R.style.SimpleAlertDialogCustomTheme)
					.setUseView(true)
					.setRequestCode(TYPE.SMARTAUTOBID_ENABLE_2.value)
					.setNegativeButton(android.R.string.cancel)
					.setPositiveButton(android.R.string.ok).create();
			fragment.show(getSupportFragmentManager(), "dialog");
		}
	}

	/**
	 * 
	 * @param doStatus 类型是保存还是开启或者关闭
	 */
	private void savaAutoBid(String doStatus,TYPE type) {
		// At least one repayment box must be checked; otherwise a toast is shown and nothing is
		// sent.
		if(!equalPrincipalBox.isChecked()&&!interestFirstBox.isChecked()&&!anytimeRepayBox.isChecked()){
			AndroidUtils.Toast(this, "请选择还款方式");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("do", doStatus);
		StringBuffer repay = new StringBuffer();
		String equalPrincipal = equalPrincipalBox.isChecked() ? "m" : "";
		String interestFirst = interestFirstBox.isChecked() ? "i" : "";
		String anytime = anytimeRepayBox.isChecked() ? "d" : "";
		// The server value keeps empty slots: only i checked sends ",i,"; m and d sends "m,,d".
		// All three checked sends "", the value refreshUI reads back as all three.
		if(equalPrincipal.isEmpty()||interestFirst.isEmpty()||anytime.isEmpty()){
			repay.append(equalPrincipal).append(",").append(interestFirst).append(",").append(anytime);
		}else{
			repay.append("");
		}
		
		
		params.put("repay_method", repay.toString());
		params.put("vip8", mAutoBidModel.getVip8());
		// total is always sent as -1, and credit_min and credit_max are passed through from the
		// model unchanged.
		params.put("total", "-1");
		params.put("money",mAutoBidModel.getMoney());
		params.put("apr_min", apr_min);
		params.put("apr_max", apr_max);
		Log.e("年收益范围 －－ 本地存储", apr_min+"%~"+apr_max+"%");
		String month_min = begin_time.getText().toString();
		String month_max = end_time.getText().toString();
		
		if(month_min.equals("不限制")){
			month_min = mAutoBidModel.getMonth_min();
		}
		
		if(month_max.equals("不限制")){
			month_max = mAutoBidModel.getMonth_max();
		}
		
		// The three branches give the same result: the days label becomes "0" and the "个月" suffix
		// is removed, so "一个月以内" to "6个月" sends 0 and 6.
		if(month_min.equals(days)&&month_max.equals(days)){
			params.put("month_min", "0");
			params.put("month_max", "0");
		}else if(month_min.equals(days)||month_max.equals(days)){
			if(month_min.equals(days)){
				month_min = "0";
			}
			if(month_max.equals(days)){
				month_max = "0";
			}
			params.put("month_min", month_min.split("个月")[0]);
			params.put("month_max", month_max.split("个月")[0]);
		}else{
			params.put("month_min", month_min.split("个月")[0]);
			params.put("month_max", month_max.split("个月")[0]);
		}
		params.put("credit_min", mAutoBidModel.getCredit_min());
		params.put("credit_max", mAutoBidModel.getCredit_max());
		params.put("retain", mAutoBidModel.getRetain());
		Logs.e(params.toString());
		// With no type the reply arrives as SAVAAUTOBID, which reloads the settings; kLeftBack
		// instead closes the screen.
		if(type == null){
			httpClient.doPost(TYPE.SAVAAUTOBID.value, "/user/autobid", params, true);
		}else{
			httpClient.doPost(type.value(), "/user/autobid", params, true);
		}
		
	}

	private void refreshUI() {
		
		// The ranking rows appear only when the reply includes a rank object.
		if(mAutoBidModel.getRank() == null){
			rank_group.setVisibility(View.GONE);
		}else{
			rank.setText(mAutoBidModel.getRank().getNo());
			amount.setText(Utility.formatMoney(mAutoBidModel.getAmount())+"元");
			rank_group.setVisibility(View.VISIBLE);
		}
		
		// 八铂
		String vip8 = mAutoBidModel.getVip8();
		if (vip8.equals("0")) {
			this.vip8.setChecked(false);
		} else if (vip8.equals("1")) {
			this.vip8.setChecked(true);
		}
		
		if(mAutoBidModel.getVip8_rank() == null){
			rank_platinum_group.setVisibility(View.GONE);
		}else{
			platinum_rank.setText(mAutoBidModel.getVip8_rank().getNo());
			platinum_amount.setText(Utility.formatMoney(mAutoBidModel.getVip8_amount())+"元");
			rank_platinum_group.setVisibility(View.VISIBLE);
		}
		
		String isVip = mAutoBidModel.getVip();
		if(isVip.equals("8")){
			((View)this.vip8.getParent()).setVisibility(View.VISIBLE);
		}else{
			((View)this.vip8.getParent()).setVisibility(View.GONE);
		}
		
		String repay = mAutoBidModel.getRepay_method();
		
		// An empty repayment string checks all three boxes, matching what savaAutoBid sends when
		// all are checked. Otherwise a box is checked when its letter appears in the string;
		// nothing here unchecks a box.
		if("".equalsIgnoreCase(repay)){
			equalPrincipalBox.setChecked(true);
			interestFirstBox.setChecked(true);
			anytimeRepayBox.setChecked(true);
		}else{
			if(repay.contains("m")){
				equalPrincipalBox.setChecked(true);
			}
			
			if(repay.contains("i")){
				interestFirstBox.setChecked(true);
			}
			
			if(repay.contains("d")){
				anytimeRepayBox.setChecked(true);
			}
		}
		String money = mAutoBidModel.getMoney();
		if (money.equals("-1")) {
			bid_amount.setText("最大可用");
		} else {
			bid_amount.setText(money);
		}
		bid_apr.setText(Utility.formatApr(mAutoBidModel.getApr_min())+"%~"+Utility.formatApr(mAutoBidModel.getApr_max())+"%");
		Log.e("年收益范围 －－ 网络获取",mAutoBidModel.getApr_min()+"%~"+mAutoBidModel.getApr_max()+"%");
		keep_amout.setText(mAutoBidModel.getRetain());

		String status = mAutoBidModel.getStatus();
		// "2" (paused) also counts as on, so the button offers to close; any other status leaves
		// isAutoBid as it was.
		if (status.equals("1")) {
			isAutoBid = true;
			autoBidStatus.setText("已开启");
			autoBidStatus.setTextColor(Color.parseColor("#00cc00"));
			
		} else if (status.equals("0")) {
			isAutoBid = false;
			autoBidStatus.setText("已关闭");
			autoBidStatus.setTextColor(getResources().getColor(R.color.orange));
		} else if(status.equals("2")){
			isAutoBid = true;
			autoBidStatus.setText("已暂停");
			autoBidStatus.setTextColor(getResources().getColor(R.color.main_tab_text_nor_color));
		}
		
		if(isAutoBid){
			sbutton.setText("关闭自动投标");
		}else{
			sbutton.setText("开启自动投标");
		}
		
		// The APR strings are set only here, which is what allows the range dialog to open.
		apr_min = mAutoBidModel.getApr_min();
		apr_max = mAutoBidModel.getApr_max();
		// Integer.valueOf needs numeric month strings in the reply; 0 is shown as the days label.
		int month_min = Integer.valueOf(mAutoBidModel.getMonth_min());
		int month_max = Integer.valueOf(mAutoBidModel.getMonth_max());
		
		begin_time.setText(month_min+"个月");
		end_time.setText(month_max+"个月");
		if(month_min == 0){
			begin_time.setText(days);
		}
		
		if(month_max == 0){
			end_time.setText(days);
		}
		
		// 37 entries: index 0 is the days label and index i holds "i个月" for 1 to 36, the layout
		// initPop relies on when it picks the starting item.
		min_months = new String[37];
		min_months[0] = days;
		
		max_months = new String[37];
		max_months[0] = days;
		
		for (int i = 1; i < max_months.length; i++) {
			max_months[i] = i + "个月";
		}
		
		for (int i = 1; i < min_months.length; i++) {
			min_months[i] = i + "个月";
		}
	}

	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		Logs.e(data.toString());
		// Branches on the flag given when the request was sent; the enable and close flags store
		// the account preference, show the message and reload.
		if(flag == TYPE.SMARTAUTOBID_ENABLE_2.value){//成功--开启自动投标
			AndroidUtils.saveBooleanByKey(this, AndroidUtils.getStringByKey(this, "account"), true);
			AndroidUtils.Toast(this, data.optString("msg"));
			getAutoBidInfo();
		}else if(flag == TYPE.SMARTAUTOBID_CLOASE.value){//成功--关闭自动投标
			AndroidUtils.saveBooleanByKey(this, AndroidUtils.getStringByKey(this, "account"), true);
			AndroidUtils.Toast(this, data.optString("msg"));
			getAutoBidInfo();
		}else if(flag == TYPE.GETAUTOBIDINFO.value){//成功--获取自动投标信息
			// The "data" object is parsed twice into separate instances, so edits to the working
			// model never change the baseline.
			mAutoBidModel = JSON.parseObject(data.optJSONObject("data").toString(), AutoBidModel.class);
			originalModel = JSON.parseObject(data.optJSONObject("data").toString(), AutoBidModel.class);
			refreshUI();
		}else if(flag == TYPE.SAVAAUTOBID.value){//保存
			getAutoBidInfo();
			AndroidUtils.Toast(this, data.optString("msg"));
		}else if(flag == TYPE.kLeftBack.value){//保存
			// A save started from the back prompt closes the screen once the server replies.
			finish();
		}
	}
	
	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
		Logs.e(data.toString());
		// Failed enable or close requests reload the settings so the screen shows the real state;
		// a failed save from the back prompt still closes the screen. Every failure shows the
		// server's errmsg.
		if(flag == TYPE.SMARTAUTOBID_CLOASE.value||flag == TYPE.SMARTAUTOBID_ENABLE_2.value){//开启或关闭自动投标
			getAutoBidInfo();
		}else if(flag == TYPE.kLeftBack.value){//保存
			finish();
		}
		AndroidUtils.Toast(this, data.optString("errmsg"));
	}

	@Override
	public void onNetError(int flag, String error) {
		super.onNetError(flag, error);
		Logs.e(error);
		AndroidUtils.Toast(this, error);
		// A network error on the back-prompt save also finishes, so leaving is never blocked by
		// the connection.
		if(flag == TYPE.kLeftBack.value){//保存
			finish();
		}
	}
}
