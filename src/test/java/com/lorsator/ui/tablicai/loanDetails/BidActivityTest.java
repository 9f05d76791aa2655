/*
 * Robolectric tests for placing a bid: the loan details screen leads to BidActivity, where an
 * amount, coupon and captcha are entered and confirmed. The results are checked through the stub
 * server's balances and tenders. investor, openBid, enter and confirmWithoutCoupon are
 * package-level helpers that BidSuccessActivityTest reuses. They are meant to run in that order:
 * investor sets up and logs in the user, openBid reaches the bid screen, enter fills the form, and
 * confirmWithoutCoupon submits it. The server is shared, so each test uses its own mobile number
 * and loan title.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.tabpersonal.recharge.RechargeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BidActivityTest {
    static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Before
    public void bus() {
        AppTestSupport.freshBus();
    }

    /** A logged-in investor with real name, pay password, a card and the balance given. */
    static void investor(String mobile, String balance) {
        // Takes the server from AppTestSupport rather than the static field, which other test
        // classes calling this helper never set.
        LendingServer server = AppTestSupport.server();
        server.createUser(mobile, "pass1234");
        server.setRealName(mobile, "张三", "110101199001011234");
        server.setPayPassword(mobile, "123456");
        // The card number ends with mobile.substring(6), so each user gets its own card;
        // "13600000001" gives the suffix "00001".
        server.addBankCard(mobile, "ICBC", "62220202001122" + mobile.substring(6));
        server.setBalance(mobile, balance);
        server.setUserRate(mobile, "稳健型");
        AppTestSupport.login(server, mobile, "pass1234");
    }

    /** Opens the loan's details and taps 立即抢购, which leads to BidActivity once bid info loads. */
    static BidActivity openBid(String lid, String title) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoanDetailsActivity.class).putExtra("bid_lid", lid);
        LoanDetailsActivity details = Robolectric.buildActivity(LoanDetailsActivity.class, i).setup().get();
        AppTestSupport.waitUntil("details", () -> AppTestSupport.shownTexts(details).contains(title));
        AppTestSupport.click(details.findViewById(R.id.btn_buy));
        // A one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        AppTestSupport.waitUntil("bid screen", () -> (next[0] = AppTestSupport.nextStarted()) != null);
        // BidActivity is launched with the exact intent that the details screen started.
        BidActivity bid = Robolectric.buildActivity(BidActivity.class, next[0]).setup().get();
        AppTestSupport.waitUntil("bid info", () -> AppTestSupport.shownTexts(bid).contains(title));
        return bid;
    }

    /**
     * Sets the amount and ticks the agreement box, so confirming is allowed; setting the text also
     * runs the field's input handling, which the lone-point test relies on.
     */
    static void enter(BidActivity bid, String money) {
        ((EditText) bid.findViewById(R.id.et_bid_money)).setText(money);
        ((CheckBox) bid.findViewById(R.id.cb_agreement)).setChecked(true);
    }

    @Test
    public void bidWithCashCouponLowersBalanceAndLoan() {
        String mobile = "13600000001";
        investor(mobile, "5000");
        String lid = server.addLoan("出借测试借款A", "30000", "10", 3);
        BidActivity bid = openBid(lid, "出借测试借款A");
        enter(bid, "1000");
        // The reward row starts the coupon list for a result, and the started intent is captured
        // so the result can be fed back.
        AppTestSupport.click(bid.findViewById(R.id.fl_bid_reward));
        ShadowActivity.IntentForResult forCoupon = Shadows.shadowOf(bid).getNextStartedActivityForResult();
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, forCoupon.intent).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rv_coupon_list);
        AppTestSupport.waitUntil("coupons", () -> list.getChildCount() == 2);
        for (int k = 0; k < list.getChildCount(); k++) {
            if (AppTestSupport.shownTexts(list.getChildAt(k)).contains("现金券")) {
                // Taps only the row showing "现金券", which selects that coupon in the list.
                list.getChildAt(k).findViewById(R.id.rl_cashcoupon).performClick();
            }
        }
        // Hands the coupon screen's result intent back to BidActivity, as if that screen had
        // finished.
        Shadows.shadowOf(bid).receiveResult(forCoupon.intent, Activity.RESULT_OK, Shadows.shadowOf(coupons).getResultIntent());
        // "990.00" means the cash coupon takes 10 off 1000. Balance then goes from 5000 to 4010,
        // and the loan's remaining amount goes from 30000 to 29000, since the full 1000 is lent.
        assertTrue(AppTestSupport.shownTexts(bid).contains("990.00"));

        bid.findViewById(R.id.btn_confirm_buy).performClick();
        // BidActivity finishes itself once the bid is placed, and startNext then launches the
        // screen it started.
        AppTestSupport.waitUntil("bid placed", () -> bid.isFinishing());
        Activity done = AppTestSupport.startNext();
        assertTrue(done instanceof BidSuccessActivity);
        assertEquals("4010.00", server.availableBalance(mobile));
        assertEquals("29000.00", server.loanRemaining(lid));
        assertEquals(1, server.tenderIds(mobile).size());
    }

    /**
     * Taps 确认投资 (the button takes one tap a second) and answers "don't use a coupon" when the
     * screen asks.
     */
    static void confirmWithoutCoupon(BidActivity bid) {
        // Waits more than a second from now, so repeated calls never tap faster than the button
        // allows.
        long since = System.currentTimeMillis();
        AppTestSupport.waitUntil("tap throttle", () -> System.currentTimeMillis() - since > 1000);
        // Clears recorded dialogs, so a dialog left from an earlier tap cannot be taken for this
        // tap's question.
        ShadowDialog.reset();
        bid.findViewById(R.id.btn_confirm_buy).performClick();
        // The condition is already true; the call is made only for what the helper does while
        // waiting, before the dialog is inspected.
        AppTestSupport.waitUntil("tap", () -> true);
        // The question only comes up when the screen asks; otherwise there is no AlertDialog and
        // nothing is answered.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            AppTestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    @Test
    public void emptySmallLargeAndUnfundedAmountsAreRefused() {
        String mobile = "13600000002";
        // Balance 500 and a per-bid cap of 2000, so each amount below hits a different check.
        investor(mobile, "500");
        String lid = server.addLoan("出借测试借款B", "30000", "10", 3);
        server.withState(s -> s.loans.get(lid).tenderMax = new BigDecimal("2000.00"));
        BidActivity bid = openBid(lid, "出借测试借款B");
        enter(bid, "");
        // An empty amount keeps the confirm button disabled.
        assertFalse(bid.findViewById(R.id.btn_confirm_buy).isEnabled());

        // 50 is below the allowed range.
        enter(bid, "50");
        confirmWithoutCoupon(bid);
        assertEquals("输入的金额不在可投金额范围内，请重新输入", ShadowToast.getTextOfLatestToast());

        // 3000 exceeds the 2000 cap.
        enter(bid, "3000");
        confirmWithoutCoupon(bid);
        assertEquals("本标投资限额为2000.00元", ShadowToast.getTextOfLatestToast());

        // 800 is within range but above the 500 balance, so the recharge screen opens and asks for
        // 800 − 500 = 300.00; the balance and the loan stay untouched.
        enter(bid, "800");
        confirmWithoutCoupon(bid);
        Intent[] next = new Intent[1];
        AppTestSupport.waitUntil("recharge", () -> (next[0] = AppTestSupport.nextStarted()) != null);
        assertEquals(RechargeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("300.00", next[0].getStringExtra("needMoney"));
        assertEquals("500.00", server.availableBalance(mobile));
        assertEquals("30000.00", server.loanRemaining(lid));
    }

    @Test
    public void aLonePointIsRefusedWithoutACrash() {
        investor("13600000004", "500");
        String lid = server.addLoan("出借测试借款D", "30000", "10", 3);
        BidActivity bid = openBid(lid, "出借测试借款D");
        // A lone "." is refused with a toast, and the field is emptied.
        enter(bid, ".");
        assertEquals("输入错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) bid.findViewById(R.id.et_bid_money)).getText().toString());
    }

    @Test
    public void captchaImageIsFetchedAndAWrongCodeRefused() {
        String mobile = "13600000003";
        investor(mobile, "5000");
        String lid = server.addLoan("出借测试借款C", "30000", "10", 3);
        // Captcha mode is global to the shared server, so the finally block turns it off again for
        // later tests.
        server.setCaptchaRequired(true);
        try {
            BidActivity bid = openBid(lid, "出借测试借款C");
            // The server keeps one captcha per session key.
            String session = UserPrefs.getInstance().getSessionKey();
            AppTestSupport.waitUntil("captcha image", () -> server.captcha(session) != null);
            AppTestSupport.waitUntil("image shown", () -> ((ImageView) bid.findViewById(R.id.iv_authcode)).getDrawable() != null);
            String first = server.captcha(session);
            // The code typed next is the real one with four zeros in front, so it cannot match.
            enter(bid, "1000");
            ((EditText) bid.findViewById(R.id.et_authcode)).setText("0000" + first);
            confirmWithoutCoupon(bid);
            AppTestSupport.waitUntil("refused", () -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
            // After a refusal, the screen fetches a fresh captcha.
            AppTestSupport.waitUntil("new captcha", () -> server.captcha(session) != null);
            // The refused bid left the balance at 5000.
            assertEquals("5000.00", server.availableBalance(mobile));

            ((EditText) bid.findViewById(R.id.et_authcode)).setText(server.captcha(session));
            enter(bid, "1000");
            confirmWithoutCoupon(bid);
            AppTestSupport.waitUntil("bid placed", bid::isFinishing);
            // With the right code, the bid goes through: 5000 − 1000 = 4000.
            assertEquals("4000.00", server.availableBalance(mobile));
        } finally {
            server.setCaptchaRequired(false);
        }
    }
}
