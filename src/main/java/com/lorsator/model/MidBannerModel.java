/*
 * Holds the two banner groups shown in the middle of the home screen, each as a list of nested
 * static holders; the outer class does no selection, so picking which entries to show falls to the
 * caller.
 */
package com.lorsator.model;

import java.util.List;

/**
 * 描 述：首页中部banner
 *
 * newbanner holds the newcomer banner (first entry shown), midbanner the two side-by-side
 * banners (first two entries shown).
 */
public class MidBannerModel {

    private List<NewbannerBean> newbanner;
    /**
     * Either list is null if never set, so callers should check it before reading the first two
     * entries.
     */
    private List<MidbannerBean> midbanner;

    public List<NewbannerBean> getNewbanner() {
        return newbanner;
    }

    public void setNewbanner(List<NewbannerBean> newbanner) {
        this.newbanner = newbanner;
    }

    public List<MidbannerBean> getMidbanner() {
        return midbanner;
    }

    public void setMidbanner(List<MidbannerBean> midbanner) {
        this.midbanner = midbanner;
    }

    /**
     * 新手banner
     */
    public static class NewbannerBean {

        /**
         * Only an image is carried, so the newcomer banner has no title or link of its own here.
         */
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * 中部banner
     */
    public static class MidbannerBean {

        private String img;
        private String title;
        private String desc;
        /**
         * Target address for the banner, stored as given and never checked or resolved here.
         */
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
