/*
 * Drives paged loading of income records for a TotalIncomeView, 20 rows per request. refresh
 * resets paging to page one and loads it, and loadMore advances one page until the last page is
 * reached. Each response updates totalPages from the server, then shows, appends or marks the list
 * empty and toggles the footer spinner. A failed load-more rolls the page back so the next scroll
 * retries it. The page counter, page total and end flag are shared between calls and are reset
 * only by refresh.
 */
package com.lorsator.ui.tabpersonal.asset.totalIncome;

import rx.Subscriber;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.TotalIncomeListResultModel;
import com.lorsator.model.TotalIncomeModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.List;

public class TotalIncomePresenter extends BasePresenter<TotalIncomeView> {
    /**
     * One-based page of the latest request; loadPage's parameter shadows it, hence
     * TotalIncomePresenter.this.page in the callbacks.
     */
    private int page = 1;
    private int totalPages = 1;
    /**
     * Set once the last page is known, which makes loadMore do nothing until refresh clears it.
     */
    private boolean reachedEnd;

    public void refresh(boolean showLoadingView) {
        if (showLoadingView) {
            getView().showLoadingView();
        }
        reachedEnd = false;
        page = 1;
        totalPages = 1;
        loadPage(page, false);
    }

    public void loadMore() {
        if (!reachedEnd) {
            page++;
            loadPage(page, true);
        }
    }

    private void loadPage(int page, final boolean isLazyLoad) {
        // Stops paging past the server's total: with totalPages 2, a third loadMore sets page 3
        // and ends here without sending a request.
        if (page > totalPages) {
            getView().setRefreshing(false);
            reachedEnd = true;
            return;
        }
        // 20 items per page
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getTotalIncomeList(page, 20))
                .subscribe(new Subscriber<TotalIncomeListResultModel>() {
                    @Override
                    public void onNext(TotalIncomeListResultModel totalIncomeListResultModel) {
                        if (totalIncomeListResultModel.getResultCode() == 1) {
                            List<TotalIncomeModel> list = totalIncomeListResultModel.getData().getList();
                            int size = totalIncomeListResultModel.getData().getPage().getSize();
                            totalPages = totalIncomeListResultModel.getData().getPage().getTotal();
                            // An empty page ends paging on load-more. On a first-page load it
                            // shows the empty view instead.
                            if (list.size() == 0) {
                                if (isLazyLoad) {
                                    getView().setRefreshing(false);
                                    reachedEnd = true;
                                } else {
                                    getView().showEmptyView();
                                }
                            } else {
                                // A short page is the last one: with size 20 and 13 rows, the
                                // footer is hidden and paging stops, though the 13 rows are still
                                // shown.
                                if (list.size() < size) {
                                    getView().setRefreshing(false);
                                    reachedEnd = true;
                                } else {
                                    getView().setRefreshing(true);
                                }
                                if (isLazyLoad) {
                                    getView().appendResult(list);
                                } else {
                                    getView().showResult(list);
                                }
                            }
                        } else {
                            // A failed load-more steps page back, so after a failure on page 3 the
                            // next loadMore asks for page 3 again.
                            if (!isLazyLoad)
                                getView().setRefreshing(false);
                            else
                                TotalIncomePresenter.this.page--;
                            getView().showMessage(1002, totalIncomeListResultModel.getErrmsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Closes the pull header when the request stream completes; onError does
                        // the same itself.
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                        getView().hideLoading();
                        if (isLazyLoad)
                            TotalIncomePresenter.this.page--;
                        getView().showMessage(errorInfo.code, e.toString());
                    }
                }));
    }
}
