/*
 * Shows a transfer detail model from the intent extra "details", collects a pay password, an
 * agreement tick and an optional 6-character transfer password, then posts the transfer. Clicking
 * publish validates input and first requests the autobid info. onSuccess for that reply either
 * shows a warning dialog when its status is not "0" or calls publishLoan directly. Confirming the
 * dialog also calls publishLoan. A successful transfer reply opens PublishLoanSuccAct for a
 * result, and a RESULT_OK back from it finishes this screen. The switch-driven transfer password
 * is kept in tranfer_psw and sent only while the switch is on.
 */
package com.lorsator.licai.ui.activity.myProf.transfer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.AutoBidModel;
import com.lorsator.licai.model.transferRecord.TransDetailsModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BasePrefixConditionActivity;
import com.lorsator.licai.ui.activity.home.WebViewActivity;
import com.lorsator.licai.ui.view.SecurityPasswordEditText;
import com.lorsator.licai.ui.view.simpleAlertDialog.SimpleAlertDialog;
import com.lorsator.licai.ui.view.simpleAlertDialog.SimpleAlertDialogSupportFragment;
import com.lorsator.licai.ui.view.switchbtn.UISwitchButton;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;

import org.json.JSONObject;

// 发布债权
public class PublishLoanAct extends BasePrefixConditionActivity implements View.OnClickListener, SimpleAlertDialog.ViewProvider, CompoundButton.OnCheckedChangeListener, SimpleAlertDialog.OnClickListener {

	/**
	 * Request flags given to doPost and handed back as flag to onSuccess, onFail and onNetError,
	 * so each reply can be told apart.
	 */
	private final int HTTP_POST_TRANSFER = 3411;
	private final int HTTP_POST_GETBIDSTATUS = 3412;
	private CustomHttpClient httpClient;
	private TextView title;
	private TextView amout;
	private TextView aprText;
	private TextView undertake_earnings;
	private TextView rest_periods;
	private TextView uncollected_revenue;
	
	/**
	 * Filled from the autobid info reply; only its status is read.
	 */
	private AutoBidModel mAutoBidModel;

	private TextView transPriceText;// 转让价格
	private TextView lossIncomeText;// 持有期间计提损失
	private TextView finalIncomeText;// 净收益
	private EditText password;
	private CheckBox agreementCb;
	private TextView agreementText;
	private Button publishLoanBtn;
	private TextView repay_method;
	private TransDetailsModel transDetailsModel;
	private UISwitchButton transfer;
	private Dialog tranferDialog;
	/**
	 * Set only by the dialog's confirm button, and only when the trimmed input is exactly 6
	 * characters long.
	 */
	private String tranfer_psw;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_loan_layout);
		httpClient = new CustomHttpClient(this, this);
		// The "details" extra must be present, because notifyUI and the click handlers read this
		// model directly.
		transDetailsModel = (TransDetailsModel) getIntent().getSerializableExtra("details");
		// Must run before addForeColorSpan and notifyUI, since both write into the views it looks
		// up.
		initView();
		addForeColorSpan(agreementText, "同意一起好理财服务协议", 2, R.color.gray_text_color);
		notifyUI(transDetailsModel);
	}

	private void initView() {
		((TextView)findViewById(R.id.nav_main_title)).setText("发布债权");
		TextView right = (TextView)findViewById(R.id.nav_right_title);
		right.setText("说明");
		right.setVisibility(View.VISIBLE);
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
		backImg.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);

		title = (TextView) findViewById(R.id.name);
		amout = (TextView) findViewById(R.id.loan_amount);
		aprText = (TextView) findViewById(R.id.publish_loan_apr);
		undertake_earnings = (TextView) findViewById(R.id.undertake_earnings);
		rest_periods = (TextView) findViewById(R.id.rest_periods);
		uncollected_revenue = (TextView) findViewById(R.id.uncollected_revenue);
		transPriceText = (TextView) findViewById(R.id.transfer_price);
		lossIncomeText = (TextView) findViewById(R.id.loss_of_profit);
		finalIncomeText = (TextView) findViewById(R.id.after_the_transfer_of_the_amount);
		password = (EditText) findViewById(R.id.password);
		agreementCb = (CheckBox) findViewById(R.id.publish_loan_agreement_cb);
		agreementText = (TextView) findViewById(R.id.publish_loan_agreement);
		publishLoanBtn = (Button) findViewById(R.id.publish_loan_btn);
		repay_method = (TextView) findViewById(R.id.repay_method);
		transfer = (UISwitchButton) findViewById(R.id.set_transfer_psw_cb);
        // Set before the listener is attached, so creating the screen never opens the transfer
        // password dialog.
        transfer.setChecked(false);
		transfer.setOnCheckedChangeListener(this);

		publishLoanBtn.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		((View)right.getParent()).setOnClickListener(this);
	}

	/**
	 * 
	 * 设置TextView部分字体颜色
	 * 
	 * @param textView
	 *            textView
	 * @param content
	 *            字符串
	 * @param num
	 *            部分字体
	 * @param textColor
	 *            字体颜色
	 */
	private void addForeColorSpan(TextView textView, String content, int num, int textColor) {
		SpannableString spanString = new SpannableString(content);
		// textColor is a color resource id resolved here, not a packed color value.
		ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(textColor));
		// Colors characters [0, num) with exclusive bounds; for example, num 2 colors only the
		// first two characters.
		spanString.setSpan(span, 0, num, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spanString);
	}

	private void notifyUI(TransDetailsModel transDetailsModel) {
		title.setText(transDetailsModel.getTitle());
		// Each money field follows the same pattern: the unit "元" is appended only when the
		// formatted value is non-empty, so a missing value shows blank rather than a lone unit.
		String loan_money = Utility.formatMoney(transDetailsModel.getNow_amount());
		if (loan_money.isEmpty()) {
			loan_money = "";
		} else {
			loan_money += "元";
		}
		amout.setText(loan_money);

		// 年化收益率
		String apr = transDetailsModel.getApr();
		// The rate goes through the money formatter too, then gets "%" instead of "元".
		apr = Utility.formatMoney(apr);
		if (apr.isEmpty()) {
			apr = "";
		} else {
			apr += "%";
		}
		aprText.setText(apr);

		// 承接收益
		String trans_interest = Utility.formatMoney(transDetailsModel.getTrans_interest());
		if (trans_interest.isEmpty()) {
			trans_interest = "";
		} else {
			trans_interest += "元";
		}
		undertake_earnings.setText(trans_interest);

		// 剩余期数
		String remain_num = transDetailsModel.getRemain_num();
		// The remaining period count is shown raw, with no formatting or unit.
		rest_periods.setText(remain_num);

		// 待收收益
		String wait_interest = Utility.formatMoney(transDetailsModel.getNow_remain());
		if (wait_interest.isEmpty()) {
			wait_interest = "";
		} else {
			wait_interest += "元";
		}
		uncollected_revenue.setText(wait_interest);

		String transAmount = Utility.formatMoney(transDetailsModel.getTrans_amount());
		if (transAmount.isEmpty()) {
			transAmount = "";
		} else {
			transAmount += "元";
		}
		transPriceText.setText(transAmount);

		String lossIncome = Utility.formatMoney(transDetailsModel.getLoss_interest());
		if (lossIncome.isEmpty()) {
			lossIncome = "";
		} else {
			lossIncome += "元";
		}
		lossIncomeText.setText(lossIncome);

		String trans_return = Utility.formatMoney(transDetailsModel.getTrans_return());
		if (trans_return.isEmpty()) {
			trans_return = "";
		} else {
			trans_return += "元";
		}
		finalIncomeText.setText(trans_return);

		// 还款方式
		repay_method.setText(transDetailsModel.getRepay_method_name());
	}

	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		switch (flag) {
		case HTTP_POST_TRANSFER:
			// Shows the server's "msg", then passes the same model under the key "detail", which
			// is the key the success screen reads.
			AndroidUtils.Toast(PublishLoanAct.this, data.optString("msg"));

			Intent intent = new Intent(PublishLoanAct.this, PublishLoanSuccAct.class);
			intent.putExtra("detail", transDetailsModel);
			// Request code 0; onActivityResult looks only at the result code.
			startActivityForResult(intent, 0);
			break;
		case HTTP_POST_GETBIDSTATUS:
			// 获取自动投标信息，状态不为 0 时先弹出提示
			mAutoBidModel = JSON.parseObject(data.optJSONObject("data").toString(), AutoBidModel.class);
			if (!mAutoBidModel.getStatus().equals("0")) {
				// For a non-"0" status, the transfer is not posted yet. It is posted later from
				// the dialog's yes button built in onCreateView, or from
				// onDialogPositiveButtonClicked, both keyed by PUBLISHLOANWARING (1).
				new SimpleAlertDialogSupportFragment.Builder().setTheme(R.style.SimpleAlertDialogCustomTheme)
						.setNegativeButton(android.R.string.cancel)
						.setPositiveButton(android.R.string.ok)
						.setMessage(getResources().getString(R.string.public_loan_waring))
						.setRequestCode(TYPE.PUBLISHLOANWARING.value())
						.create().show(getSupportFragmentManager(),"dialog");
			}else{
				// Status "0" posts the transfer with no prompt.
				publishLoan();
			}
			break;
		default:

			break;
		}
	}

	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
		// Failure replies carry their text under "errmsg", while success replies use "msg".
		AndroidUtils.Toast(PublishLoanAct.this, data.optString("errmsg"));
	}

	@Override
	public void onNetError(int flag, String error) {
		super.onNetError(flag, error);
		AndroidUtils.Toast(PublishLoanAct.this, error);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.nav_left_layout:
			finish();
			break;
        case R.id.nav_right_layout:
            String baseUrl = AndroidUtils.getStringByKey(PublishLoanAct.this, "base_url");
            // With no stored base_url, the click does nothing.
            if (!Utility.isEmpty(baseUrl)) {
                //组装说明页地址
                String url = new StringBuffer(baseUrl).append("/mobile/pages/description").append("?session_key=").append(AndroidUtils.getStringByKey(PublishLoanAct.this, "session_key")).append("&client=")
                        .append(AndroidUtils.getStringByKey(PublishLoanAct.this, "client")).toString();
                //启动webviewActivity
                Intent DebtorExplain = new Intent(PublishLoanAct.this, WebViewActivity.class);
                DebtorExplain.putExtra("WEBVIEW_URL", url);
                startActivity(DebtorExplain);
            }
            break;
		case R.id.publish_loan_btn:
			// Only emptiness is checked here; the text is sent as typed by publishLoan.
			if (password.getText().toString().isEmpty()) {
				AndroidUtils.Toast(PublishLoanAct.this, "请输入支付密码");
				return;
			}
			if (!agreementCb.isChecked()) {
				AndroidUtils.Toast(PublishLoanAct.this, "请先同意投资协议");
				return;
			}

			// 判断自动投标使用状态
			getAutoBidInfo();
			break;
		case R.id.publish_loan_agreement:
			Intent intent = new Intent(PublishLoanAct.this,WebViewActivity.class);
			// For example, base B and tid 7 give B/transfer/contract_sample/?tid=7.
			intent.putExtra("WEBVIEW_URL", AndroidUtils.getStringByKey(PublishLoanAct.this, "base_url") + "/transfer/contract_sample/?tid=" +transDetailsModel.getTid());
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	private void publishLoan() {
		String id = transDetailsModel.getTid();
		// Read when the call runs, so the password sent is whatever the field holds at that
		// moment, not at the click.
		String paypwd = password.getText().toString();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("paypwd", paypwd);
		// The switch can stay on only after confirm stored a value, because cancel turns it off
		// and the dialog cannot be dismissed any other way.
		if(transfer.isChecked()){
			 params.put("transpwd", tranfer_psw);
		}
		// The reply comes back to onSuccess under HTTP_POST_TRANSFER.
		httpClient.doPost(HTTP_POST_TRANSFER, "/user/transfer/post", params);
	}

	/**
	 * Values are compared with the requestCode given to the dialog callbacks.
	 */
	private enum TYPE {
		PUBLISHLOANWARING(1), GETBIDSTATUS(2);

		private int value = 0;

		private TYPE(int value) {
			this.value = value;
		}

		public int value() {
			return this.value;
		}
	}

	@Override
	public View onCreateView(final SimpleAlertDialog dialog, int requestCode) {
		final View.OnClickListener mListener;
		View view = null;
		// The warning code builds a yes/no view. Any other code builds a security password view
		// with positive, negative and cancel controls.
		if (requestCode == TYPE.PUBLISHLOANWARING.value()) {
			view = getLayoutInflater().inflate(R.layout.dialog_publicloan_waring, null);
			Button yes= (Button) view.findViewById(R.id.yes);
			Button no = (Button) view.findViewById(R.id.no);
			yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					publishLoan();
				}
			});
			no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing without publishing leaves the screen as it was, so the user can
					// click publish again.
					dialog.dismiss();
				}
			});
		} else {
			view = getLayoutInflater().inflate(R.layout.security_password, null);
			mListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.positive_label:
						dialog.dismiss();
						Intent intent = new Intent(PublishLoanAct.this, PublishLoanSuccAct.class);
						startActivityForResult(intent, 0);
						break;
					case R.id.cancel:
					case R.id.negative_label:
						dialog.dismiss();
						break;
					default:
						break;
					}
				}
			};
			final Button positive = (Button) view.findViewById(R.id.positive_label);
			LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);
			Button negative = (Button) view.findViewById(R.id.negative_label);

			positive.setOnClickListener(mListener);
			negative.setOnClickListener(mListener);
			cancel.setOnClickListener(mListener);
			SecurityPasswordEditText sec = (SecurityPasswordEditText) view.findViewById(R.id.password);
			sec.showInputwindow();
			sec.setOnEditTextListener(new SecurityPasswordEditText.OnEditTextListener() {

				@Override
				public void inputComplete(int num, String res) {
					// A full 6-character entry posts the transfer at once and enables the positive
					// button; a shorter entry keeps it disabled.
					if (num == 6) {
						publishLoan();
						positive.setEnabled(true);
					} else {
						positive.setEnabled(false);
					}
				}
			});
		}

		return view;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		// Only turning the switch on reacts. Turning it off leaves tranfer_psw set, but
		// publishLoan then stops sending it.
		if(arg1){
			showTranferPsw();
		}
	}
	/**
	 * 显示承接密码窗口
	 */
	private void showTranferPsw() {
		tranferDialog = new Dialog(PublishLoanAct.this, R.style.PswDialog);
		View tranferView = LayoutInflater.from(PublishLoanAct.this).inflate(R.layout.dialog_tranfer_psw, null);
		tranferDialog.setContentView(tranferView);
		final EditText psw = (EditText) tranferView.findViewById(R.id.tranfer_password);
	
		TextView cancleText = (TextView) tranferView.findViewById(R.id.tranfer_cancle);
		TextView confirmText = (TextView) tranferView.findViewById(R.id.tranfer_confirm);
		cancleText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    // Unchecking here does not reopen the dialog, because onCheckedChanged reacts only
			    // to true.
			    transfer.setChecked(false);
				tranferDialog.dismiss();
			}
		});
		
		confirmText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String tran_psw = psw.getText().toString().trim();
				// Input is trimmed first; for example, " 123456 " is stored as "123456". "12345"
				// shows a toast and the dialog stays open.
				if(tran_psw != null && !tran_psw.isEmpty() && tran_psw.length() == 6){
				    tranfer_psw = tran_psw;
					tranferDialog.dismiss();
				}else{
					AndroidUtils.Toast(PublishLoanAct.this, "请输入正确的承接密码！");
				}
			}
		});
		
		Window dialogWindow = tranferDialog.getWindow();
	    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// 获取屏幕宽、高用
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();

		// 80% of the display width; for example, 1080 px gives 864 px.
		lp.width = (int) (d.getWidth() * 0.8);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.alpha = 1.0f; // 透明度
		dialogWindow.setAttributes(lp);
		// Back and outside touches cannot close the dialog, so only cancel or a valid confirm ends
		// it.
		tranferDialog.setCancelable(false);
		tranferDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Both exits of the success screen return RESULT_OK, which closes this screen too; any
		// other result keeps it open.
		switch (resultCode) {
		case RESULT_OK:
			finish();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDialogPositiveButtonClicked(SimpleAlertDialog dialog, int requestCode, View contentView) {
		// Only the warning request code posts the transfer; other codes are ignored here.
		if (requestCode == TYPE.PUBLISHLOANWARING.value()) {
			dialog.dismiss();
			publishLoan();
		}
	}

	@Override
	public void onDialogNegativeButtonClicked(SimpleAlertDialog dialog, int requestCode, View contentView) {

	}
	
	private void getAutoBidInfo() {
		httpClient.doPost(HTTP_POST_GETBIDSTATUS, "/user/autobid/info", null, true);
	}

	@Override
	protected void afterGetCardNumDoSomething() {
	}
}
