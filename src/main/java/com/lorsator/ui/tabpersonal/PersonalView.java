/*
 * Callbacks that PersonalPresenter drives to show user info, monthly income and notices, and to
 * hide loading.
 */
package com.lorsator.ui.tabpersonal;

import com.lorsator.model.PropertyNoticeModel;
import com.lorsator.model.UserInfoModel;
import com.lorsator.ui.base.IView;

public interface PersonalView extends IView {
    void showPropertyNotice(PropertyNoticeModel data);
    void showUserInfo(UserInfoModel data);

    void showMonthlyIncome(String totalProfit);

    void hideLoading();
}
