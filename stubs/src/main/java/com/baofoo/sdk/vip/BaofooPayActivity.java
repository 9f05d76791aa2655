// Stand-in for Baofoo's payment SDK (com.baofoo.sdk.vip, vendor SDK not served by Maven)
// BaofooPayActivity: takes PAY_TOKEN and PAY_BUSINESS and at once finishes with the result
// extras PAY_RESULT and PAY_MESSAGE. The answer is unpaid ("-1", RESULT_CANCELED) unless a test
// has called setTestPaid(true), which makes the next payment answer paid ("1", RESULT_OK).
package com.baofoo.sdk.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BaofooPayActivity extends Activity {
    private static boolean testPaid;

    /**
     * Test hook: true makes the next payment succeed. It is used up by that payment.
     */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        if (testPaid) {
            testPaid = false;
            data.putExtra("PAY_RESULT", "1");
            data.putExtra("PAY_MESSAGE", "支付成功");
            setResult(RESULT_OK, data);
        } else {
            data.putExtra("PAY_RESULT", "-1");
            data.putExtra("PAY_MESSAGE", "支付已取消");
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }
}
