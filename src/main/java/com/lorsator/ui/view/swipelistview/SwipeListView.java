package com.lorsator.ui.view.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorsator.R;

/**
 * List whose rows can be swiped sideways to show the buttons behind them, and which loads the
 * next page when scrolled to the bottom (like {@link com.lorsator.ui.view.AutoLoadListView}).
 * <p>
 * A row takes part in swiping when it has a child with id R.id.front (the part that moves); the
 * views behind it (R.id.back) stay in place. Swiping left opens the row until offsetLeft pixels
 * of the front stay on screen; swiping right works the same with offsetRight, and only when an
 * offsetRight was set. One row is open at a time: a tap, a scroll or a swipe on another row
 * closes it. A tap on a closed row's front reaches the listener's onClickFrontView with the
 * row's adapter position.
 */
public class SwipeListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	private static final int INVALID_POSITION = -1;
	private static final long ANIMATION_TIME = 200;

	private float offsetLeft = 0;
	private float offsetRight = 0;
	private SwipeListViewListener swipeListViewListener;

	private final int touchSlop;
	private float downX;
	private float downY;
	private int downPosition = INVALID_POSITION;
	private View downFront;
	private boolean swiping;
	private boolean moved;
	private float startTranslation;

	private int openedPosition = INVALID_POSITION;
	private View openedFront;
	private boolean openedToRight;

	private OnFooterLoadingListener onFooterLoadingListener = null;
	private View footerView;
	private Status status = Status.NORMAL;
	private Context context;
	private Button footerBtn;
	private RelativeLayout tipMain;

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOnScrollListener(this);
		footerView = LayoutInflater.from(context).inflate(R.layout.refresh_footer, null);
		tipMain = (RelativeLayout) footerView.findViewById(R.id.footer_view_tip_main);
		footerBtn = (Button) footerView.findViewById(R.id.footer_view_btn);
		footerBtn.setOnClickListener(this);
	}

	public void setSwipeListViewListener(SwipeListViewListener swipeListViewListener) {
		this.swipeListViewListener = swipeListViewListener;
	}

	/**
	 * Pixels of the front that stay on screen when a row is opened to the left.
	 */
	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	/**
	 * Pixels of the front that stay on screen when a row is opened to the right; also allows
	 * swiping to the right.
	 */
	public void setOffsetRight(float offsetRight) {
		this.offsetRight = offsetRight;
	}

	/**
	 * Closes the open row, if any.
	 */
	public void closeOpenedItems() {
		if (openedFront != null) {
			animateFront(openedFront, openedPosition, 0, openedToRight);
			openedFront = null;
			openedPosition = INVALID_POSITION;
		}
	}

	private int adapterPosition(int listPosition) {
		return listPosition - getHeaderViewsCount();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			moved = false;
			downPosition = pointToPosition((int) downX, (int) downY);
			downFront = null;
			if (downPosition != INVALID_POSITION) {
				View row = getChildAt(downPosition - getFirstVisiblePosition());
				downFront = row == null ? null : row.findViewById(R.id.front);
			}
			startTranslation = downFront == null ? 0 : downFront.getTranslationX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (downFront != null && isSwipe(ev)) {
				startSwipe();
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private boolean isSwipe(MotionEvent ev) {
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
			return false;
		}
		// Right swipes only open a row when an offsetRight was set, or close one opened left.
		return dx < 0 || offsetRight > 0 || startTranslation < 0;
	}

	private void startSwipe() {
		swiping = true;
		if (openedFront != null && openedFront != downFront) {
			closeOpenedItems();
		}
		getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
				moved = true;
			}
			if (!swiping && downFront != null && isSwipe(ev)) {
				startSwipe();
			}
			if (swiping) {
				float translation = startTranslation + ev.getX() - downX;
				translation = Math.max(-openDistance(false), translation);
				translation = Math.min(offsetRight > 0 ? openDistance(true) : 0, translation);
				downFront.setTranslationX(translation);
				if (swipeListViewListener != null) {
					swipeListViewListener.onMove(adapterPosition(downPosition), translation);
				}
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (swiping) {
				finishSwipe();
				return true;
			}
			if (!moved && openedFront != null) {
				// A tap anywhere while a row is open only closes it.
				closeOpenedItems();
				return true;
			}
			if (!moved && downFront != null && swipeListViewListener != null
					&& pointToPosition((int) ev.getX(), (int) ev.getY()) == downPosition) {
				swipeListViewListener.onClickFrontView(adapterPosition(downPosition));
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (swiping) {
				finishSwipe();
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private float openDistance(boolean toRight) {
		float offset = toRight ? offsetRight : offsetLeft;
		return Math.max(0, getWidth() - offset);
	}

	/**
	 * Opens the row when it was pulled past half of its opening distance, otherwise closes it.
	 */
	private void finishSwipe() {
		swiping = false;
		float translation = downFront.getTranslationX();
		boolean toRight = translation > 0;
		float distance = openDistance(toRight);
		int position = adapterPosition(downPosition);
		if (distance > 0 && Math.abs(translation) > distance / 2) {
			float target = toRight ? distance : -distance;
			if (swipeListViewListener != null) {
				swipeListViewListener.onStartOpen(position, 0, toRight);
			}
			animateFront(downFront, downPosition, target, toRight);
			openedFront = downFront;
			openedPosition = downPosition;
			openedToRight = toRight;
		} else {
			animateFront(downFront, downPosition, 0, toRight);
			if (openedFront == downFront) {
				openedFront = null;
				openedPosition = INVALID_POSITION;
			}
		}
	}

	private void animateFront(View front, int listPosition, final float target, final boolean right) {
		final int position = adapterPosition(listPosition);
		if (target == 0 && swipeListViewListener != null) {
			swipeListViewListener.onStartClose(position, right);
		}
		front.animate().translationX(target).setDuration(ANIMATION_TIME).withEndAction(new Runnable() {
			@Override
			public void run() {
				if (swipeListViewListener == null) {
					return;
				}
				if (target == 0) {
					swipeListViewListener.onClosed(position, right);
				} else {
					swipeListViewListener.onOpened(position, right);
				}
			}
		});
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			closeOpenedItems();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (status == Status.NORMAL) {
			if (totalItemCount != 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
				doRefresh();
			}
		} else if (status == Status.LOAD_ALL) {
			if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
				status = Status.REACH_MAX;
				Toast.makeText(context, R.string.no_more_msg, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Call after each page has loaded, with the total number of items on the server. Pages are
	 * taken to be 10 items: the footer shows while more pages remain.
	 */
	public void onFooterLoadComplete(int itemTotalNum) {
		if (getFooterViewsCount() == 0 && itemTotalNum > 10) {
			status = Status.NORMAL;
			addFooterView(footerView);
		} else if (itemTotalNum <= 10) {
			status = Status.LOAD_ALL;
			if (getFooterViewsCount() > 0) {
				removeFooterView(footerView);
			}
		} else {
			// getCount() holds the items and the footer row, so it passes the total once every item
			// is loaded.
			if (itemTotalNum < getCount()) {
				status = Status.LOAD_ALL;
				removeFooterView(footerView);
			} else {
				status = Status.NORMAL;
			}
		}
	}

	private void doRefresh() {
		if (onFooterLoadingListener != null) {
			status = Status.LOADING;
			onFooterLoadingListener.onFooterLoading(SwipeListView.this);
		}
	}

	/**
	 * Shows the retry button in the footer; loading waits until it is pressed.
	 */
	public void onLoadFailure() {
		footerBtn.setVisibility(View.VISIBLE);
		tipMain.setVisibility(View.GONE);
		status = Status.NETWORK_DISABLE;
	}

	private void resetTipTxt() {
		footerBtn.setVisibility(View.GONE);
		tipMain.setVisibility(View.VISIBLE);
		status = Status.NORMAL;
	}

	public void setOnFooterLoadingListener(OnFooterLoadingListener onFooterLoadingListener) {
		this.onFooterLoadingListener = onFooterLoadingListener;
	}

	/**
	 * Told when the list reached its bottom and the next page should be loaded.
	 */
	public interface OnFooterLoadingListener {
		void onFooterLoading(SwipeListView view);
	}

	enum Status {
		NORMAL, LOADING, LOAD_ALL, REACH_MAX, NETWORK_DISABLE
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.footer_view_btn) {
			resetTipTxt();
			doRefresh();
		}
	}
}
