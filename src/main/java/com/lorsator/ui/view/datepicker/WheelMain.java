package com.lorsator.ui.view.datepicker;

import android.view.View;

import com.lorsator.R;
import com.lorsator.ui.view.wheel.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date picker made of the three wheels R.id.year, R.id.month and R.id.day inside the given
 * view. Years run from 1900 to this year; the day wheel follows the month's length (29 in a
 * February of a leap year). getTime gives the picked date as yyyy-MM-dd.
 */
public class WheelMain {

	private static final int START_YEAR = 1900;

	private final View view;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private int endYear;

	public WheelMain(View view) {
		this.view = view;
	}

	public View getView() {
		return view;
	}

	/**
	 * Fills the wheels and puts them on today's date.
	 */
	public void initDateTimePicker() {
		Calendar calendar = Calendar.getInstance();
		endYear = calendar.get(Calendar.YEAR);
		yearWheel = (WheelView) view.findViewById(R.id.year);
		monthWheel = (WheelView) view.findViewById(R.id.month);
		dayWheel = (WheelView) view.findViewById(R.id.day);

		yearWheel.setAdapter(new TextAdapter(numbers(START_YEAR, endYear, "年")));
		monthWheel.setAdapter(new TextAdapter(numbers(1, 12, "月")));
		yearWheel.setCurrentItem(endYear - START_YEAR);
		monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
		updateDays();
		dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(com.lorsator.ui.view.wheel.WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		yearWheel.addChangingListener(listener);
		monthWheel.addChangingListener(listener);
	}

	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		int day = dayWheel.getCurrentItem();
		dayWheel.setAdapter(new TextAdapter(numbers(1, days, "日")));
		dayWheel.setCurrentItem(Math.min(day, days - 1));
	}

	private static List<String> numbers(int from, int to, String unit) {
		List<String> list = new ArrayList<String>();
		for (int i = from; i <= to; i++) {
			list.add(i + unit);
		}
		return list;
	}

	/**
	 * Number of rows each wheel shows.
	 */
	public void setVisitemCount(int count) {
		yearWheel.setVisibleItems(count);
		monthWheel.setVisibleItems(count);
		dayWheel.setVisibleItems(count);
	}

	/**
	 * Text size of every wheel's rows, in pixels.
	 */
	public void setTextSize(int textSize) {
		yearWheel.setTextSize(textSize);
		monthWheel.setTextSize(textSize);
		dayWheel.setTextSize(textSize);
	}

	/**
	 * The picked date as yyyy-MM-dd, e.g. 1990-03-07.
	 */
	public String getTime() {
		return String.format(Locale.CHINA, "%d-%02d-%02d", START_YEAR + yearWheel.getCurrentItem(),
				monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
	}
}
