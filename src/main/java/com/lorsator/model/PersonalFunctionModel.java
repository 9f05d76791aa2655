/*
 * Holds an int icon, a title, an int type code and a newLabel flag for one entry. The single
 * constructor sets all four, and setters can change them later. The TYPE_ constants after the
 * accessors give type codes 1 through 9, each value used once. Neither the constructor nor setType
 * checks that a value matches a constant.
 */
package com.lorsator.model;

public class PersonalFunctionModel {

    private int icon;
    private String title;
    private int type;
    private boolean newLabel;

    /**
     * There is no other constructor, so every field has to be supplied here, newLabel included.
     */
    public PersonalFunctionModel(int icon,String title,int type,boolean newLabel){
        this.icon = icon;
        this.title = title;
        this.type = type;
        this.newLabel = newLabel;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public boolean isNewLabel() {
        return newLabel;
    }

    public void setNewLabel(boolean newLabel) {
        this.newLabel = newLabel;
    }

    /**
     * 我要充值
     */
    public static final int TYPE_RECHARGE = 1;
    /**
     * 智能投标
     */
    public static final int TYPE_SMART_BID = 2;
    /**
     * 我的投资
     */
    public static final int TYPE_MY_INVESTMENT = 3;
    /**
     * 资金详情
     */
    public static final int TYPE_ASSET_DETAILS = 4;
    /**
     * 我要提现
     */
    public static final int TYPE_WITHDRAW = 5;
    /**
     * 奖励明细
     */
    public static final int TYPE_MY_REWARD = 6;

    /**
     * 自动投标
     */
    public static final int TYPE_AUTO_BID = 7;

    /**
     * 债权转让
     */
    public static final int TYPE_TRANSFER_OF_CLAIMS = 8;
    /**
     * 交易记录
     */
    public static final int TYPE_TRANSACTION_RECORD = 9;
}
