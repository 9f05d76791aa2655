package com.lorsator.licai.ui.view.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 下拉刷新 / 上拉加载容器
 *
 * Wraps a scrolling view T between a header and a footer that are hidden above and below it.
 * Pulling the content down while it shows its top (or up while it shows its bottom, as the mode
 * allows) reveals the header (footer); letting go past its height starts a refresh and calls the
 * listener, letting go earlier springs back. The refresh indicator stays until
 * onRefreshComplete(). Views declared inside this one in a layout go into T.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Which ends may be pulled. */
	public static enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/** Hears a refresh from either end. */
	public static interface OnRefreshListener<V extends View> {
		public void onRefresh(final PullToRefreshBase<V> refreshView);
	}

	/** Hears a pull from the start and a pull from the end separately. */
	public static interface OnRefreshListener2<V extends View> {
		public void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
	}

	private static final float FRICTION = 2.0f;
	private static final int SMOOTH_SCROLL_DURATION = 250;

	private static final int STATE_RESET = 0;
	private static final int STATE_PULL_TO_REFRESH = 1;
	private static final int STATE_RELEASE_TO_REFRESH = 2;
	private static final int STATE_REFRESHING = 3;

	private T mRefreshableView;
	private boolean mViewAdded;

	private final LinearLayout mHeaderLayout;
	private final TextView mHeaderText;
	private final ProgressBar mHeaderProgress;
	private final LinearLayout mFooterLayout;
	private final TextView mFooterText;
	private final ProgressBar mFooterProgress;
	private final int mLoadingHeight;

	private Mode mMode = Mode.PULL_FROM_START;
	private boolean mModeSet;
	/** The end being pulled or refreshed: PULL_FROM_START or PULL_FROM_END. */
	private Mode mCurrentMode = Mode.PULL_FROM_START;
	private int mState = STATE_RESET;

	private final int mTouchSlop;
	private float mInitialMotionY, mLastMotionY, mLastMotionX;
	private boolean mIsBeingDragged;

	private final Scroller mScroller;

	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mScroller = new Scroller(context);
		mLoadingHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				getResources().getDisplayMetrics());

		mHeaderLayout = new LinearLayout(context);
		mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mHeaderText = new TextView(context);
		buildLoadingLayout(mHeaderLayout, mHeaderProgress, mHeaderText);
		mFooterLayout = new LinearLayout(context);
		mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mFooterText = new TextView(context);
		buildLoadingLayout(mFooterLayout, mFooterProgress, mFooterText);

		mRefreshableView = createRefreshableView(context, attrs);
		super.addView(mHeaderLayout, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
		super.addView(mRefreshableView, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		super.addView(mFooterLayout, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
		mViewAdded = true;
		// Header and footer sit just outside the visible area; scrolling reveals them.
		setPadding(0, -mLoadingHeight, 0, -mLoadingHeight);
		updateLabels();
	}

	private void buildLoadingLayout(LinearLayout layout, ProgressBar progress, TextView text) {
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		progress.setVisibility(View.GONE);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		text.setTextColor(0xFF999999);
		text.setPadding(mLoadingHeight / 6, 0, 0, 0);
		layout.addView(progress);
		layout.addView(text);
	}

	/**
	 * Makes the wrapped view; called once from the constructor.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the wrapped view shows its very top, so a pull down may start. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the wrapped view shows its very bottom, so a pull up may start. */
	protected abstract boolean isReadyForPullEnd();

	/**
	 * Views declared inside this one go into the wrapped view when that is a ViewGroup.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (mViewAdded && mRefreshableView instanceof ViewGroup) {
			((ViewGroup) mRefreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final Mode getMode() {
		return mMode;
	}

	public final void setMode(Mode mode) {
		mModeSet = true;
		if (mode != mMode) {
			mMode = mode;
			updateLabels();
		}
	}

	public final boolean isRefreshing() {
		return mState == STATE_REFRESHING;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	/**
	 * A two-way listener also makes the footer pullable, unless setMode chose the mode.
	 */
	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
		if (!mModeSet) {
			mMode = Mode.BOTH;
		}
	}

	/**
	 * Ends the refresh: the indicator scrolls away and pulling works again. Calling it while no
	 * refresh runs just scrolls back.
	 */
	public final void onRefreshComplete() {
		setState(STATE_RESET);
		smoothScrollTo(0);
	}

	private void setState(int state) {
		mState = state;
		updateLabels();
	}

	private void updateLabels() {
		String pull, release;
		pull = "下拉刷新";
		release = "松开刷新";
		String footerPull = "上拉加载更多";
		String footerRelease = "松开加载更多";
		boolean refreshing = mState == STATE_REFRESHING;
		mHeaderProgress.setVisibility(refreshing && mCurrentMode == Mode.PULL_FROM_START ? View.VISIBLE : View.GONE);
		mFooterProgress.setVisibility(refreshing && mCurrentMode == Mode.PULL_FROM_END ? View.VISIBLE : View.GONE);
		if (refreshing) {
			mHeaderText.setText("正在刷新...");
			mFooterText.setText("正在加载...");
		} else if (mState == STATE_RELEASE_TO_REFRESH) {
			mHeaderText.setText(release);
			mFooterText.setText(footerRelease);
		} else {
			mHeaderText.setText(pull);
			mFooterText.setText(footerPull);
		}
	}

	private boolean isReadyForPull() {
		switch (mMode) {
		case PULL_FROM_START:
			return isReadyForPullStart();
		case PULL_FROM_END:
			return isReadyForPullEnd();
		case BOTH:
			return isReadyForPullStart() || isReadyForPullEnd();
		default:
			return false;
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED) {
			return false;
		}
		final int action = event.getAction();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			if (mState == STATE_REFRESHING || !isReadyForPull()) {
				break;
			}
			final float y = event.getY(), x = event.getX();
			final float diff = y - mLastMotionY;
			final float absDiff = Math.abs(diff);
			if (absDiff > mTouchSlop && absDiff > Math.abs(x - mLastMotionX)) {
				if (mMode.permitsPullFromStart() && diff >= 1f && isReadyForPullStart()) {
					mLastMotionY = y;
					mIsBeingDragged = true;
					mCurrentMode = Mode.PULL_FROM_START;
				} else if (mMode.permitsPullFromEnd() && diff <= -1f && isReadyForPullEnd()) {
					mLastMotionY = y;
					mIsBeingDragged = true;
					mCurrentMode = Mode.PULL_FROM_END;
				}
			}
			break;
		}
		case MotionEvent.ACTION_DOWN: {
			if (isReadyForPull()) {
				mLastMotionY = mInitialMotionY = event.getY();
				mLastMotionX = event.getX();
				mIsBeingDragged = false;
			}
			break;
		}
		}
		return mIsBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || mState == STATE_REFRESHING) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (mIsBeingDragged) {
				mLastMotionY = event.getY();
				pullEvent();
				return true;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			if (isReadyForPull()) {
				mLastMotionY = mInitialMotionY = event.getY();
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				if (mState == STATE_RELEASE_TO_REFRESH) {
					startRefreshing();
				} else {
					setState(STATE_RESET);
					smoothScrollTo(0);
				}
				return true;
			}
			break;
		}
		return false;
	}

	/** Follows the finger at half its speed and flips the label at the loading height. */
	private void pullEvent() {
		int newScrollValue;
		if (mCurrentMode == Mode.PULL_FROM_END) {
			newScrollValue = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
		} else {
			newScrollValue = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
		}
		scrollTo(0, newScrollValue);
		if (newScrollValue != 0) {
			int state = Math.abs(newScrollValue) >= mLoadingHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH;
			if (state != mState) {
				setState(state);
			}
		}
	}

	private void startRefreshing() {
		setState(STATE_REFRESHING);
		smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END ? mLoadingHeight : -mLoadingHeight);
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			if (mCurrentMode == Mode.PULL_FROM_START) {
				mOnRefreshListener2.onPullDownToRefresh(this);
			} else {
				mOnRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	private void smoothScrollTo(int y) {
		mScroller.forceFinished(true);
		mScroller.startScroll(0, getScrollY(), 0, y - getScrollY(), SMOOTH_SCROLL_DURATION);
		postInvalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			postInvalidate();
		}
	}
}
