/*
 * Callbacks for the invested summary screen: the loaded summary, an error code with its message,
 * and switching to the content state.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import com.lorsator.model.SmartInvestedModel;
import com.lorsator.ui.base.IView;

/**
 * Driven by SmartInvestedPresenter2.
 */
public interface SmartInvestedView2 extends IView {

    void showSmartInvested(SmartInvestedModel smartInvestedModel);

    void showError(int retCode, String error);

    void showContent();
}
