/*
 * Holds one page of message-center entries: page carries the paging numbers used to decide whether
 * more pages exist, and list holds this page's messages.
 */
package com.lorsator.model;

import java.util.List;

/**
 * 描 述：消息中心列表model
 *
 * {list:[MessageInfoModel], page:PageModel}.
 */
public class MessageListModel {

    private PageModel page;
    private List<MessageInfoModel> list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<MessageInfoModel> getList() {
        return list;
    }

    public void setList(List<MessageInfoModel> list) {
        this.list = list;
    }
}
