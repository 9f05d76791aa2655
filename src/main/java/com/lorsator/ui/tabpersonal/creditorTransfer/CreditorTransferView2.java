/*
 * Sets out the view for the paged list, a data view over lists of UndertakeModel.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.model.UndertakeModel;
import com.lorsator.ui.base.DataView;

import java.util.List;

public interface CreditorTransferView2 extends DataView<List<UndertakeModel>> {
}
