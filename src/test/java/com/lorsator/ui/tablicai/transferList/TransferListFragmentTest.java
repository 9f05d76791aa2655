/*
 * Checks, against the stub lending server, which take-over screen a tap on a credit in the 理财
 * tab's transfer list starts. buyer() sets up and logs in a buyer. tapFirstTransfer() then
 * switches the pager, waits for the list, taps a row, and returns the started Intent once its
 * trans_id has been traced back to the tapped title. UndertakeCreditorActivityTest reuses both
 * static helpers.
 */
package com.lorsator.ui.tablicai.transferList;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.tablicai.LicaiFragment;
import com.lorsator.ui.tablicai.LicaiFragmentTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TransferListFragmentTest {
    /**
     * The static helpers share this server; it is filled once per class, before any test.
     */
    static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Before
    public void bus() {
        AppTestSupport.freshBus();
    }

    /** Logs in a buyer with real name, pay password and card, the custody status ("-1" none) and balance given. */
    static void buyer(String mobile, String custody, String balance) {
        LendingServer server = AppTestSupport.server();
        server.createUser(mobile, "pass1234");
        server.setRealName(mobile, "王二", "110101199001011236");
        server.setPayPassword(mobile, "123456");
        // The card number ends in the mobile from index 6 on, so each buyer gets its own card:
        // 13600000031 gives the suffix 00031.
        server.addBankCard(mobile, "ICBC", "62220202001122" + mobile.substring(6));
        server.setCustodyStatus(mobile, custody);
        server.setBalance(mobile, balance);
        server.setUserRate(mobile, "稳健型");
        AppTestSupport.login(server, mobile, "pass1234");
    }

    /** Opens 理财 → 债权转让 and taps the first credit; returns the screen that the tap starts. */
    static Intent tapFirstTransfer() {
        LicaiFragment licai = LicaiFragmentTest.openLicaiTab();
        ((ViewPager) licai.getView().findViewById(R.id.pager)).setCurrentItem(2, false);
        // The child fragment at index 2 is taken to be the one shown on pager page 2.
        RecyclerView list = licai.getChildFragmentManager().getFragments().get(2).getView().findViewById(R.id.rv_transfer_list);
        // Child 1, not child 0, is tapped, so the wait needs a second child that already has a
        // title view before its text is read.
        AppTestSupport.waitUntil("credits", () -> list.getChildCount() > 1 && list.getChildAt(1).findViewById(R.id.tv_title) != null);
        String title = ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString();
        AppTestSupport.click(list.getChildAt(1).findViewById(R.id.rl_content));
        // A lambda cannot assign to a local, so a one-element array carries the Intent out of the
        // wait condition.
        Intent[] next = new Intent[1];
        AppTestSupport.waitUntil("take-over screen", () -> (next[0] = AppTestSupport.nextStarted()) != null);
        // Follows the Intent's trans_id to the transfer and its lid to the loan, and expects that
        // loan's title to match the tapped row.
        assertEquals(title, server.withState(s -> s.loans.get(s.transfers.get(next[0].getStringExtra("trans_id")).lid).title));
        return next[0];
    }

    @Test
    public void creditsOnSaleAreListedAndATapOpensTheTakeOverScreen() {
        buyer("13600000031", "-1", "5000");
        Intent next = tapFirstTransfer();
        assertEquals(UndertakeCreditorActivity.class.getName(), next.getComponent().getClassName());
        // A second buyer logs in after the first; custody "3" instead of "-1" is what sends the
        // same tap to the custody screen.
        buyer("13600000033", "3", "5000");
        Intent custody = tapFirstTransfer();
        assertEquals(UndertakeCreditorNewActivity.class.getName(), custody.getComponent().getClassName());
    }
}
