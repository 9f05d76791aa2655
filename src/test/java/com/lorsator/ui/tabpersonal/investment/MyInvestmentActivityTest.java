/*
 * Robolectric tests of the My Investment screen against the shared stub server. invest seeds six
 * bids in three states, and openMyInvestment reaches the screen from the personal tab's grid. tab
 * finds a tab's fragment by class, and shown waits for a text before returning everything that
 * fragment shows. The tests check each tab's rows and totals, the date-range filter, and the path
 * from a repaying investment to its repayment schedule. The class runs with an h1200dp screen
 * height.
 */
package com.lorsator.ui.tabpersonal.investment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.tabpersonal.PersonalTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.lorsator.ui.tabpersonal.PersonalTab.daysAgo;
import static com.lorsator.ui.tabpersonal.PersonalTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MyInvestmentActivityTest {
    static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    /** Bids on new loans: the first two stay open, the next two repay (one period paid), the last two are repaid. */
    private static void invest(String mobile) {
        AppTestSupport.login(server, mobile, "pass1234");
        // 20000 covers all six bids, which come to 9300 in total.
        server.deposit(mobile, "20000");
        AppTestSupport.bid(server.addLoan("投标中借款甲", "50000", "10", 3), "1000");
        AppTestSupport.bid(server.addLoan("投标中借款乙", "50000", "10", 3), "2000");
        String c = server.addLoan("还款中借款丙", "50000", "12", 3);
        String d = server.addLoan("还款中借款丁", "50000", "6", 3);
        AppTestSupport.bid(c, "3000");
        AppTestSupport.bid(d, "1500");
        server.repayNextPeriod(c);
        server.startRepaying(d);
        String e = server.addLoan("已完成借款戊", "50000", "12", 1);
        String f = server.addLoan("已完成借款己", "50000", "12", 1);
        AppTestSupport.bid(e, "1000");
        AppTestSupport.bid(f, "800");
        server.repayNextPeriod(e);
        server.repayNextPeriod(f);
    }

    private static MyInvestmentActivity openMyInvestment() {
        GridView grid = PersonalTab.open().findViewById(R.id.gv);
        // The third grid item is the one that opens My Investment.
        PersonalTab.click(grid.getChildAt(2));
        return AppTestSupport.startNext();
    }

    /**
     * Fails the test with the missing type's name when no fragment of that class is attached.
     */
    private static Fragment tab(MyInvestmentActivity screen, Class<?> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The waited-for text doubles as the check, and all shown texts are read again once it
     * appears.
     */
    private static List<String> shown(Fragment f, String waitFor) {
        AppTestSupport.waitUntil(waitFor, () -> AppTestSupport.shownTexts(f.getView()).contains(waitFor));
        return AppTestSupport.shownTexts(f.getView());
    }

    @Test
    public void tabsListInvestedRepayingAndCompletedInvestmentsInTheDateRange() {
        invest("13711110081");
        MyInvestmentActivity screen = openMyInvestment();

        List<String> invested = shown(tab(screen, InvestedFragment.class), "投标中借款甲");
        assertTrue(invested.toString(), invested.contains("投标中借款乙") && invested.contains("2,000.00元"));
        Fragment repaying = tab(screen, RepayingFragment.class);
        List<String> repayingRows = shown(repaying, "还款中借款丙");
        assertTrue(repayingRows.toString(), repayingRows.contains("还款中借款丁"));
        // 4,500.00 is the principal of the two repaying bids: 3000 + 1500.
        assertEquals("4,500.00元", text(screen, R.id.tv_collection_principal));
        // Worked: 3000 × 12% ÷ 12 = 30 a month, with two of three periods left, gives 60. Then
        // 1500 × 6% ÷ 12 = 7.5 a month over three periods gives 22.5, and 60 + 22.5 = 82.50.
        assertEquals("82.50元", text(screen, R.id.tv_collection_interest));
        Fragment completed = tab(screen, CompletedFragment.class);
        List<String> completedRows = shown(completed, "已完成借款戊");
        assertTrue(completedRows.toString(), completedRows.contains("已完成借款己"));
        // 1,800.00 is 1000 + 800 from the two completed bids.
        assertEquals("1,800.00元", text(screen, R.id.tv_completed_money));
        // Worked: 1800 × 12% ÷ 12 = 18.00 for the one-month loans.
        assertEquals("18.00元", text(screen, R.id.my_invest_wait_interest));

        // A range ending three days ago leaves out bids made today, so the completed tab empties
        // and its total drops to 0.00.
        PersonalTab.pickRange(screen, daysAgo(10), daysAgo(3));
        shown(completed, "暂无投资");
        assertEquals("0.00元", text(screen, R.id.tv_completed_money));
    }

    @Test
    public void detailOfARepayingInvestmentOpensItsRepaymentSchedule() {
        invest("13711110082");
        MyInvestmentActivity screen = openMyInvestment();
        RecyclerView rows = tab(screen, RepayingFragment.class).getView().findViewById(R.id.rv_repaying);
        shown(tab(screen, RepayingFragment.class), "还款中借款丙");
        // Row order between the two repaying loans is not fixed, so the row holding 还款中借款丙 is
        // found first.
        int row = AppTestSupport.shownTexts(rows.getChildAt(0)).contains("还款中借款丙") ? 0 : 1;

        PersonalTab.click(rows.getChildAt(row).findViewById(R.id.ll_content));
        Activity detail = AppTestSupport.startNext();
        AppTestSupport.waitUntil("detail", () -> text(detail, R.id.tv_status).equals("还款中"));
        assertEquals("还款中借款丙", text(detail, R.id.tv_product_name));
        assertEquals("3,000.00元", text(detail, R.id.tv_tender_amount));
        assertEquals("12.00%", text(detail, R.id.tv_tender_apr));
        assertEquals("3个月", text(detail, R.id.tv_tender_limit));

        Activity schedule = PersonalTab.tap(detail, R.id.toolbar_right_title);
        AppTestSupport.waitUntil("schedule", () -> AppTestSupport.shownTexts(schedule).contains("备注: 已回款"));
        List<String> periods = AppTestSupport.shownTexts(schedule);
        // The schedule for a three-month loan lists 3 periods.
        assertEquals("3", text(schedule, R.id.tv_period_num));
        assertEquals(2, periods.stream().filter("备注: 待回款"::equals).count());
        // The last period repays the principal with its interest: 3000 + 30 = 3,030.00.
        assertTrue(periods.contains("¥3,030.00"));
    }
}
