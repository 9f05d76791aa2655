/*
 * Hosts two bid lists on one screen. A RadioGroup picks between a ChoosableBidFragment and a
 * MyIntelligentBidFragment, and switchFragment adds or shows the chosen one inside the content
 * FrameLayout while hiding the other. The starting tab comes from the "smart_type" intent extra. A
 * CheckMyIntelligentBidEvent on the RxBus later forces the my-bid tab. Each fragment is created on
 * first use and then kept, currentFragment records which one is visible, and the refresh image
 * re-runs that fragment's onStart.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.event.CheckMyIntelligentBidEvent;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.RxBus;
import com.lorsator.util.WebViewLauncher;

/**
 * 智能标Activity
 */

public class IntelligentBidActivity extends MvpActivity<SmartInvestedView, SmartInvestedPresenter> implements RadioGroup.OnCheckedChangeListener,SmartInvestedView {
    /**
     * The presenter comes from newPresenter, which only constructs a new SmartInvestedPresenter.
     */
    @Override
    public SmartInvestedPresenter createPresenter() {
        return newPresenter();
    }

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb_choosable_bid)
    RadioButton rbChoosableBid;
    @BindView(R.id.rb_my_intelligent_bid)
    RadioButton rbMyIntelligentBid;
    @BindView(R.id.rg_intelligent)
    RadioGroup rgIntelligent;
    @BindView(R.id.content)
    FrameLayout content;
    /**
     * Created lazily in onCheckedChanged and never replaced, so switching tabs back and forth
     * reuses the same instance and whatever state it holds.
     */
    private ChoosableBidFragment choosableBidFragment;
    private MyIntelligentBidFragment myIntelligentBidFragment;

    // 当前显示的fragment
    private Fragment currentFragment;

    /**
     * smart_join：可投标；smart_mybid：我的标
     */
    public static String smartType = "smart_join";

    public SmartInvestedPresenter newPresenter() {
        return new SmartInvestedPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_bid);
        // Binding must run before initRadioState, which reads rgIntelligent and both radio
        // buttons.
        ButterKnife.bind(this);
        setToolbar(toolbar, true);
        initRadioState();
        initRxBus();
    }

    private void initRxBus() {
        // On the event, onCheckedChanged is called directly because setChecked fires the group
        // listener only when the checked state actually changes, so the direct call makes the
        // switch happen either way. When setChecked does fire, the repeated call is a no-op
        // because switchFragment ignores the fragment already shown.
        addSubscription(RxBus.getInstance().toObservable(CheckMyIntelligentBidEvent.class).subscribe(new rx.functions.Action1<CheckMyIntelligentBidEvent>() {
            @Override
            public void call(CheckMyIntelligentBidEvent integralNotifyEvent) {
                smartType = "smart_mybid";
                onCheckedChanged(rgIntelligent, R.id.rb_my_intelligent_bid);
                rbMyIntelligentBid.setChecked(true);

            }
        }));
    }

    private void initRadioState() {
        rgIntelligent.setOnCheckedChangeListener(this);
        // The listener is attached first, so this setChecked fires onCheckedChanged whenever it
        // changes the checked state, which shows the choosable-bid fragment before the extra is
        // read.
        rbChoosableBid.setChecked(true);
        // A missing or empty extra becomes "smart_join". A value other than the two known ones
        // matches neither branch and leaves the tab as set above.
        smartType = getIntent().getStringExtra("smart_type");
        if (TextUtils.isEmpty(smartType)){
            smartType = "smart_join";
        }
        if (smartType.equals("smart_mybid")){
            onCheckedChanged(rgIntelligent, R.id.rb_my_intelligent_bid);
            rbMyIntelligentBid.setChecked(true);
        }else if (smartType.equals("smart_join")){
            onCheckedChanged(rgIntelligent, R.id.rb_choosable_bid);
            rbChoosableBid.setChecked(true);
        }
    }

    @OnClick({R.id.iv_refresh, R.id.iv_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                // Calls the visible fragment's onStart directly so it runs its start-up work
                // again. currentFragment must already be set, meaning one tab has been shown.
                currentFragment.onStart();
                break;
            case R.id.iv_tips:
                WebViewLauncher.openUrl(this, "https://api.p2p-lending.example//mobile/pages/help-list/#list&cid=26");
                break;
        }
    }

    /**
     * A null fragment or the one already visible is ignored. A fragment not yet in the manager is
     * added, hiding the current one if there is one, while an added one is just shown as the
     * current is hidden. Fragments are never removed, so once used both stay attached.
     */
    private void switchFragment(Fragment fragment) {
        if (fragment != null && fragment != currentFragment) {
            if (!fragment.isAdded()) {
                // With nothing shown yet, there is no previous fragment to pass to hide.
                if (null == currentFragment) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.content, fragment)
                            .commit();
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .hide(currentFragment)
                            .add(R.id.content, fragment)
                            .commit();
                }
            } else {
                getSupportFragmentManager().beginTransaction()
                        .hide(currentFragment)
                        .show(fragment)
                        .commit();
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any id other than the two radio buttons falls through and changes nothing.
        switch (i) {
            case R.id.rb_choosable_bid:
                if (choosableBidFragment == null) {
                    choosableBidFragment = new ChoosableBidFragment();
                }
                switchFragment(choosableBidFragment);
                break;
            case R.id.rb_my_intelligent_bid:
                if (myIntelligentBidFragment == null) {
                    myIntelligentBidFragment = new MyIntelligentBidFragment();
                }
                switchFragment(myIntelligentBidFragment);
                break;
        }
    }
}
