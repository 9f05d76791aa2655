/*
 * List view for invested records; DataView supplies every callback that InvestedPresenter uses.
 */
package com.lorsator.ui.tabpersonal.investment;

import com.lorsator.model.InvestedRecordModel;
import com.lorsator.ui.base.DataView;

import java.util.List;

public interface InvestedView extends DataView<List<InvestedRecordModel>> {

}
