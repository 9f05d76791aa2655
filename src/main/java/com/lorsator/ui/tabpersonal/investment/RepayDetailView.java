package com.lorsator.ui.tabpersonal.investment;

import com.lorsator.model.RepayDetailRecordModel;
import com.lorsator.ui.base.DataView;

import java.util.List;

/**
 * 还款详情
 */
public interface RepayDetailView extends DataView<List<RepayDetailRecordModel>> {
}
