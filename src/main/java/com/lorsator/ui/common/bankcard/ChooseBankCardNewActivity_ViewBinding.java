/*
 * Assigns ChooseBankCardNewActivity's tvAdd, toolbar and lvBankList by id from a source view, and
 * fails with the field's description if an id is missing or has the wrong type. unbind nulls the
 * same three fields.
 */
package com.lorsator.ui.common.bankcard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class ChooseBankCardNewActivity_ViewBinding implements Unbinder {
    private ChooseBankCardNewActivity target;

    public ChooseBankCardNewActivity_ViewBinding(ChooseBankCardNewActivity target, View source) {
        this.target = target;

        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.lvBankList = Utils.findRequiredViewAsType(source, R.id.lv_bank_list, "field 'lvBankList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseBankCardNewActivity target = this.target;
        // unbind works only once; a second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAdd = null;
        target.toolbar = null;
        target.lvBankList = null;
    }
}
