/*
 * Holds one join result of eight string fields and makes it Parcelable so it can move between
 * Android components. writeToParcel stores the fields in a fixed order, and the Parcel
 * constructor, called through CREATOR, reads them back in that same order.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinSuccessModel implements Parcelable {

    private String sid;

    private String uid;

    private String freemoney;

    private String joinmoney;

    private String status;

    private String ostatus;

    private String addtime;

    private String jid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFreemoney() {
        return freemoney;
    }

    public void setFreemoney(String freemoney) {
        this.freemoney = freemoney;
    }

    public String getJoinmoney() {
        return joinmoney;
    }

    public void setJoinmoney(String joinmoney) {
        this.joinmoney = joinmoney;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOstatus() {
        return ostatus;
    }

    public void setOstatus(String ostatus) {
        this.ostatus = ostatus;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight strings in declaration order; a null field is written as null and reads
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sid);
        dest.writeString(this.uid);
        dest.writeString(this.freemoney);
        dest.writeString(this.joinmoney);
        dest.writeString(this.status);
        dest.writeString(this.ostatus);
        dest.writeString(this.addtime);
        dest.writeString(this.jid);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit
     * no-argument constructor.
     */
    public JoinSuccessModel() {
    }

    /**
     * Must read in exactly the order writeToParcel wrote. Swapping two reads, for example status
     * and ostatus, would silently swap their values.
     */
    protected JoinSuccessModel(Parcel in) {
        this.sid = in.readString();
        this.uid = in.readString();
        this.freemoney = in.readString();
        this.joinmoney = in.readString();
        this.status = in.readString();
        this.ostatus = in.readString();
        this.addtime = in.readString();
        this.jid = in.readString();
    }

    /**
     * Android finds this public static field named CREATOR by reflection when unparceling, so
     * renaming it breaks reading.
     */
    public static final Parcelable.Creator<JoinSuccessModel> CREATOR = new Parcelable.Creator<JoinSuccessModel>() {
        @Override
        public JoinSuccessModel createFromParcel(Parcel source) {
            return new JoinSuccessModel(source);
        }

        @Override
        public JoinSuccessModel[] newArray(int size) {
            return new JoinSuccessModel[size];
        }
    };
}
