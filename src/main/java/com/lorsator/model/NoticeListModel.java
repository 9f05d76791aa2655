package com.lorsator.model;

import java.util.List;

/**
 * 描 述：公告列表model
 *
 * {list:[NoticeModel]}; callers read the first entry as the latest notice.
 */
public class NoticeListModel {

    private List<NoticeModel> list;

    public List<NoticeModel> getList() {
        return list;
    }

    public void setList(List<NoticeModel> list) {
        this.list = list;
    }
}
