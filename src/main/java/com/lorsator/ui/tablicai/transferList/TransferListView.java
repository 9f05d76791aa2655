/*
 * Marks the transfer-list screen as a DataView over lists of TransferInfoModel.
 */
package com.lorsator.ui.tablicai.transferList;

import com.lorsator.model.TransferInfoModel;
import com.lorsator.ui.base.DataView;

import java.util.List;

public interface TransferListView extends DataView<List<TransferInfoModel>> {
}
