/*
 * Fetches four sets of home screen data through the data manager and hands each result to the
 * attached HomeView. Every request is wrapped by RxUtils.applyReloginAndSchedulers and registered
 * with addSubscription, and a raw Subscriber casts the emitted object to its result model in
 * onNext. A result is shown only when its result code is 1; any other code or an error shows
 * nothing. The hot-bid and mid-banner requests end by calling hideLoading, and the smart-bid
 * request ends by calling dismissLoading.
 */
package com.lorsator.ui.tabhome;

import rx.Subscriber;

import com.lorsator.model.BannerResultModel;
import com.lorsator.model.HotBidListResultModel;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.MidBannerResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * A failed or non-1 banner response never reaches the view, so the banners it already shows
     * stay as they are.
     */
    public void loadBanners(String token) {
        // Here onCompleted and onError are empty, so banner loading never touches a loading indicator.
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getBanners(token)).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                // The raw Subscriber delivers Object, so this cast throws ClassCastException if
                // the observable emits any other type.
                onResult((BannerResultModel) o);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            public void onResult(BannerResultModel result) {
                // Result code 1 is the only success case; any other code is dropped without
                // telling the view.
                if (result.getResultCode() == 1) {
                    getView().showBanners(result.getData());
                }
            }
        }));
    }

    /**
     * Loads the hot bid list; the view's loading indicator is hidden whether the request completes
     * or fails.
     */
    public void loadHotBids(String token) {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getHotBids(token))
                .subscribe(new Subscriber() {

                    @Override
                    public void onNext(Object o) {
                        onResult((HotBidListResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        // loadHotBids and loadMidBanners both call hideLoading from onCompleted and onError.
                        // Whichever request ends first hides it, even while the other is still
                        // running.
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                    }


                    public void onResult(HotBidListResultModel result) {
                        if (result.getResultCode() == 1) {
                            getView().showHotBids(result.getData());
                        }
                    }
                }));
    }

    /**
     * Loads the mid-page banners and, like loadHotBids, hides the loading indicator on completion
     * or on error.
     */
    public void loadMidBanners(String token) {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getMidBanners(token))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResult((MidBannerResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                    }


                    public void onResult(MidBannerResultModel result) {
                        if (result.getResultCode() == 1) {
                            getView().showMidBanners(result.getData());
                        }
                    }
                }));
    }

    /**
     * Loads the smart bid list with a fixed argument of "1", and passes the whole HttpResultModel,
     * not just its data, to showSmartBids.
     */
    public void loadSmartBids() {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getHomeSmartList("1"))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResult((HttpResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        // Only loadSmartBids uses dismissLoading, so its indicator is separate
                        // from the other loads.
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                    }

                    public void onResult(HttpResultModel result) {
                        if (result.getResultCode() == 1) {
                            getView().showSmartBids(result);
                        }
                    }
                }));
    }
}
