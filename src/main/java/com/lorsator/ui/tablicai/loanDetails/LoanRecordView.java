/*
 * Binds DataView to List<LoanRecordModel>, the data that LoanRecordPresenter shows or appends.
 */
package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.LoanRecordModel;
import com.lorsator.ui.base.DataView;

import java.util.List;

public interface LoanRecordView extends DataView<List<LoanRecordModel>> {
}
