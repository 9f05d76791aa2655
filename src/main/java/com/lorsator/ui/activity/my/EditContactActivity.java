/*
 * Edits an emergency contact's name and phone and hands them back to the caller as an activity
 * result. The caller supplies the current values in the "contactName" and "contactTel" extras,
 * which prefill the two fields. Save puts the edited text back under the same keys with RESULT_OK.
 * Back and the back key finish without setting a result, so the caller gets RESULT_CANCELED and
 * keeps its own values.
 */
package com.lorsator.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.ui.activity.BaseActivity;

/**
 * 紧急联系人编辑模块类
 * 
 * 
 */
public class EditContactActivity extends BaseActivity implements View.OnClickListener {

	/** 返回按钮 */
	private ImageView backBtn;
	/** 保存按钮 */
	private TextView saveBtn;
	/** 联系人姓名 */
	private EditText contactNameText;
	/** 联系人电话 */
	private EditText contactTelText;
	/** 姓名 */
	private String contactName;
	/** 电话 */
	private String contactTel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_contact_layout);

		// 从个人详资料页面传过来的数据
		contactName = getIntent().getExtras().getString("contactName");
		contactTel = getIntent().getExtras().getString("contactTel");
		initView();
		// Only the phone is null-checked; a null name passed to setText shows an empty field.
		if (contactTel != null)
			contactTelText.setText(contactTel);
		contactNameText.setText(contactName);
	}

	/**
	 * 页面控件初始化
	 */
	private void initView() {
		backBtn = (ImageView) findViewById(R.id.edit_contact_back_btn);
		saveBtn = (TextView) findViewById(R.id.edit_contact_save);
		contactNameText = (EditText) findViewById(R.id.edit_contact_name);
		contactTelText = (EditText) findViewById(R.id.edit_contact_tel);
		backBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
	}

	/* 按返回键退出当前Activity */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
			this.finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_contact_back_btn: // 点击返回按钮
			finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			break;

		case R.id.edit_contact_save: // 点击保存按钮
			// These locals shadow the fields, which keep the values passed in; the text is
			// returned exactly as typed, empty strings included, with no validation.
			final String contactName = contactNameText.getText().toString();
			final String contactTel = contactTelText.getText().toString();
			// The target class here only carries the bundle; setResult delivers it to whichever
			// activity called startActivityForResult.
			Intent intent = new Intent(EditContactActivity.this, PersonInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("contactName", contactName);
			bundle.putString("contactTel", contactTel);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			break;
		}
	}
}
