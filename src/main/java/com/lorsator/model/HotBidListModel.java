package com.lorsator.model;

import java.util.List;

/**
 * A tip text plus a list of bids. list is null, not empty, when the reply has no list key.
 */
public class HotBidListModel {

    private String tiptext;

    private List<BidInfoModel> list;

    /**
     * @return the tiptext
     */
    public String getTiptext() {
        return tiptext;
    }

    /**
     * @param tiptext the tiptext to set
     */
    public void setTiptext(String tiptext) {
        this.tiptext = tiptext;
    }

    /**
     * @return the list
     */
    public List<BidInfoModel> getList() {
        return list;
    }

    /**
     * @param list the list to set
     */
    public void setList(List<BidInfoModel> list) {
        this.list = list;
    }

}
