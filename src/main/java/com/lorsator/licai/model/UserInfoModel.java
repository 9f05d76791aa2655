/*
 * Plain holder for six account and verification strings, each starting as the empty string and
 * changed only through its setter. It is not Serializable, and toString prints all six fields in
 * declaration order.
 */
package com.lorsator.licai.model;

public class UserInfoModel {
	/**
	 * Read by the initializers of the six fields below, so it has to stay declared first. Callers
	 * checking for unset values should compare with the empty string, not null, unless a setter
	 * stored null.
	 */
	private String empty = "";
	private String auth_bankcard = empty;//银行卡授权
	private String auth_idcard = empty;//证件授权
	private String idcard = empty;
	private String realname = empty;
	private String avatar = empty;//头像
	private String bankcard_tail = empty;//银行卡号尾号
	
	public String getAuth_bankcard() {
		return auth_bankcard;
	}
	public void setAuth_bankcard(String auth_bankcard) {
		this.auth_bankcard = auth_bankcard;
	}
	public String getAuth_idcard() {
		return auth_idcard;
	}
	public void setAuth_idcard(String auth_idcard) {
		this.auth_idcard = auth_idcard;
	}
	public String getIdcard() {
		return idcard;
	}
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	public String getRealname() {
		return realname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getBankcard_tail() {
		return bankcard_tail;
	}
	public void setBankcard_tail(String bankcard_tail) {
		this.bankcard_tail = bankcard_tail;
	}
	@Override
	public String toString() {
		return "UserInfoModel [auth_bankcard=" + auth_bankcard
				+ ", auth_idcard=" + auth_idcard + ", idcard=" + idcard
				+ ", realname=" + realname + ", avatar=" + avatar
				+ ", bankcard_tail=" + bankcard_tail + "]";
	}
	
}
