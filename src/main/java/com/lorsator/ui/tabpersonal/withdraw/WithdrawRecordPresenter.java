/*
 * Loads the withdrawal record list page by page, 20 records per request, and pushes each page to a
 * WithdrawRecordView. refresh resets the paging fields and loads page 1 to replace the list;
 * loadMore advances pageNo and loads the next page to append it. pageNo, totalPages and noMoreData
 * are kept between calls and updated from each response. Results arrive through an Rx Subscriber
 * after RxUtils applies its schedulers.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import rx.Subscriber;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;
import com.lorsator.model.PageModel;
import com.lorsator.model.WithdrawRecordModel;
import com.lorsator.model.WithdrawRecordResultModel;

import java.util.List;

public class WithdrawRecordPresenter extends BasePresenter<WithdrawRecordView>{

    /**
     * Set when a page comes back short or empty, or when the requested page is beyond totalPages;
     * loadMore does nothing while it is true, and only refresh clears it.
     */
    private boolean noMoreData;
    private int pageNo = 1;
    /**
     * Starts at 1 so the first request after a refresh always passes the page > totalPages check;
     * after that it is taken from the response's page metadata.
     */
    private int totalPages = 1;

    /**
     * cleanCache only controls whether the loading view is shown first. Paging state is always
     * reset, so loading restarts at page 1.
     */
    public void refresh(boolean cleanCache) {
        if (cleanCache) {
            getView().showLoadingView();
        }
        noMoreData = false;
        pageNo = 1;
        totalPages = 1;
        loadPage(pageNo, false);
    }

    public void loadMore() {
        if (!noMoreData) {
            pageNo++;
            loadPage(pageNo, true);
        }
    }



    /**
     * isRefresh is true on the loadMore path and means the page is appended; false replaces the
     * list. Example: with totalPages 3 and page 3 loaded, loadMore makes pageNo 4, which fails
     * this check and ends paging without sending a request.
     */
    private void loadPage(final int page, final boolean isRefresh) {
        if (page > totalPages) {
            getView().setRefreshing(false);
            noMoreData = true;
            return;
        }
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getWithdrawRecords(page, 20))
                .subscribe(new Subscriber() {

                    @Override
                    public void onNext(Object result) {
                        onResult((WithdrawRecordResultModel) result);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                        // Rolls pageNo back after a failed load-more so the same page is asked for
                        // again next time; the pageNo == page test skips this if pageNo has
                        // already moved on.
                        if (isRefresh && pageNo == page)
                            pageNo--;
                        getView().hideLoading();
                        getView().showMessage(errorInfo.code, e.toString());
                    }

                    public void onResult(WithdrawRecordResultModel withdrawRecordResultModel) {
                        if (withdrawRecordResultModel.getResultCode() == 1) {
                            List<WithdrawRecordModel> eqhWithdrawListModel =
                                    withdrawRecordResultModel.getData().getList();
                            // An empty page while appending only ends paging; an empty first page
                            // shows the empty view instead.
                            if (eqhWithdrawListModel.size() == 0) {
                                if (isRefresh) {
                                    getView().setRefreshing(false);
                                    noMoreData = true;
                                } else {
                                    getView().showEmptyView();
                                }
                            } else {
                                Object pageObj = withdrawRecordResultModel.getData().getPage();
                                // The page metadata arrives as an untyped object, so it is turned
                                // into a PageModel by passing its toString form through Gson.
                                PageModel pageModel = new Gson().fromJson(
                                        pageObj.toString(),
                                        new TypeToken<PageModel>() {
                                        }.getType());
                                int currentPageSize = pageModel.getSize();
                                totalPages = pageModel.getTotal();
                                // Fewer items than the reported page size marks the last page,
                                // e.g. 7 items with size 20 sets noMoreData.
                                if (eqhWithdrawListModel.size() < currentPageSize) {
                                    getView().setRefreshing(false);
                                    noMoreData = true;
                                } else {
                                    getView().setRefreshing(true);
                                }
                                if (isRefresh)
                                    getView().appendResult(eqhWithdrawListModel);
                                else
                                    getView().showResult(eqhWithdrawListModel);
                            }
                        } else {
                            // A non-success result code: a first load stops the refresh indicator,
                            // while a load-more rolls pageNo back as onError does; either way the
                            // server's error text is then shown.
                            if (!isRefresh)
                                getView().setRefreshing(false);
                            else if (pageNo == page)
                                pageNo--;
                            getView().showMessage(1002, withdrawRecordResultModel.getErrmsg());
                        }
                    }

                }));
    }
}
