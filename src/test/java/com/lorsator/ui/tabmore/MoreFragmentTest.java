/*
 * Drives the 更多 tab of MainActivity, pager page 3, against the stub server. Each test lays out the
 * tab's 13 rows, taps a row by its title, and checks the Intent that is started; where a test goes
 * on, it builds the started activity from that Intent with Robolectric. The assertions cover web
 * URLs, toasts, clipboard contents, saved message settings, feedback and the update download. The
 * tall-screen qualifier is what lets all 13 rows be laid out at once, and row lookups depend on
 * that.
 */
package com.lorsator.ui.tabmore;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.service.DownloadService;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.common.WebViewActivity;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.tabmore.contactUs.ContactUsActivity;
import com.lorsator.ui.tabmore.eventCenter.EventCenterActivity;
import com.lorsator.ui.tabmore.messageSetting.MessageSettingActivity;
import com.lorsator.ui.tabpersonal.feedBack.FeedBackActivity;
import com.lorsator.widget.ShSwitchView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.lorsator.testsupport.AppTestSupport.click;
import static com.lorsator.testsupport.AppTestSupport.clickText;
import static com.lorsator.testsupport.AppTestSupport.nextStarted;
import static com.lorsator.testsupport.AppTestSupport.shownTexts;
import static com.lorsator.testsupport.AppTestSupport.waitUntil;
import static com.lorsator.testsupport.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The 更多 tab; a tall screen so that all its rows are laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MoreFragmentTest {

    /**
     * Filled once per class from AppTestSupport and shared by all tests.
     */
    private static LendingServer server;

    /**
     * Set by showMoreTab; row, tap and noticeDot all read it, so showMoreTab must run first in
     * each test.
     */
    private RecyclerView rows;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @Before
    public void freshBus() {
        AppTestSupport.freshBus();
    }

    private void showMoreTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        waitUntil("more tab", () -> true);
        // Every fragment is scanned, so if several MoreFragment instances were present, the last
        // one's list would be used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment) {
                rows = f.getView().findViewById(R.id.rv_more);
            }
        }
        // Waits until all 13 rows exist as children; row() can only find rows that have been laid
        // out.
        waitUntil("rows", () -> rows.getChildCount() == 13);
    }

    private View row(String title) {
        // Searches only the laid-out children and compares each row's tv_title text with the
        // title.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                return row;
            }
        }
        // An unknown or not yet laid-out title fails the test here instead of returning null.
        throw new AssertionError("no row " + title);
    }

    /** The dot of the notice row once the list has redrawn it (the item animations have run). */
    private int noticeDot() {
        // Lets one second of main-looper time pass so the list's item animations finish before the
        // dot is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return row("公告中心").findViewById(R.id.iv_dot).getVisibility();
    }

    private void tap(String title) {
        clickText(rows, title);
    }

    /** The switch in the row of its label. */
    private static ShSwitchView switchOf(MessageSettingActivity screen, String label) {
        // Relies on the label's parent holding the switch as its child at index 1.
        return (ShSwitchView) ((ViewGroup) withText(screen.getWindow().getDecorView(), label).getParent()).getChildAt(1);
    }

    /**
     * Takes the next started Intent and asserts its target class. If nothing was started,
     * getComponent() throws on the null Intent.
     */
    private static Intent next(Class<?> screen) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void eventCenterListsEventsAndOpensOne() {
        showMoreTab();
        tap("活动中心");
        EventCenterActivity events = Robolectric.buildActivity(EventCenterActivity.class,
                next(EventCenterActivity.class)).setup().get();
        RecyclerView list = events.findViewById(R.id.rv_actives);
        // The stub server serves three events here.
        waitUntil("events", () -> list.getChildCount() == 3);
        assertTrue(shownTexts(list).containsAll(Arrays.asList("新手注册礼", "月度出借排行", "VIP会员日")));
        // The second event opens its page in WebViewActivity.
        click(list.getChildAt(1));
        Intent web = next(WebViewActivity.class);
        assertEquals(server.baseUrl() + "events/yuekan/mobile/monthly", web.getStringExtra("webview_url"));
        // The third event has ended: it only shows a toast, and nextStarted() stays null because
        // nothing is started.
        click(list.getChildAt(2));
        assertEquals("此活动已结束", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }

    @Test
    public void webRowsOpenTheirPagesAndTheNoticeDotClears() {
        showMoreTab();
        // The notice dot has to be visible before its row is tapped, so the later GONE result
        // proves that the tap cleared it.
        waitUntil("notice dot", () -> noticeDot() == View.VISIBLE);
        // LinkedHashMap keeps the insertion order, so 公告中心 is tapped first and each later tap
        // consumes exactly its own Intent.
        Map<String, String> pages = new LinkedHashMap<>();
        pages.put("公告中心", "/mobile/pages/notice");
        pages.put("风险控制", "/mobile/pages/appsafe");
        pages.put("运营数据", "/events/mobile/appxx");
        pages.put("会员权益", "/events/mobile/2017/vip/");
        pages.put("月刊列表", "/events/yuekan/mobile/monthly");
        pages.put("帮助中心", "/mobile/pages/help");
        pages.put("关于示例平台", "/mobile/pages/about/2.1.3");
        for (Map.Entry<String, String> page : pages.entrySet()) {
            tap(page.getKey());
            assertEquals(server.baseUrl() + page.getValue(), next(WebViewActivity.class).getStringExtra("webview_url"));
        }
        // After the notice row has been opened, the dot is hidden.
        assertEquals(View.GONE, noticeDot());
    }

    @Test
    public void inviteAsksForLoginWhenLoggedOut() {
        // No login is made in this test, so the invite row sends the user to AuthActivity with
        // flag "shareFriend".
        showMoreTab();
        tap("邀请好友示例平台");
        assertEquals("shareFriend", next(AuthActivity.class).getStringExtra("flag"));
    }

    @Test
    public void messageSettingsAreReadFromAndSavedToTheServer() {
        AppTestSupport.login(server, "13700004101", "pass1234");
        String uid = server.uidOf("13700004101");
        // coupon is switched off on the server before the screen opens, to show that the screen
        // reads the stored values.
        server.withState(s -> s.users.get(uid).msgSettings.put("coupon", "0"));
        showMoreTab();
        tap("消息提醒");
        MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class,
                next(MessageSettingActivity.class)).setup().get();
        ShSwitchView coupon = switchOf(settings, "福利码通知");
        ShSwitchView events = switchOf(settings, "活动通知");
        // The events switch turning on marks that the settings have arrived from the server.
        waitUntil("settings", () -> events.isOn());
        assertFalse(coupon.isOn());
        click(events);
        // Toggling one switch saves only that setting: events becomes "0", while coupon keeps "0"
        // and repay keeps "1".
        waitUntil("saved", () -> "0".equals(server.withState(s -> s.users.get(uid).msgSettings.get("events"))));
        assertEquals("0", server.withState(s -> s.users.get(uid).msgSettings.get("coupon")));
        assertEquals("1", server.withState(s -> s.users.get(uid).msgSettings.get("repay")));
    }

    @Test
    public void feedbackSendsTheTextAndRefusesAnEmptyOne() {
        AppTestSupport.login(server, "13700004102", "pass1234");
        showMoreTab();
        tap("意见反馈");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                next(FeedBackActivity.class)).setup().get();
        EditText text = feedback.findViewById(R.id.et_feedback);
        View submit = feedback.findViewById(R.id.btn_submit);
        // Submit stays disabled while the text is empty, and the check is repeated after clearing
        // the field at the end.
        assertFalse(submit.isEnabled());
        text.setText("希望增加夜间模式");
        assertTrue(submit.isEnabled());
        click(submit);
        // The screen finishes once the server has accepted the text; then the thank-you toast and
        // the stored feedback are checked.
        waitUntil("sent", () -> feedback.isFinishing());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedback().contains("希望增加夜间模式"));
        text.setText("");
        assertFalse(submit.isEnabled());
    }

    @Test
    public void contactUsCallsAndCopies() {
        showMoreTab();
        tap("联系我们");
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class,
                next(ContactUsActivity.class)).setup().get();
        View screen = contact.getWindow().getDecorView();
        clickText(screen, "拨打客服电话");
        // The call row starts a dial Intent with the tel: number; the test does not start an
        // actual call.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getDataString());
        clickText(screen, "客服QQ");
        // Each copy row replaces the primary clip, so the 市场合作 tap is checked through the same
        // clipboard.
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800055501", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("企业QQ号已复制到剪切板", ShadowToast.getTextOfLatestToast());
        clickText(screen, "市场合作");
        assertEquals("market@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void checkUpdateDownloadsTheNewVersionAndHandsItToTheInstaller() {
        showMoreTab();
        tap("检测更新");
        // The first check runs while the server still reports the app's own version, so it ends in
        // the up-to-date toast.
        waitUntil("version check", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已经是最新版本了！", ShadowToast.getTextOfLatestToast());

        // Announcing 2.2.0 with notes makes the next check show the update dialog; the finally
        // block sets 2.1.3 back so that later tests see no update.
        server.setLatestVersion("2.2.0", false, "1. 新增夜间模式");
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Granting write access to external storage lets the download path proceed without a
            // permission prompt.
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            File apk = new File(Environment.getExternalStorageDirectory(), "lorsator_licai/lorsator-2.2.0.apk");
            // Registers package info for this archive path before the download runs.
            signedLikeTheApp(app, apk);
            tap("检测更新");
            waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(shownTexts(dialog.getWindow().getDecorView()).contains("1. 新增夜间模式"));
            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            // Other services may have been started earlier, so started services are skipped until
            // the DownloadService one. If none is found, getComponent() throws on null.
            Intent download = Shadows.shadowOf(app).getNextStartedService();
            while (!download.getComponent().getClassName().equals(DownloadService.class.getName())) {
                download = Shadows.shadowOf(app).getNextStartedService();
            }
            assertEquals(server.baseUrl() + "download/lorsator-2.2.0.apk", download.getStringExtra("url"));
            // Runs the service by hand, with flags 0 and start id 1, since Robolectric does not
            // start a service from an Intent on its own.
            Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
            waitUntil("installer", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
            Intent install = nextStarted();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The installer is opened with ACTION_VIEW and the package-archive MIME type.
            assertEquals("application/vnd.android.package-archive", install.getType());
            // More than 60,000 bytes on disk shows that the archive was actually downloaded to the
            // file.
            assertTrue(apk.length() > 60_000);
        } finally {
            server.setLatestVersion("2.1.3", false, "");
        }
    }

    /** What the system reads from the downloaded archive: this app's package, signed with its key. */
    private static void signedLikeTheApp(Application app, File apk) {
        // The same Signature object is given to both the installed package and the archive, so any
        // comparison between them matches.
        Signature key = new Signature("3082010a0282010100c0ffee");
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[]{key};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{key};
        // The package manager shadow answers for this path with the app's own package name and
        // key.
        Shadows.shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
    }
}
