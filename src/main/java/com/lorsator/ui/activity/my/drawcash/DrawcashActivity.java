/*
 * Drives the cash withdrawal screen. On creation it posts a request for withdrawal info, then
 * fills in the bank card, balance figures and withdrawal method from the response, and the user
 * can switch card or method through bottom popups. Tapping next posts the entered amount and
 * chosen method id for application info. The success callback passes that result, with the amount,
 * method and card, on to DrawcashActivity2. Both requests share one HTTP client and come back
 * through onFinishSuccess, told apart by their integer flag, and a broadcast with action "goback"
 * closes the screen from elsewhere.
 */
package com.lorsator.ui.activity.my.drawcash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.ApplyinfoModel;
import com.lorsator.model.BankInfoModel;
import com.lorsator.model.DrawcashInfoModel;
import com.lorsator.model.DrawcashMethod;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.adapter.DrawcashBankAdapter;
import com.lorsator.ui.adapter.DrawcashMethodAdapter;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提现界面
 * 
 */
public class DrawcashActivity extends BaseActivity implements OnClickListener {
	private ImageView backBtn;
	private TextView titleText;
	private TextView noDefBank;
	private ImageView bankLogo;
	private TextView bankName;
	private TextView bankCardNum;
	private RelativeLayout bankLayout;
	private TextView amountText;
	private TextView okdrawText;
	private TextView feedrawText;
	private TextView nofeedrawText;
	private EditText drawcashMoneyText;
	private TextView drawcashMethodText;
	private Button nextBtn;
	/**
	 * Each popup is created on its first show from the list passed then, and the same window is
	 * reused on every later show.
	 */
	private PopupWindow bankChoosePop;
	private PopupWindow methodPop;
	private LinearLayout drawcashLayout;
	private CustomHttpClient httpClient;
	/**
	 * Screen height read in onCreate; the bank popup takes half of it, e.g. 1920 gives a 960-pixel
	 * popup.
	 */
	private int height;
	private DrawcashBankAdapter bankAdapter;
	/**
	 * Request flag passed to doPost and handed back to the callbacks, so onFinishSuccess can tell
	 * the info response from the apply-info response (22).
	 */
	private final int HTTP_GET_DRAWCASH_INFO = 21;
	private DrawcashInfoModel drawcashInfo;
	private BankInfoModel defBankinfo;
	private final int HTTP_GET_DRAWCASH_APPLYINFO = 22;
	/**
	 * Index of the chosen method in drawcashInfo's method list; -1 means none, and then method id
	 * "0" is sent and forwarded. It becomes 0 once a non-empty method list arrives.
	 */
	private int methodPos = -1;
	private BroadcastReceiver goBackRecordReceiver;
	private ApplyinfoModel applyinfo;
	/**
	 * Groups thousands and forces two decimals, e.g. 12345.6 formats as 12,345.60 and 0 as 0.00.
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.00");

	// 注册广播接收者
	private void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("goback");
		registerReceiver(goBackRecordReceiver, filter);
	}

	{
		// Instance initializer, so the receiver exists before onCreate registers it, and onDestroy
		// unregisters this same object.
		goBackRecordReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Only the action registered above closes the screen; any other action is ignored.
				if (intent.getAction().equals("goback")) {
					finish();
				}

			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawcash_layout);
		httpClient = new CustomHttpClient(this, this);
		WindowManager wm = this.getWindowManager();
		height = wm.getDefaultDisplay().getHeight();
		// Registered before the request so a "goback" broadcast can close this screen at any point
		// in its life; this registration is paired with the unregister in onDestroy.
		registerBroadcast();
		initView();
		// Runs after initView because the response handler writes into the views bound there.
		getDrawcashInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(goBackRecordReceiver);
	}

	// 初始化控件
	private void initView() {
		backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
		titleText = (TextView) findViewById(R.id.top_bar_title_text);
		noDefBank = (TextView) findViewById(R.id.drawcash_bank_no_defbank);
		bankLogo = (ImageView) findViewById(R.id.drawcash_bank_logo);
		bankName = (TextView) findViewById(R.id.drawcash_bank_name);
		bankCardNum = (TextView) findViewById(R.id.drawcash_bank_cardnum);
		bankLayout = (RelativeLayout) findViewById(R.id.drawcash_bank_layout);
		amountText = (TextView) findViewById(R.id.drawcash_amount);
		okdrawText = (TextView) findViewById(R.id.drawcash_okdraw);
		feedrawText = (TextView) findViewById(R.id.drawcash_feedraw);
		nofeedrawText = (TextView) findViewById(R.id.drawcash_nofeedraw);
		drawcashMoneyText = (EditText) findViewById(R.id.drawcash_drawcash_money);
		drawcashMethodText = (TextView) findViewById(R.id.drawcash_drawcash_method);
		nextBtn = (Button) findViewById(R.id.drawcash_next);
		drawcashLayout = (LinearLayout) findViewById(R.id.drawcash_parent_layout);

		titleText.setText(R.string.drawcash_record_drawcash);
		// 添加点击事件
		backBtn.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		drawcashMethodText.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
	}

	/**
	 * 获取提现信息
	 * 
	 */
	private void getDrawcashInfo() {
		// Offline, no request is made and the user only sees a toast. The stored base_url must
		// also be non-empty, otherwise the method returns silently with no message.
		if (Utility.checkConnection(this)) {
			String basrUrl = AndroidUtils.getStringByKey(this,
					"base_url");
			if (!Utility.isEmpty(basrUrl)) {
				httpClient.doPost("/user/drawcash/info", null,
						HTTP_GET_DRAWCASH_INFO, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		Logs.v("robin", "jsonObject=" + jsonObject.toString());
		switch (flag) {
		// The "data" object is parsed into drawcashInfo, which the click handlers require to be
		// non-null before they open popups or move on.
		case HTTP_GET_DRAWCASH_INFO:
			drawcashInfo = new DrawcashInfoModel().getDrawcashInfoModel(jsonObject
					.optJSONObject("data"));
			Logs.v("robin", "drawcashInfo=" + drawcashInfo.toString());
			updateUI(drawcashInfo);
			break;
		case HTTP_GET_DRAWCASH_APPLYINFO:
			applyinfo = new ApplyinfoModel().getApplyinfo(jsonObject
					.optJSONObject("data"));
			Logs.v("robin", "methodPos=" + methodPos);
			String method;
			// Same method-id rule as getDrawcashApplyinfo, so the id forwarded matches the one
			// sent with the request.
			if (methodPos == -1) {
				method = "0";
			} else {
				method = drawcashInfo.getMethods().get(methodPos).getId();
			}

			Logs.v("robin", "--method:" + method);
			Logs.v("robin", "applyinfo=" + applyinfo.toString()
					+ "--money:" + drawcashMoneyText.getText().toString());
			// The amount put in the bundle is read again from the input field at this point.
			Intent intent = new Intent(this, DrawcashActivity2.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("applyinfo", applyinfo);
			bundle.putString("method", method);
			bundle.putString("money", drawcashMoneyText.getText().toString());
			bundle.putSerializable("defBankinfo", defBankinfo);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.enter_right_in,
					R.anim.exit_left_out);
			break;
		}
	}

	/**
	 * 更新UI
	 * 
	 * @param drawcashInfoModel
	 */
	private void updateUI(DrawcashInfoModel drawcashInfoModel) {

		// A server-chosen default card wins; otherwise the first card in the user's list is used.
		// With no cards, the card area is hidden in favour of the no-card notice and defBankinfo
		// stays null, so next is blocked.
		if (drawcashInfoModel.getDefbank() != null) {
			bankLayout.setVisibility(View.VISIBLE);
			noDefBank.setVisibility(View.GONE);
			defBankinfo = drawcashInfoModel.getDefbank();
			bankLogo.setBackgroundResource(Utility.bankLogo(drawcashInfoModel
					.getDefbank().getCode()));
			bankName.setText(drawcashInfoModel.getDefbank().getBank());
			bankCardNum.setText(drawcashInfoModel.getDefbank().getCard());
		} else {
			if (drawcashInfoModel.getUserbank() == null
					|| drawcashInfoModel.getUserbank().size() == 0) {
				bankLayout.setVisibility(View.GONE);
				noDefBank.setVisibility(View.VISIBLE);
			} else {
				defBankinfo = drawcashInfoModel.getUserbank().get(0);
				bankLogo.setBackgroundResource(Utility.bankLogo(defBankinfo
						.getCode()));
				bankName.setText(defBankinfo.getBank());
				bankCardNum.setText(defBankinfo.getCard());
			}
		}
		// Each balance string is parsed as a double and shown with a yen sign, e.g. "1500" becomes
		// ¥1,500.00.
		amountText.setText("¥" + fnum.format(Double.parseDouble(drawcashInfoModel.getUser().getAmount())));
		okdrawText.setText("¥" + fnum.format(Double.parseDouble(drawcashInfoModel.getUser().getOkdraw())));
		feedrawText.setText("¥" + fnum.format(Double.parseDouble(drawcashInfoModel.getUser().getFeedraw())));
		nofeedrawText.setText("¥" + fnum.format(Double.parseDouble(drawcashInfoModel.getUser().getNofeedraw())));
		// The first method is preselected. With a single method there is nothing to choose, so the
		// selector is hidden, yet its id is still sent because methodPos is 0. When the list is
		// null or empty, methodPos stays -1.
		if (drawcashInfoModel.getMethods() != null
				&& drawcashInfoModel.getMethods().size() != 0) {
			drawcashMethodText.setText(drawcashInfoModel.getMethods().get(0)
					.getName());
			methodPos = 0;
			if (drawcashInfoModel.getMethods().size() == 1) {
				drawcashMethodText.setVisibility(View.GONE);
			} else {
				drawcashMethodText.setVisibility(View.VISIBLE);
			}
		}

	}

	// 判断是否有默认银行
	private boolean isHasDefBank(List<BankInfoModel> list) {
		// Returns true as soon as any card has isdef "1"; an empty list gives false.
		boolean b = false;
		for (int i = 0; i < list.size(); i++) {
			BankInfoModel bankInfoModel = list.get(i);
			if (bankInfoModel.getIsdef().equals("1")) {
				b = true;
				break;
			}
		}
		return b;
	}

	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		Logs.v("robin", "jsonObject=" + jsonObject.toString());
		AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
	}

	/**
	 * 显示弹出窗口
	 */
	private void showBankPop(List<BankInfoModel> list) {
		// Built only on the first show, from the list passed then.
		if (bankChoosePop == null) {
			initBankChoosePop(list);
		}
		bankChoosePop.showAtLocation(drawcashLayout, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 初始化PopupWindow
	 */
	private void initBankChoosePop(final List<BankInfoModel> list) {
		View bankChooseView = LayoutInflater.from(this).inflate(
				R.layout.drawcash_bank_choose_pop_layout, null);
		ImageView dismissBtn = (ImageView) bankChooseView
				.findViewById(R.id.drawcash_choose_bank_dismiss);
		ListView bankListView = (ListView) bankChooseView
				.findViewById(R.id.drawcash_choose_bank_listview);
		// The true argument makes the popup focusable; its height is half the screen height
		// measured in onCreate.
		bankChoosePop = new PopupWindow(bankChooseView, LayoutParams.MATCH_PARENT,
				height / 2, true);
		bankChoosePop
				.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_transparent)));
		bankChoosePop.setOutsideTouchable(true);
		bankChoosePop.setAnimationStyle(R.style.PopAnimation);
		dismissBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bankChoosePop.dismiss();
			}
		});
		// 判断是否有默认银行
		boolean isHasDef = isHasDefBank(list);
		// When no card is marked, the first card is marked as default, so one entry carries isdef
		// "1"; this changes the shared model objects themselves.
		if (!isHasDef) {
			list.get(0).setIsdef("1");
		}
		bankAdapter = new DrawcashBankAdapter(this, list);
		bankListView.setAdapter(bankAdapter);
		bankListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The picked card becomes the one sent to the next step, and the card area on the
				// main screen is redrawn to match.
				bankChoosePop.dismiss();
				defBankinfo = list.get(position);
				updateBankLayout(list.get(position));
				modifBankList(list, position);

			}
		});
	}

	// 动态修改bankList
	private void modifBankList(List<BankInfoModel> list, int bankPos) {
		// Leaves exactly one card with isdef "1", the chosen one, e.g. picking position 2 of 3
		// gives flags 0, 0, 1; the adapter is then refreshed to show it.
		for (int i = 0; i < list.size(); i++) {
			if (i == bankPos) {
				list.get(i).setIsdef("1");
			} else {
				list.get(i).setIsdef("0");
			}
		}
		bankAdapter.notifyDataSetChanged();
	}

	/**
	 * 获取提现申请信息
	 * 
	 */
	private void getDrawcashApplyinfo() {
		String money = drawcashMoneyText.getText().toString();
		String method;
		// -1 means no method was ever set, and then "0" is sent as the method.
		if (methodPos == -1) {
			method = "0";
		} else {
			method = drawcashInfo.getMethods().get(methodPos).getId();
		}
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this,
					"base_url");
			// Both parameters go as strings: the raw input text as money and the method id.
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("money", money);
				parmas.put("method", method);
				httpClient.doPost("/user/drawcash/applyinfo", parmas,
						HTTP_GET_DRAWCASH_APPLYINFO, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	// 更新bankLayout
	private void updateBankLayout(BankInfoModel bankInfo) {
		bankLogo.setBackgroundResource(Utility.bankLogo(bankInfo.getCode()));
		bankName.setText(bankInfo.getBank());
		bankCardNum.setText(bankInfo.getCard());
	}

	/**
	 * 显示弹出窗口
	 */
	private void showmethodPop(List<DrawcashMethod> list) {
		// Like the bank popup, built once from the first list passed.
		if (methodPop == null) {
			initMethodPop(list);
		}
		methodPop.showAtLocation(drawcashLayout, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 初始化PopupWindow
	 */
	private void initMethodPop(final List<DrawcashMethod> list) {
		View methodView = LayoutInflater.from(this).inflate(
				R.layout.drawcash_method_layout, null);
		Button cancleBtn = (Button) methodView
				.findViewById(R.id.drawcash_method_cancle);
		ListView methodList = (ListView) methodView
				.findViewById(R.id.drawcash_method_list);
		DrawcashMethodAdapter adapter = new DrawcashMethodAdapter(this, list);
		methodList.setAdapter(adapter);
		// Unlike the bank popup, focusability is set afterwards and the height wraps the list
		// content.
		methodPop = new PopupWindow(methodView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		methodPop
				.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_transparent)));
		methodPop.setOutsideTouchable(true);
		methodPop.setFocusable(true);
		methodPop.setAnimationStyle(R.style.PopAnimation);
		cancleBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				methodPop.dismiss();
			}
		});
		methodList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the index is kept; the method id is looked up from drawcashInfo when the
				// request is built.
				methodPos = position;
				drawcashMethodText.setText(list.get(position).getName());
				methodPop.dismiss();

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_light_back_btn:
			// Leaves with the reverse slide of the animation used when opening the next screen.
			finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			break;
		case R.id.drawcash_bank_layout:
			// Popups open only after withdrawal info has loaded; before that, taps do nothing.
			if (drawcashInfo != null) {
				showBankPop(drawcashInfo.getUserbank());
			}
			break;
		case R.id.drawcash_drawcash_method:
			if (drawcashInfo != null) {
				showmethodPop(drawcashInfo.getMethods());
			}
			break;
		case R.id.drawcash_next:
			// Checks run in order: info loaded, a card chosen, a non-empty amount. Failing the
			// first is silent, and each later failure shows its own toast.
			if (drawcashInfo != null) {
				if (defBankinfo != null) {
					if (!Utility.isEmpty(drawcashMoneyText.getText().toString())) {
						getDrawcashApplyinfo();
					} else {
						AndroidUtils.Toast(this, "请输入提现金额!");
					}
				} else {
					AndroidUtils.Toast(this, "你没有绑定银行");
				}
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key leaves with the same exit animation as the back button, and returning true
		// consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
