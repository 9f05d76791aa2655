/*
 * Declares the callbacks SmartBidListPresenter uses: detail info, the invested list shown fresh or
 * appended, the empty state, the load-more switch, coded errors and the loading pair.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import com.lorsator.model.IntelligentBidInfoModel;
import com.lorsator.model.SmartInvestedModel;
import com.lorsator.ui.base.IView;

import java.util.List;

public interface SmartBidListView extends IView {
    void hideLoading();

    void showInvestedList(List<SmartInvestedModel> models);

    void showError(int errCode, String badResponse);

    void showBidInfo(IntelligentBidInfoModel data);

    void setLoadMoreEnabled(boolean enable);

    void appendInvestedList(List<SmartInvestedModel> models);

    void showEmpty();

    void showLoading();

}
