/*
 * Callbacks the fund statistics presenter uses, adding a summary callback and a flag-plus-text
 * message to DataView.
 */
package com.lorsator.ui.tabpersonal.assetDetail;

import com.lorsator.model.FundStatisticsInfoModel;
import com.lorsator.model.FundStatisticsModel;
import com.lorsator.ui.base.DataView;

import java.util.List;

public interface FundStatisticsView extends DataView<List<FundStatisticsModel>> {

    void showInfo(FundStatisticsInfoModel statisticsInfoModel);

    void showMessage(boolean succeeded, String errmsg);
}
