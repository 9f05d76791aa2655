/*
 * Activity that lists the user's withdrawal records one page at a time, from a POST to
 * "/user/drawcash/record" with the page number as "p". onCreate loads page 1. Pulling down reloads
 * page 1 and builds a new adapter. Pulling up appends the next page, using the page info parsed
 * from the last response. The request code routes each response through onSuccess, onFail or
 * onNetError, and each of these ends the refresh spinner. The shared noMoreView footer is removed
 * before each pull and added back when a page holds fewer than 10 records or no further page
 * exists.
 */
package com.lorsator.licai.ui.activity.drawcash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lorsator.licai.model.drawcashRecord.DrawcashModel;
import com.lorsator.licai.model.drawcashRecord.DrawcashRecordModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.adapter.DrawcashAdapter;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshListView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DrawcashRecordAct extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener{

    private ListView drawcashRecordListView;
    private PullToRefreshListView pullToRefreshListView;
    private DrawcashAdapter drawcashAdapter;
    private DrawcashModel drawcashModel;
    private List<DrawcashRecordModel> drawcashRecordList;
    private CustomHttpClient httpClient;
    private LinearLayout noMoreView;
    /**
     * Request codes that tag each POST, so the callbacks can tell a first-page reload from an
     * appended page.
     */
    private final int HTTP_DRAWCASH_REFRESH = 3211;
    private final int HTTP_DRAWCASH_MORE = 3212;
    private TextView titleText;
    private View noDataView;
    // Shows the "no more" footer and ends the refresh when there is no further page
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is never read, so any message adds the footer and stops the spinner.
            super.handleMessage(msg);
            drawcashRecordListView.addFooterView(noMoreView);
            pullToRefreshListView.onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawcash_record);
        // The activity is passed as both arguments; responses are handled in the overrides below,
        // keyed by request code.
        httpClient = new CustomHttpClient(this, this);
        initView();
        // Must follow initView, because the response handler uses the list view, footer and empty
        // view that initView sets up.
        getDrawcashList(1, HTTP_DRAWCASH_REFRESH);

    }

    private void initView(){
        pullToRefreshListView = (PullToRefreshListView) this.findViewById(R.id.drawcash_record_listview);
        titleText = (TextView) this.findViewById(R.id.nav_main_title);
        // The footer is inflated once with no parent and reused, so each pull removes it before it
        // can be added again.
        noMoreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_no_more, null);
        titleText.setText("提现记录");
        // Footers and the empty view go on this inner ListView, not on the pull-to-refresh
        // wrapper.
        drawcashRecordListView = pullToRefreshListView.getRefreshableView();
        noDataView = findViewById(R.id.drawcash_record_no_data_layout);
        ((ImageView) noDataView.findViewById(R.id.null_data_image)).setImageResource(R.drawable.nulll_data_drawcrash);
        ((TextView) noDataView.findViewById(R.id.null_data_text)).setText("暂无提现记录");
        pullToRefreshListView.setOnRefreshListener(this);
        RelativeLayout leftBtn = (RelativeLayout) this.findViewById(R.id.nav_left_layout);
        leftBtn.setClickable(true);
        ((ImageView) this.findViewById(R.id.nav_left_img)).setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pullToRefreshListView.setOnItemClickListener(this);
    }

    /**
     * HTTP_CODE is handed to doPost so the response comes back under the same code.
     */
    private void getDrawcashList(int page, int HTTP_CODE){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("p", page + "");
        httpClient.doPost(HTTP_CODE, "/user/drawcash/record", params);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject json) {
        super.onSuccess(requestCode, json);
        Logs.e(json.toString());
        switch (requestCode) {
            case HTTP_DRAWCASH_REFRESH:

                pullToRefreshListView.onRefreshComplete();
                // The server's "page" field comes either as an object or as an array. In the
                // object case the whole "data" object is parsed, page info included. In the array
                // case only "list" is parsed into a fresh model.
                if(json.optJSONObject("data").opt("page") instanceof JSONObject){
                    drawcashModel = JSON.parseObject(json.optJSONObject("data").toString(), DrawcashModel.class);
                    drawcashRecordList = drawcashModel.getList();
                    // Fewer than 10 records is taken as the last page: 7 records add the footer at
                    // once, while exactly 10 leave it to the pull-up check.
                    if(drawcashRecordList.size() < 10){
                        drawcashRecordListView.addFooterView(noMoreView);
                    }
                    // A new adapter on each reload replaces the old rows rather than adding to
                    // them, and the empty view shows noDataView when the list has no records.
                    drawcashAdapter = new DrawcashAdapter(this, drawcashRecordList);
                    drawcashRecordListView.setEmptyView(noDataView);
                    drawcashRecordListView.setAdapter(drawcashAdapter);
                }else if(json.optJSONObject("data").opt("page") instanceof JSONArray){
                    drawcashModel = new DrawcashModel();
                    drawcashModel.setList(JSON.parseArray(json.optJSONObject("data").optJSONArray("list").toString(), DrawcashRecordModel.class));
                    drawcashRecordList = drawcashModel.getList();
                    if(drawcashRecordList.size() < 10){
                        drawcashRecordListView.addFooterView(noMoreView);
                    }
                    drawcashAdapter = new DrawcashAdapter(this, drawcashRecordList);
                    drawcashRecordListView.setEmptyView(noDataView);
                    drawcashRecordListView.setAdapter(drawcashAdapter);
                }


                break;

            case HTTP_DRAWCASH_MORE:
                pullToRefreshListView.onRefreshComplete();
                // Next pages are always parsed in the object form. Their records are appended to
                // the list given to the adapter, which is then notified.
                drawcashModel = JSON.parseObject(json.optJSONObject("data").toString(), DrawcashModel.class); // 下一页数据
                List<DrawcashRecordModel> moreList = drawcashModel.getList();
                drawcashRecordList.addAll(moreList);
                drawcashAdapter.notifyDataSetChanged();

                break;

            default:
                break;
        }
    }

    @Override
    public void onFail(int requestCode, JSONObject json) {
        super.onFail(requestCode, json);
        // Both request codes only stop the spinner; the server's errmsg is shown afterwards either
        // way.
        switch (requestCode) {
            case HTTP_DRAWCASH_REFRESH:
                pullToRefreshListView.onRefreshComplete();
                break;

            case HTTP_DRAWCASH_MORE:
                pullToRefreshListView.onRefreshComplete();
                break;

            default:
                break;
        }
        AndroidUtils.Toast(DrawcashRecordAct.this, json.optString("errmsg"));

    }

    @Override
    public void onNetError(int requestCode, String json) {
        super.onNetError(requestCode, json);
        switch (requestCode) {
            case HTTP_DRAWCASH_REFRESH:
                pullToRefreshListView.onRefreshComplete();
                break;

            case HTTP_DRAWCASH_MORE:
                pullToRefreshListView.onRefreshComplete();
                break;

            default:
                break;
        }
        // Here json is a plain string and is shown as is.
        AndroidUtils.Toast(DrawcashRecordAct.this, json);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The footer is removed before reloading page 1, so a short first page can add it back
        // without a duplicate.
        drawcashRecordListView.removeFooterView(noMoreView);
        getDrawcashList(1, HTTP_DRAWCASH_REFRESH);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        drawcashRecordListView.removeFooterView(noMoreView);
        // There is no further page when the model or its page info is missing, or when now equals
        // total. For example, now=3 and total=3 adds the footer after 500 ms through mHandler,
        // while now=2 and total=3 requests getNext().
        if (drawcashModel == null || drawcashModel.getPage() == null || drawcashModel.getPage().getNow() == drawcashModel.getPage().getTotal()) {
            Message msg = new Message();
            msg.obj = "没有更多数据！";
            mHandler.sendMessageDelayed(msg, 500);

        } else {
            getDrawcashList(drawcashModel.getPage().getNext(), HTTP_DRAWCASH_MORE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after finish so that it applies to this activity's close.
        this.overridePendingTransition(R.anim.anim_stay, R.anim.slide_out_to_bottom);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up through the parent's adapter rather than drawcashAdapter, and a
        // null result is skipped. Only records with status "11" open the detail screen.
        DrawcashRecordModel mModel = (DrawcashRecordModel) parent.getAdapter().getItem(position);
        if(mModel != null && mModel.getStatus().equals("11")){
            Intent detail = new Intent();
            detail.putExtra("detail", mModel);
            detail.setClass(DrawcashRecordAct.this, DrawcashDetails.class);
            startActivity(detail);
        }
    }
}
