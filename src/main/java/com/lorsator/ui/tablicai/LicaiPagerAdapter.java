/*
 * Supplies the three pages of the fragment's ViewPager, titled from a fixed array: two
 * LicaiListFragment instances created with arguments 0 and 1, and one TransferListFragment.
 */
package com.lorsator.ui.tablicai;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorsator.ui.base.MvpLazyFragment;
import com.lorsator.ui.tablicai.licaiList.LicaiListFragment;
import com.lorsator.ui.tablicai.transferList.TransferListFragment;

public class LicaiPagerAdapter extends FragmentPagerAdapter {

    /**
     * Three titles fix the page count at three; getCount() returns this length.
     */
    private final String[] titles = {"投资产品", "VIP专区", "债权转让"};


    public LicaiPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The pager only asks for positions from 0 to getCount() - 1, so this array index stays in
        // range.
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the three cases would return null.
        MvpLazyFragment fragment = null;
        switch (position) {
            case 0:
                fragment = LicaiListFragment.newInstance(0);
                break;
            case 1:
                fragment = LicaiListFragment.newInstance(1);
                break;

            case 2:
                fragment = TransferListFragment.newInstance();
                break;
        }
        return fragment;
    }
}
