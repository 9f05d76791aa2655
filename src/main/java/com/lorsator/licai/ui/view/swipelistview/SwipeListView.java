package com.lorsator.licai.ui.view.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.lorsator.R;

/**
 * 侧滑列表
 *
 * A ListView whose rows hold a front view (id swipelist_frontview) over a back view (id
 * swipelist_backview). Swiping a row's front view to the left opens it, uncovering the back view
 * until offsetLeft pixels of the front are left on screen; swiping it right, or opening another
 * row, closes it. A tap on a closed front view goes to onClickFrontView, a tap on the back view to
 * onClickBackView. The listener also hears onStartOpen, onOpened, onStartClose and onClosed.
 */
public class SwipeListView extends ListView {

	private static final long ANIMATION_TIME = 200;

	private SwipeListViewListener swipeListViewListener;
	private int offsetLeft;

	private final int touchSlop;
	private float downX, downY;
	private int downPosition = INVALID_POSITION;
	private View downFrontView;
	private boolean swiping;
	private boolean scrollingList;

	/** Position of the row that is open, or INVALID_POSITION. */
	private int openedPosition = INVALID_POSITION;

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSwipeListViewListener(SwipeListViewListener swipeListViewListener) {
		this.swipeListViewListener = swipeListViewListener;
	}

	/**
	 * How much of an opened row's front view stays on screen, in pixels.
	 */
	public void setOffsetLeft(int offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	private int openDistance(View front) {
		return Math.max(0, front.getWidth() - offsetLeft);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			scrollingList = false;
			downPosition = pointToPosition((int) downX, (int) downY);
			downFrontView = null;
			if (downPosition != INVALID_POSITION) {
				View row = getChildAt(downPosition - getFirstVisiblePosition());
				if (row != null) {
					downFrontView = row.findViewById(R.id.swipelist_frontview);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (downFrontView != null && !scrollingList) {
				float dx = ev.getX() - downX, dy = ev.getY() - downY;
				if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
					swiping = true;
					if (openedPosition != INVALID_POSITION && openedPosition != downPosition) {
						closeAnimate(openedPosition);
					}
					if (swipeListViewListener != null) {
						swipeListViewListener.onStartOpen(downPosition, 0, dx > 0);
					}
					return true;
				} else if (Math.abs(dy) > touchSlop) {
					scrollingList = true;
				}
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swiping || downFrontView == null) {
			if (ev.getActionMasked() == MotionEvent.ACTION_UP && !scrollingList && downFrontView != null
					&& Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
				handleTap(ev);
			}
			return super.onTouchEvent(ev);
		}
		float base = downPosition == openedPosition ? -openDistance(downFrontView) : 0;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE: {
			float x = base + ev.getX() - downX;
			x = Math.max(-openDistance(downFrontView), Math.min(0, x));
			downFrontView.setTranslationX(x);
			if (swipeListViewListener != null) {
				swipeListViewListener.onMove(downPosition, x);
			}
			return true;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			float x = downFrontView.getTranslationX();
			if (-x > openDistance(downFrontView) / 2f) {
				openAnimate(downPosition);
			} else {
				closeAnimate(downPosition);
			}
			swiping = false;
			return true;
		}
		}
		return true;
	}

	private void handleTap(MotionEvent ev) {
		if (swipeListViewListener == null) {
			return;
		}
		if (downPosition == openedPosition) {
			float frontLeft = downFrontView.getLeft() + downFrontView.getTranslationX();
			if (ev.getX() > frontLeft + downFrontView.getWidth()) {
				swipeListViewListener.onClickBackView(downPosition);
			} else {
				closeAnimate(downPosition);
			}
			return;
		}
		if (openedPosition != INVALID_POSITION) {
			closeAnimate(openedPosition);
			return;
		}
		swipeListViewListener.onClickFrontView(downPosition);
	}

	private View frontViewAt(int position) {
		View row = getChildAt(position - getFirstVisiblePosition());
		return row == null ? null : row.findViewById(R.id.swipelist_frontview);
	}

	/**
	 * Opens the row at position, if it is on screen.
	 */
	public void openAnimate(final int position) {
		View front = frontViewAt(position);
		if (front == null) {
			return;
		}
		openedPosition = position;
		front.animate().translationX(-openDistance(front)).setDuration(ANIMATION_TIME).withEndAction(new Runnable() {
			@Override
			public void run() {
				if (swipeListViewListener != null) {
					swipeListViewListener.onOpened(position, false);
				}
			}
		});
	}

	/**
	 * Closes the row at position, if it is on screen.
	 */
	public void closeAnimate(final int position) {
		View front = frontViewAt(position);
		if (position == openedPosition) {
			openedPosition = INVALID_POSITION;
		}
		if (front == null) {
			return;
		}
		if (swipeListViewListener != null) {
			swipeListViewListener.onStartClose(position, false);
		}
		front.animate().translationX(0).setDuration(ANIMATION_TIME).withEndAction(new Runnable() {
			@Override
			public void run() {
				if (swipeListViewListener != null) {
					swipeListViewListener.onClosed(position, false);
				}
			}
		});
	}
}
