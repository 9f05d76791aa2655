/*
 * Checks two flows that open from functions on the logged-in personal tab and finish in a web
 * page: opening a custody account and signing the auto-bid contract. Which screen a function leads
 * to depends on the custody status each test sets on the shared server before logging in.
 * AppTestSupport.followWebPage runs the page and returns the link it ends on, and the test
 * compares that link and the server's new custody status. Each test uses its own mobile number so
 * the shared server keeps their users apart.
 */
package com.lorsator.ui.login;

import android.app.Activity;
import android.view.View;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.common.WebViewActivity;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.tabpersonal.PersonalTab;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OpenAccountTest {

    private static LendingServer server;

    @BeforeClass
    public static void server() {
        server = AppTestSupport.server();
    }

    @Before
    public void freshBus() {
        AppTestSupport.freshBus();
    }

    /** Logs in, taps the 我的 tab's function and waits for the screen the check flow opens. */
    private static <T extends Activity> T tapFunction(String mobile, String name) {
        AppTestSupport.login(server, mobile, "pass1234");
        MainActivity main = PersonalTab.open();
        // Finds the function by its shown text anywhere in the main window rather than by id.
        AppTestSupport.clickText(main.getWindow().getDecorView(), name);
        return AppTestSupport.awaitNext();
    }

    @Test
    public void custodyAccountIsOpenedThroughItsWebFlow() {
        String mobile = "13800005601";
        server.createUser(mobile, "pass1234");
        // With status "0", the recharge function leads to OpenAccountActivity with its
        // open-account panel shown.
        server.setCustodyStatus(mobile, "0");
        OpenAccountActivity open = tapFunction(mobile, "充值");
        assertEquals(View.VISIBLE, open.findViewById(R.id.ll_open_account).getVisibility());
        AppTestSupport.clickText(open.getWindow().getDecorView(), "立即开户");
        WebViewActivity web = AppTestSupport.awaitNext(WebViewActivity.class);
        // The open-account screen finishes once the web page starts, so it does not stay under it.
        assertTrue(open.isFinishing());

        assertEquals("yqh://account", AppTestSupport.followWebPage(web));
        // A completed web flow moves the status from "0" to "1".
        assertEquals("1", server.custodyStatus(mobile));
        assertTrue(web.isFinishing());
        assertEquals("action_look_personal", AppTestSupport.nextStarted().getAction());
    }

    @Test
    public void autoBidContractIsSignedThroughItsWebFlow() {
        String mobile = "13800005602";
        server.createUser(mobile, "pass1234");
        // With status "2", the auto-bid screen opens, and submitting it asks for the contract to
        // be signed first.
        server.setCustodyStatus(mobile, "2");
        Activity autoBid = tapFunction(mobile, "自动投标");
        AppTestSupport.click(autoBid.findViewById(R.id.btn_submit));
        OpenAccountActivity sign = AppTestSupport.awaitNext();
        assertTrue(AppTestSupport.shownTexts(sign).contains("请先签署自动投标授权协议"));
        AppTestSupport.clickText(sign.getWindow().getDecorView(), "签署协议");
        WebViewActivity web = AppTestSupport.awaitNext(WebViewActivity.class);

        // Only the start of the link is checked, so further parameters after status=ok are
        // allowed; the status then moves from "2" to "3".
        assertTrue(AppTestSupport.followWebPage(web).startsWith("yqh://depcall?type=setauto&status=ok"));
        assertEquals("3", server.custodyStatus(mobile));
        AppTestSupport.waitUntil("web flow ends", web::isFinishing);
    }
}
