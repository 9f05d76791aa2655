/*
 * Loads a detail record and a paged list of invested records for SmartBidListView. refresh resets
 * the paging state and loads page 1 to replace the list, and loadNextPage advances currentPage and
 * appends. Both go through loadPage, which copies queryParams, adds the page number as "p", and
 * updates totalPages and noMoreData from each response. queryParams is shared with loadBidDetail,
 * which overwrites it as well, so whichever of refresh or loadBidDetail ran last sets the filters
 * that later pages are built from.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.SmartBidDetailResultModel;
import com.lorsator.model.SmartBidListResultModel;
import com.lorsator.model.SmartInvestedModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartBidListPresenter extends BasePresenter<SmartBidListView> {

    /**
     * Holds the filters from the latest refresh or loadBidDetail call; loadPage writes only to a
     * copy, never to this map.
     */
    private Map<String, String> queryParams = new HashMap<>();
    private int currentPage = 1;
    /**
     * Upper page bound from the last successful list response. It is reset to 1 on refresh, so
     * page 1 always passes the check in loadPage.
     */
    private int totalPages = 1;
    /**
     * Set once the server returns a short or empty page or the page bound is passed. loadNextPage
     * does nothing while it is true, and only refresh clears it.
     */
    private boolean noMoreData;

    public void loadBidDetail(HashMap<String, String> params) {
        queryParams = params;
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getSmartBidDetail(queryParams))
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onDetailResult((SmartBidDetailResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                        getView().hideLoading();
                        getView().showError(errorInfo.code, e.toString());
                    }

                    public void onDetailResult(SmartBidDetailResultModel bidDetailModel) {
                        // On success hideLoading runs here and again in onCompleted. A code other
                        // than 1 shows nothing beyond the hideLoading from onCompleted.
                        if (bidDetailModel.getResultCode() == 1) {
                            getView().hideLoading();
                            getView().showBidInfo(bidDetailModel.getData());
                        }
                    }
                }));
    }

    /**
     * With init false no loading view is shown, but onCompleted or onError still calls
     * hideLoading.
     */
    public void refresh(HashMap<String, String> params, boolean init) {
        if (init) getView().showLoading();
        queryParams = params;
        noMoreData = false;
        currentPage = 1;
        totalPages = 1;
        loadPage(currentPage, false);
    }

    private void loadPage(int page, final boolean shouldAppend) {
        // Worked case: after a response sets totalPages to 1, loadNextPage asks for page 2. Since
        // 2 > 1, load-more is switched off and no request is sent.
        if (page > totalPages) {
            getView().setLoadMoreEnabled(false);
            noMoreData = true;
        } else {
            // Copying keeps the "p" entry out of queryParams, which is the caller's own map
            // because refresh stores it without copying.
            Map<String, String> pageParams = new HashMap<>(queryParams);
            pageParams.put("p", String.valueOf(page));
            addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getSmartBidList(pageParams))
                    .subscribe(new rx.Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            onListResult((SmartBidListResultModel) o);
                        }

                        @Override
                        public void onCompleted() {
                            getView().hideLoading();

                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                            getView().hideLoading();
                            getView().showError(errorInfo.code, e.toString());
                        }

                        public void onListResult(SmartBidListResultModel model) {
                            if (model.getResultCode() == 1) {
                                List<SmartInvestedModel> models = model.getData().getList();
                                int pageSize = model.getData().getPage().getSize();
                                // Each response replaces totalPages, so the bound checked by the
                                // next loadPage comes from the latest page.
                                totalPages = model.getData().getPage().getTotal();

                                // An empty first page shows the empty state and leaves load-more
                                // as it was. An empty appended page ends paging.
                                if (models.size() == 0) {
                                    if (shouldAppend) {
                                        getView().setLoadMoreEnabled(false);
                                        noMoreData = true;
                                    } else {
                                        getView().showEmpty();
                                    }
                                } else {

                                    // Example: with a page size of 10, a page of 7 items ends
                                    // paging. Exactly 10 items keeps load-more on, and the next
                                    // call then finds either an empty page or a page number past
                                    // totalPages.
                                    if (models.size() < pageSize) {
                                        getView().setLoadMoreEnabled(false);
                                        noMoreData = true;
                                    } else {
                                        getView().setLoadMoreEnabled(true);
                                    }
                                    if (shouldAppend) {
                                        getView().appendInvestedList(models);
                                    } else {
                                        getView().showInvestedList(models);
                                    }
                                }
                            } else {
                                // Only a failed first page switches load-more off. A failed append
                                // leaves load-more and noMoreData unchanged, so loadNextPage can
                                // still run.
                                if (!shouldAppend) getView().setLoadMoreEnabled(false);
                                getView().showError(1002, model.getErrmsg());
                            }
                        }
                    }));
        }
    }

    /**
     * Increments currentPage before loading, so the first call after refresh requests page 2.
     */
    public void loadNextPage() {
        if (!noMoreData) {
            currentPage += 1;
            loadPage(currentPage, true);
        }
    }

}
