/*
 * Makes the pager take over a gesture early: a one-finger move of more than 5 pixels in screen X
 * from the down point is intercepted at once. Any gesture with a second finger falls through to
 * ViewPager's own interception until the last finger lifts or the gesture is cancelled.
 */
package com.lorsator.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义的ViewPager类，主要用来监听多点触碰事件
 */
public class CustomViewPager extends ViewPager {
	private boolean mutipleTouch = false;      //是否有多个触碰
	private int mLastMotionX;             //记录触碰事件ACTION_DOWN时手指x轴位置
	
	public CustomViewPager(Context context) {
		super(context);
	}
	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean result = true;
		
		// 获取屏幕X轴坐标
		int x = (int) event.getRawX();
		switch(event.getAction() & MotionEvent.ACTION_MASK){//触屏事件
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_POINTER_DOWN://有多个触碰的标记
			mutipleTouch = true;
			break;
		case MotionEvent.ACTION_MOVE:
			// 单指横向移动超过阈值时拦截事件
			if (!mutipleTouch && Math.abs(x - mLastMotionX) > 5) {
				return result;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mutipleTouch = false;
			break;
		default:
			break;
		}
		result = super.onInterceptTouchEvent(event);
		return result;
	}

}
