/*
 * Fixes HttpResultModel's type argument to BidStatusModel in a concrete, named subclass.
 */
package com.lorsator.model;

public class BidStatusResultModel extends HttpResultModel<BidStatusModel> {}
