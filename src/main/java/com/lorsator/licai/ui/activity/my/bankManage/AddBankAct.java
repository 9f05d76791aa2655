/*
 * Runs the screen for adding or editing a bank card. onCreate loads the province list locally and
 * starts the bank-info request. Its success handler fills bankList and needbranch and, in "edit"
 * mode, pre-fills the fields from the "bank" extra. Each pick from a wheel popup is stored as an
 * index (-1 for none) into its list. getBankBranchs, addBankCard and editBankCard turn those
 * indexes into ids, and in edit mode fall back to the saved card when nothing was picked. Every
 * request goes through httpClient with an int flag, and onSuccess and onFail switch on that flag.
 * The SMS countdown runs on a Timer that posts ticks to timerHandler.
 */
package com.lorsator.licai.ui.activity.my.bankManage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.model.Bank;
import com.lorsator.model.BankBranchModel;
import com.lorsator.model.BankInfoModel;
import com.lorsator.model.City;
import com.lorsator.model.Province;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.view.wheel.WheelView;
import com.lorsator.licai.ui.view.wheel.adapter.BankAdapter2;
import com.lorsator.licai.ui.view.wheel.adapter.BankBranchAdapter2;
import com.lorsator.licai.ui.view.wheel.adapter.CityAdapter2;
import com.lorsator.licai.ui.view.wheel.adapter.ProvinceAdapter2;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Screen for adding or editing a bank card, chosen by the "type" extra ("add" or "edit"). Bank,
 * province, city and branch are picked from bottom wheel popups. For any other type no title is
 * set and saving sends nothing. A card saved successfully closes the screen with RESULT_OK.
 */
public class AddBankAct extends BaseFragmentActivity implements OnClickListener {
	private LinearLayout parentLayout, bankDetailLayout;
	private TextView titleText, openAccountBankText, provinceText, cityText, voiceSms, smsTips;
	private Button authcodeBtn, saveBtn;
	private EditText branchText, cardNumText, cardNumPhone, authcodeText;
	private PopupWindow bankPop, provincePop, cityPop, branchesPop;
	private WheelView bankWV, provinceWV, cityWV, branchWV;
	private ProvinceAdapter2 provinceAdapter;
	private BankAdapter2 bankAdapter;
	private BankBranchAdapter2 bankBranchAdapter;
	private CityAdapter2 cityAdapter;
	// 接受区域数据
	private List<Province> provinceList;
	private List<Bank> bankList;
	private List<BankBranchModel> bankBranchList;
	/**
	 * Indexes of the current picks, -1 meaning nothing picked on this screen. bankPos indexes
	 * bankList, provincePos indexes provinceList and branchPos indexes bankBranchList. cityPos
	 * indexes the city list of the picked province, or, in edit mode with no province picked, the
	 * city list of bankInfo.getArea().
	 */
	private int provincePos = -1, bankPos = -1, cityPos = -1, branchPos = -1;
	private CustomHttpClient httpClient;
	private String type;
	/**
	 * Request flags passed to doPost and handed back as the flag in onSuccess and onFail. The text
	 * code and the voice code both use HTTP_AUTHCODE, so both replies get the same handling.
	 */
	private final int HTTP_AUTHCODE = 21;
	private final int HTTP_BANK_BRANCH = 22;
	private final int HTTP_ADD_BANK = 23;
	private final int HTTP_EDIT_BANK = 24;
	private Timer timer;
	/**
	 * Countdown value, decremented on the timer thread at each tick. timerHandler sets it back to
	 * 60 once a tick reports 0.
	 */
	private int SMSCODE_TIME = 60;
	private TimerTask timerTask;
	/**
	 * Set only when HTTP_BANK_INFO succeeds in edit mode; until then it is null. The edit-mode
	 * fallbacks in getBankBranchs, editBankCard and onClick read it.
	 */
	private BankInfoModel bankInfo;
	private final int HTTP_BANK_INFO = 26;
	/**
	 * Ids of banks whose cards need province, city and branch details. It stays null until
	 * HTTP_BANK_INFO succeeds, so isHaveBranch must not run before that.
	 */
	private List<String> needbranch;
	/**
	 * When this equals "pre" (any case), leaving through either back path broadcasts "kSuspend".
	 * The getStringExtra result replaces the initial value and may be null; equalsIgnoreCase then
	 * returns false.
	 */
	private String pre = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bank_layout);
		httpClient = new CustomHttpClient(this, this);
		type = getIntent().getExtras().getString("type");
		pre = getIntent().getStringExtra("pre");
		Logs.v("mickey", "type=" + type);
		initView();
		// The province list comes from local data before any request is made, so the province
		// popup works even without a network reply.
		provinceList = Utility.getProvinceList(this);
		// The title and the edit pre-fill are not set here. They wait for the HTTP_BANK_INFO reply
		// in onSuccess, because they need needbranch.
		getBankInfo();

	}

	private void initView() {
		titleText = (TextView) findViewById(R.id.nav_main_title);
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		ImageView backImage = (ImageView) findViewById(R.id.nav_left_img);
		backImage.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if ("pre".equalsIgnoreCase(pre)) {
					sendBroadcast(new Intent("kSuspend"));
				}
				finish();
			}
		});
		openAccountBankText = (TextView) findViewById(R.id.add_bank_open_account);
		bankDetailLayout = (LinearLayout) findViewById(R.id.add_bank_detail_layout);
		provinceText = (TextView) findViewById(R.id.add_bank_province);
		cityText = (TextView) findViewById(R.id.add_bank_city);
		branchText = (EditText) findViewById(R.id.add_bank_branch_name);
		cardNumText = (EditText) findViewById(R.id.add_bank_cardnum);
		authcodeText = (EditText) findViewById(R.id.add_bank_authcode);
		authcodeBtn = (Button) findViewById(R.id.add_bank_get_authcode);
		saveBtn = (Button) findViewById(R.id.add_bank_save_btn);
		parentLayout = (LinearLayout) findViewById(R.id.add_bank_parent_layout);
		cardNumPhone = (EditText) findViewById(R.id.reserve_bank_phonenum);
		smsTips = (TextView) findViewById(R.id.addbank_sms_success_tip);
		voiceSms = (TextView) findViewById(R.id.addbank_voice_code);
		// The whole TextView is the click target for the voice code; the coloured span only
		// highlights the words.
		voiceSms.setText(Html.fromHtml("若长时间未收到短信，可点击<font color=\"#0066ff\">获取语音验证码</font>"));

		voiceSms.setOnClickListener(this);
		// Installs the watcher that regroups the card number into blocks of four while the user
		// types.
		bankCardNumAddSpace(cardNumText);

		openAccountBankText.setOnClickListener(this);
		provinceText.setOnClickListener(this);
		cityText.setOnClickListener(this);
		authcodeBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		// At first a tap on the branch field starts a branch search instead of text entry.
		// getBankBranchs falls back to saved or empty ids when no city or bank has been picked.
		branchText.setOnClickListener(this);

	}

	private void getBankInfo() {
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this,
					"base_url");
			// base_url is only checked for presence; the request itself is given a relative path
			// and no parameters.
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				httpClient.doPost(HTTP_BANK_INFO, "/user/bank/info",
						parmas, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	/**
	 * Linear search of needbranch by equals. A null bankCode gives false, and so does a code that
	 * is not in the list; in both cases callers hide the detail section.
	 */
	private boolean isHaveBranch(String bankCode) {
		boolean result = false;
		for (int i = 0; i < needbranch.size(); i++) {
			String bank = needbranch.get(i);
			if (bank.equals(bankCode)) {
				result = true;
				break;
			}
		}
		return result;
	}


	private void smsAuthCode() {
		// 设置倒计时
		timer = new Timer();
		if (timerTask != null) {
			timerTask.cancel();
		}
		// The task runs on the Timer's own thread, so it touches no views. It posts the counter to
		// timerHandler, which updates the button on the main thread.
		timerTask = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				message.arg1 = SMSCODE_TIME--;
				timerHandler.sendMessage(message);
			}
		};
		// No initial delay and a 1000 ms period. The first tick reports 60, and the tick that
		// reports 0 comes about 60 seconds later.
		timer.schedule(timerTask, 0, 1000);
		// The button stays disabled until timerHandler sees 0. The countdown runs whether or not
		// the code request below succeeds.
		authcodeBtn.setClickable(false);
		authcodeBtn.setEnabled(false);
		getAuthCode();
	}

	private void getAuthCode() {
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this,
					"base_url");
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				// The reply is handled under HTTP_AUTHCODE, which only shows the server's "msg".
				parmas.put("type", "bankcard");
				httpClient.doPost(HTTP_AUTHCODE, "/send/smscode",
						parmas, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	/**
	 * Called only after a successful branch search. The popup is rebuilt from the new list every
	 * time, because the list changes with the city and the bank.
	 */
	private void initBankBranchPop(List<BankBranchModel> list) {

		showBankBranchPop(list);
		branchesPop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
	}

	private void showBankBranchPop(final List<BankBranchModel> list) {
		View branchView = LayoutInflater.from(this).inflate(
				R.layout.bank_branch_pop_layout, null);
		TextView cancleBtn = (TextView) branchView
				.findViewById(R.id.bank_branch_cancel);
		TextView confirmBtn = (TextView) branchView
				.findViewById(R.id.bank_branch_complete);
		TextView handInputBtn = (TextView) branchView
				.findViewById(R.id.bank_branch_handinput);
		branchWV = (WheelView) branchView
				.findViewById(R.id.bank_branch_branchlist_wheel);
		branchWV.setVisibleItems(7);
		branchesPop = new PopupWindow(branchView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		branchesPop.setOutsideTouchable(true);
		// A background drawable is set so that touches outside the popup and the back key dismiss
		// it.
		branchesPop.setBackgroundDrawable(new BitmapDrawable());
		branchesPop.setAnimationStyle(R.style.PopAnimation);
		bankBranchAdapter = new BankBranchAdapter2(this, list);
		branchWV.setViewAdapter(bankBranchAdapter);
		branchWV.setCurrentItem(0);
		// TYPE_NULL keeps the soft keyboard closed while the branch is picked from the wheel.
		branchText.setInputType(InputType.TYPE_NULL);
		cancleBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				branchesPop.dismiss();
			}
		});
		handInputBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				branchesPop.dismiss();
				// Hand input removes the click listener so that taps no longer start a search. It
				// also makes the field editable and focused, puts the cursor at the end and opens
				// the keyboard. branchPos is still -1 from the last search, so the typed text is
				// what gets saved.
				branchText.setOnClickListener(null);
				branchText.setInputType(InputType.TYPE_CLASS_TEXT);
				branchText.setFocusable(true);
				branchText.setFocusableInTouchMode(true);
				// Clearing and then requesting focus makes the field take focus again, even when
				// it already had it before the input type changed.
				branchText.clearFocus();
				branchText.requestFocus();
				branchText.setSelection(branchText.getText().toString().length());
				showInputMethod(branchText);
			}
		});
		confirmBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				branchPos = branchWV.getCurrentItem();
				// Guards against a wheel index past the end of the list, for example an empty
				// result. In that case the field text is left unchanged and no branch is picked.
				if (list.size() - 1 >= branchPos) {
					branchText.setText(list.get(branchPos)
							.getBranch());
				} else {
					branchPos = -1;
				}
				branchesPop.dismiss();
			}
		});

	}

	private void showInputMethod(EditText editText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	}

	/**
	 * The watcher works in three passes. beforeTextChanged records the old length and the old
	 * space count and empties the buffer. onTextChanged copies the new text into the buffer and
	 * decides whether to reformat. afterTextChanged rewrites the text and the cursor.
	 */
	private void bankCardNumAddSpace(final EditText mEditText) {
		mEditText.addTextChangedListener(new TextWatcher() {
			int beforeTextLength = 0;
			int onTextLength = 0;
			boolean isChanged = false;
			int location = 0;// 记录光标的位置
			private char[] tempChar;
			private StringBuffer buffer = new StringBuffer();
			int konggeNumberB = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				onTextLength = s.length();
				buffer.append(s.toString());
				// Reformatting is skipped when the length did not change or the text is 3
				// characters or shorter. isChanged being true marks the nested call caused by
				// setText in afterTextChanged; that call resets the flag and returns, which stops
				// endless recursion.
				if (onTextLength == beforeTextLength || onTextLength <= 3
						|| isChanged) {
					isChanged = false;
					return;
				}
				isChanged = true;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				beforeTextLength = s.length();
				if (buffer.length() > 0) {
					buffer.delete(0, buffer.length());
				}
				konggeNumberB = 0;
				for (int i = 0; i < s.length(); i++) {
					if (s.charAt(i) == ' ')
						konggeNumberB++;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

				if (isChanged) {
					location = mEditText.getSelectionEnd();
					int index = 0;
					// First strips every space, so that spaces typed by the user or left by an
					// earlier pass are rebuilt from scratch.
					while (index < buffer.length()) {
						if (buffer.charAt(index) == ' ') {
							buffer.deleteCharAt(index);
						} else {
							index++;
						}
					}

					index = 0;
					int konggeNumberC = 0;
					// Spaces go in at indexes 4, 9, 14 and 19 of the growing buffer, which gives
					// groups of four. For example, 16 digits become "1234 5678 1234 5678" (length
					// 19), so no space is added at 19. A 21st digit and any digits after it form
					// one group with no further spaces.
					while (index < buffer.length()) {
						if (index == 4 || index == 9 || index == 14
								|| index == 19) {
							buffer.insert(index, ' ');
							konggeNumberC++;
						}
						index++;
					}


					// The cursor moves right only by the number of spaces added. Typing the fifth
					// digit of "12345" with the cursor at 5 gives "1234 5" with the cursor at 6.
					// When spaces are removed, the cursor keeps its index.
					if (konggeNumberC > konggeNumberB) {
						location += (konggeNumberC - konggeNumberB);
					}

					tempChar = new char[buffer.length()];
					buffer.getChars(0, buffer.length(), tempChar, 0);
					String str = buffer.toString();
					// The cursor index is clamped to 0..length, so setSelection cannot go out of
					// range after the text shrinks.
					if (location > str.length()) {
						location = str.length();
					} else if (location < 0) {
						location = 0;
					}

					// setText starts the nested watcher calls described above, with isChanged
					// still true. It is reset to false only after the selection is placed.
					mEditText.setText(str);
					Editable etable = mEditText.getText();
					Selection.setSelection(etable, location);
					isChanged = false;
				}
			}

		});
	}

	/**
	 * The bank popup is built once and keeps the bankList it was built with. Until HTTP_BANK_INFO
	 * has loaded that list, a tap opens nothing.
	 */
	private void showBankPop() {
		if (bankList == null) {
			return;
		}
		if (bankPop == null) {
			initBankPop();
		}
		bankPop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);

	}

	/**
	 * Built once with the bankList from HTTP_BANK_INFO, so a later reply would not refresh its
	 * wheel.
	 */
	private void initBankPop() {
		View bankView = LayoutInflater.from(this).inflate(
				R.layout.add_bank_banklist_pop_layout, null);
		TextView cancleBtn = (TextView) bankView
				.findViewById(R.id.add_bank_banklist_cancel);
		TextView confirmBtn = (TextView) bankView
				.findViewById(R.id.add_bank_banklist_complete);
		bankWV = (WheelView) bankView.findViewById(R.id.add_bank_banklist_wheel);
		bankWV.setVisibleItems(7);
		bankPop = new PopupWindow(bankView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		bankPop.setOutsideTouchable(true);
		bankPop.setBackgroundDrawable(new BitmapDrawable());
		bankPop.setAnimationStyle(R.style.PopAnimation);
		bankAdapter = new BankAdapter2(this, bankList);
		bankWV.setViewAdapter(bankAdapter);
		bankWV.setCurrentItem(0);
		cancleBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				bankPop.dismiss();
			}
		});
		confirmBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The detail section (province, city, branch) is shown only for banks listed in
				// needbranch. Hidden details are sent as empty strings on save.
				bankPos = bankWV.getCurrentItem();
				openAccountBankText.setText(bankList.get(bankPos).getName());
				if (isHaveBranch(bankList.get(bankPos).getId())) {
					bankDetailLayout.setVisibility(View.VISIBLE);
				} else {
					bankDetailLayout.setVisibility(View.GONE);
				}
				bankPop.dismiss();
			}
		});

	}

	/**
	 * The province popup is built once and reused, so the wheel keeps its last position between
	 * openings.
	 */
	private void showProvincePop() {
		if (provincePop == null) {
			initProvicePop();
		}
		provincePop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);

	}

	private void initProvicePop() {
		View provicneView = LayoutInflater.from(this).inflate(
				R.layout.add_bank_province_pop_layout, null);
		TextView cancleBtn = (TextView) provicneView
				.findViewById(R.id.add_bank_province_cancel);
		TextView confirmBtn = (TextView) provicneView
				.findViewById(R.id.add_bank_province_complete);
		provinceWV = (WheelView) provicneView
				.findViewById(R.id.add_bank_province_wheel);
		provinceWV.setVisibleItems(7);
		provincePop = new PopupWindow(provicneView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		provincePop.setOutsideTouchable(true);
		provincePop.setBackgroundDrawable(new BitmapDrawable());
		provincePop.setAnimationStyle(R.style.PopAnimation);
		provinceAdapter = new ProvinceAdapter2(this, provinceList);
		provinceWV.setViewAdapter(provinceAdapter);
		provinceWV.setCurrentItem(0);
		cancleBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				provincePop.dismiss();
			}
		});
		confirmBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				provincePos = provinceWV.getCurrentItem();
				// cityPos indexed the previous province's cities, so it and the city text are
				// cleared. Otherwise a stale index would pick the wrong city on save.
				cityPos = -1;
				cityText.setText("");
				provinceText.setText(provinceList.get(
						provinceWV.getCurrentItem()).getName());
				provincePop.dismiss();
			}
		});

	}

	/**
	 * Rebuilt on every opening, because the city list depends on the province picked or saved at
	 * that moment.
	 */
	private void showCityPop(final List<City> list) {
		initCityPop(list);
		cityPop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
	}

	private void initCityPop(final List<City> list) {

		View cityView = LayoutInflater.from(this).inflate(
				R.layout.city_pop_layout, null);
		TextView cancleBtn = (TextView) cityView
				.findViewById(R.id.add_bank_city_cancel);
		TextView confirmBtn = (TextView) cityView
				.findViewById(R.id.add_bank_city_complete);
		cityWV = (WheelView) cityView.findViewById(R.id.add_bank_city_wheel);
		cityWV.setVisibleItems(7);
		cityPop = new PopupWindow(cityView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		cityPop.setOutsideTouchable(true);
		cityPop.setBackgroundDrawable(new BitmapDrawable());
		cityPop.setAnimationStyle(R.style.PopAnimation);
		cityAdapter = new CityAdapter2(this, list);
		cityWV.setViewAdapter(cityAdapter);
		cityWV.setCurrentItem(0);
		cancleBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cityPop.dismiss();
			}
		});
		confirmBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cityPos = cityWV.getCurrentItem();
				cityText.setText(list.get(cityPos).getName());
				cityPop.dismiss();
				// Picking a city turns the branch field back into a picker. This undoes an earlier
				// hand-input switch, so the next tap searches branches for this city.
				branchText.setInputType(InputType.TYPE_NULL);
				branchText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						getBankBranchs();
					}
				});
			}
		});
	}

	private void getBankBranchs() {
		// A branch picked earlier indexes the previous result, which this search replaces.
		branchPos = -1;
		// City id, in order of priority. A city under a picked province gives its id from
		// provinceList. In edit mode, a city picked without a new province gives its id from the
		// saved area's city list. With no city picked, edit mode sends the saved city and add mode
		// sends "". Only when a city is picked, no province is picked and the mode is not edit
		// does the displayed city name stay as the value.
		String cityID = cityText.getText().toString();
		if (cityPos > -1) {
			if (provincePos > -1) {
				cityID = provinceList.get(provincePos).getCityList()
						.get(cityPos).getId();
			} else {
				if (type.equals("edit")) {
					List<City> list = Utility.getCityListByProvinceId(this,
							bankInfo.getArea());
					cityID = list.get(cityPos).getId();
				}
			}
		} else {
			if (type.equals("edit")) {
				cityID = bankInfo.getCity();
			} else {
				cityID = "";
			}
		}
		// The bank code follows the same order: the picked bank, then in edit mode the saved code,
		// otherwise "".
		String bankCode = "";
		if (bankPos > -1) {
			bankCode = bankList.get(bankPos).getId();
		} else {
			if (type.equals("edit")) {
				bankCode = bankInfo.getCode();
			} else {
				bankCode = "";
			}
		}
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this,
					"base_url");
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("city", cityID);
				parmas.put("code", bankCode);
				// The reply comes back as HTTP_BANK_BRANCH. A data array opens the branch popup; a
				// missing array or a failure switches the field to free text.
				httpClient.doPost(HTTP_BANK_BRANCH,
						"/user/bank/search", parmas, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}

	}

	private void addBankCard() {
		String code = "";
		if (bankPos > -1) {
			code = bankList.get(bankPos).getId();
		} else {
			code = "";
		}
		// The watcher's spaces are removed so that only digits are sent. The phone number is
		// stripped the same way.
		String card = cardNumText.getText().toString().replace(" ", "");

		String smscode = authcodeText.getText().toString(), phoneNum = cardNumPhone
				.getText().toString().replace(" ", "");
		String province = "", city = "", bankname = "";
		// isShown is true only when the detail layout and all its ancestors are visible. It
		// therefore follows the needbranch decision made in the bank popup.
		if (bankDetailLayout.isShown()) {
			if (provincePos > -1) {
				province = provinceList.get(provincePos).getId();
			} else {
				province = "";
			}
			if (cityPos > -1) {
				// In add mode the city popup opens only after a province pick, and a province pick
				// resets cityPos. So cityPos > -1 means provincePos is valid here.
				city = provinceList.get(provincePos).getCityList().get(cityPos)
						.getId();
			} else {
				city = "";
			}
			// A picked branch sends its name from the last search result. Otherwise the field text
			// is sent, whether typed by hand or pre-filled.
			if (branchPos > -1) {
				bankname = bankBranchList.get(branchPos).getBranch();
			} else {
				bankname = branchText.getText().toString();
			}

		} else {
			province = "";
			city = "";
			bankname = "";
		}

		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this,
					"base_url");
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("code", code);
				parmas.put("card", card);
				parmas.put("mobile", phoneNum);
				parmas.put("province", province);
				parmas.put("city", city);
				parmas.put("bankname", bankname);
				parmas.put("smscode", smscode);
				httpClient.doPost(HTTP_ADD_BANK, "/user/bank/add",
						parmas, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}

	}

	/**
	 * Requires the HTTP_BANK_INFO reply in edit mode, which sets bankInfo; the "bankid" parameter
	 * is read from it.
	 */
	private void editBankCard() {
		String code = "";
		if (bankPos > -1) {
			code = bankList.get(bankPos).getId();
		} else {
			// With no new bank picked, the code is looked up from the bank name shown in the
			// field, which the edit pre-fill set from the saved code.
			code = Utility.getBankIdByName(this, openAccountBankText.getText()
					.toString());
		}
		String card = cardNumText.getText().toString().replace(" ", "");

		String phoneNum = cardNumPhone.getText().toString().replace(" ", "");
		String smscode = authcodeText.getText().toString();
		String province = "", city = "", bankname = "";
		if (bankDetailLayout.isShown()) {
			if (provincePos > -1) {
				province = provinceList.get(provincePos).getId();
			} else {
				if (type.equals("edit")) {
					province = bankInfo.getArea();
				} else {
					province = "";
				}
			}
			// Same resolution as getBankBranchs. A city picked without a province is read from the
			// saved area's city list; with no city picked, the saved city is used.
			if (cityPos > -1) {
				if (provincePos > -1) {
					city = provinceList.get(provincePos).getCityList()
							.get(cityPos).getId();
				} else {
					List<City> list = Utility.getCityListByProvinceId(this,
							bankInfo.getArea());
					city = list.get(cityPos).getId();
				}
			} else {
				if (type.equals("edit")) {
					city = bankInfo.getCity();
				} else {
					city = "";
				}
			}
			if (branchPos > -1) {
				bankname = bankBranchList.get(branchPos).getBranch();
			} else {
				bankname = branchText.getText().toString();
			}

		} else {
			province = "";
			city = "";
			bankname = "";
		}
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this,
					"base_url");
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("bankid", bankInfo.getId());
				parmas.put("code", code);
				parmas.put("card", card);
				parmas.put("mobile", phoneNum);
				parmas.put("province", province);
				parmas.put("city", city);
				parmas.put("bankname", bankname);
				parmas.put("smscode", smscode);
				httpClient.doPost(HTTP_EDIT_BANK, "/user/bank/edit",
						parmas, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onSuccess(int flag, JSONObject jsonObject) {
		super.onSuccess(flag, jsonObject);
		Logs.v("mickey", "jsonObject=" + jsonObject.toString());
		switch (flag) {
			case HTTP_AUTHCODE:

				AndroidUtils.Toast(this, jsonObject.optString("msg"));

				break;
			case HTTP_ADD_BANK:
				AndroidUtils.Toast(this, jsonObject.optString("msg"));
				// A successful add returns RESULT_OK to the caller and closes the screen.
				overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
				setResult(RESULT_OK);
				finish();
				break;
			case HTTP_BANK_BRANCH:
				Logs.v("mickey", "is null :"
						+ (jsonObject.optJSONArray("data") == null));
				// Without a "data" array the field becomes a focused text field with the cursor at
				// the end. branchPos was reset before the search, so whatever is typed is saved as
				// the branch name.
				if (jsonObject.optJSONArray("data") != null) {
					branchText.setInputType(InputType.TYPE_NULL);
					// The new list replaces the old one; branchPos is already -1, so no stale
					// index points into it.
					bankBranchList = new BankBranchModel()
							.getBankBranches(jsonObject.optJSONArray("data"));
					initBankBranchPop(bankBranchList);
				} else {
					branchText.setInputType(InputType.TYPE_CLASS_TEXT);
					branchText.setOnClickListener(null);
					branchText.setFocusable(true);
					branchText.setFocusableInTouchMode(true);
					branchText.clearFocus();
					branchText.requestFocus();
					branchText.setSelection(branchText.getText().toString()
							.length());
				}
				break;
			case HTTP_BANK_INFO:
				// The local variable shadows the bankList field, so the parsed list is stored
				// through this.bankList. The raw JSON text is also saved under "bank_list".
				String bankList = jsonObject.optJSONObject("data")
						.optJSONArray("banklist").toString();
				needbranch = JSON.parseArray(jsonObject.optJSONObject("data")
						.optJSONArray("needbranch").toString(), String.class);
				this.bankList = Utility.getBankListFromString(bankList);
				AndroidUtils.saveStringByKey(this, "bank_list", bankList);
				// The title and the pre-fill are set only after needbranch is loaded, because
				// isHaveBranch reads it. Any type other than "add" or "edit" leaves the title
				// unset.
				if (type.equals("add")) {
					titleText.setText(R.string.add_bank_title);
				} else {
					if (type.equals("edit")) {
						titleText.setText("编辑银行卡");
						// The saved card comes from the "bank" extra as a Serializable. Setting
						// the card number runs it through the space watcher.
						bankInfo = (BankInfoModel) (getIntent().getExtras()
								.getSerializable("bank"));
						Logs.v("mickey", "bankInfo=" + bankInfo.toString());
						openAccountBankText.setText(Utility.getBankNameById(
								this, bankInfo.getCode()));
						cardNumText.setText(bankInfo.getCard());
						cardNumPhone.setText(bankInfo.getPhone());
						// The detail fields are filled only for banks in needbranch; the picks
						// stay at -1, so saving falls back to bankInfo.
						if (isHaveBranch(bankInfo.getCode())) {
							bankDetailLayout.setVisibility(View.VISIBLE);
							provinceText.setText(Utility.getProvinceNameById(
									this, bankInfo.getArea()));
							cityText.setText(Utility.getCityNameById(this,
									bankInfo.getArea(), bankInfo.getCity()));
							branchText.setText(bankInfo.getBranch());
						} else {
							bankDetailLayout.setVisibility(View.GONE);
						}
					}

				}
				// Puts the cursor after the last card digit in both modes.
				cardNumText.setSelection(cardNumText.getText().toString().length());
				break;
			case HTTP_EDIT_BANK:
				AndroidUtils.Toast(this, jsonObject.optString("msg"));
				setResult(RESULT_OK);
				finish();
				overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
				break;
			default:
				break;
		}
	}

	@Override
	public void onFail(int flag, JSONObject jsonObject) {
		super.onFail(flag, jsonObject);
		Logs.v("mickey", "jsonObject=" + jsonObject.toString());
		switch (flag) {
			// A failed branch search makes the field free text and opens the keyboard at once.
			case HTTP_BANK_BRANCH:

				branchText.setInputType(InputType.TYPE_CLASS_TEXT);
				branchText.setOnClickListener(null);
				branchText.setFocusable(true);
				branchText.setFocusableInTouchMode(true);
				branchText.clearFocus();
				branchText.requestFocus();
				branchText.setSelection(branchText.getText().toString().length());
				showInputMethod(branchText);
				break;
			default:
				break;
		}
		// Every failure, whatever its flag, shows the server's "errmsg".
		AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
	}

	@Override
	public void onNetError(int flag, String errorMsg) {
		super.onNetError(flag, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the task from posting ticks to the handler after the screen is gone.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super finishes the activity first, and then the "kSuspend" broadcast goes out, just as
		// from the nav back button.
		if ("pre".equalsIgnoreCase(pre)) {
			sendBroadcast(new Intent("kSuspend"));
		}
	}

	// 倒计时：更新验证码按钮，归零后恢复
	private Handler timerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// arg1 holds the counter value from before the decrement. The text runs from
					// "60s" down to "1s", and 0 restores the button.
					int time = msg.arg1;
					if (time > 0) {
						authcodeBtn.setText(time + "s后重试");
					} else if (time == 0) {
						if (timer != null) {
							timer.cancel();
							timer = null;
						}
						// The counter is reset so that the next request starts a full 60 seconds
						// again. The voice-code prompt appears only after the first countdown
						// ends.
						SMSCODE_TIME = 60;
						authcodeBtn.setEnabled(true);
						authcodeBtn.setClickable(true);
						authcodeBtn.setText("获取验证码");
						voiceSms.setVisibility(View.VISIBLE);
					}
					break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_bank_open_account:
				showBankPop();
				break;
			case R.id.add_bank_province:
				showProvincePop();
				break;
			case R.id.add_bank_city:
				// In edit mode with no new province picked, the cities come from the saved area;
				// nothing opens when that area is "0". In add mode a province must be picked
				// first.
				if (type.equals("edit")) {
					if (provincePos > -1) {
						showCityPop(provinceList.get(provincePos).getCityList());
					} else {
						if (!"0".equals(bankInfo.getArea())) {
							showCityPop(Utility.getCityListByProvinceId(this,
									bankInfo.getArea()));
						}
					}
				} else {
					if (type.equals("add")) {
						if (provincePos > -1) {
							showCityPop(provinceList.get(provincePos)
									.getCityList());
						}
					}
				}
				break;
			case R.id.add_bank_branch_name:
				getBankBranchs();
				break;
			case R.id.add_bank_get_authcode:
				// Shows a tip formatted from the stored "account" value via Utility.replaceNum3,
				// then starts the countdown and sends the request.
				smsTips.setVisibility(View.VISIBLE);
				String newPhone = AndroidUtils.getStringByKey(this,"account");
				smsTips.setText(String.format(getResources().getString(R.string.find_login_pwd_tip), Utility.replaceNum3(newPhone)));
				smsAuthCode();
				break;
			case R.id.addbank_voice_code:
				getVoiceSmsCode();
				break;
			case R.id.add_bank_save_btn:
				// Only "add" and "edit" send anything; any other type ignores the tap.
				if (type.equals("add")) {
					addBankCard();
				} else if (type.equals("edit")) {
					editBankCard();
				}
				break;
			//返回按钮
			case R.id.top_bar_light_back_btn:
				if ("pre".equalsIgnoreCase(pre)) {
					sendBroadcast(new Intent("kSuspend"));
				}
				finish();
				// Same "kSuspend" broadcast as the other back paths, plus the slide-out animation.
				overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
				break;

			default:
				break;
		}
	}

	/**
	 * 获取语音验证码
	 */
	private void getVoiceSmsCode() {
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this,"base_url");
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("type", "bankcard");
				// Same endpoint and flag as the text code, with method "voice"; it does not
				// restart the countdown or disable any button.
				parmas.put("method", "voice");
				httpClient.doPost(HTTP_AUTHCODE, "/send/smscode",parmas, true);
			}
		} else {
			AndroidUtils.Toast(this,"没有网络");
		}

	}

}
