/*
 * Plain holder pairing an int icon value with a name; both are set through setters with no checks,
 * and toString prints them.
 */
package com.lorsator.model;

/**
 * 功能表标实体类
 *
 */
public class RecordIcon {
    private int iconRes;
    private String inconName;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getInconName() {
        return inconName;
    }

    public void setInconName(String inconName) {
        this.inconName = inconName;
    }

    @Override
    public String toString() {
        return "RecordIcon [iconRes=" + iconRes + ", inconName=" + inconName
                + "]";
    }

}
