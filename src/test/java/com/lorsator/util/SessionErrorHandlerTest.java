/*
 * Robolectric tests for how the app reacts to session errors from the server. An expired session
 * makes the app fetch a new session key, sign in again with the stored auto password and repeat
 * the request, so the user still sees the data; a locked account is instead signed out and sent to
 * the login screen.
 */
package com.lorsator.util;

import android.content.Intent;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.tabpersonal.PersonalTab;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SessionErrorHandlerTest {

    private static LendingServer server;

    @BeforeClass
    public static void server() {
        server = AppTestSupport.server();
    }

    @Before
    public void freshBus() {
        AppTestSupport.freshBus();
    }

    @Test
    public void expiredSessionRelogsInWithAutoPwdAndRepeatsTheRequest() {
        String mobile = "13800005201";
        AppTestSupport.login(server, mobile, "pass1234");
        server.setBalance(mobile, "88.00");
        // The key held before expiry, compared below to prove a new one was stored.
        String oldKey = UserPrefs.getInstance().getSessionKey();
        server.expireSessionsOf(mobile);
        // Clears the log so only the requests made while opening the tab are checked.
        server.clearRequestLog();

        MainActivity main = PersonalTab.open();

        // The balance set before expiry can only show if the repeated request succeeded under the
        // new session.
        assertEquals("88.00", PersonalTab.text(main, R.id.tv_available_balance));
        assertTrue(server.requestLog().contains("GET /user/session_key"));
        assertTrue(server.requestLog().contains("POST /user/auth"));
        String newKey = UserPrefs.getInstance().getSessionKey();
        assertNotEquals(oldKey, newKey);
        // The new key is not just different but one the server actually issued for this user.
        assertTrue(server.sessionsOf(mobile).contains(newKey));
    }

    @Test
    public void abnormalAccountIsLoggedOut() {
        String mobile = "13800005202";
        AppTestSupport.login(server, mobile, "pass1234");
        // A locked account gets a different answer from an expired session: no retry, but a
        // logout.
        server.setLocked(mobile, true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.click(main.findViewById(R.id.tab_personal));
        Intent next = AppTestSupport.awaitNext().getIntent();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // The flag "relogin" tells the login screen it was opened by a forced logout.
        assertEquals("relogin", next.getStringExtra("flag"));
        assertFalse(UserPrefs.getInstance().isLogin());
        // The stored session key is emptied along with the login flag.
        assertEquals("", UserPrefs.getInstance().getSessionKey());
    }
}
