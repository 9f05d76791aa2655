/*
 * Holds one bank card's details as strings and passes them between components as a Parcelable: the
 * card, its holder, bank, reserved phone, limits, status and the opening branch's place.
 * writeToParcel writes all thirteen fields in declaration order. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two lists must stay aligned when a
 * field is added or moved.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描 述：银行卡信息
 *
 * isdef is "1" for the default card; area and city are the province and city ids of the
 * opening branch.
 */
public class BankCardInfoModel implements Parcelable {

    private String id;
    /**
     * 银行名称
     */
    private String bank;
    /**
     * 卡号
     */
    private String card;
    /**
     * 银行代码
     */
    private String code;
    /**
     * 持卡人
     */
    private String name;
    /**
     * 预留手机号
     */
    private String mobile;
    /**
     * This is a string, so a check for the default card must use equals, not ==.
     */
    private String isdef;
    private String status;
    /**
     * 单笔限额
     */
    private String limit;
    /**
     * 限额说明
     */
    private String limitinfo;
    private String area;
    private String city;
    /**
     * 开户支行
     */
    private String branch;

    /**
     * Empty constructor for building a card field by field through the setters; every field starts
     * as null.
     */
    public BankCardInfoModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIsdef() {
        return isdef;
    }

    public void setIsdef(String isdef) {
        this.isdef = isdef;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getLimitinfo() {
        return limitinfo;
    }

    public void setLimitinfo(String limitinfo) {
        this.limitinfo = limitinfo;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor; a field inserted in
        // one list but not the other shifts every later value.
        dest.writeString(this.id);
        dest.writeString(this.bank);
        dest.writeString(this.card);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.isdef);
        dest.writeString(this.status);
        dest.writeString(this.limit);
        dest.writeString(this.limitinfo);
        dest.writeString(this.area);
        dest.writeString(this.city);
        dest.writeString(this.branch);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected BankCardInfoModel(Parcel in) {
        // Each readString takes the next string in the parcel, so this sequence must mirror
        // writeToParcel exactly; a null written there comes back as null.
        this.id = in.readString();
        this.bank = in.readString();
        this.card = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        this.mobile = in.readString();
        this.isdef = in.readString();
        this.status = in.readString();
        this.limit = in.readString();
        this.limitinfo = in.readString();
        this.area = in.readString();
        this.city = in.readString();
        this.branch = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to unparcel this class; renaming or
     * removing it breaks unparcelling.
     */
    public static final Parcelable.Creator<BankCardInfoModel> CREATOR = new Parcelable.Creator<BankCardInfoModel>() {
        @Override
        public BankCardInfoModel createFromParcel(Parcel source) {
            return new BankCardInfoModel(source);
        }

        // Gives a null-filled array of the requested size for parcelled arrays of cards.
        @Override
        public BankCardInfoModel[] newArray(int size) {
            return new BankCardInfoModel[size];
        }
    };
}
