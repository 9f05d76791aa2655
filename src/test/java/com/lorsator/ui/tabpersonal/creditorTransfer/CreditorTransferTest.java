/*
 * Exercises the creditor-transfer screens against the stub lending server. holder gives a user
 * 1000.00 holdings in repaying loans. publish puts units of a holding on sale through the app's
 * own ApiService call. page switches the ViewPager and scrolls the wanted list until a text shows.
 * The tests check which tab lists taken, transferable and published credits, open the detail
 * screens, and cancel a published transfer.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorsator.R;
import com.lorsator.app.api.ApiService;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CreditorTransferTest {

    static final String PAY_PWD = "654321";
    private static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Before
    public void bus() {
        AppTestSupport.freshBus();
    }

    /** Logs the user in and gives him a 1000.00 holding in each of n new loans that are repaying; returns their titles. */
    static List<String> holder(String mobile, int n) {
        LendingServer server = AppTestSupport.server();
        AppTestSupport.login(server, mobile, "pass1234");
        server.setPayPassword(mobile, PAY_PWD);
        server.setBalance(mobile, "20000");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Titles carry the mobile's last four digits and the index, so each user's loans can
            // be told apart.
            String title = "转让测试" + mobile.substring(7) + "-" + i;
            String lid = server.addLoan(title, "10000", "10", 6);
            AppTestSupport.bid(lid, "1000");
            server.startRepaying(lid);
            titles.add(title);
        }
        return titles;
    }

    /** Puts units of the user's tender up for sale through the app's publish call; returns the transfer id. */
    static String publish(String tid, String units) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        params.put("paypwd", PAY_PWD);
        params.put("discount", "0");
        params.put("unit", units);
        // The call blocks on the first reply; result code 1 is checked as success.
        assertEquals(1, ApiService.getInstance().submitTransfer(params).toBlocking().first().getResultCode());
        // Takes the new transfer to be the last key in the order of the server's transfers map.
        return server.withState(s -> {
            List<String> ids = new ArrayList<>(s.transfers.keySet());
            return ids.get(ids.size() - 1);
        });
    }

    /** The list on one page of the creditor transfer screen, scrolled until it shows the text. */
    static RecyclerView page(CreditorTransferActivity a, int page, int listId, String text) {
        ViewPager pager = a.findViewById(R.id.pager);
        pager.setCurrentItem(page, false);
        // Single-element arrays let the lambda below keep the found list and a scroll counter
        // between polls.
        RecyclerView[] list = new RecyclerView[1];
        int[] row = {0};
        AppTestSupport.waitWithClock(text + " on page " + page, () -> {
            // The pager holds only some pages as children, so each poll looks again until one of
            // them has the list.
            for (int i = 0; list[0] == null && i < pager.getChildCount(); i++) {
                list[0] = pager.getChildAt(i).findViewById(listId);
            }
            // Stops once the list shows the text; while no list has been found it keeps waiting.
            if (list[0] == null || AppTestSupport.shownTexts(list[0]).contains(text)) return list[0] != null;
            // Otherwise it scrolls to the next row, wrapping at the item count, and Math.max keeps
            // an empty adapter from dividing by zero. With 3 items, for example, the positions run
            // 0, 1, 2, 0.
            list[0].scrollToPosition(row[0]++ % Math.max(1, list[0].getAdapter().getItemCount()));
            return false;
        });
        return list[0];
    }

    static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.shownTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // Only rows laid out as children are searched; the failure lists the texts that were
        // shown.
        throw new AssertionError("no row with " + text + " in " + AppTestSupport.shownTexts(list));
    }

    @Test
    public void tabsListTakenTransferableAndPublishedCredits() {
        String mobile = "13833330001";
        List<String> titles = holder(mobile, 4);
        List<String> tids = server.tenderIds(mobile);
        // Holdings 2 and 3 go on sale, while 0 and 1 stay transferable, as the loop below checks.
        publish(tids.get(2), "2");
        publish(tids.get(3), "3");
        // Takes one unit of every transfer listed for that other mobile.
        for (String seeded : server.transferIds("13900000000")) {
            Map<String, String> take = new HashMap<>();
            take.put("id", seeded);
            take.put("unit", "1");
            assertEquals(1, ApiService.getInstance().takeTransfer(take).toBlocking().first().getResultCode());
        }
        CreditorTransferActivity a = Robolectric.buildActivity(CreditorTransferActivity.class).setup().get();

        RecyclerView taken = page(a, 0, R.id.rv_undertake, "房产抵押借款D");
        // Two of the taken rows carry that title.
        assertEquals(2, AppTestSupport.shownTexts(taken).stream().filter("房产抵押借款D"::equals).count());
        for (int i = 0; i < 4; i++) {
            // Holdings 0 and 1 turn up on page 1's transferable list, and 2 and 3 on page 2's
            // published list.
            page(a, i < 2 ? 1 : 2, i < 2 ? R.id.rv_transferable : R.id.rv_transfered, titles.get(i));
        }
        // Back on page 0, the taken list is scrolled again until its title shows, before a row is
        // clicked.
        page(a, 0, R.id.rv_undertake, "房产抵押借款D");
        AppTestSupport.click(taken.getChildAt(0).findViewById(R.id.ll_content));
        UndertakeDetailsActivity detail = AppTestSupport.startNext();
        assertTrue(AppTestSupport.shownTexts(detail).toString(), AppTestSupport.shownTexts(detail).contains("房产抵押借款D"));
    }

    @Test
    public void cancellingAPublishedTransferTakesItOffSale() {
        String mobile = "13833330002";
        List<String> titles = holder(mobile, 1);
        String id = publish(server.tenderIds(mobile).get(0), "4");
        // Sets the discount on the server directly, since publish sent 0.
        server.withState(s -> s.transfers.get(id).discount = new java.math.BigDecimal("2.5"));
        CreditorTransferActivity a = Robolectric.buildActivity(CreditorTransferActivity.class).setup().get();
        RecyclerView published = page(a, 2, R.id.rv_transfered, titles.get(0));
        // principal: 4 copies × 100.00; price 2.5% off
        assertTrue(AppTestSupport.shownTexts(rowWith(published, titles.get(0))).containsAll(java.util.Arrays.asList("400.00元", "390.00元")));
        AppTestSupport.click(rowWith(published, titles.get(0)).findViewById(R.id.ll_content));
        TransferedDetailsActivity detail = AppTestSupport.startNext();
        AppTestSupport.click(detail.findViewById(R.id.btn_cancle));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        AppTestSupport.click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // Waits for the detail screen to finish and for the list screen's refresh to end.
        AppTestSupport.waitWithClock("cancelled", () -> detail.isFinishing()
                && !AppTestSupport.refreshing(a.getWindow().getDecorView()));
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        // Status 3 is what the server holds after the cancel.
        assertEquals("3", server.withState(s -> s.transfers.get(id).status));
    }
}
