/*
 * Holds twelve String values and a list of OperationModel entries, and implements Parcelable so
 * the whole record, list included, can be written to a Parcel and rebuilt. writeToParcel and the
 * protected constructor walk the fields in one shared order that differs from the declaration
 * order. The nested list goes through the Parcel's typed-list methods with OperationModel's
 * CREATOR.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WithdrawRecordModel implements Parcelable {
    private String status;
    private String statusname;
    private String id;
    private String money;
    private String method_name;
    private String bank;
    private String datetime;
    private String method;
    private String code;
    private String income_time;
    private String ancun_no;
    private String ancun_url;
    /**
     * The element type must be Parcelable for writeTypedList and createTypedArrayList to accept
     * it. The field stays null until setOplist runs.
     */
    private List<OperationModel> oplist;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMethod_name() {
        return method_name;
    }

    public void setMethod_name(String method_name) {
        this.method_name = method_name;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIncome_time() {
        return income_time;
    }

    public void setIncome_time(String income_time) {
        this.income_time = income_time;
    }

    public String getAncun_no() {
        return ancun_no;
    }

    public void setAncun_no(String ancun_no) {
        this.ancun_no = ancun_no;
    }

    public String getAncun_url() {
        return ancun_url;
    }

    public void setAncun_url(String ancun_url) {
        this.ancun_url = ancun_url;
    }

    public List<OperationModel> getOplist() {
        return oplist;
    }

    public void setOplist(List<OperationModel> oplist) {
        this.oplist = oplist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel order is status, statusname, id, money, bank, datetime, method, method_name, code,
     * income_time, ancun_no, ancun_url, oplist. Here bank comes before method_name although it is
     * declared after it, and the constructor mirrors exactly this sequence, so any edit must be
     * made in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.statusname);
        dest.writeString(this.id);
        dest.writeString(this.money);
        dest.writeString(this.bank);
        dest.writeString(this.datetime);
        dest.writeString(this.method);
        dest.writeString(this.method_name);
        dest.writeString(this.code);
        dest.writeString(this.income_time);
        dest.writeString(this.ancun_no);
        dest.writeString(this.ancun_url);
        // writeTypedList records the list's size and then each element. A null list is written as
        // size -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.oplist);
    }

    public WithdrawRecordModel() {
    }

    protected WithdrawRecordModel(Parcel in) {
        this.status = in.readString();
        this.statusname = in.readString();
        this.id = in.readString();
        this.money = in.readString();
        this.bank = in.readString();
        this.datetime = in.readString();
        this.method = in.readString();
        this.method_name = in.readString();
        this.code = in.readString();
        this.income_time = in.readString();
        this.ancun_no = in.readString();
        this.ancun_url = in.readString();
        // Builds a new ArrayList through OperationModel.CREATOR, so the rebuilt record shares no
        // list or element objects with the one that was written.
        this.oplist = in.createTypedArrayList(OperationModel.CREATOR);
    }

    /**
     * This field is public static final and named CREATOR so the framework can find it.
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<WithdrawRecordModel> CREATOR = new Parcelable.Creator<WithdrawRecordModel>() {
        @Override
        public WithdrawRecordModel createFromParcel(Parcel source) {
            return new WithdrawRecordModel(source);
        }

        @Override
        public WithdrawRecordModel[] newArray(int size) {
            return new WithdrawRecordModel[size];
        }
    };
}
