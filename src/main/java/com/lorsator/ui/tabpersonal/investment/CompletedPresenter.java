/*
 * Loads the completed-investment list page by page for a CompletedView, filtered by the "sdate"
 * and "edate" entries of the caller's params map. refresh resets paging and fetches page 1, and
 * loadMore advances the shared page counter and fetches the next page. Both go through
 * requestPage, whose subscriber updates totalPages and noMore from each reply. The view then
 * receives either a replaced list (showResult) or an appended page (appendResult), plus a count
 * with every successful reply.
 */
package com.lorsator.ui.tabpersonal.investment;

import com.lorsator.model.CompleteRecordModel;
import com.lorsator.model.CompleteResultModel;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.app.api.ErrorHandler.ErrorInfo;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.List;
import java.util.Map;

public class CompletedPresenter extends BasePresenter<CompletedView> {

    /**
     * Last requested page number. loadMore raises it before requesting, and a failed load-more
     * lowers it again so that a retry asks for the same page.
     */
    private int page = 1;

    /**
     * Page total from the latest successful reply. It starts at 1 so that the first request always
     * passes the check in requestPage.
     */
    private int totalPages = 1;

    /**
     * Set once the list is known to be exhausted. While it is true, loadMore does nothing until
     * refresh clears it.
     */
    private boolean noMore;


    public void refresh(boolean clearList, Map<String, String> params) {
        if (clearList) {
            getView().showLoadingView();
        }
        // Cleared before requesting, so a list that ran out earlier can be paged again with new
        // params.
        noMore = false;
        page = 1;
        totalPages = 1;
        requestPage(page, false, params);
    }

    public void loadMore(Map<String, String> params) {
        if (!noMore) {
            // Raised before the request. With totalPages 3, loadMore reaches the server for pages
            // 2 and 3; the next call makes page 4, and requestPage then only sets noMore.
            page++;
            requestPage(page, true, params);
        }
    }

    /**
     * 请求数据
     *
     * @param page       待请求的页码
     * @param isLoadMore 是否上拉加载更多
     */
    private void requestPage(int page, final boolean isLoadMore, Map<String, String> params) {
        // A missing key gives a null date, which is passed on unchanged to the list request.
        final String sDate = params.get("sdate");
        final String eDate = params.get("edate");
        // Here page is the parameter, which shadows the field of the same name.
        if (page <= totalPages) {
            addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getCompletedList(page, 20, sDate, eDate))
                    .subscribe(new rx.Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((CompleteResultModel) o);
                        }

                        @Override
                        public void onCompleted() {
                            getView().hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorInfo errorInfo = ErrorHandler.handle(e);
                            if (isLoadMore) {
                                // Undoes the increment made in loadMore, so the next loadMore
                                // requests the same page again.
                                CompletedPresenter.this.page--;
                            }
                            getView().hideLoading();
                            getView().showMessage(errorInfo.code, e.toString());
                        }

                        public void handleResult(CompleteResultModel result) {
                            if (result.getResultCode() == 1) {
                                List<CompleteRecordModel> records = result.getData().getList();
                                int pageSize = result.getData().getPage().getSize();
                                totalPages = result.getData().getPage().getTotal();
                                // The count is shown for every successful reply, including an
                                // empty page.
                                getView().showCount(result.getData().getCount());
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
                                    // A page shorter than the server's page size is the last one:
                                    // with size 20, a reply of 13 records sets noMore.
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
                                } else {
                                    // Only a load-more rolls the page back; a failed refresh keeps
                                    // page at 1.
                                    CompletedPresenter.this.page--;
                                }
                                // 1002 is passed as the code for every result code other than 1,
                                // together with the server's errmsg.
                                getView().showMessage(1002, result.getErrmsg());
                            }
                        }
                    }));

        } else {
            //如果加载数据时page大于服务器提示的总页数，停止加载
            getView().setRefreshing(false);
            // page keeps its out-of-range value here until refresh resets it.
            noMore = true;
        }
    }
}
