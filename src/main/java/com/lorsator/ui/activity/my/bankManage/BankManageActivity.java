/*
 * Shows the user's bank cards in a swipe list and lets them add, edit, delete or set a default
 * card through the server. Each resume calls getBankInfo, whose reply rebuilds bankInfoList and a
 * new BankInfoAdapter and toggles the empty-state layout. delBank and setDefaultBank post the card
 * id and, on success, toast the server's message and call getBankInfo again so the list matches
 * the server. Replies reach the callback overrides below and are told apart by the flag passed
 * with each post.
 */
package com.lorsator.ui.activity.my.bankManage;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.BankInfoModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.adapter.BankInfoAdapter;
import com.lorsator.ui.view.swipelistview.BaseSwipeListViewListener;
import com.lorsator.ui.view.swipelistview.SwipeListView;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BankManageActivity extends BaseActivity implements View.OnClickListener{
	
	private SwipeListView swipeListView;
	private BankInfoAdapter adapter;
	private ImageView backBtn;
	private TextView addBtn;
	private LinearLayout noDataLayout;
	
	private List<BankInfoModel> bankInfoList;
	
	private CustomHttpClient httpClient;
	/**
	 * Request flags passed to doPost and switched on in onFinishSuccess; they must differ from
	 * each other within this class.
	 */
	private final int HTTP_BANK_INFO = 21;
	private final int HTTP_BANK_DEL = 22;
	private final int HTTP_BANK_DEFAULT = 23;
	
	private int width;
	/**
	 * Read from the launching intent and only forwarded to AddBankActivity when adding a card, not
	 * when editing one.
	 */
	private String from;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		from = getIntent().getStringExtra("from");
		setContentView(R.layout.activity_bank_manage_layout);
		
		httpClient = new CustomHttpClient(this, this);
		
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        // Both swipe offsets are the screen width minus 85 dp; for example, on a 1080 px wide
        // screen where dip2px returns 255, each offset is 825 px. initView runs first because it
        // is what assigns swipeListView.
        int offDis = Utility.dip2px(this, 85);
        Logs.v("mickey", "width=" + width+"--offDis:"+offDis);
        
		initView();
		swipeListView.setOffsetLeft(width-offDis);
		swipeListView.setOffsetRight(width-offDis);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("银行卡管理");
		
		// Loading here rather than in onCreate means the list is fetched again after returning
		// from AddBankActivity, so added or edited cards show up.
		getBankInfo();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("银行卡管理");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes with the same reverse slide as the back button and returns true so
		// the default back handling does not also run.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			 return true;  
		  }
		return super.onKeyDown(keyCode, event);
	}

	private void initView(){
		backBtn = (ImageView) findViewById(R.id.bank_manage_back_btn);
		addBtn = (TextView) findViewById(R.id.bank_manage_add_btn);
		swipeListView = (SwipeListView) findViewById(R.id.bank_list);
		noDataLayout = (LinearLayout) findViewById(R.id.bank_info_null_layout);
		
		backBtn.setOnClickListener(this);
		addBtn.setOnClickListener(this);

		// Tapping a row's front view opens AddBankActivity in edit mode with that card; position
		// indexes bankInfoList directly, which lines up because the adapter is built from that
		// list in onFinishSuccess.
		swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener(){
			@Override
			public void onClickFrontView(int position) {
				super.onClickFrontView(position);
				
				Intent intent = new Intent(BankManageActivity.this,AddBankActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "edit");
				bundle.putSerializable("bank", (Serializable) bankInfoList.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});
	}

	//获取银行卡信息
	private void getBankInfo(){
        // With no connection only a toast is shown; with an empty stored base_url nothing is sent
        // and nothing is shown. The URL is only checked, since doPost takes a path.
        if(Utility.checkConnection(this)) {
          //得到服务器端配置信息对象值
          String apiUrl = AndroidUtils.getStringByKey(BankManageActivity.this,
                  "base_url");
          if(!Utility.isEmpty(apiUrl)){
        	  Map<String, String> parmas = new HashMap<String, String>();
          	httpClient.doPost("/user/drawcash/bank/info", parmas, HTTP_BANK_INFO, true);
          }
        } else {
			AndroidUtils.Toast(this, "没有网络");
        }
	}
	
	//删除银行卡
	public void delBank(String bankid){
		if(Utility.checkConnection(this)) {
			//得到服务器端配置信息对象值
			String apiUrl = AndroidUtils.getStringByKey(BankManageActivity.this,
					"base_url");
			if(!Utility.isEmpty(apiUrl)){
				Map<String, String> parmas = new HashMap<String, String>();
				// The card id is the only parameter; the HTTP_BANK_DEL reply toasts the server
				// message and reloads the list.
				parmas.put("bankid", bankid);
				httpClient.doPost("/user/drawcash/bank/del", parmas, HTTP_BANK_DEL, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	//设置为默认银行卡
	public void setDefaultBank(String bankid){
		if(Utility.checkConnection(this)) {
			//得到服务器端配置信息对象值
			String apiUrl = AndroidUtils.getStringByKey(BankManageActivity.this,
					"base_url");
			if(!Utility.isEmpty(apiUrl)){
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("bankid", bankid);
				httpClient.doPost("/user/drawcash/bank/setdef", parmas, HTTP_BANK_DEFAULT, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		Logs.v("mickey", "jsonObject="+jsonObject.toString());
		switch(flag){
		case HTTP_BANK_INFO:
			// The shown cards come from data.list, while the separate data.banklist array is
			// stored as JSON text under the bank_list key.
			bankInfoList = new BankInfoModel().getBankInfos(jsonObject.optJSONObject("data").optJSONArray("list"));
			String bankList = jsonObject.optJSONObject("data").optJSONArray("banklist").toString();
			Logs.v("mickey", "bankList="+jsonObject.optJSONObject("data").optJSONArray("banklist").toString());
			AndroidUtils.saveStringByKey(BankManageActivity.this, "bank_list", bankList);
			// An empty list shows the no-data layout; the adapter is still replaced so old rows
			// disappear.
			if(bankInfoList.size() == 0){
				noDataLayout.setVisibility(View.VISIBLE);
			}else{
				noDataLayout.setVisibility(View.GONE);
			}
			adapter = new BankInfoAdapter(this, bankInfoList);
			swipeListView.setAdapter(adapter);
			break;
			
		case HTTP_BANK_DEL:
			AndroidUtils.Toast(this, jsonObject.optString("msg"));
			// Reload after a delete or a default change so the list reflects the server's current
			// state.
			getBankInfo();
			break;
			
		case HTTP_BANK_DEFAULT:
			AndroidUtils.Toast(this, jsonObject.optString("msg"));
			getBankInfo();
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		// Failures show the errmsg field whereas successes show msg; optString yields an empty
		// string if the field is absent.
		AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bank_manage_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		case R.id.bank_manage_add_btn:
			Intent intent = new Intent(this,AddBankActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("type", "add");
			bundle.putString("from", from);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			break;

		default:
			break;
		}
	}
}
