/*
 * View that receives withdrawal record lists through the DataView callbacks.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import com.lorsator.model.WithdrawRecordModel;
import com.lorsator.ui.base.DataView;

import java.util.List;

public interface WithdrawRecordView extends DataView<List<WithdrawRecordModel>> {
}
