/*
 * Holds one page of accumulated-income records, pairing the paging data in page with the
 * TotalIncomeModel rows in list.
 */
package com.lorsator.model;

import java.util.List;

/**
 * 描 述：累计收益列表model
 *
 * {list:[TotalIncomeModel], page:PageModel}.
 */
public class TotalIncomeListModel {

    private PageModel page;
    /**
     * Null until setList runs, and the list is kept as the caller passed it.
     */
    private List<TotalIncomeModel> list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<TotalIncomeModel> getList() {
        return list;
    }

    public void setList(List<TotalIncomeModel> list) {
        this.list = list;
    }
}
