/*
 * Paged list view for TransferedModel rows, adding nothing to DataView.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.model.TransferedModel;
import com.lorsator.ui.base.DataView;

import java.util.List;

public interface TransferedListView extends DataView<List<TransferedModel>> {
}
