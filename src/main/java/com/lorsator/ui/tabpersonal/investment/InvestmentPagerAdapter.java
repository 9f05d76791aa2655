package com.lorsator.ui.tabpersonal.investment;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class InvestmentPagerAdapter extends FragmentPagerAdapter {
    public InvestmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    /**
     * Order must match the cases in getItem: position 0 to 2. A position outside them returns null, so
     * adding a title needs a matching case.
     */
    private final String[] titles = {"已投资", "还款中", "已完成"};

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = InvestedFragment.newInstance();
                break;
            case 1:
                fragment = RepayingFragment.newInstance();
                break;
            case 2:
                fragment = CompletedFragment.newInstance();
                break;
        }
        return fragment;
    }
}
