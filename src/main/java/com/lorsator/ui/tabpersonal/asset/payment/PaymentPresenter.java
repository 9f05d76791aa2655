/*
 * Loads the payment records for one date and turns the response into calls on the attached
 * PaymentView. loadPayments first shows the loading state, then subscribes to the API call wrapped
 * by RxUtils.applyReloginAndSchedulers and registers the subscription with the base presenter. A
 * response with result code 1 always shows the month total first, then shows either the empty
 * state or the day records, depending on the runtime type of the payload. Any other result code,
 * or an error in the stream, is shown as an error.
 */
package com.lorsator.ui.tabpersonal.asset.payment;

import rx.Subscriber;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.PaymentDayRecordModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.List;
import java.util.Map;

public class PaymentPresenter extends BasePresenter<PaymentView> {

    public void loadPayments(String date) {
        getView().showLoading();
        addSubscription(
                RxUtils.applyReloginAndSchedulers(
                        ApiService.getInstance().getPaymentRecords(date)
                ).subscribe(
                        new Subscriber() {
                            @Override
                            public void onCompleted() {}

                            @Override
                            public void onNext(Object o) {
                                handleResult((HttpResultModel) o);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // ErrorHandler supplies only the code. The message passed to the
                                // view is the throwable's own toString text.
                                ErrorHandler.ErrorInfo error = ErrorHandler.handle(e);
                                getView().showError(error.code, e.toString());
                            }

                            public void handleResult(HttpResultModel model) {
                                if (model.getResultCode() == 1) {
                                    getView().showMonthTotal(model.getMonthTotal());
                                    // a list payload means there are no day records
                                    if (model.getData() instanceof List) {
                                        getView().showEmpty();
                                    } else if (model.getData() instanceof Map) {
                                        Gson gson = new Gson();
                                        // The payload is only known as Object here. Writing it
                                        // back to JSON and parsing it with the TypeToken's generic
                                        // type produces a map of typed PaymentDayRecordModel
                                        // values.
                                        Map<String, PaymentDayRecordModel> dataMap = gson.fromJson(gson.toJson(model.getData()), new TypeToken<Map<String, PaymentDayRecordModel>>() {
                                        }.getType());
                                        getView().showDayRecords(dataMap);
                                    }
                                } else {
                                    String message = model.getErrmsg();
                                    // Any result code other than 1 is reported with the fixed code
                                    // 1002 and the server's errmsg.
                                    getView().showError(1002, message);
                                }
                            }
                        }
                )
        );
    }
}
