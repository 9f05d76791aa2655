/*
 * Callbacks driven by InvestingListPresenter: replacing or appending the list, the empty and error
 * states, the loading indicator, and whether more pages remain.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import com.lorsator.model.IntelligentBidInfoModel;
import com.lorsator.ui.base.IView;

import java.util.List;

public interface InvestingListView extends IView {

    void showList(List<IntelligentBidInfoModel> list);

    void showError(int retCode, String error);

    void setHasMore(boolean hasMore);

    void appendList(List<IntelligentBidInfoModel> list);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
