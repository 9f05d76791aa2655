// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.pay.ui, missing from the
// tree's package): PatternLockCancelListener. Cancelling PatternLockFlow's tip leaves the pattern
// setup by closing its activity.
package com.zenbevio.secure.pay.ui;

import android.content.DialogInterface;

class PatternLockCancelListener implements DialogInterface.OnCancelListener {
    final PatternLockFlow flow;

    PatternLockCancelListener(PatternLockFlow patternLockFlow) {
        this.flow = patternLockFlow;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.flow.activity.finish();
    }
}
