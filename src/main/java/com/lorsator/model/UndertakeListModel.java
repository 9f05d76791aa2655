/*
 * Holds one page of undertaken debt records, with page for the paging data and list for the
 * UndertakeModel rows.
 */
package com.lorsator.model;

import java.util.List;

/**
 * 描 述：已承接债权列表model
 *
 * {list:[UndertakeModel], page:PageModel}.
 */
public class UndertakeListModel {

    private PageModel page;
    /**
     * Null until setList runs, and the list is stored as passed in.
     */
    private List<UndertakeModel> list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<UndertakeModel> getList() {
        return list;
    }

    public void setList(List<UndertakeModel> list) {
        this.list = list;
    }
}
