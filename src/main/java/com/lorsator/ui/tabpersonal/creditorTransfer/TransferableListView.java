package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.model.AutoBidInfoModel;
import com.lorsator.model.TransferableModel;
import com.lorsator.ui.base.DataView;

import java.util.List;

/**
 * A paged list view plus the auto-bid info callbacks; showLoading pairs with dismissLoading.
 */
public interface TransferableListView extends DataView<List<TransferableModel>>{

    void showAutoBidInfo(AutoBidInfoModel data);

    void showAutoBidResult(boolean fromServer, String msg);

    void showLoading();

    void dismissLoading();
}
