/*
 * Robolectric test for LoanRecordActivity's paged bid list. It places 22 bids of 100 through
 * AppTestSupport.bid as one user. It opens the records from the details screen's bidder count and
 * checks that the first page holds 20 records. It then scrolls to the end and checks that the
 * remaining 2 arrive.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoanRecordActivityTest {
    static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Before
    public void bus() {
        AppTestSupport.freshBus();
    }

    @Test
    public void bidRecordsLoadPageByPage() {
        String mobile = "13600000011";
        server.createUser(mobile, "pass1234");
        // 3000 covers the 22 bids of 100, which total 2200.
        server.setBalance(mobile, "3000");
        AppTestSupport.login(server, mobile, "pass1234");
        String lid = server.addLoan("记录测试借款", "50000", "10", 3);
        for (int i = 0; i < 22; i++) {
            AppTestSupport.bid(lid, "100");
        }
        LoanDetailsActivity details = LoanDetailsActivityTest.open(lid);
        // The details screen shows the bidder count of 22 once loaded.
        AppTestSupport.waitUntil("details", () -> AppTestSupport.shownTexts(details).contains("22"));
        AppTestSupport.click(details.findViewById(R.id.rl_bid_people_num));
        LoanRecordActivity records = AppTestSupport.startNext();
        RecyclerView list = records.findViewById(R.id.rv_loan_record_list);
        // The adapter holds the page's 20 records plus one extra item.
        AppTestSupport.waitUntil("first page", () -> list.getAdapter().getItemCount() == 20 + 1);
        // The bidder's number is shown masked, with the middle four digits replaced by asterisks.
        assertTrue(AppTestSupport.shownTexts(list).toString(), AppTestSupport.shownTexts(list).contains("136****0011"));

        // Scrolling to the last item asks for the next page, and idling the main looper for 3 s
        // lets the scroll and load finish.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // All 22 records plus the extra item.
        AppTestSupport.waitUntil("second page", () -> list.getAdapter().getItemCount() == 22 + 1);
    }
}
