/*
 * Lets the user pick a start date and an end date with two sets of year, month and day wheels,
 * each set inside its own collapsible panel, starting from the "begin" and "end" intent extras.
 * initView finds the widgets and attaches the change listeners. initData then builds the label
 * arrays, attaches the adapters and moves each wheel to the given date. Each wheel listener
 * rewrites one part of str_begin or str_end and shows the result, so those two strings are the
 * shared state that the confirm button compares and returns to the caller.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.view.ExpandableLayout;
import com.lorsator.licai.ui.view.wheel.OnWheelChangedListener;
import com.lorsator.licai.ui.view.wheel.WheelView;
import com.lorsator.licai.ui.view.wheel.adapter.ArrayWheelAdapter;
import com.lorsator.licai.utils.AndroidUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickForMoneyStatisticsAct extends BaseFragmentActivity implements View.OnClickListener {
    private Button comfir;

    private ImageView back;
    private TextView title;

    private WheelView begin_year;
    private WheelView begin_month;
    private WheelView begin_day;

    private WheelView end_year;
    private WheelView end_month;
    private WheelView end_day;

    private ExpandableLayout beginExpandable;
    private ExpandableLayout endExpandable;

    private TextView timeTile;
    private TextView beginTime;
    private TextView endTime;

    /**
     * Hold the selected dates as yyyy-MM-dd text; every listener splits them on '-' and expects
     * three parts.
     */
    private String str_begin;
    private String str_end;

    private ArrayWheelAdapter<String> yearAdapter1;
    private ArrayWheelAdapter<String> monthAdapter1;
    private ArrayWheelAdapter<String> dayAdapter1;

    private ArrayWheelAdapter<String> yearAdapter2;
    private ArrayWheelAdapter<String> monthAdapter2;
    private ArrayWheelAdapter<String> dayAdapter2;

    private String[] years1;
    private String[] months1;
    private String[] days1;

    private String[] years2;
    private String[] months2;
    private String[] days2;


    /**
     * Wheel labels with their one-character unit suffix removed; beginYear and endYear are
     * assigned only in the year listeners but are parsed by the month listeners.
     */
    private String beginYear;
    private String beginMonth;
    private String beginDay;
    private String endYear;
    private String endMonth;
    private String endDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timepick);
        // Both extras are expected in yyyy-MM-dd form, since parseTime and the listeners' split on
        // '-' depend on it.
        str_begin = getIntent().getStringExtra("begin");
        str_end = getIntent().getStringExtra("end");
        initView();
        initData();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.nav_main_title);
        back = (ImageView) findViewById(R.id.nav_left_img);
        back.setVisibility(View.VISIBLE);
        title.setText("自定义");
        comfir = (Button) findViewById(R.id.drawcash1_next_step_btn);
        // Both date panels reuse one layout, so each widget is looked up inside its begintime or
        // endtime container rather than by id alone.
        beginExpandable = (ExpandableLayout) findViewById(R.id.begintime).findViewById(R.id.app_detail_safety_info);
        beginExpandable.setExpandListener(new ExpandableLayout.ExpandListener1() {
            @Override
            public void Action(View view) {
                // When this panel's listener fires, the end panel is closed if it is open, so the
                // two pickers are not expanded together.
                if (endExpandable.getExpandState()) {
                    endExpandable.close();
                }
            }
        });
        endExpandable = (ExpandableLayout) findViewById(R.id.endtime).findViewById(R.id.app_detail_safety_info);
        endExpandable.setExpandListener(new ExpandableLayout.ExpandListener1() {
            @Override
            public void Action(View view) {
                if (beginExpandable.getExpandState()) {
                    beginExpandable.close();
                }
            }
        });

        beginTime = (TextView) findViewById(R.id.begintime).findViewById(R.id.time);
        timeTile = (TextView) findViewById(R.id.endtime).findViewById(R.id.time_title);
        timeTile.setText("结束日期:");
        endTime = (TextView) findViewById(R.id.endtime).findViewById(R.id.time);
        begin_year = (WheelView) findViewById(R.id.begintime).findViewById(R.id.year);
        begin_month = (WheelView) findViewById(R.id.begintime).findViewById(R.id.month);
        begin_day = (WheelView) findViewById(R.id.begintime).findViewById(R.id.day);
        begin_year.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                beginYear = (String) yearAdapter1.getItemText(begin_year.getCurrentItem());
                // Dropping the last character removes the unit suffix so the label parses as an
                // int.
                beginYear = beginYear.substring(0, beginYear.length() - 1);
                // A year change moves month and day back to their first items and rebuilds the day
                // list for month 1, which gives 31 labels.
                begin_month.setCurrentItem(0, true);
                begin_day.setCurrentItem(0, true);
                int year = Integer.valueOf(beginYear);
                days1 = initDays(days1, getDaysByYearMonth(year, 1));
                dayAdapter1 = new ArrayWheelAdapter<>(TimePickForMoneyStatisticsAct.this, days1);
                begin_day.setViewAdapter(dayAdapter1);
                // Only the year part of the stored date is replaced; the month and day text stay
                // as they were.
                String[] strs = str_begin.split("-");
                strs[0] = beginYear;
                str_begin = strs[0] + "-" + strs[1] + "-" + strs[2];
                beginTime.setText(str_begin);
            }
        });
        begin_month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                beginMonth = (String) monthAdapter1.getItemText(begin_month.getCurrentItem());
                beginMonth = beginMonth.substring(0, beginMonth.length() - 1);
                begin_day.setCurrentItem(0, true);
                int year = Integer.valueOf(beginYear);
                int month = Integer.valueOf(beginMonth);
                // The day count follows the chosen year and month, e.g. month 4 gives 30 labels,
                // "1日" through "30日".
                days1 = initDays(days1, getDaysByYearMonth(year, month));
                dayAdapter1 = new ArrayWheelAdapter<>(TimePickForMoneyStatisticsAct.this, days1);
                begin_day.setViewAdapter(dayAdapter1);
                String[] strs = str_begin.split("-");
                // Single digits are padded so the stored string keeps the yyyy-MM-dd shape, e.g.
                // "3" becomes "03".
                if (beginMonth.length() == 1) {
                    strs[1] = "0" + beginMonth;
                } else {
                    strs[1] = beginMonth;
                }
                str_begin = strs[0] + "-" + strs[1] + "-" + strs[2];
                beginTime.setText(str_begin);
            }
        });
        begin_day.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // dayAdapter1 is read here, so it has to be replaced whenever the day list is
                // rebuilt, as the year and month listeners do.
                beginDay = (String) dayAdapter1.getItemText(begin_day.getCurrentItem());
                beginDay = beginDay.substring(0, beginDay.length() - 1);
                String[] strs = str_begin.split("-");
                if (beginDay.length() == 1) {
                    strs[2] = "0" + beginDay;
                } else {
                    strs[2] = beginDay;
                }
                str_begin = strs[0] + "-" + strs[1] + "-" + strs[2];
                beginTime.setText(str_begin);
            }
        });

        end_year = (WheelView) findViewById(R.id.endtime).findViewById(R.id.year);
        end_month = (WheelView) findViewById(R.id.endtime).findViewById(R.id.month);
        end_day = (WheelView) findViewById(R.id.endtime).findViewById(R.id.day);
        end_year.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                endYear = (String) yearAdapter2.getItemText(end_year.getCurrentItem());
                endYear = endYear.substring(0, endYear.length() - 1);
                // Same reset as for the start year: month and day go to their first items and the
                // day list is rebuilt with month 1's length.
                end_month.setCurrentItem(0, true);
                end_day.setCurrentItem(0, true);
                int year = Integer.valueOf(beginYear);
                days2 = initDays(days2, getDaysByYearMonth(year, 1));
                dayAdapter2 = new ArrayWheelAdapter<>(TimePickForMoneyStatisticsAct.this, days2);
                end_day.setViewAdapter(dayAdapter2);
                String[] strs = str_end.split("-");
                strs[0] = endYear;
                str_end = strs[0] + "-" + strs[1] + "-" + strs[2];
                endTime.setText(str_end);
            }
        });
        end_month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                endMonth = (String) monthAdapter2.getItemText(end_month.getCurrentItem());
                endMonth = endMonth.substring(0, endMonth.length() - 1);
                end_day.setCurrentItem(0, true);
                // endYear is set only by the end year listener, so this parse needs that listener
                // to have run first.
                int year = Integer.valueOf(endYear);
                int month = Integer.valueOf(endMonth);
                days2 = initDays(days2, getDaysByYearMonth(year, month));
                dayAdapter2 = new ArrayWheelAdapter<>(TimePickForMoneyStatisticsAct.this, days2);
                end_day.setViewAdapter(dayAdapter2);
                String[] strs = str_end.split("-");
                if (endMonth.length() == 1) {
                    strs[1] = "0" + endMonth;
                } else {
                    strs[1] = endMonth;
                }
                str_end = strs[0] + "-" + strs[1] + "-" + strs[2];
                endTime.setText(str_end);
            }
        });
        end_day.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                endDay = (String) dayAdapter2.getItemText(end_day.getCurrentItem());
                endDay = endDay.substring(0, endDay.length() - 1);
                String[] strs = str_end.split("-");
                if (endDay.length() == 1) {
                    strs[2] = "0" + endDay;
                } else {
                    strs[2] = endDay;
                }
                str_end = strs[0] + "-" + strs[1] + "-" + strs[2];
                endTime.setText(str_end);
            }
        });

        begin_year.setVisibleItems(7);
        begin_year.setSoundEffectsEnabled(true);
        begin_month.setVisibleItems(7);
        begin_month.setSoundEffectsEnabled(true);
        begin_day.setVisibleItems(7);
        begin_day.setSoundEffectsEnabled(true);
        end_year.setVisibleItems(7);
        end_year.setSoundEffectsEnabled(true);
        end_month.setVisibleItems(7);
        end_month.setSoundEffectsEnabled(true);
        end_day.setVisibleItems(7);
        end_day.setSoundEffectsEnabled(true);
        ((View) back.getParent()).setOnClickListener(this);
        comfir.setOnClickListener(this);
    }

    private void initData() {
        beginTime.setText(str_begin);
        endTime.setText(str_end);
        // parseTime returns null for text that is not in yyyy-MM-dd form, so the begin extra has
        // to parse here.
        Calendar beginCalendar = parseTime(str_begin);
        int year = beginCalendar.get(Calendar.YEAR);
        // years1 spans year - 7 to year + 2, with the given year at index 7.
        years1 = initYears(years1, year);
        yearAdapter1 = new ArrayWheelAdapter<>(this, years1);
        begin_year.setViewAdapter(yearAdapter1);

        // Calendar months are 0-based, so 1 is added to get the 1 to 12 range used by the labels
        // and by getDaysByYearMonth.
        int month = beginCalendar.get(Calendar.MONTH) + 1;
        months1 = initMonths(months1, 12);
        monthAdapter1 = new ArrayWheelAdapter<>(this, months1);
        begin_month.setViewAdapter(monthAdapter1);

        int day = beginCalendar.get(Calendar.DAY_OF_MONTH);
        days1 = initDays(days1, getDaysByYearMonth(year, month));
        dayAdapter1 = new ArrayWheelAdapter<>(this, days1);
        begin_day.setViewAdapter(dayAdapter1);
        // All adapters are attached before the wheels are positioned. getIndex matches unpadded
        // labels such as "5月" and gives -1 when a label is missing.
        begin_year.setCurrentItem(getIndex(years1, year + "年"));
        begin_month.setCurrentItem(getIndex(months1, month + "月"));
        begin_day.setCurrentItem(getIndex(days1, day + "日"));

        // The end wheels are built the same way from str_end, with their own arrays and adapters.
        Calendar endCalendar = parseTime(str_end);
        int year1 = endCalendar.get(Calendar.YEAR);
        years2 = initYears(years2, year1);
        yearAdapter2 = new ArrayWheelAdapter<>(this, years2);
        end_year.setViewAdapter(yearAdapter2);

        int month1 = endCalendar.get(Calendar.MONTH) + 1;
        months2 = initMonths(months2, 12);
        monthAdapter2 = new ArrayWheelAdapter<>(this, months2);
        end_month.setViewAdapter(monthAdapter2);

        int day1 = endCalendar.get(Calendar.DAY_OF_MONTH);
        days2 = initDays(days2, getDaysByYearMonth(year1, month1));
        dayAdapter2 = new ArrayWheelAdapter<>(this, days2);
        end_day.setViewAdapter(dayAdapter2);
        end_year.setCurrentItem(getIndex(years2, year1 + "年"));
        end_month.setCurrentItem(getIndex(months2, month1 + "月"));
        end_day.setCurrentItem(getIndex(days2, day1 + "日"));
    }

    /**
     * given year and month get the days.
     *
     * @param year  given year
     * @param month given month,[1,12]
     */
    public int getDaysByYearMonth(int year, int month) {
        // Setting the day to 1 before the month is resolved stops a current day such as the 31st
        // from spilling into the next month. Rolling the date back by one then wraps inside that
        // month to its last day without changing the month, e.g. month 4 yields 30.
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Returns null when the text does not parse as yyyy-MM-dd; the exception is only printed.
     */
    private Calendar parseTime(String string) {
        Calendar cal = null;
        Date date;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            date = format.parse(string);
            cal = Calendar.getInstance();
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }

    /**
     * Linear scan for an exact label match; it returns the first matching index, or -1.
     */
    private int getIndex(String[] target, String value) {
        int index = -1;
        for (int i = 0; i < target.length; i++) {
            if (target[i].equals(value)) {
                index = i;
                return i;
            }
        }
        return index;
    }


    /**
     * fill the years,count is 10
     *
     * @param years
     * @param currentYear shown at index 7
     */
    public String[] initYears(String[] years, int currentYear) {
        //前七年，后两年
        String[] target = new String[10];
        // i runs from 0 to 9, so the labels go from currentYear - 7 (i = 0) up to currentYear + 2
        // (i = 9).
        for (int i = 0; i < 10; i++) {
            target[i] = currentYear - 8 + i + 1 + "年";
        }
        return target;
    }

    /**
     * A new array of count labels, "1月" through count, is returned each time, and the array passed
     * in is not read.
     */
    public String[] initMonths(String[] months, int count) {
        String[] target = new String[count];
        for (int i = 0; i < count; i++) {
            target[i] = i + 1 + "月";
        }
        return target;
    }

    /**
     * Same pattern with the "日" suffix; count comes from getDaysByYearMonth, so it ranges from 28
     * to 31.
     */
    public String[] initDays(String[] days, int count) {
        String[] target = new String[count];
        for (int i = 0; i < count; i++) {
            target[i] = i + 1 + "日";
        }
        return target;
    }

    /**
     * Gives milliseconds at midnight of the date in the default time zone, and the current time on
     * a parse failure. The boolean only tells this overload apart from the Calendar one.
     */
    private long parseTime(String string, boolean ignore) {
        Date date;
        long time = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            date = format.parse(string);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            time = System.currentTimeMillis();
        }
        return time;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.drawcash1_next_step_btn:
                Intent data = new Intent();
                // Equal dates pass. Only a start strictly after the end shows the toast and keeps
                // the screen open.
                if (parseTime(str_begin, true) > parseTime(str_end, true)) {
                    AndroidUtils.Toast(TimePickForMoneyStatisticsAct.this, "开始时间大于结束时间");
                } else {
                    data.putExtra("begin", str_begin);
                    data.putExtra("end", str_end);
                    // Result code 0 has the value of RESULT_CANCELED, so the caller has to read
                    // the begin and end extras rather than test for RESULT_OK.
                    setResult(0, data);
                    finish();
                }
                break;
            case R.id.nav_left_layout:
                finish();
                break;
        }
    }
}
