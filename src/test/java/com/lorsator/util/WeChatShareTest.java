/*
 * Robolectric tests for sharing the invite page that WebViewLauncher opens in WebViewActivity.
 * invitePage signs a user in, opens the page and reports it fully loaded so the share bar shows,
 * and shareDialog taps share and returns the open dialog. WeChat sharing ends in a toast because
 * the app is not installed here, and QQ sharing needs storage permission and writes the app logo
 * to external storage before sending.
 */
package com.lorsator.util;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.common.WebViewActivity;
import com.lorsator.ui.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.lorsator.testsupport.AppTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sharing the invite page, as 邀请好友 opens it. */
@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {

    private static LendingServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @Before
    public void freshBus() {
        AppTestSupport.freshBus();
    }

    private WebViewActivity invitePage() {
        AppTestSupport.login(server, "13700004401", "pass1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the intent MainActivity started on launch, so startNext below opens the web page
        // rather than that screen.
        AppTestSupport.nextStarted();
        WebViewLauncher.openUrl(main, "/mobile/pages/inviter");
        WebViewActivity web = AppTestSupport.startNext();
        WebView view = web.findViewById(R.id.webview);
        // Reports progress 100 through the WebChromeClient the activity installed; the share bar
        // is checked only after this.
        Shadows.shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.VISIBLE, web.findViewById(R.id.ll_share).getVisibility());
        return web;
    }

    private static Dialog shareDialog(WebViewActivity web) {
        click(web.findViewById(R.id.btn_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void weChatShareGoesThroughTheOpenSdk() {
        WebViewActivity web = invitePage();
        Dialog dialog = shareDialog(web);
        AppTestSupport.clickText(dialog.getWindow().getDecorView(), "微信好友");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // Tapping WeChat dismisses the dialog even though sharing could not start.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void qqShareNeedsStorageAndSendsTheLogo() {
        WebViewActivity web = invitePage();
        AppTestSupport.clickText(shareDialog(web).getWindow().getDecorView(), "QQ");
        // Without storage permission QQ sharing stops with a toast and nothing is written.
        assertEquals("分享需要允许读写权限,否则无法分享", ShadowToast.getTextOfLatestToast());

        // Clears earlier toasts so the null check below sees only toasts from the second attempt.
        ShadowToast.reset();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.clickText(shareDialog(web).getWindow().getDecorView(), "QQ");
        assertNull(ShadowToast.getTextOfLatestToast());
        // The logo is written under external storage at lorsator/cache/img; a non-zero length
        // shows the file was actually saved.
        File logo = new File(Environment.getExternalStorageDirectory(), "lorsator/cache/img/app_logo.png");
        assertTrue(logo.length() > 0);
    }
}
