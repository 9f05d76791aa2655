package com.lorsator.model;

/**
 * 描 述：理财列表排序项
 *
 * Built by the licai tab, not sent by the server: name is the label, sort the sort key
 * sent with the list request, type the list it belongs to.
 */
public class LicaiSortModel {

    private String name;
    private String sort;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
