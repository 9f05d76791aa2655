/*
 * Shows the result of a successful join. It reads the joined bid, the join result and an optional
 * coupon from the launching intent, and fills the summary labels from them. Its one button posts a
 * CheckMyIntelligentBidEvent over RxBus and closes the screen. onCreate binds the views before
 * showJoinResult runs, because every label that method fills is a bound field.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.CashCoupon;
import com.lorsator.model.JoinSuccessModel;
import com.lorsator.model.SmartDetailModel;
import com.lorsator.model.event.CheckMyIntelligentBidEvent;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.DateUtils;
import com.lorsator.util.RxBus;

public class JoinSuccessActivity extends BaseActivity2 {

	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.ll_join_success)
	LinearLayout llJoinSuccess;
	@BindView(R.id.tv_number)
	TextView tvNumber;
	@BindView(R.id.tv_join_amount)
	TextView tvJoinAmount;
	@BindView(R.id.tv_apr)
	TextView tvApr;
	@BindView(R.id.tv_deadline)
	TextView tvDeadline;
	@BindView(R.id.tv_coupon)
	TextView tvCoupon;
	@BindView(R.id.tv_join_time)
	TextView tvJoinTime;
	@BindView(R.id.btn_check_my_intelligent_bid)
	Button btnCheckMyIntelligentBid;

	//最新一次加入的智能标信息，用于显示成功界面
	private SmartDetailModel smartDetail;
	//加入成功返回结果
	private JoinSuccessModel joinSuccess;
	//优惠券信息(可用优惠券利率)
	private CashCoupon cashCoupon;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_success);
		// Binding must come before setToolbar and showJoinResult, which use the bound toolbar and
		// the summary labels.
		setUnbinder(ButterKnife.bind(this));
		setToolbar(toolbar, true);
		showJoinResult();
	}

	private void showJoinResult() {
		// The "bidModel" and "successModel" extras must be present, because both are dereferenced
		// below without a check. A missing "cashCoupon" extra is shown as no coupon.
		smartDetail = getIntent().getParcelableExtra("bidModel");
		joinSuccess = getIntent().getParcelableExtra("successModel");
		cashCoupon = getIntent().getParcelableExtra("cashCoupon");

		tvNumber.setText(smartDetail.getSno());
		// The summed rate is turned into its string form before formatting. For apr "8.5" and
		// reward "1.5" the sum 10.0 becomes "10.0", which formatOneDecimal formats before "%" is
		// appended.
		tvApr.setText(CommonUtils.formatOneDecimal(computeTotalApr() + "") + "%");
		tvDeadline.setText(smartDetail.getDeadline() + smartDetail.getDeadType()); //期限+期限类型
		tvJoinAmount.setText(CommonUtils.formatMoneyTwoDecimals(joinSuccess.getJoinmoney()));
		tvJoinTime.setText(DateUtils.formatTimestampDateTime(joinSuccess.getAddtime()));



		//优惠券显示(ctype为1时按金额，否则按利率)
		if(cashCoupon == null){
			tvCoupon.setText("不使用优惠券");
		}else {
			String ctype = cashCoupon.getCtype();
			String money = cashCoupon.getMoney();
			if(ctype.equals("1")){
				// For example, money "5" with ctype "1" shows "5元" followed by the coupon's ctype
				// label. Any other ctype shows "5%" followed by the label.
				tvCoupon.setText(money+"元"+cashCoupon.getCtypeShow());
			}else {
				tvCoupon.setText(money+"%"+cashCoupon.getCtypeShow());
			}
		}
	}

	/**
	 * Adds the base rate and the reward rate. Both are held as strings on the bid and parsed with
	 * Double.parseDouble.
	 */
	private Double computeTotalApr() {
		return Double.parseDouble(smartDetail.getApr()) + Double.parseDouble(smartDetail.getReward_apr());
	}


	@OnClick(R.id.btn_check_my_intelligent_bid)
	public void onViewClicked() {
		// The event is posted before finish, so subscribers receive it while this screen is
		// closing.
		RxBus.getInstance().post(new CheckMyIntelligentBidEvent());
		finish();
	}
}
