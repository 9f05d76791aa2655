/*
 * Presenter bound to UndertakeTransferBaseView that adds nothing to BasePresenter.
 */
package com.lorsator.ui.tablicai.transferList;

import com.lorsator.ui.base.BasePresenter;

public class UndertakeTransferPresenter extends BasePresenter<UndertakeTransferBaseView> {

}
