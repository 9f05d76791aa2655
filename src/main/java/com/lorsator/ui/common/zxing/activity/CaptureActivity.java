package com.lorsator.ui.common.zxing.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.lorsator.util.ToastUtils;
import com.lorsator.util.WebViewLauncher;

/**
 * QR scan screen of the home top bar. Decoding is left to the device's barcode scanner through
 * ZXing's SCAN intent; a scanned link opens in the app's web view, other text is shown as a
 * toast. Without a scanner on the device the screen says so and closes.
 */
public class CaptureActivity extends Activity {

    private static final int REQUEST_SCAN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the scanner started before is still running and answers here.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        try {
            startActivityForResult(intent, REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(this, "未找到扫码应用");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("SCAN_RESULT");
            if (result != null && (result.startsWith("http://") || result.startsWith("https://"))) {
                WebViewLauncher.openUrl(this, result);
            } else {
                ToastUtils.showToast(this, result);
            }
        }
        finish();
    }
}
