package com.lorsator.ui.tabmore.eventCenter;

import com.lorsator.model.BannerModel;
import com.lorsator.ui.base.IView;

import java.util.List;

/**
 * EventPresenter calls hideLoading after both success and failure, but showLoading only when
 * requested.
 */
public interface EventView extends IView{
    /** Shows loading indicator while loading banners. */
    void showLoading();

    /** Hides loading indicator/pull to reload view. */
    void hideLoading();

    /**
     * Shows the loaded events.
     *
     * @param banners Banners to show.
     */
    void showEvents(List<BannerModel> banners);

    /**
     * Shows error state to the user.
     *
     * @param code Error code.
     * @param err Error message.
     */
    void showError(int code, String err);
}
