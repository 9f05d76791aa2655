/*
 * Pages through the repaying-investment list for a RepayingView, 20 records per request. refresh
 * starts over at page 1 and loadMore asks for the next page. requestPage's subscriber updates the
 * shared totalPages and noMore from each successful reply. Fund totals are passed to showFundInfo
 * only with a non-empty first page; appended pages update just the list.
 */
package com.lorsator.ui.tabpersonal.investment;

import com.lorsator.model.RepayingRecordModel;
import com.lorsator.model.RepayingResultModel;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.app.api.ErrorHandler.ErrorInfo;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.List;

public class RepayingPresenter extends BasePresenter<RepayingView> {

    /**
     * Raised by loadMore before its request, and lowered again when that load-more fails.
     */
    private int page = 1;

    /**
     * Stays 1 until the first reply, so page 1 is always requested; each successful reply
     * overwrites it.
     */
    private int totalPages = 1;

    /**
     * Once true, loadMore returns at once until refresh clears it.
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
            // With totalPages 2, loadMore requests page 2. The next loadMore makes page 3, which
            // exceeds 2, so requestPage sets noMore without calling the server.
            page++;
            requestPage(page, true);
        }
    }

    private void requestPage(int page, final boolean isLoadMore) {
        if (page <= totalPages) {
            addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getRepayingList(page, 20))
                    .subscribe(new rx.Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((RepayingResultModel) o);
                        }

                        @Override
                        public void onCompleted() {
                            getView().hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorInfo errorInfo = ErrorHandler.handle(e);
                            // Undoes the loadMore increment, so a retried loadMore asks for the
                            // same page.
                            if (isLoadMore) {
                                RepayingPresenter.this.page--;
                            }
                            getView().hideLoading();
                            getView().showMessage(errorInfo.code, e.toString());
                        }

                        public void handleResult(RepayingResultModel result) {
                            if (result.getResultCode() == 1) {
                                List<RepayingRecordModel> records = result.getData().getList();
                                int pageSize = result.getData().getPage().getSize();
                                totalPages = result.getData().getPage().getTotal();
                                if (records.size() == 0) {
                                    if (isLoadMore) {
                                        getView().setRefreshing(false);
                                        noMore = true;
                                    } else {
                                        getView().showEmptyView();
                                    }
                                } else {
                                    // A short page ends paging: with page size 20, a reply of 5
                                    // records sets noMore.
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
                                        // An empty first page shows the empty view instead and
                                        // skips the fund totals.
                                        getView().showFundInfo(result.getData().getCount());
                                    }
                                }
                            } else {
                                // A failed refresh leaves page at 1, while a failed load-more
                                // rewinds it as in onError.
                                if (!isLoadMore) {
                                    getView().setRefreshing(false);
                                } else {
                                    RepayingPresenter.this.page--;
                                }
                                getView().showMessage(1002, result.getErrmsg());
                            }
                        }
                    }));

        } else {
            //如果加载数据时page大于服务器提示的总页数，停止加载
            getView().setRefreshing(false);
            // page stays one past the total until the next refresh.
            noMore = true;
        }
    }
}
