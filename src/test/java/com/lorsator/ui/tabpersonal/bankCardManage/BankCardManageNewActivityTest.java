/*
 * Runs the newer bank-card screen for a user with custody status 2 and one card, against the stub
 * lending server. It unbinds the card through the manage dialog, then binds a new one. The bank is
 * picked on a separate chooser screen whose result is handed back by hand. A malformed number is
 * refused when the SMS code is asked for, and the code the server recorded for the entered phone
 * completes the binding.
 */
package com.lorsator.ui.tabpersonal.bankCardManage;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.testsupport.Screens;
import com.lorsator.ui.common.bankcard.ChooseBankCardNewActivity;
import com.lorsator.ui.login.BindBankCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BankCardManageNewActivityTest {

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

    static void idle() {
        AppTestSupport.waitUntil("idle", () -> true);
    }

    @Test
    public void unbindTheCardThenBindANewOneWithAnSmsCode() {
        String mobile = "13900096001";
        server.createUser(mobile, "pass1234");
        server.setRealName(mobile, "郑十", "11010119900101" + mobile.substring(7));
        server.setCustodyStatus(mobile, "2");
        server.addBankCard(mobile, "CCB", "62170000106" + mobile.substring(3));
        AppTestSupport.login(server, mobile, "pass1234");
        BankCardManageNewActivity a = Screens.open(BankCardManageNewActivity.class, new Intent());
        TextView add = a.findViewById(R.id.tv_add);
        // The top-right text reads 管理 while a card is bound and 绑卡 when none is, so it marks each
        // reload.
        AppTestSupport.waitUntil("cards", () -> "管理".equals(add.getText().toString()));

        add.performClick();
        // The manage dialog's unbind item leads to a confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_unbind).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil("unbound", () -> "绑卡".equals(add.getText().toString()));
        assertEquals("银行卡解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.bankCardCount(mobile));

        idle();
        add.performClick();
        BindBankCardActivity bind = Screens.next();
        TextView holder = bind.findViewById(R.id.tv_cardholder);
        // Waits until the cardholder name is filled in before using the screen.
        AppTestSupport.waitUntil("banks", () -> holder.getText().length() > 0);
        bind.findViewById(R.id.rl_bank).performClick();
        ShadowActivity shadow = Shadows.shadowOf(bind);
        // Robolectric records started activities instead of launching them. The chooser is
        // therefore opened by hand from the recorded intent, and its result is fed back with
        // receiveResult.
        ShadowActivity.IntentForResult choose = shadow.getNextStartedActivityForResult();
        AppTestSupport.nextStarted();
        ChooseBankCardNewActivity banks = Screens.open(ChooseBankCardNewActivity.class, choose.intent);
        RecyclerView list = banks.findViewById(R.id.lv_bank_list);
        AppTestSupport.waitUntil("bank list", () -> list.getChildCount() > 4);
        // Row 4 is the bank checked below; the list needs more than four rows laid out first.
        list.getChildAt(4).performClick();
        shadow.receiveResult(choose.intent, Shadows.shadowOf(banks).getResultCode(), Shadows.shadowOf(banks).getResultIntent());
        assertEquals("招商银行", ((TextView) bind.findViewById(R.id.tv_bank)).getText().toString());

        ((EditText) bind.findViewById(R.id.et_bank_card)).setText("1234");
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13700096001");
        idle();
        bind.findViewById(R.id.btn_auth_code).performClick();
        AppTestSupport.waitUntil("refused", () -> "银行卡号格式不正确".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) bind.findViewById(R.id.et_bank_card)).setText("6214830096001001");
        idle();
        bind.findViewById(R.id.btn_auth_code).performClick();
        AppTestSupport.waitUntil("sms", () -> "短信已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.et_auth_code)).setText(server.smsCode("13700096001", "bindcard"));
        idle();
        bind.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitUntil("bound", bind::isFinishing);
        assertEquals("银行卡添加成功", ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitUntil("list reloaded", () -> "管理".equals(add.getText().toString()));
        // The unbound card is gone and only the new number remains.
        assertEquals(Collections.singletonList("6214830096001001"), server.bankCardNumbers(mobile));
    }
}
