/*
 * Robolectric tests for LoanDetailsActivity: the loan's figures, the income calculator dialog, the
 * logged-out buy button, and the countdown before a sale opens. open is a shared helper that
 * LoanRecordActivityTest reuses. It only builds the screen with the bid_lid extra, so callers must
 * wait for the details to load.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.login.AuthActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoanDetailsActivityTest {
    static LendingServer server;

    @BeforeClass
    public static void start() {
        server = AppTestSupport.server();
    }

    @Before
    public void bus() {
        AppTestSupport.freshBus();
    }

    static LoanDetailsActivity open(String lid) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoanDetailsActivity.class).putExtra("bid_lid", lid);
        return Robolectric.buildActivity(LoanDetailsActivity.class, i).setup().get();
    }

    @Test
    public void detailsIncomeCalculatorAndBuyingWhenLoggedOut() {
        String lid = server.addLoan("详情测试借款", "40000", "12", 6);
        LoanDetailsActivity details = open(lid);
        AppTestSupport.waitUntil("details", () -> AppTestSupport.shownTexts(details).contains("详情测试借款"));
        List<String> texts = AppTestSupport.shownTexts(details);
        // Amount with a thousands separator, rate with a percent sign, term in months.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("40,000", "12%", "6个月", "立即抢购")));

        AppTestSupport.click(details.findViewById(R.id.iv_calculator));
        Dialog calculator = ShadowDialog.getLatestDialog();
        TextView income = calculator.findViewById(R.id.tv_expect_income);
        // 600.00 matches 10000 × 12% × 6/12. The calculator's starting amount gives that figure.
        assertEquals("600.00元", income.getText().toString());
        ((EditText) calculator.findViewById(R.id.et_tender_money)).setText("20000");
        // Doubling the amount to 20000 doubles the income to 1200.00.
        assertEquals("1200.00元", income.getText().toString());
        calculator.dismiss();

        // Logged out, so buying leads to AuthActivity, and the intent keeps bid_lid so the loan
        // can be resumed.
        AppTestSupport.click(details.findViewById(R.id.btn_buy));
        Intent next = AppTestSupport.nextStarted();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(lid, next.getStringExtra("bid_lid"));
    }

    @Test
    public void saleCountdownOpensTheBuyButtonWhenTheSaleBegins() {
        String lid = server.addLoan("倒计时借款", "40000", "12", 6);
        // Held back as 36, which the server never opens, with the sale time (addtime) past: the open
        // screen asks for the details every second, so the sale begins 6 s after the screen is open.
        server.withState(s -> s.loans.get(lid).status = "36");
        LoanDetailsActivity details = open(lid);
        Button buy = details.findViewById(R.id.btn_buy);
        // While the loan is held back, the button shows the raw status "36".
        AppTestSupport.waitUntil("details", () -> buy.getText().toString().equals("36"));
        server.withState(s -> {
            s.loans.get(lid).status = "35";
            // Reopens the loan with the sale start 6 s from now, in epoch seconds. The value is
            // returned only because withState takes a function with a result.
            return s.loans.get(lid).tenderBegin = System.currentTimeMillis() / 1000 + 6;
        });
        // The countdown reads 00:00:01 to 00:00:06.
        AppTestSupport.waitUntil("countdown", () -> buy.getText().toString().matches("00:00:0[1-6]"));
        // The button stays disabled while the countdown runs.
        assertFalse(buy.isEnabled());
        AppTestSupport.waitUntil("sale open", () -> buy.getText().toString().equals("立即抢购"));
        assertTrue(buy.isEnabled());
    }
}
