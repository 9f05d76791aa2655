package com.lorsator.ui.tabpersonal.investment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.widget.PagerSlidingTabStrip;

public class MyInvestmentActivity extends BaseActivity2{
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    private InvestmentPagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_investment);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar,true);
        setupPager();
    }

    /**
     * Attaches the pager adapter and links the tab strip to the pager. The pager must have its
     * adapter before setViewPager is called.
     */
    private void setupPager() {
        pagerAdapter=new InvestmentPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Converts a 4dp gap between pages into pixels for the current screen density.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // Keeps up to three pages on each side alive, so switching tabs does not rebuild them.
        pager.setOffscreenPageLimit(3);
        tabs.setViewPager(pager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with trackPageEnd in onPause under the same page name.
        AnalyticsUtils.trackPageStart("wodetouzi");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("wodetouzi");
    }
}
