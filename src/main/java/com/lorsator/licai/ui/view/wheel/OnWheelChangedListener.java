package com.lorsator.licai.ui.view.wheel;

/**
 * 滚轮中值改变事件回调接口
 * 
 */
public interface OnWheelChangedListener {
	/**
	 * 当值改变时调用
	 * 
	 * @param wheel
	 * @param oldValue
	 * @param newValue
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
