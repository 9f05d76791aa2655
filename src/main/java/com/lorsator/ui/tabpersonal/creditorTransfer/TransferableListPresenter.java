/*
 * Pages through the transferable list twenty rows at a time and also loads auto-bid info for a
 * TransferableListView. refresh resets the paging state and asks for page 1; loadNextPage advances
 * currentPage and asks for the next page until noMoreData is set. loadPage and its subscriber
 * share currentPage, totalPages and noMoreData. Each response updates totalPages and marks the end
 * of data, and a failed later page rolls currentPage back so it can be retried.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.AutoBidResultInfoModel;
import com.lorsator.model.TransferableModel;
import com.lorsator.model.TransferableResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.List;

public class TransferableListPresenter extends BasePresenter<TransferableListView> {
    private int currentPage = 1;
    /**
     * Starts at 1 so the first request always passes the bound check in loadPage. Each successful
     * response replaces it with the server's total.
     */
    private int totalPages = 1; // 总页数
    /**
     * Once true, loadNextPage does nothing until refresh clears it.
     */
    private boolean noMoreData;

    /**
     * Resets paging so the next load starts at page 1. When showLoadingView is set, the view first
     * switches to its loading state.
     */
    public void refresh(boolean showLoadingView) {
        if (showLoadingView) {
            getView().showLoadingView();
        }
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

        // Stops before any request when the page is past the known total. Example: with totalPages
        // 2, loadNextPage from page 2 asks for page 3, which ends here and sets noMoreData, so
        // currentPage stays at 3 until the next refresh.
        if (currentPage > totalPages) {
            getView().setRefreshing(false);
            noMoreData = true;
            return;
        }

        // Requested page size. The short-page check below compares against the size the server
        // returns, not this value.
        int pageSize = 20;

        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getTransferableList(currentPage, pageSize)).subscribe(new rx.Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((TransferableResultModel) o);
            }

            @Override
            public void onCompleted() {
                // The success and server-error paths do not call hideLoading themselves; this call
                // covers them.
                getView().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                if (loadMore) {
                    // Inside this subscriber, currentPage names the loadPage parameter, so the
                    // field is reached through TransferableListPresenter.this. A failed page 3
                    // sets the field back to 2, so the next loadNextPage asks for 3 again.
                    TransferableListPresenter.this.currentPage = currentPage - 1;
                }
                getView().hideLoading();
                getView().showMessage(errorInfo.code, e.toString());
            }

            public void handleResult(TransferableResultModel result) {
                if (result.getResultCode() == 1) { // 获取数据成功
                    List<TransferableModel> list = result.getData().getList();
                    int size = result.getData().getPage().getSize();
                    totalPages = result.getData().getPage().getTotal();
                    // An empty first page shows the empty view; an empty later
                    // page ends paging.
                    if (list.size() == 0) { // 没有数据

                        if (loadMore) {
                            getView().setRefreshing(false);
                            noMoreData = true;
                        } else {
                            getView().showEmptyView();
                        }
                    } else { // 有数据

                        // A page shorter than the server's page size is the last one: with size
                        // 20, a list of 12 sets noMoreData, while a full 20 leaves more loading
                        // possible.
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
                    // A failed first page only stops refreshing. A failed later page rolls
                    // currentPage back for a retry, the same as onError does.
                    if (!loadMore) {
                        getView().setRefreshing(false);
                    } else {
                        TransferableListPresenter.this.currentPage = currentPage - 1;
                    }
                    getView().showMessage(1002, result.getErrmsg());
                }
            }
        }));
    }

    public void loadAutoBidInfo() {
        getView().showLoading();
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getAutoBidInfo()).subscribe(new rx.Subscriber() {
            @Override
            public void onNext(Object o) {
                handleAutoBidInfo((AutoBidResultInfoModel) o);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // showLoading above is paired with dismissLoading, which is called on both paths.
                getView().dismissLoading();
                getView().showAutoBidResult(false, e.toString());
            }

            public void handleAutoBidInfo(AutoBidResultInfoModel result) {
                getView().dismissLoading();
                // These results go to showAutoBidInfo and showAutoBidResult, not the list
                // callbacks, so auto-bid loading leaves the paging state untouched.
                if (result.getResultCode() == 1) {
                    getView().showAutoBidInfo(result.getData());
                } else {
                    String errmsg = result.getErrmsg();
                    getView().showAutoBidResult(true, errmsg);
                }
            }
        }));
    }


}
