/*
 * Holds one page of repayment detail records: page tells the caller whether more pages remain, and
 * list holds this page's records.
 */
package com.lorsator.model;

import java.util.List;

/**
 * 描 述：回款详情model
 *
 * {list:[RepayDetailRecordModel], page:PageModel}.
 */
public class RepayDetailModel {

    private PageModel page;
    private List<RepayDetailRecordModel> list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<RepayDetailRecordModel> getList() {
        return list;
    }

    public void setList(List<RepayDetailRecordModel> list) {
        this.list = list;
    }
}
