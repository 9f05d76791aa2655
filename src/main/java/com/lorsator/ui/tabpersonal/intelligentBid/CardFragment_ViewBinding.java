/*
 * Connects ten CardFragment fields to views found in the source view and sends debounced clicks on
 * the join button to onViewClicked, passing the clicked view. joinButton is not assigned here; the
 * fragment looks it up itself. unbind nulls the ten fields and removes the click listener. It
 * nulls target first, so a second call throws IllegalStateException.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class CardFragment_ViewBinding implements Unbinder {
    private CardFragment target;

    private View immediatelyJoinView;

    public CardFragment_ViewBinding(final CardFragment target, View source) {
        this.target = target;

        View view;
        target.apr = Utils.findRequiredViewAsType(source, R.id.apr, "field 'apr'", TextView.class);
        target.rewardApr = Utils.findRequiredViewAsType(source, R.id.reward_apr, "field 'rewardApr'", TextView.class);
        target.yieldRate = Utils.findRequiredViewAsType(source, R.id.yield_rate, "field 'yieldRate'", TextView.class);
        target.couponGroup = Utils.findRequiredViewAsType(source, R.id.coupon_group, "field 'couponGroup'", LinearLayout.class);
        target.deadlineShow = Utils.findRequiredViewAsType(source, R.id.deadline_show, "field 'deadlineShow'", TextView.class);
        target.joinminShow = Utils.findRequiredViewAsType(source, R.id.joinmin_show, "field 'joinminShow'", TextView.class);
        target.joinmaxShow = Utils.findRequiredViewAsType(source, R.id.joinmax_show, "field 'joinmaxShow'", TextView.class);
        target.homeWebInfoLayout = Utils.findRequiredViewAsType(source, R.id.home_web_info_layout, "field 'homeWebInfoLayout'", LinearLayout.class);
        target.middle = Utils.findRequiredViewAsType(source, R.id.middle, "field 'middle'", LinearLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        // This view is looked up only to attach the click handler and is not stored in any
        // fragment field; immediatelyJoinView keeps it so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.immediately_join, "method 'onViewClicked'");
        immediatelyJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so the switch on its id in onViewClicked matches
                // R.id.immediately_join.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.apr = null;
        target.rewardApr = null;
        target.yieldRate = null;
        target.couponGroup = null;
        target.deadlineShow = null;
        target.joinminShow = null;
        target.joinmaxShow = null;
        target.homeWebInfoLayout = null;
        target.middle = null;
        target.cardView = null;

        // Clearing the listener drops the reference it holds to the fragment through target.
        immediatelyJoinView.setOnClickListener(null);
        immediatelyJoinView = null;
    }
}
