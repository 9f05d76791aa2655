package com.lorsator.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
import com.lorsator.ui.tabpersonal.messageCenter.MessageCenterActivity;
import com.lorsator.util.WebViewLauncher;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static com.lorsator.testsupport.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static LendingServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @Before
    public void freshBus() {
        // Resets the static RxBus before each test so screens left from earlier tests do not
        // answer events.
        AppTestSupport.freshBus();
    }

    /** Opens the page from the main screen as the app's screens do, and builds the WebViewActivity that starts. */
    private static WebViewActivity open(String url) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops one intent that building MainActivity may have queued, so that startNext builds
        // the WebViewActivity the launcher starts.
        nextStarted();
        WebViewLauncher.openUrl(main, url);
        return AppTestSupport.startNext();
    }

    private static Uri loaded(WebViewActivity web) {
        return Uri.parse(Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private static void follow(WebViewActivity web, String appUrl) {
        WebView view = web.findViewById(R.id.webview);
        // Hands the link to the client as a tap inside the page would, without loading any page.
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, appUrl);
    }

    @Test
    public void loadsTheServersPageWithClientAndSessionKey() {
        // Logging in first gives the app a session key to append to the server's page URL.
        AppTestSupport.login(server, "13700004201", "pass1234");
        WebViewActivity web = open("/mobile/pages/help");
        Uri url = loaded(web);
        assertEquals("127.0.0.1", url.getHost());
        // The assertion pins the exact path the app builds, including the doubled leading slash.
        assertEquals("//mobile/pages/help", url.getPath());
        assertEquals(UserPrefs.getInstance().getSessionKey(), url.getQueryParameter("session_key"));
        assertTrue(url.getQueryParameter("client").length() > 0);
        assertEquals("yqh://back", AppTestSupport.followWebPage(web));
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPageAskingForLoginOpensAuth() {
        // There is no login in this test, so no session_key is expected on the URL.
        WebViewActivity web = open("/events/mobile/custody/openaccount.html");
        assertNull(loaded(web).getQueryParameter("session_key"));
        assertEquals("yqh://login", AppTestSupport.followWebPage(web));
        Intent auth = nextStarted();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        // AuthActivity is opened with the extra flag set to "webview".
        assertEquals("webview", auth.getStringExtra("flag"));
    }

    @Test
    public void appUrlsOpenTheNativeScreensTheyName() {
        AppTestSupport.login(server, "13700004202", "pass1234");
        WebViewActivity web = open("/mobile/pages/notice");
        // Uses the server's first loan id, which LoanDetailsActivity receives as the bid_lid
        // extra.
        String lid = server.loanIds().get(0);
        follow(web, "yqh://loandetail/" + lid);
        Intent details = nextStarted();
        assertEquals(LoanDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(lid, details.getStringExtra("bid_lid"));
        follow(web, "yqh://msg");
        assertEquals(MessageCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
        follow(web, "yqh://loan");
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("action_look_licai_list", main.getAction());
    }

    @Test
    public void otherHostsGetNoSessionKey() {
        AppTestSupport.login(server, "13700004203", "pass1234");
        // The host here differs from the server replacement's, so the session key must be
        // withheld.
        WebViewActivity web = open("https://kefu.easemob.com/webim/im.html?configId=YOUR_CONFIG_ID");
        assertEquals("kefu.easemob.com", loaded(web).getHost());
        assertNull(loaded(web).getQueryParameter("session_key"));
    }
}
