/*
 * Feeds a wheel one row per bank in the list, showing each bank's name, while the base class
 * builds the text rows.
 */
package com.lorsator.licai.ui.view.wheel.adapter;

import android.content.Context;

import com.lorsator.model.Bank;

import java.util.List;

/**
 * 银行滚轮适配器
 */
public class BankAdapter2 extends AbstractWheelTextAdapter {
    private List<Bank> list;

    public BankAdapter2(Context context, List<Bank> list) {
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
        // An index outside the list gives null, which getItem shows as empty text.
        return (index >= 0 && index < list.size()) ? list.get(index).getName() : null;
    }
}
