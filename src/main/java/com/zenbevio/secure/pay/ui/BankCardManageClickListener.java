/*
 * Opens the bank-card management screen through BaseActivity's proxy extra. Request code 7 lets
 * the host route the result back, and the cast requires panel.activity to be a BaseActivity.
 */
package com.zenbevio.secure.pay.ui;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

class BankCardManageClickListener implements View.OnClickListener {
    final PayPanel panel;

    BankCardManageClickListener(PayPanel payPanel) {
        this.panel = payPanel;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.panel.activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "BankCardManage");
        ((BaseActivity) this.panel.activity).startActivityForResult(intent, 7);
    }
}
