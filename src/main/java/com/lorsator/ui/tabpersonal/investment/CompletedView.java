/*
 * Contract through which CompletedPresenter shows the completed records and, through showCount,
 * the count from each successful reply.
 */
package com.lorsator.ui.tabpersonal.investment;

import com.lorsator.model.CompleteModel;
import com.lorsator.model.CompleteRecordModel;
import com.lorsator.ui.base.DataView;

import java.util.List;

public interface CompletedView extends DataView<List<CompleteRecordModel>> {

    void showCount(CompleteModel.Count count);
}
