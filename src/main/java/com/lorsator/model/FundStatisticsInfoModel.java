package com.lorsator.model;

/**
 * Account statistics as the server reports them. Every count and amount is kept as the text
 * received, so any arithmetic needs parsing first. A key missing from the reply leaves its field
 * null rather than "0".
 */
public class FundStatisticsInfoModel {

	/**
	 * 累计出借次数
	 */
	private String lent_times;

	/**
	 * 累计出借金额
	 */
	private String lent_amount;

	/**
	 * 累计回款金额(出借金额总和)
	 */
	private String return_amount;

	/**
	 * 累计回款金额(回款金额总和)
	 */
	private String return_money;

	/**
	 * 待收本金
	 */
	private String remain_amount;

	/**
	 * 待收金额
	 */
	private String remain_money;

	/**
	 * 出借收益
	 */
	private String return_interest;

	/**
	 * 已收利息
	 */
	private String remain_interest;

	/**
	 * 累计回款次数
	 */
	private String return_times;

	/**
	 * 待回款次数
	 */
	private String remain_times;

	// 待收总金额(待收本息)
	private String user_wait_money;

	// 待收本金
	private String user_wait_amount;

	// 待收利息(待收收益)
	private String user_wait_interest;

	// 累计收益(已收收益)
	private String user_interest;

	// 今日待收
	private String day_wait;
	// 昨日待收
	private String preday_wait;
	// 可用余额
	private String user_amount;
	// 冻结金额
	private String user_freeze;
	// 账户总额=冻结金额+可用余额+待收+代收总额
	private String user_total;

	// 加息收益
	private String interest_fee;
	/**
	 * @return the lent_times
	 */
	public String getLent_times() {
		return lent_times;
	}

	/**
	 * @param lent_times the lent_times to set
	 */
	public void setLent_times(String lent_times) {
		// Counts such as lent_times are strings too, for example "12". Integer.parseInt throws on
		// null or on an empty string, so check the value before converting it.
		this.lent_times = lent_times;
	}

	/**
	 * @return the lent_amount
	 */
	public String getLent_amount() {
		return lent_amount;
	}

	/**
	 * @param lent_amount the lent_amount to set
	 */
	public void setLent_amount(String lent_amount) {
		this.lent_amount = lent_amount;
	}

	/**
	 * @return the return_amount
	 */
	public String getReturn_amount() {
		return return_amount;
	}

	/**
	 * @param return_amount the return_amount to set
	 */
	public void setReturn_amount(String return_amount) {
		this.return_amount = return_amount;
	}

	/**
	 * @return the return_money
	 */
	public String getReturn_money() {
		return return_money;
	}

	/**
	 * @param return_money the return_money to set
	 */
	public void setReturn_money(String return_money) {
		this.return_money = return_money;
	}

	/**
	 * @return the remain_amount
	 */
	public String getRemain_amount() {
		return remain_amount;
	}

	/**
	 * @param remain_amount the remain_amount to set
	 */
	public void setRemain_amount(String remain_amount) {
		this.remain_amount = remain_amount;
	}

	/**
	 * @return the remain_money
	 */
	public String getRemain_money() {
		return remain_money;
	}

	/**
	 * @param remain_money the remain_money to set
	 */
	public void setRemain_money(String remain_money) {
		this.remain_money = remain_money;
	}

	/**
	 * @return the return_times
	 */
	public String getReturn_times() {
		return return_times;
	}

	/**
	 * @param return_times the return_times to set
	 */
	public void setReturn_times(String return_times) {
		this.return_times = return_times;
	}

	/**
	 * @return the remain_times
	 */
	public String getRemain_times() {
		return remain_times;
	}

	/**
	 * @param remain_times the remain_times to set
	 */
	public void setRemain_times(String remain_times) {
		this.remain_times = remain_times;
	}

	/**
	 * @return the return_interest
	 */
	public String getReturn_interest() {
		return return_interest;
	}

	/**
	 * @param return_interest the return_interest to set
	 */
	public void setReturn_interest(String return_interest) {
		this.return_interest = return_interest;
	}

	/**
	 * @return the remain_interest
	 */
	public String getRemain_interest() {
		return remain_interest;
	}

	/**
	 * @param remain_interest the remain_interest to set
	 */
	public void setRemain_interest(String remain_interest) {
		this.remain_interest = remain_interest;
	}

	/**
	 * @return the user_wait_money
	 */
	public String getUser_wait_money() {
		// This is stored as its own value. Nothing here keeps it equal to user_wait_amount plus
		// user_wait_interest: "1000.00" and "50.00" only match "1050.00" if the server sends that
		// figure.
		return user_wait_money;
	}

	/**
	 * @param user_wait_money the user_wait_money to set
	 */
	public void setUser_wait_money(String user_wait_money) {
		this.user_wait_money = user_wait_money;
	}

	/**
	 * @return the user_wait_amount
	 */
	public String getUser_wait_amount() {
		return user_wait_amount;
	}

	/**
	 * @param user_wait_amount the user_wait_amount to set
	 */
	public void setUser_wait_amount(String user_wait_amount) {
		this.user_wait_amount = user_wait_amount;
	}

	/**
	 * @return the user_wait_interest
	 */
	public String getUser_wait_interest() {
		return user_wait_interest;
	}

	/**
	 * @param user_wait_interest the user_wait_interest to set
	 */
	public void setUser_wait_interest(String user_wait_interest) {
		this.user_wait_interest = user_wait_interest;
	}

	/**
	 * @return the user_interest
	 */
	public String getUser_interest() {
		return user_interest;
	}

	/**
	 * @param user_interest the user_interest to set
	 */
	public void setUser_interest(String user_interest) {
		this.user_interest = user_interest;
	}

	/**
	 * @return the day_wait
	 */
	public String getDay_wait() {
		return day_wait;
	}

	/**
	 * @param day_wait the day_wait to set
	 */
	public void setDay_wait(String day_wait) {
		this.day_wait = day_wait;
	}

	/**
	 * @return the preday_wait
	 */
	public String getPreday_wait() {
		return preday_wait;
	}

	/**
	 * @param preday_wait the preday_wait to set
	 */
	public void setPreday_wait(String preday_wait) {
		this.preday_wait = preday_wait;
	}

	/**
	 * @return the user_amount
	 */
	public String getUser_amount() {
		return user_amount;
	}

	/**
	 * @param user_amount the user_amount to set
	 */
	public void setUser_amount(String user_amount) {
		this.user_amount = user_amount;
	}

	/**
	 * @return the user_freeze
	 */
	public String getUser_freeze() {
		return user_freeze;
	}

	/**
	 * @param user_freeze the user_freeze to set
	 */
	public void setUser_freeze(String user_freeze) {
		this.user_freeze = user_freeze;
	}

	/**
	 * @return the user_total
	 */
	public String getUser_total() {
		// This is not derived from user_freeze, user_amount or the pending totals. It is returned
		// exactly as set, whatever the formula on the field says.
		return user_total;
	}

	/**
	 * @param user_total the user_total to set
	 */
	public void setUser_total(String user_total) {
		this.user_total = user_total;
	}

    /**
     * 获取加息收益
     * @return 加息收益
     */
    public String getInterest_fee() {
        // Stays null for replies without an interest_fee key, so check it before showing or adding
        // it.
        return interest_fee;
    }

    /**
     * 设置加息收益
     * @param interest_fee 加息收益
     */
    public void setInterest_fee(String interest_fee) {
        this.interest_fee = interest_fee;
    }
}
