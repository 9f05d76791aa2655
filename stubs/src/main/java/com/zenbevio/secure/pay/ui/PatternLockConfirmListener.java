// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.pay.ui, missing from the
// tree's package): PatternLockConfirmListener, the button of PatternLockFlow's tip. It closes the
// tip and opens the identity check as request 1, whose OK result goes on to the pattern setup.
package com.zenbevio.secure.pay.ui;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

class PatternLockConfirmListener implements View.OnClickListener {
    final PatternLockFlow flow;

    PatternLockConfirmListener(PatternLockFlow patternLockFlow) {
        this.flow = patternLockFlow;
    }

    @Override
    public void onClick(View v) {
        this.flow.dismissDialog();
        Intent intent = new Intent(this.flow.activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "IdentityCheck");
        this.flow.activity.startActivityForResult(intent, 1);
    }
}
