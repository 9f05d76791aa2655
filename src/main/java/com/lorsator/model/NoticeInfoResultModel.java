/*
 * Binds HttpResultModel's type parameter to NoticeInfomodel and adds no members.
 */
package com.lorsator.model;

public class NoticeInfoResultModel extends HttpResultModel<NoticeInfomodel> {

}
