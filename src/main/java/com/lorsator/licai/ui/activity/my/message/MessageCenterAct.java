/*
 * Shows the user's messages in a pull-to-refresh list. It marks a single message as read when it
 * is tapped, and marks all of them read from the header button. Page 1 is requested in onCreate
 * and again on every pull-down, and each reply replaces the list and its adapter. A pull-up
 * appends the next page, or shows the "no more" footer when the last page is already loaded.
 * Replies arrive in onSuccess, onFail or onNetError, which switch on the request code that was
 * sent. The model and list fields carry paging and row state between these callbacks.
 */
package com.lorsator.licai.ui.activity.my.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.MessageModel;
import com.lorsator.licai.model.MsgInfo;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.adapter.MessageCenterAdapter;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshListView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *消息中心
 *
 */
public class MessageCenterAct extends BaseFragmentActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>,AdapterView.OnItemClickListener  
{
	
	/**
	 * Sends every request of this screen. The int code passed to doGet or doPost is the flag that
	 * onSuccess, onFail and onNetError switch on.
	 */
	private CustomHttpClient httpClient;
	
	private RelativeLayout leftBtn;
	private TextView right_text;
	
	private PullToRefreshListView messageRefreshListView;
	
	private MessageCenterAdapter adapter;
	
	/**
	 * Request code for loading a further page. It is also reused as the Handler message code when
	 * no pages are left.
	 */
	private final int MESSAGE_MORE=21;
	
	private final int MESSAGE_REFRESH=22;
	
	private final  int HTTP_READ_ALL=26;
	
	private final  int HTTP_DO_READ=25;
	
	/**
	 * Footer row that means no more messages. It is removed before loads and added again when the
	 * end is known, so a load does not stack a second copy.
	 */
	private LinearLayout noMoreView;
	
	/**
	 * Messages in display order. A refresh replaces it and a further page appends to it. It is
	 * passed to the adapter, and edits to it are followed by notifyDataSetChanged.
	 */
	private List<MsgInfo> list;
	
	/**
	 * Last parsed response. Its page info drives onPullUpToRefresh, and it stays null until a load
	 * succeeds.
	 */
	private MessageModel model;
	
	private ListView messageListView;
	
	private View messageNoDataView;
	
	/**
	 * Index into list of the message last sent to readMsg. It is read back when the HTTP_DO_READ
	 * reply arrives.
	 */
	private int item;
	
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			// Only the MESSAGE_MORE code is handled here. It ends the pull-up spinner and shows
			// the footer, and no request is sent.
			switch (msg.what) {
			case MESSAGE_MORE:
				messageRefreshListView.onRefreshComplete();
				messageListView.addFooterView(noMoreView);
				break;
			default:
				break;
			}

		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center_layout);
		httpClient=new CustomHttpClient(this,this);
		initView();
		getMessage(1, MESSAGE_REFRESH);
	}
	
	private void initView()
	{
		TextView maintitle=(TextView)findViewById(R.id.nav_main_title);
		maintitle.setText("消息中心");
		leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		leftBtn.setOnClickListener(this);
		ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
		backImg.setVisibility(View.VISIBLE);
		right_text=(TextView) findViewById(R.id.nav_right_title);
		right_text.setVisibility(View.VISIBLE);
		right_text.setText("全部已读");
		right_text.setOnClickListener(this);
		
		// Inflated once with no parent, so the same view can be added and removed as a footer many
		// times.
		noMoreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_no_more, null);
		messageRefreshListView =(PullToRefreshListView)findViewById(R.id.message_center_listview);
		messageListView = messageRefreshListView.getRefreshableView();
		messageNoDataView = findViewById(R.id.message_center_no_data_layout);
		((ImageView) messageNoDataView.findViewById(R.id.null_data_image)).setImageResource(R.drawable.null_data_message);
		((TextView) messageNoDataView.findViewById(R.id.null_data_text)).setText("暂无消息");
		messageRefreshListView.setOnRefreshListener(this);
		messageRefreshListView.setOnItemClickListener(this);
		messageListView.addFooterView(noMoreView);
	}

	private void getMessage(int page,int flag)
	{
		HashMap<String, String> params =new HashMap<String, String>();
		// Pages start at 1, and the page number is sent as the string parameter p.
		params.put("p", ""+page);
		httpClient.doGet(flag, "/user/msg/all", params);
	}
	
	private void setAllRead()
	{
		if(Utility.checkConnection(this))
		{
			// A loaded but empty list has nothing to mark, so no request is sent. A null list,
			// meaning nothing has loaded yet, still sends it.
			if(list != null &&list.size()==0)
			{
				return;
			}
			String base_url = AndroidUtils.getStringByKey(MessageCenterAct.this,"base_url");
			// The request goes out only if a non-empty value is stored under base_url.
			if(!Utility.isEmpty(base_url))
			{
				httpClient.doGet(HTTP_READ_ALL, "/user/msg/doreadall",null,true);
			}
		}
		else
		{
			AndroidUtils.Toast(this, "没有网络");
		}
	}
	
	private void readMsg(String id)
	{
		if(Utility.checkConnection(this))
		{
			String base_url = AndroidUtils.getStringByKey(MessageCenterAct.this,"base_url");
			if(!Utility.isEmpty(base_url))
			{
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("id", id);
				httpClient.doPost(HTTP_DO_READ, "/user/msg/doread", parmas, true);
			}

		}
		else
		{
			AndroidUtils.Toast(this, "没有网络");
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		switch (flag) {
		case MESSAGE_MORE:
			messageRefreshListView.onRefreshComplete();
			// Appends the next page to the existing list. This code is only requested once model
			// is non-null.
			model = JSON.parseObject(data.optJSONObject("data").toString(),MessageModel.class);
			List<MsgInfo> list1 = model.getList();
			if(list1 != null)
			{
				list.addAll(list1);
				adapter.notifyDataSetChanged();
			}
			break;
		case MESSAGE_REFRESH:
			// The footer is dropped first and added back only for a short first page. For example,
			// 7 messages shows the footer, while 10 does not until pulling up reaches the last
			// page.
			messageListView.removeFooterView(noMoreView);
			messageRefreshListView.onRefreshComplete();
			model = JSON.parseObject(data.optJSONObject("data").toString(),MessageModel.class);
			list = model.getList();
			if(list.size() < 10)
			{
				messageListView.addFooterView(noMoreView);
			}
			Logs.v("devuser", " transferList.size="+list.size());
			// A new adapter is built over the fresh list on each refresh. The empty view shows the
			// no-data layout when the list has no rows.
			adapter = new MessageCenterAdapter(this, list);
			messageListView.setEmptyView(messageNoDataView);
			messageListView.setAdapter(adapter);
			break;
		case HTTP_DO_READ:
			// Sets the clicked row's status to "6" locally instead of reloading. A second tap on
			// that row then takes the expand/collapse branch in onItemClick.
			list.get(item).setTostatus("6");
			adapter.notifyDataSetChanged();
			AndroidUtils.Toast(MessageCenterAct.this, data.optString("msg"));
			break;
		case HTTP_READ_ALL:
			AndroidUtils.Toast(MessageCenterAct.this, data.optString("msg"));
			// After marking all read, page 1 is reloaded so every row shows its new status.
			getMessage(1, MESSAGE_REFRESH);
			break;
		default:
			break;
		}
	}
	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
		// Both list loads need the pull-to-refresh spinner stopped. Every failure, whatever its
		// code, ends in a toast of the errmsg field.
		switch (flag) {
		case MESSAGE_MORE:
			messageRefreshListView.onRefreshComplete();
			break;
		case MESSAGE_REFRESH:
			messageRefreshListView.onRefreshComplete();
			break;
			
		default:
			break;
		}
		AndroidUtils.Toast(this, data.optString("errmsg"));
	}
	@Override
	public void onNetError(int flag, String error) {
		super.onNetError(flag, error);
		// Works the same as onFail, but the toast shows the network error text.
		switch (flag) {
		case MESSAGE_MORE:
			messageRefreshListView.onRefreshComplete();
			break;
		case MESSAGE_REFRESH:
			messageRefreshListView.onRefreshComplete();
			break;
			
		default:
			break;
		}
		AndroidUtils.Toast(this, error);
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		case R.id.nav_left_layout:
			finish();
			break;
		case R.id.nav_right_title:
			setAllRead();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) 
	{
		messageListView.removeFooterView(noMoreView);
		getMessage(1, MESSAGE_REFRESH);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) 
	{
		messageListView.removeFooterView(noMoreView);
		// With no response parsed yet there is no page info, so the first page is loaded instead.
		if(model == null)
		{
			getMessage(1, MESSAGE_REFRESH);
		}
		else if(model.getPage().getNow()==model.getPage().getTotal())
		{
			Message msg = new Message();
			msg.what =MESSAGE_MORE;
			msg.obj="被你看完了";
			mHandler.sendMessageDelayed(msg, 500);
		}
		else
		{
			getMessage(model.getPage().getNext(),MESSAGE_MORE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long itemId) 
	{
		// header and footer rows have no message behind them
		if(list == null || position < 1 || position > list.size())
		{
			return;
		}
		// Position 1 is list index 0. A status of "5" sends a read request for that message. Any
		// other status toggles the text between two ellipsized lines and its full length.
		if("5".equalsIgnoreCase(list.get(position -1).getTostatus()))
		{
			String id=list.get(position-1).getId();
			item=position-1;
			readMsg(id);
		}
		else
		{
			TextView msgText=(TextView)view.findViewById(R.id.message_center_content);
			// A null ellipsize means the text is currently expanded, so it is collapsed to two
			// lines. Otherwise it is expanded to multiple lines.
			if(msgText.getEllipsize()==null)
			{
				msgText.setLines(2);
				msgText.setEllipsize(TextUtils.TruncateAt.END);
			}
			else 
			{
				msgText.setEllipsize(null);
				msgText.setSingleLine(false);
			}
		}
		
		
	}
	
	
	
}
