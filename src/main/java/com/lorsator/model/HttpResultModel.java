/*
 * Generic envelope for server JSON responses. Gson fills the shared fields for status, messages,
 * session and app-wide settings, and puts the payload of type T into data. The subclasses in this
 * package extend it with a concrete type argument, which lets Gson resolve T from the declared
 * superclass and build the matching payload class. The class only stores values, through plain
 * getters and setters with no checks, so interpreting codes, flags and URLs is left to callers.
 */
package com.lorsator.model;

import com.google.gson.annotations.SerializedName;

public class HttpResultModel<T> {

    /**
     * 服务器时间.
     */
    private String servertime;

    /**
     * 返回状态码.
     */
    @SerializedName("return")
    private int resultCode;

    /**
     * 错误信息.
     */
    private String errmsg;

    /**
     * 成功简单信息.
     */
    private String msg;

    /**
     * 数据实体.
     */
    private T data;

    private String session_key;

    // 自动登录密码
    private String auto_pwd;

    private String msg_sub_url;

    private String base_url;

    // 图片根路径
    private String public_url;

    // 分享内容模版
    private String share_text;

    // 启动页banner
    private BannerModel start_banner;

    // 刷新广告词
    private String refresh_text;

    // 1|1|1,//信息中心，消息推送，公告推送（状态码：0表示强制关闭；1表示开启）
    private String feature;

    // 接口拦截时间
    private int time;

    // 接口拦截，被恶意访问的ID
    private String takerid;

    // 安存-->pdf文件名
    private String ancun_no;

    private String forceupdate;

    private String version;

    private String url;

    /**
     * These accessors sit above the monthTotal field they use; Gson maps fields by name, so the
     * order of declarations in the class has no effect on parsing.
     */
    public String getMonthTotal() {
        return monthTotal;
    }

    public void setMonthTotal(String monthTotal) {
        this.monthTotal = monthTotal;
    }

    private String monthTotal;

    public String getHs_url() {
        return hs_url;
    }

    public void setHs_url(String hs_url) {
        this.hs_url = hs_url;
    }

    private String hs_url;

    private String open_dep_bg;

    private String open_dep_desc;

    public String getOpen_dep_bg() {
        return open_dep_bg;
    }

    public void setOpen_dep_bg(String open_dep_bg) {
        this.open_dep_bg = open_dep_bg;
    }

    public String getOpen_dep_desc() {
        return open_dep_desc;
    }

    public void setOpen_dep_desc(String open_dep_desc) {
        this.open_dep_desc = open_dep_desc;
    }

    public String getServertime() {
        return servertime;
    }

    public void setServertime(String servertime) {
        this.servertime = servertime;
    }

    /**
     * @return the resultCode.
     */
    public int getResultCode() {
        // Holds the value stored under the JSON key return, renamed by the annotation on the
        // field. Because it is a primitive int, a response without that key leaves it at 0, so a
        // code of 0 can't be told apart from a missing code.
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * @return the errmsg.
     */
    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * @return the data.
     */
    public T getData() {
        // Returns the parsed payload, or null when the response had no data key or an explicit
        // null, so callers must check it before use.
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * @return the session_key.
     */
    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    /**
     * @return the auto_pwd.
     */
    public String getAuto_pwd() {
        return auto_pwd;
    }

    public void setAuto_pwd(String auto_pwd) {
        this.auto_pwd = auto_pwd;
    }

    /**
     * @return the msg_sub_url.
     */
    public String getMsg_sub_url() {
        return msg_sub_url;
    }

    public void setMsg_sub_url(String msg_sub_url) {
        this.msg_sub_url = msg_sub_url;
    }

    /**
     * @return the base_url.
     */
    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    /**
     * @return the public_url.
     */
    public String getPublic_url() {
        return public_url;
    }

    public void setPublic_url(String public_url) {
        this.public_url = public_url;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public BannerModel getStart_banner() {
        return start_banner;
    }

    public void setStart_banner(BannerModel start_banner) {
        this.start_banner = start_banner;
    }

    public String getRefresh_text() {
        return refresh_text;
    }

    public void setRefresh_text(String refresh_text) {
        this.refresh_text = refresh_text;
    }

    /**
     * Like resultCode this is a primitive int, so a response without a time key yields 0 rather
     * than null.
     */
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getTakerid() {
        return takerid;
    }

    public void setTakerid(String takerid) {
        this.takerid = takerid;
    }

    public String getAncun_no() {
        return ancun_no;
    }

    public void setAncun_no(String ancun_no) {
        this.ancun_no = ancun_no;
    }

    /**
     * forceupdate, version and url are kept as raw strings; this class neither compares versions
     * nor decides whether an update is required.
     */
    public String getForceupdate() {
        return forceupdate;
    }

    public void setForceupdate(String forceupdate) {
        this.forceupdate = forceupdate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the raw pipe-separated flag string described at the field; splitting it and reading
     * the individual flags is left to callers.
     */
    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    private String btid;

    public String getBtid() {
        return btid;
    }

    public void setBtid(String btid) {
        this.btid = btid;
    }

}
