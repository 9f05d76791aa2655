/*
 * Fetches one investment's detail by id and hands it to an InvestDetailView. loadDetail shows the
 * loading state, subscribes to the detail request and routes the reply. Result code 1 passes the
 * data to showDetail, while any other code and any thrown error go to showError.
 */
package com.lorsator.ui.tabpersonal.investment;

import com.lorsator.model.InvestDetailModel;
import com.lorsator.model.InvestDetailResultModel;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.app.api.ErrorHandler.ErrorInfo;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class InvestDetailPresenter extends BasePresenter<InvestDetailView>{

	/**
	 * 加载详细信息
	 */
	public void loadDetail(String id) {

        getView().showLoading();

        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getInvestDetail(id))
		  .subscribe(new rx.Subscriber() {

			@Override
			public void onNext(Object o) {
				
				handleResult((InvestDetailResultModel) o);
				
			}

			// Completion does nothing here; unlike the list presenters, this one never calls
			// hideLoading.
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				
				ErrorInfo errorInfo = ErrorHandler.handle(e);
				getView().showError(errorInfo.code, e.toString());
			}
			
			
			public void handleResult(InvestDetailResultModel result) {

				if (result.getResultCode() == 1) {
					
					InvestDetailModel detailModel = result.getData();
					
					getView().showDetail(detailModel);
					
				} else {
					String errmsg = result.getErrmsg();
					getView().showError(1002, errmsg);
				}
				
			}
			
		}));
	}

}
