/*
 * Shows the user's investment records in three tabs (in bidding, repaying, completed), each a
 * pull-to-refresh list held in one ViewFlipper. Checking a radio button flips to its page and
 * loads page one only if that tab has no list yet. A pull refreshes from page one, and reaching a
 * list footer asks for the next page named by that tab's PageModel. Every request goes through the
 * single CustomHttpClient with an integer flag, and the success, failure and error callbacks
 * switch on that flag to replace or extend the right list. Pay and cancel reload the first tab,
 * and the transfer detail response opens TransferActivity.
 */
package com.lorsator.ui.activity.my.investRecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.MyInvestRepayModel;
import com.lorsator.model.MyInvestReturnModel;
import com.lorsator.model.MyInvestTenderingModel;
import com.lorsator.model.PageModel;
import com.lorsator.model.TransferTenderDetailModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.adapter.MyInvestRepayAdapter;
import com.lorsator.ui.adapter.MyInvestReturnAdapter;
import com.lorsator.ui.adapter.MyInvestTenderingAdapter;
import com.lorsator.ui.view.AutoLoadListView;
import com.lorsator.ui.view.pulltorefresh.PullToRefreshView;
import com.lorsator.ui.view.swipelistview.SwipeListView;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的投资记录页面
 */
public class MyInvestRecordActivity extends BaseActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, PullToRefreshView.OnHeaderRefreshListener,
        AutoLoadListView.OnFooterLoadingListener, SwipeListView.OnFooterLoadingListener, AdapterView.OnItemClickListener {

    private ImageView backBtn;

    private TextView titleText;

    private RadioGroup topRG;

    private RadioButton leftRB;

    private RadioButton midRB;

    private RadioButton rightRB;

    private ViewFlipper viewFlipper;

    private PullToRefreshView leftPullToRefreshView;

    private PullToRefreshView midPullToRefreshView;

    private PullToRefreshView rightPullToRefreshView;

    private AutoLoadListView leftAutoLoadListView;

    private SwipeListView midAutoLoadListView; // 还款中记录
    
    private AutoLoadListView rightAutoLoadListView;

    /**
     * Page counters for the three tabs start at 1. A pull refresh resets them to 1, and footer
     * loading sets them from the page model's next value before asking for more.
     */
    private int leftCurrentPage = 1;

    private int midCurrentPage = 1;

    private int rightCurrentPage = 1;
    
    private CustomHttpClient httpClient;

    /**
     * Stays null until the first successful response for this tab. onCheckedChanged uses that null
     * to decide whether the tab still needs its first load.
     */
    private List<MyInvestTenderingModel> myInvestTenderingList;

    private MyInvestTenderingAdapter myInvestTenderingAdapter;

    private List<MyInvestRepayModel> myInvestRepayList;

    private MyInvestRepayAdapter myInvestRepayAdapter;

    private List<MyInvestReturnModel> myInvestReturnList;

    private MyInvestReturnAdapter myInvestReturnAdapter;
    private View midNoDataView;
    private View leftNoDataView;
    private View rightNoDataView;

    /**
     * Page info from the latest response of each tab. Footer loading asks for more only after this
     * is set, and the responses that set it also build the list and adapter on refresh.
     */
    private PageModel leftPageModel;
    private PageModel midPageModel;
    private PageModel rightPageModel;
    
    /**
     * The "count" object from the latest repaying and completed refresh, later written into the
     * summary text views above each list.
     */
    private JSONObject midTopJson;
    private JSONObject rightTopJson;
    private LinearLayout midTopLayout;
    private LinearLayout rightLayout;
    private TextView rightText1;
    private TextView rightText2;
    private TextView rightText3;
    private TextView midText1;
    private TextView midText2;
    private TextView midText3;
    /**
     * Screen width in pixels, read in onCreate and used only to work out the swipe offset of the
     * repaying list.
     */
    private int width;

    /**
     * Each flag is passed to doPost and comes back in the callbacks, which switch on it, so all
     * values must stay distinct. HTTP_INVESTING_LIST loads the first tab without a pull gesture,
     * so its success case does not close a refresh header.
     */
    private final int HTTP_INVESTING_LIST = 30;

    private final int HTTP_INVESTING_REFRESH = 21;

    private final int HTTP_INVESTING_MORE = 22;

    private final int HTTP_REPAYING_REFRESH = 23;

    private final int HTTP_REPAYING_MORE = 24;

    private final int HTTP_COMPLETE_REFRESH = 25;

    private final int HTTP_COMPLETE_MORE = 26;

    private final int HTTP_TRANSFER_DETAIL = 27;
    
    private final int HTTP_INVESTPAY = 28;
    
    private final int HTTP_INVESTCANCLE = 29;
    
    private TransferTenderDetailModel transferTenderDetail;
    private int fromFlag = 1;//初始显示的标签：1在投资，2还款中，3已完成
	private DecimalFormat fnum = new DecimalFormat(",##0.00");// 每三位数之间加逗号
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters here. initView must run before setOffsetLeft because
        // midAutoLoadListView is null until then. Checking a radio button comes last because it
        // fires onCheckedChanged, which needs the listeners set in initView and triggers the first
        // data load.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_invest_record_layout);
        httpClient = new CustomHttpClient(this, this);

        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        
        // Example: a width of 1080 and an offDis of 255 give an offset of 825 for the swipe list.
        int offDis = Utility.dip2px(this, 85.0F);
        
        initView();
        
        midAutoLoadListView.setOffsetLeft(width - offDis);
        
        // The "from" extra defaults to 1. A value other than 1, 2 or 3 checks no button, so no tab
        // is shown by this code and nothing is loaded.
        fromFlag = getIntent().getIntExtra("from", 1);
        if (fromFlag == 1) {
			leftRB.setChecked(true);
		}else if(fromFlag == 2){
			midRB.setChecked(true);
		}else if(fromFlag == 3){
			rightRB.setChecked(true);
		}
  
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		// Umeng page tracking: the start here and the end in onPause must use the same page name
		// to pair up.
		MobclickAgent.onPageStart("我的投资");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的投资");
	}

	/**
	 * Looks up all views and wires listeners. The activity itself handles the back button, tab
	 * changes, pull refreshes on all three pages, and footer loading through the two
	 * onFooterLoading overloads.
	 */
	private void initView() {
        backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
        titleText = (TextView) findViewById(R.id.top_bar_title_text);
        topRG = (RadioGroup) findViewById(R.id.invest_group);
        leftRB = (RadioButton) findViewById(R.id.invest_group_left_btn);
        midRB = (RadioButton) findViewById(R.id.invest_group_mid_btn);
        rightRB = (RadioButton) findViewById(R.id.invest_group_right_btn);
        viewFlipper = (ViewFlipper) findViewById(R.id.my_invest_record_list_viewflipper);
        midTopLayout = (LinearLayout) findViewById(R.id.my_invest_recordlist_mid_top_layout);
        midText1 = (TextView) findViewById(R.id.my_invest_recordlist_mid_remain_amount);
        midText2 = (TextView) findViewById(R.id.my_invest_recordlist_mid_remain_interest);
        midText3 = (TextView) findViewById(R.id.my_invest_recordlist_mid_remain_money);
        rightLayout = (LinearLayout) findViewById(R.id.my_invest_recordlist_right_top_layout);
        rightText1 = (TextView) findViewById(R.id.my_invest_recordlist_right_remain_amount);
        rightText2 = (TextView) findViewById(R.id.my_invest_recordlist_right_remain_interest);
        rightText3 = (TextView) findViewById(R.id.my_invest_recordlist_right_remain_money);

        leftPullToRefreshView = (PullToRefreshView) findViewById(R.id.my_invest_recordlist_left_refresh);
        midPullToRefreshView = (PullToRefreshView) findViewById(R.id.my_invest_recordlist_mid_refresh);
        rightPullToRefreshView = (PullToRefreshView) findViewById(R.id.my_invest_recordlist_right_refresh);

        leftAutoLoadListView = (AutoLoadListView) findViewById(R.id.my_invest_recordlist_left_autolist);
        midAutoLoadListView = (SwipeListView) findViewById(R.id.my_invest_recordlist_mid_autorefresh);
        rightAutoLoadListView = (AutoLoadListView) findViewById(R.id.my_invest_recordlist_right_autolist);
        
        leftNoDataView = findViewById(R.id.my_invest_recordlist_left_empty_view);
        midNoDataView = findViewById(R.id.my_invest_recordlist_mid_no_data_layout);
        rightNoDataView = findViewById(R.id.my_invest_recordlist_right_no_data_layout);

        // Each list shows its own no-data view while its adapter is empty or not yet set.
        leftAutoLoadListView.setEmptyView(leftNoDataView);
        midAutoLoadListView.setEmptyView(midNoDataView);
        rightAutoLoadListView.setEmptyView(rightNoDataView);
        
        backBtn.setOnClickListener(this);
        titleText.setText(R.string.invest_record_title);
        topRG.setOnCheckedChangeListener(this);
        leftPullToRefreshView.setOnHeaderRefreshListener(this);
        midPullToRefreshView.setOnHeaderRefreshListener(this);
        rightPullToRefreshView.setOnHeaderRefreshListener(this);
        leftAutoLoadListView.setOnFooterLoadingListener(this);
        midAutoLoadListView.setOnFooterLoadingListener(this);
        rightAutoLoadListView.setOnFooterLoadingListener(this);
        // Only the in-bidding list reacts to item clicks, through onItemClick, which expands a
        // row.
        leftAutoLoadListView.setOnItemClickListener(this);
    }

    @Override
    public void onFinishSuccess(int flag, JSONObject jsonObject) {
        super.onFinishSuccess(flag, jsonObject);
        Logs.v("mickey", "jsonObject=" + jsonObject.toString());
        switch (flag) {
            case HTTP_INVESTING_REFRESH:// 刷新
            	 // Closes the pull header first so the spinner stops even though the list is
            	 // rebuilt after it.
            	 leftPullToRefreshView.onHeaderRefreshComplete();
                 leftPageModel = new PageModel(jsonObject.optJSONObject("data")
                         .optJSONObject("page"));
                 Logs.v("mickey","refresh---leftPageModel:"+leftPageModel.toString()+"--leftPageModel.getCount()="+leftPageModel.getCount());
                 // Reports the new page model's count to the list footer after each load, on
                 // refresh and on load more alike.
                 leftAutoLoadListView.onFooterLoadComplete(leftPageModel.getCount());

                 myInvestTenderingList = new MyInvestTenderingModel()
                         .getMyInvestTenderingList(jsonObject.optJSONObject(
                                 "data").optJSONArray("list"));
                 myInvestTenderingAdapter = new MyInvestTenderingAdapter(
                         this, myInvestTenderingList);
                 leftAutoLoadListView.setAdapter(myInvestTenderingAdapter);
                break;
            case HTTP_INVESTING_MORE:// 加载更多
                leftPageModel = new PageModel(jsonObject.optJSONObject("data")
                        .optJSONObject("page"));

                List<MyInvestTenderingModel> dataList = new MyInvestTenderingModel()
                        .getMyInvestTenderingList(jsonObject.optJSONObject(
                                "data").optJSONArray("list"));

                // Appends in place. The adapter built on refresh holds this same list object, so a
                // notify is enough and no new adapter is needed.
                myInvestTenderingList.addAll(dataList);
                Logs.v("mickey","more----leftPageModel:"+leftPageModel.toString());
                leftAutoLoadListView.onFooterLoadComplete(leftPageModel.getCount());
                myInvestTenderingAdapter.notifyDataSetChanged();
                break;
            case HTTP_REPAYING_REFRESH:// 刷新
            	midPullToRefreshView.onHeaderRefreshComplete();
            	// The summary row is shown only when the repaying list has entries. Its values
            	// come from the "count" object captured just before.
            	midTopJson = jsonObject.optJSONObject("data").optJSONObject("count");
            	midPageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
                myInvestRepayList = new MyInvestRepayModel().getInvestRepayList(jsonObject.optJSONObject("data").optJSONArray("list"));
                if (myInvestRepayList!=null&&myInvestRepayList.size()!=0) {
					midTopLayout.setVisibility(View.VISIBLE);
					updateTopLayout(midTopJson);
				}else{
					midTopLayout.setVisibility(View.GONE);
				}
                // The adapter is built first, the footer is told the page count, and only then is
                // the adapter set on the swipe list.
                myInvestRepayAdapter = new MyInvestRepayAdapter(this, myInvestRepayList);
                midAutoLoadListView.onFooterLoadComplete(midPageModel.getCount());//加载更多完成
                midAutoLoadListView.setAdapter(myInvestRepayAdapter);
                break;
            case HTTP_REPAYING_MORE:// 加载更多
            	midPageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
                List<MyInvestRepayModel> dataList2 = new MyInvestRepayModel().getInvestRepayList(jsonObject.optJSONObject("data").optJSONArray("list"));
                myInvestRepayList.addAll(dataList2);
                midAutoLoadListView.onFooterLoadComplete(midPageModel.getCount());
                myInvestRepayAdapter.notifyDataSetChanged();
                break;
            case HTTP_COMPLETE_REFRESH:// 刷新
                rightPullToRefreshView.onHeaderRefreshComplete();
                // Same pattern as the repaying tab: the completed summary row is shown and filled
                // only for a non-empty list.
                rightTopJson = jsonObject.optJSONObject("data").optJSONObject("count");
                rightPageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
                myInvestReturnList = new MyInvestReturnModel().getMyInvestReturnList(jsonObject.optJSONObject("data").optJSONArray("list"));
                if (myInvestReturnList!=null&&myInvestReturnList.size()!=0) {
                	rightLayout.setVisibility(View.VISIBLE);
                	updateTopLayout2(rightTopJson);
				}else{
					rightLayout.setVisibility(View.GONE);
				}
                myInvestReturnAdapter = new MyInvestReturnAdapter(this,myInvestReturnList);
                rightAutoLoadListView.onFooterLoadComplete(rightPageModel.getCount());//加载更多完成
                rightAutoLoadListView.setAdapter(myInvestReturnAdapter);
                break;
            case HTTP_COMPLETE_MORE:// 加载更多
            	rightPageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
                List<MyInvestReturnModel> dataList3 = new MyInvestReturnModel().getMyInvestReturnList(jsonObject.optJSONObject("data").optJSONArray("list"));
                myInvestReturnList.addAll(dataList3);
                rightAutoLoadListView.onFooterLoadComplete(rightPageModel.getCount());
                myInvestReturnAdapter.notifyDataSetChanged();
                break;
            // Parses "data.tender" into a model and passes it to TransferActivity as the
            // serializable "data" extra, with a slide-in animation.
            case HTTP_TRANSFER_DETAIL://债权转让购买细则
            	transferTenderDetail = new TransferTenderDetailModel().getTransferTenderDetail(jsonObject.optJSONObject("data").optJSONObject("tender"));
            	Intent intent = new Intent(MyInvestRecordActivity.this, TransferActivity.class);
    			Bundle bundle = new Bundle();  
				bundle.putSerializable("data",transferTenderDetail);  
				intent.putExtras(bundle);  
            	startActivity(intent);
            	overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
            	break;
            // After a successful pay or cancel, the first tab goes back to page 1 and is reloaded
            // with HTTP_INVESTING_LIST. That case rebuilds the list and adapter, so any rows
            // already loaded past page one are dropped.
            case HTTP_INVESTPAY:
            	leftCurrentPage = 1;
                getInvestloan(leftCurrentPage, HTTP_INVESTING_LIST);
            	break;
            case HTTP_INVESTCANCLE:
            	leftCurrentPage = 1;
                getInvestloan(leftCurrentPage, HTTP_INVESTING_LIST);	
            	break;
            // Same handling as HTTP_INVESTING_REFRESH, but without onHeaderRefreshComplete,
            // because this load comes from a tab switch or a pay or cancel, not a pull.
            case HTTP_INVESTING_LIST:
            	 leftPageModel = new PageModel(jsonObject.optJSONObject("data")
                         .optJSONObject("page"));
            	 Logs.v("mickey","getlist---leftPageModel:"+leftPageModel.toString()+"--leftPageModel.getCount()="+leftPageModel.getCount());
        
                 leftAutoLoadListView.onFooterLoadComplete(leftPageModel.getCount());

                 myInvestTenderingList = new MyInvestTenderingModel().getMyInvestTenderingList(jsonObject.optJSONObject("data").optJSONArray("list"));
                 myInvestTenderingAdapter = new MyInvestTenderingAdapter(this,myInvestTenderingList);
                 leftAutoLoadListView.setAdapter(myInvestTenderingAdapter);
                	break;
            default:
                break;
        }
    }
    
    /**
     * Fills the repaying summary. remain_amount goes to midText1, remain_interest to midText2 and
     * remain_money to midText3. A missing or empty field keeps its old text. A value that is not a
     * number makes Double.parseDouble throw NumberFormatException. Example: "12345.6" is shown as
     * "¥12,345.60".
     */
    private void updateTopLayout(JSONObject json){
    	if (json!=null) {
		if (!Utility.isEmpty(json.optString("remain_amount"))) {
			midText1.setText("¥"+fnum.format(Double.parseDouble(json.optString("remain_amount"))));
		}
		if (!Utility.isEmpty(json.optString("remain_money"))){
			midText3.setText("¥"+fnum.format(Double.parseDouble(json.optString("remain_money"))));
		}
		if (!Utility.isEmpty(json.optString("remain_interest"))) {
			midText2.setText("¥"+fnum.format(Double.parseDouble(json.optString("remain_interest"))));
		}
		}
    }
    
    /**
     * Fills the completed summary the same way from the return_* keys: amount to rightText1,
     * interest to rightText2 and money to rightText3. Example: "0.5" becomes "¥0.50".
     */
    private void updateTopLayout2(JSONObject json){
    	if (json!=null) {
    		if (!Utility.isEmpty(json.optString("return_amount"))) {
    			rightText1.setText("¥"+fnum.format(Double.parseDouble(json.optString("return_amount"))));
    		}
    		if (!Utility.isEmpty(json.optString("return_money"))){
    			rightText3.setText("¥"+fnum.format(Double.parseDouble(json.optString("return_money"))));
    		}
    		if (!Utility.isEmpty(json.optString("return_interest"))) {
    			rightText2.setText("¥"+fnum.format(Double.parseDouble(json.optString("return_interest"))));
    		}
		}
    }

    @Override
    public void onFinishFailure(int flag, JSONObject jsonObject) {
        super.onFinishFailure(flag, jsonObject);
        // Logs the whole failed response before the switch.
        Logs.v("mickey", "jsonObject=" + jsonObject.toString());
        switch (flag) {
        case HTTP_INVESTING_REFRESH:// 刷新
            leftPullToRefreshView.onHeaderRefreshComplete();
            break;
        case HTTP_INVESTING_MORE:// 加载更多
            leftAutoLoadListView.onLoadFailure();
            break;
        case HTTP_REPAYING_REFRESH:// 刷新
        	midPullToRefreshView.onHeaderRefreshComplete();
            break;
        case HTTP_REPAYING_MORE:// 加载更多
            midAutoLoadListView.onLoadFailure();
            break;
        case HTTP_COMPLETE_REFRESH:// 刷新
            rightPullToRefreshView.onHeaderRefreshComplete();
            break;
        case HTTP_COMPLETE_MORE:// 加载更多
            rightAutoLoadListView.onLoadFailure();
            break;
        default:
            break;
        }
        AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
    }

    @Override
    public void onHttpError(int flag, String errorMsg) {
        super.onHttpError(flag, errorMsg);
        switch (flag) {
            case HTTP_INVESTING_REFRESH:// 刷新
            	leftPullToRefreshView.onHeaderRefreshComplete();
                break;
            case HTTP_INVESTING_MORE:// 加载更多
                leftAutoLoadListView.onLoadFailure();
                break;
            case HTTP_REPAYING_REFRESH:// 刷新
            	midPullToRefreshView.onHeaderRefreshComplete();
                break;
            case HTTP_REPAYING_MORE:// 加载更多
                midAutoLoadListView.onLoadFailure();
                break;
            case HTTP_COMPLETE_REFRESH:// 刷新
            	rightPullToRefreshView.onHeaderRefreshComplete();
                break;
            case HTTP_COMPLETE_MORE:// 加载更多
                rightAutoLoadListView.onLoadFailure();
                break;
            default:
                break;
        }
        AndroidUtils.Toast(this, errorMsg);
    }

    /**
     * 在投资
     * @param page  页码
     * @param flag  标识
     *@return void
     */
    private void getInvestloan(int page, int flag) {
        // Sends the request only when there is a connection and "base_url" is non-empty. The
        // request carries a relative path, and base_url itself is only checked here, not sent.
        // When offline, it shows a toast and closes the pull header or footer that the flag
        // belongs to. HTTP_INVESTING_LIST has no such widget to close.
        if (Utility.checkConnection(this)) {
            String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
            if (!Utility.isEmpty(baseUrl)) {
                Map<String, String> parmas = new HashMap<String, String>();
                parmas.put("p", page + "");
                // Fixed page size of 10 for this tab. The repaying and completed requests send
                // only the page number.
                parmas.put("size", "10");
                httpClient.doPost("/user/invest/loan", parmas, flag, true);
            }
        } else {
            AndroidUtils.Toast(this, "没有网络");
            if (flag == HTTP_INVESTING_REFRESH) {
                leftPullToRefreshView.onHeaderRefreshComplete();
            } else if (flag == HTTP_INVESTING_MORE) {
                leftAutoLoadListView.onLoadFailure();
            }
        }
    }
    
    /**
     * 还款中
     * @param page  页码
     * @param flag  标识
     *@return void
     */
    private void getInvestRepay(int page,int flag) {
    	// Repaying tab loader. It follows the same connection and base_url checks as getInvestloan
    	// and resets the middle page's widgets when offline.
    	if (Utility.checkConnection(this)) {
    		String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
    		if (!Utility.isEmpty(baseUrl)) {
    			Map<String, String> parmas = new HashMap<String, String>();
    			parmas.put("p", page + "");
    			httpClient.doPost("/user/invest/repay", parmas, flag, true);
    		}
    	} else {
    		AndroidUtils.Toast(this, "没有网络");
    		if (flag == HTTP_REPAYING_REFRESH) {
    			midPullToRefreshView.onHeaderRefreshComplete();
    		} else if (flag == HTTP_REPAYING_MORE) {
    			midAutoLoadListView.onLoadFailure();
    		}
    	}
    }
    
    /**
     * 已完成
     *@return void
     */
    private void getInvestReturn(int page,int flag) {
    	// Completed tab loader, built the same way as the other two, with offline resets for the
    	// right-hand page.
    	if (Utility.checkConnection(this)) {
    		String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
    		if (!Utility.isEmpty(baseUrl)) {
    			Map<String, String> parmas = new HashMap<String, String>();
    			parmas.put("p", page + "");
    			httpClient.doPost("/user/invest/return", parmas, flag, true);
    		}
    	} else {
    		AndroidUtils.Toast(this, "没有网络");
    		if (flag == HTTP_COMPLETE_REFRESH) {
    			rightPullToRefreshView.onHeaderRefreshComplete();
    		} else if (flag == HTTP_COMPLETE_MORE) {
    			rightAutoLoadListView.onLoadFailure();
    		}
    	}
    }
    
    /**
     * Posts the tender id. Its success case opens TransferActivity with the parsed detail. When
     * offline, only a toast is shown, since no list widget is waiting on this request.
     */
    public void getTransferDetail(String id){
        if (Utility.checkConnection(this)) {
        	String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
        	if (!Utility.isEmpty(baseUrl)) {
        		Map<String, String> parmas = new HashMap<String, String>();
        		parmas.put("id", id);
        		httpClient.doPost("/user/transfer/tender_detail", parmas, HTTP_TRANSFER_DETAIL, true);
        	}
        } else {
            AndroidUtils.Toast(this, "没有网络");
        }
    }
    
    /**
     * Posts the investment id for payment. On success the in-bidding tab is reloaded from page
     * one, and on failure the server message is shown as a toast.
     */
    public void investPay(String id){
    	if (Utility.checkConnection(this)) {
    		String basrUrl = AndroidUtils.getStringByKey(this, "base_url");
    		if (!Utility.isEmpty(basrUrl)) {
    			Map<String, String> parmas = new HashMap<String, String>();
    			parmas.put("id", id);
    			httpClient.doPost("/user/invest/pay", parmas, HTTP_INVESTPAY, true);
    		}
    	}else {
    		AndroidUtils.Toast(this, "没有网络");
    	}
    }
    
    /**
     * Posts the investment id for cancellation. A successful reply reloads the in-bidding tab from
     * page one, the same way as after a payment.
     */
    public void investCancle (String id){
    	if (Utility.checkConnection(this)) {
    		String basrUrl = AndroidUtils.getStringByKey(this, "base_url");
    		if (!Utility.isEmpty(basrUrl)) {
    			Map<String, String> parmas = new HashMap<String, String>();
    			parmas.put("id", id);
    			httpClient.doPost("/user/invest/cancel", parmas, HTTP_INVESTCANCLE, true);
    		}
    	}else{
    		AndroidUtils.Toast(this, "没有网络");
    	}
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Child indexes 0, 1 and 2 match the left, middle and right buttons. A tab loads only
        // while its list is null, so switching back keeps the data already shown, and a tab whose
        // first load failed retries on the next selection. The middle and right tabs use their
        // refresh flags, so their success cases also close a pull header that was never opened.
        switch (checkedId) {
            case R.id.invest_group_left_btn:
                viewFlipper.setDisplayedChild(0);
                if (myInvestTenderingList == null) {
                	Logs.v("mickey","----invest_group_left_btn---");
                    getInvestloan(leftCurrentPage, HTTP_INVESTING_LIST);
                }
                break;
            case R.id.invest_group_mid_btn:
                viewFlipper.setDisplayedChild(1);
                if (myInvestRepayList == null) {
                    getInvestRepay(midCurrentPage, HTTP_REPAYING_REFRESH);
                }
                break;
            case R.id.invest_group_right_btn:
                viewFlipper.setDisplayedChild(2);
                if (myInvestReturnList == null) {
                    getInvestReturn(rightCurrentPage, HTTP_COMPLETE_REFRESH);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_bar_light_back_btn:
                finish();
                overridePendingTransition(R.anim.enter_left_in,R.anim.exit_right_out);
                break;

            default:
                break;
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        switch (view.getId()) {
            case R.id.my_invest_recordlist_left_refresh:
                leftCurrentPage = 1;
                getInvestloan(leftCurrentPage, HTTP_INVESTING_REFRESH);
                break;
            case R.id.my_invest_recordlist_mid_refresh:
                midCurrentPage = 1;
                getInvestRepay(midCurrentPage, HTTP_REPAYING_REFRESH);
                break;
            case R.id.my_invest_recordlist_right_refresh:
            	rightCurrentPage = 1;
                getInvestReturn(rightCurrentPage, HTTP_COMPLETE_REFRESH);
                break;
        }
    }

    @Override
    public void onFooterLoading(AutoLoadListView view) {
        switch (view.getId()) {
        case R.id.my_invest_recordlist_left_autolist:
        	if (leftPageModel != null){
        		Logs.v("mickey","leftPageModel.getNow:"+leftPageModel.getNow()+"--leftPageModel.getTotal:"+leftPageModel.getTotal());
           	 if (leftPageModel.getNow()<leftPageModel.getTotal()) {
           		 leftCurrentPage = Integer.valueOf(leftPageModel.getNext());
           		 Logs.v("mickey","leftCurrentPage="+leftCurrentPage);
                 getInvestloan(leftCurrentPage, HTTP_INVESTING_MORE);
			}
        	}
		break;
		case R.id.my_invest_recordlist_right_autolist:
		 if (rightPageModel != null) {
			 if (rightPageModel.getNow()<rightPageModel.getTotal()) {
				 rightCurrentPage = Integer.valueOf(rightPageModel.getNext());
				 getInvestReturn(rightCurrentPage, HTTP_COMPLETE_MORE);
			}
		}
		break;
		default:
		break;
		}
    }

	@Override
	public void onFooterLoading(SwipeListView view) {
		if (midPageModel != null) {
			Logs.v("mickey","now="+midPageModel.getNow()+"---total="+midPageModel.getTotal());
			 if (midPageModel.getNow()<midPageModel.getTotal()) {
				 midCurrentPage = Integer.valueOf(midPageModel.getNext());
				 getInvestRepay(midCurrentPage, HTTP_REPAYING_MORE);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		View openView = view.findViewById(R.id.invest_tendering_bottom_tender_layout);
		if (openView != null && myInvestTenderingList.get(position).getTender_status().equals("10")) {
			myInvestTenderingAdapter.setOpenStatus(position,!myInvestTenderingList.get(position).isOpen()); 
		}
	}
	
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        Logs.v("mickey", "keyCode=" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
    		finish();
    		overridePendingTransition(R.anim.enter_left_in,R.anim.exit_right_out);
            return true;  
        } else {
            return super.onKeyDown(keyCode, event);  
        }  
    }   
}
