/*
 * Drives the pay-password screens by taps and typing under Robolectric against a stub lending
 * server, checking both the toast each step shows and the password the server ends up storing. The
 * server is built once for the class and shared, so every test creates its own user under a
 * distinct mobile number. Each test logs in, walks from the personal tab to the account safety
 * screen, and opens child screens by clicking a row and taking the activity that click starts.
 * Typing goes through a helper that also reaches the EditText wrapped inside a composite password
 * view.
 */
package com.lorsator.ui.common.paypwd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.tabpersonal.PersonalTab;
import com.lorsator.ui.tabpersonal.settings.PersonalCenterActivity;
import com.lorsator.ui.tabpersonal.settings.accountSafety.AccountSafetyActivity;
import com.lorsator.widget.Topbar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PayPwdTest {

    private static LendingServer server;

    @BeforeClass
    public static void server() {
        server = AppTestSupport.server();
    }

    @Before
    public void freshBus() {
        // Runs before every test, while the server above is only set up once per class.
        AppTestSupport.freshBus();
    }

    /** 我的 → settings → 账号安全, logged in as a user without custody account. */
    private static AccountSafetyActivity accountSafety(String mobile) {
        // The password must match the one each test passes to createUser, so callers create the
        // user with "pass1234" before calling this.
        AppTestSupport.login(server, mobile, "pass1234");
        // The cast to Topbar is needed to reach getRightButton, which leads from the personal tab
        // to the personal centre.
        AppTestSupport.click(((Topbar) PersonalTab.open().findViewById(R.id.assets_topbar)).getRightButton());
        PersonalCenterActivity centre = AppTestSupport.startNext();
        AppTestSupport.click(centre.findViewById(R.id.rl_account_safe));
        return AppTestSupport.startNext();
    }

    /**
     * The activity type is inferred from the caller's variable, so a click that starts some other
     * screen fails with a ClassCastException at the call site.
     */
    private static <T extends Activity> T open(Activity on, int id) {
        AppTestSupport.click(on.findViewById(id));
        return AppTestSupport.startNext();
    }

    /** Types into the EditText itself or the one inside a PayPwdEditText. */
    private static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        // Follows the last child at each level until it reaches an EditText; a plain field stops
        // at once, and a wrapper whose last child is the field takes one step.
        while (!(v instanceof EditText)) {
            ViewGroup g = (ViewGroup) v;
            v = g.getChildAt(g.getChildCount() - 1);
        }
        ((EditText) v).setText(text);
    }

    private static void toast(String expected) {
        // Polls instead of reading once, for toasts that may not be shown yet when the click
        // returns; the label names the wait if it times out.
        AppTestSupport.waitUntil("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payPasswordIsSetThenChanged() {
        String mobile = "13800005501";
        server.createUser(mobile, "pass1234");
        AccountSafetyActivity safety = accountSafety(mobile);
        ModifyPayPwdActivity set = open(safety, R.id.rl_modify_pay_password);
        type(set, R.id.et_new_pay_pwd_num, "135790");
        type(set, R.id.et_confirm_new_pay_num, "135790");
        AppTestSupport.click(set.findViewById(R.id.btn_submit));
        // The toast and the stored password are only checked once the screen has finished.
        AppTestSupport.waitUntil("set", set::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("135790", server.payPassword(mobile));

        ModifyPayPwdActivity change = open(safety, R.id.rl_modify_pay_password);
        // Picks whichever old-password field the screen shows: et_original_pay_pwd when it is
        // visible, otherwise et_original_pay_pwd_num.
        int oldField = change.findViewById(R.id.et_original_pay_pwd).getVisibility() == View.VISIBLE
                ? R.id.et_original_pay_pwd : R.id.et_original_pay_pwd_num;
        type(change, oldField, "111111");
        type(change, R.id.et_new_pay_pwd_num, "246802");
        // The confirmation differs by one digit, 246803 against 246802, and the mismatch toast is
        // read at once without waiting, so it comes before any request.
        type(change, R.id.et_confirm_new_pay_num, "246803");
        AppTestSupport.click(change.findViewById(R.id.btn_submit));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_confirm_new_pay_num, "246802");
        AppTestSupport.click(change.findViewById(R.id.btn_submit));
        // Old password "111111" is wrong while the new pair matches, so this rejection is awaited
        // instead of read at once.
        toast("原交易密码错误");
        // The correct old password is the one set in the first half of this test.
        type(change, oldField, "135790");
        AppTestSupport.click(change.findViewById(R.id.btn_submit));
        AppTestSupport.waitUntil("changed", change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("246802", server.payPassword(mobile));
    }

    @Test
    public void forgottenPayPasswordIsResetWithSmsCode() {
        String mobile = "13800005502";
        server.createUser(mobile, "pass1234");
        // Gives the user an existing pay password before the find-password flow resets it.
        server.setPayPassword(mobile, "112233");
        ModifyPayPwdActivity modify = open(accountSafety(mobile), R.id.rl_modify_pay_password);
        FindPayPwdActivity find = open(modify, R.id.tv_find_pay_pwd);
        type(find, R.id.et_phonenum, mobile);
        AppTestSupport.click(find.findViewById(R.id.btn_auth_code));
        // The reset form is only filled once the server holds a "getpwd" code for this number, and
        // the same code is then typed in.
        AppTestSupport.waitUntil("sms code", () -> server.smsCode(mobile, "getpwd") != null);
        type(find, R.id.et_new_pwd, "998877");
        type(find, R.id.et_confirm_new_pwd, "998877");
        type(find, R.id.et_auth_code, server.smsCode(mobile, "getpwd"));
        AppTestSupport.click(find.findViewById(R.id.btn_submit));
        AppTestSupport.waitUntil("reset", find::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("998877", server.payPassword(mobile));
    }
}
