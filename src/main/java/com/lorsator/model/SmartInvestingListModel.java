/*
 * Holds one page of smart-bid join records, with page carrying the paging data and list the rows;
 * both stay null until their setters run.
 */
package com.lorsator.model;

import java.util.List;

/**
 * 描 述：智投加入记录model
 *
 * {list:[IntelligentBidInfoModel], page:PageModel}.
 */
public class SmartInvestingListModel {

    private PageModel page;
    /**
     * Entries are IntelligentBidInfoModel rows, and the list is stored as passed in.
     */
    private List<IntelligentBidInfoModel> list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<IntelligentBidInfoModel> getList() {
        return list;
    }

    public void setList(List<IntelligentBidInfoModel> list) {
        this.list = list;
    }
}
