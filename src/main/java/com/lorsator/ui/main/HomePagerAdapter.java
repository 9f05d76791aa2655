/*
 * Supplies the main screen's four pager fragments, creating each by position: 0 home, 1
 * LicaiFragment, 2 personal, 3 more. The count of four must match both the cases in getItem and
 * the tab-to-page mapping in MainActivity.
 */
package com.lorsator.ui.main;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorsator.ui.tabhome.HomeFragmentNew;
import com.lorsator.ui.tablicai.LicaiFragment;
import com.lorsator.ui.tabmore.MoreFragment;
import com.lorsator.ui.tabpersonal.PersonalFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return HomeFragmentNew.newInstance();
            case 1:
                return LicaiFragment.newInstance();
            case 2:
                return PersonalFragment.newInstance();
            case 3:
                return MoreFragment.newInstance();
        }
        // Positions outside 0–3 fall through to null; getCount keeps the pager from asking for
        // them.
        return null;
    }

    @Override
    public int getCount() {
        return 4;
    }

}
