/*
 * Holds the title and link of an activity link and passes it between components as a Parcelable.
 * writeToParcel writes the title and then the link. The Parcel constructor, reached through
 * CREATOR, reads them back in that order.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描 述：标的详情中的活动链接
 */
public class ActivityLinkModel implements Parcelable {

    private String title;
    private String link;

    public ActivityLinkModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters here: the Parcel constructor reads title first, so both sides must change
        // together.
        dest.writeString(this.title);
        dest.writeString(this.link);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ActivityLinkModel(Parcel in) {
        this.title = in.readString();
        this.link = in.readString();
    }

    public static final Parcelable.Creator<ActivityLinkModel> CREATOR = new Parcelable.Creator<ActivityLinkModel>() {
        @Override
        public ActivityLinkModel createFromParcel(Parcel source) {
            return new ActivityLinkModel(source);
        }

        @Override
        public ActivityLinkModel[] newArray(int size) {
            // Gives a null-filled array of the requested size when arrays of this model are
            // unparcelled.
            return new ActivityLinkModel[size];
        }
    };
}
