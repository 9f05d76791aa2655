package com.lorsator.model;

import java.util.List;

/**
 * 描 述：提现记录列表model
 *
 * {list:[WithdrawRecordModel], page}.
 */
public class WithdrawRecordListModel {

    /**
     * Typed as Object: the server sends [] when there is no page, so callers test the
     * type (or re-parse page.toString()) before reading it.
     */
    private Object page;
    private List<WithdrawRecordModel> list;

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public List<WithdrawRecordModel> getList() {
        return list;
    }

    public void setList(List<WithdrawRecordModel> list) {
        this.list = list;
    }
}
