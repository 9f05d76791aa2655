/*
 * Groups three values as a serializable bean: a UserDrawcashAmountModel, a DefBankModel and a list
 * of CardList entries, each null until its setter runs. toString prints user and defbank but
 * leaves cardlist out, so the card list never appears in that text.
 */
package com.lorsator.licai.model;

import java.io.Serializable;
import java.util.List;

/**
 * 提现
 *
 */
public class DrawcashInfoModel implements Serializable {


	private static final long serialVersionUID = -2711712677922426613L;
	private UserDrawcashAmountModel user;
	private DefBankModel defbank;
	private List<CardList> cardlist;

	/**
	 * @return the user
	 */
	public UserDrawcashAmountModel getUser() {
		return user;
	}

	/**
	 * @param user
	 *            the user to set
	 */
	public void setUser(UserDrawcashAmountModel user) {
		this.user = user;
	}

	/**
	 * @return the defbank
	 */
	public DefBankModel getDefbank() {
		return defbank;
	}

	/**
	 * @param defbank
	 *            the defbank to set
	 */
	public void setDefbank(DefBankModel defbank) {
		this.defbank = defbank;
	}

	@Override
	public String toString() {
		return "DrawcashInfoModel [user=" + user + ", defbank=" + defbank + "]";
	}

	public List<CardList> getCardlist() {
		return cardlist;
	}

	public void setCardlist(List<CardList> cardlist) {
		this.cardlist = cardlist;
	}

}
