/*
 * Binds the activity's five view fields from the inflated layout and routes clicks on the mark-all
 * text to onViewClicked through a debouncing listener. unbind clears the fields, detaches that
 * click listener and may run only once.
 */
package com.lorsator.ui.tabpersonal.messageCenter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MessageCenterActivity_ViewBinding implements Unbinder {
    private MessageCenterActivity target;

    /**
     * The clicked view is kept apart from the target's field, so unbind can still remove its
     * listener after the target's fields are nulled.
     */
    private View tvAllReadView;

    public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_all_read, "field 'tvAllRead' and method 'onViewClicked'");
        target.tvAllRead = Utils.castView(view, R.id.tv_all_read, "field 'tvAllRead'", TextView.class);
        tvAllReadView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap sends
        // one mark-all request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
        target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        MessageCenterActivity target = this.target;
        // A second unbind finds target already null and throws instead of detaching again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAllRead = null;
        target.toolbar = null;
        target.rvMessage = null;
        target.mvState = null;
        target.ptrFrame = null;

        // Removing the listener drops the anonymous class's captured reference to the activity.
        tvAllReadView.setOnClickListener(null);
        tvAllReadView = null;
    }
}
