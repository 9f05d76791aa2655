// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.activity, absent from the
// tree): BaseActivity, the SDK's one activity, which shows the screen named by the "activity_proxy"
// extra and passes activity results on to the listener added for their request code. The SDK's
// screens are not available: a proxied screen finishes at once with RESULT_CANCELED.
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class BaseActivity extends Activity {
    private final SparseArray<ActivityResultListener> resultListeners = new SparseArray<ActivityResultListener>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra("activity_proxy") != null) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * One listener per request code; a later one replaces the earlier.
     */
    public void addActivityResultListener(int requestCode, ActivityResultListener listener) {
        resultListeners.put(requestCode, listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultListener listener = resultListeners.get(requestCode);
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
