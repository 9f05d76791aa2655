package com.lorsator.service.pushService;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * <strong>功   能：推送信息类</strong>
 * One JSON line from the push long-poll, handed between PushService, PushDialogActivity and
 * MainActivity as an intent extra.
 */
public class PushMessage implements Parcelable {

    private String type;
    private String title;
    private String content;
    private String lid;
    private int notifyId;

    /**
     * Text fields default to an empty string when missing. The notification id is taken from the
     * message's text, so the same message shown twice replaces its earlier notification.
     */
    public PushMessage(JSONObject jo) {
        type = jo.optString("type", "");
        title = jo.optString("title", "");
        content = jo.optString("content", "");
        lid = jo.optString("lid", "");
        notifyId = (type + "|" + title + "|" + content + "|" + lid).hashCode();
    }

    protected PushMessage(Parcel in) {
        type = in.readString();
        title = in.readString();
        content = in.readString();
        lid = in.readString();
        notifyId = in.readInt();
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(lid);
        dest.writeInt(notifyId);
    }

    /** 获取类型 */
    public String getType() {
        return type;
    }

    /** 获取标题 */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** 获取内容 */
    public String getContent() {
        return content;
    }

    /** 获取标的id (lid) */
    public String getLoanId() {
        return lid;
    }

    /** 通知id */
    public int getNotifyId() {
        return notifyId;
    }

    @Override
    public String toString() {
        return "PushMessage [type=" + type + ", title=" + title + ", content="
                + content + ", lid=" + lid + "]";
    }
}
