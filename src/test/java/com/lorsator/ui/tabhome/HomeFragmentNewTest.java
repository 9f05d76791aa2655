/*
 * Robolectric tests for the home tab of MainActivity, run against the shared stub lending server.
 * Each test builds the activity and waits for the home fragment's lists to fill. It then taps
 * banners, a loan row, smart-bid cards, the feedback entry or the topbar button. The test checks
 * which screen the next started intent targets and which extras it carries. openHome stores the
 * home fragment's root view in the home field, which smartBidCard and every test read, so openHome
 * must run first in each test. Logging in through AppTestSupport.login before that call changes
 * where the taps lead.
 */
package com.lorsator.ui.tabhome;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.common.WebViewActivity;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
import com.lorsator.ui.tabpersonal.feedBack.FeedBackActivity;
import com.lorsator.ui.tabpersonal.intelligentBid.JoinIntelligentBidActivity;
import com.lorsator.widget.Topbar;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.lorsator.testsupport.AppTestSupport.click;
import static com.lorsator.testsupport.AppTestSupport.nextStarted;
import static com.lorsator.testsupport.AppTestSupport.shownTexts;
import static com.lorsator.testsupport.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentNewTest {

    /**
     * Shared by every test in the class, so its state persists from test to test; each test
     * creates its own loans and uses its own mobile number.
     */
    private static LendingServer server;

    @BeforeClass
    public static void startServer() {
        // Fetched once, before any test in the class runs.
        server = AppTestSupport.server();
    }

    /**
     * Root view of the HomeFragmentNew found by the latest openHome call; it stays null until
     * openHome has run.
     */
    private View home;

    @Before
    public void freshBus() {
        AppTestSupport.freshBus();
    }

    /**
     * Builds MainActivity through its whole lifecycle with setup(), then searches the fragment
     * manager for HomeFragmentNew and keeps that fragment's view in home. If no such fragment
     * exists, home keeps its old value and the findViewById call below fails.
     */
    private MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragmentNew) {
                home = f.getView();
            }
        }
        RecyclerView loans = home.findViewById(R.id.recycler_view);
        // Waits for more than one adapter item, because tests open the row at child index 1. It
        // also waits for the "立即加入" label, which the smart-bid cards show once they have loaded.
        waitUntil("home lists", () -> loans.getAdapter() != null && loans.getAdapter().getItemCount() > 1
                && shownTexts(home).contains("立即加入"));
        return main;
    }

    /**
     * Several smart-bid cards sit inside the home tab's child fragments, and the term (such as
     * "3个月") picks the one whose shown texts contain it. When no card matches, an AssertionError
     * naming the term is thrown.
     */
    private static View smartBidCard(MainActivity main, String term) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragmentNew) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (f instanceof HomeSmartBidFragment && shownTexts(f.getView()).contains(term)) {
                        return f.getView();
                    }
                }
            }
        }
        throw new AssertionError("no smart-bid card " + term);
    }

    /**
     * Takes the next started intent and asserts that its target is the given screen, comparing
     * fully qualified class names.
     */
    private static Intent next(Class<?> screen) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void bannersOpenTheirPagesInWebView() {
        openHome();
        ViewPager banners = home.findViewById(R.id.vp_banner);
        Set<String> opened = new HashSet<>();
        // Only the pager's currently attached child pages are visited, and each tap must start
        // WebViewActivity.
        for (int i = 0; i < banners.getChildCount(); i++) {
            click(banners.getChildAt(i));
            Intent web = next(WebViewActivity.class);
            // URLs go into a set, so the order of pages does not matter; a repeated URL would
            // collapse and make the three-URL comparison below fail.
            opened.add(web.getStringExtra("webview_url"));
            // The parameterMap extra is a serialized HashMap whose "type" entry marks where the
            // page was opened from.
            assertEquals("banner", ((HashMap<?, ?>) web.getSerializableExtra("parameterMap")).get("type"));
        }
        String base = server.baseUrl();
        // Expected URLs are built from the stub server's base URL, so they follow whatever address
        // it runs on.
        assertEquals(new HashSet<>(Arrays.asList(base + "events/mobile/2017/usertest/",
                base + "events/mobile/2017/vip/", base + "mobile/pages/inviter")), opened);
    }

    @Test
    public void recommendedLoanOpensItsDetails() {
        openHome();
        ViewGroup list = home.findViewById(R.id.recycler_view);
        // Child 1 is the first row after position 0; openHome has already guaranteed there is more
        // than one item.
        click(list.getChildAt(1).findViewById(R.id.ll_content));
        Intent details = next(LoanDetailsActivity.class);
        // The expected title is looked up in the server state by the bid_lid extra, so the test
        // does not depend on which loan the home page recommends.
        String title = server.withState(s -> s.loans.get(details.getStringExtra("bid_lid")).title);
        // The details screen is launched with the very intent the tap produced.
        LoanDetailsActivity screen = Robolectric.buildActivity(LoanDetailsActivity.class, details).setup().get();
        waitUntil("loan details", () -> shownTexts(screen).contains(title));
    }

    @Test
    public void smartBidCardsCountDownAndJoinThroughTheCheckFlow() {
        // A logged-in user whose custody status is "3" on the server before the home page loads.
        AppTestSupport.login(server, "13700004001", "pass1234");
        server.setCustodyStatus("13700004001", "3");
        MainActivity main = openHome();
        List<String> texts = shownTexts(home);
        // Matches a countdown of the form digits-天-digits-时-digits-分-digits-秒, for example
        // "2天3时4分5秒".
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d+天\\d+时\\d+分\\d+秒")));
        // The sid of the first plan in the server's map; the 3个月 card's join intent must carry
        // this same value.
        String sid = server.withState(s -> s.plans.values().iterator().next().sid);
        TextView join = smartBidCard(main, "3个月").findViewById(R.id.immediately_join);
        assertEquals("立即加入", join.getText().toString());
        click(join);
        // The join goes through a check flow that finishes later, so the test polls until some
        // activity has been started before taking it.
        waitUntil("join screen", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent joinIntent = next(JoinIntelligentBidActivity.class);
        assertEquals(sid, joinIntent.getStringExtra("sid"));
    }

    @Test
    public void newcomerAreaFeedbackAndJoinAskForLoginWhenLoggedOut() {
        // No login here, so every entry below is expected to send the user to AuthActivity.
        MainActivity main = openHome();
        assertEquals("新手专区", ((TextView) home.findViewById(R.id.tv_recommend_title)).getText().toString());
        click(home.findViewById(R.id.iv_newbee));
        // Each tap's flag extra tells AuthActivity which entry asked for the login; the newcomer
        // image's intent is not inspected.
        next(AuthActivity.class);
        click(home.findViewById(R.id.ll_feedback));
        assertEquals("feedBack", next(AuthActivity.class).getStringExtra("flag"));
        click(smartBidCard(main, "6个月").findViewById(R.id.immediately_join));
        assertEquals("home_smart_bid", next(AuthActivity.class).getStringExtra("flag"));
    }

    @Test
    public void loggedInUserGetsTheServersTitleAndFeedbackScreen() {
        AppTestSupport.login(server, "13700004002", "pass1234");
        openHome();
        // When logged in, the newcomer image is hidden and the title comes from the server instead
        // of "新手专区".
        assertEquals(View.GONE, home.findViewById(R.id.iv_newbee).getVisibility());
        assertEquals("每日10点、16点、20点固定出标",
                ((TextView) home.findViewById(R.id.tv_recommend_title)).getText().toString());
        click(home.findViewById(R.id.ll_feedback));
        next(FeedBackActivity.class);
        // The topbar's right button ends in a dialog whose text asks the user to turn on the
        // camera permission.
        click(((Topbar) home.findViewById(R.id.home_topbar)).getRightButton());
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("权限缺失可能导致此功能无法正常使用。\n请前往\"设置\"-\"权限管理\"-打开相机权限。"));
    }

    @Test
    public void pullToRefreshShowsNewLoans() {
        openHome();
        // Checked as absent first, so only the refresh can make the new loan appear.
        assertFalse(shownTexts(home).contains("刚发布的借款E"));
        // Arguments are title, amount, annual rate in percent and term in months, the same order
        // the other tests use.
        server.addLoan("刚发布的借款E", "30000", "11", 6);
        ((PtrFrameLayout) home.findViewById(R.id.ptr_frame)).autoRefresh(true);
        // The wait also requires that refreshing has stopped, so the pull-to-refresh header has
        // finished before the test ends.
        AppTestSupport.waitWithClock("new loan", () -> shownTexts(home).contains("刚发布的借款E")
                && !AppTestSupport.refreshing(home));
    }
}
