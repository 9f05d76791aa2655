package com.lorsator.model;

import org.json.JSONObject;

/**
 * 描 述：分页信息
 *
 * now is the current page (from 1), size the page size and total the number of pages, so
 * paging stops once now reaches total. The older list screens also read count, the number of
 * items, and next, the page to ask for next.
 */
public class PageModel {

    private int now;
    private int size;
    private int total;
    private int count;
    private String next;

    public PageModel() {
    }

    /**
     * Reads the "page" object of an older-version reply. Absent keys give 0 and an empty next.
     */
    public PageModel(JSONObject json) {
        now = json.optInt("now");
        size = json.optInt("size");
        total = json.optInt("total");
        count = json.optInt("count");
        next = json.optString("next");
    }

    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    @Override
    public String toString() {
        return "PageModel [now=" + now + ", size=" + size + ", total=" + total + ", count=" + count
                + ", next=" + next + "]";
    }
}
