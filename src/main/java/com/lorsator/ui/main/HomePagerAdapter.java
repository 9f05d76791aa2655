package com.lorsator.ui.main;

import android.support.v4.b.aa;
import android.support.v4.b.r;
import android.support.v4.b.w;

import com.lorsator.ui.tabhome.HomeFragmentNew;
import com.lorsator.ui.tablicai.LicaiFragment;
import com.lorsator.ui.tabmore.MoreFragment;
import com.lorsator.ui.tabpersonal.PersonalFragment;

public class HomePagerAdapter extends aa {

    public HomePagerAdapter(w fm) {
        super(fm);
    }

    @Override
    public r a(int position) {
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
        return null;
    }

    @Override
    public int b() {
        return 4;
    }

}
