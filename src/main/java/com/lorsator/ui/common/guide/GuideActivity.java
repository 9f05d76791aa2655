/*
 * Shows a full-screen intro of three images that the user pages through, with a row of dot
 * indicators. onCreate sets up the window for the running platform version, binds views, turns off
 * swipe-back and then builds the pager. The pager reports each selected page back to this
 * activity, and only that page's dot is left enabled. The dots are not created in code: they are
 * the existing children of the ll container, taken in order.
 */
package com.lorsator.ui.common.guide;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.lorsator.R;
import com.lorsator.ui.base.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll)
    LinearLayout ll; //导航圆点

    private ImageView indicators[];
    private int currentPosition;

    private GuidePagerAdapter adapter;
    private List<Integer> imageIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //4.4版本以上才支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // On Lollipop and later the layout extends under the status bar, which is then painted
            // fully transparent (color 0).
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            // Below KitKat there is no translucent status bar, so the window goes fully fullscreen
            // instead.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide);
        setUnbinder(ButterKnife.bind(this));

        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);


        setupPager();
    }


    private void setupPager() {
        imageIds.add(R.drawable.splash1);
        imageIds.add(R.drawable.splash2);
        imageIds.add(R.drawable.splash3);
        //ViewPager设置
        viewpager.setOffscreenPageLimit(3);
        adapter = new GuidePagerAdapter(this, imageIds);
        viewpager.setAdapter(adapter);
        //设置指示器
        initIndicators();
        viewpager.addOnPageChangeListener(this);

    }

    private void initIndicators() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        // The container must hold at least one ImageView child per image, in page order, or the
        // loop fails.
        indicators = new ImageView[imageIds.size()];
        for (int i = 0; i < imageIds.size(); i++) {
            indicators[i] = (ImageView) ll.getChildAt(i);
            indicators[i].setEnabled(false);
        }
        currentPosition = 0;
        indicators[currentPosition].setEnabled(true);
    }

    private void setCurrentIndicator(int position) {
        // Out-of-range positions and reselecting the current page are ignored. Otherwise, for a
        // move from 0 to 2, dot 2 is enabled, dot 0 is disabled and currentPosition becomes 2.
        if (position < 0 || position > imageIds.size() - 1 || currentPosition == position) {
            return;
        }
        indicators[position].setEnabled(true);
        indicators[currentPosition].setEnabled(false);
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentIndicator(position);
    }

}
