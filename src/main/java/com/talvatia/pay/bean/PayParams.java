/*
 * Singleton holding payment fields read from a Bundle. load clears the old values, keeps a
 * reference to the given bundle and reads each field with null turned into "". getBundle returns
 * that bundle, which BaseActivity2 passes to onPayFailed. The fields are private and have no
 * getters, so the bundle is the only thing that leaves this class.
 */
package com.talvatia.pay.bean;

import android.os.Bundle;

import com.talvatia.pay.util.StringUtil;

public final class PayParams {
	private static PayParams instance;
	private String version;
	private String mchntCd;
	private String orderNo;
	private String actualMoney;
	private String accName;
	private String idCard;
	private String mchntOrderId;
	private String userId;
	private String cardNo;

	private String bankName;

	private String cardType;
	private String idCardType;

	private String payType;
	private String signKey;
	private Bundle bundle;

	private static synchronized void createInstance() {
		if (instance == null) {
			instance = new PayParams();
			// The bundle is created along with the instance, so clear's bundle.clear() has an
			// object to work on the first time load runs.
			instance.bundle = new Bundle();
		}
	}

	public static PayParams getInstance() {
		if (instance == null) {
			createInstance();
		}

		return instance;
	}

	public void load(Bundle bundle) {
		// clear empties the bundle held before, so the caller of the previous load finds its own
		// bundle emptied.
		getInstance().clear();

		// A null bundle leaves the cleared values and the previous, now empty, bundle in place.
		if (bundle != null) {
			getInstance().bundle = bundle;

			signKey = StringUtil.nullToEmpty(bundle.getString("key"));
			actualMoney = StringUtil.nullToEmpty(bundle.getString("actualMoney"));
			version = StringUtil.nullToEmpty(bundle.getString("version"));
			mchntCd = StringUtil.nullToEmpty(bundle.getString("mchntCd"));
			bankName = StringUtil.nullToEmpty(bundle.getString("bankname"));
			orderNo = StringUtil.nullToEmpty(bundle.getString("orderNo"));
			mchntOrderId = StringUtil.nullToEmpty(bundle.getString("mchntOrderId"));
			userId = StringUtil.nullToEmpty(bundle.getString("userId"));
			cardNo = StringUtil.nullToEmpty(bundle.getString("cardNo"));
			accName = StringUtil.nullToEmpty(bundle.getString("accname"));
			idCard = StringUtil.nullToEmpty(bundle.getString("idcard"));
			cardType = StringUtil.nullToEmpty(bundle.getString("cardType"));
			idCardType = StringUtil.nullToEmpty(bundle.getString("idCardType"));
			payType = StringUtil.nullToEmpty(bundle.getString("payType"));
		}
	}

	public void clear() {
		// actualMoney, payType and signKey are not reset here, so they keep their values until the
		// next non-null load overwrites them.
		version = "";
		mchntCd = "";
		orderNo = "";
		accName = "";
		idCard = "";
		mchntOrderId = "";
		userId = "";
		cardNo = "";
		idCardType = "";
		bankName = "";
		cardType = "";
		bundle.clear();
	}

	public Bundle getBundle() {
		return bundle;
	}

}
