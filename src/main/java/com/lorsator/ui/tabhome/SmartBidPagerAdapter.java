/*
 * Pages one HomeSmartBidFragment for each smart bid detail. setDetails replaces the data and the
 * placeholder fragments, then notifies the pager. instantiateItem then pushes each page's detail
 * and the shared sid into whichever fragment instance the FragmentManager returns.
 */
package com.lorsator.ui.tabhome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lorsator.model.SmartDetailModel;

import java.util.ArrayList;
import java.util.List;

public class SmartBidPagerAdapter extends FragmentPagerAdapter {

    private String sid;
    private List<SmartDetailModel> details = new ArrayList<>();
    private List<HomeSmartBidFragment> fragments = new ArrayList<>();


    public SmartBidPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setDetails(List<SmartDetailModel> details,String sid) {
        this.details.clear();
        this.fragments.clear();
        this.details.addAll(details);
        this.sid = sid;
        for (int i = 0; i < details.size(); i++) {
            fragments.add(new HomeSmartBidFragment());
        }
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop and re-add
        // every page.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment already held by the FragmentManager instead of the
        // one from getItem; storing it keeps the list pointing at the live instance.
        HomeSmartBidFragment fragment = (HomeSmartBidFragment) super.instantiateItem(container, position);
        fragment.setDetail(details.get(position), sid);
        fragments.set(position, fragment);
        return fragment;
    }
}
