/*
 * Drives the recharge screen through Robolectric against the stub lending server. Each test seeds
 * a user with prepare, opens the screen with build, types amounts and codes and clicks buttons. It
 * then polls with waitUntil before checking the texts shown, the latest toast, the next started
 * intent and the balance the server holds. The server is shared by the whole class, so each test
 * uses its own mobile number to keep its user apart, while the bus is refreshed before each test
 * and every screen is closed after it.
 */
package com.lorsator.ui.tabpersonal.recharge;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.testsupport.Screens;
import com.lorsator.ui.common.WebViewActivity;
import com.lorsator.util.CheckFlowNavigatorTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RechargeNewActivityTest {

    /**
     * Set once in start and kept for all tests, so users and balances created by one test stay on
     * the server for the others.
     */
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

    /** A custody user (trade password set) with one card. */
    static void prepare(String mobile) {
        // substring(7) keeps the last four digits of an eleven-digit mobile, and substring(3)
        // keeps the last eight. For 13900092001 the card number becomes 62170000100 followed by
        // 00092001, so it ends in 2001, which the first test expects to see as 尾号2001.
        server.createUser(mobile, "pass1234");
        server.setRealName(mobile, "赵六", "11010119900101" + mobile.substring(7));
        server.setCustodyStatus(mobile, "2");
        server.addBankCard(mobile, "CCB", "62170000100" + mobile.substring(3));
    }

    static RechargeNewActivity build(Intent intent) {
        RechargeNewActivity a = Screens.open(RechargeNewActivity.class, intent);
        TextView bank = a.findViewById(R.id.tv_bank_name);
        // Returns only once the bank name has text, which shows the recharge info request has been
        // answered; otherwise the assertions would read empty views.
        AppTestSupport.waitUntil("recharge info", () -> bank.getText().length() > 0);
        return a;
    }

    @Test
    public void custodyRechargeConfirmedBySmsCode() {
        String mobile = "13900092001";
        prepare(mobile);
        server.bankPays(mobile);
        // This test reaches the screen with the intent returned by tapFunction for the 充值 function
        // instead of logging in and using an empty Intent.
        RechargeNewActivity a = build(CheckFlowNavigatorTest.tapFunction(mobile, "充值"));
        assertTrue(AppTestSupport.shownTexts(a).containsAll(Arrays.asList("中国建设银行(尾号2001)", "0.00元")));
        ((EditText) a.findViewById(R.id.et_recharge_money)).setText("300");
        Button next = a.findViewById(R.id.btn_next_step);
        next.performClick();
        // The same button changes its label to 确认充值 once the SMS step is reached, so the wait keys
        // on that label and the next click confirms instead of asking for a code.
        AppTestSupport.waitUntil("sms stage", () -> "确认充值".equals(next.getText().toString()));
        assertTrue(AppTestSupport.shownTexts(a).containsAll(Arrays.asList("300.00元", "验证码已发送至139****2001")));
        ((EditText) a.findViewById(R.id.et_auth_code)).setText(server.smsCode(mobile, "recharge"));
        next.performClick();
        // peekNextStartedActivity only looks without taking the intent, so nextStarted on the
        // following line can still take it.
        AppTestSupport.waitUntil("result page", () -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent result = AppTestSupport.nextStarted();
        assertEquals(WebViewActivity.class.getName(), result.getComponent().getClassName());
        // Starting from 0.00, the confirmed 300 leaves an available balance of 300.00.
        assertEquals("300.00", server.availableBalance(mobile));
    }

    @Test
    public void missingAmountAndWrongCodeAreRefused() {
        String mobile = "13900092002";
        prepare(mobile);
        AppTestSupport.login(server, mobile, "pass1234");
        RechargeNewActivity a = build(new Intent());
        a.findViewById(R.id.btn_auth_code).performClick();
        // Read right away without waiting: with no amount typed, the toast is shown before any
        // request goes out.
        assertEquals("请填写充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_recharge_money)).setText("300");
        // waitUntil with a condition that is already true acts as an idle point between steps,
        // here after the amount is typed and before the next click.
        AppTestSupport.waitUntil("idle", () -> true);
        a.findViewById(R.id.btn_next_step).performClick();
        Button next = a.findViewById(R.id.btn_next_step);
        AppTestSupport.waitUntil("sms stage", () -> "确认充值".equals(next.getText().toString()));
        ((EditText) a.findViewById(R.id.et_auth_code)).setText("000000");
        next.performClick();
        AppTestSupport.waitUntil("refused", () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code 000000 is refused, and the balance stays at 0.00.
        assertEquals("0.00", server.availableBalance(mobile));
    }

    @Test
    public void recordsListEveryRecharge() {
        String mobile = "13900092003";
        prepare(mobile);
        server.deposit(mobile, "100");
        server.deposit(mobile, "250");
        AppTestSupport.login(server, mobile, "pass1234");
        build(new Intent()).findViewById(R.id.tv_recharge_record).performClick();
        RechargeRecordActivity records = Screens.next();
        AppTestSupport.waitUntil("records", () -> AppTestSupport.shownTexts(records).contains("\u00A5 250.00"));
        assertTrue(AppTestSupport.shownTexts(records).contains("\u00A5 100.00"));
    }
}
