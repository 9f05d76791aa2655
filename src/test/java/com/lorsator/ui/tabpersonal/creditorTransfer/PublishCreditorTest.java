/*
 * Robolectric tests that drive the creditor-transfer publish flow against the stub lending server.
 * Each test picks a holding from the transferable list and opens the publish screen. It confirms
 * either with a pay password or through a custody web page, then checks the screens shown and the
 * transfers the server recorded. publishScreen builds the transfer list and keeps it in the static
 * transfers field, and awaitNext reads that field, so publishScreen has to run first. The server
 * is shared by every test, so each test uses its own mobile number to keep its transfers apart.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.common.WebViewActivity;
import com.lorsator.ui.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PublishCreditorTest {

    /**
     * One stub server for the whole class, fetched once in start and read by every test.
     */
    private static LendingServer server;

    /** The creditor transfer screen under the publish screen; a publish makes its list refresh. */
    private static CreditorTransferActivity transfers;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Before
    public void bus() {
        // Runs before every test, so each one gets the bus AppTestSupport.freshBus hands out
        // rather than one left from an earlier test.
        AppTestSupport.freshBus();
    }

    /** Taps the holding on the 可转让 page and opens the publish screen the app starts, with its detail loaded. */
    private static <T extends android.app.Activity> T publishScreen(String title) {
        // setup() takes the list screen through its full start, and the result is stored so
        // awaitNext can watch its refresh state.
        transfers = Robolectric.buildActivity(CreditorTransferActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = CreditorTransferTest.page(transfers, 1, R.id.rv_transferable, title);
        // Tapping the row's ll_content is what starts the publish activity that awaitNext picks
        // up.
        AppTestSupport.click(CreditorTransferTest.rowWith(list, title).findViewById(R.id.ll_content));
        // T is inferred from the caller's variable, so if the app starts a different publish
        // activity the unchecked result fails with a ClassCastException at the caller's
        // assignment.
        T publish = awaitNext();
        // The detail counts as loaded once the holding's title appears among the screen's shown
        // texts.
        AppTestSupport.waitWithClock("detail", () -> AppTestSupport.shownTexts(publish).contains(title));
        return publish;
    }

    private static <T extends android.app.Activity> T awaitNext() {
        // Both conditions are needed: a queued start alone is not enough until the transfer list
        // has also finished refreshing.
        AppTestSupport.waitWithClock("next screen", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null && !AppTestSupport.refreshing(transfers.getWindow().getDecorView()));
        return AppTestSupport.startNext();
    }

    private static void confirm(android.app.Activity publish, String payPwd) {
        // Precondition: the confirm button must still be disabled before the agreement box is
        // ticked, otherwise the test fails here.
        assertFalse(publish.findViewById(R.id.btn_confirm_publish).isEnabled());
        // null skips the password field, as the custody test does, since that flow confirms on a
        // web page instead.
        if (payPwd != null) {
            ((EditText) publish.findViewById(R.id.tv_pay_pwd)).setText(payPwd);
        }
        ((CheckBox) publish.findViewById(R.id.cb_agreement)).setChecked(true);
        AppTestSupport.clickText(publish.getWindow().getDecorView(), "确认发布");
    }

    @Test
    public void publishWithDiscountShowsSuccessAndReachesTheTransferMarket() {
        String mobile = "13844440001";
        // holder returns the holding titles for the mobile, and the test takes the first one.
        String title = CreditorTransferTest.holder(mobile, 1).get(0);
        PublishCreditorActivity publish = publishScreen(title);
        AppTestSupport.click(publish.findViewById(R.id.switch_discount_transfer));
        android.app.Dialog discount = ShadowDialog.getLatestDialog();
        ((SeekBar) discount.findViewById(R.id.tv_seekbar)).setProgress(5);
        AppTestSupport.click(discount.findViewById(R.id.tv_confirm));
        confirm(publish, CreditorTransferTest.PAY_PWD);
        // The positive button of the confirmation AlertDialog is what actually sends the publish.
        AppTestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        PublishCreditorSuccessActivity success = awaitNext();
        assertTrue(AppTestSupport.shownTexts(success).toString(), AppTestSupport.shownTexts(success).contains("990.00"));
        List<String> ids = server.transferIds(mobile);
        assertEquals(1, ids.size());
        // toPlainString keeps the BigDecimal from printing in exponent form, so the text
        // comparison is stable.
        assertEquals("1.0", server.withState(s -> s.transfers.get(ids.get(0)).discount.toPlainString()));

        // A fresh main screen is built to check, from the market's side, that the published
        // holding is listed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.click(main.findViewById(R.id.tab_licai));
        AppTestSupport.waitWithClock("licai tabs", () -> AppTestSupport.shownTexts(main).contains("债权转让"));
        AppTestSupport.clickText(main.getWindow().getDecorView(), "债权转让");
        // The transfer list may not be inflated yet, so the null check comes before reading its
        // texts.
        AppTestSupport.waitWithClock("market", () -> main.findViewById(R.id.rv_transfer_list) != null
                && AppTestSupport.shownTexts(main.findViewById(R.id.rv_transfer_list)).contains(title));
    }

    @Test
    public void wrongPayPasswordIsRefused() {
        String mobile = "13844440002";
        String title = CreditorTransferTest.holder(mobile, 1).get(0);
        PublishCreditorActivity publish = publishScreen(title);
        // "000000" is not CreditorTransferTest.PAY_PWD, so the server refuses it.
        confirm(publish, "000000");
        AppTestSupport.waitWithClock("refusal", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must leave no transfer recorded for this mobile.
        assertEquals(0, server.transferIds(mobile).size());
    }

    @Test
    public void custodyPublishShowsThePostStatus() throws Exception {
        String mobile = "13844440003";
        AppTestSupport.login(server, mobile, "pass1234");
        // With this custody status and rating, the holding opens PublishCreditorNewActivity, which
        // the next assignment expects.
        server.setCustodyStatus(mobile, "3");
        server.setUserRate(mobile, "稳健型");
        String title = CreditorTransferTest.holder(mobile, 1).get(0);
        PublishCreditorNewActivity publish = publishScreen(title);
        confirm(publish, null);

        WebViewActivity web = awaitNext();
        Intent page = web.getIntent();
        String html;
        // The page the web view would load is fetched directly from its webview_url extra, and the
        // \A delimiter reads the whole stream as one token.
        try (InputStream in = new URL(page.getStringExtra("webview_url")).openStream()) {
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        Matcher back = Pattern.compile("href=\"(yqh://depcall[^\"]*)\"").matcher(html);
        assertTrue(html, back.find());
        android.webkit.WebView view = web.findViewById(R.id.webview);
        // The href is HTML-escaped, so &amp; is turned back into & before the link is handed to
        // the web view client as if the user had followed it.
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, back.group(1).replace("&amp;", "&"));

        PublishCreditorSuccessNewActivity success = awaitNext();
        assertTrue(AppTestSupport.shownTexts(success).toString(), AppTestSupport.shownTexts(success).contains("转让发布成功，共10份"));
        assertEquals(1, server.transferIds(mobile).size());
    }
}
