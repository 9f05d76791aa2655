/*
 * Shows the user's intelligent-bid totals above a tabbed pager of bid lists split by status. The
 * presenter from createPresenter loads user info, and showUserInfo, the UserInfoView callback,
 * writes the joined principal and the expected interest into the header. The pager is set up once
 * the activity exists. Each onStart reloads the totals and posts an IntelligentRefreshEvent that
 * carries the status key of the tab now showing. The two tip labels open an information dialog.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorsator.R;
import com.lorsator.model.UserInfoModel;
import com.lorsator.model.event.IntelligentRefreshEvent;
import com.lorsator.ui.base.MvpFragment;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.widget.PagerSlidingTabStrip;

public class MyIntelligentBidFragment extends MvpFragment implements UserInfoView {


	@BindView(R.id.tv_total_invested)
	TextView tvTotalInvested;
	@BindView(R.id.divider_line)
	View dividerLine;
	@BindView(R.id.tv_wait_invest_amount)
	TextView tvWaitInvestAmount;
	@BindView(R.id.tv_total_income)
	TextView tvTotalIncome;
	@BindView(R.id.pager)
	ViewPager pager;
	@BindView(R.id.tabs)
	PagerSlidingTabStrip tabs;
	@BindView(R.id.tv_total_join_amount)
	TextView tvTotalJoinAmount;
	@BindView(R.id.tv_expected_earning)
	TextView tvExpectedEarning;
	@BindView(R.id.tv_expected_earning_tips)
	TextView tvExpectedEarningTips;
	@BindView(R.id.tv_total_join_amount_tips)
	TextView tvTotalJoinAmountTips;

	private InvestingPagerAdapter pagerAdapter;
	Unbinder unbinder;

	/**
	 * Status keys indexed by pager position: position 0 posts "joining", 1 "repaying", 2 "quiting"
	 * and 3 "completed". A position of 4 or more falls outside this array.
	 */
	String[] statusTypes = {"joining","repaying", "quiting", "completed"};

	@Override
	public Presenter createPresenter() {
		// refreshData casts the presenter back to UserInfoPresenter, so whatever newPresenter
		// returns must be one.
		return newPresenter();
	}

	public UserInfoPresenter newPresenter() {
		return new UserInfoPresenter();
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_intelligent_bid, null);
		unbinder = ButterKnife.bind(this, view);
		// The same Unbinder is kept in this fragment's field and also passed to MvpFragment
		// through setUnbinder.
		setUnbinder(unbinder);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter is set here, before onStart reads pager.getCurrentItem().
		initPager();
		refreshData();
	}

	@Override
	public void onStart() {
		super.onStart();
		refreshData();
		IntelligentRefreshEvent intelligentRefreshEvent = new IntelligentRefreshEvent();
		// For example, when the repaying tab at position 1 is showing, the event carries
		// "repaying".
		intelligentRefreshEvent.setType(statusTypes[pager.getCurrentItem()]); //发送当前tab选中类型
		RxBus.getInstance().post(intelligentRefreshEvent);
	}

	private void refreshData() {
		((UserInfoPresenter)presenter).loadUserInfo();
	}

	private void initPager() {
		pagerAdapter = new InvestingPagerAdapter(getChildFragmentManager());
		pager.setAdapter(pagerAdapter);
		// Converts 4dp to pixels using the screen density, for example 8 pixels at density 2.0.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
				.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		// Keeping 3 pages on each side of the current one keeps all four status pages alive, so
		// switching tabs does not rebuild them.
		pager.setOffscreenPageLimit(3);
		tabs.setViewPager(pager);
	}

	@OnClick({R.id.tv_total_join_amount_tips, R.id.tv_expected_earning_tips})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_total_join_amount_tips:
				showTipDialog(" 目前加入智能投标的本金之和");
				break;
			case R.id.tv_expected_earning_tips:
				showTipDialog("预期收益是指目前加入智能投标后所产生的利息收益金额之和");
				break;
		}
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public void showUserInfo(UserInfoModel userInfo) {
		// A null result leaves the header values as they were.
		if (userInfo != null){
			tvTotalJoinAmount.setText(CommonUtils.formatMoneyTwoDecimals(userInfo.getSmart_join_money()));
			tvExpectedEarning.setText(CommonUtils.formatMoneyTwoDecimals(userInfo.getSmartinterest()));
		}
	}

	private void showTipDialog(String message) {
		// The dialog is not cancelable, so only its single button closes it.
		new AlertDialog.Builder(getActivity())
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}

}
