/*
 * Fills a list of bank cards for choosing a withdrawal card. Each row shows the logo from the bank
 * code, the model's own bank name and card number, and an icon marking the default card. Rows
 * reuse a tagged ViewHolder, and no click handling is set here.
 */
package com.lorsator.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.BankInfoModel;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class DrawcashBankAdapter extends BaseAdapter {
	
	private Context context;
	private List<BankInfoModel> list;
	
	public DrawcashBankAdapter(Context context, List<BankInfoModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate( R.layout.drawcash_bank_choose_listitem_layout, null);
			holder = new ViewHolder();
			holder.bankLogo = (ImageView)convertView.findViewById(R.id.drawcash_pop_bank_logo);
			holder.bankName = (TextView) convertView.findViewById(R.id.drawcash_pop_bank_name);
			holder.bankCardNum = (TextView) convertView.findViewById(R.id.drawcash_pop_bank_cardnum);
			holder.defIcon = (ImageView) convertView.findViewById(R.id.drawcash_pop_bank_arrow_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.bankLogo.setBackgroundResource(Utility.bankLogo(list.get(position).getCode()));
		holder.bankName.setText(list.get(position).getBank());
		holder.bankCardNum.setText(list.get(position).getCard());
		// Only isdef equal to "1" shows the icon; the GONE branch is needed so a recycled row does
		// not keep another card's marker.
		if (list.get(position).getIsdef().equals("1")) {
			holder.defIcon.setVisibility(View.VISIBLE);
		} else {
			holder.defIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		ImageView bankLogo;
		TextView bankName;
		TextView bankCardNum;
		ImageView defIcon;
	}
}
