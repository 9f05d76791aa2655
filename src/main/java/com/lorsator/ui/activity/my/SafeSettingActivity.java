/*
 * Runs a three-page security settings screen for changing the login password, setting or changing
 * the pay password, and setting or changing a security question. A RadioGroup and a ViewPager
 * switch the pages and are kept in step with each other. Each page's submit button checks its
 * fields and builds a parameter map. It then posts through CustomHttpClient with an integer flag,
 * and that flag comes back in onFinishSuccess or onFinishFailure to choose the toast. The stored
 * values for "paypwd" and "question" are read once during setup to decide which fields are
 * visible, and that visibility later decides which request a button sends.
 */
package com.lorsator.ui.activity.my;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.adapter.QuestionAdapter;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.licai.utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SafeSettingActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		ViewPager.OnPageChangeListener {
	/**
	 * Views found in the activity layout; the fields after these belong to the three inflated
	 * pages and are filled in by initViews.
	 */
	private ImageView backBtn;
	private TextView titleText;
	private RadioGroup rGroup;
	private ViewPager safeSettingViewPager;

	private EditText originalPswText, newPswText, confirmPswText;
	private EditText loginPswText, originalPayPswText, newPayPswText,
			confirmNewPayPswText;
	private TextView findPayPswText;
	private Button modifyLoginPswBtn, modifyPayPswBtn, securityAnswerSetBtn;
	private View modifyLoginPswView, modifyPayPswView, securityQuestionView;
	private EditText oldQuestionAnswerText;
	private LinearLayout questionLayout;
	private TextView oldQuestionText;
	private EditText customQuestionText, answerText, confirmAnswerText;

	private CustomHttpClient httpClient;

	/**
	 * Created lazily on the first showQuestionPop call and reused after that, so the question list
	 * and its adapter are built only once.
	 */
	private PopupWindow questionPop;
	private List<String> questionList;
	private ListView questionListView;
	private TextView questionText;
	private QuestionAdapter questionAdapter;
	/**
	 * Page order is 0 login password, 1 pay password, 2 security question; onCheckedChanged and
	 * onPageSelected both rely on these indices.
	 */
	private List<View> views;

	/**
	 * Request flags passed to doPost and handed back to the callbacks to tell the replies apart.
	 */
	private final int HTTP_EDIT_LOGIN_PSW = 21;
	private final int HTTP_EDIT_PAY_PSW = 22;
	private final int HTTP_SAVE_QA = 23;
	private final int HTTP_EDIT_QA = 24;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security_settings_layout);
		initView();
		initQuestionList();
		// The client is passed this activity twice; replies to its posts arrive in the onFinish
		// callbacks below.
		httpClient = new CustomHttpClient(this, this);
	}

	@Override
	public void onFinishSuccess(int flag, JSONObject rs) {
		super.onFinishSuccess(flag, rs);
		switch (flag) {
		case HTTP_EDIT_LOGIN_PSW:
			// On success the server's "msg" text is shown; a failed reply is shown from "errmsg"
			// instead.
			AndroidUtils.Toast(this, rs.optString("msg"));
			// Only a login password change closes the screen, and it also sends the
			// "edit_psw_success" broadcast to other receivers.
			finish();
			sendBroadcast(new Intent("edit_psw_success"));
			break;
		case HTTP_EDIT_PAY_PSW:
			AndroidUtils.Toast(this, rs.optString("msg"));
			break;
		case HTTP_SAVE_QA:
			AndroidUtils.Toast(this, rs.optString("msg"));
			break;
		case HTTP_EDIT_QA:
			AndroidUtils.Toast(this, rs.optString("msg"));
			break;
		}
	}

	@Override
	public void onFinishFailure(int flag, JSONObject rs) {
		super.onFinishFailure(flag, rs);
		switch (flag) {
		case HTTP_EDIT_LOGIN_PSW:
			AndroidUtils.Toast(this, rs.optString("errmsg"));
			break;
		case HTTP_EDIT_PAY_PSW:
			AndroidUtils.Toast(this, rs.optString("errmsg"));
			break;
		case HTTP_SAVE_QA:
			AndroidUtils.Toast(this, rs.optString("errmsg"));
			break;
		case HTTP_EDIT_QA:
			AndroidUtils.Toast(this, rs.optString("errmsg"));
			break;
		}
	}

	@Override
	public void onHttpError(int flag, String msg) {
		super.onHttpError(flag, msg);
	}

	/**
	 * Views must be looked up before initViews runs, because initViews ends by giving
	 * safeSettingViewPager its adapter.
	 */
	private void initView() {
		backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
		titleText = (TextView) findViewById(R.id.top_bar_title_text);
		rGroup = (RadioGroup) findViewById(R.id.setting_rg);
		safeSettingViewPager = (ViewPager) findViewById(R.id.setting_viewpager);

		initViews();
		titleText.setText(R.string.setting_security_setting);
		backBtn.setOnClickListener(this);
		rGroup.setOnCheckedChangeListener(this);
		safeSettingViewPager.setOnPageChangeListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here so that leaving plays the same reverse slide animation as the top
		// bar back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_light_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		case R.id.modify_login_psw_modify_login_psw_btn:
			editLoginPsw();
			break;
		case R.id.modify_pay_psw_modify_psw_btn:
			editPayPsw();
			break;
		case R.id.modify_pay_psw_find_pay_psw:
			Intent intent = new Intent(this, FindNewPayPswActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case R.id.modify_security_question_set_btn:
			// questionLayout is visible only when a question was already stored, so the same
			// button edits the existing question in that case and sets a first one otherwise.
			if (questionLayout.isShown()) {
				editQa();
			} else {
				setQa();
			}
			break;
		case R.id.modify_security_question_question:
			showQuestionPop();
			break;
		}

	}

	private void initQuestionList() {
		questionList = new ArrayList<String>();
		// Arrays.asList returns a fixed-size list backed by the array, so the ArrayList created on
		// the line above is discarded and the final list cannot grow or shrink.
		String[] queStrings = getResources().getStringArray(R.array.questions);
		questionList = Arrays.asList(queStrings);
	}

	private void showQuestionPop() {
		if (questionPop == null) {
			initQuestionPop();
		}
		questionPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0,
				0);
		questionPop.setAnimationStyle(R.style.PopAnimation);

	}

	/**
	 * Builds a full-screen, focusable popup with a translucent background that lists the preset
	 * questions.
	 */
	private void initQuestionPop() {
		View questionPopView = LayoutInflater.from(this).inflate(
				R.layout.security_question_pop_layout, null);
		questionListView = (ListView) questionPopView
				.findViewById(R.id.security_question_list);
		questionAdapter = new QuestionAdapter(this, questionList);
		questionListView.setAdapter(questionAdapter);
		questionPop = new PopupWindow(questionPopView,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);
		questionPop.setOutsideTouchable(false);
		questionPop.setBackgroundDrawable(new ColorDrawable(
				getResources().getColor(R.color.black_transparent2)));
		// Touching above the list closes the popup
		questionPopView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch whose y is above the list's top edge closes the popup; returning false
				// lets the touch continue to other handlers.
				if (event.getY() < questionListView.getTop()) {
					questionPop.dismiss();
				}
				return false;
			}
		});
		questionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				questionText.setText(questionList.get(position));
				// The last entry in the string array is the custom-question choice; for example,
				// with five entries, position 4 shows the free-text field and positions 0 to 3
				// hide it.
				if (position == questionList.size() - 1) { // 自定义问题
					if (!customQuestionText.isShown()) {
						customQuestionText.setVisibility(View.VISIBLE);
					}
				} else {
					if (customQuestionText.isShown()) {
						customQuestionText.setVisibility(View.GONE);
					}
				}
				questionPop.dismiss();
			}
		});

	}

	/**
	 * The checks run in order: all three fields must be filled, the new password must match its
	 * confirmation, a connection must exist, and a stored base_url must be present before the post
	 * is sent.
	 */
	private void editLoginPsw() {
		String originalPsw = originalPswText.getText().toString();
		String newPsw = newPswText.getText().toString();
		String confirmPsw = confirmPswText.getText().toString();
		if (Utility.isEmpty(originalPsw) || Utility.isEmpty(newPsw)
				|| Utility.isEmpty(confirmPsw)) {
			AndroidUtils.Toast(this, "所有信息都不能为空！");
			return;
		}
		if (newPsw.equals(confirmPsw) == false) {
			AndroidUtils.Toast(this, "两次输入的新密码不一致！");
		} else {
			if (Utility.checkConnection(SafeSettingActivity.this)) {
				String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
				// With no stored base_url the method returns without any message to the user.
				if (Utility.isEmpty(baseUrl)) {
					return;
				}
				Map<String, String> params = new HashMap<String, String>();
				params.put("password", originalPsw);
				params.put("newpassword", newPsw);
				params.put("newpassword2", confirmPsw);
				httpClient.doPost("/user/password/edit/login", params,
						HTTP_EDIT_LOGIN_PSW, true);
			} else {
				AndroidUtils.Toast(this, "没有网络");
			}

		}
	}

	private void editPayPsw() {
		String originalPsw = loginPswText.getText().toString();
		String originalPayPsw = originalPayPswText.getText().toString();
		String newPsw = newPayPswText.getText().toString();
		String confirmPsw = confirmNewPayPswText.getText().toString();
		// Visibility was set in initViews from the stored "paypwd" value, so a visible
		// old-pay-password field means a pay password already exists and must be supplied.
		if (originalPayPswText.getVisibility() == View.VISIBLE) { // 当前已经设置过支付密码
			if (Utility.isEmpty(originalPsw) || Utility.isEmpty(originalPayPsw)
					|| Utility.isEmpty(newPsw) || Utility.isEmpty(confirmPsw)) {
				AndroidUtils.Toast(this, "所有信息都不能为空！");
				return;
			}
			if (Utility.checkConnection(this)) {
				String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
				if (Utility.isEmpty(baseUrl)) {
					return;
				}
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("login_password", originalPsw);
				parmas.put("password", originalPayPsw);
				parmas.put("newpassword", newPsw);
				parmas.put("newpassword2", confirmPsw);
				httpClient.doPost("/user/password/edit/pay", parmas,
						HTTP_EDIT_PAY_PSW, true);
			} else {
				AndroidUtils.Toast(this, "没有网络");
			}

		} else { // 没有设置过支付密码
			if (Utility.isEmpty(originalPsw) || Utility.isEmpty(newPsw)
					|| Utility.isEmpty(confirmPsw)) {
				AndroidUtils.Toast(this, "所有信息都不能为空！");
				return;
			}
			if (Utility.checkConnection(this)) {
				String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
				if (Utility.isEmpty(baseUrl)) {
					return;
				}
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("login_password", originalPsw);
				parmas.put("password", "");
				parmas.put("newpassword", newPsw);
				parmas.put("newpassword2", confirmPsw);
				httpClient.doPost("/user/password/edit/pay", parmas,
						HTTP_EDIT_PAY_PSW, true);
			} else {
				AndroidUtils.Toast(this, "没有网络");
			}
		}
	}

	private void setQa() {
		String question;
		// If the custom field is hidden, the question is the popup choice copied into
		// questionText; before any choice that text is empty and only the hint shows, so the empty
		// check below rejects it.
		if (customQuestionText.isShown()) {
			question = customQuestionText.getText().toString();
		} else {
			question = questionText.getText().toString();
		}
		String answer = answerText.getText().toString();
		String confirmAnswer = confirmAnswerText.getText().toString();
		if (Utility.isEmpty(question) || Utility.isEmpty(answer)
				|| Utility.isEmpty(confirmAnswer)) {
			AndroidUtils.Toast(this, "所有信息都不能为空！");
			return;
		}
		// Only the answer is sent; the confirmation is used for the comparison here and is not
		// posted.
		if (answer.equals(confirmAnswer) == false) {
			AndroidUtils.Toast(this, "确认问题答案不一致！");
		} else {
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			if (Utility.isEmpty(baseUrl)) {
				return;
			}
			Map<String, String> parmas = new HashMap<String, String>();
			parmas.put("question", question);
			parmas.put("answer", answer);
			httpClient.doPost("/user/safe/qa/save", parmas, HTTP_SAVE_QA, true);
		}
	}

	/**
	 * Same as setQa but it also requires and sends the old answer, which the layout shows only
	 * when a question is already stored.
	 */
	private void editQa() {
		String old_answer = oldQuestionAnswerText.getText().toString();
		String question;
		if (customQuestionText.isShown()) {
			question = customQuestionText.getText().toString();
		} else {
			question = questionText.getText().toString();
		}
		String answer = answerText.getText().toString();
		String confirmAnswer = confirmAnswerText.getText().toString();
		if (Utility.isEmpty(old_answer) || Utility.isEmpty(question)
				|| Utility.isEmpty(answer) || Utility.isEmpty(confirmAnswer)) {
			AndroidUtils.Toast(this, "所有信息都不能为空！");
			return;
		}
		if (answer.equals(confirmAnswer) == false) {
			AndroidUtils.Toast(this, "确认问题答案不一致！");
		} else {
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			if (Utility.isEmpty(baseUrl)) {
				return;
			}
			Map<String, String> parmas = new HashMap<String, String>();
			parmas.put("old_answer", old_answer);
			parmas.put("question", question);
			parmas.put("answer", answer);
			// The reply is handled by the HTTP_SAVE_QA case in the callbacks, which shows the same
			// "msg" or "errmsg" toast.
			httpClient.doPost("/user/safe/qa/edit", parmas, HTTP_SAVE_QA, true);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The getCurrentItem guard skips a page change that is already in place. This way
		// onPageSelected, which checks the matching button, does not trigger another switch back.
		switch (checkedId) {
		case R.id.setting_login_psw_rb:
			if (safeSettingViewPager.getCurrentItem() != 0) {
				safeSettingViewPager.setCurrentItem(0, true);
			}
			break;
		case R.id.setting_pay_psw_rb:
			if (safeSettingViewPager.getCurrentItem() != 1) {
				safeSettingViewPager.setCurrentItem(1, true);
			}
			break;
		case R.id.setting_security_question_rb:
			if (safeSettingViewPager.getCurrentItem() != 2) {
				safeSettingViewPager.setCurrentItem(2, true);
			}
			break;
		}

	}

	/**
	 * Empties the original, new and confirm login password fields and the original pay password
	 * field.
	 */
	private void clearInput() {
		originalPswText.setText("");
		originalPayPswText.setText("");
		newPswText.setText("");
		confirmPswText.setText("");
	}

	private void initViews() {
		views = new ArrayList<View>();
		modifyLoginPswView = LayoutInflater.from(this).inflate(
				R.layout.setting_modify_login_psw_layout, null);
		originalPswText = (EditText) modifyLoginPswView
				.findViewById(R.id.modify_login_psw_original_login_psw);
		newPswText = (EditText) modifyLoginPswView
				.findViewById(R.id.modify_login_psw_new_login_psw);
		confirmPswText = (EditText) modifyLoginPswView
				.findViewById(R.id.modify_login_psw_confirm_new_login_psw);
		modifyLoginPswBtn = (Button) modifyLoginPswView
				.findViewById(R.id.modify_login_psw_modify_login_psw_btn);
		modifyLoginPswBtn.setOnClickListener(this);
		views.add(modifyLoginPswView);

		modifyPayPswView = LayoutInflater.from(this).inflate(
				R.layout.setting_modify_pay_psw_layout, null);
		loginPswText = (EditText) modifyPayPswView
				.findViewById(R.id.modify_pay_psw_login_psw);
		originalPayPswText = (EditText) modifyPayPswView
				.findViewById(R.id.modify_pay_psw_original_pay_psw);
		newPayPswText = (EditText) modifyPayPswView
				.findViewById(R.id.modify_pay_psw_new_pay_psw);
		confirmNewPayPswText = (EditText) modifyPayPswView
				.findViewById(R.id.modify_pay_psw_confirm_new_pay_psw);
		modifyPayPswBtn = (Button) modifyPayPswView
				.findViewById(R.id.modify_pay_psw_modify_psw_btn);
		findPayPswText = (TextView) modifyPayPswView
				.findViewById(R.id.modify_pay_psw_find_pay_psw);
		// A non-empty stored "paypwd" makes the old pay password field visible; editPayPsw later
		// reads that visibility to choose its parameters.
		if (!Utility.isEmpty(AndroidUtils.getStringByKey(this, "paypwd"))) {
			originalPayPswText.setVisibility(View.VISIBLE);
		} else {
			originalPayPswText.setVisibility(View.GONE);
		}
		modifyPayPswBtn.setOnClickListener(this);
		findPayPswText.setOnClickListener(this);
		views.add(modifyPayPswView);

		securityQuestionView = LayoutInflater.from(this).inflate(
				R.layout.setting_modify_security_question, null);
		questionLayout = (LinearLayout) securityQuestionView
				.findViewById(R.id.modify_security_question_old_question_layout);
		oldQuestionText = (TextView) securityQuestionView
				.findViewById(R.id.modify_security_question_old_question);
		oldQuestionAnswerText = (EditText) securityQuestionView
				.findViewById(R.id.modify_security_question_old_answer);
		questionText = (TextView) securityQuestionView
				.findViewById(R.id.modify_security_question_question);
		customQuestionText = (EditText) securityQuestionView
				.findViewById(R.id.modify_security_question_question2);
		answerText = (EditText) securityQuestionView
				.findViewById(R.id.modify_security_question_answer);
		confirmAnswerText = (EditText) securityQuestionView
				.findViewById(R.id.modify_security_question_confirm_answer);
		securityAnswerSetBtn = (Button) securityQuestionView
				.findViewById(R.id.modify_security_question_set_btn);
		// When a question is stored, it is shown with its old-answer field, and the hints and
		// button label change to their new-question and save forms.
		if (!Utility.isEmpty(AndroidUtils.getStringByKey(this, "question"))) {
			questionLayout.setVisibility(View.VISIBLE);
			oldQuestionText.setText(AndroidUtils.getStringByKey(this,
					"question"));
			questionText.setHint(R.string.security_question_new_question);
			answerText.setHint(R.string.security_question_new_answer);
			securityAnswerSetBtn.setText(R.string.security_question_save);
		} else {
			questionLayout.setVisibility(View.GONE);
			questionText.setHint(R.string.security_question_question);
			answerText.setHint(R.string.security_question_answer);
			securityAnswerSetBtn.setText(R.string.security_question_set);
		}
		securityAnswerSetBtn.setOnClickListener(this);
		questionText.setOnClickListener(this);
		views.add(securityQuestionView);
		// The adapter is set only after all three pages have been added to views, so getCount
		// already returns 3 when the pager first lays out.
		safeSettingViewPager.setAdapter(pagerAdapter);
	}

	/**
	 * Assigned as a field initializer, so it exists before onCreate calls initViews and hands it
	 * to the pager.
	 */
	private PagerAdapter pagerAdapter = new PagerAdapter() {

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as its key, so a plain identity
			// comparison is enough here.
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			// Guards against a layout pass that happens before initViews has created the list.
			return views == null ? 0 : views.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is only detached; it stays in views, so bringing the page back reuses the
			// same view and keeps any text already typed.
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}

	};

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab buttons in step when the user swipes; the checked-id guard avoids
		// re-checking a button that is already on, so onCheckedChanged is not fired for nothing.
		switch (position) {
		case 0:
			if (rGroup.getCheckedRadioButtonId() != R.id.setting_login_psw_rb) {
				((RadioButton) findViewById(R.id.setting_login_psw_rb))
						.setChecked(true);
			}
			break;
		case 1:
			if (rGroup.getCheckedRadioButtonId() != R.id.setting_pay_psw_rb) {
				((RadioButton) findViewById(R.id.setting_pay_psw_rb))
						.setChecked(true);
			}
			break;
		case 2:
			// 密保问题
			if (rGroup.getCheckedRadioButtonId() != R.id.setting_security_question_rb) {
				((RadioButton) findViewById(R.id.setting_security_question_rb))
						.setChecked(true);
			}
			break;
		}

	}
}
