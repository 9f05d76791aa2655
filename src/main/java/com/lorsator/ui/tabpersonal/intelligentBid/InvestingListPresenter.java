/*
 * Pages through a server list of bid records of one type and pushes each page to an
 * InvestingListView. refresh stores the type, resets the counters and loads page 1 to replace the
 * list, while loadNextPage loads the next page to append, until noMoreData is set. Each successful
 * response updates totalPages and decides from its item count whether more pages remain. A failed
 * append rolls the page counter back, so the same page is requested again next time.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.IntelligentBidInfoModel;
import com.lorsator.model.SmartInvestingResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.HashMap;
import java.util.List;

public class InvestingListPresenter extends BasePresenter<InvestingListView> {

    /**
     * Number of the latest requested page. It starts at 1 and is shared with the response
     * callbacks, which may lower it again.
     */
    private int page = 1;
    /**
     * Highest page that loadPage will request, taken from the last successful response. It is 1
     * until then, so page 1 always passes the check.
     */
    private int totalPages = 1;
    /**
     * Stops loadNextPage from sending requests; only refresh clears it.
     */
    private boolean noMoreData;

    /**
     * Sent as the "type" parameter with every page until the next refresh.
     */
    private String type;

    public void refresh(boolean showLoading, String type) {
        if (showLoading) {
            getView().showLoading();
        }

        this.type = type;

        noMoreData = false;
        page = 1;
        totalPages = 1;
        loadPage(page, false);
    }

    public void loadNextPage() {
        if (!noMoreData) {
            // Advanced before loading, and stepped back if the request fails.
            page++;
            loadPage(page, true);
        }
    }

    private void loadPage(final int page, final boolean isLoadMore) {
        // Reached when loadNextPage goes past the last known page. For example, with totalPages 3
        // a request for page 4 ends paging without a request, and page stays at 4.
        if (page > totalPages) {
            getView().setHasMore(false);
            noMoreData = true;
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("p", String.valueOf(page));
        params.put("size", String.valueOf(20));
        params.put("type", type);

        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getSmartInvesting(params))
                .subscribe(new rx.Subscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResult((SmartInvestingResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.ErrorInfo info = ErrorHandler.handle(e);
                        // The field is compared because a refresh or a later load may have changed
                        // it in the meantime. Only the counter that this request raised is stepped
                        // back.
                        if (isLoadMore && InvestingListPresenter.this.page == page) {
                            InvestingListPresenter.this.page = page - 1;
                        }
                        getView().hideLoading();
                        getView().showError(info.code, e.toString());
                    }

                    public void handleResult(SmartInvestingResultModel result) {
                        if (result.getResultCode() == 1) {
                            List<IntelligentBidInfoModel> list = result.getData().getList();
                            // Page size reported by the server, used below to recognise a short,
                            // final page.
                            int size = result.getData().getPage().getSize();
                            totalPages = result.getData().getPage().getTotal();

                            if (list.size() == 0) { // 已加载全部或无数据
                                if (isLoadMore) {
                                    getView().setHasMore(false);
                                    noMoreData = true;
                                } else {
                                    getView().showEmpty();
                                }
                            } else { // 有数据
                                // A page shorter than the page size is the last one. For example,
                                // size 20 with 13 items sets noMoreData.
                                if (list.size() < size) { // 已加载全部
                                    getView().setHasMore(false);
                                    noMoreData = true;
                                } else {
                                    getView().setHasMore(true);
                                }

                                if (isLoadMore) { // 添加列表
                                    getView().appendList(list);
                                } else { // 显示列表
                                    getView().showList(list);
                                }
                            }
                        } else {
                            // A failed refresh hides the load-more footer, and a failed append
                            // steps the page back as onError does.
                            if (!isLoadMore) getView().setHasMore(false);
                            else if (InvestingListPresenter.this.page == page) InvestingListPresenter.this.page = page - 1;
                            getView().showError(1002, result.getErrmsg());
                        }
                    }
                }));
    }
}
