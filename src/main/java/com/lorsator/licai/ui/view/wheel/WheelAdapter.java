package com.lorsator.licai.ui.view.wheel;

/**
 * 适配器滚轮滚轮
 */
public interface WheelAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * 得到一个项目
     * @param index 项索引
     * @return 请求的项
     */
    public String getItem(int index);

    /**
     * 这有助于测量轮视图的宽度值
     * @return 最大条目长度可以忽略
     */
    public int getMaximumLength();
}
