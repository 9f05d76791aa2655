/*
 * Vertical container that hides an inflated header above its content by a negative top margin
 * equal to the header's measured height, and reveals it by scrolling itself to negative scrollY.
 * After inflation it finds the AutoLoadListView or SwipeListView child, whose top position decides
 * when a downward drag is taken from it. onInterceptTouchEvent hands such drags to onTouchEvent,
 * which scrolls by a damped share of each move and fades and scales the title part. On release the
 * Scroller either settles the header fully open, and computeScroll then calls the listener, or
 * scrolls back to 0. After a refresh the caller must call onHeaderRefreshComplete to collapse the
 * header and restore the title; mPullState, mHeaderState and the Scroller carry this state between
 * calls.
 */
package com.lorsator.licai.ui.view.pullToRefresh;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.ui.view.AutoLoadListView;
import com.lorsator.licai.ui.view.swipelistview.SwipeListView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;

/**
 * 自定义下拉刷新容器，内容为ListView
 * 
 * @see ListView
 */
public class PullToRefreshView extends LinearLayout {

	/** 滑动刷新用到的Scroller */
	private Scroller scroller;
	/** 滑动刷新用到的动画 */
	private RotateAnimation mFlipAnimation;
	/** 滑动刷新用到的动画 */
	private RotateAnimation mReverseFlipAnimation;
	/** 滑动刷新用到的LayoutInflater */
	private LayoutInflater mInflater;

	/**
	 * Kept from the constructor because init needs it to build the Scroller and load the
	 * animations.
	 */
	private Context context;

	/**
	 * 拉动状态，下拉
	 */
	private static final int PULL_DOWN_STATE = 1;

	/**
	 * 下拉刷新状态，未达到刷新距离的状态
	 */
	private static final int PULL_TO_REFRESH = 2;
	/**
	 * 下拉刷新状态，松开即可刷新的状态
	 */
	private static final int RELEASE_TO_REFRESH = 3;

	/**
	 * 下拉刷新状态，正在刷新的状态
	 */
	private static final int REFRESHING = 4;

	/**
	 * 下拉刷新状态，刷新完成的状态
	 */
	private static final int REFRESH_COMPLETE = 5;

	/**
	 * 内容ListView
	 */
	private ListView listView; // 内容ListView，用于判断是否滑动到顶部,本例中可用于滑动刷新
	/** 上一次事件时Y轴的屏幕坐标 */
	private int mLastMotionY;
	/** 按下时X轴的屏幕坐标 */
	private int mLastMotionX; // ACTION_DOWN时X的值
	/** 按下时的Y轴坐标的值 */
	private float mInitialMotionYvalue;
	/**
	 * View-relative Y of the latest MOVE seen in onTouchEvent; with mInitialMotionYvalue it sizes
	 * the title animation while pulling.
	 */
	private float mLastMotionYvalue;

	/** 记录该View中第一个子View的实例 */
	private View mHeaderView;
	/** 滑动刷新布局中的TextView */
	private TextView mHeaderTextView;
	/** 滑动刷新布局中的ImageView */
	private ImageView mHeaderImageView;
	/** 滑动刷新布局中的ProgressBar */
	private ProgressBar mHeaderProgressBar;
	/** HeaderView的高度 */
	private int mHeaderViewHeight;
	/** 标记各种状态的变量 */
	private int mPullState;
	/** 标记各种状态的变量 */
	private int mHeaderState;

	/** 下拉刷新的回调接口 */
	private OnHeaderRefreshListener mOnHeaderRefreshListener;

	/**
	 * Header part that is faded and scaled while pulling, hidden during a refresh, and shown again
	 * once the collapse reaches 0 in computeScroll.
	 */
	private LinearLayout mTitleLayout;
	
	/**
	 * Damping applied to finger travel: a 30 px move scrolls the container only 12 px.
	 */
	final private float friction = 0.4f;

	/**
	 * Constructor.
	 * 
	 * @param cntext
	 *            Context of this View.
	 */
	public PullToRefreshView(Context cntext) {
		super(cntext);
		// Assigned before init() runs, since init reads it.
		context = cntext;
		init();
	}

	/**
	 * Constructor.
	 * 
	 * @param cntext
	 *            context of this View.
	 * @param attrs
	 *            The attributes of the XML tag that is inflating the View.
	 */
	public PullToRefreshView(Context cntext, AttributeSet attrs) {
		super(cntext, attrs);
		context = cntext;
		init();
	}

	/**
	 * @see #PullToRefreshView(Context)
	 * @see #PullToRefreshView(Context, AttributeSet)
	 * @see #setOnHeaderRefreshListener
	 */
	private void init() {
		// 设置该容器的总体的方向为竖直方向
		setOrientation(LinearLayout.VERTICAL);

		// 初始化Scroller
		scroller = new Scroller(context, new LinearInterpolator());

		// 加载翻转动画
		mFlipAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				context, R.anim.flip);

		// 加载反向翻转动画
		mReverseFlipAnimation = (RotateAnimation) AnimationUtils
				.loadAnimation(context, R.anim.reverse_flip);

		// 获取系统的LayoutInflater服务
		mInflater = LayoutInflater.from(getContext());
		// 添加顶部刷新时的View
		addHeaderView();
	}

	/**
	 * <p>
	 * 添加顶部View，使用自定义的刷新View样式
	 * </p>
	 * 
	 * @see #addHeaderView()
	 */
	private void addHeaderView() {

		// 为顶部刷新栏加载布局
		 mHeaderView = mInflater.inflate(R.layout.refresh_header_new,
		 this,false);

		// 获取该布局中的mHeaderTextView
		mHeaderTextView = (TextView) mHeaderView
				.findViewById(R.id.pull_to_refresh_text);
		// Looked up from the header so headerPrepareToRefresh and computeScroll can animate and
		// toggle it.
		mTitleLayout = (LinearLayout) mHeaderView
				.findViewById(R.id.pull_to_refresh_title);
		// 初始状态下设置状态栏显示字样为"下拉刷新"
		mHeaderTextView.setText(AndroidUtils.getStringByKey(getContext(),
				"refresh_text").toString());
		// 获取该布局中的mHeaderProgressBar
		mHeaderProgressBar = (ProgressBar) mHeaderView
				.findViewById(R.id.pull_to_refresh_progress);

		// 测量刷新View的宽高值
		measureView(mHeaderView);
		// Measured now, before any layout pass, because this height sets the hiding margin, the
		// refresh threshold and the refresh scroll duration.
		mHeaderViewHeight = mHeaderView.getMeasuredHeight(); // 获取刷新View的高度

		// 获取刷新View的布局参数
		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, mHeaderViewHeight);

		// 调整刷新View到合适的位置
		params.topMargin = -(mHeaderViewHeight); // 距离顶端为负的刷新View的高度

		// 添加刷新布局
		addView(mHeaderView, params);
	}

	// 布局加载完成后查找内容ListView
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 初始化内容Adapter
		initContentAdapterView();
	}

	/**
	 * 初始化内容AdapterView
	 */
	private void initContentAdapterView() {

		// The header added in init counts as one child, so at least one child must come from XML.
		int count = getChildCount();
		if (count < 2) {
			throw new IllegalArgumentException(
					"This layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}
		// Every child is checked; if several match, the last AutoLoadListView or SwipeListView
		// wins, and other ListView types are not picked up.
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			 if (view instanceof AutoLoadListView){
				 this.listView = (AutoLoadListView) view;
			 } else if (view instanceof SwipeListView) {
				 this.listView = (SwipeListView)view;
			 }
		}
		// Only an AutoLoadListView or SwipeListView child satisfies this check.
		if (listView == null) {
			throw new IllegalArgumentException(
					"must contain a AdapterView or ScrollView in this layout!");
		}

	}

	/**
	 * <p>
	 * 测量子View的宽高
	 * </p>
	 * 
	 * @param child
	 *            子View
	 * 
	 */
	private void measureView(View child) {
		// 获取子View的布局参数值
		ViewGroup.LayoutParams p = child.getLayoutParams();
		// The width is derived from a zero, unspecified parent spec with no padding, so it does
		// not depend on this container's size.
		int childWidthSpec;
		int childHeightSpec;

		// 若子View的布局参数值未设置则为其创建一个默认的布局参数值
		if (p == null) {
			// The header from inflate(..., false) may carry layout params; when it has none, a
			// match-width, wrap-height default stands in.
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// 获取测量子View宽的inMode和size值
		childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width); // 忽略padding值（第2个参数代表padding值）

		// 获取测量子View高的inMode和size值
		int lpHeight = p.height;
		// Only a fixed positive height is measured EXACTLY; MATCH_PARENT and WRAP_CONTENT are
		// negative and fall to UNSPECIFIED, so the header reports its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}

		// 测量子View的宽和高
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		int rawX = (int) ev.getRawX();
		int rawY = (int) ev.getRawY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: // 按下事件屏幕的X,Y坐标
			mLastMotionX = rawX;
			mLastMotionY = rawY;
			// Raw screen coordinates feed the deltas, while this view-relative Y feeds the title
			// animation.
			mInitialMotionYvalue = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE: // 移动事件屏幕的X,Y坐标
			// deltaX and deltaY run from the DOWN point. deltaY must reach 5 px and vertical must
			// dominate. For example, dx=6, dy=20 and dx=2, dy=40 are both intercepted.
			int deltaX = rawX - mLastMotionX;
			int deltaY = rawY - mLastMotionY;
			// Y方向的距离不小于X方向、Y方向至少移动5且内容已在顶部时拦截，交由onTouchEvent处理
			if (Math.abs(deltaY) >= Math.abs(deltaX)
					&& Math.abs(deltaY) >= 5
					&& isRefreshViewScroll(deltaY)) {
				// From here the rest of the gesture goes to onTouchEvent; isRefreshViewScroll has
				// already set mPullState to PULL_DOWN_STATE.
				return true;
			}
			break;
		default:
			break;
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int rawY = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 按下动作
			mInitialMotionYvalue = event.getY();
			break;
		case MotionEvent.ACTION_CANCEL: // 取消动作(非人为的)
		case MotionEvent.ACTION_UP: // 弹起动作
			// 若下拉距离达到Header高度则开始刷新，否则回弹
			
			int scrollY = getScrollY();
			// With a header height of 120, a release at scrollY -130 starts a refresh, while one
			// at -80 scrolls back to 0.
			if (mPullState == PULL_DOWN_STATE ) {
					if (scrollY <= -mHeaderViewHeight) {
						headerRefreshing();
					} else {
						resetScrollHeight();
					}
			}
			break;
		case MotionEvent.ACTION_MOVE: // 移动
			// mLastMotionY is moved forward after each MOVE, so deltaY is the step since the
			// previous event, not since DOWN.
			int deltaY = rawY - mLastMotionY;
			mLastMotionYvalue = event.getY();
			switch (mPullState) {
			case PULL_DOWN_STATE:
				headerPrepareToRefresh(deltaY);
				break;
			}
			mLastMotionY = rawY;
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 是否应该拦截ACTION_MOVE以滚动刷新View
	 * 
	 * @param y
	 *            滑动的距离
	 * @return true拦截该事件，由本View的onTouchEvent处理
	 * @see #onInterceptTouchEvent(MotionEvent)
	 * @see #headerPrepareToRefresh(int)
	 */
	private boolean isRefreshViewScroll(int y) {
		// While refreshing, nothing is intercepted, so the open header cannot be dragged further.
		if (mHeaderState == REFRESHING)
			return false;

		if (listView != null) {
			if (y > 0) {
				// An empty list has no child, so it is never treated as being at the top.
				View child = listView.getChildAt(0);
				if (child != null) {
					// 获取第一个子View的top值来判断是否是否滑动到了顶部
					if (listView.getFirstVisiblePosition() == 0
							&& child.getTop() == 0) {
						mPullState = PULL_DOWN_STATE;
						return true;
					}
					// Allows a small offset from paddingTop: with paddingTop 10, a first item at
					// top 13 differs by 3 and still counts as the top.
					int top = child.getTop();
					int padding = listView.getPaddingTop();
					if (listView.getFirstVisiblePosition() == 0
							&& Math.abs(top - padding) <= 5) { // 第一个项可见并且其顶部与paddingTop相差不超过5
						mPullState = PULL_DOWN_STATE;
						return true;
					}
				}
			} else if (y < 0) {
				// Upward drags always reach the final return false, so only downward pulls are
				// intercepted.
				listView.getChildAt(listView.getChildCount() - 1);
			}
		}
		return false;
	}

	/**
	 * <p>
	 * 根据滑动距离调整HeaderView距离顶部的高度，并以缩放和透明度动画显示标题栏
	 * </p>
	 * <p>
	 * 同时根据HeaderView露出的高度更新刷新状态
	 * </p>
	 * 
	 * @param y
	 *            每次滑动的距离
	 * @see #changingScrollPosition(int)
	 */
	private void headerPrepareToRefresh(int y) {
		// 在移动的过程中不断调整Header位置以达到完全隐藏或者完全滑出的目的，若Header被下拉超过HeaderView的高度，
		// 则切换状态为RELEASE_TO_REFRESH

		changingScrollPosition(y);

		Log.v("222", mInitialMotionYvalue + "-----------" + mLastMotionYvalue);

		// Example: initial Y 100 and current Y 400 give min(-300, 0) / 1.5 * 0.4 = -80; with a 120
		// px header, scale is about 0.67.
		float newScrollValue = (float) Math.round(Math.min(
						mInitialMotionYvalue - mLastMotionYvalue, 0) / 1.5
						* friction);
		
		float scale = Math.abs(newScrollValue) / mHeaderViewHeight;
		Log.v("222", scale + "//////////////////////");
		float lastScale = Math.min(scale, 1);
		// A new 300 ms animator starts on every move, running from the capped scale up to 1, and
		// its listener applies each value as alpha and as both scales.
		ObjectAnimator oa = ObjectAnimator.ofFloat(mTitleLayout, "reyzarc",
				lastScale, 1.0f);
		oa.setDuration(300L).start();
		oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float cv = (Float) animation.getAnimatedValue();
				mTitleLayout.setAlpha(cv);
				mTitleLayout.setScaleX(cv);
				mTitleLayout.setScaleY(cv);
			}
		});

		// Past the header height the state becomes RELEASE_TO_REFRESH, below it PULL_TO_REFRESH;
		// at exactly the height the state is left unchanged.
		if (-getScrollY() > mHeaderViewHeight && (mHeaderState != RELEASE_TO_REFRESH)) {
			mHeaderState = RELEASE_TO_REFRESH;
		} else if (-getScrollY() < mHeaderViewHeight) {
			if (mHeaderState == RELEASE_TO_REFRESH) {
			}
			mHeaderState = PULL_TO_REFRESH;
		}
	}

	/**
	 * Scrolls by the damped, sign-flipped delta: y = 30 gives scrollBy(0, -12), moving the header
	 * 12 px further into view.
	 */
	private void changingScrollPosition(int y) {
		scrollBy(0, -(int) (y*friction)); // 调用此方法滚动到目标位置
		// A positive scrollY would push the content above its top, so it is clamped back to 0.
		if (getScrollY() > 0) { // 向上越界时回到原位
			scrollTo(0, 0);
		}
		float scale = (y * friction) / mHeaderViewHeight;
		Log.v("1111", y+"================");
		invalidate();
	}

	/**
	 * <p>
	 * HeaderView的刷新状态(匀速滑动至Header高度对应位置为止)
	 * </p>
	 * <p>
	 * 进行这一步是因为当滑动的距离超过一个Header时，如果不做匀速的滑动，
	 * 那么HeaderView必然会在屏幕上快速的闪动一下，有个把它从屏幕拉出来又瞬间回到原位。
	 * 这很影响用户体验，因此在刷新前便进行匀速的滑动
	 * 匀速滑动的时间为scroller.startScroll(0, scrollY, 0, ...)方法的第五个整型参数，
	 * 在这里为滑动距离与Header高度之比乘以100毫秒
	 * </p>
	 * 
	 * @see Scroller#startScroll(int, int, int, int, int)
	 */
	private void headerRefreshing() {
		// Set before scrolling so that computeScroll recognizes the arrival and fires the
		// listener.
		mHeaderState = REFRESHING;

		int scrollY = getScrollY();
		// Example: header 120, released at scrollY -180, gives dy 60 and duration 60 * 100 / 120 =
		// 50 ms; a release at exactly -120 gives 0 ms.
		int scrollDistance = Math.abs(-mHeaderViewHeight - scrollY);
		scroller.startScroll(0, scrollY, 0, -mHeaderViewHeight - scrollY,
				scrollDistance * 100 / mHeaderViewHeight);
		invalidate();
		// The title is hidden and the progress bar shown for as long as the refresh lasts.
		mTitleLayout.setVisibility(View.GONE);
		mHeaderProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * <p>
	 * 恢复滑动状态，500毫秒内滚回顶部
	 * </p>
	 * 
	 * @see Scroller#startScroll(int, int, int, int, int)
	 */
	private void resetScrollHeight() {
		// REFRESH_COMPLETE tells computeScroll to restore the title once scrollY reaches 0.
		mHeaderState = REFRESH_COMPLETE;

		int scrollY = getScrollY();
		Logs.v("mickey", "scrollY = " + scrollY);
		scroller.startScroll(0, scrollY, 0, -scrollY, 500);
		invalidate();
	}

	/**
	 * <p>
	 * 完成本次刷新，收起HeaderView
	 * </p>
	 */
	public void onHeaderRefreshComplete() {
		// Callers must invoke this when their refresh work ends; otherwise the header stays open.
		resetScrollHeight();
	}

	/**
	 * 维持动画继续
	 * 
	 * @see Scroller#computeScrollOffset()
	 */
	@Override
	public void computeScroll() { // 滑动过程中调用
		// Scroller 当其computeScrollOffset方法返回true时继续滚动
		boolean mScrolled = scroller.computeScrollOffset();
		// computeScrollOffset returns true once more with the final position even for a
		// zero-length scroll, so the arrival checks below still run.
		if (mScrolled) {
			int scrollY = scroller.getCurrY(); // 通过getCurrX()和getCurrY()得到当前的滚动值
			scrollTo(0, scrollY);

			if (mHeaderState == REFRESHING
					&& scrollY == scroller.getFinalY()) {
				if (mOnHeaderRefreshListener != null) {
					// abortAnimation follows so this fires once per refresh; with no listener set,
					// the header simply stays open until onHeaderRefreshComplete.
					mOnHeaderRefreshListener.onHeaderRefresh(this);
				} 
				scroller.abortAnimation();
			// 如果是刷新完成状态并且已回到原位
			} else if (mHeaderState == REFRESH_COMPLETE
					&& scrollY == scroller.getFinalY()) {
				// Back at 0 after a collapse, the header returns to its idle look and the
				// PULL_TO_REFRESH state.
				mTitleLayout.setVisibility(View.VISIBLE);
				mHeaderProgressBar.setVisibility(View.GONE);
				mHeaderState = PULL_TO_REFRESH;
				// 中止滚动
				scroller.abortAnimation();
			} 

		}
		// Invalidating on every call, even when no scroll is running, requests another draw, which
		// calls computeScroll again.
		invalidate();
	}

	/**
	 * <p>
	 * 设置HeaderRefresh的监听器
	 * </p>
	 * 
	 * @param headerRefreshListener
	 *            回调接口
	 * @see OnHeaderRefreshListener
	 */
	public void setOnHeaderRefreshListener(
			OnHeaderRefreshListener headerRefreshListener) {
		// A null listener is allowed; computeScroll checks for it before calling.
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	/**
	 * 列表下拉刷新回调接口
	 */
	public interface OnHeaderRefreshListener {
		/**
		 * <p>
		 * 开始执行刷新方法
		 * </p>
		 * 
		 * @param view
		 *            响应刷新操作的View
		 */
		void onHeaderRefresh(PullToRefreshView view);
	}
}
