/*
 * Looks up the home fragment's views in an inflated layout, stores them in the fragment's fields,
 * and sends taps on five of them to the fragment's single onViewClicked handler; unbind reverses
 * all of it. The constructor must run against the fragment's root view before the fragment reads
 * any of these fields, and unbind may run at most once after that. The five clickable views are
 * also kept in this object's own fields, so unbind can still detach their listeners after the
 * fragment's references are nulled.
 */
package com.lorsator.ui.tabhome;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.lorsator.R;
import com.lorsator.widget.ObservableScrollView;
import com.lorsator.widget.Topbar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeFragmentNew_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; unbind treats a null value as proof that it has
     * already run.
     */
    private HomeFragmentNew target;

    /**
     * Kept only so unbind can remove the listener, because unbind nulls the fragment's own llLeft
     * field before it detaches listeners.
     */
    private View llLeftView;
    private View llRightView;
    private View ivNewbeeView;
    private View llAboutUsView;
    private View llFeedbackView;

    /**
     * Each lookup goes through Butter Knife's required-view helpers. They throw with the quoted
     * description when the id is missing from source or the view has another type, so a layout
     * that lacks any of these ids fails here and not later on a null field.
     */
    public HomeFragmentNew_ViewBinding(final HomeFragmentNew target, View source) {
        this.target = target;

        View view;
        target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
        // A clickable view is looked up once as a plain View. The same instance is cast for the
        // fragment field, kept for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        llLeftView = view;
        // Butter Knife's debouncing listener drops a repeat tap that arrives before the previous
        // one has been handled, then forwards to onViewClicked. All five listeners call that same
        // method, so it has to tell the views apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightIcon = Utils.findRequiredViewAsType(source, R.id.tv_right_icon, "field 'tvRightIcon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
        target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        llRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_newbee, "field 'ivNewbee' and method 'onViewClicked'");
        target.ivNewbee = Utils.castView(view, R.id.iv_newbee, "field 'ivNewbee'", ImageView.class);
        ivNewbeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ShimmerRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
        target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
        llAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
        target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
        llFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ObservableScrollView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
        target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
        target.tvLeftSubtext = Utils.findRequiredViewAsType(source, R.id.tv_left_subtext, "field 'tvLeftSubtext'", TextView.class);
        target.tvRightSubtext = Utils.findRequiredViewAsType(source, R.id.tv_right_subtext, "field 'tvRightSubtext'", TextView.class);
        target.homeTopbar = Utils.findRequiredViewAsType(source, R.id.home_topbar, "field 'homeTopbar'", Topbar.class);
        target.smartBidContent = Utils.findRequiredViewAsType(source, R.id.smart_bid_content, "field 'smartBidContent'", FrameLayout.class);
        target.smartBidContentTail = Utils.findRequiredViewAsType(source, R.id.smart_bid_content_tail, "field 'smartBidContentTail'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragmentNew target = this.target;
        // A second call throws instead of doing nothing, which exposes a double unbind in the
        // fragment's lifecycle.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the check above fails on any later call even though the rest of this
        // method still uses the local copy.
        this.target = null;

        target.vpBanner = null;
        target.ivLeftIcon = null;
        target.tvLeftText = null;
        target.llLeft = null;
        target.ivRightIcon = null;
        target.tvRightIcon = null;
        target.llRight = null;
        target.ivNewbee = null;
        target.recyclerView = null;
        target.llAboutUs = null;
        target.llFeedback = null;
        target.sv = null;
        target.ptrFrame = null;
        target.indicator = null;
        target.tvRecommendTitle = null;
        target.tvLeftSubtext = null;
        target.tvRightSubtext = null;
        target.homeTopbar = null;
        target.smartBidContent = null;
        target.smartBidContentTail = null;

        // Removing a listener drops the anonymous listener object, which holds the fragment
        // through the captured target. After this, the views no longer keep the fragment
        // reachable.
        llLeftView.setOnClickListener(null);
        llLeftView = null;
        llRightView.setOnClickListener(null);
        llRightView = null;
        ivNewbeeView.setOnClickListener(null);
        ivNewbeeView = null;
        llAboutUsView.setOnClickListener(null);
        llAboutUsView = null;
        llFeedbackView.setOnClickListener(null);
        llFeedbackView = null;
    }
}
