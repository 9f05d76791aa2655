/*
 * Pages through the loan record list, 20 records per request, filtered by an optional keyword, and
 * feeds LoanRecordView. refresh resets the paging fields and reloads page 1 to replace the list,
 * while loadNextPage advances page and appends. The keyword is read when each request is built, so
 * setKeyword must come before refresh for it to apply from page 1.
 */
package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.LoanRecordListResultModel;
import com.lorsator.model.LoanRecordModel;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.List;

/**
 * 出借记录Presenter
 */

public class LoanRecordPresenter extends BasePresenter<LoanRecordView> {
  private int page = 1;
  /**
   * Page count from the latest response. It starts at 1 so that page 1 always passes the bound
   * check in loadPage.
   */
  private int totalPages = 1;
  /**
   * Set once an empty or short page arrives or the page bound is exceeded; loadNextPage does
   * nothing while it is set.
   */
  private boolean endReached;
  private String keyword;

  /**
   * Resets paging and reloads page 1, replacing the list instead of appending; with showLoadingView the
   * loading view is shown first.
   */
  public void refresh(boolean showLoadingView) {
    if (showLoadingView) {
      getView().showLoadingView();
    }
    endReached = false;
    page = 1;
    totalPages = 1;
    loadPage(page, false);
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  public void loadNextPage() {
    if (endReached) {
      return;
    }
    loadPage(++page, true);
  }

  private void loadPage(int targetPage, boolean append) {
    // Example: with totalPages 3 and page 3 loaded, loadNextPage asks for page 4, which stops here
    // without a request; page stays at 4 until refresh resets it.
    if (targetPage > totalPages) {
      getView().setRefreshing(false);
      endReached = true;
      return;
    }

    addSubscription(
        RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getLoanRecordList(targetPage, 20, keyword))
            .subscribe(new rx.Subscriber() {
              @Override public void onCompleted() {
                getView().hideLoading();
              }
              @Override public void onError(Throwable e) {
                ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                // A failed append rolls page back so that a retry requests the same page; the page
                // == targetPage check skips the rollback if another call has already moved page.
                if (append && page == targetPage) {
                  page--;
                }
                getView().hideLoading();
                getView().showMessage(errorInfo.code, e.toString());
              }
              @Override public void onNext(Object response) {
                handleResult((LoanRecordListResultModel) response);
              }
              public void handleResult(LoanRecordListResultModel response) {
                if (response.getResultCode() == 1) {
                  List<LoanRecordModel> received = response.getData().getList();
                  int pageSize = response.getData().getPage().getSize();
                  totalPages = response.getData().getPage().getTotal();
                  if (received.size() == 0) {
                    if (append) {
                      getView().setRefreshing(false);
                      endReached = true;
                    } else {
                      getView().showEmptyView();
                    }
                  } else {
                    // Example: with pageSize 20, receiving 13 records marks the end, while exactly
                    // 20 calls setRefreshing(true) and leaves the next page loadable.
                    if (received.size() < pageSize) {
                      getView().setRefreshing(false);
                      endReached = true;
                    } else {
                      getView().setRefreshing(true);
                    }
                    if (append) {
                      getView().appendResult(received);
                    } else {
                      getView().showResult(received);
                    }
                  }
                } else {
                  if (!append) {
                    getView().setRefreshing(false);
                  } else if (page == targetPage) {
                    page--;
                  }
                  getView().showMessage(1002, response.getErrmsg());
                }
              }
            }));

  }


}
