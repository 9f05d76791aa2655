/*
 * Loads the user's recharge records page by page, 20 per request, keeping the current page, the
 * page count from the server and an end flag across calls. refresh resets that state and loads
 * page 1 to replace the list. loadNextPage advances the page and appends, and does nothing once
 * the end flag is set. Paging ends when a page index passes the count, an appended page is empty,
 * or a page holds fewer records than its page size. A failed append moves the page back so the
 * next loadNextPage asks for the same page again.
 */
package com.lorsator.ui.tabpersonal.recharge;

import rx.Subscriber;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.PageModel;
import com.lorsator.licai.model.RechargeRecordModel;
import com.lorsator.model.RechargeRecordResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.List;

/**
 * 充值记录
 */
public class RechargeRecordPresenter extends BasePresenter<RechargeRecordView> {

    private int currentPage = 1;//当前页
    private int totalPages = 1;//总共页数
    /**
     * Set once paging is exhausted; only refresh clears it.
     */
    private boolean reachedEnd;

    /**
     * A pull refresh first switches the view to its loading state.
     */
    public void refresh(boolean pull) {
        if (pull) {
            getView().showLoadingView();
        }
        reachedEnd = false;
        currentPage = 1;
        totalPages = 1;
        loadPage(currentPage, false);
    }

    public void loadNextPage() {
        if (reachedEnd) {
            return;
        }
        // The page is advanced before loading; if the load fails, the error paths move it back.
        currentPage++;
        loadPage(currentPage, true);
    }

    /**
     * The parameter shadows the field, so the callbacks write the field through
     * RechargeRecordPresenter.this.
     */
    private void loadPage(final int currentPage, final boolean append) {
        // Example: with a page count of 3, asking for page 4 stops here without sending a request.
        if (currentPage > totalPages) {
            getView().setRefreshing(false);
            reachedEnd = true;
            return;
        }
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getRechargeRecords(0, currentPage, 20)).subscribe(new Subscriber<RechargeRecordResultModel>() {
            @Override
            public void onNext(RechargeRecordResultModel rechargeHistoryResultModel) {
                handleRecords(rechargeHistoryResultModel);
            }

            @Override
            public void onCompleted() {
                getView().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                if (append) {
                    RechargeRecordPresenter.this.currentPage = currentPage - 1;
                }
                getView().hideLoading();
                getView().showMessage(errorInfo.code, e.toString());

            }

            void handleRecords(RechargeRecordResultModel resultModel) {
                if (resultModel.getResultCode() == 1) {
                    List<RechargeRecordModel> records = resultModel.getData().getList();
                    // An empty appended page ends paging. An empty first page shows the empty
                    // view.
                    if (records.size() == 0) {
                        if (append) {
                            getView().setRefreshing(false);
                            reachedEnd = true;
                        } else {
                            getView().showEmptyView();
                        }
                    } else {
                        // The page object's string form is parsed with Gson into a PageModel,
                        // whose total becomes the page count and whose size is the full-page
                        // threshold.
                        Object obj = resultModel.getData().getPage();
                        Gson gson = new Gson();
                        PageModel pageModel = gson.fromJson(obj.toString(), new TypeToken<PageModel>() {
                        }.getType());
                        int pageSize = pageModel.getSize();
                        totalPages = pageModel.getTotal();
                        // Example: 7 records against a size of 20 ends paging; a full 20 leaves it
                        // open.
                        if (records.size() < pageSize) {
                            getView().setRefreshing(false);
                            reachedEnd = true;
                        } else {
                            getView().setRefreshing(true);
                        }
                        if (append) {
                            getView().appendResult(records);
                        } else {
                            getView().showResult(records);
                        }
                    }
                } else {
                    if (!append) {
                        getView().setRefreshing(false);
                    } else {
                        RechargeRecordPresenter.this.currentPage = currentPage - 1;
                    }
                    getView().showMessage(1002, resultModel.getErrmsg());
                }
            }
        }));
    }
}
