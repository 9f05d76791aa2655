/*
 * Pages through the invested-record list for an InvestedView, 20 records per request. refresh
 * restarts from page 1 and loadMore requests the next page; both reach requestPage. Its subscriber
 * updates the shared totalPages and noMore from each successful reply and chooses between
 * replacing and appending the list. A failed load-more, whether from a thrown error or a result
 * code other than 1, steps the page counter back so that the same page is asked for again.
 */
package com.lorsator.ui.tabpersonal.investment;

import com.lorsator.model.InvestedRecordModel;
import com.lorsator.model.InvestedResultModel;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.app.api.ErrorHandler.ErrorInfo;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.List;

public class InvestedPresenter extends BasePresenter<InvestedView> {

    /**
     * Raised by loadMore and reset to 1 by refresh. It is lowered again when a load-more fails.
     */
    private int page = 1;

    /**
     * Total from the last successful reply. It stays 1 until then, so the first page is always
     * requested.
     */
    private int totalPages = 1;

    /**
     * Once true, loadMore is ignored until the next refresh.
     */
    private boolean noMore;


    /**
     * Restarts at page 1 and resets noMore and totalPages; clearList first switches the view to
     * its loading state.
     */
    public void refresh(boolean clearList) {
        if (clearList) {
            getView().showLoadingView();
        }
        noMore = false;
        page = 1;
        totalPages = 1;
        requestPage(page, false);
    }

    public void loadMore() {
        if (!noMore) {
            // With totalPages 3, calls for pages 2 and 3 reach the server; the next call, for page
            // 4, only sets noMore.
            page++;
            requestPage(page, true);
        }
    }

    /**
     * 请求数据
     *
     * @param page       待请求的页码
     * @param isLoadMore 是否上拉加载更多
     */
    private void requestPage(int page, final boolean isLoadMore) {
        // Here page is the parameter, which the subscriber below captures to compare with the
        // field.
        if (page <= totalPages) {
            addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getInvestedList(page, 20))
                    .subscribe(new rx.Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((InvestedResultModel) o);
                        }

                        @Override
                        public void onCompleted() {
                            getView().hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorInfo errorInfo = ErrorHandler.handle(e);
                            getView().hideLoading();
                            getView().showMessage(errorInfo.code, e.toString());
                            // Steps back only if nothing has moved the counter since this request.
                            // A failed page 3 leaves page at 2, but if a refresh has already reset
                            // it to 1, it stays at 1.
                            if (isLoadMore && InvestedPresenter.this.page == page) {
                                InvestedPresenter.this.page--;
                            }
                        }

                        public void handleResult(InvestedResultModel result) {
                            if (result.getResultCode() == 1) {
                                List<InvestedRecordModel> records = result.getData().getList();
                                int pageSize = result.getData().getPage().getSize();
                                // Each successful reply overwrites the total, so later requestPage
                                // calls compare against the server's latest count.
                                totalPages = result.getData().getPage().getTotal();

                                // An empty first page shows the empty view; an empty later page
                                // only ends paging.
                                if (records.size() == 0) {
                                    if (isLoadMore) {
                                        getView().setRefreshing(false);
                                        noMore = true;
                                    } else {
                                        getView().showEmptyView();
                                    }
                                } else {
                                    // A short page marks the end: with size 20, a reply of 7
                                    // records sets noMore, so the next loadMore is ignored.
                                    if (records.size() < pageSize) {
                                        getView().setRefreshing(false);
                                        noMore = true;
                                    } else {
                                        getView().setRefreshing(true);
                                    }
                                    if (isLoadMore) {
                                        getView().appendResult(records);
                                    } else {
                                        getView().showResult(records);
                                    }
                                }
                            } else {
                                if (!isLoadMore) {
                                    // A failed refresh keeps page at 1 and only stops refreshing.
                                    getView().setRefreshing(false);
                                }
                                getView().showMessage(1002, result.getErrmsg());
                                if (isLoadMore && InvestedPresenter.this.page == page) {
                                    InvestedPresenter.this.page--;
                                }
                            }
                        }
                    }));
        } else {
            //如果加载数据时page大于服务器提示的总页数，停止加载
            getView().setRefreshing(false);
            // page stays past the total until refresh resets it.
            noMore = true;
        }
    }
}
