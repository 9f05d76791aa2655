/*
 * Binds BankInfoModel entries to rows that show a bank logo, a bank name and a card number. Each
 * row also has an extra-info view that is visible only for banks in needBranchList, or for every
 * bank when that list is empty. Row views are recycled through a ViewHolder kept in each view's
 * tag. Tapping the extra-info view passes the row's model to the hosting MybankAct, so the adapter
 * must be created with that activity as its context.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.BankInfoModel;
import com.lorsator.licai.ui.activity.myProf.MybankAct;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class MybankListAdapter extends BaseAdapter {
	private Context context;
	private List<BankInfoModel> list;
	/**
	 * Bank codes that need branch details; it must be non-null because isHaveBranch reads its size
	 * directly.
	 */
	private List<String> needBranchList;
	public MybankListAdapter(Context context,List<BankInfoModel> list,List<String> needBranchList) {
		this.context = context;
		this.list = list;
		this.needBranchList=needBranchList;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row already carries its ViewHolder in the tag, so inflation and view lookups
		// happen only for new rows.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_bank, null);
			viewHolder.bankLogoImg = (ImageView) convertView.findViewById(R.id.bankinfo_bank_logo);
			viewHolder.bankName = (TextView) convertView.findViewById(R.id.bankinfo_bank_name);
			viewHolder.bankCardNum = (TextView) convertView.findViewById(R.id.bankinfo_bank_card_num);
			viewHolder.addInfo=(TextView) convertView.findViewById(R.id.bankinfo_bank_add_info);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final BankInfoModel bankInfoModel = list.get(position);
		// The bank code is used as a drawable name in package "com.lorsator.licai". If no drawable
		// has that name, getIdentifier returns 0 and the row gets no logo background.
		int bankLogoResID = context.getResources().getIdentifier(bankInfoModel.getCode(), "drawable",
				"com.lorsator.licai");
		viewHolder.bankLogoImg.setBackgroundResource(bankLogoResID);
		
		viewHolder.bankName.setText(Utility.getBankNameById(context, bankInfoModel.getCode()));
		viewHolder.bankCardNum.setText(bankInfoModel.getCard());
		// Both branches set visibility because a recycled row keeps the state of the bank it
		// showed last; INVISIBLE still reserves the view's space in the layout.
		if(isHaveBranch(bankInfoModel.getCode())){
			viewHolder.addInfo.setVisibility(View.VISIBLE);
		}else{
			viewHolder.addInfo.setVisibility(View.INVISIBLE);
		}
		// The listener is replaced on every bind so that a recycled row opens the edit screen for
		// its current bank, not the bank it showed earlier.
		viewHolder.addInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MybankAct)context).gotoEditBank(bankInfoModel);
			}
		});
		
		return convertView;
	}
	
	private static class ViewHolder {
		ImageView bankLogoImg;
		TextView bankName;
		TextView bankCardNum;
		TextView addInfo;
	}
	
	/**
	 * 根据银行代码获取到是否需要支行
	 * 如果needBranchList.size()==0，统一返回true
	 * @param bankCode 银行code
	 * @return 需要(true) 不需要(false)
	 */
	private boolean isHaveBranch(String bankCode){
		if(needBranchList.size()==0){
			return true;
		}
		for(int i=0;i<needBranchList.size();i++){
			if(needBranchList.get(i).equals(bankCode)){
				return true;
			}
		}
		return false;
	}
}
