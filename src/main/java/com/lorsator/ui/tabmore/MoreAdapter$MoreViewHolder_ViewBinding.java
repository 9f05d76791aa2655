/*
 * Looks up each row view of a MoreViewHolder by resource id and stores it in the holder's matching
 * field. unbind later clears those fields so the holder no longer references the views. All
 * lookups happen in the constructor. findRequiredView fails with an error naming the field if the
 * layout lacks that id.
 */
package com.lorsator.ui.tabmore;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class MoreAdapter$MoreViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind runs; null afterwards marks the bindings as cleared.
     */
    private MoreAdapter.MoreViewHolder target;

    public MoreAdapter$MoreViewHolder_ViewBinding(MoreAdapter.MoreViewHolder target, View source) {
        this.target = target;

        // topMargin, line and bottomMargin are bound as plain View because the adapter only
        // toggles their visibility.
        target.topMargin = Utils.findRequiredView(source, R.id.top_margin, "field 'topMargin'");
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.bottomMargin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottomMargin'");
    }

    @Override
    public void unbind() {
        MoreAdapter.MoreViewHolder target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topMargin = null;
        target.ivIcon = null;
        target.tvTitle = null;
        target.ivArrow = null;
        target.tvTips = null;
        target.line = null;
        target.ivDot = null;
        target.rlContent = null;
        target.bottomMargin = null;
    }
}
