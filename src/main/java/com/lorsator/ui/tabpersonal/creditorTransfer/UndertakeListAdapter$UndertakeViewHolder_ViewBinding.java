/*
 * When constructed, fills the eight view fields of an UndertakeViewHolder from its item view;
 * unbind sets them back to null. The holder's constructor in UndertakeListAdapter triggers this
 * through ButterKnife.bind, and onBindViewHolder then reads the fields filled here.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class UndertakeListAdapter$UndertakeViewHolder_ViewBinding implements Unbinder {
    private UndertakeListAdapter.UndertakeViewHolder target;

    public UndertakeListAdapter$UndertakeViewHolder_ViewBinding(UndertakeListAdapter.UndertakeViewHolder target, View source) {
        this.target = target;

        // Each required lookup fails at once when the id is missing or the view is of another
        // type, and it names the field in the error. A layout mismatch therefore surfaces when the
        // holder is created, not when a row is bound.
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvLoanTitle = Utils.findRequiredViewAsType(source, R.id.tv_loan_title, "field 'tvLoanTitle'", TextView.class);
        target.tvUndertakePrincipal = Utils.findRequiredViewAsType(source, R.id.tv_undertake_principal, "field 'tvUndertakePrincipal'", TextView.class);
        target.tvApr = Utils.findRequiredViewAsType(source, R.id.tv_apr, "field 'tvApr'", TextView.class);
        target.tvUndertakePrice = Utils.findRequiredViewAsType(source, R.id.tv_undertake_price, "field 'tvUndertakePrice'", TextView.class);
        target.tvRemainDeadline = Utils.findRequiredViewAsType(source, R.id.tv_remain_deadline, "field 'tvRemainDeadline'", TextView.class);
        target.tvUndertakeDate = Utils.findRequiredViewAsType(source, R.id.tv_undertake_date, "field 'tvUndertakeDate'", TextView.class);
        // The adapter attaches each row's click listener to this view.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UndertakeListAdapter.UndertakeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
        this.target = null;

        target.tvDiscount = null;
        target.tvLoanTitle = null;
        target.tvUndertakePrincipal = null;
        target.tvApr = null;
        target.tvUndertakePrice = null;
        target.tvRemainDeadline = null;
        target.tvUndertakeDate = null;
        target.llContent = null;
    }
}
