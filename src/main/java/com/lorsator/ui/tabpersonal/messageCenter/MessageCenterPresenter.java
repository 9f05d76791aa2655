/*
 * Loads the message list page by page and sends mark-as-read requests, reporting every outcome to
 * MessageCenterView. refresh resets paging to page 1 and replaces the list; loadNextPage advances
 * currentPage and appends, and paging stops once isLastPage is set or the page number passes the
 * total the server reported. Each response updates totalPages, the footer state and the last-page
 * flag. A failed append moves currentPage back, so the same page is asked for again next time.
 * Both mark operations show a progress dialog and, on success, tell the view, which then reloads.
 */
package com.lorsator.ui.tabpersonal.messageCenter;

import rx.Subscriber;

import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.MessageInfoModel;
import com.lorsator.model.MessageResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.List;

public class MessageCenterPresenter extends BasePresenter<MessageCenterView> {

    /**
     * totalPages starts at 1, so the first request always passes the page check; after that it
     * holds the server's value.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    private boolean isLastPage;

    public void refresh(boolean showLoadingView) {
        if (showLoadingView) {
            getView().showLoadingView();
        }
        // Resetting these before the request also turns loading-more back on after an earlier
        // refresh reached the last page.
        isLastPage = false;
        currentPage = 1;
        totalPages = 1;
        loadPage(currentPage, false);
    }

    public void loadNextPage() {
        if (!isLastPage) {
            // The pre-increment moves currentPage before the request. For example, on page 2 a
            // call asks for page 3, and if that request errors, currentPage returns to 2.
            loadPage(++currentPage, true);
        }
    }

    private void loadPage(final int page, final boolean appendOnly) {
        // Example: totalPages 3 and currentPage 3, so the next call asks for page 4. That hides
        // the footer and ends paging without a request, and currentPage stays at 4.
        if (page > totalPages){
            this.getView().setRefreshing(false);
            isLastPage = true;
            return;
        }

        // Each request asks for 20 rows; the short-page check below uses the page size from the
        // response instead.
        this.addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getMessageList(page, 20))
                .subscribe(new Subscriber<MessageResultModel>() {

                    @Override
                    public void onNext(MessageResultModel result) {
                        this.onMessageResult(result);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                        // The page is rolled back only if currentPage still points at the failed
                        // page, so a later request is not undone.
                        if (appendOnly && currentPage == page) {
                            currentPage--;
                        }
                        getView().hideLoading();
                        // The view receives the exception text, with the code taken from
                        // ErrorHandler.
                        getView().showMessage(errorInfo.code, e.toString());
                    }

                    public void onMessageResult(MessageResultModel result) {
                        if (result.getResultCode() == 1) {
                            List<MessageInfoModel> messages = result.getData().getList();
                            // Example: reported size 20 with 7 rows returned means fewer than a
                            // page, so paging ends after these rows are shown.
                            int realPageSize = result.getData().getPage().getSize();
                            totalPages = result.getData().getPage().getTotal();
                            if (messages.size() == 0) {
                                //本页没有数据
                                if (appendOnly) {
                                    getView().setRefreshing(false);
                                    isLastPage = true;
                                } else {
                                    // An empty first page shows the empty state without calling
                                    // showResult, so the adapter keeps any earlier rows behind it.
                                    getView().showEmptyView();
                                }
                            } else {
                                //不足一页即为最后一页
                                if (messages.size() < realPageSize) {
                                    getView().setRefreshing(false);
                                    isLastPage = true;
                                } else {
                                    getView().setRefreshing(true);
                                }

                                if (appendOnly) {
                                    getView().appendResult(messages);
                                } else {
                                    getView().showResult(messages);
                                }
                            }
                        } else {
                            // A non-success code on a refresh hides the footer; on an append it
                            // rolls the page back so the next scroll asks for it again. Either way
                            // the server's message is shown with code 1002.
                            if (!appendOnly) {
                                getView().setRefreshing(false);
                            } else if (currentPage == page) {
                                currentPage--;
                            }
                            getView().showMessage(1002, result.getErrmsg());
                        }
                    }
                })
        );
    }

    /**
     * Marks one message read; on success the view reloads from page 1 rather than editing the row
     * here.
     */
    public void markAsRead(String messageId){
        getView().showLoading();
        this.addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.markMessageRead(messageId))
            .subscribe(new Subscriber<HttpResultModel>() {

                @Override
                public void onNext(HttpResultModel httpResultModel) {
                    this.onHttpResult(httpResultModel);
                }

                @Override
                public void onCompleted() {
                    getView().dismissLoading();
                }

                @Override
                public void onError(Throwable e) {
                    getView().dismissLoading();
                    // Passing false makes the view show its fixed failure text instead of the
                    // exception text.
                    getView().showResultToast(false, e.toString());
                }

                public void onHttpResult(HttpResultModel httpResultModel) {
                    if (httpResultModel.getResultCode() == 1) {
                        getView().onOperationSucceeded();
                    } else {
                        getView().showResultToast(true, httpResultModel.getErrmsg());
                    }
                }
            }));
    }

    /**
     * Same flow as markAsRead, but the request covers all messages at once.
     */
    public void markAllAsRead() {
        getView().showLoading();
        this.addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.markAllMessagesRead())
                .subscribe(new Subscriber<HttpResultModel>() {

                    @Override
                    public void onNext(HttpResultModel httpResultModel) {
                        this.onHttpResult(httpResultModel);
                    }

                    @Override
                    public void onCompleted() {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                        getView().showResultToast(false, e.toString());
                    }

                    public void onHttpResult(HttpResultModel httpResultModel) {
                        // A result code of 1 means success; any other code shows the server's
                        // error message as a toast.
                        if (httpResultModel.getResultCode() == 1) {
                            getView().onOperationSucceeded();
                        } else {
                            getView().showResultToast(true, httpResultModel.getErrmsg());
                        }
                    }
                }));
    }
}
