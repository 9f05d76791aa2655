package com.lorsator.ui.tabpersonal.investment;

import android.support.v4.b.aa;
import android.support.v4.b.r;
import android.support.v4.b.w;

public class InvestmentPagerAdapter extends aa {
    public InvestmentPagerAdapter(w fm) {
        super(fm);
    }


    /**
     * Order must match the cases in a: position 0 to 2. A position outside them returns null, so
     * adding a title needs a matching case.
     */
    private final String[] titles = {"已投资", "还款中", "已完成"};

    @Override
    public CharSequence c(int position) {
        return titles[position];
    }

    @Override
    public int b() {
        return titles.length;
    }

    @Override
    public r a(int position) {
        r fragment = null;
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
