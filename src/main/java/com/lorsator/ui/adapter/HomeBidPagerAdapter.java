/*
 * Builds loan cards for an endlessly scrolling ViewPager on the home screen. getCount reports
 * Integer.MAX_VALUE for non-empty data, and instantiateItem maps each position onto the list by
 * modulo. For each page it inflates a fresh card and fills in badges, rate, term and amount, plus
 * a third tab and progress wheel chosen by the loan's status code. The card's view id is set to
 * the loan's lid, which onClick passes to LoanDetailActivity. setData replaces the list, and
 * POSITION_NONE forces every page to be rebuilt.
 */
package com.lorsator.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.LoanModel;
import com.lorsator.ui.activity.MainActivity;
import com.lorsator.ui.activity.plan.LoanDetailActivity;
import com.lorsator.widget.ProgressWheel;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class HomeBidPagerAdapter extends PagerAdapter implements View.OnClickListener{
	
	private List<LoanModel> pageData;
	private LayoutInflater inflater;
	private Context context;
	
	public HomeBidPagerAdapter(Context context, List<LoanModel> pagedata) {
		this.pageData = pagedata;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public void setData(List<LoanModel> pagedata) {
		this.pageData = pagedata;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Zero pages for empty or null data keeps the modulo in instantiateItem from dividing by
		// zero.
		if (pageData == null || pageData.isEmpty()) {
			return 0;
		} else return Integer.MAX_VALUE;  
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Detaches the card when ViewPager drops a page, so attached cards stay near the current
		// position.
		container.removeView((View) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes notifyDataSetChanged in setData recreate every visible
		// card.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
    	// With 4 loans, position 9 shows loan 9 % 4 = 1.
    	int index = position % pageData.size(); 

		// Cards are tagged with their list index, so a card for the same loan still attached at
		// another position is removed first; only one card per index stays in the container.
		View view = container.findViewWithTag(index);
		if (view != null) {
			((ViewPager) container).removeView(view);
		}
		// A new card is inflated on every call; no view is reused.
		LinearLayout bidLayout = (LinearLayout) inflater.inflate(R.layout.home_bid_page_item, null);
		bidLayout.setOnClickListener(this);
		
		ImageView vipBg = (ImageView) bidLayout.findViewById(R.id.home_bid_vip);
		ImageView isFlowBid = (ImageView) bidLayout.findViewById(R.id.home_bid_page_isflow);
		ImageView isPhoneBid = (ImageView) bidLayout.findViewById(R.id.home_bid_page_phone);
		ImageView isNewBid = (ImageView) bidLayout.findViewById(R.id.home_bid_page_new_bid);
		ImageView isOrgBid = (ImageView)bidLayout.findViewById(R.id.home_bid_page_org_bid);
		ImageView isLimitBid = (ImageView)bidLayout.findViewById(R.id.home_bid_page_limit_bid);
		
		
		TextView bidTittle = (TextView) bidLayout.findViewById(R.id.home_bid_page_tittle);
		TextView bidTabContent1 = (TextView) bidLayout.findViewById(R.id.home_bid_page_tab_content1);
		TextView bidTabContent2 = (TextView) bidLayout.findViewById(R.id.home_bid_page_tab_content2);
		TextView bidTabTittle3 = (TextView) bidLayout.findViewById(R.id.home_bid_page_tab_tittle3);
		TextView bidTabContent3 = (TextView) bidLayout.findViewById(R.id.home_bid_page_tab_content3);
		TextView bidMoney = (TextView) bidLayout.findViewById(R.id.home_bid_page_money);
		ProgressWheel progressWheel = (ProgressWheel) bidLayout.findViewById(R.id.home_bid_page_progress);
		TextView statusTxt = (TextView)bidLayout.findViewById(R.id.home_bid_page_status_txt);
		View line = bidLayout.findViewById(R.id.home_bid_page_line2);
		LinearLayout bidTab3 = (LinearLayout)bidLayout.findViewById(R.id.home_bid_page_tab3);
		TextView rewardTxt = (TextView)bidLayout.findViewById(R.id.home_bid_reward);

		LoanModel data = pageData.get(index);
		
		// The loan id becomes the view id, and onClick turns it back into a string; a non-numeric
		// lid throws NumberFormatException here.
		bidLayout.setId(Integer.parseInt(data.getLid()));
		
		String statusName = data.getStatusname();
		String status = data.getStatus();
		
		// The corner badge gives is_vip "8" priority over a newbie loan; with neither, it stays
		// INVISIBLE.
		if ("8".equals(data.getIs_vip())) {
			vipBg.setVisibility(View.VISIBLE);
			vipBg.setBackgroundResource(R.drawable.platinum_vip_icon);
		} else if (!"0".equals(data.getIs_newbie())) {
			vipBg.setVisibility(View.VISIBLE);
			vipBg.setBackgroundResource(R.drawable.platinum_newbiao_icon);
		} else {//Gone 表示不可见并且不利用layout()占用任何空间，而visibility为invisible表示不可见，但仍占用空间
			vipBg.setVisibility(View.INVISIBLE);
		}
//		将奇数位和偶数位的背景颜色区分
		if (position % 2 != 0) {
			bidLayout.setBackgroundResource(R.drawable.loan_list_line_even);
		} else {
			bidLayout.setBackgroundResource(R.drawable.loan_list_line_odd);
		}
		
		// Only the exact string "0.00" hides the reward; any other value, e.g. "0", is shown as
		// "+0%".
		if(data.getReward_apr().equals("0.00") ) {
			rewardTxt.setVisibility(View.GONE);
		} else {
			rewardTxt.setVisibility(View.VISIBLE);
			rewardTxt.setText("+" + data.getReward_apr() + "%");
		}
		rewardTxt.setText("+" + data.getReward_apr() + "%");
		bidTittle.setText(data.getTitle());
		bidTabContent1.setText(data.getApr() + "%");
		// A days value of "0" means the term is given in months by deadline; otherwise it is shown
		// in days.
		if(data.getDays().equals("0")) {
			bidTabContent2.setText(data.getDeadline() +"个月");
		} else {
			bidTabContent2.setText(data.getDays() + "天");
		}
			
		bidMoney.setText(Utility.parseMoney(data.getAmount(), true));
        
//		判断是否是流标
		if(data.getIs_flow().equals("1")) {
			isFlowBid.setVisibility(View.VISIBLE);    		
//			进度条颜色
			progressWheel.setBarColor(context.getResources().getColor(R.color.flow_bid_bar_color));
		}
		
//        判断是否仅仅是手机标
        if(data.getOnly_mobile().equals("1")) {
        	isPhoneBid.setVisibility(View.VISIBLE);
        }
//        判断是否新手标
        if(!data.getIs_newbie().equals("0")) {
        	isNewBid.setVisibility(View.VISIBLE);
        }else {
        	isNewBid.setVisibility(View.GONE);
        }
//        判断机构担保
        if("1".equals(data.getAuid())) {
        	isOrgBid.setVisibility(View.VISIBLE);
        } else {
        	isOrgBid.setVisibility(View.GONE);
        }
//        判断限额标
        if(!"0".equals(data.getTender_max())) {
        	isLimitBid.setVisibility(View.VISIBLE);
        } else {
        	isLimitBid.setVisibility(View.GONE);
        }
//        判断状态
        
//		即将开标
		if ("35".equals(status)) {
			bidTabTittle3.setText("发标时间");
			bidTabContent3.setText(data.getTender_begindate());		
			line.setVisibility(View.VISIBLE);
			bidTab3.setVisibility(View.VISIBLE);
			
			// An empty progress becomes 0; otherwise the decimal is truncated, e.g. "87.6" gives
			// 87.
			progressWheel.setProgress(Utility.isEmpty(data.getProgress()) ? 0 : (int) Double.parseDouble(data.getProgress()), true);
		} else if ("21".equals(status)) { //立即投标中
			if (data.getIs_flow().equals("0")) {
				bidTabTittle3.setText("剩余时间");
				bidTabContent3.setText(data.getRemaintime());	//未流标显示剩余时间
			} else if (data.getIs_flow().equals("1")) {
				bidTabTittle3.setText("剩余份数");
				bidTabContent3.setText(data.getRemain_unit());  //流标显示剩余份数
			}
			line.setVisibility(View.VISIBLE);
			bidTab3.setVisibility(View.VISIBLE);
			progressWheel.setProgress(Utility.isEmpty(data.getProgress()) ? 0 : (int) Double.parseDouble(data.getProgress()), false);//立即投标
		} else if ("32".equals(status)) {//已满标
			if (data.getIs_flow().equals("1")) {
				bidTabTittle3.setText("完成时间");
				statusTxt.setText("暂时满额");

			} else if (data.getIs_flow().equals("0")) {
				bidTabTittle3.setText("满标时间");
				statusTxt.setText(statusName);
			}
			bidTabContent3.setText(data.getTender_enddate());	
			line.setVisibility(View.VISIBLE);
			bidTab3.setVisibility(View.VISIBLE);

			statusTxt.setVisibility(View.VISIBLE);
			progressWheel.setVisibility(View.GONE);
		} else if ("41".equals(status) || "11".equals(status)) {//已流标
			if (data.getIs_flow().equals("1")) {//是流标
				bidTabTittle3.setText("完成时间");
				bidTabContent3.setText(data.getTender_enddate());
				statusTxt.setText("回购中");
				
			} else if (data.getIs_flow().equals("0")) {//非流标
				bidTabTittle3.setText("满标时间");
				bidTabContent3.setText(data.getTender_enddate());
				statusTxt.setText(statusName);
				
			}
			line.setVisibility(View.VISIBLE);
			bidTab3.setVisibility(View.VISIBLE);

			statusTxt.setVisibility(View.VISIBLE);
			progressWheel.setVisibility(View.GONE);
		} else if ("51".equals(status) || "56".equals(status) || "55".equals(status)) {
			statusTxt.setText(statusName);
			statusTxt.setVisibility(View.VISIBLE);
			progressWheel.setVisibility(View.GONE);
		}

		// The tag is written last; it is what the findViewWithTag lookup at the top of this method
		// matches on.
		bidLayout.setTag(index);
		bidLayout.invalidate();
		((ViewPager) container).addView(bidLayout);
		return bidLayout;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, LoanDetailActivity.class);
    	// Turns the view id back into the lid string that LoanDetailActivity reads from the "lid"
    	// extra.
    	intent.putExtra("lid", v.getId() + "");
    	context.startActivity(intent);
    	MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);

	}

}
