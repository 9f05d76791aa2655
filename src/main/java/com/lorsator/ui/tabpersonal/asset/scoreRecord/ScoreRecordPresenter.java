/*
 * Loads score records page by page for a ScoreRecordView, 20 per request, filtered by a map with
 * "type", "sdate" and "edate" entries. refresh restarts at page 1. loadMore moves to the next page
 * unless the end has been reached, and a failed load-more moves page back so a retry asks for the
 * same page. The end is reached when a page comes back empty or short, or when the page number
 * passes the pageCount reported by the server. Each reply also pushes the user's score summary and
 * the type choices to the view.
 */
package com.lorsator.ui.tabpersonal.asset.scoreRecord;

import rx.Subscriber;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.ScoreRecordModel;
import com.lorsator.model.ScoreRecordResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.List;
import java.util.Map;

public class ScoreRecordPresenter extends BasePresenter<ScoreRecordView> {
    /**
     * page is the last page requested, pageCount the last page count reported by the server, and
     * noMoreData blocks loadMore until the next refresh.
     */
    private int page = 1;
    private int pageCount = 1;
    private boolean noMoreData;

    /**
     * Paging restarts at page 1 with pageCount 1, so the first request is always sent. clearData
     * only shows the loading view before it.
     */
    public void refresh(boolean clearData, Map<String, String> map) {
        if (clearData) {
            getView().showLoadingView();
        }
        noMoreData = false;
        page = 1;
        pageCount = 1;
        loadPage(page, false, map);
    }

    /**
     * The counter goes up before the request and is moved back on failure, so page always names
     * the page last loaded or now being loaded.
     */
    public void loadMore(Map<String, String> map) {
        if (!noMoreData) {
            page++;
            loadPage(page, true, map);
        }
    }

    /**
     * Keys missing from the map give null for that filter.
     */
    private void loadPage(int page, final boolean isLoadMore, final Map<String, String> map) {
        String beginTime = map.get("sdate");
        String endTime = map.get("edate");
        String type = map.get("type");

        // past the last known page: nothing more to load
        if (page > pageCount) {
            getView().setRefreshing(false);
            noMoreData = true;
            return;
        }

        ApiService api = ApiService.getInstance();
        // The second argument, 20, is the number of records per page.
        addSubscription(RxUtils.applyReloginAndSchedulers(api.getScoreRecords(page, 20,type, beginTime,endTime))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ScoreRecordResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is turned into a code for showMessage. A failed load-more
                        // moves page back so the same page is asked for again.
                        ErrorHandler.ErrorInfo error = ErrorHandler.handle(e);
                        if (isLoadMore) {
                            ScoreRecordPresenter.this.page--;
                        }
                        getView().hideLoading();
                        getView().showMessage(error.code, e.toString());
                    }

                    public void handleResult(ScoreRecordResultModel result) {
                        if (result.getResultCode() == 1) {
                            List<ScoreRecordModel> scoreRecords = result.getData().getList();
                            // The server's total is kept as pageCount and compared with page
                            // numbers. With a total of 3, a fourth page request ends at the
                            // pageCount check without a network call.
                            int pageSize = result.getData().getPage().getSize();
                            pageCount = result.getData().getPage().getTotal();

                            getView().showUser(result.getData().getUser());
                            getView().showTypes(result.getData().getTypes());

                            if (scoreRecords.size() == 0) {
                                if (isLoadMore) {
                                    // 没有更多数据了
                                    getView().setRefreshing(false);
                                    noMoreData = true;
                                } else {
                                    getView().showEmptyView();
                                }
                            } else {

                                // A page shorter than its size is the last one. For example, 12
                                // records with size 20 ends paging, while exactly 20 leaves
                                // loadMore open.
                                if (scoreRecords.size() < pageSize) {
                                    // 没有更多数据了
                                    getView().setRefreshing(false);
                                    noMoreData = true;
                                } else {
                                    getView().setRefreshing(true);
                                }

                                if (isLoadMore) {
                                    getView().appendResult(scoreRecords);
                                } else {
                                    getView().showResult(scoreRecords);
                                }

                            }
                        } else {
                            // A result code other than 1 counts as failure: a first load stops
                            // refreshing, a load-more moves page back, and the server's errmsg is
                            // shown with code 1002.
                            if (!isLoadMore) {
                                getView().setRefreshing(false);
                            } else {
                                ScoreRecordPresenter.this.page--;
                            }
                            getView().showMessage(1002, result.getErrmsg());
                        }
                    }
                }));
    }
}
