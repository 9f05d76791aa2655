/*
 * Carries the fields of a payment query as upper-case-named strings. Each has a getter and setter
 * that store and return the value unchanged, with no validation, trimming or formatting.
 */
package com.lorsator.model;

public class FyPayQueryModel {
	// 商户号
	private String MCHNTCD;

	public String getMCHNTCD() {
		return MCHNTCD;
	}

	/**
	 * The parameter differs from the field only in letter case, so the bare assignment writes the
	 * field without needing this; every setter below follows the same pattern.
	 */
	public void setMCHNTCD(String mCHNTCD) {
		MCHNTCD = mCHNTCD;
	}

	// 金额
	private String AMT;

	public String getAMT() {
		return AMT;
	}

	public void setAMT(String aMT) {
		AMT = aMT;
	}

	// 回调地址
	private String BACKURL;

	public String getBACKURL() {
		return BACKURL;
	}

	public void setBACKURL(String bACKURL) {
		BACKURL = bACKURL;
	}

	// 银行卡号
	private String BANKCARD;

	public String getBANKCARD() {
		return BANKCARD;
	}

	public void setBANKCARD(String bANKCARD) {
		BANKCARD = bANKCARD;
	}

	// 本地单号
	private String MCHNTORDERID;

	public String getMCHNTORDERID() {
		return MCHNTORDERID;
	}

	public void setMCHNTORDERID(String mCHNTORDERID) {
		MCHNTORDERID = mCHNTORDERID;
	}

	// 身份证类型
	private String IDTYPE;

	public String getIDTYPE() {
		return IDTYPE;
	}

	public void setIDTYPE(String iDTYPE) {
		IDTYPE = iDTYPE;
	}

	// 用户号
	private String USERID;

	public String getUSERID() {
		return USERID;
	}

	public void setUSERID(String uSERID) {
		USERID = uSERID;
	}

	// 身份证号
	private String IDNO;

	public String getIDNO() {
		return IDNO;
	}

	public void setIDNO(String iDNO) {
		IDNO = iDNO;
	}

	// 姓名
	private String NAME;

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	// 签名
	private String SIGN;

	/**
	 * Returns the signature exactly as it was set; nothing in this class computes it or checks it
	 * against the other fields.
	 */
	public String getSIGN() {
		return SIGN;
	}

	public void setSIGN(String sIGN) {
		SIGN = sIGN;
	}
}
