/*
 * Plain ViewPager subclass for the home banner; both constructors only pass their arguments to
 * ViewPager.
 */
package com.lorsator.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页动画图
 */
public class HomeBannerPager extends ViewPager {
	
	/**
	 * 构造函数
	 */
	public HomeBannerPager(Context context) {
		super(context);
	}

	/**
	 * 构造函数
	 */
	public HomeBannerPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}
