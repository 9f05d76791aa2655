/*
 * Robolectric tests that drive the new withdrawal screen against the in-process LendingServer,
 * from entering an amount through the branch pickers, the detail screen, the SMS code and the
 * custody web page to the success screen. prepare seeds a user on the server, build opens the
 * screen and waits for its data, amount types a sum, and pick works the wheel dialogs the rows
 * open. The server is shared by every test in the class and keeps its state between tests, so each
 * test uses its own mobile number.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.testsupport.Screens;
import com.lorsator.ui.common.WebViewActivity;
import com.lorsator.ui.tabpersonal.withdraw.withdrawNew.WithdrawNewActivity;
import com.lorsator.ui.tabpersonal.withdraw.withdrawNew.WithdrawNewDetailActivity;
import com.lorsator.util.CheckFlowNavigatorTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WithdrawNewActivityTest {

    /**
     * Set once per class; users created by one test stay on it, which is why every test picks a
     * distinct mobile.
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

    /** A custody user (trade password set) with one card and 100000.00. */
    static void prepare(String mobile) {
        server.createUser(mobile, "pass1234");
        // The ID number ends with the mobile's last four digits, so for "13900094001" it is
        // "110101199001014001", 18 characters and different for each test user.
        server.setRealName(mobile, "周八", "11010119900101" + mobile.substring(7));
        server.setCustodyStatus(mobile, "2");
        // The card number is a fixed prefix plus mobile.substring(3), so its last four digits
        // equal the mobile's, which is the "尾号4001" the first test expects.
        server.addBankCard(mobile, "CCB", "62170000104" + mobile.substring(3));
        server.deposit(mobile, "100000");
    }

    static WithdrawNewActivity build(Intent intent) {
        WithdrawNewActivity a = Screens.open(WithdrawNewActivity.class, intent);
        TextView bank = a.findViewById(R.id.tv_bank_name);
        // The bank name is filled in only after the screen's data arrives, so an empty
        // tv_bank_name means the screen is not ready to use yet.
        AppTestSupport.waitUntil("withdraw info", () -> bank.getText().length() > 0);
        return a;
    }

    static void amount(WithdrawNewActivity a, String money) {
        ((EditText) a.findViewById(R.id.et_withdraw_money)).setText(money);
        Button next = a.findViewById(R.id.btn_next_step);
        // Returns only once the next-step button is enabled, so callers may tap it straight away;
        // an amount above the balance still enables it.
        AppTestSupport.waitUntil("amount checked", next::isEnabled);
        // Its condition is always true, so this is only a settle step before the caller goes on.
        AppTestSupport.waitUntil("idle", () -> true);
    }

    /** Taps the row and returns the wheel dialog it opens; the branch row's opens after its search. */
    static Dialog openPicker(WithdrawNewActivity a, int id) {
        // Clears the recorded dialogs so getLatestDialog cannot hand back a picker opened earlier;
        // the wait then also needs tv_complete, which tells a wheel picker apart from any other
        // dialog.
        ShadowDialog.reset();
        a.findViewById(id).performClick();
        AppTestSupport.waitUntil("picker", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete) != null);
        return ShadowDialog.getLatestDialog();
    }

    static void pick(WithdrawNewActivity a, int id, int first, int second) {
        Dialog d = openPicker(a, id);
        // The district row opens a two-wheel dialog (province, then city), every other row a
        // single wheel with id picker; a negative second means there is no second wheel to set.
        WheelPicker wheel = d.findViewById(id == R.id.rl_district ? R.id.ww_province : R.id.picker);
        wheel.setSelectedItemPosition(first);
        if (second >= 0) {
            ((WheelPicker) d.findViewById(R.id.ww_city)).setSelectedItemPosition(second);
        }
        d.findViewById(R.id.tv_complete).performClick();
        AppTestSupport.waitUntil("idle", () -> true);
    }

    @Test
    public void largeWithdrawalNamesTheBranchThenGoesToTheCustodyPage() {
        String mobile = "13900094001";
        prepare(mobile);
        // Reaches the screen through the check flow on the personal tab, so this also shows the
        // flow sends a custody user with a card to WithdrawNewActivity.
        WithdrawNewActivity a = build(CheckFlowNavigatorTest.tapFunction(mobile, "提现"));
        // The deposit of 100000 is shown as "100,000.00元" next to the card name.
        assertTrue(AppTestSupport.shownTexts(a).containsAll(Arrays.asList("中国建设银行(尾号4001)", "100,000.00元")));
        amount(a, "60000");
        // 60000 is large enough for the branch section to appear; the picks below fail if it stays
        // hidden.
        AppTestSupport.waitUntil("branch section", a.findViewById(R.id.rl_district)::isShown);
        // Province wheel position 3 and city position 1 give 广东省 and 深圳市, as the next line checks.
        pick(a, R.id.rl_district, 3, 1);
        assertTrue(AppTestSupport.shownTexts(a).toString(), AppTestSupport.shownTexts(a).containsAll(Arrays.asList("广东省", "深圳市")));
        // With a city chosen, the branch row opens its picker after a search, and position 2 holds
        // 中国建设银行城东支行.
        pick(a, R.id.ll_branch_bank, 2, -1);
        assertEquals("中国建设银行城东支行", ((EditText) a.findViewById(R.id.et_bank_branch_name)).getText().toString());
        a.findViewById(R.id.btn_next_step).performClick();

        WithdrawNewDetailActivity d = Screens.next();
        // The detail screen shows the amount in units of 万, so 60000 reads "6万元".
        assertTrue(AppTestSupport.shownTexts(d).toString(), AppTestSupport.shownTexts(d).contains("6万元"));
        d.findViewById(R.id.btn_auth_code).performClick();
        // The server records a code under type "drawcash" for the user's own phone; the test reads
        // it from there rather than from any message.
        AppTestSupport.waitUntil("sms", () -> server.smsCode(mobile, "drawcash") != null);
        ((EditText) d.findViewById(R.id.et_auth_code)).setText(server.smsCode(mobile, "drawcash"));
        AppTestSupport.waitUntil("idle", () -> true);
        d.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitUntil("custody page", d::isFinishing);
        WebViewActivity page = Screens.next();
        assertTrue(AppTestSupport.followWebPage(page).contains("status=wait"));
        WithdrawSuccessActivity done = Screens.next();
        // 100000 minus 60000 leaves 40,000.00, which the success screen shows next to the sum
        // withdrawn.
        assertTrue(AppTestSupport.shownTexts(done).toString(), AppTestSupport.shownTexts(done).containsAll(Arrays.asList("提现处理中", "60,000.00", "40,000.00")));
        assertEquals("40000.00", server.availableBalance(mobile));
        // The withdrawn sum is moved to the frozen balance, and the two balances still add up to
        // the 100000 deposited.
        assertEquals("60000.00", server.frozenBalance(mobile));
    }

    /** Prepares and signs in the user, opens the screen and enters an amount that needs the branch. */
    static WithdrawNewActivity largeWithdrawal(String mobile, String money) {
        prepare(mobile);
        AppTestSupport.login(server, mobile, "pass1234");
        WithdrawNewActivity a = build(new Intent());
        amount(a, money);
        AppTestSupport.waitUntil("branch section", a.findViewById(R.id.rl_district)::isShown);
        return a;
    }

    @Test
    public void largeWithdrawalNeedsTheBranchAndTooMuchIsRefused() {
        String mobile = "13900094002";
        WithdrawNewActivity a = largeWithdrawal(mobile, "60000");
        // Tapping the branch row before a city is chosen only shows a toast and opens no picker.
        a.findViewById(R.id.ll_branch_bank).performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitUntil("idle", () -> true);
        a.findViewById(R.id.btn_next_step).performClick();
        // With the branch row refused, next step then complains about the missing province first.
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());

        // One more than the 100000 balance, so the over-balance hint appears, yet the button stays
        // enabled and the refusal comes only from the server.
        amount(a, "100001");
        AppTestSupport.waitUntil("over balance", a.findViewById(R.id.tv_exceed_balance_tips)::isShown);
        pick(a, R.id.rl_district, 0, 0);
        ((EditText) a.findViewById(R.id.et_bank_branch_name)).setText("北京分行");
        a.findViewById(R.id.btn_next_step).performClick();
        AppTestSupport.waitUntil("refused", () -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request leaves the available balance untouched.
        assertEquals("100000.00", server.availableBalance(mobile));
    }

    @Test
    public void aNewCityDropsTheChosenBranchAndATypedBranchIsSent() {
        String mobile = "13900094003";
        // Exactly the whole balance, which is accepted, unlike 100001 in the previous test.
        WithdrawNewActivity a = largeWithdrawal(mobile, "100000");
        pick(a, R.id.rl_district, 3, 1);
        pick(a, R.id.ll_branch_bank, 2, -1);
        // another city, with no search there: the branch chosen in 深圳 is not sent
        pick(a, R.id.rl_district, 0, 0);
        AppTestSupport.click(a.findViewById(R.id.btn_next_step));
        assertEquals("请输入开户行", ShadowToast.getTextOfLatestToast());

        // back to 深圳: a search answers, but the user types the branch instead
        pick(a, R.id.rl_district, 3, 1);
        // tv_input in the branch picker lets the user type the branch; it is tapped while the
        // search result is on offer.
        openPicker(a, R.id.ll_branch_bank).findViewById(R.id.tv_input).performClick();
        ((EditText) a.findViewById(R.id.et_bank_branch_name)).setText("深圳自填支行");
        a.findViewById(R.id.btn_next_step).performClick();

        WithdrawNewDetailActivity d = Screens.next();
        assertTrue(AppTestSupport.shownTexts(d).toString(), AppTestSupport.shownTexts(d).contains("10万元"));
        // Reads the branch stored on the user's default card inside the server state, proving the
        // typed name, not the picked one, was sent.
        assertEquals("深圳自填支行", server.withState(s -> s.users.get(server.uidOf(mobile)).defaultCard().branch));
    }
}
