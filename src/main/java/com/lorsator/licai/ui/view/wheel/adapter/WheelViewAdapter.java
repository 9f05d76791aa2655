package com.lorsator.licai.ui.view.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 适配滚轮视图
 */
public interface WheelViewAdapter {
    /**
     * 为轮子获取项目视图
     * @param index the item index 项目索引
     * @param cachedView the cached view 缓存视图
     * @param parent the parent view 父视图
     * @return wheel item view 车轮项目视图
     */
    View getItem(int index, View cachedView, ViewGroup parent);
    
    /**
     * 获取项目计数
     * @return the items count 的项目数量
     */
    int getItemsCount();
    
    /**
     * 获取一个项目视图的滚轮
     * @param cachedView the cached view, 缓存视图
     * @param parent the parent view, 父视图
     * @return empty item view 空物品空视图
     */
    View getEmptyItem(View cachedView, ViewGroup parent);
    
    /**
     * 在数据集中注册一个观察者。观察者将收到所有有关更改和无效的通知数据 到底层数据集或适配器。
     * @param observer the observer to register 注册的观察者
     */
    void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * 对数据集注销一个观察者。观察者将不再收到更改和无效的通知数据到底层数据集或适配器。
     * @param observer the observer to register 注册的观察者
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
