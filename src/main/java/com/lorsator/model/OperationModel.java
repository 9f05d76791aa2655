/*
 * Holds one action button for a record, a label and a page address, and implements Parcelable so
 * it can travel between Android components inside an Intent or Bundle.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描 述：记录的可操作项（oplist 元素）
 */
public class OperationModel implements Parcelable {

    /**
     * 按钮文字
     */
    private String name;
    /**
     * 操作页面地址
     */
    private String url;

    /**
     * No-argument constructor; both fields stay null until set.
     */
    public OperationModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order; a new field has to go at
        // the same place in both.
        dest.writeString(this.name);
        dest.writeString(this.url);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected OperationModel(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<OperationModel> CREATOR = new Parcelable.Creator<OperationModel>() {
        @Override
        public OperationModel createFromParcel(Parcel source) {
            return new OperationModel(source);
        }

        @Override
        public OperationModel[] newArray(int size) {
            return new OperationModel[size];
        }
    };
}
