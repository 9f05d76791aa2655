/*
 * Shows a paged list of score records above a summary of total, available and used score. onCreate
 * loads page 1 through getScoreRecord, the pull-down header reloads page 1, and the list footer
 * asks for the page that pageModel names as next. Each request carries a flag that the HTTP
 * callbacks switch on to tell a full refresh from an append. A refresh replaces scoreRecordList
 * and builds a new adapter, while a load-more appends to that same list and notifies the adapter,
 * so a load-more relies on an earlier successful refresh.
 */
package com.lorsator.ui.activity.my.scoreRecord;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.PageModel;
import com.lorsator.model.ScoreRecordModel;
import com.lorsator.model.UserScoreModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.adapter.ScoreRecordAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreRecordActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener, AutoLoadListView.OnFooterLoadingListener {

	private ImageView backBtn;
	private TextView titleText;
	private PullToRefreshView pullToRefreshView;
	private AutoLoadListView listView;
	private ScoreRecordAdapter adapter;
	private List<ScoreRecordModel> scoreRecordList;
	private UserScoreModel userScore;
	private PageModel pageModel;

	private LinearLayout topLayout;
	private TextView totalScoreText;
	private TextView avScoreText;
	private TextView usedScoreText;

	private View noDataView;

	/**
	 * Request flags are passed to the HTTP client and handed back to onFinishSuccess,
	 * onFinishFailure and onHttpError, where they pick the refresh or the append branch.
	 */
	private final int HTTP_SCORE_RECORD_REFREASH = 0x0015;
	private final int HTTP_SCORE_RECORD_MORE = 0x0016;

	/**
	 * Page number sent as "p": reset to 1 on a header refresh and taken from pageModel's next
	 * value on a footer load.
	 */
	private int currentPage = 1;

	private CustomHttpClient httpClient;
	
	/**
	 * Groups thousands and keeps up to two decimals, e.g. 12345.678 becomes "12,345.68" and 5.0
	 * becomes "5".
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.##");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_record_layout);

		httpClient = new CustomHttpClient(this, this);

		initView();

		getScoreRecord(currentPage, HTTP_SCORE_RECORD_REFREASH);
	}

	private void initView() {
		backBtn = (ImageView) this.findViewById(R.id.top_bar_light_back_btn);
		titleText = (TextView) this.findViewById(R.id.top_bar_title_text);
		pullToRefreshView = (PullToRefreshView) this
				.findViewById(R.id.score_record_pulllist);
		listView = (AutoLoadListView) this
				.findViewById(R.id.score_record_list);

		topLayout = (LinearLayout) this
				.findViewById(R.id.score_record_top_layout);
		totalScoreText = (TextView) this
				.findViewById(R.id.score_record_score_total);
		avScoreText = (TextView) this.findViewById(R.id.score_record_avscore);
		usedScoreText = (TextView) this
				.findViewById(R.id.score_record_used_score);

		noDataView = this.findViewById(R.id.score_record_no_data_layout);

		backBtn.setOnClickListener(this);
		titleText.setText(R.string.score_record_title);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		listView.setOnFooterLoadingListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		 MobclickAgent.onPageStart("积分记录");
	}

	@Override
	protected void onPause() {
		super.onPause();
		 MobclickAgent.onPageEnd("积分记录");
	}
	
	/**
	 * Posts page as "p" only when the connection check passes and base_url is non-empty, then
	 * returns and leaves the spinners to the callbacks. Otherwise it falls through and closes the
	 * header or marks the footer failed for this flag. A toast appears only when there is no
	 * connection, not when base_url is empty.
	 */
	private void getScoreRecord(int page, int flag) {
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(ScoreRecordActivity.this,
					"base_url");
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("p", page + "");
				httpClient.doPost("/user/score/record", parmas,
						flag, true);
				return;
			} 
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
		if (flag == HTTP_SCORE_RECORD_REFREASH) {
			pullToRefreshView.onHeaderRefreshComplete();
		} else {
			listView.onLoadFailure();
		}
	}

	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		Logs.v("mickey", "jsonObject:"+jsonObject.toString());
		switch (flag) {
		case HTTP_SCORE_RECORD_REFREASH:
			pullToRefreshView.onHeaderRefreshComplete();
			// A refresh replaces the whole list instead of merging it with earlier pages.
			scoreRecordList = new ScoreRecordModel().getScoreRecords(jsonObject
					.optJSONObject("data").optJSONArray("list"));
			userScore = new UserScoreModel().getUserScore(jsonObject
					.optJSONObject("data").optJSONObject("user"));
			
			// The page object is read with getJSONObject, so a missing "page" throws, leaves
			// pageModel null and skips the footer update. With pageModel null, onFooterLoading
			// then requests nothing.
			try {
				pageModel = new PageModel(jsonObject
						.optJSONObject("data").getJSONObject("page"));
			} catch (JSONException e) {
				e.printStackTrace();
				pageModel = null;
			}
			if(pageModel!=null){
				listView.onFooterLoadComplete(pageModel.getCount());
			}
			
			// The summary header is shown only when the list has entries, and only then are the
			// score texts filled.
			if (scoreRecordList != null && scoreRecordList.size() != 0) {
				topLayout.setVisibility(View.VISIBLE);
				setUserScore(userScore);
			} else {
				topLayout.setVisibility(View.GONE);
			}
			adapter = new ScoreRecordAdapter(this, scoreRecordList);
			// The list swaps to noDataView whenever the adapter holds no rows.
			listView.setEmptyView(noDataView);
			listView.setAdapter(adapter);
			break;
		case HTTP_SCORE_RECORD_MORE:
			List<ScoreRecordModel> dataList = new ScoreRecordModel().getScoreRecords(jsonObject
					.optJSONObject("data").optJSONArray("list"));
			// Appends to the list the current adapter already holds, so notifyDataSetChanged at
			// the end of this branch is enough to show the new rows.
			scoreRecordList.addAll(dataList);
			userScore = new UserScoreModel().getUserScore(jsonObject
					.optJSONObject("data").optJSONObject("user"));
			
			pageModel = new PageModel(jsonObject
					.optJSONObject("data").optJSONObject("page"));
			if (scoreRecordList != null && scoreRecordList.size() != 0) {
				topLayout.setVisibility(View.VISIBLE);
				setUserScore(userScore);
			} else {
				topLayout.setVisibility(View.GONE);
			}
			listView.onFooterLoadComplete(pageModel.getCount());
			adapter.notifyDataSetChanged();
			break;
		}
	}
	
	/**
	 * Each score string is parsed as a double before formatting, so a non-numeric value throws
	 * NumberFormatException.
	 */
	private void setUserScore(UserScoreModel userScore){
		totalScoreText.setText(fnum.format(Double.parseDouble(userScore.getScore())));
		avScoreText.setText(fnum.format(Double.parseDouble(userScore.getAvlscore())));
		usedScoreText.setText(fnum.format(Double.parseDouble(userScore.getUsescore())));
	}

	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		switch (flag) {
		case HTTP_SCORE_RECORD_REFREASH:
			pullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_SCORE_RECORD_MORE:
			listView.onLoadFailure();
			break;
		}
		// After the matching spinner is closed, the server's errmsg is shown for either flag.
		AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		switch (flag) {
		case HTTP_SCORE_RECORD_REFREASH:
			pullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_SCORE_RECORD_MORE:
			listView.onLoadFailure();
			break;
		}
		AndroidUtils.Toast(this, errorMsg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_light_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key finishes with the same slide-out animation as the top-bar back
		// button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		currentPage = 1;
		getScoreRecord(currentPage, HTTP_SCORE_RECORD_REFREASH);
	}

	@Override
	public void onFooterLoading(AutoLoadListView view) {
		Logs.v("mickey", "---onFooterLoading---");
		if (pageModel != null) {
			// On the last page, e.g. now 3 and total 3, only a toast is shown and no request is
			// sent.
			if (pageModel.getNow() == pageModel.getTotal()) {
				AndroidUtils.Toast(this, "被你看光了");
			} else {
				// The next page comes as a string and is parsed with Integer.valueOf before being
				// requested.
				currentPage = Integer.valueOf(pageModel.getNext());
				Logs.v("mickey", "currentPage:"+currentPage);
				getScoreRecord(currentPage, HTTP_SCORE_RECORD_MORE);
			}
		}
	}

}
