/*
 * Lists the LoanModel items passed as the serializable "recomment" extra in a
 * PinnedSectionListView through RecommentAdapter. Tapping an item whose item type is not 1 opens
 * LoanDetailAct with that item's lid, and taps on type 1 items do nothing.
 */
package com.lorsator.licai.ui.activity.loanList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.LoanModel;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.adapter.RecommentAdapter;
import com.lorsator.licai.ui.view.PinnedSectionListView;

import java.util.List;

public class MoneyFundAct extends BaseFragmentActivity {
	private List<LoanModel> recommentList;
	private PinnedSectionListView recommentListView;
	private RecommentAdapter recommentAdapter;
	private TextView titleTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_fund_details);
		// Unchecked cast: the extra must hold a List of LoanModel, and a missing extra gives null.
		recommentList = (List<LoanModel>) getIntent().getSerializableExtra(
				"recomment");
		initView();
		// With a null or empty list no adapter is set, so the list stays blank and no item clicks
		// arrive, which keeps the listener's recommentList.get from running on null.
		if (recommentList != null && recommentList.size() != 0) {
			recommentAdapter = new RecommentAdapter(this, recommentList);
			recommentListView.setAdapter(recommentAdapter);
		}

	}

	private void initView() {
		titleTV = (TextView) findViewById(R.id.nav_main_title);
		titleTV.setText("项目详情");
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		ImageView imgBtn = (ImageView) findViewById(R.id.nav_left_img);
		imgBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		recommentListView = (PinnedSectionListView) findViewById(R.id.money_fund_recomment_listview);
		recommentListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Indexes recommentList by the row position, so it assumes the adapter's rows line
				// up one-to-one with the list elements.
				LoanModel loan = recommentList.get(position);
				// Type 1 rows are not opened. The intent carries only the lid, so LoanDetailAct
				// must load the rest itself.
				if (loan.getItemType() != 1) {
					Intent recommendIntent = new Intent(MoneyFundAct.this,
							LoanDetailAct.class);
					recommendIntent.putExtra("lid", recommentList.get(position)
							.getLid());
					MoneyFundAct.this.startActivity(recommendIntent);
				}
			}
		});
	}

}
