package com.lorsator.ui.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lorsator.ui.view.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems rows of its adapter with the current row in the
 * middle between two lines. Dragging or flinging turns the wheel; when it stops, it settles on
 * the row nearest the middle, which becomes the current item. Changing listeners hear every
 * change of the current item, by touch or by setCurrentItem.
 */
public class WheelView extends View {

	private static final int DEF_VISIBLE_ITEMS = 5;
	private static final int SETTLE_DURATION = 300;
	private static final int LINE_COLOR = 0xFFD8D8D8;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	private int itemHeight = 0;
	/** How far the rows are moved from the current item's resting place, in pixels. */
	private int scrollingOffset = 0;
	private LinearLayout itemsLayout;
	private int firstItem;

	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	private int lastScrollY;
	private boolean settling;
	private final Paint linePaint = new Paint();

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			invalidateWheel();
		}

		@Override
		public void onInvalidated() {
			scroller.forceFinished(true);
			scrollingOffset = 0;
			int count = getItemsCount();
			if (currentItem >= count) {
				currentItem = count > 0 ? count - 1 : 0;
			}
			invalidateWheel();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				settling = false;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				settling = false;
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
				invalidate();
				return true;
			}
		});
		gestureDetector.setIsLongpressEnabled(false);
		linePaint.setColor(LINE_COLOR);
		linePaint.setStrokeWidth(2);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (this.viewAdapter != null) {
			this.viewAdapter.registerDataSetObserver(dataObserver);
		}
		dataObserver.onInvalidated();
		requestLayout();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves straight to row index (clamped to the adapter's rows) and tells the changing
	 * listeners when that is a different row.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, count - 1));
		scrollingOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, currentItem);
			}
		}
		invalidate();
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private void invalidateWheel() {
		requestLayout();
		invalidate();
	}

	/**
	 * Rebuilds the off-screen column of rows around the current item: half the visible rows
	 * above and below, plus one more on each side to show while turning.
	 */
	private void buildItems(int width) {
		if (itemsLayout == null) {
			itemsLayout = new LinearLayout(getContext());
			itemsLayout.setOrientation(LinearLayout.VERTICAL);
		}
		itemsLayout.removeAllViews();
		int half = visibleItems / 2 + 1;
		firstItem = currentItem - half;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			View view = viewAdapter == null ? null : viewAdapter.getItem(i, null, itemsLayout);
			if (view == null && viewAdapter != null) {
				view = viewAdapter.getEmptyItem(null, itemsLayout);
			}
			if (view != null) {
				itemsLayout.addView(view);
			}
		}
		int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
		if (itemsLayout.getChildCount() > 0) {
			itemHeight = Math.max(1, itemsLayout.getChildAt(0).getMeasuredHeight());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		buildItems(widthMode == MeasureSpec.EXACTLY ? widthSize : 0);
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize
				: Math.max(getSuggestedMinimumWidth(), itemsLayout.getMeasuredWidth());
		if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, widthSize);
		}
		int height = Math.max(getSuggestedMinimumHeight(), itemHeight * visibleItems);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, heightSize);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		buildItems(getWidth());
		if (itemHeight == 0) {
			return;
		}
		int center = getHeight() / 2;
		// The current row is the (currentItem - firstItem)th child; its middle goes to the centre.
		int top = center - itemHeight / 2 - (currentItem - firstItem) * itemHeight + scrollingOffset;
		canvas.save();
		canvas.clipRect(0, 0, getWidth(), getHeight());
		canvas.translate(0, top);
		itemsLayout.draw(canvas);
		canvas.restore();
		canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, linePaint);
		canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
			settle();
		}
		return true;
	}

	/**
	 * Moves the rows by delta pixels; every whole row passed makes the next row current. At the
	 * first and last rows the wheel stops at half a row past the end.
	 */
	private void doScroll(int delta) {
		if (itemHeight == 0) {
			return;
		}
		scrollingOffset += delta;
		int count = scrollingOffset / itemHeight;
		int pos = currentItem - count;
		int itemsCount = getItemsCount();
		if (pos < 0) {
			count = currentItem;
			pos = 0;
		} else if (pos >= itemsCount) {
			count = currentItem - itemsCount + 1;
			pos = itemsCount - 1;
		}
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		}
		scrollingOffset = offset - count * itemHeight;
		if (currentItem == 0) {
			scrollingOffset = Math.min(scrollingOffset, itemHeight / 2);
		}
		if (currentItem == itemsCount - 1) {
			scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2);
		}
		invalidate();
	}

	/**
	 * Turns the wheel the rest of the way to the nearest row.
	 */
	private void settle() {
		if (scrollingOffset == 0 || itemHeight == 0) {
			return;
		}
		int distance;
		if (Math.abs(scrollingOffset) > itemHeight / 2) {
			distance = scrollingOffset < 0 ? -(itemHeight + scrollingOffset) : itemHeight - scrollingOffset;
			// No row beyond the first or last: go back instead.
			if ((scrollingOffset > 0 && currentItem == 0)
					|| (scrollingOffset < 0 && currentItem == getItemsCount() - 1)) {
				distance = -scrollingOffset;
			}
		} else {
			distance = -scrollingOffset;
		}
		lastScrollY = 0;
		settling = true;
		scroller.startScroll(0, 0, 0, distance, SETTLE_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			if (delta != 0) {
				doScroll(delta);
			}
			// A fling past the first or last row has nothing more to show.
			if (!settling && ((currentItem == 0 && scrollingOffset > 0)
					|| (currentItem == getItemsCount() - 1 && scrollingOffset < 0))) {
				scroller.forceFinished(true);
			}
			if (scroller.isFinished()) {
				if (settling) {
					settling = false;
					scrollingOffset = 0;
					invalidate();
				} else {
					settle();
				}
			} else {
				postInvalidate();
			}
		}
	}
}
