/*
 * Binds the ten views of the join success screen onto JoinSuccessActivity fields, and wires its
 * check-my-bid button to the activity's no-argument onViewClicked. Each lookup throws
 * IllegalStateException naming the field if the id is missing from source or the view has another
 * type. unbind clears the fields and the button's listener, and throws if it is called a second
 * time.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class JoinSuccessActivity_ViewBinding implements Unbinder {
  private JoinSuccessActivity target;

  /**
   * The button is kept here so unbind can remove its listener after nulling the activity's field
   * for it.
   */
  private View btnCheckMyIntelligentBidView;

  public JoinSuccessActivity_ViewBinding(final JoinSuccessActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llJoinSuccess = Utils.findRequiredViewAsType(source, R.id.ll_join_success, "field 'llJoinSuccess'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvJoinAmount = Utils.findRequiredViewAsType(source, R.id.tv_join_amount, "field 'tvJoinAmount'", TextView.class);
    target.tvApr = Utils.findRequiredViewAsType(source, R.id.tv_apr, "field 'tvApr'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_check_my_intelligent_bid, "field 'btnCheckMyIntelligentBid' and method 'onViewClicked'");
    target.btnCheckMyIntelligentBid = Utils.castView(view, R.id.btn_check_my_intelligent_bid, "field 'btnCheckMyIntelligentBid'", Button.class);
    btnCheckMyIntelligentBidView = view;
    // The debouncing listener drops repeat taps until its posted re-enable step has run, so a
    // burst of taps posts the event and calls finish once. The listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view argument because only this one view is wired to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JoinSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw at the check above.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.llJoinSuccess = null;
    target.tvNumber = null;
    target.tvJoinAmount = null;
    target.tvApr = null;
    target.tvDeadline = null;
    target.tvCoupon = null;
    target.tvJoinTime = null;
    target.btnCheckMyIntelligentBid = null;

    // Detaching the listener releases the captured activity from the button.
    btnCheckMyIntelligentBidView.setOnClickListener(null);
    btnCheckMyIntelligentBidView = null;
  }
}
