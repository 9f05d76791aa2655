/*
 * Sends the six bank-card requests of the add/edit screen to dataManager and turns each reply into
 * one call on BankBranchView. Every method follows the same path: it wraps the data-manager
 * observable with RxUtils.applyReloginAndSchedulers, subscribes an anonymous raw Subscriber, and
 * hands the subscription to addSubscription from BasePresenter. The presenter keeps no state
 * between requests, and it reaches the view through getView() inside each callback. Because the
 * six methods share nothing, two requests can be in flight at once, each showing and hiding the
 * same loading display.
 */
package com.lorsator.ui.common.bankcard;

import rx.Subscriber;

import com.lorsator.model.BankBranchResultModel;
import com.lorsator.model.BankCardResultModel;
import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests of the legacy add/edit bank card screen. Each request shows a loading message, hides it
 * when done, and reports a failure through its own show...Error method (showCodeSendResult for the
 * codes): true with the server's errmsg, false with the thrown error's text.
 */
public class BankCardEditPresenter extends BasePresenter<BankBranchView> {

    /**
     * Loads the banks a card can be added for, with the codes of banks that need a branch.
     */
    public void loadBankCardList() {
        getView().showLoadingMessage("加载中...");
        // The Subscriber is raw, so onNext receives an Object, and each handleResult casts it to
        // the model type that this data-manager call is expected to emit. Any other type would
        // throw ClassCastException inside onNext.
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getBankCardList())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BankCardResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        // The loading display is hidden in onCompleted and onError, not in onNext.
                        // RxJava 1 ends a stream with exactly one of these two, so the loading
                        // display stays up until the request has finished either way.
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        // e.toString() gives the exception's class name followed by its message,
                        // so the view receives more than the bare message.
                        getView().showBankListError(false, e.toString());
                    }

                    // handleResult is not an override: it is a plain method of the anonymous
                    // subclass and is reached only from onNext.
                    public void handleResult(BankCardResultModel model) {
                        // A resultCode of 1 is the only value treated as success. Any other code,
                        // for example 0, takes the error branch with the server's errmsg.
                        if (model.getResultCode() == 1) {
                            getView().showBankCardList(model.getData());
                        } else {
                            getView().showBankListError(true, model.getErrmsg());
                        }
                    }
                }));
    }

    /**
     * Looks up the branches of a bank in a city.
     */
    public void searchBankBranches(String cityCode, String bankCode) {
        getView().showLoadingMessage("正在搜索支行信息");
        // cityCode and bankCode go to the server exactly as given, with no null or empty check
        // here.
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.searchBankBranches(cityCode, bankCode))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BankBranchResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().showBranchSearchError(false, e.toString());
                    }

                    public void handleResult(BankBranchResultModel model) {
                        if (model.getResultCode() == 1) {
                            // getData() is cast to a raw List before it is handed to the view, so
                            // the element type is not checked at this point.
                            getView().showBankBranches((List) model.getData());
                        } else {
                            getView().showBranchSearchError(true, model.getErrmsg());
                        }
                    }
                }));
    }

    /**
     * Sends the card's SMS code to the reserved phone number.
     */
    public void sendSmsCode(String phone) {
        // The request map is built here from two keys, "mobile" and the fixed "type" value
        // "bankcard". The phone number is not validated in this method.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("type", "bankcard");
        getView().showLoadingMessage("发送中...");
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.sendSmsCode(params))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().showCodeSendResult(false, e.toString());
                    }

                    public void handleResult(HttpResultModel model) {
                        if (model.getResultCode() == 1) {
                            // Success calls showCodeSent with no text, while every failure goes to
                            // showCodeSendResult.
                            getView().showCodeSent();
                        } else {
                            getView().showCodeSendResult(true, model.getErrmsg());
                        }
                    }
                }));
    }

    /**
     * Asks for the code as a voice call. On success the server's message is shown.
     */
    public void sendVoiceCode(Map<String, String> params) {
        getView().showLoadingMessage("发送中...");
        // The voice request uses the same dataManager.sendSmsCode call as the SMS code and adds no
        // keys of its own. Whatever makes it a voice call must already be in the caller's params.
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.sendSmsCode(params))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().showCodeSendResult(false, e.toString());
                    }

                    public void handleResult(HttpResultModel model) {
                        if (model.getResultCode() == 1) {
                            // Success passes getMsg() with true, and failure passes getErrmsg()
                            // with true, so the flag alone does not tell the view which branch
                            // produced the text.
                            getView().showCodeSendResult(true, model.getMsg());
                        } else {
                            getView().showCodeSendResult(true, model.getErrmsg());
                        }
                    }
                }));
    }

    /**
     * Adds a card: code, card, mobile and smscode, plus province, city and bankname where the
     * bank needs a branch.
     */
    public void addBankCard(Map<String, String> params) {
        getView().showLoadingMessage("提交中...");
        // params is forwarded unchanged; this method neither checks nor adds keys.
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.addBankCard(params))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().showAddCardError(false, e.toString());
                    }

                    public void handleResult(HttpResultModel model) {
                        if (model.getResultCode() == 1) {
                            // onCardAdded is reached only on resultCode 1. A transport error or
                            // any other code goes to showAddCardError instead.
                            getView().onCardAdded();
                        } else {
                            getView().showAddCardError(true, model.getErrmsg());
                        }
                    }
                }));
    }

    /**
     * Changes the card named by bankid; the other keys are those of an added card.
     */
    public void editBankCard(Map<String, String> params) {
        getView().showLoadingMessage("提交中...");
        // The map is forwarded as given, so a missing bankid is not caught here.
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.editBankCard(params))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().showEditCardError(false, e.toString());
                    }

                    public void handleResult(HttpResultModel model) {
                        if (model.getResultCode() == 1) {
                            // onCardChanged fires only on resultCode 1, mirroring onCardAdded.
                            getView().onCardChanged();
                        } else {
                            getView().showEditCardError(true, model.getErrmsg());
                        }
                    }
                }));
    }
}
