/*
 * Shows the bid records of one loan as a paged pull-to-refresh list, with the loan identified by
 * the "lid" intent extra. initData sends the first page-1 request and creates the backing list,
 * which initView then hands to BidAdapter, so the two must run in that order. Every request goes
 * through CustomHttpClient with a flag, and onSuccess uses that flag either to replace the list
 * (pull-down, page 1) or to append the next page (pull-up). The pager field holds the last page
 * appended and only a successful pull-up advances it; the footer row tells the user that no
 * further page exists.
 */
package com.lorsator.licai.ui.activity.tender;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.BidRecordModel;
import com.lorsator.licai.model.PageModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.adapter.BidAdapter;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshListView;
import com.lorsator.licai.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 投标记录界面
 *
 */
public class TenderRecordAct extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, OnClickListener {

    private PullToRefreshListView pullToRefreshListView;
    private ListView tenderRecordListView;
    /**
     * Request flags that CustomHttpClient hands back to onSuccess, onFail and onNetError, so each
     * response reaches either the replace branch or the append branch.
     */
    private final static int FLAG_PUSHDOWN = 1;
    private final static int FLAG_PUSHUP = 2;
    private LinearLayout noMoreLayout;
    private CustomHttpClient httpClient;
    private BidAdapter bidAdapter;
    private List<BidRecordModel> bidRecordList;
    private String lid;
    private PageModel page;
    /**
     * Last page loaded. Pull-up asks for pager + 1 and only onSuccess advances it, so a failed
     * load leaves it unchanged and the next pull-up retries the same page.
     */
    private int pager = 1;
    private View noDataView;
    private TextView titleText;
    private ImageView _rightImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tender_record);
        initData();
        initView();
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.nav_main_title);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.tender_record_listview);
        noDataView = findViewById(R.id.tender_record_no_data_layout);
        ((ImageView) noDataView.findViewById(R.id.null_data_image)).setImageResource(R.drawable.null_data_persons);
        ((TextView) noDataView.findViewById(R.id.null_data_text)).setText("暂无数据");
        titleText.setText("已投标人数");

        _rightImg = (ImageView) findViewById(R.id.nav_right_img);
        _rightImg.setVisibility(View.VISIBLE);
        _rightImg.setImageResource(R.drawable.loandetail_right_icon);
        ((View) _rightImg.getParent()).setVisibility(View.VISIBLE);
        ((View) _rightImg.getParent()).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPullDownToRefresh does not read its refreshView argument, so passing null
                // reloads page 1 from the nav button without a pull gesture.
                onPullDownToRefresh(null);
            }
        });
        noMoreLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_no_more, null);
        tenderRecordListView = pullToRefreshListView.getRefreshableView();
        // The footer is hidden at the start of each request and is shown only when a pull-up finds
        // no page beyond pager.
        tenderRecordListView.addFooterView(noMoreLayout);
        pullToRefreshListView.setOnRefreshListener(this);

        RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
        leftBtn.setClickable(true);
        ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
        backImg.setVisibility(View.VISIBLE);

        leftBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TenderRecordAct.this.finish();
            }
        });

        bidAdapter = new BidAdapter(this, bidRecordList);
        tenderRecordListView.setAdapter(bidAdapter);
        // noDataView takes the place of the rows while the adapter has nothing to show, for
        // example before the first response or when page 1 is empty.
        tenderRecordListView.setEmptyView(noDataView);
    }


    private void initData() {
        lid = getIntent().getStringExtra("lid");
        bidRecordList = new ArrayList<BidRecordModel>();
        httpClient = new CustomHttpClient(this, this);
        // in order for loading data when enter
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lid", lid);
        params.put("p", pager + "");
        httpClient.doPost(FLAG_PUSHDOWN, "/loan/tender_list", params);
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes the next pull-up ask for page 2 again after the list is replaced.
        pager = 1;
        noMoreLayout.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lid", lid);
        params.put("p", pager + "");
        httpClient.doPost(FLAG_PUSHDOWN, "/loan/tender_list", params);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        noMoreLayout.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lid", lid);
        params.put("p", (pager + 1) + "");
        httpClient.doPost(FLAG_PUSHUP, "/loan/tender_list", params);
    }

    @Override
    public void onSuccess(int flag, JSONObject data) {
        switch (flag) {
            case FLAG_PUSHDOWN:
                // The parsed list replaces bidRecordList, so later pull-up pages are appended to
                // this fresh list rather than to the old rows.
                bidRecordList = JSON.parseArray(data.optJSONObject("data").optJSONArray("list").toString(), BidRecordModel.class);
                bidAdapter.refreshList(bidRecordList);
                break;

            case FLAG_PUSHUP:
                JSONObject loadDatalist = data.optJSONObject("data");
                page = JSON.parseObject(loadDatalist.optJSONObject("page").toString(), PageModel.class);
                // Compares the last loaded page with the page total in the response. Example with
                // total 3: pager 1 requests p=2, 1 < 3, so rows are appended and pager becomes 2.
                // Then p=3, 2 < 3, and pager becomes 3. Then p=4, 3 >= 3, so nothing is appended
                // and the footer appears.
                if (pager < page.getTotal()) {
                    List<BidRecordModel> models = JSON.parseArray(loadDatalist.optJSONArray("list").toString(), BidRecordModel.class);
                    bidRecordList.addAll(models);
                    bidAdapter.refreshList(bidRecordList);
                    pager++;
                } else {
                    if (pager >= page.getTotal()) {
                        noMoreLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
        // Ends the refresh indicator for every flag, including flags the switch ignores.
        pullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void onFail(int flag, JSONObject data) {
        // A failed response changes no list state and only stops the indicator, so the user can
        // pull again.
        pullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void onNetError(int flag, String error) {
        AndroidUtils.Toast(this, error);
        pullToRefreshListView.onRefreshComplete();
    }

}
