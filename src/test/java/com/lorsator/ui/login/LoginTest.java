/*
 * Covers login, registration, password reset and phone checks by driving MainActivity,
 * AuthActivity and the screens after it against a shared stub server. Tests enter a phone on
 * AuthActivity; as the tests use it, a number the server knows goes on to LoginActivity and a new
 * one to RegisterActivity. Each test works with its own mobile number, and checks its result
 * through toasts, the server's stored passwords, sessions and SMS codes, and what UserPrefs holds.
 * Local checks such as mismatched passwords are read right after the click, while answers that
 * depend on the server are awaited by polling.
 */
package com.lorsator.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.tabmore.messageSetting.MessageSettingActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static LendingServer server;

    @BeforeClass
    public static void server() {
        server = AppTestSupport.server();
    }

    @Before
    public void freshBus() {
        AppTestSupport.freshBus();
    }

    /** 我的 tab → 登录 → AuthActivity with the phone: the screen the server's check chooses. */
    private static <T extends Activity> T enterPhone(MainActivity main, String mobile) {
        // Opens the personal tab first so its start-login button exists to be clicked.
        AppTestSupport.click(main.findViewById(R.id.tab_personal));
        AppTestSupport.click(main.findViewById(R.id.btn_start_login));
        AuthActivity auth = AppTestSupport.startNext();
        type(auth, R.id.et_phone, mobile);
        AppTestSupport.click(auth.findViewById(R.id.btn_next));
        // The return type comes from the caller's variable: LoginActivity for a known number and
        // RegisterActivity for a new one, as the tests below use it.
        return AppTestSupport.awaitNext();
    }

    /**
     * Unlike the pay-password tests, this casts the found view directly, so each id given here
     * must belong to an EditText itself.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toast(String expected) {
        // Polls via waitUntil because these toasts follow work that may still be running when the
        // click returns; equals means the whole text must match.
        AppTestSupport.waitUntil("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginAskedForByAScreenGoesOnToItAndPersonalTabShowsUser() {
        String mobile = "13800005101";
        server.createUser(mobile, "secret123");
        // VIP level 2 and the balance are set here so that the personal tab checked at the end has
        // known values to show.
        server.setVip(mobile, 2);
        server.setBalance(mobile, "1234.50");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Asking for the message setting row while logged out sends the user through AuthActivity
        // first, and the test checks that the asked-for screen follows the login.
        AppTestSupport.click(main.findViewById(R.id.tab_more));
        RecyclerView more = main.findViewById(R.id.rv_more);
        // Scrolls 100 px on each poll until a row with the wanted text is laid out, because rows
        // further down may not exist yet.
        AppTestSupport.waitUntil("more list", () -> {
            more.scrollBy(0, 100);
            return AppTestSupport.withText(more, "消息提醒") != null;
        });
        AppTestSupport.clickText(more, "消息提醒");
        AuthActivity auth = AppTestSupport.startNext();
        type(auth, R.id.et_phone, mobile);
        AppTestSupport.click(auth.findViewById(R.id.btn_next));
        LoginActivity login = AppTestSupport.awaitNext();
        type(login, R.id.et_pwd, "secret123");
        AppTestSupport.click(login.findViewById(R.id.btn_login));

        AppTestSupport.waitUntil("login", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Login also finishes the AuthActivity below it, so neither screen stays in the back
        // stack.
        assertTrue(auth.isFinishing());
        // The session key the app keeps must be one the server issued to this mobile.
        assertTrue(server.sessionsOf(mobile).contains(UserPrefs.getInstance().getSessionKey()));
        // After login the screen first asked for, MessageSettingActivity, is started.
        Intent next = AppTestSupport.awaitNext().getIntent();
        assertEquals(MessageSettingActivity.class.getName(), next.getComponent().getClassName());
        AppTestSupport.click(main.findViewById(R.id.tab_personal));
        AppTestSupport.waitUntil("personal tab", () -> AppTestSupport.shownTexts(main).contains("银牌会员"));
        // The balance set as "1234.50" is expected with a grouping comma, as "1,234.50".
        assertTrue(AppTestSupport.shownTexts(main).contains("1,234.50"));
    }

    @Test
    public void newPhoneRegistersWithSmsCode() {
        String mobile = "13800005102";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RegisterActivity register = enterPhone(main, mobile);
        // Registration asks for a code under the purpose "reg", which is what the wait below polls
        // for.
        AppTestSupport.click(register.findViewById(R.id.btn_get_sms_code));
        AppTestSupport.waitUntil("sms code", () -> server.smsCode(mobile, "reg") != null);
        type(register, R.id.et_login_pwd, "newpass1");
        type(register, R.id.et_login_pwd_again, "newpass1");
        type(register, R.id.et_sms_code, server.smsCode(mobile, "reg"));
        AppTestSupport.click(register.findViewById(R.id.btn_complete));

        RegisterSuccessActivity success = AppTestSupport.awaitNext();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", server.loginPassword(mobile));
        // The uid saved on the device must be the one the server gave the new user.
        assertEquals(server.uidOf(mobile), UserPrefs.getInstance().getUid());
        assertNotNull(success.findViewById(R.id.btn_open_account));
    }

    @Test
    public void registrationRefusesTakenPhoneMismatchAndWrongCode() {
        String mobile = "13800005103";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RegisterActivity register = enterPhone(main, mobile);
        type(register, R.id.et_login_pwd, "newpass1");
        // The passwords differ, so the mismatch toast is expected at once, before the SMS code is
        // checked.
        type(register, R.id.et_login_pwd_again, "newpass2");
        // "000000" was never sent, so once the passwords match the wrong-code toast is awaited.
        type(register, R.id.et_sms_code, "000000");
        AppTestSupport.click(register.findViewById(R.id.btn_complete));
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_login_pwd_again, "newpass1");
        AppTestSupport.click(register.findViewById(R.id.btn_complete));
        toast("短信验证码错误");

        // The number is taken only after the register screen is already open, so the refusal has
        // to come from the code request itself.
        server.createUser(mobile, "other123");
        AppTestSupport.click(register.findViewById(R.id.btn_get_sms_code));
        toast("已存在");
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        String mobile = "13800005104";
        server.createUser(mobile, "oldpass1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = enterPhone(main, mobile);
        AppTestSupport.click(login.findViewById(R.id.tv_forget_pwd));
        ForgetPasswordActivity forget = AppTestSupport.startNext();
        // Requests a code under the purpose "getpwd", the same purpose the pay-password reset
        // uses.
        AppTestSupport.click(forget.findViewById(R.id.btn_get_sms_code));
        AppTestSupport.waitUntil("sms code", () -> server.smsCode(mobile, "getpwd") != null);
        type(forget, R.id.et_new_pwd, "newpass9");
        type(forget, R.id.et_confirm_new_pwd, "newpass9");
        type(forget, R.id.et_sms_code, server.smsCode(mobile, "getpwd"));
        AppTestSupport.click(forget.findViewById(R.id.btn_submit));
        AppTestSupport.waitUntil("reset", forget::isFinishing);
        assertEquals("登录密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());

        // The login screen stays open through the reset; the old password must now be refused and
        // the new one accepted.
        type(login, R.id.et_pwd, "oldpass1");
        AppTestSupport.click(login.findViewById(R.id.btn_login));
        toast("账号或密码错误");
        type(login, R.id.et_pwd, "newpass9");
        AppTestSupport.click(login.findViewById(R.id.btn_login));
        AppTestSupport.waitUntil("login", login::isFinishing);
        assertEquals(server.uidOf(mobile), UserPrefs.getInstance().getUid());
    }

    @Test
    public void authRefusesMalformedPhone() {
        // Built directly without MainActivity; the number starts with 2 and the toast is read at
        // once, so this refusal happens before any request.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        type(auth, R.id.et_phone, "23800005105");
        AppTestSupport.click(auth.findViewById(R.id.btn_next));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }
}
