/*
 * Fragment that defers loading until its view exists and it is visible to the user, then calls
 * loadData at most once unless forced.
 */
package com.lorsator.ui.base;

import android.os.Bundle;

public abstract class LazyFragment extends BaseFragment{

  protected boolean isVisibleToUser, isDataLoaded, isViewCreated;// 用户是否可见状态,控件是否已加载数据,控件是否实例化

  /**
   * 在这里实现Fragment视图变为可见状态时加载数据的逻辑
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.isVisibleToUser = isVisibleToUser;
    lazyLoad(false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    isViewCreated = true;
    lazyLoad(false);
  }

  /**
   * Called from both setUserVisibleHint and onActivityCreated, so whichever arrives last triggers
   * the load; lazyLoad(true) reloads even when data is already loaded.
   */
  protected void lazyLoad(boolean force) {
    // 如果没有实例化或者没有对用户可见,什么都不做
    if (!isVisibleToUser || !isViewCreated) {
      return;
    }
    // 如果数据没有加载,或者要强制刷新则开始加载数据
    if (!isDataLoaded || force) {
      loadData();
      isDataLoaded = true;
    }
  }

  public abstract void loadData();
}
