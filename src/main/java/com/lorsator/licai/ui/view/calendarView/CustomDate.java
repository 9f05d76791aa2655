package com.lorsator.licai.ui.view.calendarView;

import com.lorsator.licai.utils.DateUtil;

import java.io.Serializable;

/**
 * 日历中的一天
 *
 * year, month (1 to 12) and day of a calendar cell. A month beyond 12 or below 1 moves into the
 * next or previous year. The no-argument constructor gives today.
 */
public class CustomDate implements Serializable {

	private static final long serialVersionUID = 1L;

	public int year;
	public int month;
	public int day;

	public CustomDate(int year, int month, int day) {
		if (month > 12) {
			month = 1;
			year++;
		} else if (month < 1) {
			month = 12;
			year--;
		}
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public CustomDate() {
		this.year = DateUtil.getYear();
		this.month = DateUtil.getMonth();
		this.day = DateUtil.getCurrentMonthDay();
	}

	public int getDay() {
		return day;
	}

	@Override
	public String toString() {
		return year + "-" + month + "-" + day;
	}
}
