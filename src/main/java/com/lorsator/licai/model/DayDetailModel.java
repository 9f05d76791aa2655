package com.lorsator.licai.model;

import java.io.Serializable;

/**
 * 每日计划-详情
 *
 */
public class DayDetailModel implements Serializable {
	/**
	 * Fixed at 1L. Changing it breaks reading instances serialized before.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Unlike the other models, these fields have no "" default, so every getter returns null until
	 * its setter runs. Callers must handle null for any key that was never set.
	 */
	private String title;
	private String now_remain;
	private String repay_date;
	private String lid;
	private String now_amount;
	private String no;
	private String num;

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the now_remain
	 */
	public String getNow_remain() {
		return now_remain;
	}

	/**
	 * @param now_remain
	 *            the now_remain to set
	 */
	public void setNow_remain(String now_remain) {
		this.now_remain = now_remain;
	}

	/**
	 * @return the repay_date
	 */
	public String getRepay_date() {
		return repay_date;
	}

	/**
	 * @param repay_date
	 *            the repay_date to set
	 */
	public void setRepay_date(String repay_date) {
		this.repay_date = repay_date;
	}

	/**
	 * @return the lid
	 */
	public String getLid() {
		return lid;
	}

	/**
	 * @param lid
	 *            the lid to set
	 */
	public void setLid(String lid) {
		this.lid = lid;
	}

	/**
	 * @return the now_amount
	 */
	public String getNow_amount() {
		return now_amount;
	}

	/**
	 * @param now_amount
	 *            the now_amount to set
	 */
	public void setNow_amount(String now_amount) {
		this.now_amount = now_amount;
	}

	/**
	 * @return the no
	 */
	public String getNo() {
		return no;
	}

	/**
	 * @param no
	 *            the no to set
	 */
	public void setNo(String no) {
		this.no = no;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	/**
	 * Prints every field, and unset ones appear as "null".
	 */
	@Override
	public String toString() {
		return "DayDetailModel [title=" + title + ", now_remain=" + now_remain
				+ ", repay_date=" + repay_date + ", lid=" + lid
				+ ", now_amount=" + now_amount + ", no=" + no + ", num="
				+ num + "]";
	}

}
