package com.lorsator.ui.view.wheel.adapter;

import android.content.Context;

import com.lorsator.model.BankBranchModel;

import java.util.List;

/**
 * Wheel rows of bank branch names, in list order. setData swaps the list for another bank's or
 * city's branches.
 */
public class BankBranchAdapter2 extends AbstractWheelTextAdapter {

	private List<BankBranchModel> list;

	public BankBranchAdapter2(Context context, List<BankBranchModel> list) {
		super(context);
		this.list = list;
	}

	public void setData(List<BankBranchModel> list) {
		this.list = list;
		notifyDataInvalidatedEvent();
	}

	@Override
	public int getItemsCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return index >= 0 && index < getItemsCount() ? list.get(index).getBranch() : null;
	}
}
