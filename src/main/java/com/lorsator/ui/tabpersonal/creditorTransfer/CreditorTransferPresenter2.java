/*
 * Loads a paged list of undertake records, 20 per request, and hands each page to the view,
 * replacing the list on refresh and appending on later pages. refresh resets all paging fields and
 * asks for page 1. loadNextPage moves currentPage forward unless reachedEnd is set. The response
 * handler stores the server's page total and marks the end when a page comes back short or empty.
 * When an appended load fails it moves currentPage back one, so the next loadNextPage asks for the
 * same page again.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import rx.Subscriber;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.UndertakeModel;
import com.lorsator.model.UndertakeResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.List;

public class CreditorTransferPresenter2 extends BasePresenter<CreditorTransferView2> {

    /**
     * Last page number requested; it is moved back by one when an append is refused or fails, so
     * it never points past the last page that loaded.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    /**
     * reachedEnd makes loadNextPage do nothing until refresh clears it; totalKnown records whether
     * totalPages came from a response or is still the default of 1.
     */
    private boolean reachedEnd;
    private boolean totalKnown;

    /**
     * Starts again from page 1. With clearData the view shows its loading state first. Clearing
     * reachedEnd lets later loadNextPage calls request pages again.
     */
    public void refresh(boolean clearData) {
        if (clearData)
            getView().showLoadingView();
        reachedEnd = false;
        currentPage = 1;
        totalPages = 1;
        totalKnown = false;
        loadPage(currentPage, false);
    }

    public void loadNextPage() {
        if (!reachedEnd) {
            currentPage += 1;
            loadPage(currentPage, true);
        }
    }

    private void loadPage(final int page, final boolean isAppend) {
        // Before any response, totalPages is still 1, so an early loadNextPage asking for page 2
        // lands here; with totalKnown false, currentPage goes back to 1 and the next call asks for
        // page 2 again. Once the total is known, going past it ends paging: with a total of 3 and
        // currentPage 3, loadNextPage asks for page 4, which is greater than 3, so reachedEnd is
        // set.
        if (page > totalPages) {
            getView().setRefreshing(false);
            if (totalKnown)
                reachedEnd = true;
            else
                currentPage = page - 1;
            return;
        }

        // Each request asks for 20 items, but the end check below uses the page size the server
        // reports, not this 20.
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getUndertakeList(page, 20))
                .subscribe(new Subscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResult((UndertakeResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.ErrorInfo info = ErrorHandler.handle(e);
                        // Only appends roll back; a failed first page leaves currentPage at 1.
                        if (isAppend)
                            currentPage = page - 1;
                        getView().hideLoading();
                        getView().showMessage(info.code, e.toString());
                    }

                    public void handleResult(UndertakeResultModel o) {

                        if (o.getResultCode() == 1) {
                            List<UndertakeModel> list = o.getData().getList();

                            int pageSize = o.getData().getPage().getSize();
                            totalPages = o.getData().getPage().getTotal();
                            totalKnown = true;

                            // An empty page stops paging only when appending; an empty first page
                            // shows the empty view.
                            if (list.size() == 0) {
                                if (isAppend) {
                                    getView().setRefreshing(false);
                                    reachedEnd = true;
                                } else
                                    getView().showEmptyView();
                            } else {
                                // A page shorter than the reported size is taken as the last one:
                                // with size 20 and 12 items, reachedEnd is set and setRefreshing
                                // gets false; a full page passes true.
                                if (list.size() < pageSize) {
                                    getView().setRefreshing(false);
                                    reachedEnd = true;
                                } else
                                    getView().setRefreshing(true);
                                if (isAppend) {
                                    getView().appendResult(list);
                                } else
                                    getView().showResult(list);
                            }
                        } else {
                            // On a non-success result code, a first-page load only turns
                            // refreshing off, while an append moves currentPage back one so the
                            // same page is asked for next time; both cases show message code 1002
                            // with the server's error text.
                            if (!isAppend) {
                                getView().setRefreshing(false);
                            } else {
                                currentPage = page - 1;
                            }
                            getView().showMessage(1002, o.getErrmsg());
                        }
                    }
                }));
    }
}
