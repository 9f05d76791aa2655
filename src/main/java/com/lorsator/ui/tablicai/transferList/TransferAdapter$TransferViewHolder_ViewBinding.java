/*
 * Looks up the fourteen views of one transfer row by their layout ids and stores them in a
 * TransferViewHolder's fields, then clears them again on unbind. The constructor fills every field
 * from the given source view and casts each view to its field's type. unbind first drops the held
 * holder and then nulls the same fourteen fields, so it must follow construction and works only
 * once.
 */
package com.lorsator.ui.tablicai.transferList;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.ProgressWheel;

public class TransferAdapter$TransferViewHolder_ViewBinding implements Unbinder {
    private TransferAdapter.TransferViewHolder target;

    /**
     * The source is the inflated row view, so each id must exist somewhere inside that row.
     */
    public TransferAdapter$TransferViewHolder_ViewBinding(TransferAdapter.TransferViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field (the quoted description)
        // when the id is missing from the row or the view has another type. A layout change that
        // drops or retypes any of these ids therefore breaks creation of every row.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView
                .class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'",
                TextView.class);
        target.tvProceeds = Utils.findRequiredViewAsType(source, R.id.tv_proceeds, "field 'tvProceeds'", TextView.class);
        target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
        target.tvApr = Utils.findRequiredViewAsType(source, R.id.tv_apr,
                "field 'tvApr'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date,
                "field 'tvDate'", TextView.class);
        target.tvTransferPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_transfer_principal, "field 'tvTransferPrincipal'", TextView.class);
        target.tvTransferPrincipalTitle = Utils.findRequiredViewAsType(source, R.id.tv_transfer_principal_title,
                "field 'tvTransferPrincipalTitle'", TextView.class);
        target.rlProgressText = Utils.findRequiredViewAsType
                (source, R.id.rl_progress_text, "field 'rlProgressText'", RelativeLayout.class);
        target.tvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'tvDateTitle'",
                TextView.class);
        target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView
                .class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'",
                ProgressWheel.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TransferAdapter.TransferViewHolder target = this.target;
        // A second call finds target already null and throws, which limits each binding to a
        // single unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so this binding no longer holds
        // the holder once unbind has started.
        this.target = null;

        target.tvTitle = null;
        target.ivLock = null;
        target.tvDiscount = null;
        target.tvProceeds = null;
        target.ivMark = null;
        target.tvApr = null;
        target.tvDate = null;
        target.tvTransferPrincipal = null;
        target.tvTransferPrincipalTitle = null;
        target.rlProgressText = null;
        target.tvDateTitle = null;
        target.tvRatio = null;
        target.progressWheel = null;
        target.rlContent = null;
    }
}
