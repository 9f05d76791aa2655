/*
 * Shows the user's red packages in two tabs: a personal list with a header showing a total amount,
 * and a group list whose entries can be shared through the WX API. The radio group switches the
 * ViewFlipper and, on a tab's first visit, requests page 1 through CustomHttpClient. The client
 * reports back through onFinishSuccess, onFinishFailure or onHttpError with the request's flag,
 * which routes the response to the matching list: a refresh replaces that list's data and adapter,
 * and a "more" load appends to it. Each tab keeps its own page model to decide whether footer
 * loading may fetch another page. share() fills a template from the stored sharetpl JSON,
 * downloads a thumbnail on a worker thread, and hands the request to a main-thread Handler to
 * send.
 */
package com.lorsator.ui.activity.my.redPackage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.lorsator.R;
import com.lorsator.context.LorsatorApplication;
import com.lorsator.model.GroupRedsModel;
import com.lorsator.model.PageModel;
import com.lorsator.model.RedPackageModel;
import com.lorsator.model.SharetplModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.activity.WebViewActivity;
import com.lorsator.ui.adapter.GroupRedsAdapter;
import com.lorsator.ui.adapter.RedPackageAdapter;
import com.lorsator.ui.view.AutoLoadListView;
import com.lorsator.ui.view.pulltorefresh.PullToRefreshView;
import com.lorsator.ui.view.swipelistview.SwipeListView;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyRedPackageActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
		AutoLoadListView.OnFooterLoadingListener,
		RadioGroup.OnCheckedChangeListener,
		SwipeListView.OnFooterLoadingListener {
	/**
	 * Request flags passed to doPost and returned in every callback, so the callback switches can
	 * tell which list and which kind of load a response belongs to.
	 */
	private final static int HTTP_RED_PACKAGE_REFRESH = 41;
	private final static int HTTP_RED_PACKAGE_MORE = 42;
	private final static int HTTP_GROUP_REDS_REFRESH = 31;
	private final static int HTTP_GROUP_REDS_MORE = 32;

	private ImageView backBtn;
	private PullToRefreshView pullToRefreshView;
	private AutoLoadListView redPackageListView;
	private List<RedPackageModel> redPackageList;
	private RedPackageAdapter redPackageAdapter;
	private View noDataView;
	private View headerView;
	private TextView redamtText, useRuleText;
	/**
	 * Paging state of the personal list from the last successful response; it is null when the
	 * last response had no items, and onFooterLoading then does nothing.
	 */
	private PageModel pageModel;
	private CustomHttpClient httpClient;
	private int currentPage = 1;
	private RadioGroup topRG;
	private RadioButton leftRB, rightRB;
	private ViewFlipper viewFlipper;
	private PullToRefreshView rightPullToRefreshView;
	private SwipeListView groupRedsListView;
	private List<GroupRedsModel> groupRedsList;
	private GroupRedsAdapter groupRedsAdapter;
	private View rightNoDataView;
	private PageModel rightPageModel;
	private int rightCurrentPage = 1;
	/**
	 * Share templates keyed by group id, by event, or by "default"; only group-list responses set
	 * this, and share() does nothing while it is null.
	 */
	private JSONObject sharetplJson;
	private IWXAPI wxApi;
	/**
	 * Used only as the Message.what between ShareThead and shareHandler, so it is kept apart from
	 * the HTTP flags even though its value equals one of them.
	 */
	private final static int SHARE_WEIXIN = 41;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_red_package_layout);
		wxApi = LorsatorApplication.getIWxApi();
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		// Example: for a 1080-pixel-wide display where 85 dp converts to 255 pixels, the swipe
		// list's left offset becomes 825.
		int offDis = Utility.dip2px(this, 85.0F);
		httpClient = new CustomHttpClient(this, this);
		// initView must run before the next two lines, which dereference views it looks up.
		initView();
		groupRedsListView.setOffsetLeft(width - offDis);
		// Runs after initView has registered the group listener, so if the left button was not
		// already checked, onCheckedChanged fires and starts the first personal-list load.
		leftRB.setChecked(true);
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.my_red_package_back_btn);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.my_red_package_record_pulllist);
		redPackageListView = (AutoLoadListView) findViewById(R.id.my_red_package_record_list);
		noDataView = findViewById(R.id.my_red_package_record_no_data_layout);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.red_package_header_layout, null);
		redamtText = (TextView) headerView
				.findViewById(R.id.red_package_header_redamt);
		useRuleText = (TextView) findViewById(R.id.my_red_packaget_use_rule);
		topRG = (RadioGroup) findViewById(R.id.my_red_package_group);
		leftRB = (RadioButton) findViewById(R.id.my_red_package_group_left_btn);
		rightRB = (RadioButton) findViewById(R.id.my_red_package_group_right_btn);
		viewFlipper = (ViewFlipper) findViewById(R.id.my_red_package_list_viewflipper);
		rightPullToRefreshView = (PullToRefreshView) findViewById(R.id.group_reds_refresh);
		groupRedsListView = (SwipeListView) findViewById(R.id.group_reds_listview);
		rightNoDataView = findViewById(R.id.group_reds_empty_view);
		// The header is added here, before any adapter is set in onFinishSuccess, because ListView
		// requires headers to be added before setAdapter on older platform versions.
		redPackageListView.addHeaderView(headerView);
		backBtn.setOnClickListener(this);
		useRuleText.setOnClickListener(this);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		redPackageListView.setOnFooterLoadingListener(this);
		topRG.setOnCheckedChangeListener(this);
		rightPullToRefreshView.setOnHeaderRefreshListener(this);
		groupRedsListView.setOnFooterLoadingListener(this);
	}

	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		Logs.v("redpkg", "Redpackage---onFinishSuccess:" + jsonObject.toString());
		switch (flag) {
		case HTTP_RED_PACKAGE_REFRESH:
			pullToRefreshView.onHeaderRefreshComplete();
			notifyHeaderUI(jsonObject.optJSONObject("data")
					.optJSONObject("user"));
			// A refresh builds a new list and a new adapter, discarding anything loaded by earlier
			// "more" requests.
			redPackageList = new RedPackageModel().getRedPackageModels(jsonObject
					.optJSONObject("data").optJSONArray("list"));
			// An empty page leaves pageModel null, which stops further footer loading on this list
			// until the next refresh.
			if (redPackageList != null && redPackageList.size() != 0) {
				pageModel = new PageModel(jsonObject.optJSONObject("data")
						.optJSONObject("page"));
			} else {
				pageModel = null;
			}

			redPackageAdapter = new RedPackageAdapter(this, redPackageList);
			// The empty view is set on every refresh, so a first page with no items shows the
			// no-data layout instead of a blank list.
			redPackageListView.setEmptyView(noDataView);
			if (pageModel != null) {
				redPackageListView.onFooterLoadComplete(pageModel.getCount());
			}
			redPackageListView.setAdapter(redPackageAdapter);
			break;
		case HTTP_RED_PACKAGE_MORE:
			// The page model is replaced only when this page has items; an empty page clears it so
			// footer loading stops.
			List<RedPackageModel> dataList = new RedPackageModel()
					.getRedPackageModels(jsonObject.optJSONObject("data")
							.optJSONArray("list"));
			if (dataList != null && dataList.size() != 0) {
				pageModel = new PageModel(jsonObject.optJSONObject("data")
						.optJSONObject("page"));
			} else {
				pageModel = null;
			}
			if (dataList != null) {
				// Appends into the same list object that was handed to the adapter on refresh, so
				// notifyDataSetChanged shows the new rows.
				redPackageList.addAll(dataList);
			}
			if (pageModel != null) {
				redPackageListView.onFooterLoadComplete(pageModel.getCount());
			}
			redPackageAdapter.notifyDataSetChanged();
			break;
		case HTTP_GROUP_REDS_REFRESH:
			rightPullToRefreshView.onHeaderRefreshComplete();
			groupRedsList = new GroupRedsModel().getGroupRedsModels(jsonObject
					.optJSONObject("data").optJSONArray("list"));
			// Unlike the personal list, the group list takes its page model even when the page is
			// empty; onFooterLoading compares now against total instead of relying on null.
			rightPageModel = new PageModel(jsonObject.optJSONObject("data")
					.optJSONObject("page"));
			// Each group response replaces the share templates, so share() uses whatever the
			// latest page returned.
			sharetplJson = jsonObject.optJSONObject("data").optJSONObject(
					"sharetpl");
			groupRedsAdapter = new GroupRedsAdapter(this, groupRedsList);
			groupRedsListView.setEmptyView(rightNoDataView);
			groupRedsListView.onFooterLoadComplete(rightPageModel.getCount());
			groupRedsListView.setAdapter(groupRedsAdapter);
			break;
		case HTTP_GROUP_REDS_MORE:
			rightPageModel = new PageModel(jsonObject.optJSONObject("data")
					.optJSONObject("page"));
			sharetplJson = jsonObject.optJSONObject("data").optJSONObject(
					"sharetpl");
			List<GroupRedsModel> moreList = new GroupRedsModel()
					.getGroupRedsModels(jsonObject.optJSONObject("data")
							.optJSONArray("list"));
			groupRedsList.addAll(moreList);
			groupRedsListView.onFooterLoadComplete(rightPageModel.getCount());
			groupRedsAdapter.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * Adds the yuan sign after the amount, for example "12.50" becomes "12.50元"; a response
	 * without a user object leaves the old text in place.
	 */
	private void notifyHeaderUI(JSONObject jsonObject) {
		if (jsonObject != null) {
			redamtText.setText((jsonObject.optString("redamt") + "元"));
		}
	}

	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		// Server-reported failures stop the matching spinner or footer; only the personal-list
		// flags show the server's errmsg.
		Logs.v("redpkg", "Redpackage---onFinishFailure:" + jsonObject.toString());
		switch (flag) {
		case HTTP_RED_PACKAGE_REFRESH:
			AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
			pullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_RED_PACKAGE_MORE:
			AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
			redPackageListView.onLoadFailure();
			break;
		case HTTP_GROUP_REDS_REFRESH:
			rightPullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_GROUP_REDS_MORE:
			groupRedsListView.onLoadFailure();
			break;
		}
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		switch (flag) {
		case HTTP_RED_PACKAGE_REFRESH:
			pullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_RED_PACKAGE_MORE:
			redPackageListView.onLoadFailure();
			break;
		case HTTP_GROUP_REDS_REFRESH:
			rightPullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_GROUP_REDS_MORE:
			groupRedsListView.onLoadFailure();
			break;
		}
		// Transport errors show the message for every flag, after the matching refresh or footer
		// has been released.
		AndroidUtils.Toast(this, errorMsg);
	}

	/**
	 * Posts page number "p" to the personal-list endpoint; flag decides both the callback route
	 * and what to reset when there is no connection.
	 */
	private void redPackageRecord(int page, int flag) {
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			// With no base_url it returns without sending a request and without ending a
			// pull-to-refresh already in progress.
			if (Utility.isEmpty(baseUrl)) {
				return;
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("p", page + "");
			httpClient.doPost("/user/reds", params, flag, true);
		} else {
			AndroidUtils.Toast(this, "没有网络");
			// Any flag other than refresh is treated as a footer load, so its footer is marked
			// failed and can be retried.
			if (flag == HTTP_RED_PACKAGE_REFRESH) {
				pullToRefreshView.onHeaderRefreshComplete();
			} else {
				redPackageListView.onLoadFailure();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_red_package_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			break;
		case R.id.my_red_packaget_use_rule:
			// The rules page opens inside the app's WebViewActivity via goToWeb.
			goToWeb("https://www.lendingapp.example/m/tpl/red-rules.html");
			break;
		}
	}

	/**
	 * Passes the page address under the WEBVIEW_URL extra and slides the new screen in from the
	 * right.
	 */
	private void goToWeb(String url) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("WEBVIEW_URL", url);
		startActivity(intent);
		overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
	}

	@Override
	public void onFooterLoading(AutoLoadListView autoListView) {
		if (pageModel != null) {
			// When the current page equals the total, no request is sent and a toast tells the
			// user everything has been shown; otherwise the server's next page is requested, for
			// example now 2 of total 3 loads the page getNext reports.
			if (pageModel.getNow() == pageModel.getTotal()) {
				AndroidUtils.Toast(this, "被你看光了");
			} else {
				currentPage = Integer.valueOf(pageModel.getNext());
				redPackageRecord(currentPage, HTTP_RED_PACKAGE_MORE);
			}
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		switch (view.getId()) {
		case R.id.my_red_package_record_pulllist:
			currentPage = 1;
			redPackageRecord(currentPage, HTTP_RED_PACKAGE_REFRESH);
			break;
		case R.id.group_reds_refresh:
			rightCurrentPage = 1;
			getGroupReds(rightCurrentPage, HTTP_GROUP_REDS_REFRESH);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back is always consumed and finishes with the same slide-out animation as the back
		// button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.my_red_package_group_left_btn:
			viewFlipper.setDisplayedChild(0);
			// A null list means this tab has no successful load yet, so the request is sent on its
			// first visit and again on later visits after a failure; once data exists, switching
			// tabs keeps it.
			if (redPackageList == null) {
				redPackageRecord(currentPage, HTTP_RED_PACKAGE_REFRESH);
			}
			break;
		case R.id.my_red_package_group_right_btn:
			viewFlipper.setDisplayedChild(1);
			if (groupRedsList == null) {
				getGroupReds(rightCurrentPage, HTTP_GROUP_REDS_REFRESH);
			}
			break;
		}
	}

	/**
	 * Mirrors redPackageRecord for the group endpoint, with its own flags and views.
	 */
	private void getGroupReds(int page, int flag) {
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			if (Utility.isEmpty(baseUrl)) {
				return;
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("p", page + "");
			httpClient.doPost("/user/reds/grouplist", params, flag, true);
		} else {
			AndroidUtils.Toast(this, "没有网络");
			if (flag == HTTP_GROUP_REDS_REFRESH) {
				rightPullToRefreshView.onHeaderRefreshComplete();
			} else {
				groupRedsListView.onLoadFailure();
			}
		}
	}

	@Override
	public void onFooterLoading(SwipeListView swipeListView) {
		// Loads silently while the current page is below the total; unlike the personal tab it
		// shows no end-of-list toast.
		if (rightPageModel != null
				&& rightPageModel.getNow() < rightPageModel.getTotal()) {
			rightCurrentPage = Integer.valueOf(rightPageModel.getNext());
			getGroupReds(rightCurrentPage, HTTP_GROUP_REDS_MORE);
		}
	}

	/**
	 * Chooses a template by this entry's group id first, then by its event, and otherwise uses
	 * "default", then fills the {events}, {money} and {groupid} placeholders; for example a title
	 * "Get {money}" with money "5" becomes "Get 5".
	 */
	public void share(GroupRedsModel groupRedsModel) {
		String groupid = groupRedsModel.getGroupid();
		String events = groupRedsModel.getEvents();
		String img_url = "";
		String title = "";
		String desc = "";
		String url = "";
		if (sharetplJson != null) {
			if (sharetplJson.has(groupid)) {
				SharetplModel sharetplModel = new SharetplModel()
						.getSharetplModel(sharetplJson.optJSONObject(groupid));
				img_url = sharetplModel.getImg_url().replace("{events}",
						groupRedsModel.getEvents());
				title = sharetplModel.getTitle().replace("{money}",
						groupRedsModel.getMoney());
				desc = sharetplModel.getDesc();
				url = sharetplModel.getUrl()
						.replace("{events}", groupRedsModel.getEvents())
						.replace("{groupid}", groupRedsModel.getGroupid());
			} else if (sharetplJson.has(events)) {
				SharetplModel sharetplModel = new SharetplModel()
						.getSharetplModel(sharetplJson.optJSONObject(events));

				img_url = sharetplModel.getImg_url().replace("{events}",
						groupRedsModel.getEvents());
				title = sharetplModel.getTitle().replace("{money}",
						groupRedsModel.getMoney());
				desc = sharetplModel.getDesc();
				url = sharetplModel.getUrl()
						.replace("{events}", groupRedsModel.getEvents())
						.replace("{groupid}", groupRedsModel.getGroupid());
			} else {
				SharetplModel sharetplModel = new SharetplModel()
						.getSharetplModel(sharetplJson.optJSONObject("default"));
				img_url = sharetplModel.getImg_url().replace("{events}",
						groupRedsModel.getEvents());
				title = sharetplModel.getTitle().replace("{money}",
						groupRedsModel.getMoney());
				desc = sharetplModel.getDesc();
				url = sharetplModel.getUrl()
						.replace("{events}", groupRedsModel.getEvents())
						.replace("{groupid}", groupRedsModel.getGroupid());
			}
			// The filled fields are logged, and the download and send happen on a separate thread
			// because opening the image URL is network I/O, which Android forbids on the main
			// thread.
			Logs.v("redpkg", "img_url=" + img_url + "---title=" + title
					+ "---desc=" + desc + "--url=" + url);
			new ShareThead(img_url, title, desc, url).start();
		}
	}

	/**
	 * Builds the web-page share message off the main thread and posts the finished request to
	 * shareHandler.
	 */
	private class ShareThead extends Thread {
		String img_url = "";
		String title = "";
		String desc = "";
		String url = "";

		public ShareThead(String img_url, String title, String desc, String url) {
			this.img_url = img_url;
			this.title = title;
			this.desc = desc;
			this.url = url;
		}

		@Override
		public void run() {
			super.run();
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = desc;
			try {
				Bitmap bmp;
				// The stream is closed by try-with-resources before scaling, whether decoding
				// succeeded or not.
				try (InputStream in = new URL(img_url).openStream()) {
					bmp = BitmapFactory.decodeStream(in);
				}
				// The thumbnail is scaled to 80 by 80 pixels and the full bitmap recycled at once;
				// any failure here is only logged, so the message is still sent without a
				// thumbnail.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 80, 80, true);
				bmp.recycle();
				msg.thumbData = Utility.bmpToByteArray(thumbBmp, true);
			} catch (Exception e) {
				e.printStackTrace();
				Log.v("redpkg", "e=" + e.toString());
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Appending the current time in milliseconds gives each request its own transaction
			// string.
			req.transaction = String.valueOf("reds"
					+ System.currentTimeMillis());
			req.message = msg;
			// share to the timeline only when the installed WeChat supports it
			if (wxApi.getWXAppSupportAPI() >= 0x21020001) {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			} else {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			}
			// The request goes back through a Message so that sendReq runs on the thread that owns
			// shareHandler.
			Message msg1 = new Message();
			msg1.what = SHARE_WEIXIN;
			msg1.obj = req;
			shareHandler.sendMessage(msg1);
		}

	}

	/**
	 * Created as a field initializer while the activity is being built on the main thread, so this
	 * Handler is bound to the main looper.
	 */
	private Handler shareHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SHARE_WEIXIN:
				SendMessageToWX.Req req = (SendMessageToWX.Req) msg.obj;
				wxApi.sendReq(req);
				break;
			}
		}

	};
}
