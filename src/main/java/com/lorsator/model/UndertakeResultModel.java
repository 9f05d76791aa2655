/*
 * Fixes HttpResultModel's type argument to UndertakeListModel under its own concrete class name.
 */
package com.lorsator.model;

public class UndertakeResultModel extends HttpResultModel<UndertakeListModel> {

}
