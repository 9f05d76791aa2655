/*
 * Gives a ScoreTypeViewHolder its row container and name label from the inflated row, and throws
 * if the layout lacks either id. unbind clears both fields and may run only once, because a second
 * call throws.
 */
package com.lorsator.ui.tabpersonal.asset.scoreRecord;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class ScoreTypeListAdapter$ScoreTypeViewHolder_ViewBinding implements Unbinder {
  private ScoreTypeListAdapter.ScoreTypeViewHolder target;

  public ScoreTypeListAdapter$ScoreTypeViewHolder_ViewBinding(
      ScoreTypeListAdapter.ScoreTypeViewHolder target, View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreTypeListAdapter.ScoreTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.tvName = null;
  }
}
