/*
 * Loads the smart bid list through SmartListPresenter and shows each entry as a page in a
 * ViewPager with a tab strip above it. setupViewPager builds the adapter before the first load, so
 * showList always has an adapter to fill. showList passes the list and the response's server time
 * to the adapter and then refreshes the tabs. Loading runs in onActivityCreated and again in every
 * onStart, so the first time the fragment is shown it can request the list twice.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorsator.R;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.SmartDetailModel;
import com.lorsator.ui.base.MvpFragment;
import com.lorsator.widget.PagerSlidingTabStrip;
import com.lorsator.widget.pager.PageChangeHelper;

import java.util.List;

public class ChoosableBidFragment extends MvpFragment implements SmartListView {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;

    private SmartDetailPagerAdapter pagerAdapter;
    private PageChangeHelper pageChangeListener;

    private List<SmartDetailModel> bidList;
    private String serverTime;

    public SmartListPresenter createPresenter() {
        return new SmartListPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupViewPager();
        loadBids();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads each time the fragment starts, so returning to it fetches the list again.
        loadBids();
    }

    private void loadBids() {
        ((SmartListPresenter) presenter).loadSmartList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_intelligent_choosable, null);
        unbinder = ButterKnife.bind(this, v);
        setUnbinder(unbinder);
        return v;
    }

    private void setupViewPager() {
        // The adapter uses the activity's fragment manager, not this fragment's child manager; its
        // second argument is 2 dp converted to pixels.
        pagerAdapter = new SmartDetailPagerAdapter(
                getActivity().getSupportFragmentManager(),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        pageChangeListener = new PageChangeHelper(getActivity());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(false, pageChangeListener);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        tabs.setViewPager(viewPager);
    }

    @Override public void showList(HttpResultModel model) {
        try {
            // Any exception in this block is printed and swallowed; the tab strip below is
            // refreshed either way.
            bidList = (List<SmartDetailModel>) model.getData();
            Log.e("sampleuser","list is--->" + new Gson().toJson(bidList).toString());
            serverTime = model.getServertime();
            pagerAdapter.updateCards(bidList, serverTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tabs.notifyDataSetChanged();
    }

    @Override
    public void hideProgress() {
        getProgressDialog().dismiss();
    }

    @Override
    public void showProgress() {
        getProgressDialog().setMessage("加载中...");
        getProgressDialog().show();
    }
}
