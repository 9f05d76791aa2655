/*
 * Holds one bid-info record as plain fields with getters and setters, and carries it between
 * Android components as a Parcelable. writeToParcel writes the twelve fields in one fixed order,
 * and the Parcel constructor, which CREATOR calls, reads them back in that same order. After the
 * no-argument constructor, the two int amounts are 0 and the String fields and the coupon list are
 * null, because nothing else sets them.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LoanBidInfoModel implements Parcelable {

    private String bid_expamt;
    /**
     * bid_money and need_amount are the only int fields and travel with writeInt/readInt; turning
     * either into a String means changing both the write call and the read call.
     */
    private int bid_money;
    private String user_amount;
    private String user_redamt;
    private String user_casamt;
    private String user_expamt;
    private int need_amount;
    private String need_captcha;
    private String repay_begindate;
    private String auth_bankcard;
    private String auth_idcard;
    private List<CashCoupon> coupon_list;

    public String getBid_expamt() {
        return bid_expamt;
    }

    public void setBid_expamt(String bid_expamt) {
        this.bid_expamt = bid_expamt;
    }

    public int getBid_money() {
        return bid_money;
    }

    public void setBid_money(int bid_money) {
        this.bid_money = bid_money;
    }

    public String getUser_amount() {
        return user_amount;
    }

    public void setUser_amount(String user_amount) {
        this.user_amount = user_amount;
    }

    public String getUser_redamt() {
        return user_redamt;
    }

    public void setUser_redamt(String user_redamt) {
        this.user_redamt = user_redamt;
    }

    public String getUser_casamt() {
        return user_casamt;
    }

    public void setUser_casamt(String user_casamt) {
        this.user_casamt = user_casamt;
    }

    public String getUser_expamt() {
        return user_expamt;
    }

    public void setUser_expamt(String user_expamt) {
        this.user_expamt = user_expamt;
    }

    public int getNeed_amount() {
        return need_amount;
    }

    public void setNeed_amount(int need_amount) {
        this.need_amount = need_amount;
    }

    public String getNeed_captcha() {
        return need_captcha;
    }

    public void setNeed_captcha(String need_captcha) {
        this.need_captcha = need_captcha;
    }

    public String getRepay_begindate() {
        return repay_begindate;
    }

    public void setRepay_begindate(String repay_begindate) {
        this.repay_begindate = repay_begindate;
    }

    public String getAuth_bankcard() {
        return auth_bankcard;
    }

    public void setAuth_bankcard(String auth_bankcard) {
        this.auth_bankcard = auth_bankcard;
    }

    public String getAuth_idcard() {
        return auth_idcard;
    }

    public void setAuth_idcard(String auth_idcard) {
        this.auth_idcard = auth_idcard;
    }

    public List<CashCoupon> getCoupon_list() {
        return coupon_list;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list are what
     * writeToParcel sends.
     */
    public void setCoupon_list(List<CashCoupon> coupon_list) {
        this.coupon_list = coupon_list;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor that would need flagging.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the parcel format. The Parcel constructor reads the same
        // sequence, so any field added, removed or moved has to change in both places, or every
        // later read gets the wrong value.
        dest.writeString(this.bid_expamt);
        dest.writeInt(this.bid_money);
        dest.writeString(this.user_amount);
        dest.writeString(this.user_redamt);
        dest.writeString(this.user_casamt);
        dest.writeString(this.user_expamt);
        dest.writeInt(this.need_amount);
        dest.writeString(this.need_captcha);
        dest.writeString(this.repay_begindate);
        dest.writeString(this.auth_bankcard);
        dest.writeString(this.auth_idcard);
        // The list goes last. writeList writes each element as a parcel value, and the reader
        // needs CashCoupon's class loader to rebuild them.
        dest.writeList(this.coupon_list);
    }

    public LoanBidInfoModel() {
    }

    protected LoanBidInfoModel(Parcel in) {
        this.bid_expamt = in.readString();
        this.bid_money = in.readInt();
        this.user_amount = in.readString();
        this.user_redamt = in.readString();
        this.user_casamt = in.readString();
        this.user_expamt = in.readString();
        this.need_amount = in.readInt();
        this.need_captcha = in.readString();
        this.repay_begindate = in.readString();
        this.auth_bankcard = in.readString();
        this.auth_idcard = in.readString();
        // The field is set to a new list before readList fills it, so after unparceling it is
        // never null, even when a null list was written.
        this.coupon_list = new ArrayList<CashCoupon>();
        in.readList(this.coupon_list, CashCoupon.class.getClassLoader());
    }

    /**
     * Android finds this static field by the name CREATOR. createFromParcel hands the parcel to
     * the protected constructor, and newArray allocates a typed array of nulls.
     */
    public static final Creator<LoanBidInfoModel> CREATOR = new Creator<LoanBidInfoModel>() {
        @Override
        public LoanBidInfoModel createFromParcel(Parcel source) {
            return new LoanBidInfoModel(source);
        }

        @Override
        public LoanBidInfoModel[] newArray(int size) {
            return new LoanBidInfoModel[size];
        }
    };
}
