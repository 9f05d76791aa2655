/*
 * Pages through the transferred list twenty rows at a time for a TransferedListView. refresh
 * resets to page 1, loadNextPage moves forward until noMoreData is set, and each response updates
 * totalPages. A failed later page steps currentPage back by one so that loadNextPage retries it.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.TransferedModel;
import com.lorsator.model.TransferedResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.List;

public class TransferedListPresenter extends BasePresenter<TransferedListView> {

    private int currentPage = 1;
    private int totalPages = 1; // 总页数
    /**
     * Set when an empty or short later page arrives, or when the requested page passes totalPages.
     */
    private boolean noMoreData;

    /**
     * Resets to page 1 and clears noMoreData. Without braces, only the showLoadingView() call
     * depends on the flag.
     */
    public void refresh(boolean showLoadingView) {
        if (showLoadingView)
            getView().showLoadingView();
        noMoreData = false;
        currentPage = 1;
        totalPages = 1;
        loadPage(currentPage, false);
    }

    public void loadNextPage() {
        if (!noMoreData) {
            currentPage++;
            loadPage(currentPage, true);
        }
    }

    private void loadPage(int currentPage, boolean loadMore) {

        // Example: with totalPages 1 after the first load, loadNextPage moves to page 2, which
        // returns here without a request and sets noMoreData.
        if (currentPage > totalPages) {
            getView().setRefreshing(false);
            noMoreData = true;
            return;
        }

        int pageSize = 20;

        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getTransferedList(currentPage, pageSize)).subscribe(new rx.Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((TransferedResultModel) o);
            }

            @Override
            public void onCompleted() {
                getView().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                if (loadMore) {
                    // This decrements the field itself, so after a failed request for page 3 the
                    // field is back to 2.
                    TransferedListPresenter.this.currentPage--;
                }
                getView().hideLoading();
                getView().showMessage(errorInfo.code, e.toString());
            }

            public void handleResult(TransferedResultModel result) {
                if (result.getResultCode() == 1) { // 获取数据成功
                    List<TransferedModel> list = result.getData().getList();
                    int size = result.getData().getPage().getSize();
                    totalPages = result.getData().getPage().getTotal();
                    // An empty first page shows the empty view, while an empty later page just
                    // ends paging.
                    if (list.size() == 0) { // 没有数据

                        if (loadMore) {
                            getView().setRefreshing(false);
                            noMoreData = true;
                        } else {
                            getView().showEmptyView();
                        }
                    } else { // 有数据

                        // The server's reported page size decides the last page: if 20 rows are
                        // expected and 8 arrive, noMoreData is set.
                        if (list.size() < size) {
                            getView().setRefreshing(false);
                            noMoreData = true;
                        } else {
                            getView().setRefreshing(true);
                        }

                        if (loadMore) {
                            getView().appendResult(list);
                        } else {
                            getView().showResult(list);
                        }


                    }
                } else { // 获取数据失败，服务器端返回错误信息
                    // Only a first-page failure clears refreshing here; a later-page failure
                    // instead undoes the increment.
                    if (!loadMore) {
                        getView().setRefreshing(false);
                    } else {
                        TransferedListPresenter.this.currentPage--;
                    }
                    getView().showMessage(1002, result.getErrmsg());
                }
            }
        }));
    }


}
