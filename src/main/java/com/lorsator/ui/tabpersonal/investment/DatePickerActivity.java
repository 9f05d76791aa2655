/*
 * Lets the user pick a begin date and an end date on two wheel pickers and returns them to the
 * calling activity. onCreate reads the "begin" and "end" extras, setupPickers wires two
 * collapsible panels, and fillDates shows the given dates and places each wheel on them. A wheel
 * selection rewrites its panel's time text. The confirm button reads both texts back, rejects a
 * begin later than the end, and finishes with RESULT_OK and "begin"/"end" extras. Opening one
 * panel closes the other, so at most one wheel is expanded.
 */
package com.lorsator.ui.tabpersonal.investment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.lorsator.R;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.util.DateUtils2;
import com.lorsator.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerActivity extends BaseActivity2 {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_begintime)
    LinearLayout llBegintime;
    @BindView(R.id.ll_endtime)
    LinearLayout llEndtime;

    /**
     * Incoming "begin"/"end" extras must parse as yyyy-MM-dd, because parseCalendar returns null
     * otherwise and fillDates reads fields from the result.
     */
    private String beginDate;
    private String endDate;

    private LinearLayout beginCollapseView;
    private LinearLayout endCollapseView;
    private TextView beginTitleView;
    private TextView endTitleView;
    private TextView beginTimeView;
    private TextView endTimeView;
    private WheelDatePicker beginPicker;
    private WheelDatePicker endPicker;
    private RelativeLayout beginExpandView;
    private RelativeLayout endExpandView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_picker);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);

        beginDate = getIntent().getStringExtra("begin");
        endDate = getIntent().getStringExtra("end");

        setupPickers();
        fillDates();
    }

    private void setupPickers() {
        // Both containers hold the same child ids, so each lookup is scoped to its own container
        // to get separate views per panel.
        beginCollapseView = (LinearLayout) llBegintime.findViewById(R.id.collapse_value);
        beginTitleView = (TextView) llBegintime.findViewById(R.id.tv_time_title);
        beginTimeView = (TextView) llBegintime.findViewById(R.id.tv_time);
        beginPicker = (WheelDatePicker) llBegintime.findViewById(R.id.wdp_date);
        beginExpandView = (RelativeLayout) llBegintime.findViewById(R.id.expand_value);

        endCollapseView = (LinearLayout) llEndtime.findViewById(R.id.collapse_value);
        endTitleView = (TextView) llEndtime.findViewById(R.id.tv_time_title);
        endTimeView = (TextView) llEndtime.findViewById(R.id.tv_time);
        endPicker = (WheelDatePicker) llEndtime.findViewById(R.id.wdp_date);
        endExpandView = (RelativeLayout) llEndtime.findViewById(R.id.expand_value);

        beginCollapseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only when the view and all its ancestors are visible; opening
                // the begin panel also hides the end panel.
                if (beginExpandView.isShown()) {
                    beginExpandView.setVisibility(View.GONE);
                } else {
                    beginExpandView.setVisibility(View.VISIBLE);
                    endExpandView.setVisibility(View.GONE);
                }
            }
        });

        endCollapseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endExpandView.isShown()) {
                    endExpandView.setVisibility(View.GONE);
                } else {
                    endExpandView.setVisibility(View.VISIBLE);
                    beginExpandView.setVisibility(View.GONE);
                }
            }
        });

        beginTitleView.setText("开始日期:");
        endTitleView.setText("结束日期:");

        // Method references send each wheel's selection to a handler that rewrites that panel's
        // time text, which is what confirm later reads.
        beginPicker.setOnDateSelectedListener(this::onBeginDateSelected);
        endPicker.setOnDateSelectedListener(this::onEndDateSelected);

        beginPicker.setSoundEffectsEnabled(true);
        beginPicker.setCyclic(true);
        beginPicker.setAtmospheric(true);
        beginPicker.setSelectedItemTextColor(getResources().getColor(R.color.text_black));
        beginPicker.setItemTextColor(getResources().getColor(R.color.gray_text_color));
        beginPicker.setCurved(true);
        beginPicker.getTextViewYear().setTextColor(getResources().getColor(R.color.text_black));
        beginPicker.getTextViewMonth().setTextColor(getResources().getColor(R.color.text_black));
        beginPicker.getTextViewDay().setTextColor(getResources().getColor(R.color.text_black));

        endPicker.setSoundEffectsEnabled(true);
        endPicker.setCyclic(true);
        endPicker.setAtmospheric(true);
        endPicker.setSelectedItemTextColor(getResources().getColor(R.color.text_black));
        endPicker.setItemTextColor(getResources().getColor(R.color.gray_text_color));
        endPicker.setCurved(true);
        endPicker.getTextViewYear().setTextColor(getResources().getColor(R.color.text_black));
        endPicker.getTextViewMonth().setTextColor(getResources().getColor(R.color.text_black));
        endPicker.getTextViewDay().setTextColor(getResources().getColor(R.color.text_black));

    }

    final void onBeginDateSelected(WheelDatePicker picker, Date date) {
        // Confirm parses this text with yyyy-MM-dd, so DateUtils2.formatDate output that does not
        // match would make parseMillis fall back to the current time.
        beginTimeView.setText(DateUtils2.formatDate(date));
    }

    void onEndDateSelected(WheelDatePicker picker, Date date) {
        endTimeView.setText(DateUtils2.formatDate(date));
    }

    /**
     * The text views first show the raw incoming strings. The wheels are then placed on the parsed
     * dates, with each year range set before its year is selected.
     */
    private void fillDates() {
        beginTimeView.setText(beginDate);
        endTimeView.setText(endDate);

        Calendar beginCalendar = parseCalendar(beginDate);
        int beginYear = beginCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March comes back as 2, and the value handed to setMonth
        // becomes 3.
        int beginMonth = beginCalendar.get(Calendar.MONTH) + 1;
        int beginDay = beginCalendar.get(Calendar.DAY_OF_MONTH);

        Calendar endtCalendar = parseCalendar(endDate);
        int endYear = endtCalendar.get(Calendar.YEAR);
        int endMonth = endtCalendar.get(Calendar.MONTH) + 1;
        int endDay = endtCalendar.get(Calendar.DAY_OF_MONTH);

        // Each wheel offers a ten-year span around its initial year, from seven years before to
        // two years after, so the selected year lies inside the range.
        beginPicker.setYearStart(minYear(beginYear));
        beginPicker.setYearEnd(maxYear(beginYear));
        endPicker.setYearStart(minYear(endYear));
        endPicker.setYearEnd(maxYear(endYear));

        beginPicker.setYear(beginYear);
        beginPicker.setMonth(beginMonth);
        beginPicker.setSelectedDay(beginDay);
        endPicker.setYear(endYear);
        endPicker.setMonth(endMonth);
        endPicker.setSelectedDay(endDay);
    }

    /**
     * Returns null when the text does not parse; only a stack trace is printed.
     */
    private Calendar parseCalendar(String dateTimeString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = null;
        try {
            Date date = sdf.parse(dateTimeString);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    private int minYear(int year) {
        return year - 7;
    }

    private int maxYear(int year) {
        return year + 2;
    }

    /**
     * Unlike parseCalendar, an unparseable text falls back to the current time here, so the
     * begin/end comparison still gets a number.
     */
    private long parseMillis(String dateTimeString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long time;
        try {
            Date date = sdf.parse(dateTimeString);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            time = System.currentTimeMillis();
        }
        return time;
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                Intent intent = new Intent();
                long beginMillis = parseMillis(beginTimeView.getText().toString());
                long endMillis = parseMillis(endTimeView.getText().toString());

                // if begin > end
                if (beginMillis > endMillis) {
                    ToastUtils.showToast(DatePickerActivity.this, "开始时间大于结束时间");
                    // Equal dates pass. On rejection, break leaves the activity open with no
                    // result set.
                    break;
                }

                intent.putExtra("begin", beginTimeView.getText().toString());
                intent.putExtra("end", endTimeView.getText().toString());
                // Sends back the displayed strings, not the millis; leaving through the home
                // button instead finishes without setResult, so the caller sees RESULT_CANCELED.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the picker the same way as back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
