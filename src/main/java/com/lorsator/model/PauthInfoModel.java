/*
 * Carries ten String fields and lets them cross Android component boundaries as a Parcelable.
 * writeToParcel writes the fields in one fixed order, and the protected Parcel constructor, which
 * CREATOR calls when the framework rebuilds an instance, reads them back in that same order. The
 * two lists must stay in step, or each field after the first mismatch gets a neighbour's value.
 * Getters and setters pass values through unchanged, and the no-argument constructor leaves every
 * field null until it is set.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PauthInfoModel implements Parcelable {

    private String idcard;
    private String auth_idcard;
    private String realname;
    private String idcard_img;
    private String umobile;
    private String uemail;
    private String msg_bid_sms;
    private String msg_repay_sms;
    private String msg_push_sms;
    private String use_auto_audit;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getAuth_idcard() {
        return auth_idcard;
    }

    public void setAuth_idcard(String auth_idcard) {
        this.auth_idcard = auth_idcard;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard_img() {
        return idcard_img;
    }

    public void setIdcard_img(String idcard_img) {
        this.idcard_img = idcard_img;
    }

    public String getUmobile() {
        return umobile;
    }

    public void setUmobile(String umobile) {
        this.umobile = umobile;
    }

    public String getUemail() {
        return uemail;
    }

    public void setUemail(String uemail) {
        this.uemail = uemail;
    }

    public String getMsg_bid_sms() {
        return msg_bid_sms;
    }

    public void setMsg_bid_sms(String msg_bid_sms) {
        this.msg_bid_sms = msg_bid_sms;
    }

    public String getMsg_repay_sms() {
        return msg_repay_sms;
    }

    public void setMsg_repay_sms(String msg_repay_sms) {
        this.msg_repay_sms = msg_repay_sms;
    }

    public String getMsg_push_sms() {
        return msg_push_sms;
    }

    public void setMsg_push_sms(String msg_push_sms) {
        this.msg_push_sms = msg_push_sms;
    }

    public String getUse_auto_audit() {
        return use_auto_audit;
    }

    public void setUse_auto_audit(String use_auto_audit) {
        this.use_auto_audit = use_auto_audit;
    }

    /**
     * Returns 0 because no field is a file descriptor, so there are no special contents to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten fields in declaration order and ignores flags. A null field is written as a
     * null marker and is read back as null, so unset fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idcard);
        dest.writeString(this.auth_idcard);
        dest.writeString(this.realname);
        dest.writeString(this.idcard_img);
        dest.writeString(this.umobile);
        dest.writeString(this.uemail);
        dest.writeString(this.msg_bid_sms);
        dest.writeString(this.msg_repay_sms);
        dest.writeString(this.msg_push_sms);
        dest.writeString(this.use_auto_audit);
    }

    /**
     * Leaves every field null. It must be declared because declaring the Parcel constructor
     * removes Java's implicit no-argument constructor.
     */
    public PauthInfoModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding or moving a field here
     * without the same change there shifts every later value. For example, swapping realname and
     * idcard_img would put the image value in realname.
     */
    protected PauthInfoModel(Parcel in) {
        this.idcard = in.readString();
        this.auth_idcard = in.readString();
        this.realname = in.readString();
        this.idcard_img = in.readString();
        this.umobile = in.readString();
        this.uemail = in.readString();
        this.msg_bid_sms = in.readString();
        this.msg_repay_sms = in.readString();
        this.msg_push_sms = in.readString();
        this.use_auto_audit = in.readString();
    }

    /**
     * The framework finds this public static field by the name CREATOR to rebuild instances.
     * createFromParcel hands off to the Parcel constructor, and newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Parcelable.Creator<PauthInfoModel> CREATOR = new Parcelable.Creator<PauthInfoModel>() {
        @Override
        public PauthInfoModel createFromParcel(Parcel source) {
            return new PauthInfoModel(source);
        }

        @Override
        public PauthInfoModel[] newArray(int size) {
            return new PauthInfoModel[size];
        }
    };
}
