package com.lorsator.model;

import java.util.List;

/**
 * 描 述：资金统计列表model
 *
 * {list:[FundStatisticsModel], page}.
 */
public class FundStatisticsListModel {

    /**
     * Typed as Object: the server sends [] when there is no page, so callers test the
     * type (or re-parse page.toString()) before reading it.
     */
    private Object page;
    private List<FundStatisticsModel> list;

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public List<FundStatisticsModel> getList() {
        return list;
    }

    public void setList(List<FundStatisticsModel> list) {
        this.list = list;
    }
}
