/*
 * Shows three paged, pull-to-refresh lists of the user's transfer records, one per tab, in a
 * ViewPager whose pages are kept in step with a RadioGroup and a sliding tab indicator. Each list
 * is fetched by POSTing a page number to its own endpoint. The request flag passed to the HTTP
 * client comes back in onSuccess, onFail or onNetError, which routes the response to the matching
 * list. A REFRESH flag replaces a list and its adapter, while a MORE flag appends to the existing
 * list. A broadcast receiver registered in onCreate and unregistered in onDestroy reloads or
 * closes the screen, and getTransDetails fetches one record before opening PublishLoanAct.
 */
package com.lorsator.licai.ui.activity.myProf.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.model.transferRecord.CarryOnModel;
import com.lorsator.licai.model.transferRecord.CompleteModel;
import com.lorsator.licai.model.transferRecord.MyInvestRepayModel;
import com.lorsator.licai.model.transferRecord.MyTransferListModel;
import com.lorsator.licai.model.transferRecord.MyTransferOKModel;
import com.lorsator.licai.model.transferRecord.TransDetailsModel;
import com.lorsator.licai.model.transferRecord.TransferOnModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.adapter.BasePagerAdapter;
import com.lorsator.licai.ui.adapter.CarryOnAdapter;
import com.lorsator.licai.ui.adapter.TransferCompletedAdapter;
import com.lorsator.licai.ui.adapter.TransferOnAdapter;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshListView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Description:债权转让页面
 */
public class TransferListAct extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, ViewPager.OnPageChangeListener {


    /**
     * Request flags sent with each POST and returned to the callbacks, so they only need to be
     * distinct from one another. Each list has a REFRESH flag (page 1, replaces the data) and a
     * MORE flag (next page, appends to it).
     */
    private final int HTTP_CARRY_ON_REFRESH = 3411, HTTP_CARRY_ON_MORE = 3412,
            HTTP_TRANSFER_ON_REFRESH = 3421, HTTP_TRANSFER_ON_MORE = 3422,
            HTTP_COMPLETE_REFRESH = 3431, HTTP_COMPLETE_MORE = 3432, HTTP_TRANFER_DETAILS = 3440;

    private RadioGroup transferRG;
    private RadioButton leftRB, midRB, rightRB;
    private LinearLayout tabLineLayout;
    private ImageView tablineImg;
    private ViewPager viewPager;

    private ListView carryOnListView, transferOnListView, completeListView;
    private PullToRefreshListView carryOnRefreshListView, transferOnRefreshListView, completedRefreshListView;
    private LinearLayout noMoreView1, noMoreView2, noMoreView3;
    private View carryOnNoDataView, transferOnNoDataView, completedNoDataView;

    /**
     * Width of one tab in pixels, a third of the screen width. It sizes the indicator and gives
     * the per-page offset used in onPageScrolled.
     */
    private int baseDistance;

    /**
     * The order of the pages here fixes their indices: 0 is carry-on, 1 is transfer-on and 2 is
     * completed. These indices match the three radio buttons in onCheckedChanged and
     * onPageSelected.
     */
    private List<View> views;

    private CustomHttpClient httpClient;
    private BasePagerAdapter pagerAdapter;
    private CarryOnAdapter carryOnAdapter;
    private CarryOnModel carryOnModel;
    private CompleteModel completeModel;
    private TransDetailsModel transDetailsModel;
    private TransferOnAdapter transferOnAdapter;
    private TransferCompletedAdapter completedAdapter;
    private TransferOnModel transferOnModel;

    /**
     * These lists are the ones handed to the adapters. MORE responses addAll into the same
     * instance and then notify the adapter, so a list must not be replaced without also building a
     * new adapter.
     */
    private List<MyTransferOKModel> myTransferOKList;
    private List<MyTransferListModel> completeTransList;
    private List<MyInvestRepayModel> myInvestList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_list);

        httpClient = new CustomHttpClient(this, this);
        initView();
        registerBroadcast();
        // Only the first page loads at startup. The other two lists load lazily the first time
        // their tab is checked while their list is still null or empty.
        getTransferOkList(HTTP_CARRY_ON_REFRESH, 1);
    }


    private void initView() {
        TextView titleTV = (TextView) findViewById(R.id.nav_main_title);
        titleTV.setText("债权转让");
        RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
        leftBtn.setClickable(true);
        ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
        backImg.setVisibility(View.VISIBLE);

        transferRG = (RadioGroup) findViewById(R.id.transfer_list_rg);
        leftRB = (RadioButton) findViewById(R.id.transfer_list_carry_on_btn);
        midRB = (RadioButton) findViewById(R.id.transfer_list_transfer_on_btn);
        rightRB = (RadioButton) findViewById(R.id.transfer_list_completed_btn);

        tabLineLayout = (LinearLayout) findViewById(R.id.loan_list_tab_line_layout);
        tablineImg = (ImageView) findViewById(R.id.loan_list_tab_line_img);



        // Each list gets its own footer instance because a view can have only one parent, so one
        // footer cannot be added to three lists.
        noMoreView1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_no_more, null);
        noMoreView2 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_no_more, null);
        noMoreView3 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_no_more, null);


        DisplayMetrics metrics = new DisplayMetrics();
        // For example, a width of 1080 px gives 360, and a width of 1081 px gives 360.33, which
        // rounds to 360.
        baseDistance = (int) Math.round(getResources().getDisplayMetrics().widthPixels / 3d);
        tablineImg.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams tablineParams = tablineImg.getLayoutParams();
        // The indicator is stretched (FIT_XY) to exactly one tab's width, so moving it by
        // baseDistance per page lines it up under the selected tab.
        tablineParams.width = baseDistance;
        tabLineLayout.setPadding(10, 0, 10, 0);
        viewPager = (ViewPager) findViewById(R.id.transfer_list_viewflipper);


        views = new ArrayList<View>();

        View carryonView = getLayoutInflater().inflate(R.layout.vp_carry_on_list, null);
        views.add(carryonView);
        carryOnRefreshListView = (PullToRefreshListView) carryonView.findViewById(R.id.transfer_carry_on_list);
        carryOnListView = carryOnRefreshListView.getRefreshableView();
        carryOnNoDataView = carryonView.findViewById(R.id.transfer_carry_on_no_data_layout);
        ImageView null_image = (ImageView) carryOnNoDataView.findViewById(R.id.null_data_image);
        null_image.setImageResource(R.drawable.null_data_tranfer);
        TextView null_text = (TextView) carryOnNoDataView.findViewById(R.id.null_data_text);
        null_text.setText("暂无项目");

        View transferOnView = getLayoutInflater().inflate(R.layout.vp_transfer_on_list, null);
        views.add(transferOnView);
        transferOnRefreshListView = (PullToRefreshListView) transferOnView.findViewById(R.id.transfer_transfer_on_list);
        transferOnListView = transferOnRefreshListView.getRefreshableView();
        transferOnNoDataView = transferOnView.findViewById(R.id.transfer_transfer_on_no_data_layout);
        ImageView null_image1 = (ImageView) transferOnNoDataView.findViewById(R.id.null_data_image);
        null_image1.setImageResource(R.drawable.null_data_tranfer);
        TextView null_text1 = (TextView) transferOnNoDataView.findViewById(R.id.null_data_text);
        null_text1.setText("暂无可转让项目");

        View completedView = getLayoutInflater().inflate(R.layout.vp_complet_list, null);
        views.add(completedView);
        completedRefreshListView = (PullToRefreshListView) completedView.findViewById(R.id.transfer_completed_list);
        completeListView = completedRefreshListView.getRefreshableView();
        completedNoDataView = completedView.findViewById(R.id.transfer_completed_no_data_layout);
        ImageView null_image2 = (ImageView) completedNoDataView.findViewById(R.id.null_data_image);
        null_image2.setImageResource(R.drawable.null_data_tranfer);
        TextView null_text2 = (TextView) completedNoDataView.findViewById(R.id.null_data_text);
        null_text2.setText("暂无项目");


        pagerAdapter = new BasePagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        // A checked button moves the pager, and onPageSelected checks the button when the user
        // swipes. The two listeners therefore drive each other, while the lazy loading happens
        // only in onCheckedChanged.
        transferRG.setOnCheckedChangeListener(this);


        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransferListAct.this.finish();
            }
        });

        // One listener serves all three lists. onPullDownToRefresh and onPullUpToRefresh tell the
        // lists apart by the id of the refresh view.
        transferOnRefreshListView.setOnRefreshListener(this);
        carryOnRefreshListView.setOnRefreshListener(this);
        completedRefreshListView.setOnRefreshListener(this);

        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page-start and page-end calls in onResume and onPause must stay paired for the
        // analytics page timing.
        MobclickAgent.onPageStart("zhaiquan");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("zhaiquan");
        MobclickAgent.onPause(this);
    }

    /**
     * Listens for three actions: one reloads the transfer-on list, one closes this screen and one
     * switches to the completed tab and reloads it.
     */
    private void registerBroadcast()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("publish_success_refresh_list");
        intentFilter.addAction("publish_success_change_tab_list");
        intentFilter.addAction("action_cancel_success_refresh");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * The receiver is a field initialised before onCreate runs, so it already exists when
     * registerBroadcast and onDestroy use it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("publish_success_refresh_list")){
                // Reloading page 1 with the REFRESH flag replaces the transfer-on list and its
                // adapter, even if that tab is not the one on screen.
                getInvestTransList(HTTP_TRANSFER_ON_REFRESH, 1);
            }else if (action.equals("publish_success_change_tab_list")) {
                finish();
            }else if (action.equals("action_cancel_success_refresh")){
                // Checking the button goes through onCheckedChanged, which turns to page 2 and
                // loads the list only if it is empty; otherwise the list is reloaded here.
                boolean loadsOnCheck = !rightRB.isChecked() && (completeTransList == null || completeTransList.isEmpty());
                rightRB.setChecked(true);
                if (!loadsOnCheck) {
                    getCompleteTransList(HTTP_COMPLETE_REFRESH, 1);
                }
            }
        }
    };

    /**
     * The page number is sent as the string parameter "p". The flag alone decides whether the
     * result replaces the list or is appended to it.
     */
    private void getTransferOkList(int flag, int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("p", "" + page);
        httpClient.doPost(flag, "/user/transfer/ok", params);
    }

    private void getInvestTransList(int flag, int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("p", "" + page);
        httpClient.doPost(flag, "/user/invest/trans", params);
    }

    private void getCompleteTransList(int flag, int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("p", "" + page);
        httpClient.doPost(flag, "/user/transfer/list", params);
    }

    /**
     * Index into myInvestList, saved by getTransDetails so the details response can read the same
     * row. It is -1 until the first call.
     */
    private int position = -1;

    @Override
    public void onSuccess(int flag, JSONObject data) {
        super.onSuccess(flag, data);
        Logs.e(data.toString());
        switch (flag) {
            case HTTP_CARRY_ON_REFRESH:
                carryOnListView.removeFooterView(noMoreView1);
                carryOnRefreshListView.onRefreshComplete();
                carryOnModel = JSON.parseObject(data.optJSONObject("data").toString(), CarryOnModel.class);
                myTransferOKList = carryOnModel.getList();
                // The end-of-list footer is shown when the current page equals the total. For
                // example, now 3 and total 3 shows it, while now 2 and total 3 leaves room for a
                // pull-up.
                if (carryOnModel.getPage().getNow() == carryOnModel.getPage().getTotal()) {
                    carryOnListView.addFooterView(noMoreView1);
                }
                // Each refresh builds a new adapter over the new list. setEmptyView then shows the
                // no-data layout whenever that list has no rows.
                carryOnAdapter = new CarryOnAdapter(this, myTransferOKList);
                carryOnListView.setAdapter(carryOnAdapter);
                carryOnListView.setEmptyView(carryOnNoDataView);
                break;

            // Appending relies on the list and adapter from an earlier successful REFRESH.
            // Replacing the model here advances getPage so the next pull-up requests the following
            // page. No footer is added in this branch; it appears on the next pull-up once now
            // equals total.
            case HTTP_CARRY_ON_MORE:
                carryOnListView.removeFooterView(noMoreView1);
                carryOnRefreshListView.onRefreshComplete();
                carryOnModel = JSON.parseObject(data.optJSONObject("data").toString(), CarryOnModel.class);
                List<MyTransferOKModel> myTransferOKMoreList = carryOnModel.getList();
                myTransferOKList.addAll(myTransferOKMoreList);
                carryOnAdapter.notifyDataSetChanged();
                break;

            case HTTP_TRANSFER_ON_REFRESH:
                transferOnListView.removeFooterView(noMoreView2);
                transferOnRefreshListView.onRefreshComplete();
                transferOnModel = JSON.parseObject(data.optJSONObject("data").toString(), TransferOnModel.class);
                myInvestList = transferOnModel.getList();
                if (transferOnModel.getPage().getNow() == transferOnModel.getPage().getTotal()) {
                    transferOnListView.addFooterView(noMoreView2);
                }
                transferOnAdapter = new TransferOnAdapter(this, myInvestList);
                transferOnListView.setAdapter(transferOnAdapter);
                transferOnListView.setEmptyView(transferOnNoDataView);
                break;

            case HTTP_TRANSFER_ON_MORE:
                transferOnListView.removeFooterView(noMoreView2);
                transferOnRefreshListView.onRefreshComplete();
                transferOnModel = JSON.parseObject(data.optJSONObject("data").toString(), TransferOnModel.class);
                List<MyInvestRepayModel> myInvestMoreList = transferOnModel.getList();
                myInvestList.addAll(myInvestMoreList);
                transferOnAdapter.notifyDataSetChanged();
                break;

            case HTTP_COMPLETE_REFRESH:
                completeListView.removeFooterView(noMoreView3);
                completedRefreshListView.onRefreshComplete();
                completeModel = JSON.parseObject(data.optJSONObject("data").toString(), CompleteModel.class);
                completeTransList = completeModel.getList();
                if (completeModel.getPage().getNow() == completeModel.getPage().getTotal()) {
                    completeListView.addFooterView(noMoreView3);
                }
                completedAdapter = new TransferCompletedAdapter(this, completeTransList);
                completeListView.setAdapter(completedAdapter);
                completeListView.setEmptyView(completedNoDataView);
                break;

            case HTTP_COMPLETE_MORE:
                completeListView.removeFooterView(noMoreView3);
                completedRefreshListView.onRefreshComplete();
                completeModel = JSON.parseObject(data.optJSONObject("data").toString(), CompleteModel.class);
                List<MyTransferListModel> myTransMoreList = completeModel.getList();
                completeTransList.addAll(myTransMoreList);
                completedAdapter.notifyDataSetChanged();
                break;

            // Parses data.tender and copies the remaining and current amounts from the list row
            // chosen in getTransDetails. The result is passed to PublishLoanAct with request code
            // 0, and onActivityResult reacts only to result code 15.
            case HTTP_TRANFER_DETAILS:
                transDetailsModel = JSON.parseObject(data.optJSONObject("data").optJSONObject("tender").toString(), TransDetailsModel.class);
                transDetailsModel.setNow_remain(myInvestList.get(position).getNow_remain());
                transDetailsModel.setNow_amount(myInvestList.get(position).getNow_amount());

                Intent intent = new Intent(this, PublishLoanAct.class);
                intent.putExtra("details", transDetailsModel);
                startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * Stops the spinner of whichever list made the request and shows the server's errmsg. A failed
     * details request has no case and only shows the message.
     */
    @Override
    public void onFail(int flag, JSONObject data) {
        super.onFail(flag, data);
        switch (flag) {
            case HTTP_CARRY_ON_REFRESH:
                carryOnRefreshListView.onRefreshComplete();
                break;
            case HTTP_CARRY_ON_MORE:
                carryOnRefreshListView.onRefreshComplete();
                break;
            case HTTP_TRANSFER_ON_REFRESH:
                transferOnRefreshListView.onRefreshComplete();
                break;
            case HTTP_TRANSFER_ON_MORE:
                transferOnRefreshListView.onRefreshComplete();
                break;
            case HTTP_COMPLETE_REFRESH:
                completedRefreshListView.onRefreshComplete();
                break;
            case HTTP_COMPLETE_MORE:
                completedRefreshListView.onRefreshComplete();
                break;
        }
        AndroidUtils.Toast(this, data.optString("errmsg"));
    }

    /**
     * Mirrors onFail for transport errors, showing the error string instead of errmsg.
     */
    @Override
    public void onNetError(int flag, String error) {
        super.onNetError(flag, error);
        switch (flag) {
            case HTTP_CARRY_ON_REFRESH:
                carryOnRefreshListView.onRefreshComplete();
                break;
            case HTTP_CARRY_ON_MORE:
                carryOnRefreshListView.onRefreshComplete();
                break;
            case HTTP_TRANSFER_ON_REFRESH:
                transferOnRefreshListView.onRefreshComplete();
                break;
            case HTTP_TRANSFER_ON_MORE:
                transferOnRefreshListView.onRefreshComplete();
                break;
            case HTTP_COMPLETE_REFRESH:
                completedRefreshListView.onRefreshComplete();
                break;
            case HTTP_COMPLETE_MORE:
                completedRefreshListView.onRefreshComplete();
                break;
        }
        AndroidUtils.Toast(this, error);
    }

    /**
     * Moves the pager with animation and loads page 1 only when that tab's list is null or empty.
     * A tab whose last result was empty is therefore requested again each time it is selected.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.transfer_list_carry_on_btn:
                viewPager.setCurrentItem(0, true);
                if (myTransferOKList == null || myTransferOKList.isEmpty()) {
                    getTransferOkList(HTTP_CARRY_ON_REFRESH, 1);
                }
                break;
            case R.id.transfer_list_transfer_on_btn:
                viewPager.setCurrentItem(1, true);
                if (myInvestList == null || myInvestList.isEmpty()) {
                    getInvestTransList(HTTP_TRANSFER_ON_REFRESH, 1);
                }
                break;
            case R.id.transfer_list_completed_btn:
                viewPager.setCurrentItem(2, true);
                if (completeTransList == null || completeTransList.isEmpty()) {
                    getCompleteTransList(HTTP_COMPLETE_REFRESH, 1);
                }
                break;
        }
    }

    /**
     * Remembers the row, then sends that row's tid as "id". The position must be a valid index
     * into myInvestList, both here and when the response is handled in onSuccess.
     */
    public void getTransDetails(int position) {
        this.position = position;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", myInvestList.get(position).getTid());
        httpClient.doPost(HTTP_TRANFER_DETAILS, "/user/transfer/tender_detail", map);
    }

    /**
     * Pulling down always reloads page 1 with the REFRESH flag, which replaces the list, its
     * adapter and the footer state.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        switch (refreshView.getId()) {
            case R.id.transfer_carry_on_list:
                carryOnListView.removeFooterView(noMoreView1);
                getTransferOkList(HTTP_CARRY_ON_REFRESH, 1);
                break;
            case R.id.transfer_transfer_on_list:
                transferOnListView.removeFooterView(noMoreView2);
                getInvestTransList(HTTP_TRANSFER_ON_REFRESH, 1);
                break;
            case R.id.transfer_completed_list:
                completeListView.removeFooterView(noMoreView3);
                getCompleteTransList(HTTP_COMPLETE_REFRESH, 1);
                break;
        }
    }

    /**
     * There are three outcomes per list. With no model yet, page 1 is loaded. On the last page, a
     * delayed message ends the refresh and adds the footer. Otherwise the next page is requested
     * with the MORE flag.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Message msg = null;
        switch (refreshView.getId()) {
            case R.id.transfer_carry_on_list:
                carryOnListView.removeFooterView(noMoreView1);
                // Without page info from an earlier successful refresh, page 1 is loaded again.
                if (carryOnModel == null) {
                    getTransferOkList(HTTP_CARRY_ON_REFRESH, 1);
                } else if (carryOnModel.getPage().getNow() == carryOnModel.getPage().getTotal()) {
                    // The 500 ms delay lets the pull-up spinner show briefly before it is
                    // dismissed. The message text set in obj is not read by mHandler.
                    msg = new Message();
                    msg.what = HTTP_CARRY_ON_MORE;
                    msg.obj = "被你看完了";
                    mHandler.sendMessageDelayed(msg, 500);
                } else {
                    getTransferOkList(HTTP_CARRY_ON_MORE, carryOnModel.getPage().getNext());
                }
                break;
            case R.id.transfer_transfer_on_list:
                transferOnListView.removeFooterView(noMoreView2);
                if (transferOnModel == null) {
                    getInvestTransList(HTTP_TRANSFER_ON_REFRESH, 1);
                } else if (transferOnModel.getPage().getNow() == transferOnModel.getPage().getTotal()) {
                    msg = new Message();
                    msg.what = HTTP_TRANSFER_ON_MORE;
                    msg.obj = "被你看完了";
                    mHandler.sendMessageDelayed(msg, 500);
                } else {
                    getInvestTransList(HTTP_TRANSFER_ON_MORE, transferOnModel.getPage().getNext());
                }
                break;
            case R.id.transfer_completed_list:
                completeListView.removeFooterView(noMoreView3);
                if (completeModel == null) {
                    getCompleteTransList(HTTP_COMPLETE_REFRESH, 1);
                } else if (completeModel.getPage().getNow() == completeModel.getPage().getTotal()) {
                    msg = new Message();
                    msg.what = HTTP_COMPLETE_MORE;
                    msg.obj = "被你看完了";
                    mHandler.sendMessageDelayed(msg, 500);
                } else {
                    getCompleteTransList(HTTP_COMPLETE_MORE, completeModel.getPage().getNext());
                }
                break;
        }
    }

    /**
     * Handles only the delayed "already on the last page" messages from onPullUpToRefresh. It is
     * created with the activity on the main thread, so it runs there and may touch the lists.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HTTP_CARRY_ON_MORE:
                    carryOnRefreshListView.onRefreshComplete();
                    carryOnListView.addFooterView(noMoreView1);
                    break;
                case HTTP_TRANSFER_ON_MORE:
                    transferOnRefreshListView.onRefreshComplete();
                    transferOnListView.addFooterView(noMoreView2);
                    break;
                case HTTP_COMPLETE_MORE:
                    completedRefreshListView.onRefreshComplete();
                    completeListView.addFooterView(noMoreView3);
                    break;
            }
        }
    };

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
        // Converts the swipe position into the indicator offset. For example, with baseDistance
        // 360, page 0 and offset 0.5, the location is 180. The value is negated because scrollTo
        // with a negative x moves the layout's content right.
        int location = (Math.round(baseDistance * positionOffset)) + baseDistance * page;
        tabLineLayout.scrollTo(-location, 0);
    }

    @Override
    public void onPageSelected(int page) {
        switch (page) {
            case 0:
                leftRB.setChecked(true);
                break;
            case 1:
                midRB.setChecked(true);
                break;
            case 2:
                rightRB.setChecked(true);
                break;
        }
    }

    /**
     * Only result code 15 is handled, and the request code is not checked. The completed page is
     * shown without animation and page 1 is reloaded; onPageSelected then checks the matching
     * button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (resultCode) {
            case 15:
                viewPager.setCurrentItem(2, false);
                getCompleteTransList(HTTP_COMPLETE_REFRESH, 1);
                break;
        }
    }
}
