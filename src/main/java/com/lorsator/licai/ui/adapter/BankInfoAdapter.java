/*
 * Binds bank card models to swipe-list rows and sends each row's set-default and delete buttons to
 * the hosting BankManageAct. getView reuses inflated rows through a ViewHolder kept in the view
 * tag. It fills the logo, bank name and card number from the model's code and card, and marks the
 * default card. Before either action is forwarded, the click records the card id, so
 * getCurrentBankID can report which card the last action concerned. The context passed in must be
 * a BankManageAct, because both clicks cast it to that type.
 */
package com.lorsator.licai.ui.adapter;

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
import com.lorsator.licai.ui.activity.my.bankManage.BankManageAct;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class BankInfoAdapter extends BaseAdapter {

	private Context context;
	private List<BankInfoModel> list;
	/**
	 * Id of the card whose button was clicked last; it stays empty until the first click.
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
		// A new row is inflated and its child views looked up once; a recycled row takes the
		// holder back from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bank_manage_listitem_layout, null);

			holder = new ViewHolder();
			holder.logo = (ImageView) convertView.findViewById(R.id.bank_icon);
			holder.name = (TextView) convertView.findViewById(R.id.bank_card_name);
			holder.cardNum = (TextView) convertView.findViewById(R.id.bank_card_num);
			holder.isDefault = (TextView) convertView.findViewById(R.id.bank_default);
			holder.defaultText = (TextView) convertView.findViewById(R.id.bank_default_btn);
			holder.delText = (TextView) convertView.findViewById(R.id.bank_delete_btn);
			holder.frontLayout = (RelativeLayout) convertView.findViewById(R.id.swipelist_frontview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.logo.setBackgroundResource(Utility.bankLogo(list.get(position).getCode()));
		holder.name.setText(Utility.getBankNameById(context, list.get(position).getCode()));
		holder.cardNum.setText(list.get(position).getCard());

		// An isdef of "1" marks the default card, which gets the default label and the group-item
		// background. Any other value clears both, which matters because a recycled row may still
		// show another card's state.
		if (list.get(position).getIsdef().equals("1")) {
			holder.isDefault.setText("默认");
			holder.frontLayout.setBackgroundColor(context.getResources().getColor(R.color.base_tittle_group_item_bg));
		} else {
			holder.isDefault.setText("");
			holder.frontLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}

		// Both listeners are replaced on every bind, so a recycled row acts on the position it now
		// shows, not the one it was built for.
		holder.defaultText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCurrentBankID(list.get(position).getId());
				((BankManageAct) context).setDefaultBank(list.get(position).getId());
			}
		});
		holder.delText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCurrentBankID(list.get(position).getId());
				((BankManageAct) context).delBank(list.get(position).getId());
			}
		});

		return convertView;
	}

	public String getCurrentBankID() {
		return bankID;
	}

	private void setCurrentBankID(String bankID) {
		this.bankID = bankID;
	}

	/**
	 * Holds one row's child views so that rebinding skips repeated findViewById calls.
	 */
	static class ViewHolder {
		RelativeLayout frontLayout;
		ImageView logo;
		TextView cardNum;
		TextView name;
		TextView isDefault;
		TextView defaultText;
		TextView delText;
	}

}
