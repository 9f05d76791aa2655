/*
 * Fills the seven view fields of a ChooseBankCardAdapter.ViewHolder by id from a row view and
 * clears them again in unbind. Each findRequiredViewAsType both finds and casts its view. It
 * throws with the given field description if the id is missing from the row layout or the view is
 * a different type.
 */
package com.lorsator.ui.common.bankcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class ChooseBankCardAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChooseBankCardAdapter.ViewHolder target;

    public ChooseBankCardAdapter$ViewHolder_ViewBinding(ChooseBankCardAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.ivCertification = Utils.findRequiredViewAsType(source, R.id.iv_certification, "field 'ivCertification'", ImageView.class);
        target.ivBound = Utils.findRequiredViewAsType(source, R.id.iv_bound, "field 'ivBound'", ImageView.class);
        target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
        target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
        target.tvLimitinfo = Utils.findRequiredViewAsType(source, R.id.tv_limitinfo, "field 'tvLimitinfo'", TextView.class);
    }

    @Override
    public void unbind() {
        ChooseBankCardAdapter.ViewHolder target = this.target;
        // unbind works only once: the first call sets target to null before clearing the fields,
        // so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLogo = null;
        target.tvBankName = null;
        target.ivCertification = null;
        target.ivBound = null;
        target.tvBankCard = null;
        target.ivDefault = null;
        target.tvLimitinfo = null;
    }
}
