/*
 * Drives paged loading of the transfer list for a TransferListView. refresh resets the paging
 * state and loads page 1, and loadMore advances page and loads the next one. Both go through
 * loadPage, which asks dataManager for 20 items per page. Its subscriber updates page, totalPages
 * and hasNoMoreData from the response before pushing rows to the view, so refresh is expected
 * before any loadMore.
 */
package com.lorsator.ui.tablicai.transferList;

import com.lorsator.model.TransferInfoModel;
import com.lorsator.model.TransferListResultModel;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.List;

public class TransferListPresenter extends BasePresenter<TransferListView> {

    /**
     * 1-based index of the last requested page; loadMore increments it before loading, and a
     * failed load-more decrements it again.
     */
    private int page = 1;
    /**
     * Page count reported by the server; it starts at 1 so that page 1 always passes the bound
     * check in loadPage.
     */
    private int totalPages = 1;
    /**
     * Once true, loadMore does nothing until refresh clears it.
     */
    private boolean hasNoMoreData;

    /**
     * 刷新所有的数据
     */
    public void refresh(boolean loading, String sort) {
        // When loading is true the view shows its loading state until the first page arrives.
        if (loading) {
            getView().showLoadingView();
        }
        hasNoMoreData = false;
        page = 1;
        totalPages = 1;
        loadPage(page, false, sort);
    }

    /**
     * 加载下一页完成之后，通知 view 更新列表
     */
    public void loadMore(String sort) {
        if (!hasNoMoreData) {
            page++;
            loadPage(page, true, sort);
        }
    }

    /**
     * 加载某一页，超出总页数或返回不足一页时标记没有更多数据
     *
     * @param page 要加载的页
     */
    private void loadPage(int page, final boolean isLoadMore, String sort) {
        // Example: with totalPages 3, a further loadMore after page 3 sets page to 4, which
        // exceeds 3, so no request is made and paging stops.
        if (page > totalPages) {
            getView().setRefreshing(false);
            hasNoMoreData = true;
            return;
        }
        addSubscription(RxUtils.applyReloginAndSchedulers(TransferListPresenter.dataManager.getTransferList(page, 20, sort))
                .subscribe(new rx.Subscriber() {

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(throwable);
                        if (isLoadMore) {
                            // Rolls back the increment from loadMore so the next loadMore asks for
                            // the same page again; a failed page 2 leaves page at 1.
                            TransferListPresenter.this.page--;
                        }
                        getView().hideLoading();
                        getView().showMessage(errorInfo.code, throwable.toString());
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((TransferListResultModel) o);
                    }

                    public void onResult(TransferListResultModel model) {
                        if (model.getResultCode() == 1) {
                            List<TransferInfoModel> list = model.getData().getList();
                            int size = model.getData().getPage().getSize();
                            // totalPages is taken from every successful response, so the bound in
                            // loadPage follows the server's latest count.
                            totalPages = model.getData().getPage().getTotal();
                            if (list.size() == 0) {
                                if (isLoadMore) {
                                    getView().setRefreshing(false);
                                    hasNoMoreData = true;
                                } else {
                                    getView().showEmptyView();
                                }
                            } else {
                                // A page shorter than the server's page size counts as the last
                                // one, e.g. 7 items when size is 20 sets hasNoMoreData.
                                if (list.size() < size) {
                                    getView().setRefreshing(false);
                                    hasNoMoreData = true;
                                } else {
                                    getView().setRefreshing(true);
                                }
                                if (isLoadMore) {
                                    getView().appendResult(list);
                                } else {
                                    getView().showResult(list);
                                }
                            }
                        } else {
                            // Server-side failures use the fixed code 1002 with the server's
                            // errmsg, while transport errors use the code from ErrorHandler.
                            if (!isLoadMore) {
                                getView().setRefreshing(false);
                            }
                            getView().showMessage(1002, model.getErrmsg());
                        }
                    }

                }));

    }

}
