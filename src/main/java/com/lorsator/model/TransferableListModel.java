/*
 * Holds one page of transferable debt records, with page for the paging data and list for the
 * TransferableModel rows.
 */
package com.lorsator.model;

import java.util.List;

/**
 * 描 述：可转让债权列表model
 *
 * {list:[TransferableModel], page:PageModel}.
 */
public class TransferableListModel {

    private PageModel page;
    /**
     * Null until setList runs, and the list is stored as passed in.
     */
    private List<TransferableModel> list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<TransferableModel> getList() {
        return list;
    }

    public void setList(List<TransferableModel> list) {
        this.list = list;
    }
}
