package com.lorsator.licai.ui.view.wheel;

/**
 * 滚轮中 滚动事件回调
 * 
 */
public interface OnWheelScrollListener {
	/**
	 * 当滚轮开始滚动时调用
	 * 
	 * @param wheel
	 *            the wheel view
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 滚动操作完成后调用
	 * 
	 * @param wheel
	 *            the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
