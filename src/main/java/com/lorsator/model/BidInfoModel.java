/*
 * Holds one loan listing's details and, separately, one user's bid context for that loan, all in
 * mutable fields with no logic beyond storing and returning them. Listing fields are filled one at
 * a time through the no-arg constructor and the paired setters. The bid fields and the coupon list
 * are filled only by the JSONObject constructor and have no setters. Nearly every value, including
 * amounts, rates, flags and times, is a String kept as supplied; credit_star is the only int and
 * carinfo the only untyped Object. Nothing is validated or converted here, so callers parse
 * numbers and compare flag strings themselves.
 */
package com.lorsator.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements no interface and defines no equals or hashCode, so two distinct instances with the
 * same values compare unequal, and unlike BidModel it cannot be written to a Parcel.
 */
public class BidInfoModel
{
    
    /**
     * lid and id are separate fields with separate setters; setting one leaves the other
     * unchanged, so code that reads one must know which one its source filled.
     */
    private String lid;      // 列表id
    private String id;      // 列表id
    private String uid;      // 用户id
    private String plid;     // 计划id
    /**
     * buid and auid are kept apart from uid; the class never relates the three, and each holds
     * only what its own setter received.
     */
    private String buid;     // 借款用户id
    private String auid;     // 代理用户id, 垫付
    private String title;    // 标标题
    private String img;      // 项目图片
    private String type;    // 标类型
    /**
     * amount, progress and trans_progress hold numeric text; arithmetic needs parsing first, and a
     * field never set is null, not "0".
     */
    private String amount;         // 借款金额
    private String progress;       // 投标进度
    private String trans_progress;       //垫付进度
    private String is_okout;// 是否借款成功可转让
    private String is_agency;

    private String lgroup; // 借款分类, car, house, credit, evidence
    private String lcate; // 借款类目, cb=车辆抵押,pc=质押车辆,jy,尽悦,pp,普屏,tt,天天盈,ww,微微盈,
    /**
     * apr, reward_apr and zq_apr are kept apart and never added together here, so any total rate
     * has to be computed outside this class from the separate strings.
     */
    private String apr;// 收益率
    private String reward_apr;// 奖励收益率
    private String zq_apr;//产品加息
    private String zq_tips;//产品加息描叙
    private String month_reward_apr;//每月从可用余额中扣除的奖励
    private String reward_money;// 当前最新用户的总奖励
    private String remain_amount;   //计划在投金额
    /**
     * days and rdays are independent strings; nothing here keeps rdays at or below days.
     */
    private String days;           // 锁标天数
    private String rdays;           // 剩余锁标天数
    /**
     * No check ties deadline to deadline_type or to deadline_str, so setting one of them does not
     * update the others.
     */
    private String deadline;// 标期限, 一次性而是到期日, 月是天数, 天是日数
    private String deadline_type;// 标期限类型, month 或者 day, 只有在借款表中有
    private String deadline_str;// 标期限描述
    private String repay_method;// 还款方式
    private String repay_method_name;// 还款方式名字
    private String exp_text;//体验金描述
    private String tender_min;// 最少投资额
    private String tender_max;// 最多投资额
    /**
     * exptime, begintime and endtime are kept exactly as set; no conversion between seconds and
     * dates happens in this class.
     */
    private String exptime;// 过期时间/秒
    private String begintime;// 开始投资时间
    private String endtime;// 结束投资时间
    /**
     * Status codes are strings, so a check must compare text, e.g. "20".equals(getStatus()), and a
     * numeric comparison needs Integer.parseInt first; ostatus is stored separately and never
     * derived from status.
     */
    private String status;  // 借款状态, 0新标, 1则表示计划僵尸已经盈利且已被删除, 10表示借款处于流标状态， 20表示借款正常状态, 40表示已转让
    private String ostatus;  // 原始状态, 未盈利前僵尸得到的标的状态
    private String use_type;        // 用途
    private String use_type_name;        // 用途名称
    /**
     * The setter accepts any string, including null, so nothing here restricts auto to "1" or "0".
     */
    private String auto;            // 1为自动投标可用, 0为不可用
    private String safedesc;        // 安全标识描述
    private String tip_text;        // 提示文字
    private String uptime;        // 更新时间
    private String addtime;        //  添加借款时间
    private String letime;        // 格式化 .l_edeadline/1000
    private String lstime;        // 格式化 .l_sdeadline/1000
    private String paytime;    // 定时发标时间
    private String event_id;    // 领取奖励id，如果无奖励为0
    private String event_tip;    // 奖励提示
    private String event_url;    // 奖励链接
    private String repay_tip;     // 还款提示
    /**
     * Typed Object, so getCarinfo returns whatever was set and the caller must check its type
     * before casting.
     */
    private Object carinfo;  // 车标信息
    /**
     * The fee, tender, repay and flow fields from here on have no inline description; each is a
     * plain String with a getter and setter further down.
     */
    private String mfee_rate;
    private String late_fee;
    private String early_fee;
    private String field_fee;
    private String credit_fee;
    private String other_fee;
    private String tender_amount;
    private String tender_begin;
    private String tender_end;
    private String tender_count;
    private String tender_limit_times;
    private String repay_day;
    private String skip_holiday;
    private String return_amount;
    private String flow_amount;
    private String flow_date;
    private String repo_amount;
    
    /**
     * Borrower fields are independent of the listing fields above; ldeadline and lamount are not
     * kept in step with deadline and amount.
     */
    private String lrealname;       // 借款人名字
    private String lidcard;         // 借款人身份证
    private String lno;             // 借款编号
    private String ldeadline;       // 借款期限
    private String lmethod;         // 借款方式
    private String lnum;            // 第几期
    private String lamount;            // 总金额
    private String icontype;            // 标图标
    
    /**
     * need_amount is the only listing field the JSON constructor also fills, so a JSON-built
     * instance has it set while the other listing fields stay null.
     */
    private String need_amount;  // 离满标差额
    /**
     * These flags are strings, not booleans; the setters accept any value, so tests must compare
     * against the exact text the source uses.
     */
    private String is_show;// 是否可显示
    private String is_flow;// 是否可流转
    private String is_syncday;// 是否可同步天
    private String is_field;// 是否可扣费
    private String is_plan;// 是否为定期项目
    private String is_newbie;// 是否为新手标
    private String is_vip;// 是否为vip标
    private String diypwd;// 是否自定义密码
    private String no_captcha;// 是否不用验证码
    private String is_mobile;// 是否已注册手机号
    private String is_carloan;// 是否车标
    private String is_allow_throw;// 是否可投资
    /**
     * credit_star is the only primitive field, so an instance whose star was never set reports 0
     * rather than null, and that 0 cannot be told apart from a real zero rating.
     */
    private int credit_star;// 信用星级
    /**
     * unit_price and unit_value are separate strings; neither is derived from the other.
     */
    private String only_mobile;//只有手机投资
    private String unit_price;//抵押车辆价格
    private String unit_value;//抵押车辆价值
    
    public String getIs_allow_throw()
    {
        return is_allow_throw;
    }
    
    public void setIs_allow_throw(String is_allow_throw)
    {
        this.is_allow_throw = is_allow_throw;
    }
    
    public String getUnit_price()
    {
        return unit_price;
    }
    
    public void setUnit_price(String unit_price)
    {
        this.unit_price = unit_price;
    }
    
    public String getId()
    {
        return id;
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    
    public String getTrans_progress()
    {
        return trans_progress;
    }
    
    public void setTrans_progress(String trans_progress)
    {
        this.trans_progress = trans_progress;
    }
    
    public String getIs_agency()
    {
        return is_agency;
    }
    
    public void setIs_agency(String is_agency)
    {
        this.is_agency = is_agency;
    }
    
    public String getUnit_value()
    {
        return unit_value;
    }
    
    public void setUnit_value(String unit_value)
    {
        this.unit_value = unit_value;
    }
    
    public String getLid()
    {
        return lid;
    }
    
    public void setLid(String lid)
    {
        this.lid = lid;
    }
    
    public String getPlid()
    {
        return plid;
    }
    
    public void setPlid(String plid)
    {
        this.plid = plid;
    }
    
    public String getUid()
    {
        return uid;
    }
    
    public void setUid(String uid)
    {
        this.uid = uid;
    }
    
    public String getLgroup()
    {
        return lgroup;
    }
    
    public void setLgroup(String lgroup)
    {
        this.lgroup = lgroup;
    }
    
    public String getLcate()
    {
        return lcate;
    }
    
    public void setLcate(String lcate)
    {
        this.lcate = lcate;
    }
    
    public String getBuid()
    {
        return buid;
    }
    
    public void setBuid(String buid)
    {
        this.buid = buid;
    }
    
    public String getAuid()
    {
        return auid;
    }
    
    public void setAuid(String auid)
    {
        this.auid = auid;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public String getImg()
    {
        return img;
    }
    
    public void setImg(String img)
    {
        this.img = img;
    }
    
    public String getType()
    {
        return type;
    }
    
    public void setType(String type)
    {
        this.type = type;
    }
    
    public String getIs_show()
    {
        return is_show;
    }
    
    public void setIs_show(String is_show)
    {
        this.is_show = is_show;
    }
    
    public String getIs_flow()
    {
        return is_flow;
    }
    
    public void setIs_flow(String is_flow)
    {
        this.is_flow = is_flow;
    }
    
    public String getIs_syncday()
    {
        return is_syncday;
    }
    
    public void setIs_syncday(String is_syncday)
    {
        this.is_syncday = is_syncday;
    }
    
    public String getIs_field()
    {
        return is_field;
    }
    
    public String getExp_text()
    {
        return exp_text;
    }
    
    public void setExp_text(String exp_text)
    {
        this.exp_text = exp_text;
    }
    
    public void setIs_field(String is_field)
    {
        this.is_field = is_field;
    }
    
    public String getIs_plan()
    {
        return is_plan;
    }
    
    public void setIs_plan(String is_plan)
    {
        this.is_plan = is_plan;
    }
    
    public String getIs_okout()
    {
        return is_okout;
    }
    
    public void setIs_okout(String is_okout)
    {
        this.is_okout = is_okout;
    }
    
    public String getIs_newbie()
    {
        return is_newbie;
    }
    
    public void setIs_newbie(String is_newbie)
    {
        this.is_newbie = is_newbie;
    }
    
    public String getIs_vip()
    {
        return is_vip;
    }
    
    public void setIs_vip(String is_vip)
    {
        this.is_vip = is_vip;
    }
    
    public String getDiypwd()
    {
        return diypwd;
    }
    
    public void setDiypwd(String diypwd)
    {
        this.diypwd = diypwd;
    }
    
    public String getNo_captcha()
    {
        return no_captcha;
    }
    
    public void setNo_captcha(String no_captcha)
    {
        this.no_captcha = no_captcha;
    }
    
    public String getIs_mobile()
    {
        return is_mobile;
    }
    
    public void setIs_mobile(String is_mobile)
    {
        this.is_mobile = is_mobile;
    }
    
    public String getIs_carloan()
    {
        return is_carloan;
    }
    
    public void setIs_carloan(String is_carloan)
    {
        this.is_carloan = is_carloan;
    }
    
    public String getRepay_day()
    {
        return repay_day;
    }
    
    public void setRepay_day(String repay_day)
    {
        this.repay_day = repay_day;
    }
    
    public String getSkip_holiday()
    {
        return skip_holiday;
    }
    
    public void setSkip_holiday(String skip_holiday)
    {
        this.skip_holiday = skip_holiday;
    }
    
    public String getUse_type()
    {
        return use_type;
    }
    
    public void setUse_type(String use_type)
    {
        this.use_type = use_type;
    }
    
    public String getAmount()
    {
        return amount;
    }
    
    public void setAmount(String amount)
    {
        this.amount = amount;
    }
    
    public String getRemain_amount()
    {
        return remain_amount;
    }
    
    public void setRemain_amount(String remain_amount)
    {
        this.remain_amount = remain_amount;
    }
    
    public String getReturn_amount()
    {
        return return_amount;
    }
    
    public void setReturn_amount(String return_amount)
    {
        this.return_amount = return_amount;
    }
    
    /**
     * repay_num and zq_num are declared after these accessors, which Java allows because fields
     * are in scope across the whole class body.
     */
    public String getRepay_num()
    {
        return repay_num;
    }
    
    public void setRepay_num(String repay_num)
    {
        this.repay_num = repay_num;
    }
    
    public String getZq_num()
    {
        return zq_num;
    }
    
    public void setZq_num(String zq_num)
    {
        this.zq_num = zq_num;
    }
    
    public String getZq_apr()
    {
        return zq_apr;
    }
    
    public void setZq_apr(String zq_apr)
    {
        this.zq_apr = zq_apr;
    }
    
    /**
     * repay_num and zq_num carry no inline description; like most fields here, both stay null
     * until their setter runs.
     */
    private String repay_num;
    
    private String zq_num;
    
    public String getLate_fee()
    {
        return late_fee;
    }
    
    public void setLate_fee(String late_fee)
    {
        this.late_fee = late_fee;
    }
    
    public String getEarly_fee()
    {
        return early_fee;
    }
    
    public void setEarly_fee(String early_fee)
    {
        this.early_fee = early_fee;
    }
    
    public String getMfee_rate()
    {
        return mfee_rate;
    }
    
    public void setMfee_rate(String mfee_rate)
    {
        this.mfee_rate = mfee_rate;
    }
    
    public String getField_fee()
    {
        return field_fee;
    }
    
    public void setField_fee(String field_fee)
    {
        this.field_fee = field_fee;
    }
    
    public String getCredit_fee()
    {
        return credit_fee;
    }
    
    public void setCredit_fee(String credit_fee)
    {
        this.credit_fee = credit_fee;
    }
    
    public String getOther_fee()
    {
        return other_fee;
    }
    
    public void setOther_fee(String other_fee)
    {
        this.other_fee = other_fee;
    }
    
    public String getTender_amount()
    {
        return tender_amount;
    }
    
    public void setTender_amount(String tender_amount)
    {
        this.tender_amount = tender_amount;
    }
    
    public String getFlow_amount()
    {
        return flow_amount;
    }
    
    public void setFlow_amount(String flow_amount)
    {
        this.flow_amount = flow_amount;
    }
    
    public String getRepo_amount()
    {
        return repo_amount;
    }
    
    public void setRepo_amount(String repo_amount)
    {
        this.repo_amount = repo_amount;
    }
    
    public String getFlow_date()
    {
        return flow_date;
    }
    
    public void setFlow_date(String flow_date)
    {
        this.flow_date = flow_date;
    }
    
    public String getTender_min()
    {
        return tender_min;
    }
    
    public void setTender_min(String tender_min)
    {
        this.tender_min = tender_min;
    }
    
    public String getTender_max()
    {
        return tender_max;
    }
    
    public void setTender_max(String tender_max)
    {
        this.tender_max = tender_max;
    }
    
    public String getTender_limit_times()
    {
        return tender_limit_times;
    }
    
    public void setTender_limit_times(String tender_limit_times)
    {
        this.tender_limit_times = tender_limit_times;
    }
    
    public String getTender_count()
    {
        return tender_count;
    }
    
    public void setTender_count(String tender_count)
    {
        this.tender_count = tender_count;
    }
    
    public String getTender_begin()
    {
        return tender_begin;
    }
    
    public void setTender_begin(String tender_begin)
    {
        this.tender_begin = tender_begin;
    }
    
    public String getTender_end()
    {
        return tender_end;
    }
    
    public void setTender_end(String tender_end)
    {
        this.tender_end = tender_end;
    }
    
    public String getDeadline()
    {
        return deadline;
    }
    
    public void setDeadline(String deadline)
    {
        this.deadline = deadline;
    }
    
    public String getDeadline_type()
    {
        return deadline_type;
    }
    
    public void setDeadline_type(String deadline_type)
    {
        this.deadline_type = deadline_type;
    }
    
    public String getRdays()
    {
        return rdays;
    }
    
    public void setRdays(String rdays)
    {
        this.rdays = rdays;
    }
    
    public String getDays()
    {
        return days;
    }
    
    public void setDays(String days)
    {
        this.days = days;
    }
    
    public String getApr()
    {
        return apr;
    }
    
    public void setApr(String apr)
    {
        this.apr = apr;
    }
    
    public String getReward_apr()
    {
        return reward_apr;
    }
    
    public void setReward_apr(String reward_apr)
    {
        this.reward_apr = reward_apr;
    }
    
    public String getReward_money()
    {
        return reward_money;
    }
    
    public void setReward_money(String reward_money)
    {
        this.reward_money = reward_money;
    }
    
    public String getRepay_method()
    {
        return repay_method;
    }
    
    public void setRepay_method(String repay_method)
    {
        this.repay_method = repay_method;
    }
    
    public String getProgress()
    {
        return progress;
    }
    
    public void setProgress(String progress)
    {
        this.progress = progress;
    }
    
    public String getExptime()
    {
        return exptime;
    }
    
    public void setExptime(String exptime)
    {
        this.exptime = exptime;
    }
    
    public String getBegintime()
    {
        return begintime;
    }
    
    public void setBegintime(String begintime)
    {
        this.begintime = begintime;
    }
    
    public String getEndtime()
    {
        return endtime;
    }
    
    public void setEndtime(String endtime)
    {
        this.endtime = endtime;
    }
    
    public String getStatus()
    {
        return status;
    }
    
    public void setStatus(String status)
    {
        this.status = status;
    }
    
    public String getOstatus()
    {
        return ostatus;
    }
    
    public void setOstatus(String ostatus)
    {
        this.ostatus = ostatus;
    }
    
    public String getAuto()
    {
        return auto;
    }
    
    public void setAuto(String auto)
    {
        this.auto = auto;
    }
    
    public String getSafedesc()
    {
        return safedesc;
    }
    
    public void setSafedesc(String safedesc)
    {
        this.safedesc = safedesc;
    }
    
    public String getTip_text()
    {
        return tip_text;
    }
    
    public void setTip_text(String tip_text)
    {
        this.tip_text = tip_text;
    }
    
    public String getEvent_id()
    {
        return event_id;
    }
    
    public void setEvent_id(String event_id)
    {
        this.event_id = event_id;
    }
    
    public String getEvent_tip()
    {
        return event_tip;
    }
    
    public void setEvent_tip(String event_tip)
    {
        this.event_tip = event_tip;
    }
    
    public String getRepay_tip()
    {
        return repay_tip;
    }
    
    public void setRepay_tip(String repay_tip)
    {
        this.repay_tip = repay_tip;
    }
    
    public String getLrealname()
    {
        return lrealname;
    }
    
    public void setLrealname(String lrealname)
    {
        this.lrealname = lrealname;
    }
    
    public String getLidcard()
    {
        return lidcard;
    }
    
    public void setLidcard(String lidcard)
    {
        this.lidcard = lidcard;
    }
    
    public String getLno()
    {
        return lno;
    }
    
    public void setLno(String lno)
    {
        this.lno = lno;
    }
    
    public String getLdeadline()
    {
        return ldeadline;
    }
    
    public void setLdeadline(String ldeadline)
    {
        this.ldeadline = ldeadline;
    }
    
    public String getLmethod()
    {
        return lmethod;
    }
    
    public void setLmethod(String lmethod)
    {
        this.lmethod = lmethod;
    }
    
    public String getLnum()
    {
        return lnum;
    }
    
    public void setLnum(String lnum)
    {
        this.lnum = lnum;
    }
    
    public String getLamount()
    {
        return lamount;
    }
    
    public void setLamount(String lamount)
    {
        this.lamount = lamount;
    }
    
    public String getLstime()
    {
        return lstime;
    }
    
    public void setLstime(String lstime)
    {
        this.lstime = lstime;
    }
    
    public String getLetime()
    {
        return letime;
    }
    
    public void setLetime(String letime)
    {
        this.letime = letime;
    }
    
    public String getAddtime()
    {
        return addtime;
    }
    
    public void setAddtime(String addtime)
    {
        this.addtime = addtime;
    }
    
    public String getUptime()
    {
        return uptime;
    }
    
    public void setUptime(String uptime)
    {
        this.uptime = uptime;
    }
    
    public String getPaytime()
    {
        return paytime;
    }
    
    public void setPaytime(String paytime)
    {
        this.paytime = paytime;
    }
    
    /**
     * Returns the stored reference itself, not a copy, so changes to a mutable carinfo object are
     * seen by every holder of this model.
     */
    public Object getCarinfo()
    {
        return carinfo;
    }
    
    public void setCarinfo(Object carinfo)
    {
        this.carinfo = carinfo;
    }
    
    public String getIcontype()
    {
        return icontype;
    }
    
    public void setIcontype(String icontype)
    {
        this.icontype = icontype;
    }
    
    /**
     * For a JSON-built instance this returns the text of the need_amount key, or "" when the key
     * is absent; for an instance made by the no-arg constructor it is null until setNeed_amount
     * runs.
     */
    public String getNeed_amount()
    {
        return need_amount;
    }
    
    public void setNeed_amount(String need_amount)
    {
        this.need_amount = need_amount;
    }
    
    public String getMonth_reward_apr()
    {
        return month_reward_apr;
    }
    
    public void setMonth_reward_apr(String month_reward_apr)
    {
        this.month_reward_apr = month_reward_apr;
    }
    
    /**
     * fulldate, begindate and the tender dates are returned as set; none is computed from
     * begintime, endtime, tender_begin or tender_end.
     */
    public String getFulldate()
    {
        return fulldate;
    }
    
    public void setFulldate(String fulldate)
    {
        this.fulldate = fulldate;
    }
    
    public String getBegindate()
    {
        return begindate;
    }
    
    public void setBegindate(String begindate)
    {
        this.begindate = begindate;
    }
    
    public String getTender_begindate()
    {
        return tender_begindate;
    }
    
    public void setTender_begindate(String tender_begindate)
    {
        this.tender_begindate = tender_begindate;
    }
    
    public String getTender_enddate()
    {
        return tender_enddate;
    }
    
    public void setTender_enddate(String tender_enddate)
    {
        this.tender_enddate = tender_enddate;
    }
    
    /**
     * These date fields and remaintime sit after other accessors but behave like every other
     * String field here, null until set.
     */
    private String fulldate;
    
    private String begindate;
    
    private String tender_begindate;
    
    private String tender_enddate;
    
    private String remaintime;
    
    public String getRemaintime()
    {
        return remaintime;
    }
    
    public void setRemaintime(String remaintime)
    {
        this.remaintime = remaintime;
    }
    
    /**
     * Returns 0 for any instance built by the JSON constructor, since that constructor never reads
     * a star rating.
     */
    public int getCredit_star()
    {
        return credit_star;
    }
    
    public void setCredit_star(int credit_star)
    {
        this.credit_star = credit_star;
    }
    
    public String getRepay_method_name()
    {
        return repay_method_name;
    }
    
    public void setRepay_method_name(String repay_method_name)
    {
        this.repay_method_name = repay_method_name;
    }
    
    public String getUse_type_name()
    {
        return use_type_name;
    }
    
    public void setUse_type_name(String use_type_name)
    {
        this.use_type_name = use_type_name;
    }
    
    public String getGuarantee_text()
    {
        return guarantee_text;
    }
    
    public void setGuarantee_text(String guarantee_text)
    {
        this.guarantee_text = guarantee_text;
    }
    
    public String getQuality_text()
    {
        return quality_text;
    }
    
    public void setQuality_text(String quality_text)
    {
        this.quality_text = quality_text;
    }
    
    public String getStatusname()
    {
        return statusname;
    }
    
    public void setStatusname(String statusname)
    {
        this.statusname = statusname;
    }
    
    public String getDeadline_str()
    {
        return deadline_str;
    }
    
    public void setDeadline_str(String deadline_str)
    {
        this.deadline_str = deadline_str;
    }
    
    public String getZq_tips()
    {
        return zq_tips;
    }
    
    public void setZq_tips(String zq_tips)
    {
        this.zq_tips = zq_tips;
    }
    
    public String getOnly_mobile()
    {
        return only_mobile;
    }
    
    public void setOnly_mobile(String only_mobile)
    {
        this.only_mobile = only_mobile;
    }
    
    public String getEvent_url()
    {
        return event_url;
    }
    
    public void setEvent_url(String event_url)
    {
        this.event_url = event_url;
    }
    
    /**
     * guarantee_text, quality_text and statusname have no inline description; statusname is not
     * derived from status, so the two can disagree if only one is set.
     */
    private String guarantee_text;
    
    private String quality_text;
    
    private String statusname;
    
    // Bid info of one loan for the current user (/loan/bidinfo): interest earned per bid_money
    // invested, the user's balances, and the coupons the user may use on this loan.
    private String bid_interest;
    private String bid_money;
    private String user_amount;
    private String user_avcredit;
    private String user_redamt;
    /**
     * Stays null on an instance made by the no-arg constructor, since no setter exists; the JSON
     * constructor always assigns a list, which may be empty.
     */
    private List<CashCoupon> coupon_list;
    
    /**
     * Leaves every reference field null and credit_star 0; on such an instance the bid fields and
     * coupon_list stay null for good, because only the JSON constructor assigns them.
     */
    public BidInfoModel()
    {
    }
    
    /**
     * Reads the bid info keys from json, absent keys becoming empty strings and an absent
     * coupon_list an empty list.
     */
    public BidInfoModel(JSONObject json)
    {
        // optString turns a non-string value into text, so "bid_interest": 12.5 in the reply is
        // stored as "12.5", and a missing key is stored as "".
        bid_interest = json.optString("bid_interest");
        bid_money = json.optString("bid_money");
        // Writes the same listing field that setNeed_amount writes, so a later setter call
        // overwrites the value parsed here.
        need_amount = json.optString("need_amount");
        user_amount = json.optString("user_amount");
        user_avcredit = json.optString("user_avcredit");
        user_redamt = json.optString("user_redamt");
        // The list is created before the array is read, so getCashCoupons on a JSON-built instance
        // is never null; optJSONArray also returns null when coupon_list is present but not an
        // array, giving the same empty list.
        coupon_list = new ArrayList<CashCoupon>();
        JSONArray coupons = json.optJSONArray("coupon_list");
        if (coupons != null)
        {
            // Walks the array in index order and appends, so coupons keep the order of the reply;
            // duplicate entries are kept, not merged.
            for (int i = 0; i < coupons.length(); i++)
            {
                JSONObject item = coupons.optJSONObject(i);
                // Each element becomes a new CashCoupon given six keys as text; a key missing from
                // the element is passed on as "", so {"id":"7","money":"5"} gives bidmin, bidmax,
                // ctype and expdate of "".
                CashCoupon coupon = new CashCoupon();
                coupon.setId(item.optString("id"));
                coupon.setMoney(item.optString("money"));
                coupon.setBidmin(item.optString("bidmin"));
                coupon.setBidmax(item.optString("bidmax"));
                coupon.setCtype(item.optString("ctype"));
                coupon.setExpdate(item.optString("expdate"));
                coupon_list.add(coupon);
            }
        }
    }
    
    /**
     * These five getters have no setters, so their values come only from the JSON constructor: an
     * absent key reads "" on a JSON-built instance, and every value is null on a no-arg instance.
     */
    public String getBid_interest()
    {
        return bid_interest;
    }
    
    public String getBid_money()
    {
        return bid_money;
    }
    
    public String getUser_amount()
    {
        return user_amount;
    }
    
    public String getUser_avcredit()
    {
        return user_avcredit;
    }
    
    public String getUser_redamt()
    {
        return user_redamt;
    }
    
    /**
     * Returns the stored list itself, not a copy, so adding or removing coupons through the result
     * changes this model; the getter's name differs from the coupon_list key the list was parsed
     * from.
     */
    public List<CashCoupon> getCashCoupons()
    {
        return coupon_list;
    }
    
}
