/*
 * Feeds a wheel one row per branch in the list, showing each branch name, while the base class
 * turns the text into rows.
 */
package com.lorsator.licai.ui.view.wheel.adapter;

import android.content.Context;

import com.lorsator.model.BankBranchModel;

import java.util.List;

/**
 * 支行滚轮适配器
 */
public class BankBranchAdapter2 extends AbstractWheelTextAdapter {
    private List<BankBranchModel> list;

    public BankBranchAdapter2(Context context, List<BankBranchModel> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // An index outside the list gives null, and getItem shows null text as an empty row.
        return (index >= 0 && index < list.size()) ? list.get(index).getBranch() : null;
    }
}
