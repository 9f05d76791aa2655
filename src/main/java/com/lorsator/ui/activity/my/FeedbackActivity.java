/*
 * Collects free-text feedback and posts it to the server, closing the screen once the server
 * reports success. onCreate creates the HTTP client with this activity as its callback target and
 * then wires the two buttons. The commit button leads to feedback(), and the reply comes back
 * through onFinishSuccess, onFinishFailure or onHttpError.
 */
package com.lorsator.ui.activity.my;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	private CustomHttpClient httpClient;

	private ImageView backBtn;
	private TextView commitBtn;
	private EditText suggestText;
	

	/**
	 * Request tag passed to doPost and matched in the result callbacks, so a reply reaches the
	 * feedback branch.
	 */
	private final int HTTP_FEEDBACK = 21;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_layout);

		httpClient = new CustomHttpClient(this, this);

		initView();
	}

	private void initView() {
		backBtn = (ImageView) this.findViewById(R.id.feedback_back_btn);
		commitBtn = (TextView) this.findViewById(R.id.feedback_commit_btn);
		suggestText = (EditText) this.findViewById(R.id.feedback_content);
		backBtn.setOnClickListener(this);
		commitBtn.setOnClickListener(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key closes the screen with the same slide transition as the back button.
		// Returning true skips the default handling.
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
		// On success the server's msg text is shown and the screen closes, so the typed text is
		// not kept.
		case HTTP_FEEDBACK:
			Logs.v("devlog", "HTTP_FEEDBACK--data:" + jsonObject.toString());
			AndroidUtils.Toast(this, jsonObject.optString("msg"));
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		}
	}

	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		switch (flag) {
		// On failure the errmsg field is shown and the screen stays open, so the same text can be
		// sent again.
		case HTTP_FEEDBACK:
			Logs.v("devlog", "HTTP_FEEDBACK--data:" + jsonObject.toString());
			AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
			break;
		}
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		// Transport errors are shown for every flag, not only HTTP_FEEDBACK.
		AndroidUtils.Toast(this, errorMsg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		case R.id.feedback_commit_btn:
			feedback();
			break;
		default:
			break;
		}
	}

	/**
	 * 发送反馈
	 */
	private void feedback() {
		// Checks run in this order: empty text, then connectivity, then a stored base_url. Only
		// the first two show a message; a missing base_url ends the method silently.
		String content = suggestText.getText().toString();

		if (!Utility.isEmpty(content)) {
			if (Utility.checkConnection(this)) {
				String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
				if (!Utility.isEmpty(baseUrl)) {
					Map<String, String> parmas = new HashMap<String, String>();
					parmas.put("content", content);
					httpClient.doPost("/mobile/feedback", parmas, HTTP_FEEDBACK, false);
				}
			} else {
				AndroidUtils.Toast(this, "没有网络");
			}
		} else {
			AndroidUtils.Toast(this, "反馈内容不能为空");
		}
	}
}
