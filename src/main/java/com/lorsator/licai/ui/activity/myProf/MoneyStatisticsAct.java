/*
 * Shows fund statistics for investments: two summary amounts from /user/invest/stat, and a paged
 * list of records from /user/invest/count for a date range. The range is kept as yyyy-MM-dd text
 * in beginTime and endTime. onCreate builds the views, sends the stat request once and sets a
 * seven-day range, which also starts the first list request. The range buttons, the custom picker
 * result and pull-down each reset to page 1 and reload, while pull-up follows pageModel to the
 * next page. Each request carries an HTTPTYPE value as its flag, and onSuccess, onFail and
 * onNetError branch on that flag to route the response.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.InvestCountModels;
import com.lorsator.licai.model.InvestStatModel;
import com.lorsator.licai.model.PageModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.adapter.MoneyStatisticsAdaoter;
import com.lorsator.licai.ui.view.ExpandableLayout;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshListView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class MoneyStatisticsAct extends BaseFragmentActivity implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Request kinds. value() is the int flag passed to doPost and compared in the callbacks: STAT
     * fills the summary, RECORD_REFRESH replaces the list and RECORD_MORE appends to it.
     */
    private static enum HTTPTYPE {
        STAT(0), RECORD_REFRESH(1), RECORD_MORE(2);

        private int value = 0;

        private HTTPTYPE(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    private TextView title;
    private ImageView back, right;
    private ExpandableLayout mexpand;
    private TextView preday_wait, day_wait;
    private TextView beginTime, endTime;
    private View noDataView;
    private LinearLayout noMoreView;

    private PullToRefreshListView pullToRefreshListView;
    private ListView moneyListView;
    private MoneyStatisticsAdaoter adapter;
    private InvestStatModel mInvestStatModel;
    private CustomHttpClient httpClient;
    /**
     * Page number for the next list request; set to 1 on every reload and taken from
     * pageModel.getNext() on pull-up.
     */
    private int currentPage = 1;
    /**
     * Paging info from the last successful list response. It stays null until one arrives, and
     * while it is null pull-up reloads instead of paging.
     */
    private PageModel pageModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_money_statistics);

        initView();
        initData();

    }


    /**
     * 初始化控件
     */
    private void initView() {
        title = (TextView) findViewById(R.id.nav_main_title);
        back = (ImageView) findViewById(R.id.nav_left_img);
        back.setVisibility(View.VISIBLE);
        right = (ImageView) findViewById(R.id.nav_right_img);
        right.setVisibility(View.VISIBLE);
        right.setImageResource(R.drawable.loandetail_right_icon);
        title.setText("资金统计");
        mexpand = (ExpandableLayout) findViewById(R.id.app_detail_safety_info);
        preday_wait = (TextView) findViewById(R.id.my_invest_wait_principal);
        day_wait = (TextView) findViewById(R.id.my_invest_wait_interest);
        beginTime = (TextView) findViewById(R.id.time_begin);
        endTime = ((TextView) findViewById(R.id.time_end));
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.list);
        moneyListView = pullToRefreshListView.getRefreshableView();
        noDataView = findViewById(R.id.transfer_carry_on_no_data_layout);
        ((ImageView) noDataView.findViewById(R.id.null_data_image)).setImageResource(R.drawable.nulll_data_fund);
        ((TextView) noDataView.findViewById(R.id.null_data_text)).setText("暂无数据");
        // Footer telling the user there is nothing more to load; inflated once, then added to or
        // removed from the list as the paging state changes.
        noMoreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_no_more, null);

        // OnRefreshListener2 delivers both pull-down and pull-up events to this activity.
        pullToRefreshListView.setOnRefreshListener(this);

        findViewById(R.id.seven).setOnClickListener(this);
        findViewById(R.id.thirty).setOnClickListener(this);
        findViewById(R.id.sixty).setOnClickListener(this);
        findViewById(R.id.ninety).setOnClickListener(this);
        findViewById(R.id.define).setOnClickListener(this);
        ((View) back.getParent()).setOnClickListener(this);
        ((View) right.getParent()).setOnClickListener(this);
    }

    /**
     * 初始化网络请求
     */
    private void initData() {
        httpClient = new CustomHttpClient(this, this);
        getInvestStat(HTTPTYPE.STAT.value());

        // Seven days in ms is 24*3600*1000*7 = 604,800,000, which still fits in an int.
        // refreshTime also fires the first list request.
        refreshTime(System.currentTimeMillis(), 24 * 3600 * 1000 * 7);
    }

    /**
     * Sets endTime to today and beginTime to Millis earlier, then reloads page 1. getInvestCount
     * reads these text views, so they must be set before the reload.
     */
    private void refreshTime(long currentMillis, long Millis) {
        endTime.setText(forMatTime(currentMillis, 0));
        beginTime.setText(forMatTime(currentMillis, Millis));
        onPullDownToRefresh(null);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.seven://刷新一周
            mexpand.close();
            refreshTime(System.currentTimeMillis(), 24 * 3600 * 1000 * 7);
            break;
        case R.id.thirty://刷新一个月
            mexpand.close();
            // The L suffix matters here: 24*3600*1000*30 = 2,592,000,000 exceeds Integer.MAX_VALUE
            // (2,147,483,647), so int arithmetic would overflow to a negative offset.
            refreshTime(System.currentTimeMillis(), 24L * 3600 * 1000 * 30);
            break;
        case R.id.sixty://刷新两个月
            mexpand.close();
            refreshTime(System.currentTimeMillis(), 24L * 3600 * 1000 * 30 * 2);
            break;
        case R.id.ninety://刷新三个月
            mexpand.close();
            refreshTime(System.currentTimeMillis(), 24L * 3600 * 1000 * 30 * 3);
            break;
        case R.id.define://自定义时间
            // Passes the current range to the picker. The chosen range comes back through
            // onActivityResult, which does not check request code 0.
            Intent intent = new Intent();
            intent.putExtra("begin", beginTime.getText().toString());
            intent.putExtra("end", endTime.getText().toString());
            intent.setClass(this, TimePickForMoneyStatisticsAct.class);
            startActivityForResult(intent, 0);
            mexpand.close();
            break;
        case R.id.nav_left_layout://关闭界面
            finish();
            break;
        case R.id.nav_right_layout://刷新操作
            // Reloads page 1 with the range currently on screen.
            currentPage = 1;
            getInvestCount(currentPage, HTTPTYPE.RECORD_REFRESH.value());
            break;
        default:
            break;
        }
    }

    @Override
    public void onSuccess(int flag, JSONObject data) {
        Logs.e(data.toString());
        super.onSuccess(flag, data);
        if (flag == HTTPTYPE.STAT.value()) {
            // STAT: the "data" object is bound to InvestStatModel and shown by notify.
            mInvestStatModel = JSON.parseObject(data.optJSONObject("data")
                    .toString(), InvestStatModel.class);
            notify(mInvestStatModel);
        } else if (flag == HTTPTYPE.RECORD_REFRESH.value()) {
            pullToRefreshListView.onRefreshComplete();
            InvestCountModels mInvestCountModels = null;
            // A parse failure falls back to an empty model, so the list is still cleared and the
            // empty view can show.
            try{
                mInvestCountModels = JSON.parseObject(data.optJSONObject("data")
                        .toString(), InvestCountModels.class);
            }catch (Exception e){
                mInvestCountModels = new InvestCountModels();
            }
            pageModel = mInvestCountModels.getPage();
            adapter = new MoneyStatisticsAdaoter(this, mInvestCountModels.getList());
            // The adapter is detached before addFooterView, because older Android versions only
            // accept footers added before setAdapter.
            moneyListView.setAdapter(null);
            // A fresh load of fewer than 10 rows shows the no-more footer at once. With 10 or more
            // rows, pull-up decides through pageModel.
            if(mInvestCountModels.getList().size() < 10){//当加载不足10条数据时
                moneyListView.addFooterView(noMoreView);
            }
            moneyListView.setEmptyView(noDataView);
            moneyListView.setAdapter(adapter);
        } else if (flag == HTTPTYPE.RECORD_MORE.value()) {
            pullToRefreshListView.onRefreshComplete();
            InvestCountModels mInvestCountModels = null;
            // Unlike a refresh, a parse failure here logs and returns, keeping the rows and
            // pageModel already loaded.
            try{
                mInvestCountModels = JSON.parseObject(data.optJSONObject("data")
                        .toString(), InvestCountModels.class);
            }catch (Exception e){
                Logs.e(e.toString());
                return;
            }
            pageModel = mInvestCountModels.getPage();
            // Appends to the adapter built by the last refresh.
            adapter.addData(mInvestCountModels.getList());
        }
    }

    /**
     * 刷新布局控件
     * @param mInvestStatModel
     */
    private void notify(InvestStatModel mInvestStatModel) {
        // Both amounts go through Utility.formatMoney and get a yuan suffix.
        day_wait.setText(Utility.formatMoney(mInvestStatModel.getDay_wait()) + " 元");
        preday_wait.setText(Utility.formatMoney(mInvestStatModel.getPreday_wait()) + " 元");
    }

    @Override
    public void onFail(int flag, JSONObject data) {
        super.onFail(flag, data);
        // The pull indicator is stopped only for list requests; any failure, including STAT, shows
        // the server's errmsg in a toast.
        if (flag == HTTPTYPE.RECORD_REFRESH.value()) {
            pullToRefreshListView.onRefreshComplete();
        } else if (flag == HTTPTYPE.RECORD_MORE.value()) {
            pullToRefreshListView.onRefreshComplete();
        }  
        AndroidUtils.Toast(this, data.optString("errmsg"));
    }

    @Override
    public void onNetError(int flag, String error) {
        super.onNetError(flag, error);
        // Transport errors get the same handling, with the error text shown.
        if (flag == HTTPTYPE.RECORD_REFRESH.value()) {
            pullToRefreshListView.onRefreshComplete();
        } else if (flag == HTTPTYPE.RECORD_MORE.value()) {
            pullToRefreshListView.onRefreshComplete();
        }  
        AndroidUtils.Toast(this, error);
    }

    /**
     * 网络请求-统计
     * @param flag
     */
    private void getInvestStat(int flag) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The stat request sends no parameters.
        httpClient.doPost(flag, "/user/invest/stat", params);
    }

    /**
     *  网络请求- 具体数据
     * @param currentPage
     * @param flag
     */
    private void getInvestCount(int currentPage, int flag) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The page and the on-screen yyyy-MM-dd range are all sent as strings.
        params.put("p", currentPage + "");
        params.put("sdate", beginTime.getText().toString());
        params.put("edate", endTime.getText().toString());
        httpClient.doPost(flag, "/user/invest/count", params);
    }


    /**
     * 格式为 2016-01-01
     * @param endTime
     * @param beginTime
     * @return
     */
    private String forMatTime(long endTime,long beginTime) {
        // Subtracts the second argument from the first and formats that instant in the default
        // time zone. For example, now minus 604,800,000 ms gives the date seven days back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(endTime - beginTime);
        return format.format(date);
    }

    private long parseTime(String time){
        long time1;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date data = format.parse(time);
            time1 = data.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            time1 = System.currentTimeMillis();
        }
        return time1;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Removes the footer left from the previous load. The argument is unused, so callers pass
        // null.
        moneyListView.removeFooterView(noMoreView);
        currentPage = 1;
        getInvestCount(currentPage, HTTPTYPE.RECORD_REFRESH.value());
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MoneyStatisticsAct.this.moneyListView.addFooterView(noMoreView);
            pullToRefreshListView.onRefreshComplete();
        };
    };


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        moneyListView.removeFooterView(noMoreView);
        // A null pageModel means no list load has succeeded yet, so the current page is requested
        // again as a refresh.
        if(pageModel != null){
            // On the last page (now == total) nothing is requested; the delayed message ends the
            // pull instead.
            if(pageModel.getNow() == pageModel.getTotal()){//加载到最后一页了
                Message msg = new Message();
                msg.obj = "被你看完了";
                mHandler.sendMessageDelayed(msg, 500L);
            }else{
                // The next page number comes from the server's page info, not from currentPage +
                // 1.
                currentPage = pageModel.getNext();
                getInvestCount(currentPage, HTTPTYPE.RECORD_MORE.value());
            }
        }else{
            getInvestCount(currentPage, HTTPTYPE.RECORD_REFRESH.value());
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; only the returned extras decide whether the range
        // changes.
        if (data != null) {

            String begin = data.getStringExtra("begin");
            String end = data.getStringExtra("end");
            if(!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)){
                beginTime.setText(begin);
                endTime.setText(end);
                onPullDownToRefresh(null);
            }//有一个是空的情况下不执行该操作
        }
    }
}
