package com.lorsator.ui.common.idcard;

import c.l;

import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class IdCardPresenter extends BasePresenter<IdCardView> {


    public void submitIdCard(String name, String idCard) {
        // This loading dialog is closed in j_ and in a, never in handleSubmitResult.
        getView().showLoading("提交实名认证信息中");

        addSubscription(RxUtils.applySchedulers(apiService.certifyIdCard(1, name, idCard))
                .b(new l() {
                    @Override
                    public void a_(Object o) {

                        handleSubmitResult((HttpResultModel) o);
                    }

                    @Override
                    public void j_() {
                        getView().dismissLoading();
                    }

                    @Override
                    public void a(Throwable e) {
                        getView().dismissLoading();
                        getView().showSubmitResult(false, e.toString());
                    }

                    public void handleSubmitResult(HttpResultModel model) {
                        // Only resultCode 1 is success; other codes reach the view with flag true
                        // and the server's errmsg.
                        if (model.getResultCode() == 1) {
                            getView().onSubmitSuccess();
                        } else {
                            getView().showSubmitResult(true, model.getErrmsg());
                        }
                    }
                }));
    }
}
