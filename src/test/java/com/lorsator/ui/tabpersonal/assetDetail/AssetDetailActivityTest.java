/*
 * Robolectric tests of the asset-detail screen reached from the personal tab and of the
 * fund-statistics screen it opens. Each test logs in a fresh user on the stub lending server,
 * deposits and bids, then reads formatted amounts off the screens. The second test also backdates
 * the user's fund records to put entries on different days and drives the date-range picker.
 */
package com.lorsator.ui.tabpersonal.assetDetail;

import android.app.Activity;

import com.lorsator.R;
import com.lorsator.stubserver.Entities;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.tabpersonal.PersonalTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.lorsator.ui.tabpersonal.PersonalTab.daysAgo;
import static com.lorsator.ui.tabpersonal.PersonalTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AssetDetailActivityTest {
    static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Test
    public void assetBreakdownShowsTheUsersBalanceAndHoldings() {
        String mobile = "13711110011";
        AppTestSupport.login(server, mobile, "pass1234");
        server.deposit(mobile, "6000");
        AppTestSupport.bid(server.addLoan("明细借款", "50000", "12", 6), "1000");

        Activity detail = PersonalTab.tap(PersonalTab.open(), R.id.ll_total_assets);

        // The server reports the balance without grouping, while the screen formats it as
        // 5,000.00.
        assertEquals("5000.00", server.availableBalance(mobile));
        assertEquals("6,060.00", text(detail, R.id.tv_total_assets));
        assertEquals("5,000.00", text(detail, R.id.tv_account_balance));
        // 1000 principal plus six months of 1000×12%/12 = 10.00 interest gives 1,060.00; with the
        // 5,000.00 balance that makes the 6,060.00 total.
        assertEquals("1,060.00", text(detail, R.id.tv_wait_total_amount));
        assertEquals("0.00", text(detail, R.id.tv_intelligent_bid_money));
    }

    @Test
    public void fundStatisticsListTheDaysOfTheRangePickedInTheDatePicker() {
        String mobile = "13711110012";
        AppTestSupport.login(server, mobile, "pass1234");
        server.deposit(mobile, "6000");
        // The server's state is locked while the deposit's fund records move 5×86,400 seconds
        // (five days) back, so only the later bid's record falls on today.
        synchronized (server.state()) {
            for (Entities.Fund f : server.state().users.get(server.uidOf(mobile)).funds) {
                f.time -= 5 * 86_400;
            }
        }
        AppTestSupport.bid(server.addLoan("统计借款", "50000", "12", 6), "1000");
        Activity detail = PersonalTab.tap(PersonalTab.open(), R.id.ll_total_assets);

        Activity stats = PersonalTab.tap(detail, R.id.btn_look_fund_statistics);
        AppTestSupport.waitUntil("30 days", () -> AppTestSupport.shownTexts(stats).contains(daysAgo(5)));
        List<String> shown = AppTestSupport.shownTexts(stats);
        assertTrue(shown.toString(), shown.contains(daysAgo(0)) && shown.contains(daysAgo(5)));
        assertTrue(shown.contains("5,000.00 元") && shown.contains("6,000.00 元"));

        // A begin day after the end day is refused with a toast.
        PersonalTab.pickRange(stats, daysAgo(0), daysAgo(4));
        assertEquals("开始时间大于结束时间", ShadowToast.getTextOfLatestToast());
        PersonalTab.pickRange(stats, daysAgo(10), daysAgo(3));
        assertEquals(daysAgo(10), text(stats, R.id.tv_begin_time));
        AppTestSupport.waitUntil("picked range", () -> AppTestSupport.shownTexts(stats).contains(daysAgo(5)));
        shown = AppTestSupport.shownTexts(stats);
        // The range from ten to three days back keeps the backdated deposit but drops today's bid
        // and its 5,000.00 balance.
        assertFalse(shown.toString(), shown.contains(daysAgo(0)) || shown.contains("5,000.00 元"));
    }
}
