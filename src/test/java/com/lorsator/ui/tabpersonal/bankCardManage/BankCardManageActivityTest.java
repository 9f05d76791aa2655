/*
 * Robolectric tests of the bank-card list screen for users without custody, run against the stub
 * lending server. open seeds a user with a real name, a pay password and two cards, then waits for
 * both rows. pick drives the wheel-picker dialogs of the card editor, and smsAndSubmit types the
 * SMS code the server recorded and submits. The tests set a default card and delete one through
 * the swipe menu, add a card by picking or typing its branch, and edit a card after a malformed
 * number is refused.
 */
package com.lorsator.ui.tabpersonal.bankCardManage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.testsupport.Screens;
import com.lorsator.ui.common.bankcard.BankCardEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BankCardManageActivityTest {

    private static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Before
    public void freshBus() {
        AppTestSupport.freshBus();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** A user without custody, real name and pay password set, with an ICBC (default) and a CCB card. */
    static BankCardManageActivity open(String mobile) {
        server.createUser(mobile, "pass1234");
        // The ID number ends in the mobile's last four digits and the card numbers in its last
        // eight, so each test's user has its own values.
        server.setRealName(mobile, "吴九", "11010119900101" + mobile.substring(7));
        server.setPayPassword(mobile, "123456");
        server.addBankCard(mobile, "ICBC", "62220202005" + mobile.substring(3));
        server.addBankCard(mobile, "CCB", "62170000105" + mobile.substring(3));
        AppTestSupport.login(server, mobile, "pass1234");
        BankCardManageActivity a = Screens.open(BankCardManageActivity.class, new Intent());
        ListView list = a.findViewById(R.id.lv_bank_list);
        // Cards load after the screen opens; returning earlier would leave the list empty.
        AppTestSupport.waitUntil("cards", () -> list.getChildCount() == 2);
        return a;
    }

    /**
     * A wait whose condition holds at once; tests call it just before clicks and typing that
     * follow earlier screen work.
     */
    static void idle() {
        AppTestSupport.waitUntil("idle", () -> true);
    }

    /** Picks an item in the wheel of the picker dialog the tap opened. */
    static void pick(android.view.View row, int position) {
        // Clearing the recorded dialogs makes the latest dialog the one this tap opens, not an
        // earlier picker.
        ShadowDialog.reset();
        idle();
        row.performClick();
        AppTestSupport.waitUntil("picker", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.picker) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelPicker) d.findViewById(R.id.picker)).setSelectedItemPosition(position);
        d.findViewById(R.id.tv_complete).performClick();
    }

    /** Asks for the SMS code, types it and submits. */
    static void smsAndSubmit(BankCardEditActivity e, String mobile) {
        idle();
        e.findViewById(R.id.btn_auth_code).performClick();
        // The server records the code under the mobile and the bankcard purpose, so the test waits
        // for it before typing.
        AppTestSupport.waitUntil("sms", () -> server.smsCode(mobile, "bankcard") != null);
        ((EditText) e.findViewById(R.id.et_auth_code)).setText(server.smsCode(mobile, "bankcard"));
        idle();
        e.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void swipeMenuSetsTheDefaultCardAndDeletesOne() {
        String mobile = "13900095001";
        BankCardManageActivity a = open(mobile);
        SwipeMenuListView list = a.findViewById(R.id.lv_bank_list);
        // The ICBC card was added first and is the default at row 0.
        assertEquals("默认", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_default)).getText().toString());
        // On row 1 (the CCB card), menu item 0 makes that card the default; the row is read again
        // once the list reloads.
        list.performMenuItemClick(1, 0);
        AppTestSupport.waitUntil("default set", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.waitUntil("reloaded", () -> "默认".equals(((android.widget.TextView) list.getChildAt(1)
                .findViewById(R.id.tv_default)).getText().toString()));

        // Menu item 1 on row 0 deletes the ICBC card after a confirmation dialog.
        list.performMenuItemClick(0, 1);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除银行卡?", ((android.widget.TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil("deleted", () -> list.getAdapter().getCount() == 1);
        // Only the CCB card, numbered from the mobile's last eight digits, is left on the server.
        assertEquals(Arrays.asList("62170000105" + mobile.substring(3)), server.bankCardNumbers(mobile));
    }

    @Test
    public void addACardWithItsProvinceCityAndBranch() {
        String mobile = "13900095002";
        BankCardManageActivity a = open(mobile);
        a.findViewById(R.id.tv_add).performClick();
        BankCardEditActivity e = Screens.next();
        // Wheel position 4 is the bank the next line checks.
        pick(e.findViewById(R.id.rl_bank), 4);
        assertEquals("招商银行", ((android.widget.TextView) e.findViewById(R.id.tv_bank)).getText().toString());
        pick(e.findViewById(R.id.rl_province), 2);
        // Province 2 then city 0 give the names checked next; the city choices follow the picked
        // province.
        pick(e.findViewById(R.id.rl_city), 0);
        assertTrue(AppTestSupport.shownTexts(e).containsAll(Arrays.asList("浙江省", "杭州市")));
        // The branch field opens its own picker, and position 1 fills the field with the branch
        // checked next.
        pick(e.findViewById(R.id.et_bank_branch_name), 1);
        assertEquals("招商银行中心支行", ((EditText) e.findViewById(R.id.et_bank_branch_name)).getText().toString());
        ((EditText) e.findViewById(R.id.et_bank_card)).setText("6214830012345678");
        ((EditText) e.findViewById(R.id.et_phone)).setText(mobile);
        smsAndSubmit(e, mobile);
        // The editor finishes on success, and the list screen reloads to three cards.
        AppTestSupport.waitUntil("added", e::isFinishing);
        assertEquals("银行卡添加成功", ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitUntil("list reloaded", () -> ((ListView) a.findViewById(R.id.lv_bank_list)).getAdapter().getCount() == 3);
        assertTrue(server.bankCardNumbers(mobile).contains("6214830012345678"));
    }

    @Test
    public void aNewProvinceAsksForTheCityAgainAndATypedBranchIsAccepted() {
        String mobile = "13900095004";
        BankCardManageActivity a = open(mobile);
        a.findViewById(R.id.tv_add).performClick();
        BankCardEditActivity e = Screens.next();
        pick(e.findViewById(R.id.rl_bank), 4);
        pick(e.findViewById(R.id.rl_province), 2);
        pick(e.findViewById(R.id.rl_city), 1);
        // Choosing another province clears the city, so the branch tap below is refused with a
        // toast asking for one.
        pick(e.findViewById(R.id.rl_province), 0);
        idle();
        e.findViewById(R.id.et_bank_branch_name).performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        pick(e.findViewById(R.id.rl_city), 0);
        // Dialogs are cleared so that the wait below finds the new branch dialog.
        ShadowDialog.reset();
        idle();
        e.findViewById(R.id.et_bank_branch_name).performClick();
        AppTestSupport.waitUntil("branches", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_input) != null);
        // The input option in the branch dialog lets the branch be typed instead of picked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_input).performClick();
        ((EditText) e.findViewById(R.id.et_bank_branch_name)).setText("招商银行北京分行");
        ((EditText) e.findViewById(R.id.et_bank_card)).setText("6214830012345679");
        ((EditText) e.findViewById(R.id.et_phone)).setText(mobile);
        smsAndSubmit(e, mobile);
        AppTestSupport.waitUntil("added", e::isFinishing);
        assertTrue(server.bankCardNumbers(mobile).contains("6214830012345679"));
    }

    @Test
    public void editACardAndMalformedNumberIsRefused() {
        String mobile = "13900095003";
        BankCardManageActivity a = open(mobile);
        ListView list = a.findViewById(R.id.lv_bank_list);
        // Clicking row 1 opens the editor in edit mode for the CCB card.
        list.performItemClick(list.getChildAt(1), 1, 1);
        BankCardEditActivity e = Screens.next();
        assertEquals("编辑银行卡", ((android.widget.TextView) e.findViewById(R.id.toolbar_title)).getText().toString());
        ((EditText) e.findViewById(R.id.et_bank_card)).setText("6217 0000");
        // The malformed number is refused at submit with a format toast.
        smsAndSubmit(e, mobile);
        AppTestSupport.waitUntil("refused", () -> "银行卡号格式不正确".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) e.findViewById(R.id.et_bank_card)).setText("6217000010599999999");
        idle();
        e.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitUntil("edited", e::isFinishing);
        assertEquals("银行卡修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.bankCardNumbers(mobile).contains("6217000010599999999"));
    }
}
