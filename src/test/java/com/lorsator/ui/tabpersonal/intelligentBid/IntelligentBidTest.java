/*
 * Robolectric tests for the smart-bid plans, run against the shared stub server. The plans appear
 * as ViewPager cards, and a plan's join screen is checked for coupons, amount rules and yield. A
 * user's own joins are checked down to the loans behind them. joinScreen and enterAmount form the
 * shared join path: build the plan list, tap the first card, wait for the detail, type an amount,
 * tick the agreement and tap buy. Some tests seed joins directly through ApiService with the
 * logged-in user, skipping the screens. Each test logs in its own mobile number so balances and
 * joins don't mix.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.app.api.ApiService;
import com.lorsator.stubserver.Entities.SmartJoin;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.tablicai.loanDetails.CouponListActivity;
import com.lorsator.ui.tabpersonal.investment.RepayDetailActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class IntelligentBidTest {

    private static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Before
    public void bus() {
        AppTestSupport.freshBus();
    }

    /**
     * Every user in this class shares the password "pass1234".
     */
    private static void login(String mobile) {
        AppTestSupport.login(server, mobile, "pass1234");
    }

    @Test
    public void plansShowAsCardsAndJoinOpensJoinScreen() {
        login("13811110001");
        IntelligentBidActivity a = Robolectric.buildActivity(IntelligentBidActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Three plans from the adapter, plus at least two laid-out cards so texts from more than
        // one card can be read.
        AppTestSupport.waitUntil("plans", () -> pager.getAdapter().getCount() == 3 && pager.getChildCount() > 1);
        assertTrue(AppTestSupport.shownTexts(a).toString(), AppTestSupport.shownTexts(a).containsAll(java.util.Arrays.asList("9.0", "10.5")));
        AppTestSupport.click(pager.getChildAt(0).findViewById(R.id.immediately_join));
        Intent next = AppTestSupport.nextStarted();
        assertEquals(JoinIntelligentBidActivity.class.getName(), next.getComponent().getClassName());
        // The expected sid is the first key of the server's plans map, so the test relies on that
        // map's iteration order matching the first card.
        assertEquals(server.withState(s -> s.plans.keySet().iterator().next()), next.getStringExtra("sid"));
    }

    /** The first plan's 立即加入, as a logged-in user taps it, up to the join screen with its detail loaded. */
    private static JoinIntelligentBidActivity joinScreen() {
        IntelligentBidActivity a = Robolectric.buildActivity(IntelligentBidActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Only the first card is tapped, so one laid-out child is enough here.
        AppTestSupport.waitUntil("plans", () -> pager.getChildCount() > 0);
        AppTestSupport.click(pager.getChildAt(0).findViewById(R.id.immediately_join));
        JoinIntelligentBidActivity join = AppTestSupport.startNext();
        TextView remain = join.findViewById(R.id.tv_remain_amount);
        // An empty remain-amount text means the detail request has not answered yet.
        AppTestSupport.waitUntil("join detail", () -> remain.getText().length() > 0);
        return join;
    }

    /**
     * The agreement box is ticked on every call, so a second call on the same screen still
     * submits.
     */
    private static void enterAmount(JoinIntelligentBidActivity join, String amount) {
        ((EditText) join.findViewById(R.id.et_join_amount)).setText(amount);
        ((CheckBox) join.findViewById(R.id.cb_agreement)).setChecked(true);
        AppTestSupport.click(join.findViewById(R.id.buy_btn));
    }

    @Test
    public void joinWithCouponLowersBalanceAndShowsSuccess() {
        String mobile = "13811110002";
        login(mobile);
        server.setBalance(mobile, "5000");
        // The arguments to addCoupon are passed as they stand, and the outcome is checked through
        // the balance at the end.
        server.addCoupon(mobile, "1", "10", "1000");
        JoinIntelligentBidActivity join = joinScreen();
        ((EditText) join.findViewById(R.id.et_join_amount)).setText("2000");
        AppTestSupport.click(join.findViewById(R.id.rl_select_coupon));
        Intent pick = AppTestSupport.nextStarted();
        // Robolectric only records the coupon screen's intent, so the test builds that screen
        // itself from the recorded intent.
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, pick).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rv_coupon_list);
        AppTestSupport.waitUntil("coupons", () -> list.getChildCount() > 0);
        AppTestSupport.click(list.getChildAt(0).findViewById(R.id.rl_cashcoupon));
        // Delivers the coupon screen's result to the join screen as its activity result for the
        // picker intent.
        Shadows.shadowOf(join).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(coupons).getResultIntent());
        enterAmount(join, "2000");
        // the 3-month plan at 9%: 2000 × 9% × 90 days / 365 (the app counts a month as 30 days)
        assertEquals("44.38", ((TextView) join.findViewById(R.id.tv_yield)).getText().toString());
        // The join screen finishes after a successful join, and the success screen is the next one
        // started.
        AppTestSupport.waitUntil("success", () -> join.isFinishing());
        JoinSuccessActivity success = AppTestSupport.startNext();
        assertTrue(AppTestSupport.shownTexts(success).toString(), AppTestSupport.shownTexts(success).contains("2,000.00"));
        // 3010.00 is 5000 − 2000 + 10, so the balance drops by 1990 rather than the full 2000
        // joined.
        assertEquals("3010.00", server.availableBalance(mobile));
        assertEquals(1, server.smartJoinIds(mobile).size());
    }

    @Test
    public void tooSmallAmountIsRefused() {
        String mobile = "13811110003";
        login(mobile);
        server.setBalance(mobile, "5000");
        JoinIntelligentBidActivity join = joinScreen();
        // 500 is under the 1000.00 minimum.
        enterAmount(join, "500");
        assertEquals("加入金额不能低于1000.00元", ((TextView) join.findViewById(R.id.tv_warning)).getText().toString());
        // 1050 passes the minimum but is not a multiple of 100, so the second rule's warning
        // shows.
        enterAmount(join, "1050");
        assertEquals("加入金额须为100元的整数倍", ((TextView) join.findViewById(R.id.tv_warning)).getText().toString());
        // Neither refused attempt takes money from the balance.
        assertEquals("5000.00", server.availableBalance(mobile));
    }

    @Test
    public void loneDecimalPointCountsAsZero() {
        login("13811110005");
        JoinIntelligentBidActivity join = joinScreen();
        ((EditText) join.findViewById(R.id.et_join_amount)).setText(".");
        assertEquals("0.00", ((TextView) join.findViewById(R.id.tv_yield)).getText().toString());
    }

    /** Joins the plan with the logged-in user's money, as the join screen's request does. */
    private static void join(String sid, String money) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("money", money);
        // Result code 1 counts as success, and toBlocking().first() waits for the request to
        // answer before the test goes on.
        assertEquals(1, ApiService.getInstance().joinSmartBid(params).toBlocking().first().getResultCode());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void myBidsListJoinsAndOpensTheirLoans() {
        String mobile = "13811110004";
        login(mobile);
        server.setBalance(mobile, "200000");
        // The keys are copied into a list so plans can be picked by position.
        List<String> sids = server.withState(st -> new ArrayList<>(st.plans.keySet()));
        join(sids.get(1), "3000");
        // The 160000 join is made second, so it is index 1 in smartJoinIds and the first row in
        // the list below.
        join(sids.get(0), "160000");
        IntelligentBidActivity a = Robolectric.buildActivity(IntelligentBidActivity.class).setup().get();
        AppTestSupport.click(a.findViewById(R.id.rb_my_intelligent_bid));
        ViewPager pager = a.findViewById(R.id.pager);
        // The first page of the lower pager holds the list of the user's joins.
        RecyclerView joins = pager.getChildAt(0).findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil("my bids", () -> AppTestSupport.shownTexts(joins).contains("160,000.00"));
        // Scrolling to the second row lays it out so its 3,000.00 can be read, and scrolling back
        // returns to the first row.
        joins.scrollToPosition(1);
        AppTestSupport.waitUntil("second bid", () -> AppTestSupport.shownTexts(joins).contains("3,000.00"));
        joins.scrollToPosition(0);
        // After scrolling back, child 0 is checked to be the 160,000 row before it is tapped.
        AppTestSupport.waitUntil("first bid", () -> AppTestSupport.shownTexts(joins.getChildAt(0)).contains("160,000.00"));
        AppTestSupport.click(joins.getChildAt(0).findViewById(R.id.ll_content));
        IntelligentTenderDetailAct detail = AppTestSupport.startNext();
        RecyclerView loans = detail.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil("loans of the join", () -> loans.getChildCount() >= 2);
        // Takes the loan of the first tender of the 160000 join (index 1), whose title the
        // invested detail should show.
        String lid = server.withState(st -> st.tenders.get(st.joins.get(server.smartJoinIds(mobile).get(1)).tids.get(0)).lid);
        String title = server.withState(st -> st.loans.get(lid).title);
        // The loan moves to repaying before its detail opens, so the detail fetch sees the 还款中
        // status.
        server.startRepaying(lid);
        AppTestSupport.click(loans.getChildAt(0).findViewById(R.id.ll_content));
        SmartInvestedDetailActivity invested = AppTestSupport.startNext();
        AppTestSupport.waitUntil("invested detail", () -> AppTestSupport.shownTexts(invested).contains(title));
        assertTrue(AppTestSupport.shownTexts(invested).toString(), AppTestSupport.shownTexts(invested).contains("还款中"));
        AppTestSupport.click(invested.findViewById(R.id.tv_return_detail));
        assertEquals(RepayDetailActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    /** A join whose loans are all repaid is on the 已退出 tab, which shows no 预计退出 date. */
    @Test
    @Config(qualifiers = "h800dp")
    public void quitTabShowsNoExpectedExitDate() {
        String mobile = "13811110007";
        login(mobile);
        server.setBalance(mobile, "5000");
        join(server.withState(st -> st.plans.keySet().iterator().next()), "1000");
        // Clearing freeMoney and marking every period of every tender paid makes this join qualify
        // for the 已退出 tab.
        server.withState(st -> {
            SmartJoin j = st.joins.get(server.smartJoinIds(mobile).get(0));
            j.freeMoney = BigDecimal.ZERO;
            for (String tid : j.tids) {
                st.tenders.get(tid).plan.forEach(i -> i.paid = true);
            }
            // withState expects a value back, so the lambda returns null.
            return null;
        });
        IntelligentBidActivity a = Robolectric.buildActivity(IntelligentBidActivity.class).setup().get();
        AppTestSupport.click(a.findViewById(R.id.rb_my_intelligent_bid));
        ViewPager pager = a.findViewById(R.id.pager);
        // Jumps straight to page index 3 without scroll animation.
        pager.setCurrentItem(3, false);
        // A one-slot array carries the found view out of the lambda, since captured locals must be
        // effectively final.
        View[] date = new View[1];
        AppTestSupport.waitWithClock("the quit join", () -> {
            // The pager keeps more than one page as children, so every child is scanned for a list
            // with a row.
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView list = pager.getChildAt(i).findViewById(R.id.recycler_view);
                if (list != null && list.getChildCount() > 0) {
                    date[0] = list.getChildAt(0).findViewById(R.id.tv_bid_date);
                }
                if (date[0] != null) {
                    return true;
                }
            }
            return false;
        });
        assertEquals(View.GONE, date[0].getVisibility());
    }

    @Test
    public void unknownJoinedLoanShowsTheServersError() {
        login("13811110006");
        // tid "0" names no tender on the server, so the screen should show the server's error
        // text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartInvestedDetailActivity.class).putExtra("tid", "0");
        SmartInvestedDetailActivity invested = Robolectric.buildActivity(SmartInvestedDetailActivity.class, intent).setup().get();
        AppTestSupport.waitUntil("the error", () -> AppTestSupport.shownTexts(invested).contains("出借记录不存在"));
    }
}
