/*
 * Shows a month calendar of payment records and, for the chosen day, a record list and summary.
 * The presenter loads a month by year-month string on create and on each month swipe. It answers
 * through showDayRecords with a map keyed by two-digit day text, and setRecords turns that map
 * into dayRecords and highlighted days. showDay looks up the chosen day and fills the list and
 * summary, or shows the empty state. Tapping a date clears the widget's selection, so the chosen
 * day lives either there or in selectedDecorator, and currentDay reads whichever is set.
 */
package com.lorsator.ui.tabpersonal.asset.payment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.lorsator.R;
import com.lorsator.model.PaymentDayRecordModel;
import com.lorsator.model.PaymentDayRecordResultModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.DateUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.recylerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class PaymentActivity extends MvpActivity implements PaymentView {
    @BindView(R.id.toolbar_right_title) TextView toolbarRightTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.calendarView) MaterialCalendarView calendarView;
    @BindView(R.id.tv_year) TextView tvYear;
    @BindView(R.id.tv_month) TextView tvMonth;
    @BindView(R.id.tv_week) TextView tvWeek;
    @BindView(R.id.tv_current_date) TextView tvCurrentDate;
    @BindView(R.id.tv_payment_num) TextView tvPaymentNum;
    @BindView(R.id.tv_payment_money) TextView tvPaymentMoney;
    @BindView(R.id.tv_month_payment_money) TextView tvMonthPaymentMoney;
    @BindView(R.id.rv_payment) RecyclerView rvPayment;
    @BindView(R.id.mvState) MultiStateView mvState;

    /**
     * Day of month last shown in the header, kept so that a month change can select the same day
     * in the new month.
     */
    private int selectedDay;
    /**
     * One entry per day of the loaded month that has records. It is null until the first
     * showDayRecords, and hasRecordsOn treats null as no records.
     */
    private List<PaymentDayRecordResultModel> dayRecords;
    private List<CalendarDay> highlightDays;
    private final SelectedDateDecorator selectedDecorator = new SelectedDateDecorator();
    private PaymentRecordListAdapter recordAdapter;

    private boolean dataLoaded = false;

    /**
     * The presenter must be a PaymentPresenter, because onCreate and the month listener cast it to
     * call loadPayments.
     */
    @Override public Presenter createPresenter() {
        return newPresenter();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, false);
        // initCalendar runs before the first load, so the adapter and decorators exist when the
        // presenter reports back.
        initCalendar();
        ((PaymentPresenter) presenter).loadPayments(DateUtils.formatYearMonth(new Date()));

    }

    private void initCalendar() {
        calendarView.setTopbarVisible(false);
        calendarView.addDecorators(new TodayDecorator(), selectedDecorator);
        // The earliest date the calendar can reach is the first day of the current month one year
        // back.
        calendarView.state().edit().setMinimumDate(CalendarDay.from(DateUtils.getCurrentYear() - 1, DateUtils.getCurrentMonth(), 1)).commit();
        calendarView.setTileHeightDp(36);
        //默认时间
        calendarView.setSelectedDate(new Date());
        // updateHeader here also seeds selectedDay with today's day of month.
        updateHeader(calendarView.getSelectedDate());
        //切换年月
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // getCalendar gives a zero-based month. One is added for clampDayOfMonth and taken
                // off again for CalendarDay.from.
                int year = date.getCalendar().get(Calendar.YEAR);
                int month = date.getCalendar().get(Calendar.MONTH) + 1;
                // Keeps the day inside the new month: with selectedDay 31 and a month whose
                // getDaysInMonth is 30, day 30 is selected.
                int clampedDay = clampDayOfMonth(selectedDay, year, month);
                calendarView.setSelectedDate(CalendarDay.from(year, month - 1, clampedDay));
                updateHeader(calendarView.getSelectedDate());
                ((PaymentPresenter) presenter).loadPayments(DateUtils.formatYearMonth(date.getDate()));
            }
        });
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                updateHeader(date);
                showDay(date);
                //刷新选中圈
                selectedDecorator.setSelectedDate(date.getDate());
                // Clearing the widget's own selection leaves selectedDecorator to mark the day.
                // Afterwards getSelectedDate is null, so currentDay falls back to the decorator's
                // date.
                calendarView.clearSelection();
            }
        });
        rvPayment.addItemDecoration(new DividerItemDecoration(this));
        rvPayment.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new PaymentRecordListAdapter(this);
        recordAdapter.setOnRecordClickListener(new PaymentRecordListAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick(String bidLid) {
                // A record tap opens loan details, passing the record's id under "bid_lid".
                Intent intent = new Intent(PaymentActivity.this, LoanDetailsActivity.class);
                intent.putExtra("bid_lid", bidLid);
                startActivity(intent);
            }
        });
        rvPayment.setAdapter(recordAdapter);
    }

    private void updateHeader(CalendarDay date) {
        selectedDay = date.getDay();
        tvMonth.setText(DateUtils.formatMonth(date.getDate()));
        tvWeek.setText(DateUtils.getWeekdayName(date.getDate()));
        tvYear.setText(DateUtils.formatYear(date.getDate()));
    }

    /**
     * Returns the smaller of the two values, so a day that fits the month is kept unchanged.
     */
    private int clampDayOfMonth(int day, int year, int month) {
        int daysInMonth = DateUtils.getDaysInMonth(year, month);
        return daysInMonth < day ? daysInMonth : day;
    }

    @OnClick({ R.id.toolbar_right_title, R.id.tv_month }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_title:
                //设置当前时间
                calendarView.setSelectedDate(new Date());
                // Today is stored in the decorator, the widget selection is cleared, and then
                // setDateSelected picks today again so that showDay and currentDay read today from
                // the widget. No new load is requested here, so showDay searches the records
                // already loaded.
                selectedDecorator.setSelectedDate(new Date());
                calendarView.clearSelection();
                updateHeader(CalendarDay.today());
                calendarView.setDateSelected(CalendarDay.today(), true);
                showDay(calendarView.getSelectedDate());
                break;
            case R.id.tv_month:
                // Tapping the month label closes the screen.
                finish();
                break;
            default:
                break;
        }
    }

    public PaymentPresenter newPresenter() {
        return new PaymentPresenter();
    }

    @Override public void showLoading() {
        // loading state
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override public void showDayRecords(Map<String, PaymentDayRecordModel> dayRecords) {
        setRecords(dayRecords);
    }

    private void setRecords(Map<String, PaymentDayRecordModel> dayRecords) {
        List<PaymentDayRecordResultModel> dayRecordResults = new ArrayList<>();
        List<CalendarDay> highlightDay = new ArrayList<>();
        // Each key is a day of the month as text. For example, key "05" highlights day 5 of the
        // month the calendar currently shows, using its zero-based month as CalendarDay.from
        // expects. A key that Integer.valueOf cannot parse throws NumberFormatException.
        for (Map.Entry<String, PaymentDayRecordModel> entry : dayRecords.entrySet()) {
            PaymentDayRecordResultModel model = new PaymentDayRecordResultModel();
            model.setName(entry.getKey());
            model.setRecordModel(entry.getValue());
            dayRecordResults.add(model);
            //标记有回款的日期
            highlightDay.add(CalendarDay.from(calendarView.getCurrentDate().getCalendar().get(Calendar.YEAR),
                calendarView.getCurrentDate().getCalendar().get(Calendar.MONTH), Integer.valueOf(entry.getKey())));
        }
        this.dayRecords = dayRecordResults;
        this.highlightDays = highlightDay;
        // A new EventDecorator built from this load's days draws the event background on them.
        calendarView.addDecorator(new EventDecorator(this.highlightDays));
        // Once the new data is in place, the list and summary are refreshed for whichever day is
        // current.
        showDay(currentDay());
    }

    /**
     * After a tap clears the widget selection, getSelectedDate returns null and the decorator's
     * stored date is used instead.
     */
    private CalendarDay currentDay() {
        CalendarDay selected = calendarView.getSelectedDate();
        return selected != null ? selected : selectedDecorator.selectedDate;
    }

    private void showDay(CalendarDay day) {
        if (hasRecordsOn(day)) {
            // content state
            mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            for (int i = 0; i < dayRecords.size(); i++) {
                // Keys are matched through String.format("%02d"), so day 5 becomes "05". Only the
                // day of month is compared, since dayRecords holds a single month.
                if (dayRecords.get(i).getName().equals(String.format("%02d", day.getDay()))) {
                    recordAdapter.setRecords(dayRecords.get(i).getRecordModel().getList());
                    showDaySummary(day, dayRecords.get(i));
                    return;
                }
            }
        } else {
            showEmpty();
        }
    }

    private void showDaySummary(CalendarDay day, PaymentDayRecordResultModel model) {
        tvCurrentDate.setText(DateUtils.formatMonthDay(day.getDate()));
        if (model != null) {
            // The span from 1 to the digit count plus 1 colours just the number: for 12 records
            // the text "共12笔回款" is coloured from index 1 to 3, which covers "12".
            UiUtils.setColorSpan(this, tvPaymentNum, "共" + model.getRecordModel().getList().size() + "笔回款", 1,
                (model.getRecordModel().getList().size() + "").length() + 1, R.color.orange_text_color);
            // Only the label before the amount is grayed, from index 0 to the label's length.
            UiUtils.setColorSpan(this, tvPaymentMoney, "回款总额(元)：" + CommonUtils.formatMoneyTwoDecimals(model.getRecordModel().getAmount()), 0,
                "回款总额(元)：".length(), R.color.gray_text_color);
        } else {
            // With no model, a zero count is shown, with its single digit coloured from index 1 to
            // 2, and the amount is shown as 0.00.
            UiUtils.setColorSpan(this, tvPaymentNum, "共0笔回款", 1, 2, R.color.orange_text_color);
            UiUtils.setColorSpan(this, tvPaymentMoney, "回款总额(元)：" + "0.00", 0,
                "回款总额(元)：".length(), R.color.gray_text_color);
        }
    }

    private boolean hasRecordsOn(CalendarDay day) {
        boolean hasRecords = false;
        // Before the first load dayRecords is null, so every day counts as having no records.
        if (dayRecords != null) {
            for (int i = 0; i < dayRecords.size(); i++) {
                if (dayRecords.get(i).getName().equals(String.format("%02d", day.getDay()))) {
                    return true;
                }
            }
        }
        return hasRecords;
    }

    /**
     * Also called through PaymentView. It first writes a zero summary for the current day, then
     * switches to the empty view and sets that view's image and text.
     */
    @Override public void showEmpty() {
        showDaySummary(currentDay(), null);
        // empty state
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        // The empty-state view must contain iv_empty and tv_empty, since the results are used
        // without a null check.
        ImageView iv = (ImageView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.iv_empty);
        iv.setImageResource(R.drawable.ic_investment_null_data);
        TextView tvEmpty = (TextView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_empty);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("无回款");
    }

    /**
     * Both the code and the message go to the shared helper, which sets the error state on
     * mvState.
     */
    @Override public void showError(int errCode, String msg) {
        UiUtils.showErrorState(mvState, errCode, msg);
    }

    /**
     * Only the label prefix is grayed; the total itself is formatted to two decimals.
     */
    @Override public void showMonthTotal(String total) {
        UiUtils.setColorSpan(this, tvMonthPaymentMoney, "月应回款总额(元): " + CommonUtils.formatMoneyTwoDecimals(total), 0,
            "月应回款总额(元): ".length(), R.color.gray_text_color);
    }


    public class EventDecorator implements DayViewDecorator {
        private HashSet<CalendarDay> highlightedDays;
        private final Drawable highlightDrawable;

        public EventDecorator(Collection<CalendarDay> dates) {
            // The dates are copied into a HashSet, so shouldDecorate, which runs for each visible
            // day, is a hash lookup; CalendarDay compares by year, month and day.
            highlightedDays = new HashSet<>(dates);
            highlightDrawable = getResources().getDrawable(R.drawable.event_circle_background);
        }

        @Override public boolean shouldDecorate(CalendarDay day) {
            return highlightedDays.contains(day);
        }

        @Override public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(highlightDrawable);
        }
    }

    private class TodayDecorator implements DayViewDecorator {

        private final CalendarDay today;
        private final Drawable todayDrawable;

        public TodayDecorator() {
            // Today is captured once, when initCalendar builds this decorator.
            today = CalendarDay.today();
            todayDrawable = getResources().getDrawable(R.drawable.today_circle_background);
        }

        @Override public boolean shouldDecorate(CalendarDay day) {
            return  today.equals(day);
        }

        @Override public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(todayDrawable);
        }
    }

    /**
     * Decorates the selected date with a transparent drawable
     */
    public class SelectedDateDecorator implements DayViewDecorator {

        /**
         * Starts at today to match the initial selection made in initCalendar.
         */
        private CalendarDay selectedDate = CalendarDay.today();

        @Override public boolean shouldDecorate(CalendarDay day) {
            return selectedDate != null && day.equals(selectedDate);
        }

        @Override public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }

        /**
         * Called when a date is tapped or today is restored. It stores the date as a CalendarDay
         * so that shouldDecorate can compare by value.
         */
        public void setSelectedDate(Date day){
            selectedDate = CalendarDay.from(day);
        }
    }

}
