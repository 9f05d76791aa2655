/*
 * Holds one page of already-transferred debt records, with page for the paging data and list for
 * the TransferedModel rows.
 */
package com.lorsator.model;

import java.util.List;

/**
 * 描 述：已转让债权列表model
 *
 * {list:[TransferedModel], page:PageModel}.
 */
public class TransferedListModel {

    private PageModel page;
    /**
     * Null until setList runs, and the list is stored as passed in.
     */
    private List<TransferedModel> list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<TransferedModel> getList() {
        return list;
    }

    public void setList(List<TransferedModel> list) {
        this.list = list;
    }
}
