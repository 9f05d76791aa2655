/*
 * Carries a banner's image, link, title, date, status and share-panel text between Android
 * components. It writes eight strings to a Parcel and rebuilds the object from them through
 * CREATOR. It only stores values; nothing here checks, parses or formats them.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描 述：banner / 活动
 *
 * Also sent as start_banner in the app config. The share_* fields fill the share panel of
 * the page the banner opens.
 */
public class BannerModel implements Parcelable {

    private String img;
    private String url;
    private String title;
    private String date;
    private String status;
    private String share_ico_img;
    private String share_main_title;
    private String share_vice_title;

    /**
     * Leaves every field null; values are then set one by one through the setters.
     */
    public BannerModel() {
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShare_ico_img() {
        return share_ico_img;
    }

    public void setShare_ico_img(String share_ico_img) {
        this.share_ico_img = share_ico_img;
    }

    public String getShare_main_title() {
        return share_main_title;
    }

    public void setShare_main_title(String share_main_title) {
        this.share_main_title = share_main_title;
    }

    public String getShare_vice_title() {
        return share_vice_title;
    }

    public void setShare_vice_title(String share_vice_title) {
        this.share_vice_title = share_vice_title;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, never file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order of the Parcel constructor. Adding, removing or
        // reordering a field means changing both places, or each later string lands in the wrong
        // field. writeString accepts null and readString gives it back, so unset fields stay null
        // after the round trip.
        dest.writeString(this.img);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.date);
        dest.writeString(this.status);
        dest.writeString(this.share_ico_img);
        dest.writeString(this.share_main_title);
        dest.writeString(this.share_vice_title);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected BannerModel(Parcel in) {
        this.img = in.readString();
        this.url = in.readString();
        this.title = in.readString();
        this.date = in.readString();
        this.status = in.readString();
        this.share_ico_img = in.readString();
        this.share_main_title = in.readString();
        this.share_vice_title = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling a BannerModel, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Parcelable.Creator<BannerModel> CREATOR = new Parcelable.Creator<BannerModel>() {
        @Override
        public BannerModel createFromParcel(Parcel source) {
            return new BannerModel(source);
        }

        @Override
        public BannerModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Android fills it when
            // unparcelling a typed array of banners.
            return new BannerModel[size];
        }
    };
}
