/*
 * Supplies the four tabs of the investment list. Each tab is an InvestingFragment created for one
 * list type string, and its title comes from the array entry at the same position.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class InvestingPagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length sets the tab count, and its order must match the cases in getItem.
     */
    private final String[] titles = {
            "投标中",
            "持有中",
            "退出中",
            "已退出"
    };

    public InvestingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for a position outside 0 to 3, which getCount never produces.
        InvestingFragment mFragment = null;
        switch (position) {
            case 0: // 投标中
                mFragment = InvestingFragment.newInstance("joining");
                break;
            case 1: // 持有中
                mFragment = InvestingFragment.newInstance("repaying");
                break;
            case 2: // 退出中
                mFragment = InvestingFragment.newInstance("quiting");
                break;
            case 3: // 已退出
                mFragment = InvestingFragment.newInstance("completed");
                break;
        }

        return mFragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
