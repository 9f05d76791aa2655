/*
 * Drives a paged list of bids for a list view. reload resets paging to page one and replaces the
 * shown list, while loadNextPage requests the following page and appends it. currentPage, total
 * and reachedEnd are shared by these calls and the response handler, so after the end is reached
 * only reload makes paging possible again. Requests go through the relogin-and-scheduler wrapper,
 * and their subscriptions are registered with the base presenter.
 */
package com.lorsator.ui.tablicai.licaiList;

import rx.Observable;
import rx.Subscriber;

import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.BidInfoModel;
import com.lorsator.model.LicaiListResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.List;

public class LicaiListPresenter extends BasePresenter<LicaiListView> {
    private int currentPage = 1;
    /**
     * Page count from the last response; it starts at 1 so the first request is never refused by
     * the page > total check.
     */
    private int total = 1;
    private boolean reachedEnd;

    public void reload(boolean showLoadingView, int type, String status) {
        if (showLoadingView) {
            getView().showLoadingView();
        }
        reachedEnd = false;
        currentPage = 1;
        total = 1;
        requestPage(currentPage, false, type, status);
    }

    public void loadNextPage(int type, String status) {
        // Once reachedEnd is set by a short page, an empty page or an overrun, further calls do
        // nothing until reload clears it.
        if (!reachedEnd) {
            currentPage += 1;
            requestPage(currentPage, true, type, status);
        }
    }

    private void requestPage(final int page, final boolean append, int type, String status) {
        // For example, with total 3 a request for page 4 is never sent: the refresh indicator is
        // turned off and paging stops.
        if (page > total) {
            getView().setRefreshing(false);
            reachedEnd = true;
            return;
        }
        Observable<LicaiListResultModel> request;
        // Type 0 asks getLicaiList and any other value asks getOtherLicaiList, both for 20 items
        // per page.
        if (type == 0) {
            request = dataManager.getLicaiList(page, 20, status);
        } else {
            request = dataManager.getOtherLicaiList(page, 20, status);
        }

        addSubscription(RxUtils.applyReloginAndSchedulers(request).subscribe(new Subscriber<LicaiListResultModel>() {
            @Override
            public void onError(Throwable e) {
                ErrorHandler.ErrorInfo error = ErrorHandler.handle(e);
                getView().hideLoading();
                getView().showMessage(error.code, e.toString());
            }

            @Override
            public void onCompleted() {
                getView().hideLoading();
            }

            @Override
            public void onNext(LicaiListResultModel model) {
                handleResult(model);
            }

            public void handleResult(LicaiListResultModel model) {
                if (model.getResultCode() == 1) {
                    List<BidInfoModel> items = model.getData().getList();
                    int per = model.getData().getPage().getSize();
                    total = model.getData().getPage().getTotal();
                    // An empty first page shows the empty view, while an empty appended page only
                    // ends paging.
                    if (items.size() == 0) {
                        if (append) {
                            getView().setRefreshing(false);
                            reachedEnd = true;
                        } else {
                            getView().showEmptyView();
                        }
                    } else {
                        // a short page means there is nothing more to load
                        if (items.size() < per) {
                            getView().setRefreshing(false);
                            reachedEnd = true;
                        } else {
                            getView().setRefreshing(true);
                        }

                        if (append) {
                            getView().appendResult(items);
                        } else {
                            getView().showResult(items);
                        }
                    }
                } else {
                    // On a non-success result code, only a fresh load turns the refresh indicator
                    // off; an append leaves it as it was, and either way code 1002 is shown with
                    // the server's text.
                    if (!append) {
                        getView().setRefreshing(false);
                    }
                    getView().showMessage(1002, model.getErrmsg());
                }

            }
        }));
    }

}
