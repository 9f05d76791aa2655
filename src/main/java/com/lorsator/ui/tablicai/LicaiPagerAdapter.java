package com.lorsator.ui.tablicai;

import android.support.v4.b.aa;
import android.support.v4.b.r;
import android.support.v4.b.w;

import com.lorsator.ui.base.MvpLazyFragment;
import com.lorsator.ui.tablicai.licaiList.LicaiListFragment;
import com.lorsator.ui.tablicai.transferList.TransferListFragment;

/**
 * Pages for LicaiFragment. The position order must match the 0, 1, 2 tab checks and type strings
 * there.
 */
public class LicaiPagerAdapter extends aa {

    /**
     * Three titles fix the page count at three; b() returns this length.
     */
    private final String[] titles = {"投资产品", "VIP专区", "债权转让"};


    public LicaiPagerAdapter(w fm) {
        super(fm);
    }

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
        MvpLazyFragment fragment = null;
        switch (position) {
            case 0:
                // Pages 0 and 1 use the same fragment class, told apart only by the argument.
                fragment = LicaiListFragment.newInstance(0);
                break;
            case 1:
                fragment = LicaiListFragment.newInstance(1);
                break;

            case 2:
                fragment = TransferListFragment.newInstance();
                break;
        }
        // Any position outside 0..2 returns null.
        return fragment;
    }
}
