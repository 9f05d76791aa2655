package com.lorsator.model;

/**
 * 描 述：理财页配置
 *
 * Tip text and link for each licai tab: the loan list, the VIP list and the transfer list.
 */
public class LicaiConfigModel {

    private TipsModel list;
    private TipsModel vip;
    private TipsModel transfer;

    public TipsModel getList() {
        return list;
    }

    public void setList(TipsModel list) {
        this.list = list;
    }

    public TipsModel getVip() {
        return vip;
    }

    public void setVip(TipsModel vip) {
        this.vip = vip;
    }

    public TipsModel getTransfer() {
        return transfer;
    }

    public void setTransfer(TipsModel transfer) {
        this.transfer = transfer;
    }

    /**
     * One tab's tip.
     */
    public static class TipsModel {

        private String textDesc;
        private String url;

        public String getTextDesc() {
            return textDesc;
        }

        public void setTextDesc(String textDesc) {
            this.textDesc = textDesc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
