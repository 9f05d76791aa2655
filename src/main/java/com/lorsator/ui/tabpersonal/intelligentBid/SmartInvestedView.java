/*
 * View contract that adds no methods to IView.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import com.lorsator.ui.base.IView;

public interface SmartInvestedView extends IView {
}
