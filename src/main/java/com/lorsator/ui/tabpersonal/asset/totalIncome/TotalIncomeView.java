/*
 * Declares the view callbacks this screen's presenter uses, typed to lists of income records.
 */
package com.lorsator.ui.tabpersonal.asset.totalIncome;

import com.lorsator.model.TotalIncomeModel;
import com.lorsator.ui.base.DataView;

import java.util.List;

public interface TotalIncomeView extends DataView<List<TotalIncomeModel>> {}
