/*
 * Fixes HttpResultModel's type argument to a list of BankBranchInfoModel.
 */
package com.lorsator.model;

import java.util.List;

public class BankBranchResultModel extends HttpResultModel<List<BankBranchInfoModel>> {
}
