/*
 * Robolectric test that logs a user in to the stub lending server and funds him. He bids on two
 * loans, and one period of each is repaid. It then opens the total-income screen from the personal
 * tab and checks that each interest repayment is listed with their sum.
 */
package com.lorsator.ui.tabpersonal.asset.totalIncome;

import android.app.Activity;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.tabpersonal.PersonalTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TotalIncomeActivityTest {
    static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Test
    public void listsEachInterestRepaymentUnderTheTotal() {
        String mobile = "13711110041";
        AppTestSupport.login(server, mobile, "pass1234");
        server.deposit(mobile, "5000");
        String a = server.addLoan("收益借款", "50000", "12", 3);
        String b = server.addLoan("收益借款二", "50000", "6", 3);
        AppTestSupport.bid(a, "3000");
        AppTestSupport.bid(b, "1000");
        server.repayNextPeriod(a);
        server.repayNextPeriod(b);

        Activity income = PersonalTab.tap(PersonalTab.open(), R.id.ll_total_income);

        // Rows load after the screen opens, so the test waits for the smaller repayment before
        // reading the texts.
        AppTestSupport.waitUntil("income rows", () -> AppTestSupport.shownTexts(income).contains("5.00元"));
        List<String> shown = AppTestSupport.shownTexts(income);
        // One month of 3000 at 12% is 30.00 and of 1000 at 6% is 5.00, so the total reads 35.00.
        assertTrue(shown.toString(), shown.contains("35.00") && shown.contains("30.00元"));
    }
}
