package com.lorsator.testsupport;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.stubserver.LendingServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: one server replacement per sandbox, with the app pointed at it before
 * the application starts, and waiting for work that the app does on its io threads.
 */
public final class AppTestSupport {

    private static LendingServer server;

    private AppTestSupport() {
    }

    /** Starts the server once and points the app's base-URL setting at it. Call from @BeforeClass. */
    public static synchronized LendingServer server() {
        if (server == null) {
            server = LendingServer.start();
            System.setProperty("lorsator.base_url", server.baseUrl());
        }
        return server;
    }

    /**
     * Logs a user in as LoginActivity does: the app's login call with "account" and "password",
     * then UserPrefs.setAccount and saveUserLogin. Creates the user on the server first when the
     * mobile is unknown. Returns the server's reply; fails on a refused login.
     */
    public static UserInfoResultModel login(LendingServer server, String mobile, String password) {
        if (server.uidOf(mobile) == null) {
            server.createUser(mobile, password);
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", mobile);
        params.put("password", password);
        UserInfoResultModel reply = ApiService.getInstance().login(params).toBlocking().first();
        if (reply.getResultCode() != 1) {
            throw new AssertionError("login refused: " + reply.getErrmsg());
        }
        UserPrefs.getInstance().setAccount(mobile);
        UserPrefs.getInstance().saveUserLogin(reply);
        return reply;
    }

    /** Bids money on the loan as the logged-in user, through the app's bid call; fails on a refused bid. */
    public static void bid(String lid, String money) {
        Map<String, String> params = new HashMap<>();
        params.put("lid", lid);
        params.put("money", money);
        com.lorsator.model.BidResultModel reply = ApiService.getInstance().bid(params).toBlocking().first();
        if (reply.getResultCode() != 1) {
            throw new AssertionError("bid refused: " + reply.getErrmsg());
        }
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds (a loaded machine is slow). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Clicks the view, then runs the main looper. Butterknife's click listeners ignore every click
     * until a runnable they post has run; idling here lets the next click (in this test or the
     * next one) through.
     */
    public static void click(View view) {
        view.performClick();
        runDueTasks();
    }

    /**
     * Like waitUntil, but the app's clock moves on with real time (20 ms a step) and each step runs
     * a bounded number of due tasks. idle() never returns while a task keeps reposting itself with
     * the clock standing still, as a pull-to-refresh header's scrolling does once the list is laid
     * out (PtrFrameLayout.autoRefresh); with the clock moving, the scrolling ends. Once the
     * condition holds, the clock moves on until no task is due, so that a later idle() (e.g. in
     * Robolectric's setup()) does not meet such a scrolling.
     */
    public static void waitWithClock(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            runDueTasks();
            if (condition.getAsBoolean()) {
                for (int i = 0; i < 500 && !Shadows.shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                    org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(20));
                    runDueTasks();
                }
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(20));
        }
    }

    /** Runs the main looper's due tasks, at most a thousand (see waitWithClock). */
    private static void runDueTasks() {
        org.robolectric.shadows.ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /**
     * Gives the app a new, empty RxBus. The bus is static and outlives each test's activities,
     * which Robolectric never destroys, so screens left from earlier tests would still answer the
     * events (BidEvent, ...) a test posts. Call from @Before.
     */
    public static void freshBus() {
        try {
            java.lang.reflect.Field bus = com.lorsator.util.RxBus.class.getDeclaredField("instance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the shown text (e.g. a list row's or a dialog button's label): clicks its nearest clickable view. */
    public static void clickText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The shown TextView with exactly this text, or null. */
    public static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity the app started (from any context), or null. */
    public static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity that the app started last; fails when there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext() {
        Intent next = nextStarted();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app starts an activity (e.g. after a server reply), then builds it as startNext does. */
    public static <T extends Activity> T awaitNext() {
        waitUntil("an activity to start", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        return startNext();
    }

    /**
     * Waits until the app starts a screen of the given type and builds it; screens of other types
     * started meanwhile (e.g. the check flow MainActivity opens on the 我的 tab) are passed over.
     */
    public static <T extends Activity> T awaitNext(Class<T> type) {
        waitUntil(type.getSimpleName() + " to start", () -> {
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().equals(type.getName())) {
                nextStarted();
                return false;
            }
            return next != null;
        });
        return startNext();
    }

    /**
     * Loads the page the activity's WebView was asked to load, from the server as the WebView
     * would, and taps the page's first app link (href="yqh://..."): hands it to the WebView's
     * client. Returns that link.
     */
    public static String followWebPage(Activity activity) {
        android.webkit.WebView web = (android.webkit.WebView) find(activity.getWindow().getDecorView(),
                v -> v instanceof android.webkit.WebView);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        String page;
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            page = in.useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new AssertionError(url, e);
        }
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"(yqh://[^\"]*)\"").matcher(page);
        if (!link.find()) {
            throw new AssertionError("no app link in " + url + ": " + page);
        }
        String href = link.group(1).replace("&amp;", "&");
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, href);
        return href;
    }

    /**
     * Whether a pull-to-refresh header in the view is still in a refresh that autoRefresh began,
     * i.e. until it has scrolled back. Its scrolling reposts itself while the clock stands still,
     * so a test waits for this with waitWithClock before a Robolectric setup() or idle().
     */
    public static boolean refreshing(View view) {
        return find(view, v -> v instanceof in.srain.cube.views.ptr.PtrFrameLayout
                && ((in.srain.cube.views.ptr.PtrFrameLayout) v).isAutoRefresh()) != null;
    }

    /** The first view in the tree, in layout order, that matches; or null. */
    private static View find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews of an activity, in layout order. */
    public static List<String> shownTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
