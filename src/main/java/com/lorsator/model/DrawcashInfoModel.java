/*
 * Gathers what a withdrawal screen needs: the default bank card, the user's cards, user data,
 * whether quick withdrawal is allowed and the withdrawal methods. getDrawcashInfoModel parses one
 * JSON object, fills this instance and returns it. Nested parts go to the BankInfoModel,
 * UserDrawcashModel and DrawcashMethod parsers.
 */
package com.lorsator.model;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawcashInfoModel {

	/*开户行ID/BIN、卡号末四位、银行名称、图标*/
	private BankInfoModel defbank;
	/*开户行ID/BIN、卡号末四位、银行名称、图标*/
	private List<BankInfoModel> userbank;
	private UserDrawcashModel user;
	/*是否支持快捷提现：1=支持，0=不支持*/
	private String allow_quick;
	/*提现方式数组：id，name，fee=费率，单位：分，minfee=最低费率，充值提现公用 */
	private List<DrawcashMethod> methods;
	
	
	
	public BankInfoModel getDefbank() {
		return defbank;
	}



	public void setDefbank(BankInfoModel defbank) {
		this.defbank = defbank;
	}



	public List<BankInfoModel> getUserbank() {
		return userbank;
	}



	public void setUserbank(List<BankInfoModel> userbank) {
		this.userbank = userbank;
	}



	public UserDrawcashModel getUser() {
		return user;
	}



	public void setUser(UserDrawcashModel user) {
		this.user = user;
	}



	public String getAllow_quick() {
		return allow_quick;
	}



	public void setAllow_quick(String allow_quick) {
		this.allow_quick = allow_quick;
	}



	public List<DrawcashMethod> getMethods() {
		return methods;
	}



	public void setMethods(List<DrawcashMethod> methods) {
		this.methods = methods;
	}




	/** 
	 * 提现信息解析
	 * @param jsonInfo
	 * @return
	 */
	public DrawcashInfoModel getDrawcashInfoModel(JSONObject jsonInfo){
		
		try {
			// getJSONObject throws when "defbank" is missing or not an object. The catch then
			// leaves defbank null, so null here means no default card was sent.
			defbank= new BankInfoModel().getBankInfo(jsonInfo.getJSONObject("defbank"));
		} catch (JSONException e) {
			defbank = null;
			e.printStackTrace();
		}
		
		// These use opt lookups, so a missing key passes null into the helper parsers instead of
		// throwing here.
		userbank = new BankInfoModel().getBankInfos(jsonInfo.optJSONArray("userbank"));
		user = new UserDrawcashModel().getUserDrawcashModel(jsonInfo.optJSONObject("user"));
		// String flag: "1" allows quick withdrawal and "0" does not; a missing key gives "".
		allow_quick = jsonInfo.optString("allow_quick");
		methods = new DrawcashMethod().getDrawcashMethods(jsonInfo.optJSONArray("methods"));
		return this;
	}

	@Override
	public String toString() {
		return "DrawcashInfoModel [defbank=" + defbank + ", userbank="
				+ userbank + ", user=" + user + ", allow_quick=" + allow_quick
				+ ", methods=" + methods + "]";
	}
	
}
