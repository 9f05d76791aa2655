/*
 * Fills the three fields of a function-grid row holder from its row view and clears them on
 * unbind. The adapter's ViewHolder constructor triggers it through ButterKnife.bind.
 */
package com.lorsator.ui.tabpersonal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class PersonalFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalFunctionAdapter.ViewHolder target;

  /**
   * Throws IllegalStateException if the row layout lacks any of the three ids or holds a view of
   * the wrong class.
   */
  public PersonalFunctionAdapter$ViewHolder_ViewBinding(PersonalFunctionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
  }

  @Override
  public void unbind() {
    PersonalFunctionAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
    target.ivLabel = null;
  }
}
