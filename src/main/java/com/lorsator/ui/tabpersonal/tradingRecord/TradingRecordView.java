/*
 * The screen contract the presenter calls: list callbacks inherited from DataView, plus the income
 * and expense totals and the filter types sent by the server.
 */
package com.lorsator.ui.tabpersonal.tradingRecord;

import com.lorsator.model.TradingRecordModel;
import com.lorsator.ui.base.DataView;

import java.util.List;
import java.util.Map;

public interface TradingRecordView extends DataView<List<TradingRecordModel>> {
    void showTotals(String income, String expense);

    void showFilterTypes(Map<String, String> filter_types);
}
