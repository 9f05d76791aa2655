/*
 * Drives real-name verification from the personal tab. The top bar's right button opens
 * PersonalCenterActivity, and its real-name row opens the identity form. A 14-character ID number
 * is refused with a format toast. A full 18-character one leads to the success screen, and the
 * server's user record then holds the name, the number and a true authed flag.
 */
package com.lorsator.ui.common.idcard;

import android.widget.EditText;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.tabpersonal.PersonalTab;
import com.lorsator.ui.tabpersonal.settings.IDEmailAuthSuccessActivity;
import com.lorsator.ui.tabpersonal.settings.PersonalCenterActivity;
import com.lorsator.widget.Topbar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CertificationIdCardTest {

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
    public void realNameWithIdNumberThenSuccessScreen() {
        String mobile = "13800005401";
        AppTestSupport.login(server, mobile, "pass1234");
        // The personal tab's top-bar right button starts PersonalCenterActivity, which startNext
        // then builds.
        AppTestSupport.click(((Topbar) PersonalTab.open().findViewById(R.id.assets_topbar)).getRightButton());
        PersonalCenterActivity centre = AppTestSupport.startNext();
        // Waits for the server's auth info to show 未认证 (not verified) before tapping the real-name
        // row.
        AppTestSupport.waitUntil("auth info", () -> "未认证".equals(PersonalTab.text(centre, R.id.tv_real_name_status)));
        AppTestSupport.click(centre.findViewById(R.id.rl_realname_authentication));
        CertificationIdCardActivity form = AppTestSupport.startNext();

        ((EditText) form.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) form.findViewById(R.id.et_idcard)).setText("11010119900101");
        AppTestSupport.click(form.findViewById(R.id.btn_submit));
        // The 14-character number is refused with this toast text, and no screen is started.
        AppTestSupport.waitUntil("refusal", () -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) form.findViewById(R.id.et_idcard)).setText("11010119900101123X");
        // 18 characters ending in the check letter X pass the format check, so the form goes to
        // the server.
        AppTestSupport.click(form.findViewById(R.id.btn_submit));
        // awaitNext waits for the screen that starts once the server's reply arrives.
        IDEmailAuthSuccessActivity success = AppTestSupport.awaitNext();
        assertEquals("赵六", PersonalTab.text(success, R.id.tv_name));
        assertEquals("11010119900101123X", PersonalTab.text(success, R.id.tv_idcard_num));
        String uid = server.uidOf(mobile);
        // Reads the stored user by uid through withState to confirm that the server recorded the
        // name, the number and the authed flag.
        assertEquals("赵六 11010119900101123X true", server.withState(s -> s.users.get(uid).realname + " "
                + s.users.get(uid).idcard + " " + s.users.get(uid).idAuthed));
    }
}
