/*
 * Checks that recharge pays from the card picked in ChooseBankCardActivity. The user is set up on
 * the server with a real name, a pay password and two cards, then logged in. RechargeActivity
 * shows the first card. Tapping the card row starts the chooser for a result; the test builds the
 * chooser from that intent, taps its second row and feeds the chooser's result back to the
 * recharge screen by hand.
 */
package com.lorsator.ui.common.bankcard;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.testsupport.Screens;
import com.lorsator.ui.tabpersonal.recharge.RechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChooseBankCardActivityTest {

    private static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Before
    public void freshBus() {
        AppTestSupport.freshBus();
    }

    @After
    public void closeScreens() {
        // Destroys the screens opened through Screens so that their countdown timers stop posting
        // into later tests.
        Screens.closeAll();
    }

    @Test
    public void rechargePaysFromTheCardPickedAmongTheBoundOnes() {
        String mobile = "13900097001";
        server.createUser(mobile, "pass1234");
        // The ID number ends with the mobile's last four digits: "13900097001".substring(7) is
        // "7001", giving 110101199001017001.
        server.setRealName(mobile, "钱一", "11010119900101" + mobile.substring(7));
        server.setPayPassword(mobile, "123456");
        server.addBankCard(mobile, "ICBC", "6222020200711111");
        server.addBankCard(mobile, "CMB", "6214830700722222");
        AppTestSupport.login(server, mobile, "pass1234");
        RechargeActivity recharge = Screens.open(RechargeActivity.class, new Intent());
        TextView tail = recharge.findViewById(R.id.tv_bank_card);
        // The first card added, ending in 1111, is the one the recharge screen shows by default.
        AppTestSupport.waitUntil("recharge info", () -> "尾号1111".equals(tail.getText().toString()));

        recharge.findViewById(R.id.rl_selected_bank_card).performClick();
        ShadowActivity shadow = Shadows.shadowOf(recharge);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Removes the same start from the application's queue so that later waits do not find it
        // still pending.
        AppTestSupport.nextStarted();
        ChooseBankCardActivity choose = Screens.open(ChooseBankCardActivity.class, pick.intent);
        ListView list = choose.findViewById(R.id.lv_bank_list);
        // The list is filled from the server reply, so the test waits until it holds both bound
        // cards.
        AppTestSupport.waitUntil("cards", () -> list.getAdapter().getCount() == 2);
        // Row 1 is the second card added, the one ending in 2222.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Delivers the chooser's result code and intent to the recharge screen, as
        // onActivityResult would receive them.
        shadow.receiveResult(pick.intent, Shadows.shadowOf(choose).getResultCode(), Shadows.shadowOf(choose).getResultIntent());

        assertEquals("尾号2222", tail.getText().toString());
        assertEquals("招商银行", ((TextView) recharge.findViewById(R.id.tv_bank_name)).getText().toString());
    }
}
