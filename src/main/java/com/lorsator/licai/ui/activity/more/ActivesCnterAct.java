/*
 * Shows a pull-to-refresh list of events loaded from the server, and opens a tapped event's URL in
 * WebViewActivity. onCreate builds the views and sends the first request, and each pull sends it
 * again. Replies come back through the onSuccess, onFail and onNetError overrides, and each of
 * them ends the refresh spinner. Every successful load replaces eventList, which onItemClick
 * indexes, so taps always match the latest list. Analytics page timing starts in onResume and ends
 * in onPause.
 */
package com.lorsator.licai.ui.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.model.EventModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.home.WebViewActivity;
import com.lorsator.licai.ui.adapter.EventAdapter;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshListView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import java.util.List;

import org.json.JSONObject;

public class ActivesCnterAct extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {

    /**
     * Request tag passed to doGet and matched in the callbacks to pick out this reply from others
     * handled by the same overrides.
     */
    private final int HTTP_EVENTS = 61;

    private CustomHttpClient httpClient;

    private ImageView backImg;
    private PullToRefreshListView pullToRefreshListView;
    private ListView activesListView;
    private List<EventModel> eventList;
    private EventAdapter eventAdapter;

    private View noDataView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actives_center);
        // initView has to run first because it creates httpClient, which getEvents uses.
        initView();
        getEvents();

    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("huodong");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("huodong");
        MobclickAgent.onPause(this);
    }

    private void initView(){
        // The activity is passed as both arguments; replies to requests made with this client are
        // matched by flag in the overrides below.
        httpClient = new CustomHttpClient(this, this);
        ((TextView) findViewById(R.id.nav_main_title)).setText("活动中心");
        RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
        leftBtn.setClickable(true);
        backImg = (ImageView) findViewById(R.id.nav_left_img);
        backImg.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pullToRefreshListView = (PullToRefreshListView)findViewById(R.id.actives_center_list);
        // The adapter, the click listener and the empty view all go on the inner ListView, not on
        // the pull-to-refresh wrapper.
        activesListView = pullToRefreshListView.getRefreshableView();
        noDataView = findViewById(R.id.actives_center_no_data_layout);

        pullToRefreshListView.setOnRefreshListener(this);
        activesListView.setOnItemClickListener(this);
    }

    private void getEvents(){
        // No parameters are sent, so every call reloads the whole list rather than a page of it.
        httpClient.doGet(HTTP_EVENTS, "/mobile/events/list", null);
    }

    @Override
    public void onSuccess(int flag, JSONObject data) {
        super.onSuccess(flag, data);
        switch (flag){
            case HTTP_EVENTS:
                pullToRefreshListView.onRefreshComplete();
                // Parses the "data" array into EventModel objects with fastjson, then builds a new
                // adapter over them instead of updating the old one.
                eventList = JSON.parseArray(data.optJSONArray("data").toString(), EventModel.class);
                eventAdapter = new EventAdapter(this, eventList);
                activesListView.setAdapter(eventAdapter);
                // When the parsed list has no items, the ListView hides itself and shows
                // noDataView.
                activesListView.setEmptyView(noDataView);
                break;
        }

    }

    @Override
    public void onFail(int flag, JSONObject data) {
        super.onFail(flag, data);
        switch (flag){
            case HTTP_EVENTS:
                // A failed reply only stops the spinner, so the previously loaded list stays on
                // screen.
                pullToRefreshListView.onRefreshComplete();
                break;
        }
    }

    @Override
    public void onNetError(int flag, String error) {
        super.onNetError(flag, error);
        // This runs for any flag, so a network error on any request ends the refresh and shows the
        // error text.
        pullToRefreshListView.onRefreshComplete();
        AndroidUtils.Toast(this, error);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        getEvents();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position is offset by one for the pull-to-refresh header
        String url = eventList.get(position - 1).getUrl();
        // The header takes position 0, so a tap at position 1 reads eventList index 0. Events with
        // an empty URL ignore taps.
        if(!Utility.isEmpty(url)){
            if(AndroidUtils.getBooleanByKey(this, "loginState")){
                String session = AndroidUtils.getStringByKey(this, "session_key");
                // The session key is appended only for a logged-in user. "/e?id=5" becomes
                // "/e?id=5&session_key=S", and "/e" becomes "/e?session_key=S".
                url = url + (url.contains("?") ? "&" : "?") + "session_key=" + session;
            }
            Intent intent = new Intent(this, WebViewActivity.class);
            // The final URL, with or without the session key, is passed under the extra key
            // WEBVIEW_URL.
            intent.putExtra("WEBVIEW_URL", url);
            startActivity(intent);
        }

    }
}
