/*
 * Shows the user's fund summary and a paged list of fund records loaded from "/user/funds/record".
 * getFundsRecords posts a page number together with a request flag, and the shared HTTP callbacks
 * branch on that flag. The refresh flag rebuilds the list and adapter, while the more flag appends
 * to the same list. pageModel is set from each non-empty response; it both gates footer loading
 * and supplies the next page number, so pull-to-refresh and footer loading work together through
 * it and currentPage. Page views are reported to the analytics agent in onResume and onPause.
 */
package com.lorsator.ui.activity.my.funds;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.FundsRecordModel;
import com.lorsator.model.PageModel;
import com.lorsator.model.UserFundModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.adapter.FundRecordAdapter;
import com.lorsator.ui.view.AutoLoadListView;
import com.lorsator.ui.view.pulltorefresh.PullToRefreshView;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FundsRecordActivity extends BaseActivity implements View.OnClickListener, AutoLoadListView.OnFooterLoadingListener, PullToRefreshView.OnHeaderRefreshListener {
	
	/**
	 * Request flags passed through doPost and handed back to onFinishSuccess, onFinishFailure and
	 * onHttpError, so each callback can tell a full reload from an appended page.
	 */
	private final int HTTP_FUND_RECORD_REFREASH = 21;
	private final int HTTP_FUND_RECORD_MORE = 22;
	private ImageView backBtn;
	private TextView titleText;
	
	private LinearLayout topLayout;
	private TextView accountTotleText;//账户总额
	private TextView avMoneyText;//可用余额
	private TextView freezeMoneyText; //冻结金额
	private TextView waitRepayText; //待还款
	private TextView rechargeTotleText;//累计充值
	private TextView drawCashText;//累计提现
	private TextView avCreditText;//可用额度
	
	private PullToRefreshView pullToRefreshView;
	private AutoLoadListView fundListView;
	private View nodataView;
	
	private FundRecordAdapter adapter;
	
	private UserFundModel userFund;
	/**
	 * Paging state from the last non-empty response. Null means no further page can be requested,
	 * so onFooterLoading does nothing.
	 */
	private PageModel pageModel;
	private int currentPage = 1;
	private CustomHttpClient httpClient;
	private List<FundsRecordModel> fundsRecordList = null;
	/**
	 * Groups thousands and keeps two decimals, so 1234.5 becomes "1,234.50". setUserFund prefixes
	 * the result with ¥.
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.00");
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_funds_record_layout);
		// The activity is passed as the callback target, which is how responses reach the
		// overridden onFinishSuccess, onFinishFailure and onHttpError methods.
		httpClient = new CustomHttpClient(this, this);
		initView();
		// The first load uses the refresh flag, so the adapter exists before any footer load tries
		// to append to it.
		getFundsRecords(currentPage, HTTP_FUND_RECORD_REFREASH);
		
	}
	
	private void initView() {
		backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
		titleText = (TextView) findViewById(R.id.top_bar_title_text);
		topLayout = (LinearLayout) findViewById(R.id.funds_record_top_layout);
		accountTotleText = (TextView) findViewById(R.id.funds_record_account_totle);
		avMoneyText = (TextView) findViewById(R.id.funds_record_av_money);
		freezeMoneyText = (TextView) findViewById(R.id.funds_record_freeze);
		waitRepayText = (TextView) findViewById(R.id.funds_record_wait_repay);
		
		rechargeTotleText = (TextView) findViewById(R.id.funds_record_recharge_totle);
		drawCashText = (TextView) findViewById(R.id.funds_record_draw_cash_totle);
		avCreditText = (TextView) findViewById(R.id.funds_record_avcredit);
		
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.funds_record_pulllist);
		fundListView = (AutoLoadListView) findViewById(R.id.funds_record_list);
		nodataView = findViewById(R.id.funds_record_no_data_layout);
		
		pullToRefreshView.setOnHeaderRefreshListener(this);
		fundListView.setOnFooterLoadingListener(this);
		
		titleText.setText(R.string.funds_record_title);
		
		backBtn.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("资金记录");   
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("资金记录"); 
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_light_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		}	
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Sends the page number as parameter "p"; the flag is only carried through to the callbacks.
	 * With no connection it shows a toast and resets the matching indicator at once, since no
	 * callback will follow. If no base_url is stored, nothing is sent.
	 */
	private void getFundsRecords(int currentPage, int flag) {
		if(Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			if(!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("p", currentPage + "");
				httpClient.doPost("/user" + "/funds/record", parmas, flag, true);
			}
		}else {
			AndroidUtils.Toast(this, "没有网络");
			if (flag == HTTP_FUND_RECORD_REFREASH) {
				pullToRefreshView.onHeaderRefreshComplete();
			} else {
				fundListView.onLoadFailure();
			}
		}
	}
	
	private void setUserFund(UserFundModel userFund) {
		// Each field arrives as a string and is parsed as a double, so a value that is not numeric
		// makes parseDouble throw.
		accountTotleText.setText("¥" + fnum.format(Double.parseDouble(userFund.getTotal())));
		avMoneyText.setText("¥" + fnum.format(Double.parseDouble(userFund.getAmount())));
		freezeMoneyText.setText("¥" + fnum.format(Double.parseDouble(userFund.getFreeze())));
		waitRepayText.setText("¥"+fnum.format(Double.parseDouble(userFund.getWait_repay())));
		rechargeTotleText.setText("¥" + fnum.format(Double.parseDouble(userFund.getRecharge())));
		drawCashText.setText("¥" + fnum.format(Double.parseDouble(userFund.getDrawcash())));
		avCreditText.setText("¥" + fnum.format(Double.parseDouble(userFund.getAvcredit())));
	}
	
	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);	
		Logs.v("mickey", "jsonObject==" + jsonObject.toString());
		switch (flag) {
		case HTTP_FUND_RECORD_REFREASH:
			pullToRefreshView.onHeaderRefreshComplete(); //刷新完成
			// A refresh replaces the whole list. An empty or missing list hides the summary header
			// and clears pageModel, which stops footer loading.
			fundsRecordList = new FundsRecordModel().getFundsRecordList(jsonObject.optJSONObject("data").optJSONArray("list"));
			if (fundsRecordList == null || fundsRecordList.size() == 0) {
				topLayout.setVisibility(View.GONE);
				pageModel = null;
			}else {
				pageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
				topLayout.setVisibility(View.VISIBLE);
			}
			// The summary is updated only when the response carries a "user" object; otherwise the
			// previous figures stay on screen.
			if (jsonObject.optJSONObject("data").optJSONObject("user") != null) {
				userFund = new UserFundModel().getUserFund(jsonObject.optJSONObject("data").optJSONObject("user"));
				setUserFund(userFund);
			}
			// A new adapter is built on every refresh, and the empty view makes nodataView show
			// when the list has no rows.
			adapter = new FundRecordAdapter(this, fundsRecordList);
			fundListView.setEmptyView(nodataView);
			if (pageModel != null) {
				// Passes the page data's count to the list footer once the load finishes. This is
				// skipped when the response was empty.
				fundListView.onFooterLoadComplete(pageModel.getCount());
			}
			fundListView.setAdapter(adapter);
			break;

		case HTTP_FUND_RECORD_MORE:
			// Appending relies on the fundsRecordList and adapter created by an earlier refresh.
			// That holds because footer loading needs a non-null pageModel, and only a non-empty
			// response sets it.
			List<FundsRecordModel> recordModels = new FundsRecordModel().getFundsRecordList(jsonObject.optJSONObject("data").optJSONArray("list"));
			if (recordModels != null) {
				fundsRecordList.addAll(recordModels);
			}
			if (jsonObject.optJSONObject("data").optJSONObject("user") != null) {
				userFund = new UserFundModel().getUserFund(jsonObject.optJSONObject("data").optJSONObject("user"));
				setUserFund(userFund);
			}
			// An empty page ends paging by clearing pageModel. The header stays visible if rows
			// were already loaded before.
			if (recordModels == null || recordModels.size() == 0) {
				pageModel = null;
				topLayout.setVisibility(fundsRecordList.isEmpty() ? View.GONE : View.VISIBLE);
				
			}else {
				pageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
				topLayout.setVisibility(View.VISIBLE);
			}
			if (pageModel != null) {
				fundListView.onFooterLoadComplete(pageModel.getCount());
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}
	
	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		switch (flag) {
		case HTTP_FUND_RECORD_REFREASH:
			pullToRefreshView.onHeaderRefreshComplete(); //刷新完成
			break;
		case HTTP_FUND_RECORD_MORE:
			fundListView.onLoadFailure();
			break;
		}
		// The server's "errmsg" text is shown as a toast for either flag, after the matching
		// indicator is reset.
		AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
	}
	
    @Override
    public void onHttpError(int flag, String errorMsg) {
    	super.onHttpError(flag, errorMsg);
    	switch (flag) {
		case HTTP_FUND_RECORD_REFREASH:
			pullToRefreshView.onHeaderRefreshComplete(); //刷新完成
			break;
		case HTTP_FUND_RECORD_MORE:
			fundListView.onLoadFailure();
			break;
		}
    	AndroidUtils.Toast(this, errorMsg);
    }
    
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The header indicator is closed here at once and again when the response arrives. Paging
		// restarts from page 1.
		pullToRefreshView.onHeaderRefreshComplete(); //刷新完成
		currentPage = 1;
		getFundsRecords(currentPage, HTTP_FUND_RECORD_REFREASH);
	}
	
	@Override
	public void onFooterLoading(AutoLoadListView view) {
		if (pageModel != null) {
			// When the current page equals the total, for example page 3 of 3, it only shows a
			// toast. Otherwise the server's next page number is parsed and requested, so a next
			// value of "4" loads page 4.
			if (pageModel.getNow() == pageModel.getTotal()) {
				AndroidUtils.Toast(this, "被你看光了");
			}else {
				currentPage = Integer.valueOf(pageModel.getNext());
				getFundsRecords(currentPage, HTTP_FUND_RECORD_MORE);
			}
		}
	}
}
