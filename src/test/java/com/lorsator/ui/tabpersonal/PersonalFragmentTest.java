/*
 * Checks the 我的 tab for a logged-in user, for a guest, and through its function grid. The
 * logged-in test sets up a deposit, a bid, one repayment and a VIP level on the server, then reads
 * the formatted figures shown by PersonalTab.open(). The guest test builds MainActivity without
 * login and expects placeholders and a login Intent. The grid test taps every cell and records, in
 * order, the short class name of each started screen.
 */
package com.lorsator.ui.tabpersonal;

import android.content.Intent;
import android.widget.GridView;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lorsator.ui.tabpersonal.PersonalTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    /**
     * Filled once per class from AppTestSupport.
     */
    static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Test
    public void showsTheUsersTotalsIncomeBalanceAndVipLevel() {
        String mobile = "13711110001";
        AppTestSupport.login(server, mobile, "pass1234");
        // The available balance starts at 10,000, the 2,000 bid takes 2,000 of it, and the first
        // repayment returns 16.67 (about 2,000 × 10% / 12), with no principal.
        server.deposit(mobile, "10000");
        String lid = server.addLoan("资产页借款", "50000", "10", 3);
        AppTestSupport.bid(lid, "2000");
        server.repayNextPeriod(lid);
        server.setVip(mobile, 2);

        MainActivity main = PersonalTab.open();
        // A logged-in user does not see the start-login button.
        assertFalse(main.findViewById(R.id.btn_start_login).isShown());

        // 10,000 − 2,000 + 16.67 = 8,016.67 on the server, which the screen shows with a grouping
        // comma.
        assertEquals("8016.67", server.availableBalance(mobile));
        assertEquals("8,016.67", text(main, R.id.tv_available_balance));
        // Still to come: the 2,000 principal plus two more periods of 16.67, 2,033.34 in all.
        assertEquals("2,033.34", text(main, R.id.tv_wait_total));
        // Total assets are available plus still to come: 8,016.67 + 2,033.34 = 10,050.01.
        assertEquals("10,050.01", text(main, R.id.tv_total_assets));
        assertEquals("16.67", text(main, R.id.tv_total_income));
        // VIP level 2 is shown as 银牌会员.
        assertEquals("银牌会员", text(main, R.id.tv_integral_title));

        // The display switch masks both amounts as *****.
        PersonalTab.click(main.findViewById(R.id.iv_display_switch));
        assertEquals("*****", text(main, R.id.tv_total_assets));
        assertEquals("*****", text(main, R.id.tv_available_balance));
    }

    @Test
    public void guestSeesPlaceholdersAndIsSentToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a login, the tab shows "- -" in place of figures and the basic member title.
        PersonalTab.click(main.findViewById(R.id.tab_personal));
        assertEquals("- -", text(main, R.id.tv_total_assets));
        assertEquals("普通会员", text(main, R.id.tv_integral_title));

        PersonalTab.click(main.findViewById(R.id.btn_start_login));
        Intent login = AppTestSupport.nextStarted();
        assertEquals(".ui.login.AuthActivity", login.getComponent().getShortClassName());
        // The "personal" flag marks that the login was started from this tab.
        assertEquals("personal", login.getStringExtra("flag"));
    }

    @Test
    public void functionGridOpensEachScreen() {
        AppTestSupport.login(server, "13711110002", "pass1234");
        MainActivity main = PersonalTab.open();
        GridView grid = main.findViewById(R.id.gv);
        List<String> opened = new ArrayList<>();
        // Every grid cell is tapped in turn, and the screen each tap starts is awaited before the
        // next tap, so the list keeps the grid's order.
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).performClick();
            Intent[] next = new Intent[1];
            // A one-element array carries the started Intent out of the lambda.
            AppTestSupport.waitUntil("screen " + i, () -> (next[0] = AppTestSupport.nextStarted()) != null);
            opened.add(next[0].getComponent().getShortClassName());
        }
        // 充值 and 提现 start the check flow, whose first step for a user without a verified ID is the ID screen.
        assertEquals(Arrays.asList(".ui.common.idcard.CertificationIdCardActivity",
                ".ui.tabpersonal.intelligentBid.IntelligentBidActivity",
                ".ui.tabpersonal.investment.MyInvestmentActivity",
                ".ui.common.idcard.CertificationIdCardActivity",
                ".ui.common.WebViewActivity",
                ".ui.tabpersonal.creditorTransfer.CreditorTransferActivity",
                ".ui.tabpersonal.assetDetail.AssetDetailActivity",
                ".ui.tabpersonal.tradingRecord.TradingRecordActivity",
                ".ui.tabpersonal.autobid.AutoBidActivity"), opened);
    }
}
