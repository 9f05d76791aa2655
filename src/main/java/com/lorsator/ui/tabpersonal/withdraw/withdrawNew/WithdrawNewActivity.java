/*
 * Lets the user withdraw part of their account balance to a bank card. onCreate asks the presenter
 * for withdrawal info and auto-bid status. The presenter answers through the WithdrawInfoView
 * callbacks, which fill in the balance, the default card and, if known, its region and branch.
 * When the typed amount exceeds the server's maximum limit, an extra section asks for province,
 * city and branch, chosen through wheel dialogs or typed by hand. The submit path and those
 * dialogs share the selection indices and branchList. A submit goes to the presenter's
 * loadApplyInfo, showApplyInfo opens the detail screen, and a WithdrawSuccessEvent on the RxBus
 * closes this one.
 */
package com.lorsator.ui.tabpersonal.withdraw.withdrawNew;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.AutoBidInfoModel;
import com.lorsator.model.BankBranchInfoModel;
import com.lorsator.model.BankCardInfoModel;
import com.lorsator.model.CityInfoModel;
import com.lorsator.model.ProvinceInfoModel;
import com.lorsator.model.WithdrawApplyInfoModel;
import com.lorsator.model.WithdrawInfoModel;
import com.lorsator.model.event.WithdrawSuccessEvent;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.tabpersonal.withdraw.WithdrawRecordActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.widget.ExpandableLayout;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WithdrawNewActivity extends MvpActivity implements WithdrawInfoView {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.mv_state)
	MultiStateView mvState;
	@BindView(R.id.ptr_frame)
	PtrClassicFrameLayout ptrFrame;
	@BindView(R.id.sv)
	ScrollView sv;
	@BindView(R.id.tv_available_balance)
	TextView tvAvailableBalance;
	@BindView(R.id.btn_total)
	Button btnTotal;
	@BindView(R.id.tv_ok_draw)
	TextView tvOkDraw;
	@BindView(R.id.et_withdraw_money)
	EditText etWithdrawMoney;
	@BindView(R.id.tv_macro_withdraw_tips)
	TextView tvMacroWithdrawTips;
	@BindView(R.id.tv_withdraw_times)
	TextView tvWithdrawTimes;
	@BindView(R.id.ll_branch_bank)
	FrameLayout llBranchBank;
	@BindView(R.id.btn_next_step)
	Button btnNextStep;
	@BindView(R.id.tv_tips)
	TextView tvTips;
	@BindView(R.id.tv_exceed_balance_tips)
	TextView tvExceedBalanceTips;
	@BindView(R.id.tv_withdraw_record)
	TextView tvWithdrawRecord;
	@BindView(R.id.tv_bank_name)
	TextView tvBankName;
	@BindView(R.id.tv_bank_tips)
	TextView tvBankTips;
	@BindView(R.id.iv_logo)
	ImageView ivLogo;
	@BindView(R.id.tv_bank_owner_name)
	TextView tvBankOwnerName;
	@BindView(R.id.rl_selected_bank_card)
	RelativeLayout rlSelectedBankCard;
	@BindView(R.id.tv_province)
	TextView tvProvince;
	@BindView(R.id.tv_city)
	TextView tvCity;
	@BindView(R.id.rl_district)
	LinearLayout rlDistrict;
	@BindView(R.id.tv_bank_branch_name)
	TextView tvBankBranchName;
	@BindView(R.id.et_bank_branch_name)
	EditText etBankBranchName;
	@BindView(R.id.el_expand)
	ExpandableLayout elExpand;

	/**
	 * Null until showWithdrawInfo runs. While null, the fill-all button and next step only show an
	 * error toast, and both limit checks fall back to 50000.
	 */
	private WithdrawInfoModel withdrawInfo;

	/**
	 * Set from the default card in showBankCard. Its id is always sent on submit, and its code is
	 * sent when the amount is over the limit or a branch search runs.
	 */
	private BankCardInfoModel selectedCard;

	/**
	 * Loaded once in setupViews. provinceIndex and cityIndex are positions in this list and in the
	 * chosen province's city list.
	 */
	private List<ProvinceInfoModel> provinces;
	/**
	 * -1 means no province is known yet. It is set by the district picker, or by findProvinceName
	 * from the default card's area.
	 */
	private int provinceIndex = -1;
	/**
	 * Position within provinces.get(provinceIndex).getCityList(). It is only meaningful together
	 * with provinceIndex.
	 */
	private int cityIndex = -1;
	/**
	 * Position in branchList chosen on the branch wheel. It is reset to -1 by each new search
	 * result, by choosing manual entry and by a district change.
	 */
	private int branchIndex = -1;
	/**
	 * Null until a branch search answers, and again after manual entry is chosen or the district
	 * changes. Otherwise it stays as the last search result, which may be empty.
	 */
	private ArrayList<BankBranchInfoModel> branchList;
	/**
	 * True only when the last auto-bid answer had status "1".
	 */
	private boolean autoBidEnabled;
	/**
	 * Makes the auto-bid reminder appear at most once per screen instance, so pressing next step
	 * again goes through to submitWithdraw.
	 */
	private boolean autoBidTipShown;

	@Override
	public Presenter createPresenter() {
		// Every presenter call in this class casts to WithdrawInfoPresenter, so this must keep
		// returning one.
		return newPresenter();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_dep);
		// Views must be bound before setupViews, which wires listeners onto them.
		setUnbinder(ButterKnife.bind(this));
		setToolbar(toolbar, true);

		setupViews();
		// The watchers and the event subscription are in place before the first loads are
		// requested.
		subscribeWithdrawEvents();

		((WithdrawInfoPresenter) presenter).loadWithdrawInfo();
		((WithdrawInfoPresenter) presenter).loadAutoBidInfo();
	}

	private void subscribeWithdrawEvents() {
		// Any WithdrawSuccessEvent posted while subscribed finishes this screen. addSubscription
		// ties the subscription to the base activity.
		addSubscription(RxBus.getInstance()
				.toObservable(WithdrawSuccessEvent.class)
				.subscribe(event -> onWithdrawSuccess(event)));
	}

	void onWithdrawSuccess(WithdrawSuccessEvent event) {
		finish();
	}

	private void setupViews() {
		elExpand.setListener(null);

		// Must load before the district picker or the default-card lookup, because both index into
		// it.
		provinces = CommonUtils.loadProvinces(this);

		UiUtils.initRefreshHeader(this, ptrFrame);
		// Pull-to-refresh reloads only the withdrawal info, not the auto-bid status.
		ptrFrame.setPtrHandler(new PtrHandler() {
			@Override public void onRefreshBegin(PtrFrameLayout ptrFrame) {
				((WithdrawInfoPresenter) presenter).loadWithdrawInfo();
			}

			@Override public boolean checkCanDoRefresh(PtrFrameLayout ptrFrame, View content, View header) {
				// Refresh is allowed only when the scroll view can't scroll further up.
				return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrame, sv, header);
			}
		});

		// Amount watcher: debounce waits 200 ms after typing stops. The first map enables next
		// step for non-empty text and expands or collapses the extra region section against the
		// limit. The second map decides whether the over-balance tip shows.
		addSubscription(com.jakewharton.rxbinding.widget.RxTextView.textChanges(etWithdrawMoney)
				.debounce(200, TimeUnit.MILLISECONDS)
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.map(new rx.functions.Func1<CharSequence, String>() {
					@Override public String call(CharSequence s) {
						if (TextUtils.isEmpty(s)) {
							btnNextStep.setEnabled(false);
						} else {
							btnNextStep.setEnabled(true);
						}

						// Empty text becomes "0" so the BigDecimal parse has a value, and the
						// second map then receives "0" rather than an empty string.
						if (TextUtils.isEmpty(s)) {
							s = "0";
						}
						BigDecimal bg = new BigDecimal(s.toString());
						String limit;
						if (withdrawInfo == null) {
							limit = "50000";
						} else {
							limit = withdrawInfo.getMax_limit();
						}
						// Covers a loaded info whose max_limit is empty. Example: empty limit,
						// amount 60000 is above 50000, so the section expands.
						if (TextUtils.isEmpty(limit)) {
							limit = "50000";
						}
						BigDecimal mancro = new BigDecimal(limit);

						// Only a strictly larger amount expands. With limit 50000, exactly 50000
						// keeps the section collapsed and 50000.01 expands it.
						if (bg.doubleValue() > mancro.doubleValue()) {
							if (!elExpand.getExpandState()) {
								elExpand.expand();
							}
						} else if (elExpand.getExpandState()) {
							elExpand.collapse();
						}

						return s.toString();
					}
				})
				.map(new rx.functions.Func1<String, Boolean>() {
					// True only when info is loaded and the value from
					// CommonUtils.subtractDecimal(text, balance) is positive.
					@Override public Boolean call(String text) {
						if (withdrawInfo == null || TextUtils.isEmpty(text)) {
							return false;
						} else {
							String balance = withdrawInfo.getUser().getAmount();
							BigDecimal d = CommonUtils.subtractDecimal(text, balance);
							return d.doubleValue() > 0;
						}
					}
				})
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new rx.functions.Action1<Boolean>() {
					@Override public void call(Boolean b) {
						// The two tips never show together. The exceed tip hides as INVISIBLE,
						// keeping its space, while the limit tip uses GONE.
						tvExceedBalanceTips.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
						if (b) {
							tvMacroWithdrawTips.setVisibility(View.GONE);
						} else {
							tvMacroWithdrawTips.setVisibility(View.VISIBLE);
						}
					}
				}));

		// throttleFirst keeps only the first tap in each 2 second window. Setting the text fires
		// the amount watcher above like typing would.
		addSubscription(com.jakewharton.rxbinding.view.RxView
				.clicks(btnTotal)
				.throttleFirst(2, TimeUnit.SECONDS)
				.map(new rx.functions.Func1<Void, Boolean>() {
					@Override public Boolean call(Void aVoid) {
						return withdrawInfo != null;
					}
				})
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new rx.functions.Action1<Boolean>() {
					@Override public void call(Boolean shouldNext) {
						if (shouldNext) {
							String money = withdrawInfo.getUser().getAmount();
							etWithdrawMoney.setText(money);
							// Puts the cursor after the copied amount.
							etWithdrawMoney.setSelection(money.length());
						} else {
							Toast.makeText(WithdrawNewActivity.this, "数据异常，请退出重试！", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}));
	}

	public WithdrawInfoPresenter newPresenter() {
		return new WithdrawInfoPresenter();
	}

	@OnClick({
			R.id.btn_next_step, R.id.tv_withdraw_record, R.id.rl_district, R.id.ll_branch_bank
	}) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_next_step:
				if (withdrawInfo == null || selectedCard == null) {
					// Not supposed to happen.
					Toast.makeText(this, "数据异常，请退出重试！", Toast.LENGTH_SHORT).show();
					return;
				    }
				// Floats are used only for the reminder threshold. submitWithdraw re-reads the
				// text as a BigDecimal.
				float withdrawMoney = Float.parseFloat(etWithdrawMoney.getText().toString());
				float balance = Float.parseFloat(withdrawInfo.getUser().getAmount());
				// Example: balance 1000 and amount 980 leave 20, under 50, so the first press
				// shows the reminder and the second submits. Amount 900 leaves 100 and submits at
				// once.
				if (autoBidEnabled && !autoBidTipShown && balance - withdrawMoney < 50f) {
					new AlertDialog.Builder(this).setMessage(
							"当前自动投标处于开启状态，若要保持开启请保留50元余额。")
							.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
								@Override public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
							.create()
							.show();
					autoBidTipShown = true;
				} else {
					submitWithdraw();
				    }
				break;
			case R.id.tv_withdraw_record:
				startActivity(new Intent(this, WithdrawRecordActivity.class));
				break;
			case R.id.rl_district:
				showDistrictPicker();
				break;
			// A branch search needs a city. The city id comes from provinceIndex and cityIndex
			// together.
			case R.id.ll_branch_bank:
				String bankCode = selectedCard.getCode();
				if (cityIndex == -1) {
					ToastUtils.showToast(this, "请选择城市");
					return;
				}
				String cityId = provinces.get(provinceIndex).getCityList().get(cityIndex).getId();

				((WithdrawInfoPresenter) presenter).searchBankBranches(cityId, bankCode);

				break;
		}
	}

	/**
	 * Builds the form for the apply request. Example with limit 50000: 30000 sends only money and
	 * bankid, while 60000 also needs code, province, city and bankname. It stops with a toast at
	 * the first missing one.
	 */
	private void submitWithdraw() {
		String money = etWithdrawMoney.getText().toString();
		Map<String, String> option = new HashMap<>();
		option.put("money", money);
		option.put("bankid", selectedCard.getId());

		BigDecimal moneyDecimal = new BigDecimal(money);
		String limit;
		if (withdrawInfo == null) {
			limit = "50000";
		} else {
			limit = withdrawInfo.getMax_limit();
		}
		if (TextUtils.isEmpty(limit)) {
			limit = "50000";
		}
		BigDecimal mancroLimit = new BigDecimal(limit);

		// Same comparison as the amount watcher, so the fields required here are exactly those the
		// expanded section asks for.
		if (moneyDecimal.doubleValue() > mancroLimit.doubleValue()) {
			// Add fields.
			option.put("code", selectedCard.getCode());

			if (provinceIndex == -1) {
				ToastUtils.showToast(this, "请选择省份");
				return;
			}
			option.put("province", provinces.get(provinceIndex).getId());

			if (cityIndex == -1) {
				ToastUtils.showToast(this, "请选择城市");
				return;
			}
			option.put("city",
					provinces.get(provinceIndex).getCityList().get(cityIndex).getId());

			// A non-empty branchList means a search returned results and manual entry was not
			// chosen, so a wheel choice is required. Otherwise the branch name typed into
			// etBankBranchName is sent.
			if (branchList != null && !branchList.isEmpty()) {
				// Has searched.
				if (branchIndex == -1) {
					ToastUtils.showToast(this, "请选择开户行");
					return;
				}
				// Sends the branch name of the wheel entry, not the edit text.
				option.put("bankname", branchList.get(branchIndex).getBranch());
			} else {
				String branchName = etBankBranchName.getText().toString();
				if (TextUtils.isEmpty(branchName)) {
					ToastUtils.showToast(this, "请输入开户行");
					return;
				}
				option.put("bankname", branchName);
			}
		}

		((WithdrawInfoPresenter) presenter).loadApplyInfo(option);
	}

	@Override public void showLoadingMessage(String msg) {
		// One shared progress dialog from the base activity, shown with the given message.
		getProgressDialog().setMessage(msg);
		getProgressDialog().show();
	}

	@Override public void dismissLoading() {
		getProgressDialog().dismiss();
	}

	@Override public void endRefresh() {
		// Stops the pull-to-refresh header after a reload finishes.
		ptrFrame.refreshComplete();
	}

	@Override public void showWithdrawInfo(WithdrawInfoModel info) {
		// Stored first, because the lines below and the amount watcher read this field.
		this.withdrawInfo = info;
		mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);

		// The region is prefilled only when the default card has a branch. findProvinceName and
		// findCityName also set provinceIndex and cityIndex, so a later submit or branch search
		// can use the card's region without opening the picker.
		String bankBranch = info.getDefcard().getBranch();
		if ( ! TextUtils.isEmpty(bankBranch)) {
			String provinceName = findProvinceName(info.getDefcard().getArea());
			tvProvince.setText(provinceName);
			String cityName = findCityName(info.getDefcard().getArea(), info.getDefcard().getCity());
			tvCity.setText(cityName);
			tvBankBranchName.setText(bankBranch);
			// Also put in the edit text, since submitWithdraw reads etBankBranchName whenever
			// branchList is empty.
			etBankBranchName.setText(bankBranch);
		}

		tvAvailableBalance.setText(
				CommonUtils.formatMoneyTwoDecimals(withdrawInfo.getUser().getAmount()) + "元");
		tvOkDraw.setText(
				CommonUtils.formatMoneyTwoDecimals(withdrawInfo.getUser().getOkdraw()) + "元");

		showBankCard(info.getDefcard());
		tvTips.setText(info.getDesc());

		// HTML lets the remaining count show in a separate color.
		tvWithdrawTimes.setText(Html.fromHtml(
				"今日剩余可提现次数<font color=\"#ff6e00\">" + info.getRemain_draws()
						+ "<font color=\"#333333\">次</font>"));

	}

	private void showBankCard(BankCardInfoModel bankCard) {

		this.selectedCard = bankCard;

		ivLogo.setImageResource(UiUtils.getBankIconId(this, bankCard.getCode()));
		String card = bankCard.getCard();
		// Shows only the last four characters. A card string "123456789" gives "6789", so the
		// string needs at least four characters.
		String end = "尾号" + card.substring(card.length() - 4, card.length());
		tvBankName.setText(bankCard.getBank() + "(" + end + ")");
		tvBankTips.setText(bankCard.getLimitinfo());
		String name = UserPrefs.getInstance().getRealname();
		// The owner name comes from UserPrefs and is masked by CommonUtils.maskName, not taken
		// from the card.
		tvBankOwnerName.setText(CommonUtils.maskName(name));
	}

	@Override public void showErrorWithCode(int errorCode, String msg) {
		UiUtils.showErrorState(mvState, errorCode, msg);
	}

	@Override public void showApplyInfo(WithdrawApplyInfoModel applyInfo) {
		// Starts the detail screen with the amount, card, apply answer and counts from
		// withdrawInfo. The amount and current balance are then saved in UserPrefs.
		String money = etWithdrawMoney.getText().toString();
		Intent detail = new Intent(this, WithdrawNewDetailActivity.class);
		detail.putExtra("withDrawMoney", money);
		detail.putExtra("bankCard", selectedCard);
		detail.putExtra("noFeeDraw", withdrawInfo.getUser().getNofeedraw());
		detail.putExtra("withdrawApplyInfo", applyInfo);
		detail.putExtra("remainNum", withdrawInfo.getRemain_draws());
		startActivity(detail);

		UserPrefs.getInstance().setWithdrawMoney(money);
		UserPrefs.getInstance().setWithdrawAvailable(withdrawInfo.getUser().getAmount());
	}

	@Override public void showResult(boolean fromServer, String msg) {
		// Shows the server's message when there is one, otherwise a generic failure toast.
		if (fromServer) {
			ToastUtils.showToast(this, msg);
		} else {
			ToastUtils.showToast(this, "获取提现信息失败");
		}
	}

	@Override public void showBankBranches(List<BankBranchInfoModel> branches) {
		// The list must be an ArrayList for this cast. It is stored even when null or empty, which
		// sends submitWithdraw down the typed-branch path.
		branchList = (ArrayList<BankBranchInfoModel>) branches;
		branchIndex = -1;

		if (branches != null && branches.size() != 0) {
			showBranchPicker(branches);
		} else {
			// With no results, the branch row becomes an editable, focused text field with the
			// keyboard opened.
			ToastUtils.showToast(this, "暂无支行信息,请手动输入");
			etBankBranchName.setText("");
			etBankBranchName.setVisibility(View.VISIBLE);
			tvBankBranchName.setVisibility(View.GONE);
			etBankBranchName.setInputType(InputType.TYPE_CLASS_TEXT);
			etBankBranchName.setFocusable(true);
			etBankBranchName.setFocusableInTouchMode(true);
			etBankBranchName.setHorizontallyScrolling(false);
			etBankBranchName.clearFocus();
			etBankBranchName.requestFocus();
			etBankBranchName.setSelection(etBankBranchName.getText().toString().length());
			showKeyboard(etBankBranchName);
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 carries an optional branch. A returned branch fills the edit text, and
		// without one the field opens for typing. branchList is left as it was.
		if (requestCode == 1) {
			BankBranchInfoModel branch = data.getParcelableExtra("branch");
			if (branch != null) {
				etBankBranchName.setText(branch.getBranch());
				etBankBranchName.setVisibility(View.VISIBLE);
				tvBankBranchName.setVisibility(View.GONE);
			} else {
				etBankBranchName.setVisibility(View.VISIBLE);
				tvBankBranchName.setVisibility(View.GONE);
				etBankBranchName.setInputType(InputType.TYPE_CLASS_TEXT);
				etBankBranchName.setFocusable(true);
				etBankBranchName.setFocusableInTouchMode(true);
				etBankBranchName.setHorizontallyScrolling(false);
				etBankBranchName.clearFocus();
				etBankBranchName.requestFocus();
				etBankBranchName.setSelection(etBankBranchName.getText().toString().length());
				showKeyboard(etBankBranchName);
			}
		}
	}

	@Override public void showSearchError(boolean fromServer, String msg) {
		// Same split as showResult, with a branch-specific fallback message.
		if (fromServer) {
			ToastUtils.showToast(this, msg);
		} else {
			ToastUtils.showToast(this, "获取支行信息失败");
		}
	}

	@Override public void showBankBranchError(int error, String msg) {

	}

	@Override public void showAutoBidInfo(AutoBidInfoModel info) {
		// Only status "1" counts as enabled. Any other value, including null, clears the flag.
		if (TextUtils.equals(info.getStatus(), "1")) {
			autoBidEnabled = true;
		} else {
			autoBidEnabled = false;
		}
	}

	@Override public void onResume() {
		super.onResume();
		// Page start and end are tracked under the same name, paired across onResume and onPause.
		AnalyticsUtils.trackPageStart("tixian1");
	}

	@Override public void onPause() {
		super.onPause();
		AnalyticsUtils.trackPageEnd("tixian1");
	}

	/**
	 * Province and city wheels in a bottom dialog, preset to the current selection. With no
	 * province chosen, the city wheel shows the first province's cities, so provinces must not be
	 * empty.
	 */
	private void showDistrictPicker() {
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_bank_district_layout, null);
		TextView tvCancel = ButterKnife.findById(v, R.id.tv_cancel);
		TextView tvComplete = ButterKnife.findById(v, R.id.tv_complete);
		final WheelPicker provincePicker = ButterKnife.findById(v, R.id.ww_province);
		final WheelPicker cityPicker = ButterKnife.findById(v, R.id.ww_city);

		List<String> provinceList = provinceNames();
		provincePicker.setData(provinceList);
		if (provinceIndex != -1) {
			cityPicker.setData(cityNames(provinces.get(provinceIndex).getCityList()));
			provincePicker.setSelectedItemPosition(provinceIndex);
		} else {
			cityPicker.setData(cityNames(provinces.get(0).getCityList()));
		}

		if (cityIndex != -1) {
			cityPicker.setSelectedItemPosition(cityIndex);
		}
		provincePicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
			@Override public void onWheelScrolled(int position) {

			}

			// Changing the province refills the city wheel with that province's cities.
			@Override public void onWheelSelected(int position) {
				ProvinceInfoModel province = provinces.get(position);
				List<String> cityNames = cityNames(province.getCityList());
				cityPicker.setData(cityNames);
			}

			@Override public void onWheelScrollStateChanged(int position) {

			}
		});

		// The dialog is shown, then its content is replaced, anchored to the bottom at full width.
		// Touching outside closes it without changing the selection.
		final Dialog d = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
		d.setContentView(v);

		Window window = d.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottom);
		window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
				android.view.WindowManager.LayoutParams.WRAP_CONTENT);
		d.setCanceledOnTouchOutside(true);
		d.show();

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				d.dismiss();
			}
		});

		// Commits both wheel positions. Example: previously province 3, city 0, now province 3,
		// city 2, so the branch search result, branch choice and typed name are cleared. A branch
		// from the old city is then never submitted.
		tvComplete.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				d.dismiss();
				int oldProvinceIndex = provinceIndex;
				int oldCityIndex = cityIndex;
				provinceIndex = provincePicker.getCurrentItemPosition();
				String province = provincePicker.getData().get(provinceIndex).toString();
				tvProvince.setText(province);
				cityIndex = cityPicker.getCurrentItemPosition();
				String city = cityPicker.getData().get(cityIndex).toString();
				tvCity.setText(city);
				if (provinceIndex != oldProvinceIndex || cityIndex != oldCityIndex) {
					branchList = null;
					branchIndex = -1;
					etBankBranchName.setText("");
				}

				// After any confirmation the branch row shows the label again instead of the edit
				// text.
				etBankBranchName.setVisibility(View.GONE);
				tvBankBranchName.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Bottom dialog with a wheel of branch names. Its extra input button switches to typing a
	 * branch by hand.
	 */
	private void showBranchPicker(List<BankBranchInfoModel> branches) {
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_bank_layout, null);
		TextView tvCancel = ButterKnife.findById(v, R.id.tv_cancel);
		TextView tvInput = ButterKnife.findById(v, R.id.tv_input);
		TextView tvComplete = ButterKnife.findById(v, R.id.tv_complete);
		final WheelPicker picker = ButterKnife.findById(v, R.id.picker);

		List<String> data = branchNames(branches);
		// Names are in branchList order, so the wheel position is a valid index into branchList.
		picker.setData(data);
		if (branchIndex != -1) {
			picker.setSelectedItemPosition(branchIndex);
		}

		final Dialog d = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
		d.setContentView(v);

		Window window = d.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottom);
		window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
				android.view.WindowManager.LayoutParams.WRAP_CONTENT);
		d.setCanceledOnTouchOutside(true);
		d.show();

		tvInput.setVisibility(View.VISIBLE);

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				d.dismiss();
			}
		});

		tvInput.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				d.dismiss();
				// Clearing the list makes submitWithdraw read the typed name instead of a wheel
				// choice.
				branchList = null;
				branchIndex = -1;
				etBankBranchName.setVisibility(View.VISIBLE);
				tvBankBranchName.setVisibility(View.GONE);
				etBankBranchName.setInputType(InputType.TYPE_CLASS_TEXT);
				etBankBranchName.setFocusable(true);
				etBankBranchName.setFocusableInTouchMode(true);
				etBankBranchName.setHorizontallyScrolling(false);
				etBankBranchName.clearFocus();
				etBankBranchName.requestFocus();
				etBankBranchName.setSelection(etBankBranchName.getText().toString().length());
				showKeyboard(etBankBranchName);
			}
		});

		tvComplete.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				d.dismiss();
				// The wheel position is kept for submission until the next search.
				branchIndex = picker.getCurrentItemPosition();
				// The chosen name is also copied into the edit text, which becomes the visible
				// branch row.
				String branchName = picker.getData().get(branchIndex).toString();
				etBankBranchName.setText(branchName);
				etBankBranchName.setVisibility(View.VISIBLE);
				tvBankBranchName.setVisibility(View.GONE);
			}
		});
	}

	private List<String> provinceNames() {
		// Same order as provinces, so picker positions equal provinceIndex values.
		List<String> data = new ArrayList<String>();
		for (int i = 0; i < provinces.size(); i++) {
			data.add(provinces.get(i).getName());
		}
		return data;
	}

	private List<String> cityNames(List<CityInfoModel> ciiList) {
		// Same order as the given city list, so picker positions equal cityIndex values.
		List<String> data = new ArrayList<String>();
		for (int i = 0; i < ciiList.size(); i++) {
			data.add(ciiList.get(i).getName());
		}
		return data;
	}

	private List<String> branchNames(List<BankBranchInfoModel> branchList) {
		// Same order as the given list, so picker positions index branchList directly.
		List<String> data = new ArrayList<String>();
		for (int i = 0; i < branchList.size(); i++) {
			data.add(branchList.get(i).getBranch());
		}
		return data;
	}

	private void showKeyboard(EditText edittext) {
		// Hides the soft keyboard for the field's window, then toggles the soft input.
		InputMethodManager inputManager =
				(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Finds the city by id within the province with the given id and records its position in
	 * cityIndex. The outer loop stops once a name is found. With no match it returns "" and leaves
	 * cityIndex unchanged.
	 */
	private String findCityName(String province, String city) {
		String name = "";
		for (int i = 0; i < provinces.size() && TextUtils.isEmpty(name); i++) {
			ProvinceInfoModel p = provinces.get(i);
			String pid = p.getId();
			if (pid.equals(province)) {
				List<CityInfoModel> list = p.getCityList();
				for (int j = 0; j < list.size(); j++) {
					CityInfoModel c = list.get(j);

					if (city.equals(c.getId())) {
						name = c.getName();
						cityIndex = j;
						break;
					}
				}
			}
		}
		return name;
	}

	/**
	 * Returns the name of the first province whose id matches and records its position in
	 * provinceIndex. With no match it returns "" and leaves the index unchanged.
	 */
	private String findProvinceName(String province) {
		for (int i = 0; i < provinces.size(); i++) {
			ProvinceInfoModel p = provinces.get(i);
			String pid = p.getId();
			if (pid.equals(province)) {
				provinceIndex = i;
				return p.getName();
			}
		}
		return "";
	}
}
