/*
 * Supplies a wheel view with one text row per bank: a null list counts as zero rows, and an index
 * outside the list gets null text rather than an exception.
 */
package com.lorsator.ui.view.wheel.adapter;

import android.content.Context;

import com.lorsator.model.Bank;

import java.util.List;

/**
 * Wheel rows of Bank names, in list order.
 */
public class BankAdapter2 extends AbstractWheelTextAdapter {

	private List<Bank> list;

	public BankAdapter2(Context context, List<Bank> list) {
		super(context);
		this.list = list;
	}

	@Override
	public int getItemsCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		// The bounds check goes through getItemsCount, so a null list makes every index out of
		// range before list.get is reached.
		return index >= 0 && index < getItemsCount() ? list.get(index).getName() : null;
	}
}
