package com.lorsator.licai.model;

import java.io.Serializable;

/**
 * One bank card of the recharge and drawcash card lists. Every field is text and starts as "".
 * limit and limitinfo are the card's payment limit as a figure and as a sentence to show; okdraw
 * is the amount that can be drawn to it.
 */
public class CardList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String empty = "";

	private String id = empty;
	private String bank = empty;
	private String code = empty;
	private String card = empty;
	private String cardTail = empty;
	private String isdef = empty;
	private String limit = empty;
	private String limitinfo = empty;
	private String okdraw = empty;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public String getCardTail() {
		return cardTail;
	}

	public void setCardTail(String cardTail) {
		this.cardTail = cardTail;
	}

	public String getIsdef() {
		return isdef;
	}

	public void setIsdef(String isdef) {
		this.isdef = isdef;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getLimitinfo() {
		return limitinfo;
	}

	public void setLimitinfo(String limitinfo) {
		this.limitinfo = limitinfo;
	}

	public String getOkdraw() {
		return okdraw;
	}

	public void setOkdraw(String okdraw) {
		this.okdraw = okdraw;
	}

}
