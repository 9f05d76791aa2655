/*
 * Builds two loan holdings on the stub server and repays one period of the first. It then checks
 * the principal and income still due, as the waiting-repayment screen opened from the personal tab
 * shows them.
 */
package com.lorsator.ui.tabpersonal.asset.waitRepay;

import android.app.Activity;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.tabpersonal.PersonalTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lorsator.ui.tabpersonal.PersonalTab.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WaitRepayActivityTest {
    static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Test
    public void showsPrincipalAndIncomeStillToCome() {
        String mobile = "13711110031";
        AppTestSupport.login(server, mobile, "pass1234");
        server.deposit(mobile, "5000");
        String lid = server.addLoan("待收借款", "50000", "12", 3);
        AppTestSupport.bid(lid, "3000");
        // This 2-period loan gets no repayment, so both its interest periods stay due.
        AppTestSupport.bid(server.addLoan("待收借款二", "50000", "6", 2), "1000");
        server.repayNextPeriod(lid);

        Activity waiting = PersonalTab.tap(PersonalTab.open(), R.id.rl_wait_total);

        // 3000 at 12% has two months of 30.00 left, 1000 at 6% two of 5.00
        assertEquals("4,070.00", text(waiting, R.id.tv_money));
        assertEquals("4,000.00", text(waiting, R.id.tv_wait_principal));
        // Income 2×30.00 + 2×5.00 = 70.00; principal stays 4,000.00 after the repaid period, and
        // the two add up to the 4,070.00 total above.
        assertEquals("70.00", text(waiting, R.id.tv_wait_income));
    }
}
