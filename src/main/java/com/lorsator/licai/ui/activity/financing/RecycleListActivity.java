/*
 * Shows a paged list of repayment items fetched by posting to "/caiwu/list", split into five
 * categories held in typeList, with a date filter for the first category. onCreate builds the
 * views, the category and date lists and the summary header, then requests page 1 of category 0.
 * Choosing a category or a date, or pulling the list, calls getCaiwuList with a request code that
 * encodes both the category and whether the page replaces or extends the rows; onSuccess, onFail
 * and onNetError branch on that code. typePos, datePos, the five page models, caiwuList and
 * caiwuListAdapter are shared by these paths, and a load-more response only appends to rows that
 * an earlier refresh response installed.
 */
package com.lorsator.licai.ui.activity.financing;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.CaiwuListModel;
import com.lorsator.licai.model.PageModel;
import com.lorsator.model.RecycleType;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.adapter.CaiwuListAdapter;
import com.lorsator.licai.ui.adapter.RecycleDateAdapter;
import com.lorsator.licai.ui.adapter.RecycleTypeAdapter;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshListView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as click listener for the back button, the category title and the date row, and as the pull
 * listener whose down and up callbacks request the first page or the next page of the category at
 * typePos.
 */
public class RecycleListActivity extends BaseFragmentActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private RelativeLayout topLayout;
    private ImageView backBtn;
    private TextView titleText;
    private RelativeLayout recycleTypeTitleLayout; //到期回款项目列表数据类型布局
    private ImageView typeArrowIv; //数据类型标题箭头
    /**
     * Created on first use by initTypeListPop and reused for every later showing; its rows map one
     * to one onto typeList indexes.
     */
    private PopupWindow typePop; //数据类型弹出框
    private RecycleTypeAdapter recycleTypeAdapter;
    /**
     * Five categories built in initData; an index here is what typePos holds, and it selects both
     * the request code pair and the page model.
     */
    private List<RecycleType> typeList;
    private ImageView dateArrowIv; //日期标题箭头
    /**
     * Eight entries: index 0 is the week-wide choice, which is sent as an empty date, index 1 is
     * today and indexes 2 to 7 are the following six days as yyyy-MM-dd.
     */
    private List<String> dateList; //日期列表
    private RelativeLayout weekLayout; //显示日期
    private LinearLayout weekLayout2; //显示日期
    private TextView weekTimeText; //日期显示文本
    private RecycleDateAdapter recycleDateAdapter;
    private PopupWindow datePopup;

    /**
     * Inflated without a parent in initView and attached to the list as a header; it holds both
     * the weekly summary and the overdue summary, whose visibility is swapped by category.
     */
    private View generalInfoLayout; //日期下方布局,用于以及为到期回款项目数据显示汇总的信息
    private LinearLayout weekInfoLayout; // 1周内到期回款项目总信息
    private TextView thisWeekAmountText; //这周应回款总额
    private TextView thisWeekAmountTitleText; //这周应回款总额标题
    private TextView returnedText; //已回款
    private TextView unReturnText; //未回款

    private LinearLayout overdueStatusLayout; //30天以内或30天以上未回款总额状态
    private TextView overdueStatusText; //总额状态提示
    private TextView overdueAmountText; //未回款总额

    private View noDataView;
    private ListView pullListView;
    private PullToRefreshListView pullToRefreshListView;
    /**
     * Rows on screen; a refresh response replaces this list and a load-more response appends to
     * it, so it stays null until the first refresh succeeds.
     */
    private List<CaiwuListModel> caiwuList;
    /**
     * Rebuilt around the new caiwuList on each refresh response; load-more responses only call
     * notifyDataSetChanged on it.
     */
    private CaiwuListAdapter caiwuListAdapter;
    private CustomHttpClient httpClient;
    /**
     * Request codes come in pairs per category, in typeList order: refresh codes are 21 to 25 and
     * load-more codes 26 to 30, so a load-more code is its refresh code plus 5, e.g. category 2
     * uses 23 to refresh and 28 to load more.
     */
    private final int HTTP_lt7days_REFREASH = 21;//1周下应回款项目(下拉刷新)
    private final int HTTP_lt30days_REFREASH = 22;//逾期30天项目(下拉刷新)
    private final int HTTP_gt30days_REFREASH = 23; //逾期30天以上项目(下拉刷新)
    private final int HTTP_gt90days_REFREASH = 24; //逾期90天项目(下拉刷新)
    private final int HTTP_laterepay_REFREASH = 25; //逾期已归还的项目(下拉刷新)
    private final int HTTP_lt7days_MORE = 26;//1周下应回款项目(上拉加载更多)
    private final int HTTP_lt30days_MORE = 27;//逾期30天项目(上拉加载更多)
    private final int HTTP_gt30days_MORE = 28;//逾期30天以上项目(上拉加载更多)
    private final int HTTP_gt90days_MORE = 29; //逾期90天项目(上拉加载更多)
    private final int HTTP_laterepay_MORE = 30; //逾期已归还的项目(上拉加载更多)
    /**
     * typePos is the selected index into typeList and datePos the selected index into dateList;
     * both start at 0 and are read by the pull callbacks to rebuild the current request.
     */
    private int typePos = 0, datePos = 0;
    /**
     * One page state per type index, replaced by each response for that type. A model stays null
     * until that type's first page arrives, and pull-up only ends its indicator while it is null.
     */
    private PageModel pageModel0, pageModel1, pageModel2, pageModel3, pageModel4;
    /**
     * Formats amounts with a thousands separator and exactly two decimals, e.g. 12345.6 becomes
     * 12,345.60 and 0 becomes 0.00.
     */
    private DecimalFormat fnum = new DecimalFormat(",##0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_list_layout);
        // Responses come back through onSuccess, onFail or onNetError, with the request code
        // passed to doPost arriving as the flag.
        httpClient = new CustomHttpClient(this, this);
        initView();
        // initData must run before the title and date text are set below, since both read from
        // typeList and dateList.
        initData();
        // The header is added here, before any adapter is set, because the first adapter is only
        // attached when the first response arrives.
        pullListView.addHeaderView(generalInfoLayout);
        Logs.v("mickey", "views count:" + pullListView.getHeaderViewsCount());

        titleText.setText(typeList.get(typePos).getContent()); //默认1周内回款项目列表
        weekTimeText.setText(dateList.get(datePos)); //默认本周日期
        // The first request uses category 0 with an empty date, matching datePos 0.
        getCaiwuList(typeList.get(typePos).getType(), "", 1, HTTP_lt7days_REFREASH); //默认为第一页
    }

    private void initView() {
        topLayout = (RelativeLayout) findViewById(R.id.recycle_top_layout);
        backBtn = (ImageView) findViewById(R.id.recycle_list_back_btn);
        titleText = (TextView) findViewById(R.id.recycle_list_title);
        recycleTypeTitleLayout = (RelativeLayout) findViewById(R.id.recycle_list_title_layout);
        typeArrowIv = (ImageView) findViewById(R.id.recycle_list_top_right_arrow);
        dateArrowIv = (ImageView) findViewById(R.id.recycle_list_date_right_arrow);
        weekLayout = (RelativeLayout) findViewById(R.id.recycle_list_time_layout);
        weekLayout2 = (LinearLayout) findViewById(R.id.recycle_list_time_layout2);
        weekTimeText = (TextView) findViewById(R.id.recycle_list_time_title);

        // Inflated on its own rather than found in the activity layout, so its child views are
        // looked up on this view and not through findViewById.
        generalInfoLayout = LayoutInflater.from(this).inflate(R.layout.recycle_list_header_layout, null);
        //1周到期回款项目汇总
        weekInfoLayout = (LinearLayout) generalInfoLayout.findViewById(R.id.recycle_list_this_week_info_layout);
        thisWeekAmountTitleText = (TextView) generalInfoLayout.findViewById(R.id.recycle_list_this_week_amount_text);
        thisWeekAmountText = (TextView) generalInfoLayout.findViewById(R.id.recycle_list_this_week_amount);
        returnedText = (TextView) generalInfoLayout.findViewById(R.id.recycle_list_returned);
        unReturnText = (TextView) generalInfoLayout.findViewById(R.id.recycle_list_unreturn);

        //逾期到期回款项目汇总
        overdueStatusLayout = (LinearLayout) generalInfoLayout.findViewById(R.id.recycle_list_overdue_status_layout);
        overdueStatusText = (TextView) generalInfoLayout.findViewById(R.id.recycle_list_overdue_status_text);
        overdueAmountText = (TextView) generalInfoLayout.findViewById(R.id.recycle_list_overdue_amount);

        noDataView = findViewById(R.id.recycle_list_no_data_layout);

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.recycle_listview);
        // Rows and headers go on the inner ListView, while the wrapper owns the pull indicator
        // that onRefreshComplete stops.
        pullListView = pullToRefreshListView.getRefreshableView();

        backBtn.setOnClickListener(this);
        recycleTypeTitleLayout.setOnClickListener(this);
        weekLayout2.setOnClickListener(this);
        pullToRefreshListView.setOnRefreshListener(this);
    }

    private void initData() {
        typeList = new ArrayList<RecycleType>();
        RecycleType t0 = new RecycleType();
        t0.setType("lt7days");
        t0.setContent("一周内应回收欠款列表");

        RecycleType t1 = new RecycleType();
        t1.setType("lt30days");
        t1.setContent("逾期30天内未归还列表");

        RecycleType t2 = new RecycleType();
        t2.setType("gt30days");
        t2.setContent("逾期30天以上未归还列表");

        RecycleType t3 = new RecycleType();
        t3.setType("baddebt");
        t3.setContent("逾期90天以上未归还(坏账)列表");

        RecycleType t4 = new RecycleType();
        t4.setType("laterepay");
        t4.setContent("逾期已归还列表");

        typeList.add(t0);
        typeList.add(t1);
        typeList.add(t2);
        typeList.add(t3);
        typeList.add(t4);

        dateList = new ArrayList<String>();
        // The calendar starts at the current date, and each loop step adds one day before
        // formatting, giving the six days after today.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        dateList.add("一周内");
        dateList.add(sdf.format(c.getTime()));
        for (int i = 1; i < 7; i++) {
            c.add(Calendar.DAY_OF_YEAR, 1);//日期加1天
            Logs.v("mickey", sdf.format(c.getTime()));
            dateList.add(sdf.format(c.getTime()));
        }
    }

    /**
     * 获取项目列表(到期回收欠款)
     *
     * @param url   回款项目列表类型
     * @param param 日期
     * @param page  列表页数
     * @param HTTP_REQUEST_CODE 请求标识
     */
    private void getCaiwuList(String url, String param, int page, final int HTTP_REQUEST_CODE) {
        // Each early return still stops the pull indicator, because the request whose callback
        // would otherwise end it is never sent.
        if (!Utility.checkConnection(this)) {
            AndroidUtils.Toast(this, "没有网络");
            pullToRefreshListView.onRefreshComplete();
            return;
        } else if (Utility.isEmpty(AndroidUtils.getStringByKey(this, "base_url"))) {
            pullToRefreshListView.onRefreshComplete();
            return;
        }
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("type", url);
        // Every caller in this class passes a non-null date, so date is always sent, as an empty
        // string when no specific day is chosen.
        if (param != null) {
            parmas.put("date", param);
        }
        // Pages are numbered from 1 and sent as a decimal string.
        parmas.put("p", page + "");
        // The request code travels with the call so the callback can tell which category and which
        // mode the response belongs to.
        httpClient.doPost(HTTP_REQUEST_CODE, "/caiwu/list", parmas, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSuccess(int flag, org.json.JSONObject jsonObject) {
        super.onSuccess(flag, jsonObject);
        Logs.v("mickey", "jsonObject=" + jsonObject.toString());
        switch (flag) {
            // Refresh codes replace the rows with the returned page, store the page state in the
            // model matching the category index, update the summary header and install a new
            // adapter.
            case HTTP_lt7days_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                // Rows come from the list array and page state from the page object, both inside
                // the response's data object.
                caiwuList = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
                pageModel0 = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
                updateUI(jsonObject, HTTP_lt7days_REFREASH);
                caiwuListAdapter = new CaiwuListAdapter(this, caiwuList);
                pullListView.setAdapter(caiwuListAdapter);
                break;
            case HTTP_lt30days_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                caiwuList = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
                pageModel1 = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
                caiwuListAdapter = new CaiwuListAdapter(this, caiwuList);
                updateUI(jsonObject, HTTP_lt30days_REFREASH);
                pullListView.setAdapter(caiwuListAdapter);
                break;
            case HTTP_gt30days_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                caiwuList = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
                pageModel2 = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
                updateUI(jsonObject, HTTP_gt30days_REFREASH);
                caiwuListAdapter = new CaiwuListAdapter(this, caiwuList);
                pullListView.setAdapter(caiwuListAdapter);
                break;
            case HTTP_gt90days_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                caiwuList = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
                pageModel3 = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
                updateUI(jsonObject, HTTP_gt90days_REFREASH);
                caiwuListAdapter = new CaiwuListAdapter(this, caiwuList);
                pullListView.setAdapter(caiwuListAdapter);
                break;
            case HTTP_laterepay_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                caiwuList = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
                pageModel4 = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
                updateUI(jsonObject, HTTP_laterepay_REFREASH);
                caiwuListAdapter = new CaiwuListAdapter(this, caiwuList);
                pullListView.setAdapter(caiwuListAdapter);
                break;
            // Load-more codes append the new page to the rows on screen and notify the existing
            // adapter; they expect an earlier refresh to have set caiwuList and caiwuListAdapter.
            case HTTP_lt7days_MORE:
                pullToRefreshListView.onRefreshComplete();
                List<CaiwuListModel> list0 = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
                // The model is replaced by the newest page's state, so the next pull-up asks for
                // the page after this one.
                pageModel0 = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
                caiwuList.addAll(list0);
                caiwuListAdapter.notifyDataSetChanged();
                break;
            case HTTP_lt30days_MORE:
                pullToRefreshListView.onRefreshComplete();
                List<CaiwuListModel> list1 = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
                pageModel1 = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
                caiwuList.addAll(list1);
                caiwuListAdapter.notifyDataSetChanged();
                break;
            case HTTP_gt30days_MORE:
                pullToRefreshListView.onRefreshComplete();
                List<CaiwuListModel> list2 = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
                pageModel2 = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
                caiwuList.addAll(list2);
                caiwuListAdapter.notifyDataSetChanged();
                break;
            case HTTP_gt90days_MORE:
                pullToRefreshListView.onRefreshComplete();
                List<CaiwuListModel> list3 = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
                pageModel3 = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
                caiwuList.addAll(list3);
                caiwuListAdapter.notifyDataSetChanged();
                break;
            case HTTP_laterepay_MORE:
                pullToRefreshListView.onRefreshComplete();
                List<CaiwuListModel> list4 = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
                pageModel4 = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
                caiwuList.addAll(list4);
                caiwuListAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * 更新为到期回收款项目列表标题UI
     *
     * @param jsonObject 服务器数据JSON
     * @param position   请求标识
     */
    private void updateUI(org.json.JSONObject jsonObject, int position) {
        switch (position) {
            // Category 0 fills the weekly block: total due, amount already returned and amount
            // still outstanding.
            case HTTP_lt7days_REFREASH:
                // An empty, missing or non-numeric "amount" shows as ¥0.00. "return_amount" and
                // "remain_amount" fall back to ¥0.00 when Utility.isEmpty reports them empty.
                thisWeekAmountText.setText("¥" + fnum.format(jsonObject.optJSONObject("data").optDouble("amount", 0))); //这周应回款总额
                if (!Utility.isEmpty(jsonObject.optJSONObject("data").optString("return_amount"))) {
                    returnedText.setText("¥" + fnum.format(Double.parseDouble(jsonObject.optJSONObject("data").optString("return_amount")))); //已回款
                } else {
                    returnedText.setText("¥0.00"); //已回款
                }
                if (!Utility.isEmpty(jsonObject.optJSONObject("data").optString("remain_amount"))) {
                    unReturnText.setText("¥" + fnum.format(Double.parseDouble(jsonObject.optJSONObject("data").optString("remain_amount")))); //未回款
                } else {
                    unReturnText.setText("¥0.00"); //未回款
                }

                break;

            // The other four categories share one label and one amount field, so each case writes
            // its own label text; a missing amount shows as ¥0.00.
            case HTTP_lt30days_REFREASH:
                overdueStatusText.setText("30天内未归还总额:");
                overdueAmountText.setText("¥" + fnum.format(jsonObject.optJSONObject("data").optDouble("amount", 0)));
                break;
            case HTTP_gt30days_REFREASH:
                overdueStatusText.setText("30天以上未归还总额:");
                overdueAmountText.setText("¥" + fnum.format(jsonObject.optJSONObject("data").optDouble("amount", 0)));
                break;
            case HTTP_gt90days_REFREASH:
                overdueStatusText.setText("90天以上未归还总额:");
                overdueAmountText.setText("¥" + fnum.format(jsonObject.optJSONObject("data").optDouble("amount", 0)));
                break;
            case HTTP_laterepay_REFREASH:
                overdueStatusText.setText("逾期已归还总额:");
                overdueAmountText.setText("¥" + fnum.format(jsonObject.optJSONObject("data").optDouble("amount", 0)));
                break;
        }
    }

    @Override
    public void onFail(int flag, org.json.JSONObject jsonObject) {
        super.onFail(flag, jsonObject);
        Logs.v("mickey", "jsonObject=" + jsonObject.toString());
        // Any failure first shows the response's errmsg text as a toast.
        AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
        // Each of the ten request codes only stops the pull indicator; rows and header from the
        // previous response stay on screen.
        switch (flag) {
            case HTTP_lt7days_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_lt30days_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_gt30days_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_gt90days_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_laterepay_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_lt7days_MORE:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_lt30days_MORE:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_gt30days_MORE:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_gt90days_MORE:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_laterepay_MORE:
                pullToRefreshListView.onRefreshComplete();
                break;
        }
    }

    @Override
    public void onNetError(int flag, String msg) {
        super.onNetError(flag, msg);
        // Network errors toast the message passed in and, for the ten codes, stop the indicator
        // exactly as onFail does.
        AndroidUtils.Toast(this, msg);
        switch (flag) {
            case HTTP_lt7days_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_lt30days_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_gt30days_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_gt90days_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_laterepay_REFREASH:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_lt7days_MORE:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_lt30days_MORE:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_gt30days_MORE:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_gt90days_MORE:
                pullToRefreshListView.onRefreshComplete();
                break;
            case HTTP_laterepay_MORE:
                pullToRefreshListView.onRefreshComplete();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recycle_list_back_btn:
                finish();
                // The exit animation is set right after finish so it replaces the default
                // transition.
                overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
                break;
            case R.id.recycle_list_title_layout:
                showTypeListPop();
                break;
            case R.id.recycle_list_time_layout2: //日期下拉列表
                showDatePop();
                break;
        }
    }

    /**
     * 顶部标题下拉列表
     */
    private void showTypeListPop() {
        // The popup and its adapter are built only on the first opening; later openings reuse
        // them.
        if (typePop == null) {
            initTypeListPop();
        }
        // Drops the popup below the top bar and turns the arrow to its open state; the dismiss
        // listener set in initTypeListPop turns it back.
        typePop.showAsDropDown(topLayout);
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.arrowrote);
        typeArrowIv.setBackgroundResource(R.drawable.arrow_down);
        typeArrowIv.startAnimation(animation1);
    }

    private void initTypeListPop() {
        View typePopView = LayoutInflater.from(this).inflate(R.layout.type_listitem_pop_layout, null);
        final ListView typeListView = (ListView) typePopView.findViewById(R.id.recycle_list_type_list);
        recycleTypeAdapter = new RecycleTypeAdapter(this, typeList);
        typeListView.setAdapter(recycleTypeAdapter);
        // The popup fills the screen with a transparent background, so taps below the list still
        // land on the popup view and reach its touch listener.
        typePop = new PopupWindow(typePopView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        typePop.setOutsideTouchable(true);
        typePop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        typePop.setFocusable(true);
        typePopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch whose y lies below the list's height counts as a tap outside the list
                // and closes the popup; returning false lets the event continue to other handlers.
                if (event.getY() > typeListView.getHeight()) {
                    typePop.dismiss();
                }
                return false;
            }
        });
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                titleText.setText(typeList.get(position).getContent());
                typePop.dismiss();

                // typePos is set before the request so later pulls rebuild requests for the newly
                // chosen category.
                typePos = position;
                switch (position) {
                    case 0:
                        // The summary header is added only when the list reports exactly one
                        // header.
                        if (pullListView.getHeaderViewsCount() == 1) {
                            pullListView.addHeaderView(generalInfoLayout);
                        }
                        // Category 0 shows the date row and weekly summary, hides the overdue
                        // summary, and keeps any day already chosen, sending it unless datePos is
                        // 0.
                        weekLayout.setVisibility(View.VISIBLE);
                        weekInfoLayout.setVisibility(View.VISIBLE);
                        overdueStatusLayout.setVisibility(View.GONE);
                        if (datePos != 0) {
                            getCaiwuList(typeList.get(typePos).getType(), dateList.get(datePos), 1, HTTP_lt7days_REFREASH);
                        } else {
                            getCaiwuList(typeList.get(typePos).getType(), "", 1, HTTP_lt7days_REFREASH);
                        }
                        break;
                    case 1:
                        if (pullListView.getHeaderViewsCount() == 1) {
                            pullListView.addHeaderView(generalInfoLayout);
                        }
                        // Categories 1, 2 and 4 hide the date row and weekly summary, show the
                        // overdue summary and always request page 1 with an empty date.
                        weekLayout.setVisibility(View.GONE);
                        weekInfoLayout.setVisibility(View.GONE);
                        overdueStatusLayout.setVisibility(View.VISIBLE);
                        getCaiwuList(typeList.get(typePos).getType(), "", 1, HTTP_lt30days_REFREASH);
                        break;
                    case 2:
                        if (pullListView.getHeaderViewsCount() == 1) {
                            pullListView.addHeaderView(generalInfoLayout);
                        }
                        weekLayout.setVisibility(View.GONE);
                        weekInfoLayout.setVisibility(View.GONE);
                        overdueStatusLayout.setVisibility(View.VISIBLE);
                        getCaiwuList(typeList.get(typePos).getType(), "", 1, HTTP_gt30days_REFREASH);
                        break;
                    case 3:
                        // Category 3 removes the summary header instead of adding it when exactly
                        // one header is present.
                        if (pullListView.getHeaderViewsCount() == 1) {
                            pullListView.removeHeaderView(generalInfoLayout);
                        }
                        weekLayout.setVisibility(View.GONE);
                        weekInfoLayout.setVisibility(View.GONE);
                        overdueStatusLayout.setVisibility(View.VISIBLE);
                        getCaiwuList(typeList.get(typePos).getType(), "", 1, HTTP_gt90days_REFREASH);
                        break;
                    case 4:
                        if (pullListView.getHeaderViewsCount() == 1) {
                            pullListView.addHeaderView(generalInfoLayout);
                        }
                        weekLayout.setVisibility(View.GONE);
                        weekInfoLayout.setVisibility(View.GONE);
                        overdueStatusLayout.setVisibility(View.VISIBLE);
                        getCaiwuList(typeList.get(typePos).getType(), "", 1, HTTP_laterepay_REFREASH);
                        break;
                }
            }
        });
        typePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Loaded once when the listener is built and replayed on every dismissal.
            Animation animation2 = AnimationUtils.loadAnimation(RecycleListActivity.this, R.anim.arrow_reverse_rote); //箭头动画

            @Override
            public void onDismiss() {
                typeArrowIv.setBackgroundResource(R.drawable.arrow_up);
                typeArrowIv.startAnimation(animation2);
            }
        });
    }

    /**
     * 显示日期下拉列表
     */
    private void showDatePop() {
        // Built on first use and reused afterwards, like the category popup.
        if (datePopup == null) {
            initDatePop();
        }
        // The date list drops below the date row, with the same arrow handling as the category
        // popup.
        datePopup.showAsDropDown(weekLayout);
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.arrowrote);
        dateArrowIv.setBackgroundResource(R.drawable.arrow_down);
        dateArrowIv.startAnimation(animation1);
    }

    private void initDatePop() {
        View datePopView = LayoutInflater.from(this).inflate(R.layout.recycle_date_pop_layout, null);
        final ListView dateListView = (ListView) datePopView.findViewById(R.id.recycle_list_date_list);
        recycleDateAdapter = new RecycleDateAdapter(this, dateList);
        dateListView.setAdapter(recycleDateAdapter);
        datePopup = new PopupWindow(datePopView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        datePopup.setOutsideTouchable(true);
        datePopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        datePopup.setFocusable(true);
        dateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                weekTimeText.setText(dateList.get(position));
                datePopup.dismiss();

                // datePos is stored so pull-down and pull-up reuse the chosen day.
                datePos = position;

                // The weekly summary title takes the chosen entry's text followed by the due-total
                // label, e.g. a yyyy-MM-dd date for index 1 and above.
                thisWeekAmountTitleText.setText(dateList.get(position) + "应归还总额"); //这周应回款总额标题

                // The request always carries the category-0 refresh code, so its response fills
                // the weekly summary and page model 0, while the type sent is whichever category
                // typePos holds.
                if (datePos != 0) {
                    getCaiwuList(typeList.get(typePos).getType(), dateList.get(datePos), 1, HTTP_lt7days_REFREASH);
                } else {
                    getCaiwuList(typeList.get(typePos).getType(), "", 1, HTTP_lt7days_REFREASH);
                }

            }
        });
        datePopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getY() > dateListView.getHeight()) {
                    datePopup.dismiss();
                }
                return false;
            }
        });
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            Animation animation2 = AnimationUtils.loadAnimation(RecycleListActivity.this, R.anim.arrow_reverse_rote); //箭头动画

            @Override
            public void onDismiss() {
                dateArrowIv.setBackgroundResource(R.drawable.arrow_up);
                dateArrowIv.startAnimation(animation2);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Pull-down always reloads page 1 of the category at typePos; only category 0 sends the
        // chosen date.
        switch (typePos) {
            case 0:
                if (datePos != 0) {
                    getCaiwuList(typeList.get(typePos).getType(), dateList.get(datePos), 1, HTTP_lt7days_REFREASH);
                } else {
                    getCaiwuList(typeList.get(typePos).getType(), "", 1, HTTP_lt7days_REFREASH);
                }
                break;
            case 1:
                getCaiwuList(typeList.get(typePos).getType(), "", 1, HTTP_lt30days_REFREASH);
                break;
            case 2:
                getCaiwuList(typeList.get(typePos).getType(), "", 1, HTTP_gt30days_REFREASH);
                break;
            case 3:
                getCaiwuList(typeList.get(typePos).getType(), "", 1, HTTP_gt90days_REFREASH);
                break;
            case 4:
                getCaiwuList(typeList.get(typePos).getType(), "", 1, HTTP_laterepay_REFREASH);
                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        switch (typePos) {
            case 0:
                int currentPage0;
                // Without a page model no page has loaded for this category yet, so the pull only
                // ends its indicator.
                if (pageModel0 != null) {
                    // The page to request comes from the model's next value, converted with
                    // Integer.valueOf.
                    currentPage0 = Integer.valueOf(pageModel0.getNext());
                    Logs.v("mickey", "currentPage0=" + currentPage0);
                    // More pages exist while now is below total: with now 2 and total 3 the next
                    // page is requested; with now 3 and total 3 the no-more message is posted
                    // instead.
                    if (pageModel0.getNow() < pageModel0.getTotal()) {
                        if (datePos != 0) {
                            getCaiwuList(typeList.get(typePos).getType(), dateList.get(datePos), currentPage0, HTTP_lt7days_MORE);
                        } else {
                            getCaiwuList(typeList.get(typePos).getType(), "", currentPage0, HTTP_lt7days_MORE);
                        }
                    } else {
                        Message msg = new Message();
                        msg.obj = "没有更多";
                        // The message reaches mHandler after 500 ms, which then ends the indicator
                        // and shows the text as a toast.
                        mHandler.sendMessageDelayed(msg, 500);
                    }
                } else {
                    pullToRefreshListView.onRefreshComplete();
                }
                break;
            // Cases 1 to 4 repeat the case 0 steps with their own page model and load-more code.
            case 1:
                int currentPage1;
                if (pageModel1 != null) {
                    currentPage1 = Integer.valueOf(pageModel1.getNext());
                    Logs.v("mickey", "currentPage1=" + currentPage1);
                    if (pageModel1.getNow() < pageModel1.getTotal()) {
                        // For types 1 to 4 the load-more request sends an empty date, like their
                        // refreshes.
                        getCaiwuList(typeList.get(typePos).getType(), "", currentPage1, HTTP_lt30days_MORE);
                    } else {
                        Message msg = new Message();
                        msg.obj = "没有更多";
                        mHandler.sendMessageDelayed(msg, 500);
                    }
                } else {
                    pullToRefreshListView.onRefreshComplete();
                }
                break;
            case 2:
                int currentPage2;
                if (pageModel2 != null) {
                    currentPage2 = Integer.valueOf(pageModel2.getNext());
                    Logs.v("mickey", "currentPage2=" + currentPage2);
                    if (pageModel2.getNow() < pageModel2.getTotal()) {
                        getCaiwuList(typeList.get(typePos).getType(), "", currentPage2, HTTP_gt30days_MORE);
                    } else {
                        Message msg = new Message();
                        msg.obj = "没有更多";
                        mHandler.sendMessageDelayed(msg, 500);
                    }
                } else {
                    pullToRefreshListView.onRefreshComplete();
                }
                break;
            case 3:
                int currentPage3;
                if (pageModel3 != null) {
                    currentPage3 = Integer.valueOf(pageModel3.getNext());
                    Logs.v("mickey", "currentPage3=" + currentPage3);
                    if (pageModel3.getNow() < pageModel3.getTotal()) {
                        getCaiwuList(typeList.get(typePos).getType(), "", currentPage3, HTTP_gt90days_MORE);
                    } else {
                        Message msg = new Message();
                        msg.obj = "没有更多";
                        mHandler.sendMessageDelayed(msg, 500);
                    }
                } else {
                    pullToRefreshListView.onRefreshComplete();
                }
                break;
            case 4:
                int currentPage4;
                if (pageModel4 != null) {
                    currentPage4 = Integer.valueOf(pageModel4.getNext());
                    Logs.v("mickey", "currentPage4=" + currentPage4);
                    if (pageModel4.getNow() < pageModel4.getTotal()) {
                        getCaiwuList(typeList.get(typePos).getType(), "", currentPage4, HTTP_laterepay_MORE);
                    } else {
                        Message msg = new Message();
                        msg.obj = "没有更多";
                        mHandler.sendMessageDelayed(msg, 500);
                    }
                } else {
                    pullToRefreshListView.onRefreshComplete();
                }
                break;
        }
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the activity; each message's obj must be a String, because it is cast for
     * the toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pullToRefreshListView.onRefreshComplete();
            AndroidUtils.Toast(RecycleListActivity.this, (String) msg.obj);
        }
    };
}
