/*
 * Callbacks that InvestDetailPresenter drives: showLoading before the request, then either
 * showDetail or showError with a code and a message.
 */
package com.lorsator.ui.tabpersonal.investment;

import com.lorsator.model.InvestDetailModel;
import com.lorsator.ui.base.IView;

public interface InvestDetailView extends IView {

	void showLoading();
	/**
	 * 显示详细信息
	 */
	void showDetail(InvestDetailModel detailModel);

    void showError(int errorCode, String errorMessage);
}
