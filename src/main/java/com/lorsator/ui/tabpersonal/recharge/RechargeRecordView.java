/*
 * Types the record list view as a DataView over recharge record lists.
 */
package com.lorsator.ui.tabpersonal.recharge;

import com.lorsator.licai.model.RechargeRecordModel;
import com.lorsator.ui.base.DataView;

import java.util.List;

public interface RechargeRecordView extends DataView<List<RechargeRecordModel>> {
}
