/*
 * Declares the callbacks that PaymentPresenter drives: loading, empty and error states, the month
 * total, and day records keyed by string.
 */
package com.lorsator.ui.tabpersonal.asset.payment;

import com.lorsator.model.PaymentDayRecordModel;
import com.lorsator.ui.base.IView;

import java.util.Map;

public interface PaymentView extends IView {
    void showMonthTotal(String monthTotal);

    void showDayRecords(Map<String, PaymentDayRecordModel> recordsMap);

    void showLoading();

    void showEmpty();

    void showError(int code, String message);
}
