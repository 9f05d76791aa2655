package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描 述：银行卡列表
 *
 * list holds the user's cards, cardbank the banks a card can be added for, and
 * needbranch the codes of the banks that need a branch name.
 */
public class BankCardListModel implements Parcelable {

    private List<BankCardInfoModel> list;
    private List<BankCardInfoModel> cardbank;
    private List<String> needbranch;

    public BankCardListModel() {
    }

    public List<BankCardInfoModel> getList() {
        return list;
    }

    public void setList(List<BankCardInfoModel> list) {
        this.list = list;
    }

    public List<BankCardInfoModel> getCardbank() {
        return cardbank;
    }

    public void setCardbank(List<BankCardInfoModel> cardbank) {
        this.cardbank = cardbank;
    }

    public List<String> getNeedbranch() {
        return needbranch;
    }

    public void setNeedbranch(List<String> needbranch) {
        this.needbranch = needbranch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.cardbank);
        dest.writeStringList(this.needbranch);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected BankCardListModel(Parcel in) {
        this.list = in.createTypedArrayList(BankCardInfoModel.CREATOR);
        this.cardbank = in.createTypedArrayList(BankCardInfoModel.CREATOR);
        this.needbranch = in.createStringArrayList();
    }

    public static final Parcelable.Creator<BankCardListModel> CREATOR = new Parcelable.Creator<BankCardListModel>() {
        @Override
        public BankCardListModel createFromParcel(Parcel source) {
            return new BankCardListModel(source);
        }

        @Override
        public BankCardListModel[] newArray(int size) {
            return new BankCardListModel[size];
        }
    };
}
