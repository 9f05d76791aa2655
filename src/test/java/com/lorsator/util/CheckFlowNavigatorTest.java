/*
 * Robolectric tests for the check flow: tapping a function on the personal tab makes the app check
 * the account's state and then either start a required screen or show a dialog. tapFunction signs
 * the user in, taps the labelled item and returns the intent that was started, or null when a
 * dialog appears instead; WithdrawNewActivityTest uses it too. Each test changes the user's state
 * on the shared server between taps and checks which screen the flow picks next, so the order of
 * the requirements is what is being tested.
 */
package com.lorsator.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.testsupport.Screens;
import com.lorsator.ui.common.bankcard.BankCardEditActivity;
import com.lorsator.ui.common.bankcard.BankCardEditNewActivity;
import com.lorsator.ui.common.idcard.CertificationIdCardActivity;
import com.lorsator.ui.common.paypwd.ModifyPayPwdActivity;
import com.lorsator.ui.login.OpenAccountActivity;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.tablicai.loanDetails.BidActivity;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
import com.lorsator.ui.tabpersonal.recharge.RechargeActivity;
import com.lorsator.ui.tabpersonal.recharge.RechargeNewActivity;
import com.lorsator.ui.tabpersonal.withdraw.WithdrawActivity;
import com.lorsator.ui.tabpersonal.withdraw.withdrawNew.WithdrawNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CheckFlowNavigatorTest {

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
        Screens.closeAll();
    }

    /** Taps a function of the personal tab and returns the screen the check flow opens. */
    public static Intent tapFunction(String mobile, String name) {
        AppTestSupport.login(AppTestSupport.server(), mobile, "pass1234");
        MainActivity main = Screens.open(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        AppTestSupport.waitUntil("tab", () -> true);
        // Finds the TextView whose text equals the label, then climbs to the first ancestor with a
        // click listener, since the label itself is usually not the clickable view.
        View item = find(main.getWindow().getDecorView(), name);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        ShadowDialog.reset();
        // Takes any intent already pending, such as one started while MainActivity came up, so the
        // intent returned at the end comes from this tap.
        AppTestSupport.nextStarted();
        item.performClick();
        // The flow ends either in an AlertDialog or in a started activity; in the dialog case
        // nothing was started, and the intent returned below is null, as the custody test expects.
        AppTestSupport.waitUntil("check flow", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                || org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        return AppTestSupport.nextStarted();
    }

    /**
     * Searches depth-first in child order and returns the first view whose text matches exactly,
     * or null when none does.
     */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String opened(String mobile, String name) {
        Intent next = tapFunction(mobile, name);
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutCustodyRealNameThenPayPasswordThenCardComeFirst() {
        String mobile = "13900090001";
        server.createUser(mobile, "pass1234");
        // With no real name yet, identity verification comes first whichever function is tapped.
        assertEquals(CertificationIdCardActivity.class.getName(), opened(mobile, "充值"));
        server.setRealName(mobile, "张三", "110101199001011234");
        assertEquals(ModifyPayPwdActivity.class.getName(), opened(mobile, "提现"));
        server.setPayPassword(mobile, "123456");
        assertEquals(BankCardEditActivity.class.getName(), opened(mobile, "充值"));
        server.addBankCard(mobile, "ICBC", "6222020200112233445");
        // This user never got a custody status, and with real name, pay password and card in place
        // the flow opens the older recharge and withdrawal screens.
        assertEquals(RechargeActivity.class.getName(), opened(mobile, "充值"));
        assertEquals(WithdrawActivity.class.getName(), opened(mobile, "提现"));
    }

    @Test
    public void custodyAccountOpenedThenTradePasswordThenCard() {
        String mobile = "13900090002";
        server.createUser(mobile, "pass1234");
        server.setRealName(mobile, "李四", "110101199001011235");
        // Custody status "0" sends the user to open the custody account, and the intent carries
        // type "open_account".
        server.setCustodyStatus(mobile, "0");
        Intent open = tapFunction(mobile, "充值");
        assertEquals(OpenAccountActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("open_account", open.getStringExtra("type"));

        server.setCustodyStatus(mobile, "1");
        // With status "1" the flow opens nothing and only asks for a trade password in a dialog.
        assertEquals(null, tapFunction(mobile, "充值"));
        assertEquals("请先设置交易密码", shownMessage());

        server.setCustodyStatus(mobile, "2");
        assertEquals(null, tapFunction(mobile, "提现"));
        assertEquals("为避免影响资金操作，请您先绑定银行卡.", shownMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(BankCardEditNewActivity.class.getName(), Screens.next().getClass().getName());

        server.addBankCard(mobile, "CCB", "6217000010012345678");
        assertEquals(RechargeNewActivity.class.getName(), opened(mobile, "充值"));
        // Once a card is added, custody users get the new recharge and withdrawal screens rather
        // than the older ones.
        assertEquals(WithdrawNewActivity.class.getName(), opened(mobile, "提现"));
    }

    @Test
    public void aNewUserTakesTheRiskTestBeforeAFirstBid() {
        String mobile = "13900090003";
        server.createUser(mobile, "pass1234");
        server.setRealName(mobile, "王五", "110101199001011236");
        server.setCustodyStatus(mobile, "3");
        server.addBankCard(mobile, "CCB", "6217000010012340003");
        AppTestSupport.login(server, mobile, "pass1234");
        String lid = server.addLoan("测评借款", "30000", "10", 3);
        LoanDetailsActivity details = Screens.open(LoanDetailsActivity.class, new Intent().putExtra("bid_lid", lid));
        AppTestSupport.waitUntil("details", () -> AppTestSupport.shownTexts(details).contains("测评借款"));
        // Clearing the dialog record before each tap on buy makes the later check look only at
        // dialogs shown after the risk test.
        ShadowDialog.reset();
        AppTestSupport.click(details.findViewById(R.id.btn_buy));
        AppTestSupport.waitUntil("risk dialog", () -> ShadowDialog.getLatestDialog() != null);
        AppTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去测评");
        // Following the test's web page is what clears the requirement, so the second tap on buy
        // goes straight through.
        AppTestSupport.followWebPage(Screens.next());
        ShadowDialog.reset();
        AppTestSupport.click(details.findViewById(R.id.btn_buy));
        AppTestSupport.waitUntil("bid screen", () -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment
                .getApplication()).peekNextStartedActivity() != null);
        // No dialog since the reset offers "去测评" again, so the test is asked for only once.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> AppTestSupport.withText(d.getWindow().getDecorView(), "去测评") != null));
        assertEquals(BidActivity.class, Screens.next().getClass());
    }

    /**
     * Reads the message of the latest dialog, failing if it is no longer showing.
     */
    private static String shownMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }
}
