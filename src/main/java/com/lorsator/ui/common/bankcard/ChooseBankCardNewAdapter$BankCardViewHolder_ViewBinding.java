/*
 * Looks up the logo, the bank name and the clickable content container of a
 * ChooseBankCardNewAdapter row by id and stores them in the holder. unbind clears the same three
 * fields.
 */
package com.lorsator.ui.common.bankcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class ChooseBankCardNewAdapter$BankCardViewHolder_ViewBinding implements Unbinder {
    private ChooseBankCardNewAdapter.BankCardViewHolder target;

    public ChooseBankCardNewAdapter$BankCardViewHolder_ViewBinding(ChooseBankCardNewAdapter.BankCardViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with its field description when the row layout lacks the id or the
        // view is another type.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChooseBankCardNewAdapter.BankCardViewHolder target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLogo = null;
        target.tvBankName = null;
        target.rlContent = null;
    }
}
