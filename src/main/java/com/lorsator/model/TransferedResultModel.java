/*
 * Binds HttpResultModel's type parameter to TransferedListModel and adds no members of its own.
 */
package com.lorsator.model;

public class TransferedResultModel extends HttpResultModel<TransferedListModel> {


}
