/*
 * Holds one page of bid records for a loan: page carries the paging numbers that tell a caller
 * when to stop loading, and list holds this page's records.
 */
package com.lorsator.model;

import java.util.List;

/**
 * 描 述：投标记录列表model
 *
 * {list:[LoanRecordModel], page:PageModel}.
 */
public class LoanRecordListModel {

    private PageModel page;
    private List<LoanRecordModel> list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<LoanRecordModel> getList() {
        return list;
    }

    public void setList(List<LoanRecordModel> list) {
        this.list = list;
    }
}
