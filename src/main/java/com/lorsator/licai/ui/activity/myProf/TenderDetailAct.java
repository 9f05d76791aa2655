/*
 * Shows the details of one investment. onCreate reads the "flag" extra to decide which record
 * model to take from the intent, copies its tid, lid and num, posts a detail request keyed by tid,
 * and fills date, rate and term from that local record through notifyUI. When the server answers,
 * onSuccess parses the "data" object into investDetailModel and updateUI fills the title, amount,
 * dates and status, and shows or hides the contract section and the top-right button. Clicks open
 * the loan detail, the contract viewer or the repayment detail, using fields set earlier. The
 * contract link does nothing until the response has arrived.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.InvestDetailModel;
import com.lorsator.licai.model.fundRecord.FundsRecordModel;
import com.lorsator.licai.model.myInvestRecord.InvestedRecordModel;
import com.lorsator.licai.model.myInvestRecord.RepayingRecordModel;
import com.lorsator.licai.model.myInvestRecord.ReturnRecordModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.loanList.LoanDetailAct;
import com.lorsator.licai.ui.activity.myProf.transfer.RepayDetailAct;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 查看详情-----》投资详情
 */
public class TenderDetailAct extends BaseFragmentActivity implements View.OnClickListener {
	// 投资列表或资金记录转进来的
	private InvestedRecordModel investedRecordModel; // 成功投资
	/**
	 * At most one of the three record models is set, chosen by flag; onClick checks them for null
	 * in this order to pick which lid to open.
	 */
	private RepayingRecordModel repayingRecordModel; //还款中
	private ReturnRecordModel returnRecordModel; //已还清
	// 资金记录
	private FundsRecordModel fundsRecordModel; //我的资金——》充值提今详情
	// flag 用来判断是从那个fragment 转过来的
	private String flag;
	private TextView productNameText; //项目名称
	private TextView tenderAmountText;//投资总额
	private TextView tenderTimeText;//投资日期
	private TextView statusText; //项目状态
	private TextView lookupContractText; //合同查看
	private LinearLayout endDateLayout; 
	private TextView endDateText; //结束日期
	private TextView apr;// 年利率
	private TextView limit;// 投资期限
	private CustomHttpClient httpClient;
	private TextView tender_detail_tip1, tender_detail_tip2;//开始结束时间
	private InvestDetailModel investDetailModel;
	private LinearLayout bottom_group;//合同的东西布局
	private LinearLayout product_layout;
	private TextView repay_type;
	private TextView rightTitle;
	
	/**
	 * Copied from the record for the repayment-detail screen; on the "funds" path they are never
	 * assigned and stay null.
	 */
	private String lid;
	private String tid;
	private String num;

	/**
	 * Request code passed to doPost and matched again in onSuccess.
	 */
	private final int HTTP_INVEST_DETAIL = 61;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tender_detail);
		// Must exist before getInvestDetail is called below; results come back through the
		// onSuccess, onFail and onNetError overrides.
		httpClient = new CustomHttpClient(this, this);
		// 变量初始化
		initView();
		// 判断tag，从那个fragment跳转过来的
		flag = getIntent().getStringExtra("flag");
		// "invested", "repaying" and "return" read their model from the "details" extra, while
		// "funds" reads it from "funds"; any other value loads no model and sends no request.
		if (flag.equals("invested")) {
			investedRecordModel = (InvestedRecordModel) getIntent()
					.getSerializableExtra("details");
			tid = investedRecordModel.getTid();
			lid = investedRecordModel.getLid();
			num = investedRecordModel.getNum();
			getInvestDetail(investedRecordModel.getTid());
		} else if (flag.equals("repaying")) {
			repayingRecordModel = (RepayingRecordModel) getIntent()
					.getSerializableExtra("details");
			tid = repayingRecordModel.getTid();
			lid = repayingRecordModel.getLid();
			num = repayingRecordModel.getNum();
			getInvestDetail(repayingRecordModel.getTid());
		} else if (flag.equals("return")) {
			returnRecordModel = (ReturnRecordModel) getIntent()
					.getSerializableExtra("details");
			tid = returnRecordModel.getTid();
			lid = returnRecordModel.getLid();
			num = returnRecordModel.getNum();
			
			getInvestDetail(returnRecordModel.getTid());
		} else if (flag.equals("funds")) {
			// Only the tid is taken here, so lid, tid and num stay null for this source.
			fundsRecordModel = (FundsRecordModel) getIntent()
					.getSerializableExtra("funds");
			getInvestDetail(fundsRecordModel.getTid());
		}

		// Runs at once from the local record, while the fields from the network response are
		// filled later by updateUI.
		notifyUI(flag);

	}

	/**
	 * 获取投资详情
	 */
	private void getInvestDetail(String tid) {
		// The request body carries only the investment id.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("tid", tid);
		httpClient.doPost(HTTP_INVEST_DETAIL, "/user/invest/detail", map);
	}

	@Override
	public void onSuccess(int flag, JSONObject jsonObj) {
		super.onSuccess(flag, jsonObj);
		Logs.e(jsonObj.toString());
		switch (flag) {
		case HTTP_INVEST_DETAIL:
			// The "data" object is re-serialised and handed to fastjson to build the model.
			investDetailModel = JSON.parseObject(jsonObj.optJSONObject("data")
					.toString(), InvestDetailModel.class);
			updateUI(investDetailModel);

			break;
		}
	}

	private void updateUI(InvestDetailModel investDetailModel) {
		productNameText.setText(investDetailModel.getTitle());
		tenderAmountText.setText(Utility.formatMoney(investDetailModel.getPay_money()));
		repay_type.setText(investDetailModel.getRepay_method());
		tender_detail_tip1.setText(investDetailModel.getBegin_datestr());
		tender_detail_tip2.setText(investDetailModel.getEnd_datestr());
 	    // The status text set here is read back below to decide whether the top-right button is
 	    // shown.
 	    statusText.setText(investDetailModel.getStatusname());
 	    //如果有合同才显示
 	    if(!TextUtils.isEmpty(investDetailModel.getContract_url())){
 	    	// Shown only when a contract path exists; when it is empty the visibility is not
 	    	// changed here.
 	    	bottom_group.setVisibility(View.VISIBLE);
 	    }
 	    
 	    // Only these three literal status names show the "回款详情" button; any other status makes the
 	    // whole parent INVISIBLE, so it keeps its space but cannot be tapped.
 	    if (statusText.getText().toString().equals("还款中") ||  statusText.getText().toString().equals("还款完成") || statusText.getText().toString().equals("提前还款")) {
 	    	rightTitle.setText("回款详情");
 	    	rightTitle.setVisibility(View.VISIBLE);
 	    }else{
 	    	((View)rightTitle.getParent()).setVisibility(View.INVISIBLE);
 	    }
	}

	@Override
	public void onFail(int flag, JSONObject jsonObj) {
		super.onFail(flag, jsonObj);
		// Shows the server's "errmsg" text.
		AndroidUtils.Toast(this, jsonObj.optString("errmsg"));
	}

	@Override
	public void onNetError(int flag, String jsonObj) {
		super.onNetError(flag, jsonObj);
		// The network error string is shown as received.
		AndroidUtils.Toast(this, jsonObj);
	}

	/**
	 * description:变量初始化
	 */
	private void initView() {
		TextView nav_main_title = (TextView) findViewById(R.id.nav_main_title);
		nav_main_title.setText("投资详情");

		RelativeLayout nav_left_layout = (RelativeLayout) findViewById(R.id.nav_left_layout);
		nav_left_layout.setClickable(true);
		ImageView nav_left_img = (ImageView) findViewById(R.id.nav_left_img);
		nav_left_img.setVisibility(View.VISIBLE);
		rightTitle = (TextView)findViewById(R.id.nav_right_title);
		((View)rightTitle.getParent()).setOnClickListener(this);
		
		productNameText = (TextView) findViewById(R.id.tender_detail_product_name);
		tenderAmountText = (TextView) findViewById(R.id.tender_detail_tender_amount);
		tenderTimeText = (TextView) findViewById(R.id.tender_detail_tender_date);
		statusText = (TextView) findViewById(R.id.tender_detail_status);
		lookupContractText = (TextView) findViewById(R.id.tender_detail_lookup_contract);
		endDateLayout = (LinearLayout) findViewById(R.id.tender_detail_end_date_layout);
		endDateText = (TextView) findViewById(R.id.tender_detail_end_date);
		apr = (TextView) findViewById(R.id.tender_detail_tender_apr);
		limit = (TextView) findViewById(R.id.tender_detail_tender_limit);
		tender_detail_tip1 = (TextView) findViewById(R.id.tender_detail_tip1);
		tender_detail_tip2 = (TextView) findViewById(R.id.tender_detail_tip2);
		bottom_group = (LinearLayout) findViewById(R.id.bottom_group);
		product_layout = (LinearLayout)findViewById(R.id.tender_product_name_layout);
		repay_type = (TextView)findViewById(R.id.repay_type);

		// The back arrow just closes this screen.
		nav_left_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
		lookupContractText.setOnClickListener(this);
		product_layout.setOnClickListener(this);
	}

	/**
	 * 根据来源填充投资日期、年利率和投资期限
	 */
	private void notifyUI(String flag) {
		String mLimit = "";
		if (flag.equals("invested")) { // 已投资
			tenderTimeText.setText(investedRecordModel.getTender_date()); // 设置投资日期
			endDateLayout.setVisibility(View.GONE);
			// The displayed rate is the base apr plus the reward apr, each formatted first and
			// then summed by Utility.add.
			String mApr = Utility.add(Utility.formatMoney(investedRecordModel.getApr()),Utility.formatMoney(investedRecordModel.getReward_apr()));
			apr.setText(mApr+"%");
			// A days value of "0" means the term is in months; for example deadline "3" gives
			// "3个月", while days "15" gives "15天".
			if(investedRecordModel.getDays().equals("0")){
				mLimit = investedRecordModel.getDeadline()+"个月";
			}else{
				mLimit = investedRecordModel.getDays()+"天";
			}
		} else if (flag.equals("repaying")) {// 还款中
			tenderTimeText.setText(repayingRecordModel.getBid_date());
			endDateLayout.setVisibility(View.GONE);
			// This source shows loan_apr alone, with no reward rate added.
			apr.setText(repayingRecordModel.getLoan_apr()+"%");
			if(repayingRecordModel.getLoan_days().equals("0")){
				mLimit= repayingRecordModel.getDeadline()+"个月";
			}else{
				mLimit= repayingRecordModel.getLoan_days()+"天";
			}
		} else if (flag.equals("return")) { // 已还清

			tenderTimeText.setText(returnRecordModel.getTender_date());
			// The end date is written but its row is hidden just before, so it is not seen.
			endDateLayout.setVisibility(View.GONE);
			endDateText.setText(returnRecordModel.getEnd_date());
			String mApr = Utility.add(Utility.formatMoney(returnRecordModel.getApr()),Utility.formatMoney(returnRecordModel.getReward_apr()));
			apr.setText(mApr+"%");
			if(returnRecordModel.getDays().equals("0")){
				mLimit = returnRecordModel.getDeadline()+"个月";
			}else{
				mLimit = returnRecordModel.getDays()+"天";
			}
		} else if (flag.equals("funds")) { // 资金记录
			// The funds source fills only the date; mLimit stays "" and apr is left as the layout
			// set it.
			tenderTimeText.setText(fundsRecordModel.getDatetime());
			endDateLayout.setVisibility(View.GONE);
		}
		// Runs for every source, so the term is cleared when no branch set it.
		limit.setText(mLimit);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tender_product_name_layout:
			// The first non-null model wins; the funds source opens nothing here.
			if (investedRecordModel != null) {// 已投资
				Intent intent = new Intent(this, LoanDetailAct.class);
				// 添加数据
				intent.putExtra("lid", investedRecordModel.getLid());
				startActivity(intent);
			} else if (repayingRecordModel != null) {// 还款中
				Intent intent = new Intent(this, LoanDetailAct.class);
				// 添加数据
				intent.putExtra("lid", repayingRecordModel.getLid());
				startActivity(intent);
			} else if (returnRecordModel != null) {// 已还清
				Intent intent = new Intent(this, LoanDetailAct.class);
				// 添加数据
				intent.putExtra("lid", returnRecordModel.getLid());
				startActivity(intent);
			}
			break;
		case R.id.tender_detail_lookup_contract: // 查看合同
			// Guards taps made before the detail response arrives.
			if (investDetailModel == null) {
				return;
			}
			if (Utility.isEmpty(investDetailModel.getContract_url())) {
				return;
			}
			// The full link is base_url, then the contract path, then the stored session key as a
			// query parameter.
			String url = AndroidUtils.getStringByKey(this, "base_url")
					+investDetailModel.getContract_url()
					+ "&session_key="
					+ AndroidUtils.getStringByKey(this, "session_key");

			// String.replace removes every occurrence, e.g. "...?output=pdf&id=5" becomes
			// "...?id=5".
			url = url.replace("output=pdf&", "");

			Intent intent = new Intent(this, PdfWebViewAct.class);
			intent.putExtra("WEBVIEW_URL", url);
			startActivity(intent);
			break;
		case R.id.nav_right_layout:	//回款详情
			// Passes the tid, lid and num saved in onCreate to the repayment detail screen.
			Intent intent1 = new Intent();
			intent1.putExtra("tid", tid);
			intent1.putExtra("lid", lid);
			intent1.putExtra("num", num);
			intent1.setClass(TenderDetailAct.this, RepayDetailAct.class);
			startActivity(intent1);
			
			break;
		default:
			break;
		}

	}

}
