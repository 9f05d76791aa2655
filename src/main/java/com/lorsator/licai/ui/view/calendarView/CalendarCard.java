package com.lorsator.licai.ui.view.calendarView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorsator.licai.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 月历卡片
 *
 * One month as a grid of seven columns, Sunday first, and five or six rows; cells are square,
 * a seventh of the width. Days of the month before and after are left blank. Today is drawn in
 * orange, the selected day on an orange disc, and repayment days carry a dot. Tapping a day
 * selects it and calls clickDate; showing another month calls changeDate with its first day.
 */
public class CalendarCard extends View {

	/** Hears the taps on days and the month changes. */
	public interface OnCellClickListener {
		void clickDate(CustomDate date);

		void changeDate(CustomDate date);
	}

	private static final int TOTAL_COL = 7;
	private static final int COLOR_TEXT = 0xFF333333;
	private static final int COLOR_ACCENT = 0xFFFF6E00;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final OnCellClickListener cellClickListener;
	private final int touchSlop;

	/** The month shown; day is unused. */
	private CustomDate showDate;
	private int selectedDay;
	private List<Integer> repaymentDays = new ArrayList<Integer>();
	private int cellSpace;
	private float downX, downY;

	public CalendarCard(Context context, OnCellClickListener listener) {
		super(context);
		this.cellClickListener = listener;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		textPaint.setTextAlign(Paint.Align.CENTER);
		showDate = new CustomDate();
		selectedDay = showDate.day;
		cellSpace = context.getResources().getDisplayMetrics().widthPixels / TOTAL_COL;
	}

	private int rowCount() {
		int cells = DateUtil.getWeekDayFromDate(showDate.year, showDate.month)
				+ DateUtil.getMonthDays(showDate.year, showDate.month);
		return (cells + TOTAL_COL - 1) / TOTAL_COL < 6 ? 5 : 6;
	}

	/**
	 * Height the shown month needs: rows times the cell size.
	 */
	public int getViewHeight() {
		return cellSpace * rowCount();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0) {
			cellSpace = w / TOTAL_COL;
		}
		textPaint.setTextSize(cellSpace / 3f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (width > 0) {
			cellSpace = width / TOTAL_COL;
		}
		setMeasuredDimension(resolveSize(cellSpace * TOTAL_COL, widthMeasureSpec),
				resolveSize(getViewHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int firstWeekDay = DateUtil.getWeekDayFromDate(showDate.year, showDate.month);
		int days = DateUtil.getMonthDays(showDate.year, showDate.month);
		boolean currentMonth = showDate.year == DateUtil.getYear() && showDate.month == DateUtil.getMonth();
		int today = DateUtil.getCurrentMonthDay();
		textPaint.setTextSize(cellSpace / 3f);
		for (int day = 1; day <= days; day++) {
			int index = firstWeekDay + day - 1;
			float cx = (index % TOTAL_COL + 0.5f) * cellSpace;
			float cy = (index / TOTAL_COL + 0.5f) * cellSpace;
			int color = COLOR_TEXT;
			if (day == selectedDay) {
				circlePaint.setColor(COLOR_ACCENT);
				canvas.drawCircle(cx, cy, cellSpace / 3f, circlePaint);
				color = Color.WHITE;
			} else if (currentMonth && day == today) {
				color = COLOR_ACCENT;
			}
			textPaint.setColor(color);
			canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
			if (repaymentDays.contains(day)) {
				circlePaint.setColor(day == selectedDay ? Color.WHITE : COLOR_ACCENT);
				canvas.drawCircle(cx, cy + cellSpace / 4.5f, cellSpace / 20f, circlePaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop
					&& cellSpace > 0) {
				int col = (int) (downX / cellSpace);
				int row = (int) (downY / cellSpace);
				int day = row * TOTAL_COL + col - DateUtil.getWeekDayFromDate(showDate.year, showDate.month) + 1;
				if (col < TOTAL_COL && day >= 1 && day <= DateUtil.getMonthDays(showDate.year, showDate.month)) {
					selectedDay = day;
					invalidate();
					if (cellClickListener != null) {
						cellClickListener.clickDate(new CustomDate(showDate.year, showDate.month, day));
					}
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Selects the day of date; when it lies in another month, that month is shown.
	 */
	public void setClickDay(CustomDate date) {
		if (date.year != showDate.year || date.month != showDate.month) {
			showDate = new CustomDate(date.year, date.month, 1);
			repaymentDays = new ArrayList<Integer>();
			notifyMonthChanged();
			requestLayout();
		}
		selectedDay = date.day;
		invalidate();
		if (cellClickListener != null) {
			cellClickListener.clickDate(new CustomDate(showDate.year, showDate.month, selectedDay));
		}
	}

	/**
	 * Marks these days of the shown month as repayment days.
	 */
	public void setRepaymentDay(List<Integer> days) {
		repaymentDays = new ArrayList<Integer>(days);
		invalidate();
	}

	public void gotoToday() {
		showDate = new CustomDate();
		selectedDay = showDate.day;
		repaymentDays = new ArrayList<Integer>();
		notifyMonthChanged();
		requestLayout();
		invalidate();
	}

	/** Shows the month after. */
	public void rightSlide() {
		showDate = new CustomDate(showDate.year, showDate.month + 1, 1);
		monthMoved();
	}

	/** Shows the month before. */
	public void leftSlide() {
		showDate = new CustomDate(showDate.year, showDate.month - 1, 1);
		monthMoved();
	}

	private void monthMoved() {
		repaymentDays = new ArrayList<Integer>();
		selectedDay = Math.min(selectedDay, DateUtil.getMonthDays(showDate.year, showDate.month));
		notifyMonthChanged();
		requestLayout();
		invalidate();
	}

	private void notifyMonthChanged() {
		if (cellClickListener != null) {
			cellClickListener.changeDate(new CustomDate(showDate.year, showDate.month, 1));
		}
	}
}
