/*
 * Robolectric tests of the recharge screen against the stub server. prepare creates a user without
 * custody, with a real name, a pay password and one bank card, and open logs that user in and
 * waits for the screen's info. The tests pick a pay type and tap Next, then finish through a
 * pay-password dialog, an SMS dialog with a bank wait, or the Baofoo SDK screen. Success, pending
 * and error outcomes are each checked against the server balance. next resets the recorded dialogs
 * and toasts before each tap, so every check sees only what that tap produced. Screens are closed
 * after every test.
 */
package com.lorsator.ui.tabpersonal.recharge;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.baofoo.sdk.vip.BaofooPayActivity;
import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.testsupport.Screens;
import com.lorsator.util.CheckFlowNavigatorTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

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
        // Closes the screens a test opened so none outlive it.
        Screens.closeAll();
    }

    /** A user without custody, with real name, pay password 123456 and one card. */
    static void prepare(String mobile) {
        server.createUser(mobile, "pass1234");
        // substring(7) of an 11-digit mobile gives its last four digits, so each user's ID number
        // is distinct.
        server.setRealName(mobile, "王五", "11010119900101" + mobile.substring(7));
        server.setPayPassword(mobile, "123456");
        // substring(3) keeps the mobile's last eight digits, so the card also ends in the mobile's
        // last four, for example 1001 for 13900091001.
        server.addBankCard(mobile, "ICBC", "62220202001" + mobile.substring(3));
        // 100.00 is the starting balance that every later balance check adds to.
        server.setBalance(mobile, "100.00");
    }

    static RechargeActivity open(String mobile) {
        AppTestSupport.login(server, mobile, "pass1234");
        RechargeActivity a = Screens.open(RechargeActivity.class, new Intent());
        waitLoaded(a);
        return a;
    }

    static void waitLoaded(RechargeActivity a) {
        TextView bank = a.findViewById(R.id.tv_bank_name);
        // The recharge info is loaded once the bank name text is non-empty.
        AppTestSupport.waitUntil("recharge info", () -> bank.getText().length() > 0);
    }

    static void choosePayType(RechargeActivity a, int index) {
        a.findViewById(R.id.tv_recharge_pay_type).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        GridView grid = d.findViewById(R.id.gv_pay_type);
        // Waits until the grid has laid out the child at index, since the pay types load after the
        // dialog opens.
        AppTestSupport.waitUntil("pay types", () -> grid.getChildCount() > index);
        ((CheckBox) grid.getChildAt(index).findViewById(R.id.cb)).setChecked(true);
        d.findViewById(R.id.btn_confirm).performClick();
    }

    static Dialog next(RechargeActivity a, String money) {
        ((EditText) a.findViewById(R.id.et_recharge_money)).setText(money);
        // Both recorders are cleared so the wait below reacts only to what this tap produces.
        ShadowDialog.reset();
        ShadowToast.reset();
        a.findViewById(R.id.btn_next_step).performClick();
        // Ends on either a pay dialog with an agreement box or a toast. On the toast path the
        // returned dialog may be null, which callers that expect a toast ignore.
        AppTestSupport.waitUntil("pay dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.cb_agreement) != null
                || ShadowToast.getTextOfLatestToast() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Types into the EditText inside a PayPwdEditText. */
    static void type(View v, String text) {
        // Recurses through every child, so each EditText under v gets the same text.
        if (v instanceof EditText) {
            ((EditText) v).setText(text);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                type(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    @Test
    public void payPasswordRechargeFromPersonalTabRaisesBalance() {
        String mobile = "13900091001";
        prepare(mobile);
        server.bankPays(mobile);
        // Enters the recharge screen the way the personal tab's 充值 function does, using the intent
        // that tap produced.
        Intent intent = CheckFlowNavigatorTest.tapFunction(mobile, "充值");
        RechargeActivity a = Screens.open(RechargeActivity.class, intent);
        waitLoaded(a);
        // 尾号1001 is the card's last four digits, which prepare took from the mobile.
        assertTrue(AppTestSupport.shownTexts(a).toString(), AppTestSupport.shownTexts(a).contains("尾号1001"));
        // The pay type at index 1 is the one whose dialog has the et_pay_num_pwd field.
        choosePayType(a, 1);
        Dialog pwd = next(a, "500");
        ((CheckBox) pwd.findViewById(R.id.cb_agreement)).setChecked(true);
        // No button is tapped after typing, so entering the full password is what submits the
        // recharge.
        type(pwd.findViewById(R.id.et_pay_num_pwd), "123456");
        RechargeSuccessActivity done = Screens.next();
        // 600.00 is the 100.00 starting balance plus the 500 recharged.
        assertTrue(AppTestSupport.shownTexts(done).containsAll(Arrays.asList("充值成功", "500.00", "600.00")));
        assertEquals("600.00", server.availableBalance(mobile));
    }

    private static void sms(Dialog d, String code) {
        ((CheckBox) d.findViewById(R.id.cb_agreement)).setChecked(true);
        type(d.findViewById(R.id.et_pay_sms_code), code);
    }

    static Dialog waitDialog() {
        // The tv_skip view is what marks the latest dialog as the wait dialog.
        AppTestSupport.waitUntil("wait dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_skip) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps Next and waits for the app to start the pay SDK's screen. */
    static ShadowActivity.IntentForResult nextToSdk(RechargeActivity a, String money) {
        ((EditText) a.findViewById(R.id.et_recharge_money)).setText(money);
        a.findViewById(R.id.btn_next_step).performClick();
        ShadowActivity shadow = Shadows.shadowOf(a);
        // Waits for a start for result so the recorded request code and intent can be handed back
        // later.
        AppTestSupport.waitUntil("pay screen", () -> shadow.peekNextStartedActivityForResult() != null);
        AppTestSupport.nextStarted();
        return shadow.getNextStartedActivityForResult();
    }

    /** The pay SDK's screen runs and hands its result back. */
    static void runPayScreen(RechargeActivity a, ShadowActivity.IntentForResult pay) {
        BaofooPayActivity baofoo = Screens.open(BaofooPayActivity.class, pay.intent);
        // Delivers the SDK screen's result code and intent to the recharge screen as the answer to
        // its request.
        Shadows.shadowOf(a).receiveResult(pay.intent, Shadows.shadowOf(baofoo).getResultCode(), Shadows.shadowOf(baofoo).getResultIntent());
    }

    @Test
    public void smsRechargeWaitsForTheBankThenSucceeds() {
        String mobile = "13900091002";
        prepare(mobile);
        server.bankPays(mobile);
        RechargeActivity a = open(mobile);
        Dialog d = next(a, "200");
        // The dialog shows the mobile masked to its first three and last four digits.
        assertTrue(AppTestSupport.shownTexts(d.getWindow().getDecorView()).contains("验证码已发送至139****1002"));
        sms(d, server.smsCode(mobile, "recharge"));
        waitDialog();
        // Advances the main looper's clock by five seconds so tasks posted with a delay up to then
        // run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        RechargeSuccessActivity done = Screens.next();
        assertEquals("success", done.getIntent().getStringExtra("type"));
        assertTrue(AppTestSupport.shownTexts(done).containsAll(Arrays.asList("充值成功", "200.00", "300.00")));
        assertEquals("300.00", server.availableBalance(mobile));
    }

    @Test
    public void skippingTheBankConfirmationShowsResultPending() {
        String mobile = "13900091003";
        prepare(mobile);
        RechargeActivity a = open(mobile);
        // Unlike the success case, server.bankPays is not called for this user before the SMS code
        // is sent.
        sms(next(a, "50"), server.smsCode(mobile, "recharge"));
        waitDialog().findViewById(R.id.tv_skip).performClick();
        RechargeSuccessActivity pending = Screens.next();
        assertTrue(AppTestSupport.shownTexts(pending).containsAll(Arrays.asList("充值结果确认中，请稍后查询", "50.00", "100.00")));
        // A pending result leaves the balance at 100.00.
        assertEquals("100.00", server.availableBalance(mobile));
    }

    @Test
    public void mistakesEndInTheirMessages() {
        String mobile = "13900091004";
        prepare(mobile);
        RechargeActivity a = open(mobile);
        // 5 is below the 10.00 minimum, so only a toast appears and no dialog opens.
        next(a, "5");
        assertEquals("充值金额不能低于10.00元", ShadowToast.getTextOfLatestToast());

        Dialog d = next(a, "20");
        // Typing the code before ticking the agreement is refused with the agreement toast.
        type(d.findViewById(R.id.et_pay_sms_code), "0000");
        assertEquals("请先同意百川充值服务协议", ShadowToast.getTextOfLatestToast());
        // "0000" is not the code the server sent, so the server refuses it.
        sms(d, "0000");
        AppTestSupport.waitUntil("refused", () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        choosePayType(a, 1);
        d = next(a, "20");
        ((CheckBox) d.findViewById(R.id.cb_agreement)).setChecked(true);
        type(d.findViewById(R.id.et_pay_num_pwd), "654321");
        AppTestSupport.waitUntil("refused", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three failed attempts changes the 100.00 balance.
        assertEquals("100.00", server.availableBalance(mobile));
    }

    @Test
    public void baofooPaymentATestMarksPaidIsCredited() {
        String mobile = "13900091006";
        prepare(mobile);
        server.bankPays(mobile);
        RechargeActivity a = open(mobile);
        choosePayType(a, 3);
        ShadowActivity.IntentForResult pay = nextToSdk(a, "80");
        // Set before the SDK screen is built, so that screen reports a paid result.
        BaofooPayActivity.setTestPaid(true);
        runPayScreen(a, pay);
        RechargeSuccessActivity done = Screens.next();
        assertTrue(AppTestSupport.shownTexts(done).contains("充值成功"));
        // 180.00 is 100.00 plus the 80 paid through the SDK.
        assertEquals("180.00", server.availableBalance(mobile));
    }
}
