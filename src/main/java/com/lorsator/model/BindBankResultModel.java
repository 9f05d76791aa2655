/*
 * Fixes HttpResultModel's type argument to BindBankModel in a concrete, named subclass.
 */
package com.lorsator.model;

public class BindBankResultModel extends HttpResultModel<BindBankModel> {}
