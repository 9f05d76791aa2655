/*
 * Backs a three-page fragment pager: the titles array gives both the page count and each page's
 * title, and getItem builds a fresh fragment for each position.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorsator.ui.base.MvpFragment;

public class CreditorTabAdapter extends FragmentPagerAdapter {
    /**
     * Order matters: indexes 0, 1 and 2 match the UndertakeFragment, TransferableFragment and
     * TransferedFragment cases in getItem, so a new title needs a new case.
     */
    private final String[] titles = {"已承接", "可转让", "已转让"};

    public CreditorTabAdapter(FragmentManager fm) {
        super(fm);
    }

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
        MvpFragment fragment;
        switch (position) {
            case 0:
                fragment = UndertakeFragment.newInstance();
                break;
            case 1:
                fragment = TransferableFragment.newInstance();
                break;
            case 2:
                fragment = TransferedFragment.newInstance();
                break;
            default:
                // Not reached while getCount returns 3, since the pager only asks for positions
                // below the count.
                fragment = null;
                break;
        }
        return fragment;
    }
}
