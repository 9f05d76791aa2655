/*
 * Holds the details shown for a transfer that can be invested in. These cover the transfer quote,
 * the underlying investment, the user's available balance, and two flags saying whether a captcha
 * and a trade password are needed. Every value is text as received, and the class does no parsing,
 * rounding or consistency checks. Derived figures must be computed by callers after parsing, and
 * an unset "" field makes Double.parseDouble throw NumberFormatException. All fields except
 * remain_money and apr start as "". The class is Serializable, so an instance can travel through
 * Java serialization with its current values.
 */
package com.lorsator.licai.model.transferRecord;

import java.io.Serializable;

/**
 * 转让 可投明细
 */
public class TransDetailsModel implements Serializable {
	/**
	 * Fixed serialization version id. Changing it makes earlier serialized copies fail to load
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -5919198741306639658L;
	/**
	 * Instance field, so it is serialized along with the data fields. Every field initialized from
	 * it reads "" until set.
	 */
	private String empty = "";

	private String tid = empty;// ": 424, //转让ID
	private String lid = empty;// ": 6, //产品ID
	private String amount = empty;// ": 20000.00, //投资金额
	/**
	 * Neither this field nor apr has an initializer, so both getters return null rather than ""
	 * until set. Callers formatting them must check for null.
	 */
	private String remain_money;// ": 0, //剩余可投余额
	private String apr;// ": 16.00, //年化利率
	private String remain_amount = empty;// ": 0, //剩余转让总额
	private String remain_num = empty;// ": 0, //剩余可转让份数
	/**
	 * The quote fields from here to trans_return are stored independently. Nothing here recomputes
	 * trans_amount when trans_interest changes, so their setters should be given values from the
	 * same response.
	 */
	private String trans_interest = empty;// ": 0.00, //面议价格（最优裸价）
	private String trans_amount = empty;// ": 33600.00 //面议价格时对应的转让总额（本期待收+N期本期待收-抵消）；

	private String loss_interest = empty;// ": 0.00, //面议价格时累计损失利息
	private String trans_return = empty;// ": 0.00, //面议价格时已收本息+累计抵消本金

	private String days = empty;// ": 210, //投资天数
	private String money = empty;// ": 33868.59, //已回账面价值（裸价）
	private String remain_days = empty;// ": 82, //剩余天数
	private String earn_interest = empty;// ": 174.69, //已收利息
	/**
	 * Both flags are text. An unset flag is "", which equals neither "0" nor "1", so a check
	 * against only "1" treats it as no.
	 */
	private String need_captcha = empty;// ": 1, //转让 -是否校验码 (1是0否)
	private String transpwd = empty;// ": 0, //转让- 是否交易码(0否1是)
	private String id = empty;// ": 1434, //投标ID
	private String title = empty;// ": "疯狂的小创客（十）", //产品名称

	private String wait_interest = empty;//未收利息
	private String num = empty;
	/**
	 * loan_money, trans_money and now_amount are separate text values, so any comparison, such as
	 * price against principal, needs parsing first.
	 */
	private String loan_money = empty;// ": 38192.85, // 投资本金
	private String trans_money = empty;// ": 38000.00, // 转让价格
	private String trans_num = empty;// ": 24197, // 回款编号
	private String remain_interest = empty;// ": 18991.07, // 未赚利息
	private String user_amount = empty;// ": 226387.97,// 可用金额
	private String deadline = empty;// ": 1475164800, // 到期日
	private String now_amount = empty;// ": 195196.78, // 预收本金
	private String now_remain = empty;// ": 11, // 未收期数
	private String repay_method_name = empty;// ": "等额本息", // 回款方式名称
	private String next_repay_date = empty;// ": "2016-10-10", // 下次回款时间

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getRemain_money() {
		return remain_money;
	}

	public void setRemain_money(String remain_money) {
		this.remain_money = remain_money;
	}

	public String getApr() {
		return apr;
	}

	public void setApr(String apr) {
		this.apr = apr;
	}

	public String getRemain_amount() {
		return remain_amount;
	}

	public void setRemain_amount(String remain_amount) {
		this.remain_amount = remain_amount;
	}

	public String getRemain_num() {
		return remain_num;
	}

	public void setRemain_num(String remain_num) {
		this.remain_num = remain_num;
	}

	public String getTrans_interest() {
		return trans_interest;
	}

	public void setTrans_interest(String trans_interest) {
		this.trans_interest = trans_interest;
	}

	public String getTrans_amount() {
		return trans_amount;
	}

	public void setTrans_amount(String trans_amount) {
		this.trans_amount = trans_amount;
	}

	public String getLoss_interest() {
		return loss_interest;
	}

	public void setLoss_interest(String loss_interest) {
		this.loss_interest = loss_interest;
	}

	public String getTrans_return() {
		return trans_return;
	}

	public void setTrans_return(String trans_return) {
		this.trans_return = trans_return;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getRemain_days() {
		return remain_days;
	}

	public void setRemain_days(String remain_days) {
		this.remain_days = remain_days;
	}

	public String getEarn_interest() {
		return earn_interest;
	}

	public void setEarn_interest(String earn_interest) {
		this.earn_interest = earn_interest;
	}

	public String getNeed_captcha() {
		return need_captcha;
	}

	public void setNeed_captcha(String need_captcha) {
		this.need_captcha = need_captcha;
	}

	public String getTranspwd() {
		return transpwd;
	}

	public void setTranspwd(String transpwd) {
		this.transpwd = transpwd;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Builds one log line from the fields up to id. Empty fields show nothing after their key,
		// for example "lid=,", and null ones print "null".
		return "TransDetailsModel [tid=" + tid + ", lid=" + lid + ", amount=" + amount + ", remain_money=" + remain_money + ", apr=" + apr + ", remain_amount=" + remain_amount + ", remain_num=" + remain_num
				+ ", trans_interest=" + trans_interest + ", trans_amount=" + trans_amount + ", loss_interest=" + loss_interest + ", trans_return=" + trans_return + ", days=" + days + ", money=" + money
				+ ", remain_days=" + remain_days + ", earn_interest=" + earn_interest + ", need_captcha=" + need_captcha + ", transpwd=" + transpwd + ", id=" + id + "]";
	}

	public String getWait_interest() {
		return wait_interest;
	}

	public void setWait_interest(String wait_interest) {
		this.wait_interest = wait_interest;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getLoan_money() {
		return loan_money;
	}

	public void setLoan_money(String loan_money) {
		this.loan_money = loan_money;
	}

	public String getTrans_money() {
		return trans_money;
	}

	public void setTrans_money(String trans_money) {
		this.trans_money = trans_money;
	}

	public String getTrans_num() {
		return trans_num;
	}

	public void setTrans_num(String trans_num) {
		this.trans_num = trans_num;
	}

	public String getRemain_interest() {
		return remain_interest;
	}

	public void setRemain_interest(String remain_interest) {
		this.remain_interest = remain_interest;
	}

	public String getUser_amount() {
		return user_amount;
	}

	public void setUser_amount(String user_amount) {
		this.user_amount = user_amount;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getNow_amount() {
		return now_amount;
	}

	public void setNow_amount(String now_amount) {
		this.now_amount = now_amount;
	}

	public String getNow_remain() {
		return now_remain;
	}

	public void setNow_remain(String now_remain) {
		this.now_remain = now_remain;
	}

	public String getRepay_method_name() {
		return repay_method_name;
	}

	public void setRepay_method_name(String repay_method_name) {
		this.repay_method_name = repay_method_name;
	}

	public String getNext_repay_date() {
		return next_repay_date;
	}

	public void setNext_repay_date(String next_repay_date) {
		this.next_repay_date = next_repay_date;
	}

}
