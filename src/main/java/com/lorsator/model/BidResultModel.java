/*
 * Fixes HttpResultModel's type argument to BidModel in a concrete, named subclass.
 */
package com.lorsator.model;

public class BidResultModel extends HttpResultModel<BidModel> {}
