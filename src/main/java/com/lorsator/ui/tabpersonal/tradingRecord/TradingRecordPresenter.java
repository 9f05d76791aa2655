/*
 * Loads trading records from ApiService one page at a time and hands them to a TradingRecordView.
 * refresh resets the paging state and loads page 1. loadMore moves to the next page unless an
 * earlier response marked the end. The fields page, totalPages and noMoreData are shared between
 * these calls and the asynchronous callbacks. The callbacks update the totals, the filter types
 * and the list, and they roll page back when a load-more fails.
 */
package com.lorsator.ui.tabpersonal.tradingRecord;

import rx.Subscriber;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.util.RxUtils;
import com.lorsator.model.TradingRecordModel;
import com.lorsator.model.TradingRecordResultModel;
import com.lorsator.ui.base.BasePresenter;

import java.util.List;
import java.util.Map;

public class TradingRecordPresenter extends BasePresenter<TradingRecordView> {
    /**
     * page is the last page requested, not the last one received. totalPages is replaced by each
     * successful response, and noMoreData stops loadMore from doing anything.
     */
    private int page = 1;
    private int totalPages = 1;
    private boolean noMoreData;

    /**
     * isInit only decides whether the loading view appears first. params supplies the "sdate",
     * "edate" and "type" filters for every page.
     */
    public void refresh(boolean isInit,Map<String,String> params) {
        if (isInit) {
            getView().showLoadingView();
        }
        noMoreData = false;
        page = 1;
        totalPages = 1;
        loadPage(page, false,params);
    }

    public void loadMore(Map<String,String> params) {
        if (!noMoreData) {
            // page is raised before the request is made, so a failed load-more has to lower it
            // again.
            page++;
            loadPage(page, true,params);
        }
    }

    private void loadPage(int index,boolean isLoadMore,Map<String,String> params) {
        String sdate=params.get("sdate");
        String edate=params.get("edate");
        String type=params.get("type");
        // Past the last known page: nothing more to load
        if(index>totalPages){
            getView().setRefreshing(false);
            noMoreData=true;
            return;
        }
        // Each request asks for 20 records of the given page, filtered by type and by the start
        // and end dates.
        addSubscription(RxUtils.applySchedulers(ApiService.getInstance().getTradingRecords(index, 20,type,sdate,edate))
                .subscribe(new Subscriber<TradingRecordResultModel>() {
                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                        // page is lowered only if no later request has already moved it on, so it
                        // falls back to the last page that loaded.
                        if (isLoadMore && page == index) {
                            page--;
                        }
                        getView().hideLoading();
                        getView().showMessage(errorInfo.code, e.toString());
                    }

                    @Override
                    public void onNext(TradingRecordResultModel t) {
                        if(t.getResultCode()==1){
                            List<TradingRecordModel> list=t.getData().getList();
                            // The page size comes from the server. A list shorter than that size
                            // is treated as the last page.
                            int groupLists = t.getData().getPage().getSize();
                            totalPages = t.getData().getPage().getTotal();

                            String totalEarning=t.getData().getIn();
                            String toTalExpense=t.getData().getOut();
                            getView().showTotals(totalEarning,toTalExpense);
                            getView().showFilterTypes(t.getData().getFilter_types());

                            // An empty page during load-more ends the paging. An empty page on
                            // refresh shows the empty view.
                            if (list.size() == 0) {
                                if (isLoadMore) {
                                    getView().setRefreshing(false);
                                    noMoreData = true;
                                } else {
                                    getView().showEmptyView();
                                }
                            } else {
                                if (list.size() < groupLists) {
                                    getView().setRefreshing(false);
                                    noMoreData = true;
                                } else {
                                    // A full page leaves paging open and passes true to
                                    // setRefreshing.
                                    getView().setRefreshing(true);
                                }
                                if (isLoadMore) {
                                    getView().appendResult(list);
                                } else {
                                    getView().showResult(list);
                                }
                            }
                        } else {
                            // Any result code other than 1 is reported to the view with code 1002
                            // and the server's message. A failed load-more also rolls page back in
                            // the same way as in onError.
                            if (!isLoadMore)
                                getView().setRefreshing(false);
                            else if (page == index)
                                page--;

                            getView().showMessage(1002, t.getErrmsg());
                        }
                    }
                }));
    }
}
