/*
 * Holds one page of loans bought through smart investing: page tells the caller whether more pages
 * remain, and list holds this page's entries.
 */
package com.lorsator.model;

import java.util.List;

/**
 * 描 述：智投标的列表model
 *
 * {list:[SmartInvestedModel], page:PageModel}.
 */
public class SmartBidListModel {

    private PageModel page;
    private List<SmartInvestedModel> list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<SmartInvestedModel> getList() {
        return list;
    }

    public void setList(List<SmartInvestedModel> list) {
        this.list = list;
    }
}
