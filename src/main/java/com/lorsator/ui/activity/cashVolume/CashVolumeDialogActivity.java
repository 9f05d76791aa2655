/*
 * Shows a dialog-styled screen for a CashVolume passed as the "cashVolume" serializable extra: a
 * title, an optional image, body text and two buttons. initWidget fills the views and picks button
 * labels and backgrounds. onClick routes the confirm button by the volume's confirm action, or by
 * its redirect value when the confirm action is empty. A receiver registered in onCreate and
 * unregistered in onDestroy finishes the dialog when a "finish_cash_volume" broadcast arrives.
 */
package com.lorsator.ui.activity.cashVolume;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.CashVolume;
import com.lorsator.licai.model.PAuthInfoModel;
import com.lorsator.ui.activity.MainActivity;
import com.lorsator.ui.activity.WebViewActivity;
import com.lorsator.ui.activity.invite.InviteFriendsActivity;
import com.lorsator.ui.activity.login.RegisterActivity;
import com.lorsator.ui.activity.my.IDAuthActivity;
import com.lorsator.ui.activity.my.recharge.RechargeActivity;

public class CashVolumeDialogActivity extends Activity implements View.OnClickListener {
	private TextView title;
	private ImageView img;
	private TextView content;
	private Button redirect;
	private Button cancel;
	private CashVolume cashVolume;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the window feature can no
		// longer be changed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.cash_volume_dialog);
		initWidget();
		// The dialog then closes through the cancel button, the back key, the broadcast, or a
		// recharge route.
		setFinishOnTouchOutside(false);//点击Dialog外部区域不关闭Dialog
		// This registration must stay paired with the unregister call in onDestroy, since
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		registerReceiver(finishReceiver, new IntentFilter(
				"finish_cash_volume"));
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}
	private void initWidget() {
		// Precondition: the extra must be present, because the lines below read its fields without
		// a null check.
		cashVolume = (CashVolume) getIntent().getSerializableExtra("cashVolume");
		title = (TextView) findViewById(R.id.cash_volume_dialog_title);
		img = (ImageView) findViewById(R.id.cash_volume_dialog_img);
		content = (TextView) findViewById(R.id.cash_volume_dialog_content);
		redirect = (Button) findViewById(R.id.cash_volume_dialog_redirect);
		cancel=(Button)findViewById(R.id.cash_volume_dialog_cancel);
		// A non-empty cancel label replaces the layout text and uses the shared selector;
		// otherwise the text stays and only the "redirect_register" redirect gets its own cancel
		// background.
		if(!"".equals(cashVolume.getCancelStr()) && cashVolume.getCancelStr()!=null && cashVolume.getCancelStr().length() > 0){
			cancel.setText(cashVolume.getCancelStr());
			cancel.setBackgroundResource(R.drawable.cashvolume_dialog_btn_selector);
		}else{
			if(cashVolume.getRedirect().equals("redirect_register")){
				cancel.setBackgroundResource(R.drawable.cashvolume_dialog_register_cancel_selector);
			}
		}
		cancel.setOnClickListener(this);
		redirect.setOnClickListener(this);
		// The same rule as for cancel, applied to the confirm button's label and background.
		if(!"".equals(cashVolume.getConfirmStr()) && cashVolume.getConfirmStr()!=null && cashVolume.getConfirmStr().length() > 0){
			redirect.setText(cashVolume.getConfirmStr());
			redirect.setBackgroundResource(R.drawable.cashvolume_dialog_btn_selector);
		}else{
			if(cashVolume.getRedirect().equals("redirect_register")){
				redirect.setBackgroundResource(R.drawable.cashvolume_dialog_register_submit_selector);
			}
		}
		title.setText(cashVolume.getTitle());
		// An image id of 0 means no image, so the view is hidden instead of given a resource.
		if(cashVolume.getImgId() == 0){
			img.setVisibility(View.GONE);
		}else{
			img.setImageResource(cashVolume.getImgId());
		}
		content.setText(cashVolume.getContent());
	}
	
	private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The action is checked again even though the filter already limits delivery to it.
			if("finish_cash_volume".equals(action)){
				finish();
			}
		}
	};

	/**
	 * Opens the URL in WebViewActivity and sets the transition through MainActivity.setAnimation;
	 * the dialog stays open beneath it.
	 */
	private void goToWeb(String url) {
		Intent intent=new Intent(CashVolumeDialogActivity.this,WebViewActivity.class);
		intent.putExtra("WEBVIEW_URL",url);
		startActivity(intent);
		MainActivity.setAnimation(R.anim.enter_right_in,R.anim.exit_left_out);
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cash_volume_dialog_cancel:
			finish();
			break;
		case R.id.cash_volume_dialog_redirect:
			if(cashVolume != null){
				// A non-empty confirm action takes priority over the redirect value. "invite" or
				// "brush" opens InviteFriendsActivity, "newbie" does nothing, "reg" opens
				// RegisterActivity, "realname" opens IDAuthActivity, "recharge" opens
				// RechargeActivity and finishes, and an http or https address opens goToWeb.
				// Unknown values do nothing, and only recharge closes the dialog.
				String confirmAction=cashVolume.getConfirmAction();
				if(!"".equals(confirmAction) && confirmAction != null){
					if("invite".equals(confirmAction) || "brush".equals(confirmAction)){
						Intent intent = new Intent(CashVolumeDialogActivity.this, InviteFriendsActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.enter_right_in,R.anim.exit_left_out);
					}else if("newbie".equals(confirmAction)){
						// no action for newbie
					}else if("reg".equals(confirmAction)){
						Intent intent=new Intent(CashVolumeDialogActivity.this,RegisterActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.enter_right_in,R.anim.exit_left_out);
					}else if("realname".equals(confirmAction)){
						Intent intent=new Intent(CashVolumeDialogActivity.this,IDAuthActivity.class);
						Bundle bundle=new Bundle();
						// IDAuthActivity receives flag "0" and a new PAuthInfoModel with
						// use_auto_audit "1" under "data"; the "redirect_bind_bank_card" branch
						// sends the same extras.
						bundle.putString("flag", "0");
						PAuthInfoModel pAuthInfoModel=new PAuthInfoModel();
						pAuthInfoModel.setUse_auto_audit("1");
						bundle.putSerializable("data", pAuthInfoModel);
						intent.putExtras(bundle);
						startActivity(intent);
						overridePendingTransition(R.anim.enter_right_in,R.anim.exit_left_out);
					}else if("recharge".equals(confirmAction)){
						Intent intent=new Intent(CashVolumeDialogActivity.this,RechargeActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.enter_right_in,R.anim.exit_left_out);
						finish();
					}else if(confirmAction.startsWith("http://") || confirmAction.startsWith("https://")){
						goToWeb(confirmAction);
					}
				}else{
					// Fallback by redirect value, which must be non-null here: register, ID auth
					// for bank card binding, or recharge, which again finishes the dialog; other
					// values do nothing.
					if(cashVolume.getRedirect().equals("redirect_register")){
						Intent intent=new Intent(CashVolumeDialogActivity.this,RegisterActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.enter_right_in,R.anim.exit_left_out);
					}else if(cashVolume.getRedirect().equals("redirect_bind_bank_card")){
						Intent intent=new Intent(CashVolumeDialogActivity.this,IDAuthActivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("flag", "0");
						PAuthInfoModel pAuthInfoModel=new PAuthInfoModel();
						pAuthInfoModel.setUse_auto_audit("1");
						bundle.putSerializable("data", pAuthInfoModel);
						intent.putExtras(bundle);
						startActivity(intent);
						overridePendingTransition(R.anim.enter_right_in,R.anim.exit_left_out);
					}else if(cashVolume.getRedirect().equals("redirect_recharge")){
						Intent intent=new Intent(CashVolumeDialogActivity.this,RechargeActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.enter_right_in,R.anim.exit_left_out);
						finish();
					}
				}
			}
			break;
			default:
		}
	}

	/**
	 * Only delegates, so the back key keeps its default behaviour and finishes the dialog.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	
}
