/*
 * Fills an event-list row holder's five view fields by looking them up in the row view, and
 * ButterKnife fails if a required view is missing or of another type. unbind clears the fields
 * again and may be called only once.
 */
package com.lorsator.ui.tabmore.eventCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class EventAdapter$EventViewHolder_ViewBinding implements Unbinder {
  private EventAdapter.EventViewHolder target;

  public EventAdapter$EventViewHolder_ViewBinding(EventAdapter.EventViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivImgOver = Utils.findRequiredViewAsType(source, R.id.iv_img_over, "field 'ivImgOver'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EventAdapter.EventViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivImgOver = null;
    target.llContent = null;
  }
}
