/*
 * Opens the account balance screen from the 我的 tab and checks its total, available and frozen
 * amounts and the screens its two buttons start. The user is given a real name, a pay password, a
 * card and a 3,000 deposit. A frozen amount of 500 is written straight into the server state,
 * because the test makes no server call that freezes money.
 */
package com.lorsator.ui.tabpersonal.asset.accountBalance;

import android.app.Activity;
import android.content.Intent;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.tabpersonal.PersonalTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static com.lorsator.ui.tabpersonal.PersonalTab.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccountBalanceActivityTest {
    static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Test
    public void showsTotalAvailableAndFrozenAndOpensRechargeAndWithdraw() {
        String mobile = "13711110021";
        AppTestSupport.login(server, mobile, "pass1234");
        server.setRealName(mobile, "赵六", "110101199001011111");
        server.setPayPassword(mobile, "123456");
        server.addBankCard(mobile, "ICBC", "6222020200119988776");
        server.deposit(mobile, "3000");
        // Holds the state object's lock while editing the user record directly.
        synchronized (server.state()) {
            server.state().users.get(server.uidOf(mobile)).frozen = new BigDecimal("500.00");
        }

        // PersonalTab.tap clicks the balance row and builds the screen that the click starts.
        Activity balance = PersonalTab.tap(PersonalTab.open(), R.id.rl_available_balance);

        // The total is available plus frozen: 3,000.00 + 500.00 = 3,500.00.
        assertEquals("3,500.00", text(balance, R.id.tv_money));
        assertEquals("3,000.00", text(balance, R.id.tv_available_balance));
        assertEquals("500.00", text(balance, R.id.tv_freeze_money));
        assertEquals(".ui.tabpersonal.recharge.RechargeActivity", opened(balance, R.id.btn_recharge));
        assertEquals(".ui.tabpersonal.withdraw.WithdrawActivity", opened(balance, R.id.btn_drawcash));
    }

    /**
     * Clicks a button and returns the short class name of the first screen it starts. The user
     * already has a name, pay password and card, so recharge and withdraw open their own screens
     * directly.
     */
    private static String opened(Activity on, int buttonId) {
        PersonalTab.click(on.findViewById(buttonId));
        Intent[] next = new Intent[1];
        // A one-element array carries the started Intent out of the wait lambda.
        AppTestSupport.waitUntil("check flow", () -> (next[0] = AppTestSupport.nextStarted()) != null);
        return next[0].getComponent().getShortClassName();
    }
}
