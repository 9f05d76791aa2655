/*
 * Lets the user set a security question and answer, or change an existing one. initView checks the
 * locally stored "question" value: when it is present, the screen shows the old question and an
 * old-answer field, and the button saves through editQa; otherwise it saves through setQa. The
 * question comes from a pop-up list built from the questions string array, or from a free-text
 * field when the list's last entry is picked. Both paths check the fields and post to the server,
 * and a successful response stores the question under "question" and closes the screen.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.adapter.QuestionAdapter;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 修改密保问题界面
 */
public class SecurityQuetionsAct extends BaseFragmentActivity implements View.OnClickListener {

	private LinearLayout questionLayout;
	private EditText answerText;
	private EditText oldQuestionAnswerText;
	private EditText confirmAnswerText;
	private EditText customQuestionText;
	private TextView questionText;
	private TextView oldQuestionText;
	private PopupWindow questionPop;
	private QuestionAdapter questionAdapter;
	private ListView questionListView;
	private List<String> questionList;
	private Button securityAnswerSetBtn;
	private CustomHttpClient httpClient;
	/**
	 * Request flags passed to doPost and matched in onSuccess and onFail.
	 */
	private final int HTTP_SAVE_QA = 0x0017;
	private final int HTTP_EDIT_QA = 0x0018;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_modify_security_question);
		initView();
		initQuestionList();
		// The client is created after the views; it is only used from the button handler, which
		// cannot run before onCreate returns.
		httpClient = new CustomHttpClient(this, this);
	}
	
	private void initView(){
		((TextView)findViewById(R.id.nav_main_title)).setText("密保问题");
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
		backImg.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	SecurityQuetionsAct.this.finish();
		    }
		});
		
		questionLayout = (LinearLayout) findViewById(R.id.modify_security_question_old_question_layout);
		oldQuestionText = (TextView) findViewById(R.id.modify_security_question_old_question);
		oldQuestionAnswerText = (EditText) findViewById(R.id.modify_security_question_old_answer);
		questionText = (TextView) findViewById(R.id.modify_security_question_question);
		customQuestionText = (EditText) findViewById(R.id.modify_security_question_question2);
		answerText = (EditText) findViewById(R.id.modify_security_question_answer);
		confirmAnswerText = (EditText) findViewById(R.id.modify_security_question_confirm_answer);
		securityAnswerSetBtn = (Button) findViewById(R.id.modify_security_question_set_btn);
		
		// A stored question means the user already has one, so the screen opens in change mode;
		// the old-question row's visibility later decides which request the button sends.
		if(!Utility.isEmpty(AndroidUtils.getStringByKey(this,"question"))){
			questionLayout.setVisibility(View.VISIBLE);
			oldQuestionText.setText(AndroidUtils.getStringByKey(this,"question"));
			questionText.setHint("新问题");
			answerText.setHint("新答案");
			securityAnswerSetBtn.setText("保存");
		}else{
			questionLayout.setVisibility(View.GONE);
			questionText.setHint("问题");
			answerText.setHint("答案");
			securityAnswerSetBtn.setText("设置");
		}
		
		securityAnswerSetBtn.setOnClickListener(this);
		questionText.setOnClickListener(this);
	}
	
	private void initQuestionList(){
		questionList = new ArrayList<String>();
		String [] queStrings = getResources().getStringArray(R.array.questions);
		// Arrays.asList gives a fixed-size list backed by the resource array; its last entry is
		// treated as the custom-question option.
		questionList = Arrays.asList(queStrings);
	}
	
	private void showQuestionPop(){
		// Built once on first use and then reused, so later openings keep the same adapter and
		// listeners.
		if(questionPop == null){
			initQuestionPop();
		}
		questionPop.setAnimationStyle(R.style.PopAnimation);
		questionPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
	
	private void initQuestionPop(){
		View questionPopView = LayoutInflater.from(this).inflate(R.layout.security_question_pop_layout, null);
		questionListView = (ListView) questionPopView.findViewById(R.id.security_question_list);
		questionAdapter = new QuestionAdapter(this,questionList);
		questionListView.setAdapter(questionAdapter);
		
		// Full-screen and focusable, with a transparent background; a tap above the list closes it
		// through the touch listener below.
		questionPop = new PopupWindow(questionPopView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
		questionPop.setOutsideTouchable(false);
		questionPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
		
		questionPopView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Taps above the top of the list close the pop-up; returning false lets the touch
				// go on to other handlers.
				if(event.getY() < questionListView.getTop()){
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
				// Picking the last entry shows the free-text field (with six entries, position 5);
				// any other entry hides it, so isShown decides which text is sent.
				if(position == questionList.size()-1){
					if(!customQuestionText.isShown()){
						customQuestionText.setVisibility(View.VISIBLE);
					}
				}else{
					if(customQuestionText.isShown()){
						customQuestionText.setVisibility(View.GONE);
					}
				}
				questionPop.dismiss();
			}
		});
	}
	
	/**
	 * Change mode: needs the old answer plus a new question and an answer entered twice; empty
	 * fields or a mismatch only show a toast.
	 */
	private void editQa(){
		String old_answer = oldQuestionAnswerText.getText().toString();
		String question;
		if(customQuestionText.isShown()){
			question = customQuestionText.getText().toString();
		}else{
			question = questionText.getText().toString();
		}
		String answer = answerText.getText().toString();
		String confirmAnswer =confirmAnswerText.getText().toString();
		if(Utility.isEmpty(old_answer) || Utility.isEmpty(question) || Utility.isEmpty(answer) || Utility.isEmpty(confirmAnswer)){
			AndroidUtils.Toast(this, "所有信息都不能为空！");
			return;
		}
		if(!answer.equals(confirmAnswer)){
			AndroidUtils.Toast(this, "确认问题答案不一致！");
			return;
		}
		// Without a stored base_url, nothing is sent and no message is shown.
		String baseUrl = AndroidUtils.getStringByKey(this,"base_url");
		if(!Utility.isEmpty(baseUrl)){
			HashMap<String,String> parmas = new HashMap<String, String>();
			parmas.put("old_answer", old_answer);
			parmas.put("question", question);
			parmas.put("answer", answer);
			httpClient.doPost(HTTP_SAVE_QA, "/user/safe/qa/edit", parmas, true);
		}
	}
	
	/**
	 * First-time set: the same checks as editQa without the old answer, posted to the save path.
	 */
	private void setQa(){
		String question;
		if(customQuestionText.isShown()){
			question = customQuestionText.getText().toString();
		}else{
			question = questionText.getText().toString();
		}
		String answer = answerText.getText().toString();
		String confirmAnswer =confirmAnswerText.getText().toString();
		if(Utility.isEmpty(question) || Utility.isEmpty(answer) || Utility.isEmpty(confirmAnswer)){
			AndroidUtils.Toast(this, "所有信息都不能为空！");
			return;
		}
		if(!answer.equals(confirmAnswer)){
			AndroidUtils.Toast(this, "确认问题答案不一致！");
			return;
		}
		String baseUrl = AndroidUtils.getStringByKey(this,"base_url");
		if(!Utility.isEmpty(baseUrl)){
			HashMap<String,String> parmas = new HashMap<String, String>();
			parmas.put("question", question);
			parmas.put("answer", answer);
			httpClient.doPost(HTTP_SAVE_QA, "/user/safe/qa/save", parmas, true);
		}
	}
	
	@Override
	public void onSuccess(int flag, JSONObject jsonData) {
		super.onSuccess(flag, jsonData);
		switch (flag) {
		// The question is read again from the fields when the response arrives, so any edit made
		// while waiting is what gets stored; storing it makes the next opening start in change
		// mode.
		case HTTP_SAVE_QA:
			AndroidUtils.Toast(this, jsonData.optString("msg"));
			String question;
			if(customQuestionText.isShown()){
				question = customQuestionText.getText().toString();
			}else{
				question = questionText.getText().toString();
			}
			AndroidUtils.saveStringByKey(this,"question",question);
			finish();
			break;
		case HTTP_EDIT_QA:
			AndroidUtils.Toast(this, jsonData.optString("msg"));
			String questions;
			if(customQuestionText.isShown()){
				questions = customQuestionText.getText().toString();
			}else{
				questions = questionText.getText().toString();
			}
			AndroidUtils.saveStringByKey(this,"question",questions);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onFail(int flag, JSONObject jsonData) {
		super.onFail(flag, jsonData);
		switch (flag) {
		case HTTP_SAVE_QA:
			// Error text comes from errmsg, while success text comes from msg.
			AndroidUtils.Toast(this, jsonData.optString("errmsg"));
			break;
		case HTTP_EDIT_QA:
			AndroidUtils.Toast(this, jsonData.optString("errmsg"));
			break;
		default:
			break;
		}
	}

	@Override
	public void onNetError(int flag, String error) {
		super.onNetError(flag, error);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_security_question_question:{
			// Hides the keyboard opened by the text fields before showing the pop-up at the bottom
			// of the window.
			InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0); 
			showQuestionPop();
			break;
		}

		case R.id.modify_security_question_set_btn:{
			// The old-question row is visible only in change mode, so its visibility chooses
			// editQa over setQa.
			if(questionLayout.isShown()){
				editQa();
			}else{
				setQa();
			}
			break;
		}

		default:
			break;
		}
	}

}
