/*
 * Holds a list of RechargeRecordModel entries next to a page value typed only as Object, so
 * callers must cast page before reading anything from it.
 */
package com.lorsator.model;

import com.lorsator.licai.model.RechargeRecordModel;

import java.util.List;

public class RechargeRecordListModel {

    private Object page;
    private List<RechargeRecordModel> list;

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public List<RechargeRecordModel> getList() {
        return list;
    }

    public void setList(List<RechargeRecordModel> list) {
        this.list = list;
    }


}
