/*
 * Binds HttpResultModel's type parameter to PropertyNoticeModel and adds no members.
 */
package com.lorsator.model;

public class PropertyNoticeResultModel extends HttpResultModel<PropertyNoticeModel> {

}
