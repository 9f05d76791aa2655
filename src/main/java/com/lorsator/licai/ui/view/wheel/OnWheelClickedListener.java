package com.lorsator.licai.ui.view.wheel;

/**
 * 滚轮中 项目点击事件的接口
 * 
 */
public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when current item clicked
	 * 
	 * @param wheel
	 *            the wheel view 滚轮视图
	 * @param itemIndex
	 *            the item index 项目索引
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
