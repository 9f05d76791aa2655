/*
 * Keeps the default card as strings behind getters and setters: CardList's fields minus isdef,
 * limitinfo and okdraw, so a picked card's values map over field by field.
 */
package com.lorsator.licai.model;

import java.io.Serializable;

/**
 * The default drawcash card. Drawcash1Act overwrites it with the card picked from the list.
 */
public class DefBankModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Must stay above the fields it seeds, since initializers run top to bottom; an unset field
	 * then reads as "", while a setter given null stores null.
	 */
	private String empty = "";

	private String id = empty;
	private String bank = empty;
	private String code = empty;
	private String card = empty;
	private String cardTail = empty;
	private String limit = empty;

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

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

}
