/*
 * Drives a two-step deposit recharge screen: it loads the balance, minimum amount and default bank
 * card, takes an amount, asks the presenter to start an authorised payment, then collects an SMS
 * code and submits the confirmation. Taps flow through onViewClicked into DepRechargePresenter
 * calls, and results come back through the DepRechargeView callbacks, which update the views. The
 * label of btnNextStep selects which step a tap performs, and authPayModel carries the first
 * step's payment into the second. A Timer and Handler pair runs the 60-second lock on the auth
 * code button.
 */
package com.lorsator.ui.tabpersonal.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.BankCardInfoModel;
import com.lorsator.model.BidModel;
import com.lorsator.model.DepRechargeAuthPayModel;
import com.lorsator.model.RechargeInfoModel;
import com.lorsator.model.event.CloseRechargeEvent;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RechargeNewActivity extends MvpActivity implements DepRechargeView {


	@BindView(R.id.tv_recharge_record)
	TextView tvRechargeRecord;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.iv_logo)
	ImageView ivLogo;
	@BindView(R.id.tv_bank_name)
	TextView tvBankName;
	@BindView(R.id.tv_bank_limit)
	TextView tvBankLimit;
	@BindView(R.id.tv_real_name)
	TextView tvRealName;
	@BindView(R.id.tv_available_balance)
	TextView tvAvailableBalance;
	@BindView(R.id.tv_recharge_money)
	TextView tvRechargeMoney;
	@BindView(R.id.ll_recharge_money)
	RelativeLayout llRechargeMoney;
	@BindView(R.id.tv_recharge_title)
	TextView tvRechargeTitle;
	@BindView(R.id.tv_recharge_end_title)
	TextView tvRechargeEndTitle;
	@BindView(R.id.et_recharge_money)
	EditText etRechargeMoney;
	@BindView(R.id.rl_recharge_money)
	RelativeLayout rlRechargeMoney;
	@BindView(R.id.tv_sms_success_tip)
	TextView tvSmsSuccessTip;
	@BindView(R.id.ll_auth_code)
	LinearLayout llAuthCode;
	@BindView(R.id.et_auth_code)
	EditText etAuthCode;
	@BindView(R.id.btn_auth_code)
	Button btnAuthCode;
	@BindView(R.id.btn_next_step)
	Button btnNextStep;
	@BindView(R.id.tv_tips)
	TextView tvTips;
	@BindView(R.id.sv)
	ScrollView sv;
	@BindView(R.id.mv_state)
	MultiStateView mvState;
	@BindView(R.id.ptr_frame)
	PtrClassicFrameLayout ptrFrame;

	private BankCardInfoModel bankCard;
	private RechargeInfoModel rechargeInfo;
	private int type;
	private String couponId;
	private String needMoney;
	private BidModel bidInfo;
	/**
	 * Result of the first submit; its payid is reused for code resends and for the confirmation,
	 * and its url builds process_url. It is null until showDepRechargeAuthPay runs.
	 */
	private DepRechargeAuthPayModel authPayModel;
	private String money;
	/**
	 * Background timer that posts one tick each second. It is replaced on every countdown start
	 * and cancelled on stop and on destroy.
	 */
	Timer smsTimer;
	/**
	 * Seconds left in the countdown; it is only changed inside countdownHandler.
	 */
	int countdownSeconds;
	/**
	 * Created during construction on the main thread, so ticks posted from the Timer thread are
	 * handled there, where btnAuthCode may be touched. Each what==1 message removes one second:
	 * from 60, the first tick shows (59) and the sixtieth reaches 0 and stops the countdown, so
	 * the final label comes from stopSmsCountdown.
	 */
	final Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					countdownSeconds--;
					if (countdownSeconds == 0) {
						btnAuthCode.setText(getString(R.string.afresh_obtain_smscode));
						stopSmsCountdown();
					} else {
						btnAuthCode.setText(getString(R.string.afresh_obtain_smscode) + "(" + countdownSeconds + ")");
					}
					break;
			}
			super.handleMessage(msg);
		}
	};
	private CountDownTimer countDown;

	@Override
	public Presenter createPresenter() {
		// Every presenter call below casts presenter to DepRechargePresenter, which holds because
		// this returns one.
		return newPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_new);
		// Binding must come before setToolbar and initData, which use the bound fields.
		// loadRechargeInfo runs last, so its result finds the views ready.
		setUnbinder(ButterKnife.bind(this));

		setToolbar(toolbar, true);
		initData();
		subscribeCloseEvent();
		((DepRechargePresenter) presenter).loadRechargeInfo();
	}


	/**
	 * 订阅关闭充值页面事件
	 */
	private void subscribeCloseEvent() {
		// Any CloseRechargeEvent posted on RxBus while subscribed finishes this screen; the
		// subscription is handed to addSubscription.
		addSubscription(RxBus.getInstance().toObservable(CloseRechargeEvent.class).subscribe(this::onCloseRechargeEvent));
	}

	/**
	 * 关闭充值
	 */
	void onCloseRechargeEvent(CloseRechargeEvent closeRechargeEvent) {
		finish();
	}

	private void initData() {
		// type defaults to -1 when the starter passes no extra; the string and parcelable extras
		// are null when absent.
		type = getIntent().getIntExtra("type", -1);
		money = getIntent().getStringExtra("money");
		needMoney = getIntent().getStringExtra("needMoney");
		couponId = getIntent().getStringExtra("couponId");
		bidInfo = getIntent().getParcelableExtra("bidInfo");
		//刷新头
		UiUtils.initRefreshHeader(this, ptrFrame);
		ptrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull starts a refresh only when the scroll view cannot scroll further up, so
				// dragging down inside scrolled content scrolls it instead.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				((DepRechargePresenter) presenter).loadRechargeInfo();
			}
		});

		etRechargeMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Both watchers drive the same button, so its enabled state follows whichever
				// field was edited last; an empty field disables it.
				if (!TextUtils.isEmpty(s)) {
					btnNextStep.setEnabled(true);
				} else {
					btnNextStep.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		etAuthCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s)) {
					btnNextStep.setEnabled(true);
				} else {
					btnNextStep.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	public DepRechargePresenter newPresenter() {
		return new DepRechargePresenter();
	}

	@OnClick({R.id.btn_auth_code, R.id.btn_next_step, R.id.tv_recharge_record})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_auth_code:
				// Resend path. It needs a non-empty amount and, once a payment exists, sends that
				// payment's payid so the request refers to it. Unlike the next-step request, it
				// does not set apiv.
				String money = etRechargeMoney.getText().toString();
				if (TextUtils.isEmpty(money)) {
					ToastUtils.showToast(this, "请填写充值金额");
					return;
				}
				HashMap<String, String> params = new HashMap<>();
				params.put("money", money);
				params.put("paytype", "depauth");
				if (authPayModel != null) {
					params.put("payid", authPayModel.getPayid());
				}
				((DepRechargePresenter) presenter).submitDepRecharge(params);
				break;
			case R.id.btn_next_step:
				String nextStepStr = btnNextStep.getText().toString();
				String moneyStr = etRechargeMoney.getText().toString();
				// The button label selects the step: 下一步 starts the authorised payment, and 确认充值,
				// set by showDepRechargeAuthPay, confirms it. Any other label makes the tap do
				// nothing.
				if (TextUtils.equals(nextStepStr, "下一步")) {
					if (TextUtils.isEmpty(moneyStr)) {
						ToastUtils.showToast(this, "请填写充值金额");
						return;
					}
					HashMap<String, String> params2 = new HashMap<>();
					params2.put("money", moneyStr);
					params2.put("paytype", "depauth");
					params2.put("apiv", "1");
					((DepRechargePresenter) presenter).submitDepRecharge(params2);
				} else if (TextUtils.equals(nextStepStr, "确认充值")) {
					// With no authPayModel the confirm tap is ignored. process_url is the fixed
					// host prefix followed by the url from the first step's response. The amount
					// is read again from the edit field, which is hidden in this step and so still
					// holds the amount sent earlier.
					if (authPayModel != null) {
						String process_url = "https://api.p2p-lending.example/" + authPayModel.getUrl();
						String payid = authPayModel.getPayid();
						String smsCode = etAuthCode.getText().toString();
						if (TextUtils.isEmpty(smsCode)) {
							ToastUtils.showToast(this, "请填写验证码");
							return;
						}
						HashMap<String, String> params3 = new HashMap<>();
						params3.put("payid", payid);
						params3.put("smscode", smsCode);
						params3.put("money", moneyStr);
						params3.put("paytype", "depauth");
						params3.put("apiv", "1");
						params3.put("process_url", process_url);
						((DepRechargePresenter) presenter).submitRechargeAuthPay(params3);
					}
				}
				break;
			case R.id.tv_recharge_record:
				Intent localIntent = new Intent(this, RechargeRecordActivity.class);
				startActivity(localIntent);
				break;
		}
	}

	@Override
	public void showLoadingMessage(String text) {
		getProgressDialog().setMessage(text);
		getProgressDialog().show();
	}

	@Override
	public void dismissLoading() {
		getProgressDialog().dismiss();
	}

	@Override
	public void endRefresh() {
		ptrFrame.refreshComplete();
	}

	@Override
	public void showRechargeInfo(RechargeInfoModel rechargeInfoModel) {
		rechargeInfo = rechargeInfoModel;
		mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
		// The hint shows the minimum amount reported by the server.
		etRechargeMoney.setHint(("应不小于" + rechargeInfoModel.getMin_amount() + "元"));
		//设置用户余额
		tvAvailableBalance.setText((CommonUtils.formatMoneyTwoDecimals(rechargeInfoModel.getUser().getAmount()) + "元"));
		// getDefcard must be non-null, because showBankCard dereferences it without a check.
		showBankCard(rechargeInfoModel.getDefcard());
		//提示
		tvTips.setText(rechargeInfoModel.getDesc());
	}


	private void showBankCard(BankCardInfoModel bankCardInfoModel) {
		bankCard = bankCardInfoModel;
		// The card string must have at least four characters, since only its last four are shown.
		// For example, a card ending in 5678 displays as the getBank() text followed by (尾号5678).
		ivLogo.setImageResource(UiUtils.getBankIconId(this, bankCardInfoModel.getCode()));
		String card_str = bankCardInfoModel.getCard();
		String card_code = card_str.substring(card_str.length() - 4, card_str.length());
		String bankCardTail = "尾号" + card_code;
		tvBankName.setText(bankCardInfoModel.getBank() + "(" + bankCardTail + ")");
		tvBankLimit.setText(bankCardInfoModel.getLimitinfo());
		// The holder name comes from the stored user prefs, not from the recharge info, and is
		// masked before display.
		String real_name = UserPrefs.getInstance().getRealname();
		tvRealName.setText(CommonUtils.maskName(real_name));
	}

	@Override
	public void showError(int code, String msg) {
		// The header is collapsed here too, so a failed pull does not leave it open behind the
		// error state.
		ptrFrame.refreshComplete();
		UiUtils.showErrorState(mvState, code, msg);
	}

	@Override
	public void showDepRechargeAuthPay(DepRechargeAuthPayModel depRechargeAuthPayModel) {
		this.authPayModel = depRechargeAuthPayModel;
		//显示授权验证码界面
		btnNextStep.setText("确认充值");
		btnNextStep.setEnabled(false);
		rlRechargeMoney.setVisibility(View.GONE);
		llRechargeMoney.setVisibility(View.VISIBLE);
		//充值金额
		String content = etRechargeMoney.getText().toString();
		tvRechargeMoney.setText((CommonUtils.formatMoneyTwoDecimals(content) + "元"));
		llAuthCode.setVisibility(View.VISIBLE);
		tvSmsSuccessTip.setVisibility(View.VISIBLE);
		tvSmsSuccessTip.setText(depRechargeAuthPayModel.getSmsdesc());
		// From here the button for a new code stays locked for 60 seconds.
		startSmsCountdown();
	}

	@Override
	public void showAuthPayResult(boolean fromServer, String text) {
		// Stops the countdown for a server reply and a thrown error alike, so the code button
		// becomes usable again.
		stopSmsCountdown();
		if (fromServer) {
			ToastUtils.showToast(this, text);
		} else {
			ToastUtils.showToast(this, "操作失败");
		}
	}

	@Override
	public void showRechargeAuthResult(DepRechargeAuthPayModel depRechargeAuthPayModel) {
		WebViewLauncher.openUrl(this, depRechargeAuthPayModel.getUrl());
	}

	@Override
	public void showRechargeResult(boolean fromServer, String text) {
		// fromServer selects the server's own message; any other outcome shows the generic 操作失败.
		if (fromServer) {
			ToastUtils.showToast(this, text);
		} else {
			ToastUtils.showToast(this, "操作失败");
		}
	}

	/**
	 * 开始获取验证码计时
	 */
	private void startSmsCountdown() {

		// Any running timer is cancelled before a new one starts, so two timers never decrement
		// the same counter.
		countdownSeconds = 60;

		if (smsTimer != null) {
			smsTimer.cancel();
		}
		smsTimer = new Timer();
		// The first tick fires immediately and then every 1000 ms, each posting what==1 to
		// countdownHandler.
		smsTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				countdownHandler.sendMessage(message);
			}
		}, 0, 1000);

		// Locked for the whole countdown; only stopSmsCountdown unlocks it.
		setButtonEnabled(btnAuthCode, false);
	}

	/**
	 * 停止验证码计时
	 */
	private void stopSmsCountdown() {
		// A null timer is skipped, and Timer.cancel may be called again on one that is already
		// cancelled.
		if (smsTimer != null) {
			smsTimer.cancel();
		}
		setButtonEnabled(btnAuthCode, true);
		btnAuthCode.setText("获取验证码");
	}

	/**
	 * Enabled and clickable are always set together, so the button neither looks active nor takes
	 * taps while locked.
	 */
	private void setButtonEnabled(Button button, boolean enabled) {
		if (enabled) {
			button.setEnabled(true);
			button.setClickable(true);
		} else {
			button.setEnabled(false);
			button.setClickable(false);
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer and dropping queued ticks keeps handleMessage from running against
		// views that have been torn down.
		if (smsTimer != null) {
			smsTimer.cancel();
		}
		if (countdownHandler != null) {
			countdownHandler.removeCallbacksAndMessages(null);
		}
		if (countDown != null) {
			countDown.cancel();
		}
	}
}
