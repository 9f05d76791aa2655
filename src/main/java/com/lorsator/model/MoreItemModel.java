/*
 * Holds display data for one item: an int icon, title and tips strings, an int type code, and
 * boolean flags for top margin, bottom margin, line, arrow and dot. Two constructors set every
 * field but dot, and each field has a setter, so an item can change after it is built. The TYPE_
 * constants at the end give values for type, but the constructors and setType accept any int
 * without checking it.
 */
package com.lorsator.model;

public class MoreItemModel {

    private int icon;
    private String title;
    private String tips;
    private int type;
    private boolean topMargin;
    private boolean bottomMargin;
    private boolean line;
    /**
     * Starts true because the seven-argument constructor never assigns it; only the eight-argument
     * constructor or setArrow can make it false.
     */
    private boolean arrow = true;
    /**
     * No constructor sets this, so it starts false and changes only through setDot.
     */
    private boolean dot;

    /**
     * Leaves arrow true and dot false. The last three arguments map in order: top to topMargin,
     * bottom to bottomMargin and line to line.
     */
    public MoreItemModel(int icon,String title,String tips,int type,boolean top,boolean bottom,boolean line){
        this.icon = icon;
        this.title = title;
        this.tips = tips;
        this.type = type;
        this.topMargin = top;
        this.bottomMargin= bottom;
        this.line = line;
    }

    /**
     * Same as the seven-argument form plus arrow; passing false here builds an item with the arrow
     * flag off.
     */
    public MoreItemModel(int icon,String title,String tips,int type,boolean top,boolean bottom,boolean line,boolean arrow){
        this.icon = icon;
        this.title = title;
        this.tips = tips;
        this.type = type;
        this.topMargin = top;
        this.bottomMargin= bottom;
        this.line = line;
        this.arrow = arrow;
    }


    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTopMargin() {
        return topMargin;
    }

    public void setTopMargin(boolean topMargin) {
        this.topMargin = topMargin;
    }

    public boolean isBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(boolean bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public boolean isLine() {
        return line;
    }

    public void setLine(boolean line) {
        this.line = line;
    }

    public boolean isArrow() {
        return arrow;
    }

    public void setArrow(boolean arrow) {
        this.arrow = arrow;
    }

    public boolean isDot() {
        return dot;
    }

    public void setDot(boolean dot) {
        this.dot = dot;
    }

    /**
     * 跳转到帮助中心
     */
    public static final int TYPE_HELP_CENTER = 7;
    /**
     * 跳转到投资月历
     */
    public static final int TYPE_MONTHLY = 6;
    /**
     * 跳转到邀请返礼
     */
    public static final int TYPE_FOR_FRIEND = 8;
    /**
     * Values 1 through 13 each appear once among these constants, declared out of numeric order,
     * so a new code needs an unused value.
     */
    public static final int TYPE_FINANCIAL = 4;
    /**
     * 跳转到活动中心
     */
    public static final int TYPE_ACTIVES_CENTER = 1;

    /**
     * 跳转到公告中心
     */
    public static final int TYPE_NOTICE_CENTER = 2;
    /**
     * 跳转到风险管理
     */
    public static final int TYPE_RISK_CONTROL = 3;
    /**
     * 跳转到VIP权益说明
     */
    public static final int TYPE_VIP = 5;
    /**
     * 跳转到消息提醒
     */
    public static final int TYPE_MESSAGE_REMIND = 9;
    /**
     * 跳转到意见反馈
     */
    public static final int TYPE_FEEDBACK = 10;
    /**
     * 跳转到关于我们
     */
    public static final int TYPE_ABOUT_US = 11;
    /**
     * 跳转到联系我们
     */
    public static final int TYPE_CONTACT_US = 12;
    /**
     * 跳转到检查更新
     */
    public static final int TYPE_CHECK_UPDATE = 13;
}
