/*
 * Binds ChooseBankCardActivity's view fields by resource id from a source view, wires the add
 * button's clicks to onViewClicked, and undoes both in unbind. Each lookup throws when the id is
 * missing, using the description string in its message, so a mismatched layout fails at
 * construction.
 */
package com.lorsator.ui.common.bankcard;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

public class ChooseBankCardActivity_ViewBinding implements Unbinder {
    private ChooseBankCardActivity target;

    private View addView;

    public ChooseBankCardActivity_ViewBinding(final ChooseBankCardActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        // Kept so that unbind can detach the click listener, because the target's tvAdd field is
        // nulled before that happens.
        addView = view;
        // DebouncingOnClickListener drops a repeated click that comes before the previous one is
        // handled, so a double tap doesn't run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.lvBankList = Utils.findRequiredViewAsType(source, R.id.lv_bank_list, "field 'lvBankList'", ListView.class);
        target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        ChooseBankCardActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAdd = null;
        target.toolbar = null;
        target.lvBankList = null;
        target.mvState = null;

        addView.setOnClickListener(null);
        addView = null;
    }
}
