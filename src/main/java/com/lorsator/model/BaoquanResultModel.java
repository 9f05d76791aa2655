/*
 * Fixes HttpResultModel's type argument to BaoQuanModel.
 */
package com.lorsator.model;

public class BaoquanResultModel extends HttpResultModel<BaoQuanModel> {
}
