/*
 * Binds bank-card models to list rows showing each card's logo, looked-up bank name, card number
 * and default marker. It also forwards the set-default and delete buttons to the hosting
 * BankManageActivity. Before forwarding either action the adapter stores the card id, which
 * getCurrentBankID exposes afterwards.
 */
package com.lorsator.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.BankInfoModel;
import com.lorsator.ui.activity.my.bankManage.BankManageActivity;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class BankInfoAdapter extends BaseAdapter {
	
	private List<BankInfoModel> list;
	private Context context;
	/**
	 * Id of the card whose button was last pressed; stays empty until the first click, and each
	 * click overwrites it.
	 */
	private String bankID = "";
	
	public BankInfoAdapter(Context context, List<BankInfoModel> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bank_manage_listitem_layout, null);
			holder = new ViewHolder();
			holder.logo =     (ImageView) convertView.findViewById(R.id.bank_icon);
			holder.name =     (TextView)  convertView.findViewById(R.id.bank_card_name);
			holder.cardNum =  (TextView)  convertView.findViewById(R.id.bank_card_num);
			holder.isDefault =(TextView)  convertView.findViewById(R.id.bank_default);
			holder.defaultText = (TextView)convertView.findViewById(R.id.bank_default_btn);
			holder.delText =  (TextView)  convertView.findViewById(R.id.bank_delete_btn);
			holder.frontLayout=(RelativeLayout)convertView.findViewById(R.id.front);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The bank code drives both the logo and the displayed name; the name comes from a lookup,
		// not from the model's own bank field.
		holder.logo.setBackgroundResource(Utility.bankLogo(list.get(position).getCode()));
		holder.name.setText(Utility.getBankNameById(context, list.get(position).getCode()));
		holder.cardNum.setText(list.get(position).getCard());
		// Only the exact string "1" marks the default card, giving it the label and highlighted
		// background. Any other value clears both, so a recycled row does not keep an earlier
		// row's highlight. A null isdef throws here.
		if (list.get(position).getIsdef().equals("1")) {
			holder.isDefault.setText("默认");
			holder.frontLayout.setBackgroundColor(context.getResources().getColor(R.color.base_tittle_group_item_bg));
		} else {
			holder.isDefault.setText("");
			holder.frontLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		
		// Listeners are replaced on every bind and call list.get(position) at click time, so they
		// act on whatever card sits at this index when tapped. The context must be a
		// BankManageActivity or the cast fails on click.
		holder.defaultText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCurrentBankID(list.get(position).getId());
				((BankManageActivity) context).setDefaultBank(list.get(position).getId());
			}
		});
		holder.delText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCurrentBankID(list.get(position).getId());
				((BankManageActivity) context).delBank(list.get(position).getId());
			}
		});
		return convertView;
	}
	
	static class ViewHolder {
		ImageView logo;
		TextView name;
		TextView cardNum;
		TextView isDefault;
		TextView defaultText;
		TextView delText;
		RelativeLayout frontLayout;
	}

	public String getCurrentBankID() {
		return bankID;
	}

	private void setCurrentBankID(String bankID) {
		this.bankID = bankID;
	}
}
