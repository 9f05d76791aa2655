/*
 * Drives the auto-bid settings screen against the stub lending server. Each test logs in, opens
 * the screen and waits for the saved settings to load. It then works the amount and retention
 * dialogs, the save button and the on/off switch, checking both the shown texts and the user's
 * autoBid map on the server. The second test checks that an amount that is not a multiple of 100,
 * or a missing repay method, is refused before anything is stored.
 */
package com.lorsator.ui.tabpersonal.autobid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AutoBidActivityTest {

    private static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Before
    public void bus() {
        AppTestSupport.freshBus();
    }

    /**
     * Returns the user's own autoBid map from server state; tests put into it to seed settings and
     * read it to see what the app saved.
     */
    private static Map<String, String> settings(String mobile) {
        return server.withState(s -> s.users.get(server.uidOf(mobile)).autoBid);
    }

    /**
     * Logs in, builds the activity through its lifecycle, and waits for the closed-status text
     * before handing the screen to the test.
     */
    private static AutoBidActivity open(String mobile) {
        AppTestSupport.login(server, mobile, "pass1234");
        AutoBidActivity a = Robolectric.buildActivity(AutoBidActivity.class).setup().get();
        AppTestSupport.waitUntil("settings", () -> AppTestSupport.shownTexts(a).contains("当前状态：已关闭"));
        return a;
    }

    /** Opens the dialog behind the row, fills the custom amount and confirms. */
    private static void enterBidMoney(AutoBidActivity a, String money) {
        AppTestSupport.click(a.findViewById(R.id.rl_bid_money));
        Dialog d = shownDialogWith(R.id.et_bid_money);
        ((RadioButton) d.findViewById(R.id.rb_customize)).setChecked(true);
        ((EditText) d.findViewById(R.id.et_bid_money)).setText(money);
        AppTestSupport.click(d.findViewById(R.id.btn_confirm));
    }

    /**
     * Waits until a shown dialog holds the view, and returns the latest such. It need not be the
     * latest dialog: a reply that lands later (the reload after a save) shows the progress dialog
     * again.
     */
    private static Dialog shownDialogWith(int viewId) {
        // Keeps the last showing dialog that contains the view, or null when none does.
        java.util.function.Supplier<Dialog> find = () -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(viewId) != null).reduce((a, b) -> b).orElse(null);
        AppTestSupport.waitUntil("dialog", () -> find.get() != null);
        return find.get();
    }

    @Test
    public void settingsAreReadSavedAndUsedForBids() {
        String mobile = "13822220001";
        server.createUser(mobile, "pass1234");
        // Seeds a 2 to 10 month range before the screen opens, so the month texts checked below
        // come from the server.
        settings(mobile).put("month_min", "2");
        settings(mobile).put("month_max", "10");
        server.setBalance(mobile, "3000");
        AutoBidActivity a = open(mobile);
        assertTrue(AppTestSupport.shownTexts(a).toString(), AppTestSupport.shownTexts(a).containsAll(
                java.util.Arrays.asList("8.0%~15.0%", "2个月", "10个月")));

        enterBidMoney(a, "500");
        AppTestSupport.click(a.findViewById(R.id.rl_keep_money));
        Dialog keep = shownDialogWith(R.id.et_save_money);
        ((EditText) keep.findViewById(R.id.et_save_money)).setText("200");
        AppTestSupport.click(keep.findViewById(R.id.btn_confirm));
        AppTestSupport.click(a.findViewById(R.id.btn_save));
        AppTestSupport.waitUntil("saved", () -> "500".equals(settings(mobile).get("money")));
        assertEquals("200", settings(mobile).get("retain"));
        // Saving stores the amounts but leaves auto-bid off; a missing status counts as off.
        assertEquals("0", settings(mobile).getOrDefault("status", "0"));

        AppTestSupport.click(a.findViewById(R.id.btn_submit));
        AppTestSupport.click(shownDialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm));
        AppTestSupport.waitUntil("enabled", () -> AppTestSupport.shownTexts(a).contains("当前状态：已开启"));
        assertEquals("1", settings(mobile).get("status"));

        // With auto-bid on, adding a loan spends the 500 amount from the 3000 balance. That leaves
        // 2500.00, which is above the 200 retained.
        server.addLoan("自动投标测试借款", "20000", "10", 6);
        assertEquals("2500.00", server.availableBalance(mobile));

        AppTestSupport.click(a.findViewById(R.id.btn_submit));
        // Turning it off asks through an AlertDialog, confirmed with its positive button.
        AppTestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        AppTestSupport.waitUntil("closed", () -> AppTestSupport.shownTexts(a).contains("当前状态：已关闭"));
        assertEquals("0", settings(mobile).get("status"));
    }

    @Test
    public void badAmountAndMissingRepayMethodAreRefused() {
        AutoBidActivity a = open("13822220002");
        enterBidMoney(a, "250");
        assertEquals("该数值需大于100,且为100的整数倍", ShadowToast.getTextOfLatestToast());
        // The amount dialog stays open after the refusal and is closed by hand.
        ShadowDialog.getLatestDialog().dismiss();
        ((CheckBox) a.findViewById(R.id.cb_m)).setChecked(false);
        ((CheckBox) a.findViewById(R.id.cb_i)).setChecked(false);
        AppTestSupport.click(a.findViewById(R.id.btn_save));
        assertEquals("请选择还款方式", ShadowToast.getTextOfLatestToast());
        // Neither refused input reached the server.
        assertEquals(null, settings("13822220002").get("money"));
    }
}
