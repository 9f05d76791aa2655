/*
 * Looks up eight views by id in the given root view and stores them in fields of
 * IDEmailAuthSuccessActivity. unbind later sets those same fields back to null. The constructor
 * must run first, and unbind may run only once per binding.
 */
package com.lorsator.ui.tabpersonal.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class IDEmailAuthSuccessActivity_ViewBinding implements Unbinder {
    private IDEmailAuthSuccessActivity target;

    /**
     * Each lookup fails at once if the id is absent or the view has another type, and the quoted
     * field name appears in the error. A layout missing any of these ids therefore breaks at bind
     * time rather than on first use.
     */
    public IDEmailAuthSuccessActivity_ViewBinding(IDEmailAuthSuccessActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIdcardNum = Utils.findRequiredViewAsType(source, R.id.tv_idcard_num, "field 'tvIdcardNum'", TextView.class);
        target.llIdcard = Utils.findRequiredViewAsType(source, R.id.ll_idcard, "field 'llIdcard'", LinearLayout.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        IDEmailAuthSuccessActivity target = this.target;
        // A second call finds the target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the view fields, which marks the binding as spent
        // even if a later step throws.
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvName = null;
        target.tvIdcardNum = null;
        target.llIdcard = null;
        target.tvEmail = null;
        target.llEmail = null;
        target.tvTips = null;
    }
}
