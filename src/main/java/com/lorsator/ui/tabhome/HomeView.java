package com.lorsator.ui.tabhome;

import com.lorsator.model.BannerModel;
import com.lorsator.model.HotBidListModel;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.MidBannerModel;
import com.lorsator.ui.base.IView;

import java.util.List;

/**
 * Callbacks from HomePresenter. Banners need no hide call, hot bids and mid banners share
 * hideLoading, and the smart bids use dismissLoading.
 */
public interface HomeView extends IView {

    void showBanners(List<BannerModel> result);

    void showHotBids(HotBidListModel data);

    void hideLoading();

    void showMidBanners(MidBannerModel data);

    void showSmartBids(HttpResultModel result);

    void dismissLoading();
}
