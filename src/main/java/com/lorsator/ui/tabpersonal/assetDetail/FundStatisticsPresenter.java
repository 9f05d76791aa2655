/*
 * Runs the fund list paging and a separate summary request for a FundStatisticsView. refresh
 * resets page, totalPages and reachedEnd and fetches page one; loadNextPage advances the page
 * counter and fetches with append set. Each response either replaces or appends rows and switches
 * the footer through setRefreshing. totalPages is taken from the server's page object on each
 * success, and asking for a page past it ends paging without a network call. A failed append steps
 * page back so the next load-more retries the same page.
 */
package com.lorsator.ui.tabpersonal.assetDetail;

import rx.Subscriber;

import com.lorsator.model.FundStatisticsInfoResultModel;
import com.lorsator.model.FundStatisticsListResultModel;
import com.lorsator.model.FundStatisticsModel;
import com.lorsator.model.PageModel;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.Logger;
import com.lorsator.util.RxUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class FundStatisticsPresenter extends BasePresenter<FundStatisticsView> {

    /**
     * Set once the last page is known; loadNextPage does nothing until refresh clears it.
     */
    private boolean reachedEnd;
    /**
     * Page last requested, counted from 1. It is raised before an append request and lowered again
     * if that request fails.
     */
    private int page = 1;
    /**
     * Starts at 1 so the first request always passes the check in requestPage; each successful
     * response replaces it.
     */
    private int totalPages = 1;

    /**
     * showLoadingView only shows the loading view. The paging state is reset on every refresh.
     */
    public void refresh(boolean showLoadingView, Map<String, String> queryParams) {
        if (showLoadingView) {
            getView().showLoadingView();
        }
        reachedEnd = false;
        page = 1;
        totalPages = 1;

        requestPage(page, false, queryParams);
    }

    public void loadNextPage(Map<String, String> queryParams) {
        if (!reachedEnd) {
            // Raised before the request; both failure paths lower it again.
            page++;
            requestPage(page, true, queryParams);
        }
    }

    /**
     * append false replaces the list and may show the empty view; append true adds rows and, on an
     * empty page, only ends paging.
     */
    private void requestPage(int loadPage, final boolean append, Map<String, String> queryParams) {
        String sdate = queryParams.get("sdate");
        String edate = queryParams.get("edate");
        // past the last known page: stop offering more
        if (loadPage > totalPages) {
            getView().setRefreshing(false);
            reachedEnd = true;
        } else {
            // Asks for 20 rows per page using the range sent by the activity.
            addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getFundList(loadPage, 20, sdate, edate))
                    .subscribe(new Subscriber() {
                              @Override
                              public void onNext(Object o) {
                                  handleResult((FundStatisticsListResultModel) o);
                              }

                              @Override
                              public void onCompleted() {

                                  // Closes the pull-to-refresh header; the error path calls
                                  // hideLoading itself.
                                  getView().hideLoading();
                              }

                              @Override
                              public void onError(Throwable e) {
                                  ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                                  getView().hideLoading();
                                  getView().showMessage(errorInfo.code, e.toString());
                                  Logger.error("jdoe", "onError:" + e.toString());
                                  // Reverses the increment from loadNextPage, so the next
                                  // load-more asks for the same page again.
                                  if (append) {
                                      page--;
                                  }
                              }

                              public void handleResult(FundStatisticsListResultModel result) {
                                  // 1 means success; any other code goes to the else branch below.
                                  if (result.getResultCode() == 1) {
                                      List<FundStatisticsModel> fundList = result.getData().getList();
                                      int pageSize = 0;
                                      // A page field that is a JSON array sets totalPages to 0 and
                                      // leaves pageSize at 0. The rows are then treated as having
                                      // more to come, but the next loadNextPage stops at once
                                      // because page 2 > 0.
                                      if (result.getData().getPage() instanceof JSONArray) {
                                          totalPages = 0;
                                      } else if (result.getData().getPage() instanceof PageModel) {
                                          // This local shadows the page counter field only inside
                                          // this block; the page-- calls elsewhere in this class
                                          // change the field.
                                          PageModel page = (PageModel) result.getData().getPage();
                                          pageSize = page.getSize();
                                          totalPages = page.getTotal();
                                      }
                                      if (fundList.size() == 0) {
                                          if (append) {
                                              getView().setRefreshing(false);
                                              reachedEnd = true;
                                          } else {
                                              // An empty first page hands on the empty list, then
                                              // shows the empty view.
                                              getView().showResult(fundList);
                                              getView().showEmptyView();
                                          }
                                      } else {
                                          // Example with pageSize 20 and total 3: pages 1 and 2
                                          // return 20 rows and keep the footer on. If page 3
                                          // returns 5 rows, 5 < 20 ends paging here; if it returns
                                          // 20, the request for page 4 fails the totalPages check
                                          // instead.
                                          if (fundList.size() < pageSize) {
                                              getView().setRefreshing(false);
                                              reachedEnd = true;
                                          } else {
                                              getView().setRefreshing(true);
                                          }
                                          if (append) {
                                              getView().appendResult(fundList);
                                          } else {
                                              getView().showResult(fundList);
                                          }
                                      }
                                  } else {
                                      // A failed first page hides the footer; a failed append only
                                      // steps page back so that page can be retried.
                                      if (!append) {
                                          getView().setRefreshing(false);
                                      } else {
                                          page--;
                                      }
                                      getView().showMessage(1002, result.getErrmsg());
                                  }
                              }
                          }
                    ));
        }
    }

    /**
     * Fetches the summary on its own, apart from paging. Success goes to showInfo, and any failure
     * goes to showMessage(false, ...), which the activity only logs. It never calls hideLoading.
     */
    public void loadInfo() {
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getFundInfo()).subscribe(new Subscriber() {

            @Override
            public void onNext(Object o) {
                handleInfo((FundStatisticsInfoResultModel) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().showMessage(false, e.toString());
            }

            public void handleInfo(FundStatisticsInfoResultModel result) {
                if (result.getResultCode() == 1) {
                    getView().showInfo(result.getData());
                } else {
                    String errmsg = result.getErrmsg();
                    getView().showMessage(false, errmsg);
                }
            }
        }));
    }
}
