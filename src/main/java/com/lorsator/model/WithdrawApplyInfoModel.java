/*
 * Carries one int flag and seven String values, and implements Parcelable so an instance can be
 * placed in a Parcel and rebuilt. writeToParcel and the protected Parcel constructor list the
 * fields in the same order with the int first, and that shared order is the only link between a
 * stored slot and its field.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawApplyInfoModel implements Parcelable {

    /**
     * This is an int, so it defaults to 0 when never set, while the Strings default to null.
     * Nothing here restricts it to any range.
     */
    private int needsmscode;
    private String fee;
    private String sfee;
    private String feedraw;
    private String realmoney;
    private String avlscore;
    private String usescore;
    private String amount;

    public int getNeedsmscode() {
        return needsmscode;
    }

    public void setNeedsmscode(int needsmscode) {
        this.needsmscode = needsmscode;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getSfee() {
        return sfee;
    }

    public void setSfee(String sfee) {
        this.sfee = sfee;
    }

    public String getFeedraw() {
        return feedraw;
    }

    public void setFeedraw(String feedraw) {
        this.feedraw = feedraw;
    }

    public String getRealmoney() {
        return realmoney;
    }

    public void setRealmoney(String realmoney) {
        this.realmoney = realmoney;
    }

    public String getAvlscore() {
        return avlscore;
    }

    public void setAvlscore(String avlscore) {
        this.avlscore = avlscore;
    }

    public String getUsescore() {
        return usescore;
    }

    public void setUsescore(String usescore) {
        this.usescore = usescore;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The full sequence is needsmscode, fee, sfee, feedraw, realmoney, avlscore, usescore,
        // amount. A read that departs from it hands every later field the wrong value.
        dest.writeInt(this.needsmscode);
        dest.writeString(this.fee);
        dest.writeString(this.sfee);
        dest.writeString(this.feedraw);
        dest.writeString(this.realmoney);
        dest.writeString(this.avlscore);
        dest.writeString(this.usescore);
        dest.writeString(this.amount);
    }

    public WithdrawApplyInfoModel() {
    }

    protected WithdrawApplyInfoModel(Parcel in) {
        // readInt must stay first to match the writeInt at the head of writeToParcel.
        this.needsmscode = in.readInt();
        this.fee = in.readString();
        this.sfee = in.readString();
        this.feedraw = in.readString();
        this.realmoney = in.readString();
        this.avlscore = in.readString();
        this.usescore = in.readString();
        this.amount = in.readString();
    }

    /**
     * The framework finds this field through its exact public static final name. createFromParcel
     * delegates to the protected constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<WithdrawApplyInfoModel> CREATOR = new Parcelable.Creator<WithdrawApplyInfoModel>() {
        @Override
        public WithdrawApplyInfoModel createFromParcel(Parcel source) {
            return new WithdrawApplyInfoModel(source);
        }

        @Override
        public WithdrawApplyInfoModel[] newArray(int size) {
            return new WithdrawApplyInfoModel[size];
        }
    };
}
