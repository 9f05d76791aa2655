/*
 * Marks a data view that receives lists of bid items.
 */
package com.lorsator.ui.tablicai.licaiList;

import com.lorsator.model.BidInfoModel;
import com.lorsator.ui.base.DataView;

import java.util.List;

public interface LicaiListView extends DataView<List<BidInfoModel>> {

}
