/*
 * Presenter for SmartInvestedView that adds nothing beyond BasePresenter.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import com.lorsator.ui.base.BasePresenter;

public class SmartInvestedPresenter extends BasePresenter<SmartInvestedView> {
}
