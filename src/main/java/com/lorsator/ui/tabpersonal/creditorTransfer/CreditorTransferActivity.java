/*
 * Hosts a tabbed pager of creditor-transfer pages. The adapter, built on the support fragment
 * manager, supplies the pages, and the tab strip mirrors the pager. An RxBus subscription switches
 * to the third page whenever a LookTransferedListEvent is posted. Page start and end are reported
 * to analytics in onResume and onPause under one shared key.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.event.LookTransferedListEvent;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.RxBus;
import com.lorsator.widget.PagerSlidingTabStrip;

public class CreditorTransferActivity extends BaseActivity2 {
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private CreditorTabAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditor_transfer);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        // setupPager runs after ButterKnife binding because it uses the bound pager and tabs
        // fields.
        setupPager();
        bindTransferEvents();
    }

    private void setupPager() {
        pagerAdapter = new CreditorTabAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Converts 4 dp to pixels for the current screen density, e.g. 8 px at density 2.0.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        pager.setOffscreenPageLimit(3);
        // The strip is attached after setAdapter, so it reads its pages from an adapter that is
        // already attached.
        tabs.setViewPager(pager);
    }

    private void bindTransferEvents() {
        // The subscription is handed to addSubscription so the base activity holds it alongside
        // its other subscriptions.
        addSubscription(RxBus.getInstance().toObservable(LookTransferedListEvent.class).subscribe(new rx.functions.Action1<LookTransferedListEvent>() {
            @Override
            public void call(LookTransferedListEvent event) {
                // Index 2 is the third tab, and the true flag animates the scroll.
                pager.setCurrentItem(2, true);
            }
        }));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Uses the same key as trackPageEnd in onPause so the two calls pair up.
        AnalyticsUtils.trackPageStart("zhaiquan");

    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("zhaiquan");
    }
}
