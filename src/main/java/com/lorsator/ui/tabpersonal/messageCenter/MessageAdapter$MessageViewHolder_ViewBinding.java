/*
 * Wires the five view fields of one message row holder to the views found under the row's root
 * view, and clears them again when unbind is called.
 */
package com.lorsator.ui.tabpersonal.messageCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
    private MessageAdapter.MessageViewHolder target;

    public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from source or has the wrong view
        // type, so the row layout must contain all five ids.
        target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
        target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MessageAdapter.MessageViewHolder target = this.target;
        // unbind may run only once: the first call nulls target, so a second call finds it null
        // and throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLabel = null;
        target.tvStatusName = null;
        target.tvTime = null;
        target.tvContent = null;
        target.llContent = null;
    }
}
