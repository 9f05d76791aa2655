/*
 * Tests the repayment calendar reached from the 我的 tab. The first test places two 3-period bids
 * and expects their first repayments 30 days ahead. It moves the calendar to that month, taps the
 * due day and then another day, and checks the count, the total and the listed records. tap()
 * finds a day cell by walking the view tree for shown DayView instances and comparing each one's
 * date through reflection. The second test checks that the toolbar's today button returns to the
 * current month.
 */
package com.lorsator.ui.tabpersonal.asset.payment;

import android.view.View;
import android.view.ViewGroup;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.tabpersonal.PersonalTab;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.lorsator.ui.tabpersonal.PersonalTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Test
    public void calendarMarksRepaymentDaysAndListsADaysRecords() throws Exception {
        String mobile = "13711110051";
        AppTestSupport.login(server, mobile, "pass1234");
        server.deposit(mobile, "5000");
        // 3,000 at 12 and 1,000 at 6 give first-period payments of 3,000 × 12% / 12 = 30 and 1,000
        // × 6% / 12 = 5, or 35.00 together.
        AppTestSupport.bid(server.addLoan("回款借款", "50000", "12", 3), "3000");
        AppTestSupport.bid(server.addLoan("回款借款二", "50000", "6", 3), "1000");
        // The first repayment is expected 30 days from today, which may fall in the next month.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 30);

        PaymentActivity payment = PersonalTab.tap(PersonalTab.open(), R.id.tv_back_money_info);
        MaterialCalendarView calendar = payment.findViewById(R.id.calendarView);
        // The first load of the month is done when the list shows either 无回款 or a count starting
        // with 共2.
        AppTestSupport.waitUntil("this month", () -> AppTestSupport.shownTexts(payment).contains("无回款")
                || text(payment, R.id.tv_payment_num).startsWith("共2"));
        // The due date falls in the next month, so the calendar is moved forward one month before
        // its cells are searched.
        if (calendar.getCurrentDate().getMonth() != due.get(Calendar.MONTH)) {
            calendar.goToNext();
        }
        AppTestSupport.waitUntil("month total", () -> text(payment, R.id.tv_month_payment_money).matches(".*[1-9].*"));

        // Tapping the due day lists both loans' first period, (1/3), including the 3,000.00
        // principal line.
        tap(calendar, CalendarDay.from(due));
        AppTestSupport.waitUntil("day's records", () -> AppTestSupport.shownTexts(payment).contains("回款借款(1/3)"));
        List<String> shown = AppTestSupport.shownTexts(payment);
        assertEquals("共2笔回款", text(payment, R.id.tv_payment_num));
        assertEquals("回款总额(元)：35.00", text(payment, R.id.tv_payment_money));
        assertTrue(shown.toString(), shown.contains("回款借款二(1/3)") && shown.contains("3,000.00"));

        // Picks a day in the same month that is not the due day: day 1, or day 2 when the due day
        // is itself day 1.
        int other = due.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        tap(calendar, CalendarDay.from(due.get(Calendar.YEAR), due.get(Calendar.MONTH), other));
        assertEquals("共0笔回款", text(payment, R.id.tv_payment_num));
        assertTrue(AppTestSupport.shownTexts(payment).contains("无回款"));
    }

    @Test
    public void todayButtonBringsTheCalendarBackToToday() {
        AppTestSupport.login(server, "13711110052", "pass1234");
        PaymentActivity payment = PersonalTab.tap(PersonalTab.open(), R.id.tv_back_money_info);
        MaterialCalendarView calendar = payment.findViewById(R.id.calendarView);
        // This user has no bids, so every month shows 无回款.
        AppTestSupport.waitUntil("this month", () -> AppTestSupport.shownTexts(payment).contains("无回款"));
        calendar.goToNext();
        AppTestSupport.waitUntil("next month", () -> AppTestSupport.shownTexts(payment).contains("无回款"));

        PersonalTab.click(payment.findViewById(R.id.toolbar_right_title));
        // The today button brings the month label back to the current month, formatted as MM月, and
        // the day's count back to 0.
        assertEquals(new SimpleDateFormat("MM月").format(new Date()), text(payment, R.id.tv_month));
        assertEquals("共0笔回款", text(payment, R.id.tv_payment_num));
    }

    /** Taps the calendar's shown cell of the day. */
    private static void tap(MaterialCalendarView calendar, CalendarDay day) throws Exception {
        // Collects every shown day cell, then taps the first one whose date equals the given day.
        List<View> cells = new ArrayList<>();
        collectCells(calendar, cells);
        for (View cell : cells) {
            // getDate is looked up by name on the cell's runtime class and made accessible before
            // it is invoked.
            Method date = cell.getClass().getMethod("getDate");
            date.setAccessible(true);
            if (day.equals(date.invoke(cell))) {
                PersonalTab.click(cell);
                return;
            }
        }
        // A day that is not shown in the current month view fails the test here.
        throw new AssertionError("no cell for " + day);
    }

    private static void collectCells(View view, List<View> cells) {
        // Only shown DayView cells are kept, so cells that are present but hidden are skipped.
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown()) {
            cells.add(view);
        }
        // Recurses through every child, so cells nested at any depth are found.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCells(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }
}
