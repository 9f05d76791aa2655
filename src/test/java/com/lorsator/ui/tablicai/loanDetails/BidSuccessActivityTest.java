/*
 * Robolectric tests for the two result screens after a bid, using BidActivityTest's helpers to
 * reach and confirm the bid. Without custody, confirming leads to BidSuccessActivity, which shows
 * an evidence number once the server has made it and can send the user back to the loan list. For
 * a user with custody status "3", confirming first opens a bank web page.
 * AppTestSupport.followWebPage completes that page, and BidSuccessNewActivity then shows the
 * amount and links to MyInvestmentActivity.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.app.Activity;
import android.content.Intent;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.tabpersonal.investment.MyInvestmentActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BidSuccessActivityTest {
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
    public void resultShowsTheEvidenceNumberOnceTheServerHasMadeIt() {
        String mobile = "13600000021";
        BidActivityTest.investor(mobile, "5000");
        String lid = server.addLoan("结果测试借款A", "30000", "10", 3);
        BidActivity bid = BidActivityTest.openBid(lid, "结果测试借款A");
        BidActivityTest.enter(bid, "1000");
        BidActivityTest.confirmWithoutCoupon(bid);
        BidSuccessActivity done = AppTestSupport.awaitNext();
        // This user's first tender, whose id forms the evidence number "AC" + tid.
        String tid = server.tenderIds(mobile).get(0);
        // Polls, because the number only appears after the server has produced it.
        AppTestSupport.waitUntil("evidence number", () -> AppTestSupport.shownTexts(done).contains("保全号:AC" + tid));
        assertTrue(AppTestSupport.shownTexts(done).contains("出借成功"));

        AppTestSupport.click(done.findViewById(R.id.btn_look_product));
        Intent main = AppTestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is started with an action that asks it to show the loan list.
        assertEquals("action_look_licai_list", main.getAction());
    }

    @Test
    public void custodyBidShowsTheSettledStatusAndLinksToMyInvestments() {
        // Built by hand instead of with investor, so custody status "3" can be set and no pay
        // password is given.
        String mobile = "13600000022";
        server.createUser(mobile, "pass1234");
        server.setCustodyStatus(mobile, "3");
        server.setRealName(mobile, "李四", "110101199001011235");
        server.addBankCard(mobile, "ICBC", "6222020200112200022");
        server.setBalance(mobile, "5000");
        server.setUserRate(mobile, "稳健型");
        AppTestSupport.login(server, mobile, "pass1234");
        String lid = server.addLoan("结果测试借款B", "30000", "10", 3);
        BidActivity bid = BidActivityTest.openBid(lid, "结果测试借款B");
        BidActivityTest.enter(bid, "1000");
        BidActivityTest.confirmWithoutCoupon(bid);
        // With custody, the bid first leads to a web page that has to be followed before the
        // result screen.
        Activity bank = AppTestSupport.awaitNext();
        AppTestSupport.followWebPage(bank);
        BidSuccessNewActivity done = AppTestSupport.awaitNext();
        assertTrue(AppTestSupport.shownTexts(done).contains("出借成功，出借金额1000.00元"));
        // 5000 − 1000 = 4000 once the bid settles.
        assertEquals("4000.00", server.availableBalance(mobile));

        AppTestSupport.click(done.findViewById(R.id.btn_look_my_loan));
        assertEquals(MyInvestmentActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        // Leaving for my investments also closes the result screen.
        assertTrue(done.isFinishing());
    }
}
