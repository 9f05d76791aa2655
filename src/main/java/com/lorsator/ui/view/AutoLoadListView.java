/*
 * Extends ListView with paging at the bottom: scrolling to the last row while NORMAL moves to
 * LOADING and asks the registered listener to load. The caller then reports the new item count
 * through onFooterLoadComplete, which shows or drops the footer and sets the next status. A failed
 * load is reported through onLoadFailure, which swaps the footer tip for a retry button; clicking
 * that button restores the tip and loads again. Only the constructor taking an AttributeSet
 * inflates the footer and its controls.
 */
package com.lorsator.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorsator.R;

/**
 * 自动加载更多View，当滚动到底部时自动执行刷新
 * 
 * @ClassName: AutoLoadListView
 */
public class AutoLoadListView extends ListView implements
		android.widget.AbsListView.OnScrollListener, View.OnClickListener {

	private OnFooterLoadingListener onFooterLoadingListener = null;

	private View footerView;
	/**
	 * Gates loading: onScroll only requests a load in NORMAL, so repeated scroll events during
	 * LOADING, NETWORK_DISABLE or REACH_MAX fire no further requests.
	 */
	private Status status = Status.NORMAL;

	private Context context;
	private Button footerBtn;
	private RelativeLayout tipMain;

	public AutoLoadListView(Context context) {
		super(context);
		this.context = context;
		this.setOnScrollListener(this);
	}

	public AutoLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setOnScrollListener(this);

		footerView = LayoutInflater.from(context).inflate(
				R.layout.refresh_footer, null);
		tipMain = (RelativeLayout) footerView
				.findViewById(R.id.footer_view_tip_main);
		footerBtn = (Button) footerView.findViewById(R.id.footer_view_btn);
		footerBtn.setOnClickListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		if (status == Status.NORMAL) {
			// 当已经到达最后一项，且状态为普通状态，则执行刷新操作
			if (totalItemCount != 0
					&& firstVisibleItem + visibleItemCount == totalItemCount) {
				doRefresh();
			}
		} else if (status == Status.LOAD_ALL) {
			// Moving to REACH_MAX makes the no-more toast show once rather than on every scroll
			// event at the bottom.
			if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
				status = Status.REACH_MAX;
				Toast.makeText(context, R.string.no_more_msg, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 加载完成后调用
	 * 
	 * @param itemTotalNum
	 *            item的总数
	 */
	public void onFooterLoadComplete(int itemTotalNum) {
		// The page size here is 10: a first result above 10 items, e.g. 25, adds the footer; 10 or
		// fewer means one page holds everything, so the footer is removed if present.
		if (getFooterViewsCount() == 0 && itemTotalNum > 10) {
			// 尚未添加底部视图且总数超过一页
			status = Status.NORMAL;
			addFooterView(footerView);
		} else {
			if (itemTotalNum <= 10) {
				status = Status.LOAD_ALL;
				if (getFooterViewsCount() > 0) {
					removeFooterView(footerView);
				}
			} else {
				// getCount() counts header and footer rows as well as items, so it passes the total
				// once every item is loaded. For example, 25 items and the footer give 26.
				if (itemTotalNum < getCount()) {
					// 已经加载完全部内容
					status = Status.LOAD_ALL;
					removeFooterView(footerView);
				} else {
					status = Status.NORMAL;
				}
			}
		}
	}

	private void doRefresh() {
		if (onFooterLoadingListener != null) {
			// With no listener the status stays NORMAL, so the next scroll at the bottom tries
			// again.
			status = Status.LOADING;
			onFooterLoadingListener.onFooterLoading(AutoLoadListView.this);
		}
	}
	
	public void onLoadFailure(){
		footerBtn.setVisibility(View.VISIBLE);
		tipMain.setVisibility(View.GONE);
		status = Status.NETWORK_DISABLE;
	}
	
	private void resetTipTxt() {
		footerBtn.setVisibility(View.GONE);
		tipMain.setVisibility(View.VISIBLE);
		status = Status.NORMAL;
	}

	public void setOnFooterLoadingListener(
			OnFooterLoadingListener onFooterLoadingListener) {
		this.onFooterLoadingListener = onFooterLoadingListener;
	}

	/**
	 * 当滚动到底部后执行刷新的回调
	 * 
	 * @ClassName: OnFooterLoadingListener
	 */
	public interface OnFooterLoadingListener {
		public void onFooterLoading(AutoLoadListView view);
	}

	/**
	 * View当前的状态
	 * 
	 * @ClassName: Status
	 */
	enum Status {
		NORMAL,       //正常状态
		LOADING,      //正在加载
		LOAD_ALL,     //全部加载完成
		REACH_MAX,    //已达item的上限总数
		NETWORK_DISABLE  //网络连接不可用
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.footer_view_btn:
			resetTipTxt();
			doRefresh();
			break;
		}
	}

	public void rmoveFooterView() {
		// REACH_MAX stops onScroll from loading or toasting again.
		status = Status.REACH_MAX;
		removeFooterView(footerView);
	}
}
