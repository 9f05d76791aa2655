/*
 * Shows identity verification either as a read-only summary, when the user is already verified, or
 * as a form for real name and ID number. onCreate chooses the view from the launching intent's
 * flag and PAuthInfoModel extras and toggles the layouts found by initView. Submitting the form
 * posts to the real-name endpoint under HTTP_ID_AUTH. On success the code stores a local
 * preference, sends two broadcasts and closes the screen.
 */
package com.lorsator.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.PAuthInfoModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IDAuthActivity extends BaseActivity implements View.OnClickListener {

	private final int HTTP_ID_AUTH = 21;

	private CustomHttpClient httpClient;

	private ImageView backBtn;
	private TextView titleText;
	private TextView authStatusText;
	private EditText realNameText;
	private EditText idcardText;
	private EditText idcardAgainText;
	private Button commitBtn;
	private LinearLayout authedLayout;
	private LinearLayout unAuthedLayout;
	private TextView authedRealName;
	private TextView authedIdcard;

	private LinearLayout uploadIdPicLayout;
	private RelativeLayout IDcardPosLayout;// 身份证正面
	private RelativeLayout IDcardRevLayout;// 身份证反面

	/**
	 * Verification state read from the intent. 0 shows the input form, and 1 shows the verified
	 * summary. Any other value leaves both layouts as the layout file defines them.
	 */
	private String flag = "";

	private PAuthInfoModel pAuthInfoModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_idauth_layout);
		httpClient = new CustomHttpClient(this, this);
		// getExtras returns null when the intent carries no extras. This screen must therefore be
		// started with both flag and data, or onCreate throws.
		flag = getIntent().getExtras().getString("flag");
		pAuthInfoModel = (PAuthInfoModel) getIntent().getExtras().getSerializable("data");

		initView();
		if (flag.equals("0")) {// 未认证
			authedLayout.setVisibility(View.GONE);
			unAuthedLayout.setVisibility(View.VISIBLE);
			// For unverified users, use_auto_audit 0 shows the ID picture upload area and 1 hides
			// it. Any other value keeps the layout default.
			if (pAuthInfoModel.getUse_auto_audit().equals("0")) {
				uploadIdPicLayout.setVisibility(View.VISIBLE);
			} else if (pAuthInfoModel.getUse_auto_audit().equals("1")) {
				uploadIdPicLayout.setVisibility(View.GONE);
			}

		} else if (flag.equals("1")) {// 已经认证
			authedLayout.setVisibility(View.VISIBLE);
			authStatusText.setText("您已经通过身份认证");
			unAuthedLayout.setVisibility(View.GONE);
			updateUI(pAuthInfoModel);
		}
	}

	/**
	 * Fills the two read-only lines with the prefixed name and ID number taken from the model
	 * passed in.
	 */
	private void updateUI(PAuthInfoModel pAuthInfoModel) {
		authedRealName.setText("真实姓名：" + pAuthInfoModel.getRealname());
		authedIdcard.setText("身份证号：" + pAuthInfoModel.getIdcard());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		switch (flag) {
		// On success the code stores isBindBankCard as true, then sends the finish_cash_volume and
		// bbcs broadcasts for any registered receivers. It closes the screen without the slide
		// transition used by the back paths.
		case HTTP_ID_AUTH:// 实名认证
			AndroidUtils.Toast(this, jsonObject.optString("msg"));
			AndroidUtils.saveBooleanByKey(this, "isBindBankCard", true);
			sendBroadcast(new Intent("finish_cash_volume"));
			sendBroadcast(new Intent("bbcs"));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		switch (flag) {
		case HTTP_ID_AUTH:
			// A failure shows errmsg and keeps the form open, so the user can correct the entries
			// and submit again.
			AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
			break;
		default:
			break;
		}
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		// Only forwards to the base class, so no message is shown here for transport errors.
		super.onHttpError(flag, errorMsg);
	}

	private void initView() {
		backBtn = (ImageView) this.findViewById(R.id.top_bar_light_back_btn);
		titleText = (TextView) this.findViewById(R.id.top_bar_title_text);
		authStatusText = (TextView) this.findViewById(R.id.id_auth_status_text);
		realNameText = (EditText) this.findViewById(R.id.id_auth_realname);
		idcardText = (EditText) this.findViewById(R.id.id_auth_idcard);
		idcardAgainText = (EditText) this.findViewById(R.id.id_auth_confirm_idcard);
		commitBtn = (Button) this.findViewById(R.id.id_auth_commit);

		uploadIdPicLayout = (LinearLayout) this.findViewById(R.id.id_auth_idcard_pic_layout);
		IDcardPosLayout = (RelativeLayout) this.findViewById(R.id.id_auth_idcard_pos_layout);
		IDcardRevLayout = (RelativeLayout) this.findViewById(R.id.id_auth_idcard_rev_layout);

		authedLayout = (LinearLayout) this.findViewById(R.id.id_auth_authed_layout);
		authedRealName = (TextView) this.findViewById(R.id.id_auth_realname_text);
		authedIdcard = (TextView) this.findViewById(R.id.id_auth_idcard_text);
		unAuthedLayout = (LinearLayout) this.findViewById(R.id.id_auth_input_layout);

		titleText.setText(R.string.id_auth_title);

		backBtn.setOnClickListener(this);
		commitBtn.setOnClickListener(this);

		IDcardPosLayout.setOnClickListener(this);
		IDcardRevLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_light_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		case R.id.id_auth_commit:
			idAuth();
			break;
		default:
			break;
		}
	}

	/**
	 * 身份认证
	 */
	private void idAuth() {
		String realName = realNameText.getText().toString();
		String idcard = idcardText.getText().toString();
		String idcardAgain = idcardAgainText.getText().toString();
		// Checks run in order: all three fields must be non-empty, then the two ID numbers must
		// match as exact strings, then a connection must exist, then a base_url must be stored.
		// Each failed check shows a message except the last, which ends silently.
		if (!Utility.isEmpty(realName) && !Utility.isEmpty(idcard) && !Utility.isEmpty(idcardAgain)) {
			if (idcard.equals(idcardAgain)) {
				if (Utility.checkConnection(this)) {
					String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
					if (!Utility.isEmpty(baseUrl)) {
						Map<String, String> parmas = new HashMap<String, String>();
						parmas.put("method", "1");
						parmas.put("realname", realName);
						parmas.put("idcard", idcard);
						parmas.put("idcard2 ", idcardAgain);
						httpClient.doPost("/user/pauth/realname", parmas, HTTP_ID_AUTH, true);
					}
				} else {
					AndroidUtils.Toast(this, "没有网络");
				}
			} else {
				AndroidUtils.Toast(this, "两次身份证号不一致");
			}
		} else {
			AndroidUtils.Toast(this, "所有信息都不能为空！");
		}
	}
}
