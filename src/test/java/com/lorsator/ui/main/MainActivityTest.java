/*
 * Checks what MainActivity does at start-up based on server settings: a one-time popup notice, an
 * offer of a newer version, and opening a page passed in the launch intent. Each test starts a
 * fresh MainActivity through Robolectric's full lifecycle and inspects dialogs through
 * ShadowDialog and started intents through nextStarted. Tests that change the shared server's
 * notice or version restore it in a finally block, so later tests see the server's default
 * settings whether or not their assertions pass.
 */
package com.lorsator.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.common.WebViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.lorsator.testsupport.AppTestSupport.click;
import static com.lorsator.testsupport.AppTestSupport.nextStarted;
import static com.lorsator.testsupport.AppTestSupport.shownTexts;
import static com.lorsator.testsupport.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static LendingServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @Before
    public void freshBus() {
        AppTestSupport.freshBus();
    }

    private static MainActivity start() {
        // setup() runs the activity through create, start and resume, so start-up work that shows
        // dialogs is triggered.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void noticeDialogShowsOnceAndOpensTheNotice() {
        // The notice link is a path; the test expects it to be joined onto the server's base URL
        // when the page opens.
        server.setPopupNotice("春节放假公告", "春节期间暂停提现。", "/mobile/pages/notice", false);
        try {
            start();
            waitUntil("notice", () -> ShadowDialog.getLatestDialog() != null);
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(shownTexts(notice.getWindow().getDecorView())
                    .containsAll(java.util.Arrays.asList("春节放假公告", "春节期间暂停提现。")));
            // Confirming both closes the dialog and starts WebViewActivity on the notice's page.
            click(notice.findViewById(R.id.tv_confirm));
            assertFalse(notice.isShowing());
            Intent web = nextStarted();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(server.baseUrl() + "/mobile/pages/notice", web.getStringExtra("webview_url"));

            // Clears the recorded dialog so that any dialog seen next must come from the second
            // start.
            ShadowDialog.reset();
            start();
            long t = System.currentTimeMillis();
            // The condition only checks the clock, so this waits a full second for start-up to
            // finish before checking that the notice was not shown a second time.
            waitUntil("home", () -> System.currentTimeMillis() - t > 1000);
            assertEquals(null, ShadowDialog.getLatestDialog());
        } finally {
            // Restores the shared server even when an assertion above fails.
            server.setPopupNotice(null, null, null, false);
        }
    }

    @Test
    public void startOffersANewerVersion() {
        server.setLatestVersion("2.3.0", false, "1. 全新首页");
        try {
            start();
            // Waits for an AlertDialog specifically, as opposed to any other dialog the start may
            // show.
            waitUntil("update", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(shownTexts(update.getWindow().getDecorView())
                    .containsAll(java.util.Arrays.asList("检查到新版本", "1. 全新首页")));
            // The negative button closes the update offer.
            click(update.getButton(DialogInterface.BUTTON_NEGATIVE));
            assertFalse(update.isShowing());
        } finally {
            // Puts the version back so later starts on the shared server do not get this offer.
            server.setLatestVersion("2.1.3", false, "");
        }
    }

    @Test
    public void urlExtraOpensThePage() {
        // The path passed in the intent is expected to open as the server's base URL plus the
        // path, just like the notice link.
        Intent deepLink = MainActivity.createIntent(RuntimeEnvironment.getApplication(), "/mobile/pages/rewards");
        Robolectric.buildActivity(MainActivity.class, deepLink).setup();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/mobile/pages/rewards", web.getStringExtra("webview_url"));
    }
}
