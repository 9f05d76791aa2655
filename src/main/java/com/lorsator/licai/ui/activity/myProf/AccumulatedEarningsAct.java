/*
 * Shows total earnings and a paged list of earnings records. The total is the "money" extra from
 * the starting intent, shown unchanged. The records come from "/user/earn_list" and appear in a
 * pull-to-refresh list. Pulling down asks for page 1 and builds a new adapter. Pulling up asks for
 * the page the last reply named as next and appends its rows to the adapter. If the last reply
 * said the current page is the last one, pulling up skips the request and shows a "no more" footer
 * instead. returnModel keeps the latest reply and drives this paging. The two request flags tell
 * reloads apart from appends in onSuccess, onFail and onNetError.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.CumulativeProfitList;
import com.lorsator.licai.model.CumulativeProfitModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.adapter.AccumulatedEarningAdapter;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshListView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AccumulatedEarningsAct extends BaseFragmentActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView>{

    private CustomHttpClient httpClient;

    private TextView title;
    /**
     * Sent as the "p" parameter. Reset to 1 on every pull-down.
     */
    private int currentPage = 1;
    private ListView fundsRecordListView;
    private PullToRefreshListView pullToRefreshListView;
    private AccumulatedEarningAdapter adapter;
    /**
     * Stays null until the first successful reply. Until then, a pull-up repeats the first-page
     * reload.
     */
    private CumulativeProfitModel returnModel;
    private List<CumulativeProfitList> returnRecordList;
    private View noDataView;
    private LinearLayout noMoreView;
    private TextView AccumulatedEarningsTv;
    private String AccumulatedEarnings;

    /**
     * Flags sent with doPost and matched in the reply callbacks. REFREASH replaces the list and
     * MORE appends to it.
     */
    private final int HTTP_FUND_RECORD_REFREASH = 0x141;
    private final int HTTP_FUND_RECORD_MORE = 0x142;
    // Ends the pull-up refresh and shows the "no more" footer once the last page is reached
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ignores the message content. It only stops the pull-up spinner and adds the footer.
            pullToRefreshListView.onRefreshComplete();
            fundsRecordListView.addFooterView(noMoreView);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accumulated_earnings);
        AccumulatedEarnings = getIntent().getStringExtra("money");
        initView();

        getReturnList(currentPage, HTTP_FUND_RECORD_REFREASH);
    }

    private void initView(){
        httpClient = new CustomHttpClient(this, this);
        title = (TextView) findViewById(R.id.nav_main_title);
        title.setText("累计收益");
        ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
        backImg.setVisibility(View.VISIBLE);
        AccumulatedEarningsTv = (TextView)findViewById(R.id.amount);
        AccumulatedEarningsTv.setText(AccumulatedEarnings);
        // Inflated once and reused as the footer. Callers remove it before adding it again so it
        // never appears twice.
        noMoreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_no_more,
                null);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.funds_record_listview);
        noDataView = findViewById(R.id.funds_record_no_data_layout);
        ImageView itemNullImageView = (ImageView) noDataView.findViewById(R.id.null_data_image);
        itemNullImageView.setImageResource(R.drawable.null_data_investment);
        TextView itemNullDataTextView = (TextView) noDataView.findViewById(R.id.null_data_text);
        itemNullDataTextView.setText("暂无收益");

        fundsRecordListView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setOnRefreshListener(this);
        // The click listener goes on the back image's parent. onClick finishes the screen only
        // when that parent's id is nav_left_layout.
        View layout = (View) backImg.getParent();
        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.nav_left_layout:
                finish();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The footer is cleared before reloading. The refresh reply adds it back if page 1 is
        // short.
        fundsRecordListView.removeFooterView(noMoreView);
        currentPage = 1;
        getReturnList(currentPage, HTTP_FUND_RECORD_REFREASH);
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(returnModel!=null){
            fundsRecordListView.removeFooterView(noMoreView);
            // Example: with now=3 and total=3, no request is sent and the handler closes the
            // spinner after 500 ms. With now=1 and total=3, the page from getNext is requested
            // with the MORE flag.
            if(returnModel.getPage().getNow() == returnModel.getPage().getTotal()){
                Message msg = new Message();
                msg.obj = "被你看完了";
                mHandler.sendMessageDelayed(msg, 500);
            }else{
                currentPage = returnModel.getPage().getNext();
                getReturnList(currentPage, HTTP_FUND_RECORD_MORE);
            }
        }else{
            // No reply has arrived yet, so this reloads the first page instead of appending.
            getReturnList(currentPage, HTTP_FUND_RECORD_REFREASH);
        }
    }
    private void getReturnList(int currentPage, int flag) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("p", "" + currentPage);
        httpClient.doPost(flag, "/user/earn_list", hashMap);
    }
    @Override
    public void onSuccess(int flag, JSONObject data) {
        super.onSuccess(flag, data);
        Logs.e(data.toString());
        switch (flag) {
            case HTTP_FUND_RECORD_REFREASH:
                fundsRecordListView.removeFooterView(noMoreView);
                pullToRefreshListView.onRefreshComplete();
                // Replacing returnModel makes the next pull-up use this reply's page numbers.
                returnModel = JSON.parseObject(data.optJSONObject("data").toString(), CumulativeProfitModel.class);
                returnRecordList = returnModel.getList();
                // A page of fewer than 10 rows is taken as the last one, so the footer shows at
                // once. With 7 rows the footer is added. With 10 rows it is not, and more can be
                // pulled up.
                if(returnModel.getList().size()<10)
                {
                    fundsRecordListView.addFooterView(noMoreView);
                }
                // A new adapter throws away the earlier rows. The empty view shows noDataView when
                // the list has no rows.
                adapter = new AccumulatedEarningAdapter(this, returnRecordList);
                fundsRecordListView.setEmptyView(noDataView);
                fundsRecordListView.setAdapter(adapter);
                break;
            case HTTP_FUND_RECORD_MORE:
                pullToRefreshListView.onRefreshComplete();
                // Updated so the next pull-up compares this page's now and total.
                returnModel = JSON.parseObject(data.optJSONObject("data").toString(), CumulativeProfitModel.class);
                List<CumulativeProfitList> moreFundRecordList = returnModel.getList();
                // The adapter must already exist here. MORE is requested only when returnModel is
                // non-null, and returnModel is only set after a refresh reply, which builds the
                // adapter.
                adapter.addList(moreFundRecordList);
                break;
        }
    }
    @Override
    public void onFail(int flag, JSONObject data) {
        super.onFail(flag, data);
        // Either flag only stops the spinner. The list keeps its current rows, then the server's
        // errmsg is shown.
        switch (flag) {
            case HTTP_FUND_RECORD_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_FUND_RECORD_MORE:
                pullToRefreshListView.onRefreshComplete();
                break;
        }
        AndroidUtils.Toast(this,data.optString("errmsg"));
    }

    @Override
    public void onNetError(int flag, String error) {
        super.onNetError(flag, error);
        // As in onFail, only the spinner stops, then the network error text is shown.
        switch (flag) {
            case HTTP_FUND_RECORD_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_FUND_RECORD_MORE:
                pullToRefreshListView.onRefreshComplete();
                break;
        }
        AndroidUtils.Toast(this,error);
    }
}
