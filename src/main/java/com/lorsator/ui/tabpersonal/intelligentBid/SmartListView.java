/*
 * Callbacks SmartListPresenter drives: the loaded result model and a progress pair.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.IView;

public interface SmartListView extends IView {
    void showList(HttpResultModel model);

    void hideProgress();

    void showProgress();
}
