/*
 * Gathers what the recharge screen needs in one object: the balance, the bank cards with a
 * default, a description, the minimum amount and the mobile pay channels; it only stores them and
 * does no checks.
 */
package com.lorsator.model;

import java.util.List;

/**
 * 描 述：充值信息
 *
 * user carries the available balance; min_amount is the smallest recharge accepted.
 */
public class RechargeInfoModel {

    private UserModel user;
    private List<BankCardInfoModel> cardlist;
    /**
     * Held apart from cardlist; nothing here ensures the default is one of the listed cards.
     */
    private BankCardInfoModel defcard;
    private String desc;
    /**
     * A string, so comparing an entered amount with it needs parsing; it is null when never set.
     */
    private String min_amount;
    private List<MobilePayModel> mobilepay;

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public List<BankCardInfoModel> getCardlist() {
        return cardlist;
    }

    public void setCardlist(List<BankCardInfoModel> cardlist) {
        this.cardlist = cardlist;
    }

    public BankCardInfoModel getDefcard() {
        return defcard;
    }

    public void setDefcard(BankCardInfoModel defcard) {
        this.defcard = defcard;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public List<MobilePayModel> getMobilepay() {
        return mobilepay;
    }

    public void setMobilepay(List<MobilePayModel> mobilepay) {
        this.mobilepay = mobilepay;
    }

    /**
     * Balance part of the recharge info. Static, so Gson can create it without an
     * enclosing RechargeInfoModel.
     */
    public static class UserModel {

        /**
         * 可用余额
         */
        private String amount;

        /**
         * Kept as a string; any arithmetic on the balance must parse it first.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
