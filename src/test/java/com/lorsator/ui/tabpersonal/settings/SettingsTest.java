/*
 * Covers the settings screens reached from the personal tab: logout, auth status rows, account
 * info and safety, login password change, safety question and email verification. Each test logs a
 * fresh user in through personalCentre and moves between screens with open, which clicks a row and
 * takes the next started activity. After clicks that call the server, each test waits with toast
 * or waitUntil and then checks the screen, UserPrefs and the stub server's state. The server is
 * shared for the class, so each test creates its own mobile number.
 */
package com.lorsator.ui.tabpersonal.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.tabpersonal.PersonalTab;
import com.lorsator.ui.tabpersonal.settings.accountSafety.AccountSafetyActivity;
import com.lorsator.ui.tabpersonal.settings.accountSafety.AccountSafetyDepActivity;
import com.lorsator.ui.tabpersonal.settings.accountSafety.ModifyLoginPwdActivity;
import com.lorsator.ui.tabpersonal.settings.accountSafety.SafetyQuestionActivity;
import com.lorsator.widget.Topbar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Shared by all tests, so each test uses a different mobile number.
     */
    private static LendingServer server;

    @BeforeClass
    public static void server() {
        server = AppTestSupport.server();
    }

    @Before
    public void freshBus() {
        AppTestSupport.freshBus();
    }

    /** Logs the user in, opens 我的 and taps the settings icon: the personal centre for the custody status. */
    static <T extends Activity> T personalCentre(String mobile) {
        AppTestSupport.login(server, mobile, "pass1234");
        MainActivity main = PersonalTab.open();
        // The settings entry is the right button of the topbar on the 我的 tab.
        AppTestSupport.click(((Topbar) main.findViewById(R.id.assets_topbar)).getRightButton());
        // startNext is generic, so the caller's variable type picks the screen class. Without
        // custody it is PersonalCenterActivity, and with custody status 2 it is
        // PersonalCenterDepActivity, and a mismatch fails at that assignment.
        T centre = AppTestSupport.startNext();
        // Waits for the mobile field, which fills only when the auth info has arrived.
        AppTestSupport.waitUntil("auth info", () -> !PersonalTab.text(centre, R.id.tv_mobile).isEmpty());
        return centre;
    }

    /**
     * Clicks the given row and returns the screen it starts, cast to the caller's expected type.
     */
    static <T extends Activity> T open(Activity on, int rowId) {
        AppTestSupport.click(on.findViewById(rowId));
        return AppTestSupport.startNext();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void toast(String expected) {
        // Polls for the toast because it appears only after the server replies; reading it at once
        // would see an older toast.
        AppTestSupport.waitUntil("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutFromPersonalCentre() {
        String mobile = "13800005301";
        server.createUser(mobile, "pass1234");
        PersonalCenterActivity centre = personalCentre(mobile);
        // Captured before logout so the test can check afterwards that the server dropped this
        // very session.
        String session = UserPrefs.getInstance().getSessionKey();
        AppTestSupport.click(centre.findViewById(R.id.btn_logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Finishing of the centre marks the end of the logout; only after that are the toast,
        // prefs and server state checked.
        AppTestSupport.waitUntil("logout", centre::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserPrefs.getInstance().isLogin());
        assertFalse(server.sessionsOf(mobile).contains(session));
        // After logout the main screen is started again.
        assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutCustodyCentreShowsAuthRowsAndAccountSafety() {
        String mobile = "13800005302";
        server.createUser(mobile, "pass1234");
        PersonalCenterActivity centre = personalCentre(mobile);
        assertEquals(mobile, PersonalTab.text(centre, R.id.tv_mobile));
        // A fresh user has neither real name nor email verified, so both rows show 未认证.
        assertEquals("未认证", PersonalTab.text(centre, R.id.tv_real_name_status));
        assertEquals("未认证", PersonalTab.text(centre, R.id.tv_email_status));
        AccountSafetyActivity safety = open(centre, R.id.rl_account_safe);
        // With no pay password yet, the row offers to set one, not to change it.
        assertEquals("设置支付密码", PersonalTab.text(safety, R.id.tv_modify_pay_password));
    }

    @Test
    public void withCustodyCentreShowsAccountInfoAndSafety() {
        String mobile = "13800005303";
        server.createUser(mobile, "pass1234");
        // VIP level 3 is expected to show as 金牌会员 on the account info screen.
        server.setVip(mobile, 3);
        server.setRealName(mobile, "王五", "110101199001011236");
        server.setCustodyStatus(mobile, "2");
        PersonalCenterDepActivity centre = personalCentre(mobile);
        // The real-name status arrives apart from the mobile, so it gets its own wait beyond the
        // one in personalCentre.
        AppTestSupport.waitUntil("real name", () -> "已认证".equals(PersonalTab.text(centre, R.id.tv_realname_status)));

        AccountInfoActivity info = open(centre, R.id.rl_accout_safe);
        assertEquals("金牌会员", PersonalTab.text(info, R.id.tv_member_level));
        assertEquals("已开通", PersonalTab.text(info, R.id.tv_deposit_status));
        assertEquals(server.uidOf(mobile), PersonalTab.text(info, R.id.tv_register_id));

        info.finish();
        AccountSafetyDepActivity safety = open(centre, R.id.rl_safe_setting);
        // A custody user counts as having the password set, so the row shows 已设置.
        assertEquals("已设置", PersonalTab.text(safety, R.id.tv_dep_pwd_status));
    }

    @Test
    public void loginPasswordChangeChecksTheOldOne() {
        String mobile = "13800005304";
        server.createUser(mobile, "pass1234");
        AccountSafetyActivity safety = open(personalCentre(mobile), R.id.rl_account_safe);
        ModifyLoginPwdActivity modify = open(safety, R.id.rl_modify_login_password);
        type(modify, R.id.et_original_pwd, "wrong999");
        type(modify, R.id.et_new_pwd, "fresh5678");
        type(modify, R.id.et_confirm_pwd, "fresh5678");
        AppTestSupport.click(modify.findViewById(R.id.btn_modify));
        // New and confirm already match, so the only fault is the old password, and the toast
        // names it.
        toast("原登录密码错误");

        // Only the old password is typed again; the new and confirm fields keep fresh5678.
        type(modify, R.id.et_original_pwd, "pass1234");
        AppTestSupport.click(modify.findViewById(R.id.btn_modify));
        AppTestSupport.waitUntil("changed", modify::isFinishing);
        assertEquals("修改成功,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("fresh5678", server.loginPassword(mobile));
        // A successful change logs the user out, finishes the safety screen too, and the toast
        // asks for a new login.
        assertFalse(UserPrefs.getInstance().isLogin());
        assertTrue(safety.isFinishing());
    }

    /**
     * Opens the question picker, moves its wheel to the given position and confirms. Position 1
     * gives 您父亲的姓名是？, and position 6 is the choice that takes a custom question from
     * et_custom_question.
     */
    private static void chooseQuestion(SafetyQuestionActivity screen, int position) {
        AppTestSupport.click(screen.findViewById(R.id.ll_select_question));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelPicker) picker.findViewById(R.id.picker)).setSelectedItemPosition(position);
        AppTestSupport.click(picker.findViewById(R.id.tv_complete));
    }

    @Test
    public void safetyQuestionIsSetThenChanged() {
        String mobile = "13800005305";
        server.createUser(mobile, "pass1234");
        AccountSafetyActivity safety = open(personalCentre(mobile), R.id.rl_account_safe);
        SafetyQuestionActivity set = open(safety, R.id.rl_password_safe_question);
        chooseQuestion(set, 1);
        type(set, R.id.et_answer, "张大");
        type(set, R.id.et_confirm_answer, "张大");
        AppTestSupport.click(set.findViewById(R.id.btn_commit));
        AppTestSupport.waitUntil("set", set::isFinishing);
        assertEquals("您父亲的姓名是？", server.safetyQuestion(mobile));

        // Opening the same row again now shows the change form, with the saved question as the old
        // one.
        SafetyQuestionActivity change = open(safety, R.id.rl_password_safe_question);
        assertEquals("您父亲的姓名是？", PersonalTab.text(change, R.id.tv_old_question));
        chooseQuestion(change, 6);
        type(change, R.id.et_custom_question, "第一只猫叫什么？");
        // The wrong old answer is tried first, so the check of the old answer is hit before a
        // correct retry.
        type(change, R.id.et_old_answer, "李四");
        type(change, R.id.et_answer, "咪咪");
        type(change, R.id.et_confirm_answer, "咪咪");
        AppTestSupport.click(change.findViewById(R.id.btn_commit));
        toast("原安全问题答案错误");
        type(change, R.id.et_old_answer, "张大");
        AppTestSupport.click(change.findViewById(R.id.btn_commit));
        AppTestSupport.waitUntil("changed", change::isFinishing);
        assertEquals("第一只猫叫什么？", server.safetyQuestion(mobile));
    }

    @Test
    public void emailIsVerifiedWithTheMailedCode() {
        String mobile = "13800005306";
        String email = "u5306@mail.example";
        server.createUser(mobile, "pass1234");
        PersonalCenterActivity centre = personalCentre(mobile);
        EmailAuthActivity auth = open(centre, R.id.rl_email_authentication);
        type(auth, R.id.et_email, email);
        AppTestSupport.click(auth.findViewById(R.id.btn_get_code));
        toast("验证码已发送至" + email);
        // 000000 is a code the server did not send, so the commit is refused before the real code
        // from emailCode is used.
        type(auth, R.id.et_code, "000000");
        AppTestSupport.click(auth.findViewById(R.id.btn_commit));
        toast("邮箱验证码错误");
        type(auth, R.id.et_code, server.emailCode(email));
        AppTestSupport.click(auth.findViewById(R.id.btn_commit));

        // awaitNext waits for the success screen, since it starts only after the server accepts
        // the code.
        IDEmailAuthSuccessActivity success = AppTestSupport.awaitNext();
        assertEquals(email, PersonalTab.text(success, R.id.tv_email));
        assertEquals(email, server.email(mobile));
        List<String> shown = AppTestSupport.shownTexts(success);
        assertTrue(shown.toString(), shown.contains(email));
    }
}
