/*
 * Pages through repayment-detail records for a RepayDetailView, using a request URL and a tid
 * chosen by the caller. refresh stores url and tid and builds the params map with "p", "tid" and
 * "size". loadMore rewrites "p" in that same map, so refresh must run before loadMore. requestPage
 * reads the page number back out of the map, and its subscriber updates totalPages and noMore and
 * then replaces or appends the list.
 */
package com.lorsator.ui.tabpersonal.investment;

import com.lorsator.model.RepayDetailRecordModel;
import com.lorsator.model.RepayDetailResultModel;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.app.api.ErrorHandler.ErrorInfo;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepayDetailPresenter extends BasePresenter<RepayDetailView> {

    /**
     * Current page, kept in step with the "p" entry of params.
     */
    private int page = 1;

    private int totalPages = 1;

    private boolean noMore;

    /**
     * Query map shared across calls. Each refresh creates it anew, and loadMore updates it in
     * place.
     */
    private Map<String, String> params;

    private String url;

    private String tid;

    public void refresh(boolean clearList, String tid, String url) {
        if (clearList) {
            getView().showLoadingView();
        }
        this.params = new HashMap<>();
        noMore = false;
        this.url = url;
        totalPages = 1;
        page = 1;
        this.tid = tid;
        // The page travels as text: page 1 becomes "1", and size is always "20".
        params.put("p", "" + page);
        params.put("tid", this.tid);
        params.put("size", "" + 20);
        requestPage(this.url, false, params);
    }

    public void loadMore() {
        if (!noMore) {
            page++;
            // The shared map is updated before the request. With totalPages 2, page 3 is written
            // here, and requestPage then only sets noMore.
            params.put("p", "" + page);
            requestPage(url, true, params);
        }
    }

    private void requestPage(String url, final boolean isLoadMore, Map<String, String> params) {
        // The page is parsed back from params. The subscriber captures pageNumber so it can tell
        // whether page has moved since this request.
        final int pageNumber = Integer.parseInt(params.get("p"));
        if (pageNumber <= totalPages) {
            addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getRepayDetail(url, params))
                    .subscribe(new rx.Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((RepayDetailResultModel) o);
                        }

                        @Override
                        public void onCompleted() {
                            getView().hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorInfo errorInfo = ErrorHandler.handle(e);
                            // Steps back only while the counter still equals this request's page,
                            // so a refresh that reset page to 1 in the meantime is not undone. "p"
                            // is not rewound here; the next loadMore rewrites it from page.
                            if (isLoadMore && page == pageNumber) {
                                page--;
                            }
                            getView().hideLoading();
                            getView().showMessage(errorInfo.code, e.toString());
                        }

                        public void handleResult(RepayDetailResultModel result) {
                            if (result.getResultCode() == 1) {
                                List<RepayDetailRecordModel> records = result.getData().getList();
                                int pageSize = result.getData().getPage().getSize();
                                // Each successful reply replaces the total that later requestPage
                                // calls check against.
                                totalPages = result.getData().getPage().getTotal();
                                if (records.size() == 0) {
                                    if (isLoadMore) {
                                        getView().setRefreshing(false);
                                        noMore = true;
                                    } else {
                                        getView().showEmptyView();
                                    }
                                } else {
                                    // A short page ends paging: with size 20, a reply of 9 records
                                    // sets noMore.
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
                                    getView().setRefreshing(false);
                                } else if (page == pageNumber) {
                                    page--;
                                }
                                getView().showMessage(1002, result.getErrmsg());
                            }
                        }
                    }));

        } else {
            //如果加载数据时page大于服务器提示的总页数，停止加载
            getView().setRefreshing(false);
            // page and "p" stay past the total until refresh rebuilds them.
            noMore = true;
        }
    }
}
