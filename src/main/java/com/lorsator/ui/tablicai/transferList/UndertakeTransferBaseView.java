/*
 * Marker view type that adds no callbacks beyond those IView declares.
 */
package com.lorsator.ui.tablicai.transferList;

import com.lorsator.ui.base.IView;

public interface  UndertakeTransferBaseView extends IView {
}
