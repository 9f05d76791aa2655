/*
 * Exercises the two take-over screens for a credit on sale, opening each one directly with the
 * trans_id extra that the list's tap sends. Each test logs in a buyer through
 * TransferListFragmentTest.buyer and picks a credit from the server state. It fills the copies
 * field only once the screen has loaded, ticks the agreement and confirms the dialog. It then
 * checks the next screen and the server's remaining copies, tenders and balance. The custody
 * screen goes through a bank web page before its success screen.
 */
package com.lorsator.ui.tablicai.transferList;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.tabpersonal.recharge.RechargeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UndertakeCreditorActivityTest {
    /**
     * Filled once per class from AppTestSupport, before any test runs.
     */
    static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Before
    public void bus() {
        AppTestSupport.freshBus();
    }

    /** A credit on sale with at least five copies left. */
    private static String creditOnSale() {
        // Takes the first transfer with status "1" and five or more copies left. get() throws when
        // none qualifies, which fails the test before any screen opens.
        return server.withState(s -> s.transfers.values().stream()
                .filter(t -> "1".equals(t.status) && t.remainUnits() >= 5).findFirst().get().id);
    }

    /** The take-over screen for the credit, opened as the transfer list's tap opens it. */
    private static <T extends Activity> T open(Class<T> screen, String id) {
        // trans_id is the same extra that tapFirstTransfer reads back from the list's Intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("trans_id", id);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void takingCopiesMovesTheCreditToTheBuyer() {
        String mobile = "13600000032";
        TransferListFragmentTest.buyer(mobile, "-1", "5000");
        String id = creditOnSale();
        int remaining = server.withState(s -> s.transfers.get(id).remainUnits());
        // The expected cost of five copies. A unit price of 100, for example, gives 500, leaving
        // 4500.00 of the 5000 balance.
        BigDecimal price = server.withState(s -> s.transfers.get(id).unitPrice()).multiply(new BigDecimal(5));
        UndertakeCreditorActivity take = open(UndertakeCreditorActivity.class, id);
        EditText copies = take.findViewById(R.id.et_undertake_copies);
        // An empty copies field means the credit has not loaded yet, so the count is typed only
        // after the field fills.
        AppTestSupport.waitUntil("credit", () -> copies.getText().length() > 0);
        copies.setText("5");
        AppTestSupport.click(take.findViewById(R.id.cb_agreement));
        AppTestSupport.click(take.findViewById(R.id.btn_confirm_undertake));
        AppTestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        UndertakeSuccessActivity done = AppTestSupport.awaitNext();
        // reduce keeps the last key, which is taken as the taker just created; the success screen
        // shows "保全号:AC" followed by that id.
        String takerid = server.withState(s -> s.takers.keySet().stream().reduce((a, b) -> b).get());
        AppTestSupport.waitUntil("evidence number", () -> AppTestSupport.shownTexts(done).contains("保全号:AC" + takerid));
        assertTrue(AppTestSupport.shownTexts(done).contains(price.setScale(2).toPlainString()));
        // Taking five copies lowers the credit's remaining copies by five and gives the buyer
        // exactly one tender.
        assertEquals(remaining - 5, (int) server.withState(s -> s.transfers.get(id).remainUnits()));
        assertEquals(1, server.tenderIds(mobile).size());
        assertEquals(new BigDecimal("5000").subtract(price).setScale(2).toPlainString(), server.availableBalance(mobile));
    }

    @Test
    public void copiesAreCappedAndAShortfallSendsTheBuyerToRecharge() {
        String mobile = "13600000034";
        TransferListFragmentTest.buyer(mobile, "-1", "150");
        String id = creditOnSale();
        int remaining = server.withState(s -> s.transfers.get(id).remainUnits());
        UndertakeCreditorActivity take = open(UndertakeCreditorActivity.class, id);
        EditText copies = take.findViewById(R.id.et_undertake_copies);
        AppTestSupport.waitUntil("credit", () -> copies.getText().length() > 0);
        // For this buyer, with 150 in the account, the field starts at "1".
        assertEquals("1", copies.getText().toString());
        AppTestSupport.click(take.findViewById(R.id.cb_agreement));
        // The agreement is already ticked, so the disabled button comes from the empty count
        // alone.
        copies.setText("");
        assertFalse(take.findViewById(R.id.btn_confirm_undertake).isEnabled());
        // A count above what is left is cut back to the credit's remaining copies.
        copies.setText("9999");
        assertEquals(Integer.toString(remaining), copies.getText().toString());

        // With only 150 available, three copies are expected to cost more than the balance, so the
        // server refuses and the app sends the buyer to recharge.
        copies.setText("3");
        AppTestSupport.click(take.findViewById(R.id.btn_confirm_undertake));
        AppTestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.waitUntil("refused", () -> "账户余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RechargeActivity.class.getName(), AppTestSupport.awaitNext().getClass().getName());
        // A refused take leaves both the balance (150.00) and the credit's remaining copies
        // unchanged.
        assertEquals("150.00", server.availableBalance(mobile));
        assertEquals(remaining, (int) server.withState(s -> s.transfers.get(id).remainUnits()));
    }

    @Test
    public void custodyTakeShowsTheSettledTakeStatus() {
        String mobile = "13600000035";
        // Custody status "3" is the case that uses the New take-over and success screens.
        TransferListFragmentTest.buyer(mobile, "3", "5000");
        String id = creditOnSale();
        int remaining = server.withState(s -> s.transfers.get(id).remainUnits());
        UndertakeCreditorNewActivity take = open(UndertakeCreditorNewActivity.class, id);
        EditText copies = take.findViewById(R.id.et_undertake_copies);
        AppTestSupport.waitUntil("credit", () -> copies.getText().length() > 0);
        copies.setText("4");
        AppTestSupport.click(take.findViewById(R.id.cb_agreement));
        AppTestSupport.click(take.findViewById(R.id.btn_confirm_undertake));
        // The confirm question is awaited rather than read at once, because on this screen it may
        // show only after the click has returned.
        AppTestSupport.waitUntil("confirm question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AppTestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The first screen started after confirming is the bank page; followWebPage runs it before
        // the success screen is awaited.
        Activity bank = AppTestSupport.awaitNext();
        AppTestSupport.followWebPage(bank);

        UndertakeSuccessNewActivity done = AppTestSupport.awaitNext();
        // The list of shown texts doubles as the failure message, so a mismatch prints what the
        // screen actually shows.
        assertTrue(AppTestSupport.shownTexts(done).toString(), AppTestSupport.shownTexts(done).contains("承接成功，共4份"));
        assertEquals(remaining - 4, (int) server.withState(s -> s.transfers.get(id).remainUnits()));
        assertEquals(1, server.tenderIds(mobile).size());
    }
}
