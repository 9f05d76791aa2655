package com.lorsator.ui.tabhome;

import c.l;

import com.lorsator.model.BannerResultModel;
import com.lorsator.model.HotBidListResultModel;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.MidBannerResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

/**
 * Loads the home screen data and hands it to HomeView. Each request is kept through
 * addSubscription. The view is updated only when getResultCode is 1; other codes end silently.
 */
public class HomePresenter extends BasePresenter<HomeView> {

    public void loadBanners(String bannerType) {
        // Here j_ and a are empty, so banner loading never touches a loading indicator.
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getBanners(bannerType)).b(new l() {
            @Override
            public void a_(Object o) {
                // A value of any other type makes this cast throw ClassCastException.
                onResult((BannerResultModel) o);
            }

            @Override
            public void j_() {
            }

            @Override
            public void a(Throwable e) {
            }

            public void onResult(BannerResultModel result) {
                if (result.getResultCode() == 1) {
                    getView().showBanners(result.getData());
                }
            }
        }));
    }

    public void loadHotBids(String timeStamp) {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getHotBids(timeStamp))
                .b(new l() {

                    @Override
                    public void a_(Object o) {
                        onResult((HotBidListResultModel) o);
                    }

                    @Override
                    public void j_() {
                        // loadHotBids and loadMidBanners both call hideLoading from j_ and a.
                        // Whichever request ends first hides it, even while the other is still
                        // running.
                        getView().hideLoading();
                    }

                    @Override
                    public void a(Throwable e) {
                        getView().hideLoading();
                    }


                    public void onResult(HotBidListResultModel result) {
                        if (result.getResultCode() == 1) {
                            getView().showHotBids(result.getData());
                        }
                    }
                }));
    }

    public void loadMidBanners(String bannerType) {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getMidBanners(bannerType))
                .b(new l() {
                    @Override
                    public void a_(Object o) {
                        onResult((MidBannerResultModel) o);
                    }

                    @Override
                    public void j_() {
                        getView().hideLoading();
                    }

                    @Override
                    public void a(Throwable e) {
                        getView().hideLoading();
                    }


                    public void onResult(MidBannerResultModel result) {
                        if (result.getResultCode() == 1) {
                            getView().showMidBanners(result.getData());
                        }
                    }
                }));
    }

    public void loadHomeResult() {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getHttpResult("1"))
                .b(new l() {
                    @Override
                    public void a_(Object o) {
                        onResult((HttpResultModel) o);
                    }

                    @Override
                    public void j_() {
                        // Only loadHomeResult uses hideHttpLoading, so its indicator is separate
                        // from the other loads.
                        getView().hideHttpLoading();
                    }

                    @Override
                    public void a(Throwable e) {
                        getView().hideHttpLoading();
                    }

                    public void onResult(HttpResultModel result) {
                        if (result.getResultCode() == 1) {
                            getView().showHttpResult(result);
                        }
                    }
                }));
    }
}
