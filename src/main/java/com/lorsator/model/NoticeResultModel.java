/*
 * Binds HttpResultModel's type parameter to NoticeListModel and adds no members.
 */
package com.lorsator.model;

public class NoticeResultModel extends HttpResultModel<NoticeListModel> {

}
