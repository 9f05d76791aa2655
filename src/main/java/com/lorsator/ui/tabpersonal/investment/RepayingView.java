/*
 * View contract for the repaying list; showFundInfo receives the totals that come with a non-empty
 * first page.
 */
package com.lorsator.ui.tabpersonal.investment;

import com.lorsator.model.RepayingFundInfoModel;
import com.lorsator.model.RepayingRecordModel;
import com.lorsator.ui.base.DataView;

import java.util.List;

public interface RepayingView extends DataView<List<RepayingRecordModel>> {
    void showFundInfo(RepayingFundInfoModel fundInfoModel);
}
