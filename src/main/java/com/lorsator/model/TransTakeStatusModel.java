/*
 * Holds six String values, including an amount, two status codes and a check message, and makes
 * them Parcelable. writeToParcel writes them in declaration order, and the protected constructor,
 * reached through CREATOR, reads them back in that same order. Nothing is parsed or validated, so
 * money stays text and statuses are compared by the caller.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TransTakeStatusModel implements Parcelable {


    private String takerid;
    private String takerstatus;
    private String transid;
    private String money;
    private String checkstatus;
    private String checkmsg;


    public String getTakerid() {
        return takerid;
    }

    public void setTakerid(String takerid) {
        this.takerid = takerid;
    }

    public String getTakerstatus() {
        return takerstatus;
    }

    public void setTakerstatus(String takerstatus) {
        this.takerstatus = takerstatus;
    }

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCheckstatus() {
        return checkstatus;
    }

    public void setCheckstatus(String checkstatus) {
        this.checkstatus = checkstatus;
    }

    public String getCheckmsg() {
        return checkmsg;
    }

    public void setCheckmsg(String checkmsg) {
        this.checkmsg = checkmsg;
    }

    /**
     * Android finds this public static field by its name to rebuild instances, so neither may
     * change.
     */
    public static final Creator<TransTakeStatusModel> CREATOR = new Creator<TransTakeStatusModel>() {
        @Override
        public TransTakeStatusModel createFromParcel(Parcel in) {
            return new TransTakeStatusModel(in);
        }

        @Override
        public TransTakeStatusModel[] newArray(int size) {
            return new TransTakeStatusModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because only strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the only link to the fields on the read side; any change must be
        // mirrored line for line in the Parcel constructor.
        dest.writeString(takerid);
        dest.writeString(takerstatus);
        dest.writeString(transid);
        dest.writeString(money);
        dest.writeString(checkstatus);
        dest.writeString(checkmsg);
    }

    /**
     * Leaves all six fields null; null strings are written and read back as null.
     */
    public TransTakeStatusModel() {
    }


    /**
     * Reads in the same six-step order as writeToParcel; a mismatch would silently put each value
     * into the wrong field.
     */
    protected TransTakeStatusModel(Parcel in) {
        takerid = in.readString();
        takerstatus = in.readString();
        transid = in.readString();
        money = in.readString();
        checkstatus = in.readString();
        checkmsg = in.readString();
    }
}
