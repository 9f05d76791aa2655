/*
 * Carries one branch name between components as a Parcelable. writeToParcel writes the single
 * string, and the Parcel constructor, called from CREATOR, reads it back.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描 述：银行支行
 */
public class BankBranchInfoModel implements Parcelable {

    /**
     * 支行名称
     */
    private String branch;

    public BankBranchInfoModel() {
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null branch is written as a null string and read back as null.
        dest.writeString(this.branch);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected BankBranchInfoModel(Parcel in) {
        this.branch = in.readString();
    }

    public static final Parcelable.Creator<BankBranchInfoModel> CREATOR = new Parcelable.Creator<BankBranchInfoModel>() {
        @Override
        public BankBranchInfoModel createFromParcel(Parcel source) {
            // Used by the framework to rebuild the model from a Parcel written by writeToParcel.
            return new BankBranchInfoModel(source);
        }

        @Override
        public BankBranchInfoModel[] newArray(int size) {
            return new BankBranchInfoModel[size];
        }
    };
}
