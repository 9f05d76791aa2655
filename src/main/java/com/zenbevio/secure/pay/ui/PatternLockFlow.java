/*
 * Offers to set up a pattern lock and chains two activity screens to do it. showDialog builds the
 * prompt once and registers this object with the host activity for request codes 1 and 5. An OK
 * result for code 1 starts the pattern-setting screen under code 5. An OK result for code 5 opens
 * the plugin screen and finishes the host.
 */
package com.zenbevio.secure.pay.ui;

import android.app.Activity;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.res.text.Strings;
import com.zenbevio.secure.util.UiUtils;

public class PatternLockFlow implements BaseActivity.ActivityResultListener {
    BaseActivity activity;
    PayInfo payInfo;
    private LoadingDialog dialog;

    public PatternLockFlow(BaseActivity activity, PayInfo payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    /**
     * Runs only once, because showDialog calls it only while the dialog is null, so the result
     * listeners are not registered twice.
     */
    private void initDialog() {
        this.activity.addActivityResultListener(1, this);
        this.activity.addActivityResultListener(5, this);
        this.dialog = DialogFactory.createDialog(this.activity, Strings.PATTERN_LOCK_TIP, null, null, new PatternLockConfirmListener(this), Strings.PATTERN_LOCK_BUTTON);
        this.dialog.setOnCancelListener(new PatternLockCancelListener(this));
    }

    public void showDialog() {
        if (this.dialog == null) {
            initDialog();
        }
        this.dialog.show();
    }

    public void dismissDialog() {
        UiUtils.dismissDialog(this.dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK, and request codes other than 1 and 5, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Intent intent = new Intent(this.activity, BaseActivity.class);
                // The id number from the code-1 result is forwarded only when the user's idType
                // ends in 1 or 6. Other id types start the pattern screen without it.
                if (this.payInfo.getUserInfo().idType.endsWith("1") || this.payInfo.getUserInfo().idType.endsWith("6")) {
                    intent.putExtra("intent_id_no", data.getStringExtra("intent_id_no"));
                }
                intent.putExtra("activity_proxy", "PatternLock");
                intent.putExtra("SIGNCODE_EXTRA_ACTION", "SET");
                this.activity.startActivityForResult(intent, 5);
            } else if (requestCode == 5) {
                launchPluginActivity();
            }
        }
    }

    private void launchPluginActivity() {
        Intent intent = new Intent(this.activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "Plugin");
        this.activity.startActivity(intent);
        // Finishing the host means the pay screen is left once the plugin screen opens.
        this.activity.finish();
    }
}
