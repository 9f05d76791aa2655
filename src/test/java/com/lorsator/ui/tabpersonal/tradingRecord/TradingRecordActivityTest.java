/*
 * Checks that the trading record screen filters by date range and by record type, and that its
 * earning and expense totals follow the rows shown. The test seeds a deposit, moves it ten days
 * back, makes two bids and repays one period, then opens the records from a cell of the personal
 * tab grid. It switches the range to seven days and then filters on 出借, waiting for the totals and
 * rows after each change.
 */
package com.lorsator.ui.tabpersonal.tradingRecord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.stubserver.Entities;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.tabpersonal.PersonalTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.lorsator.ui.tabpersonal.PersonalTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TradingRecordActivityTest {
    static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Test
    public void recordsFollowTheDateRangeAndTheTypeFilter() {
        String mobile = "13711110061";
        AppTestSupport.login(server, mobile, "pass1234");
        server.deposit(mobile, "5000");
        // Locks the server state while the fund times are changed in place, so the server does not
        // read them half updated.
        synchronized (server.state()) {
            for (Entities.Fund f : server.state().users.get(server.uidOf(mobile)).funds) {
                // 10 × 86,400 seconds is ten days, so the deposit falls inside the thirty-day
                // range but outside the seven-day one.
                f.time -= 10 * 86_400;
            }
        }
        String lid = server.addLoan("交易借款", "50000", "12", 3);
        AppTestSupport.bid(lid, "3000");
        AppTestSupport.bid(server.addLoan("交易借款二", "50000", "6", 3), "1000");
        // Repaying one period of the first loan adds the 回收利息 row and the interest counted as
        // earning.
        server.repayNextPeriod(lid);

        GridView grid = PersonalTab.open().findViewById(R.id.gv);
        // The trading records entry is the eighth cell (index 7) of the personal tab grid.
        PersonalTab.click(grid.getChildAt(7));
        TradingRecordActivity records = AppTestSupport.startNext();
        AppTestSupport.waitUntil("30 days", () -> AppTestSupport.shownTexts(records).contains("+5,000.00"));
        List<String> shown = AppTestSupport.shownTexts(records);
        assertTrue(shown.toString(), shown.contains("-3,000.00") && shown.contains("-1,000.00") && shown.contains("回收利息"));
        // Over thirty days the earning is the 5,000.00 deposit plus 30.00 interest, giving
        // 5,030.00.
        assertEquals("5,030.00元", text(records, R.id.tv_total_earning));

        PersonalTab.click(records.findViewById(R.id.tv_seven));
        // Seven days leave out the moved deposit, so only the 30.00 interest is counted.
        AppTestSupport.waitUntil("7 days", () -> text(records, R.id.tv_total_earning).equals("30.00元"));
        AppTestSupport.waitUntil("rows", () -> !AppTestSupport.shownTexts(records).contains("+5,000.00"));

        PersonalTab.click(records.findViewById(R.id.toolbar_right_title));
        View menu = records.filterPopup.getContentView();
        AppTestSupport.waitUntil("types", () -> AppTestSupport.shownTexts(menu).contains("全部"));
        ViewGroup types = menu.findViewById(R.id.rv_score_type);
        // Clicks every type row whose label reads 出借, so only that type is selected when the
        // filter is confirmed.
        for (int i = 0; i < types.getChildCount(); i++) {
            if (((TextView) types.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals("出借")) {
                PersonalTab.click(types.getChildAt(i));
            }
        }
        PersonalTab.click(menu.findViewById(R.id.btn_confirm_filter));
        AppTestSupport.waitUntil("出借 only", () -> text(records, R.id.tv_total_earning).equals("0.00元"));
        AppTestSupport.waitUntil("rows", () -> !AppTestSupport.shownTexts(records).contains("回收利息"));
        shown = AppTestSupport.shownTexts(records);
        assertTrue(shown.toString(), shown.contains("-3,000.00") && shown.contains("-1,000.00"));
        // Only the two bids stay, so earning is 0.00 and expense is 3,000 + 1,000 = 4,000.00.
        assertEquals("4,000.00元", text(records, R.id.tv_total_expense));
    }
}
