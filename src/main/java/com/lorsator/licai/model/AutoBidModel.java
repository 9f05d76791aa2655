/*
 * Holds one set of automatic bidding settings as a serializable bean and gives it value equality
 * by reflection. equals and hashCode walk the fields that ReflectionUtils reports and read each
 * value back through its getter by field name. Rank and VipRank are inner classes holding one no
 * string, with the same reflective equals, and default_smartinfo nests a second AutoBidModel. Most
 * String fields start as "", while apr_min, apr_max, month_min and month_max start as "0"; the
 * object fields start as null.
 */
package com.lorsator.licai.model;

import android.util.Log;

import com.lorsator.licai.utils.ReflectionUtils;

import java.io.Serializable;
import java.lang.reflect.Field;

public class AutoBidModel implements Serializable {
	/**
	 * Declared first so the fields below, which copy it during construction, get "" and not null;
	 * the inner classes also read it through their enclosing instance.
	 */
	private String empty = "";
	private static final long serialVersionUID = 1L;
	private String uid = empty;
	private String total = empty;
	private String money = empty;
	private String retain = empty;
	/**
	 * The four range bounds default to "0" instead of "", so a model never set holds a value that
	 * parses as a number.
	 */
	private String apr_min = "0";
	private String apr_max = "0";
	private String month_min = "0";
	private String month_max = "0";
	private String repay_method = empty;
	private String credit_min = empty;
	private String credit_max = empty;
	private String status = empty;
	private String nodays = empty;
	private String smart = empty;
	private String lcate = empty;
	private String addtime = empty;
	private String uptime = empty;
	private String vip8 = empty;
	private String vip = empty;
	private Rank rank = null;
	private VipRank vip8_rank = null;
	private String amount = empty;
	private String user_amount = empty;
	private String vip8_amount = empty;
	/**
	 * Holds another AutoBidModel and is null until set; equals compares it through this same
	 * class's equals, while hashCode skips it because it is not a String.
	 */
	private AutoBidModel default_smartinfo;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getRetain() {
		return retain;
	}

	public void setRetain(String retain) {
		this.retain = retain;
	}

	public String getApr_min() {
		return apr_min;
	}

	public void setApr_min(String apr_min) {
		this.apr_min = apr_min;
	}

	public String getApr_max() {
		return apr_max;
	}

	public void setApr_max(String apr_max) {
		this.apr_max = apr_max;
	}

	public String getMonth_min() {
		return month_min;
	}

	public void setMonth_min(String month_min) {
		this.month_min = month_min;
	}

	public String getMonth_max() {
		return month_max;
	}

	public void setMonth_max(String month_max) {
		this.month_max = month_max;
	}

	public String getRepay_method() {
		return repay_method;
	}

	public void setRepay_method(String repay_method) {
		this.repay_method = repay_method;
	}

	public String getCredit_min() {
		return credit_min;
	}

	public void setCredit_min(String credit_min) {
		this.credit_min = credit_min;
	}

	public String getCredit_max() {
		return credit_max;
	}

	public void setCredit_max(String credit_max) {
		this.credit_max = credit_max;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNodays() {
		return nodays;
	}

	public void setNodays(String nodays) {
		this.nodays = nodays;
	}

	public String getSmart() {
		return smart;
	}

	public void setSmart(String smart) {
		this.smart = smart;
	}

	public String getLcate() {
		return lcate;
	}

	public void setLcate(String lcate) {
		this.lcate = lcate;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getUptime() {
		return uptime;
	}

	public void setUptime(String uptime) {
		this.uptime = uptime;
	}

	public Rank getRank() {
		return rank;
	}

	public void setRank(Rank rank) {
		this.rank = rank;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getUser_amount() {
		return user_amount;
	}

	public void setUser_amount(String user_amount) {
		this.user_amount = user_amount;
	}

	public AutoBidModel getDefault_smartinfo() {
		return default_smartinfo;
	}

	public void setDefault_smartinfo(AutoBidModel default_smartinfo) {
		this.default_smartinfo = default_smartinfo;
	}

	public VipRank getVip8_rank() {
		return vip8_rank;
	}

	public void setVip8_rank(VipRank vip8_rank) {
		this.vip8_rank = vip8_rank;
	}

	public String getVip8_amount() {
		return vip8_amount;
	}

	public void setVip8_amount(String vip8_amount) {
		this.vip8_amount = vip8_amount;
	}

	public String getVip8() {
		return vip8;
	}

	public void setVip8(String vip8) {
		this.vip8 = vip8;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	/**
	 * Non-static inner class, so each Rank is created from an AutoBidModel instance and keeps a
	 * reference to it; its no field starts as that instance's empty value.
	 */
	public class Rank implements Serializable {
		private String no = empty;

		public String getNo() {
			return no;
		}

		public void setNo(String no) {
			this.no = no;
		}

		/**
		 * An identical reference is equal and a non-Rank is not; otherwise the first getter value
		 * that differs returns false, and each field name is written to the log at error level.
		 */
		public boolean equals(final Object obj) {
			if (this == obj) {
				return true;
			}

			if (!(obj instanceof Rank)) {
				return false;
			}
			ReflectionUtils<Rank> util = new ReflectionUtils<Rank>();
			Field[] fields = util.getFields(this);

			// compare every field through its getter
			for (Field field : fields) {
				String fieldName = field.getName();
				Log.e("fieldName", fieldName);

				try {
					Object thisName = util.invokeGetter(this, fieldName);
					Object otherName = util.invokeGetter((Rank) obj, fieldName);
					// If this side's value is null, calling equals on it throws
					// NullPointerException; that, like any failure from invokeGetter, lands in the
					// catch, the loop goes on, and such a field never makes the result false.
					if (!thisName.equals(otherName)) {
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			return true;
		}
	}

	/**
	 * Same shape as Rank; the instanceof check keeps a Rank and a VipRank from comparing equal
	 * even when their no values match.
	 */
	public class VipRank implements Serializable {
		private String no = empty;

		public String getNo() {
			return no;
		}

		public void setNo(String no) {
			this.no = no;
		}

		public boolean equals(final Object obj) {
			if (this == obj) {
				return true;
			}

			if (!(obj instanceof VipRank)) {
				return false;
			}
			ReflectionUtils<VipRank> util = new ReflectionUtils<VipRank>();
			Field[] fields = util.getFields(this);

			// compare every field through its getter
			for (Field field : fields) {
				String fieldName = field.getName();
				Log.e("fieldName", fieldName);

				try {
					Object thisName = util.invokeGetter(this, fieldName);
					Object otherName = util.invokeGetter((VipRank) obj,
							fieldName);
					if (!thisName.equals(otherName)) {
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			return true;
		}
	}

	/**
	 * Returns false at the first getter value that differs; when every value matches, or a
	 * comparison throws and is skipped, it returns true.
	 */
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof AutoBidModel)) {
			return false;
		}
		ReflectionUtils<AutoBidModel> util = new ReflectionUtils<AutoBidModel>();
		Field[] fields = util.getFields(this);

		// compare every field through its getter
		for (Field field : fields) {
			String fieldName = field.getName();

			try {
				Object thisName = util.invokeGetter(this, fieldName);
				Object otherName = util.invokeGetter((AutoBidModel) obj,
						fieldName);
				Log.e(fieldName + "thisName --,otherName", thisName + "," + otherName);
				// rank, vip8_rank and default_smartinfo compare through the equals methods above;
				// a null on this side throws and is caught, leaving that field unchecked.
				if (!thisName.equals(otherName)) {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return true;
	}

	/**
	 * Starts at 1 and folds in each String value as 31 times the running result plus its hash. For
	 * two String fields holding "a" (hash 97) and "b" (hash 98): 31*1+97 = 128, then 31*128+98 =
	 * 4066. The result follows the order getFields returns, and null values are skipped because
	 * null is not an instance of String.
	 */
	public int hashCode() {
		ReflectionUtils<AutoBidModel> util = new ReflectionUtils<AutoBidModel>();
		int result = 1;
		// only String values, which equals compares directly
		for (Field field : util.getFields(this)) {
			try {
				Object value = util.invokeGetter(this, field.getName());
				if (value instanceof String) {
					result = 31 * result + value.hashCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
