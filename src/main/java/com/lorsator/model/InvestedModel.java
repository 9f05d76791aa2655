/*
 * Pairs one page of in-progress investment records with its paging info. Unlike
 * FundStatisticsListModel, page here is typed as a PageModel, not an Object.
 */
package com.lorsator.model;

import java.util.List;

/**
 * 描 述：投资中记录model
 *
 * {list:[InvestedRecordModel], page:PageModel}.
 */
public class InvestedModel {

    private PageModel page;
    private List<InvestedRecordModel> list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<InvestedRecordModel> getList() {
        return list;
    }

    public void setList(List<InvestedRecordModel> list) {
        this.list = list;
    }
}
