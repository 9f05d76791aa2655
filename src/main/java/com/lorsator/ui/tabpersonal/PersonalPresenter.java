/*
 * Loads the personal tab's data. loadAll starts three independent requests, for user info, this
 * month's income and the notices, and registers each with addSubscription. Each request passes
 * data to the attached PersonalView only when its result code is 1; any other code is dropped. The
 * requests can finish in any order. Only the user-info request hides the loading indicator, on
 * completion or on error.
 */
package com.lorsator.ui.tabpersonal;

import rx.Subscriber;

import com.lorsator.util.RxUtils;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.PropertyNoticeResultModel;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.ui.base.BasePresenter;

public class PersonalPresenter extends BasePresenter<PersonalView> {

    /**
     * The three calls only subscribe and return, so none waits for another.
     */
    public void loadAll() {
        loadUserInfo();
        loadMonthlyIncome();
        loadPropertyNotice();
    }

    private void loadUserInfo() {
        // The user-info and notice requests go through applyReloginAndSchedulers; the income
        // request goes through applySchedulers only.
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getUserInfo()).subscribe(new Subscriber<UserInfoResultModel>() {
            @Override
            public void onNext(UserInfoResultModel model) {
                if (model.getResultCode() == 1) {
                    getView().showUserInfo(model.getData());
                }
            }

            @Override
            public void onCompleted() {
                getView().hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideLoading();
            }
        }));
    }

    /**
     * 加载本月收益详情
     */
    private void loadMonthlyIncome() {
        addSubscription(RxUtils.applySchedulers(dataManager.getIncome("thismonth")).subscribe(new Subscriber<HttpResultModel>() {
            @Override
            public void onNext(HttpResultModel model) {
                if (model.getResultCode() == 1) {
                    // The payload is passed on as its toString() text, so the view receives
                    // whatever string form the data object produces.
                    getView().showMonthlyIncome(model.getData().toString());
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        }));
    }

    /**
     * 获取物业公告
     */
    private void loadPropertyNotice() {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getPropertyNotice()).subscribe(new Subscriber<PropertyNoticeResultModel>() {
            @Override
            public void onNext(PropertyNoticeResultModel model) {
                if (model.getResultCode() == 1) {
                    getView().showPropertyNotice(model.getData());
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        }));
    }

}
