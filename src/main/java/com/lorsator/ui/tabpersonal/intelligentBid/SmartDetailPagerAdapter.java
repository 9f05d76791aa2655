/*
 * Supplies one CardFragment page per SmartDetailModel to a ViewPager through
 * FragmentStatePagerAdapter. updateCards replaces the data and builds a placeholder fragment for
 * each entry, and notifyDataSetChanged then makes the pager rebuild its pages. instantiateItem
 * binds each page's data and stores the fragment actually in use back into fragments, so getItem
 * and getCount stay in step with details.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.lorsator.model.SmartDetailModel;

import java.util.ArrayList;
import java.util.List;

public class SmartDetailPagerAdapter extends FragmentStatePagerAdapter {
    private List<SmartDetailModel> details = new ArrayList<>();
    private List<CardFragment> fragments = new ArrayList<>();
    private float pageWidth;
    private String bidType;

    public SmartDetailPagerAdapter(FragmentManager fm, float pageWidth) {
        super(fm);
        this.pageWidth = pageWidth;
    }

    public void updateCards(List<SmartDetailModel> details, String bidType) {
        this.details.clear();
        this.fragments.clear();
        this.details.addAll(details);
        this.bidType = bidType;
        for (int i = 0; i < details.size(); i++)
            addFragment(new CardFragment());
        // details and bidType are set before this call because instantiateItem reads both while
        // the pages are rebuilt.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // -2: no fixed position, pages are rebuilt on every data change
        return -2;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return details.get(position).getDeadline() + details.get(position).getDeadType();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment it already holds for this position instead of the
        // placeholder from getItem, so the data is set on the returned instance and that instance
        // replaces the list entry.
        CardFragment fragment = (CardFragment) super.instantiateItem(container, position);
        fragment.setData(details.get(position), bidType);
        fragments.set(position, fragment);
        return fragment;
    }

    public void addFragment(CardFragment fragment) {
        fragments.add(fragment);
    }
}
