/*
 * Groups String settings with a nested UserModel, one default BankCardInfoModel and a list of
 * BankCardInfoModel, all exposed through plain getters and setters. Unlike the Parcelable models
 * beside it, it implements no interface, so it cannot be written to a Parcel as it stands. Nothing
 * here validates or cross-checks the values.
 */
package com.lorsator.model;

import java.util.List;

public class WithdrawInfoModel {

    private String max_limit;
    private String remain_draws;
    private String sfee_rate;
    private UserModel user;
    private String desc;
    /**
     * defcard is a reference separate from cardlist. Nothing here requires it to be one of the
     * list's elements, and either may be null.
     */
    private BankCardInfoModel defcard;
    private List<BankCardInfoModel> cardlist;

    public String getMax_limit() {
        return max_limit;
    }

    public void setMax_limit(String max_limit) {
        this.max_limit = max_limit;
    }

    public String getRemain_draws() {
        return remain_draws;
    }

    public void setRemain_draws(String remain_draws) {
        this.remain_draws = remain_draws;
    }

    public BankCardInfoModel getDefcard() {
        return defcard;
    }

    public void setDefcard(BankCardInfoModel defcard) {
        this.defcard = defcard;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public String getSfee_rate() {
        return sfee_rate;
    }

    public void setSfee_rate(String sfee_rate) {
        this.sfee_rate = sfee_rate;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes cards changes
     * this object. It is null until setCardlist runs.
     */
    public List<BankCardInfoModel> getCardlist() {
        return cardlist;
    }

    /**
     * Keeps the caller's list reference exactly as given.
     */
    public void setCardlist(List<BankCardInfoModel> cardlist) {
        this.cardlist = cardlist;
    }


    /**
     * This class is static, so it can be created without an outer WithdrawInfoModel instance. Its
     * seven values are Strings, null until set.
     */
    public static class UserModel {

        private String amount;
        private String avlscore;
        private String feedraw;
        private String nofeedraw;
        private String nodraw;
        private String okdraw;
        private String score;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAvlscore() {
            return avlscore;
        }

        public void setAvlscore(String avlscore) {
            this.avlscore = avlscore;
        }

        public String getFeedraw() {
            return feedraw;
        }

        public void setFeedraw(String feedraw) {
            this.feedraw = feedraw;
        }

        public String getNofeedraw() {
            return nofeedraw;
        }

        public void setNofeedraw(String nofeedraw) {
            this.nofeedraw = nofeedraw;
        }

        public String getOkdraw() {
            return okdraw;
        }

        public void setOkdraw(String okdraw) {
            this.okdraw = okdraw;
        }

        public String getNodraw() {
            return nodraw;
        }

        public void setNodraw(String nodraw) {
            this.nodraw = nodraw;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }


}
