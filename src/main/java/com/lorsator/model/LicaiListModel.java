package com.lorsator.model;

import java.util.List;

/**
 * 描 述：理财列表model
 *
 * One page of loans for the licai list: {list:[BidInfoModel], page:PageModel}.
 */
public class LicaiListModel {

    private PageModel page;
    private List<BidInfoModel> list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<BidInfoModel> getList() {
        return list;
    }

    public void setList(List<BidInfoModel> list) {
        this.list = list;
    }
}
