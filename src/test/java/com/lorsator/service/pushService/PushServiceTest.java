/*
 * Robolectric tests of push handling against a stub LendingServer that is shared by the class.
 * Before each test the bus is reset through freshBus. The channel tests log in, find the
 * PushService start that the login triggered, create the service and wait until the server sees it
 * connected. They then push a message and stop the service in finally. Other tests check how
 * opened messages are routed and that the broadcast receiver starts the service.
 */
package com.lorsator.service.pushService;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
import com.lorsator.ui.tabpersonal.messageCenter.MessageCenterActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

import static com.lorsator.testsupport.AppTestSupport.click;
import static com.lorsator.testsupport.AppTestSupport.nextStarted;
import static com.lorsator.testsupport.AppTestSupport.shownTexts;
import static com.lorsator.testsupport.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /**
     * Static, so every test uses the same server and its accounts and loans.
     */
    private static LendingServer server;

    private Application app;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() {
        AppTestSupport.freshBus();
        app = RuntimeEnvironment.getApplication();
    }

    /** Logs in (which points the push service at the user's channel) and runs the service the app started. */
    private ServiceController<PushService> loginAndRunPush(String mobile) {
        // Every test account uses the same password.
        AppTestSupport.login(server, mobile, "pass1234");
        Intent started;
        // Drains started-service intents until one names PushService; other services started
        // during login are skipped.
        do {
            started = Shadows.shadowOf(app).getNextStartedService();
        } while (!PushService.class.getName().equals(started.getComponent().getClassName()));
        // Built from the intent the app actually sent, and only created, not started with a
        // command.
        ServiceController<PushService> service = Robolectric.buildService(PushService.class, started).create();
        String uid = server.uidOf(mobile);
        // Waiting for the server to see the channel keeps a message from being pushed before the
        // service is listening.
        waitUntil("push channel", () -> server.isPushConnected(uid));
        return service;
    }

    /**
     * Stops the service. The JVM's HttpURLConnection (unlike Android's) cannot be disconnected
     * while a read is blocked, so the open long-poll is first answered with a noop line.
     */
    private static void stop(ServiceController<PushService> service, String mobile) {
        // The noop message has empty fields; it only answers the open poll so that destroy can
        // finish.
        server.pushMessage(server.uidOf(mobile), "noop", "", "", "");
        service.destroy();
    }

    @Test
    public void messageWhileInFrontShowsTheDialogAndOpensTheLoan() {
        ServiceController<PushService> service = loginAndRunPush("13700004301");
        try {
            // Takes the first loan the stub server knows, so the details screen can be checked
            // against its id.
            String lid = server.loanIds().get(0);
            server.pushMessage(server.uidOf("13700004301"), "loan", "新标上线", "车辆抵押新标已开售", "", lid,
                    new String[0], new String[0]);
            // The push dialog arrives as a started activity, so the test polls for the next
            // activity start.
            waitUntil("push dialog", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
            PushDialogActivity dialog = AppTestSupport.startNext();
            assertTrue(shownTexts(dialog).containsAll(java.util.Arrays.asList("新标上线", "车辆抵押新标已开售")));
            // The open button goes through MainActivity; setup runs it through create, start and
            // resume so it handles the intent and starts the loan details.
            click(dialog.findViewById(R.id.btn_open));
            Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
            Intent details = nextStarted();
            assertEquals(LoanDetailsActivity.class.getName(), details.getComponent().getClassName());
            // The loan id travels in the bid_lid extra.
            assertEquals(lid, details.getStringExtra("bid_lid"));
        } finally {
            stop(service, "13700004301");
        }
    }

    @Test
    public void messageInTheBackgroundIsANotificationThatOpensTheMessages() {
        // A process entry for this app marked IMPORTANCE_CACHED makes the app count as not in
        // front, so a notification is expected instead of a dialog.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        ServiceController<PushService> service = loginAndRunPush("13700004302");
        try {
            server.pushMessage(server.uidOf("13700004302"), "msg", "回款到账", "您有一笔回款已到账", "");
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Exactly one notification must be posted.
            waitUntil("notification", () -> Shadows.shadowOf(notifications).size() == 1);
            Notification shown = Shadows.shadowOf(notifications).getAllNotifications().get(0);
            assertEquals("回款到账", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            // The notification's pending intent is opened through MainActivity, just as tapping it
            // would do.
            Intent open = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
            Robolectric.buildActivity(MainActivity.class, open).setup();
            assertEquals(MessageCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            stop(service, "13700004302");
        }
    }

    private static PushMessage message(String type) throws Exception {
        // The type decides the route; title and content are fixed and not checked.
        return new PushMessage(new JSONObject().put("type", type).put("title", "通知").put("content", "内容"));
    }

    @Test
    public void openedMessagesRouteByTypeAndAskForLoginFirst() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Consumes the activity start that setup itself causes, so each later nextStarted sees
        // only what a push intent caused.
        nextStarted();
        // Pairs of message type and the flag extra AuthActivity must receive while nobody is
        // logged in.
        String[][] loggedOut = {
                {"msg", "messageCenter"}, {"recharge", "recharge"}, {"drawcash", "drawcash"},
                {"bankcard", "bankCardManage"}, {"invite", "shareFriend"}, {"reward", "myRewards"}};
        for (String[] route : loggedOut) {
            main.newIntent(new Intent(app, MainActivity.class).putExtra("pushMessage", message(route[0])));
            Intent next = nextStarted();
            assertEquals(route[0], AuthActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(route[0], route[1], next.getStringExtra("flag"));
        }
        // changemobile also asks for login first; its flag is not checked.
        main.newIntent(new Intent(app, MainActivity.class).putExtra("pushMessage", message("changemobile")));
        assertEquals(AuthActivity.class.getName(), nextStarted().getComponent().getClassName());

        // After login the same types skip AuthActivity and open their screens directly.
        AppTestSupport.login(server, "13700004303", "pass1234");
        main.newIntent(new Intent(app, MainActivity.class).putExtra("pushMessage", message("invite")));
        Intent invite = nextStarted();
        // invite opens a web page whose URL is built from the server's base URL.
        assertEquals(server.baseUrl() + "/mobile/pages/inviter", invite.getStringExtra("webview_url"));
        main.newIntent(new Intent(app, MainActivity.class).putExtra("pushMessage", message("bankcard")));
        // Given as a class name string, since the class is not imported here.
        assertEquals("com.lorsator.ui.tabpersonal.bankCardManage.BankCardManageNewActivity",
                nextStarted().getComponent().getClassName());
        main.newIntent(new Intent(app, MainActivity.class).putExtra("pushMessage", message("changemobile")));
        assertEquals("com.lorsator.ui.tabpersonal.settings.AccountInfoActivity",
                nextStarted().getComponent().getClassName());
    }

    @Test
    public void receiverStartsTheServiceAfterBootAndWhenTheNetworkReturns() {
        PushServiceBroadCastReceiver receiver = new PushServiceBroadCastReceiver();
        // The receiver is called directly with each action; both must start PushService.
        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(PushService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(PushService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
