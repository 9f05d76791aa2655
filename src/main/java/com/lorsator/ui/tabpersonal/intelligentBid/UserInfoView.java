/*
 * Callbacks UserInfoPresenter drives: user data on success and hiding progress.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import com.lorsator.model.UserInfoModel;
import com.lorsator.ui.base.IView;

public interface UserInfoView extends IView {
    void showUserInfo(UserInfoModel data);

    void hideProgress();
}
