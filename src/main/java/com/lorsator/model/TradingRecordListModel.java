package com.lorsator.model;

import java.util.List;
import java.util.Map;

/**
 * 描 述：交易记录列表model
 *
 * One page of trading records with the period's income and expense totals and the
 * filter types offered to the user (code to display name).
 */
public class TradingRecordListModel {

    private PageModel page;
    private List<TradingRecordModel> list;
    /**
     * 收入合计
     */
    private String in;
    /**
     * 支出合计
     */
    private String out;
    /**
     * 筛选类型：code → 名称
     */
    private Map<String, String> filter_types;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<TradingRecordModel> getList() {
        return list;
    }

    public void setList(List<TradingRecordModel> list) {
        this.list = list;
    }

    public String getIn() {
        return in;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public String getOut() {
        return out;
    }

    public void setOut(String out) {
        this.out = out;
    }

    public Map<String, String> getFilter_types() {
        return filter_types;
    }

    public void setFilter_types(Map<String, String> filter_types) {
        this.filter_types = filter_types;
    }
}
