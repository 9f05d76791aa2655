// Stand-in for WheelPicker's (cn.aigestudio.wheelpicker, not served by Maven) WheelDatePicker: a
// plain horizontal LinearLayout of three TextViews showing the selected year, month and day. It
// does not scroll; setYear, setMonth and setSelectedDay select a date and tell the
// OnDateSelectedListener, as a finished scroll would.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class WheelDatePicker extends LinearLayout {
    private final TextView textViewYear;
    private final TextView textViewMonth;
    private final TextView textViewDay;
    private int yearStart = 1900;
    private int yearEnd = 2100;
    private int year;
    private int month;
    private int day;
    private OnDateSelectedListener onDateSelectedListener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        textViewYear = addText(context);
        textViewMonth = addText(context);
        textViewDay = addText(context);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        showDate();
    }

    private TextView addText(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return text;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    /**
     * A selected year outside the new range moves to the nearest end of it.
     */
    public void setYearStart(int start) {
        yearStart = start;
        if (year < yearStart) {
            setYear(yearStart);
        }
    }

    public void setYearEnd(int end) {
        yearEnd = end;
        if (year > yearEnd) {
            setYear(yearEnd);
        }
    }

    public void setYear(int year) {
        this.year = Math.max(yearStart, Math.min(yearEnd, year));
        dateChanged();
    }

    /**
     * month runs from 1 to 12.
     */
    public void setMonth(int month) {
        this.month = Math.max(1, Math.min(12, month));
        dateChanged();
    }

    public void setSelectedDay(int day) {
        this.day = day;
        dateChanged();
    }

    public void setCyclic(boolean cyclic) {
    }

    public void setAtmospheric(boolean atmospheric) {
    }

    public void setCurved(boolean curved) {
    }

    public void setSelectedItemTextColor(int color) {
        textViewYear.setTextColor(color);
        textViewMonth.setTextColor(color);
        textViewDay.setTextColor(color);
    }

    /**
     * Only the selected items are shown, so there is nothing to colour.
     */
    public void setItemTextColor(int color) {
    }

    public TextView getTextViewYear() {
        return textViewYear;
    }

    public TextView getTextViewMonth() {
        return textViewMonth;
    }

    public TextView getTextViewDay() {
        return textViewDay;
    }

    /**
     * The day is kept inside the selected month, e.g. 31 becomes 30 in April.
     */
    private void dateChanged() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        day = Math.max(1, Math.min(calendar.getActualMaximum(Calendar.DAY_OF_MONTH), day));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        showDate();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(this, calendar.getTime());
        }
    }

    private void showDate() {
        textViewYear.setText(year + "年");
        textViewMonth.setText(month + "月");
        textViewDay.setText(day + "日");
    }

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }
}
