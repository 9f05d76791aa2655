/*
 * Drives the withdraw screens through Robolectric against the stub lending server. The flow runs
 * from amount entry to a detail screen for the pay password and SMS code, and ends on a success
 * screen, a records list and a record detail. prepare seeds a user with a card, a pay password and
 * 1000.00. The helpers build, detail and submit chain in that order, each returning the next
 * screen or waiting on the server. The tests check the fee shown, the balance after each step, the
 * toasts for each mistake and a cancellation that gives the money back.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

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

    /** A user without custody, with real name, pay password 123456, one card and 1000.00. */
    static void prepare(String mobile) {
        // The card number ends in the mobile's last eight digits, so for 13900093001 it ends in
        // 3001, which the first test sees as 尾号3001.
        server.createUser(mobile, "pass1234");
        server.setRealName(mobile, "孙七", "11010119900101" + mobile.substring(7));
        server.setPayPassword(mobile, "123456");
        server.addBankCard(mobile, "ICBC", "62220202003" + mobile.substring(3));
        server.deposit(mobile, "1000");
    }

    static WithdrawActivity build(Intent intent) {
        WithdrawActivity a = Screens.open(WithdrawActivity.class, intent);
        TextView bank = a.findViewById(R.id.tv_bank_name);
        // Waits until the bank name is filled, which marks the withdraw info as loaded.
        AppTestSupport.waitUntil("withdraw info", () -> bank.getText().length() > 0);
        return a;
    }

    /**
     * Types the amount, clicks next and returns the detail screen that starts. If the amount is
     * refused, no screen starts.
     */
    static WithdrawDetailActivity detail(WithdrawActivity a, String money) {
        ((EditText) a.findViewById(R.id.et_withdraw_money)).setText(money);
        a.findViewById(R.id.btn_next_step).performClick();
        return Screens.next();
    }

    static void submit(WithdrawDetailActivity d, String mobile, String payPwd) {
        AppTestSupport.waitUntil("idle", () -> true);
        d.findViewById(R.id.btn_auth_code).performClick();
        // The code exists on the server only after the send request lands, so the wait ensures the
        // value typed below is not null.
        AppTestSupport.waitUntil("sms", () -> server.smsCode(mobile, "drawcash") != null);
        ((EditText) d.findViewById(R.id.et_pay_pwd)).setText(payPwd);
        ((EditText) d.findViewById(R.id.et_auth_code)).setText(server.smsCode(mobile, "drawcash"));
        AppTestSupport.waitUntil("idle", () -> true);
        // The idle point before the click lets the typed fields settle before the submit reads
        // them.
        d.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void withdrawWithPayPasswordAndSmsCodeLowersBalance() {
        String mobile = "13900093001";
        prepare(mobile);
        server.withState(s -> s.users.get(server.uidOf(mobile)).drawsThisMonth = 3); // no free draw left: fee 2.00
        WithdrawActivity a = build(CheckFlowNavigatorTest.tapFunction(mobile, "提现"));
        assertTrue(AppTestSupport.shownTexts(a).contains("尾号3001"));
        WithdrawDetailActivity d = detail(a, "300");
        // With the fee at 2.00, a 300 withdrawal pays out 300 − 2 = 298.00.
        assertTrue(AppTestSupport.shownTexts(d).toString(), AppTestSupport.shownTexts(d).containsAll(Arrays.asList("实际到账金额：298.00元", "2.00元")));
        submit(d, mobile, "123456");
        WithdrawSuccessActivity done = Screens.next();
        // The balance drops by the full 300 to 700.00, so the fee is taken from the amount, not
        // added on top.
        assertTrue(AppTestSupport.shownTexts(done).toString(), AppTestSupport.shownTexts(done).containsAll(Arrays.asList("300.00", "700.00")));
        assertEquals("700.00", server.availableBalance(mobile));
        // One withdrawal exists, and its status on the server is "0".
        assertEquals(Arrays.asList("0"), server.withdrawStatuses(mobile));
    }

    @Test
    public void mistakesEndInTheirMessages() {
        String mobile = "13900093002";
        prepare(mobile);
        AppTestSupport.login(server, mobile, "pass1234");
        WithdrawActivity a = build(new Intent());
        ((EditText) a.findViewById(R.id.et_withdraw_money)).setText("5000");
        a.findViewById(R.id.btn_next_step).performClick();
        // 5000 is more than the 1000.00 available, so next is refused with a toast and no detail
        // screen opens.
        AppTestSupport.waitUntil("refused", () -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));

        WithdrawDetailActivity d = detail(a, "100");
        d.findViewById(R.id.btn_submit).performClick();
        // Empty fields are checked on the client in order, pay password first and then the code,
        // so each toast is read without waiting.
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_pay_pwd)).setText("123456");
        AppTestSupport.waitUntil("idle", () -> true);
        d.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The wrong pay password passes the client checks and is refused by the server; the
        // balance stays at 1000.00.
        submit(d, mobile, "000000");
        AppTestSupport.waitUntil("refused", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1000.00", server.availableBalance(mobile));
    }

    @Test
    public void cancellingAPendingWithdrawalGivesTheMoneyBack() {
        String mobile = "13900093003";
        prepare(mobile);
        AppTestSupport.login(server, mobile, "pass1234");
        submit(detail(build(new Intent()), "100"), mobile, "123456");
        Screens.next();
        // Settling the first withdrawal marks it as done, so the list later shows one finished row
        // and one pending row.
        server.settleWithdrawals(mobile);
        submit(detail(build(new Intent()), "200"), mobile, "123456");
        WithdrawSuccessActivity done = Screens.next();
        // 1000 − 100 − 200 leaves 700.00.
        assertEquals("700.00", server.availableBalance(mobile));

        done.findViewById(R.id.btn_withdraw_record).performClick();
        WithdrawRecordActivity records = Screens.next();
        RecyclerView list = records.findViewById(R.id.rv_withdraw_record);
        AppTestSupport.waitUntil("records", () -> AppTestSupport.shownTexts(records).contains("¥ 100.00"));
        assertTrue(AppTestSupport.shownTexts(records).containsAll(Arrays.asList("处理中", "¥ 200.00", "提现成功")));
        // The first row is the pending 200, and cancelling it raises the balance from 700.00 back
        // to 900.00.
        list.getChildAt(0).findViewById(R.id.rl_content).performClick();
        WithdrawRecordDetailActivity detail = Screens.next();
        detail.findViewById(R.id.btn_cancel).performClick();
        AppTestSupport.waitUntil("cancelled", detail::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("900.00", server.availableBalance(mobile));
        // The records list refreshes after the detail closes and shows the cancelled row.
        AppTestSupport.waitUntil("list refreshed", () -> AppTestSupport.shownTexts(records).contains("已取消"));
    }

    @Test
    public void failedCustodyWithdrawalLeadsToTheRecords() {
        String mobile = "13900093004";
        prepare(mobile);
        AppTestSupport.login(server, mobile, "pass1234");
        // Opens the failure screen on its own with an explicit component, with no withdrawal
        // behind it.
        WithDrawFailActivity fail = Screens.open(WithDrawFailActivity.class, new Intent().setClassName("com.lorsator", WithDrawFailActivity.class.getName()));
        fail.findViewById(R.id.btn_withdraw_record).performClick();
        assertTrue(fail.isFinishing());
        WithdrawRecordActivity records = Screens.next();
        // This user never withdrew, so the list shows its empty message.
        AppTestSupport.waitUntil("records", () -> AppTestSupport.shownTexts(records).contains("暂无提现记录"));
    }
}
