/*
 * Part of the stand-in for the lending app's backend (see LendingServer): the in-memory state and
 * the operations that change it. Every caller holds the lock of this object.
 */
package com.lorsator.stubserver;

import com.lorsator.stubserver.Entities.Banner;
import com.lorsator.stubserver.Entities.Card;
import com.lorsator.stubserver.Entities.Coupon;
import com.lorsator.stubserver.Entities.Fund;
import com.lorsator.stubserver.Entities.Loan;
import com.lorsator.stubserver.Entities.Message;
import com.lorsator.stubserver.Entities.Notice;
import com.lorsator.stubserver.Entities.Payment;
import com.lorsator.stubserver.Entities.Recharge;
import com.lorsator.stubserver.Entities.RepayItem;
import com.lorsator.stubserver.Entities.ScoreRecord;
import com.lorsator.stubserver.Entities.Session;
import com.lorsator.stubserver.Entities.SmartJoin;
import com.lorsator.stubserver.Entities.SmartPlan;
import com.lorsator.stubserver.Entities.Taker;
import com.lorsator.stubserver.Entities.Tender;
import com.lorsator.stubserver.Entities.Transfer;
import com.lorsator.stubserver.Entities.User;
import com.lorsator.stubserver.Entities.Withdraw;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class State {

    static final long DAY = 86_400;
    static final long MONTH = 30 * DAY;
    static final BigDecimal UNIT_VALUE = new BigDecimal("100.00");

    /** funds record types and their names (filter_types of /user/funds/record) */
    static final Map<String, String> FUND_TYPES = new LinkedHashMap<>();
    /** bank code -> name */
    static final Map<String, String> BANKS = new LinkedHashMap<>();

    static {
        FUND_TYPES.put("recharge", "充值");
        FUND_TYPES.put("drawcash", "提现");
        FUND_TYPES.put("drawcash_fee", "提现手续费");
        FUND_TYPES.put("drawcash_cancel", "取消提现");
        FUND_TYPES.put("tender", "出借");
        FUND_TYPES.put("smart_join", "加入智能投标");
        FUND_TYPES.put("repay_principal", "回收本金");
        FUND_TYPES.put("repay_interest", "回收利息");
        FUND_TYPES.put("trans_in", "债权转让收入");
        FUND_TYPES.put("trans_out", "承接债权");
        BANKS.put("ICBC", "中国工商银行");
        BANKS.put("ABC", "中国农业银行");
        BANKS.put("BOC", "中国银行");
        BANKS.put("CCB", "中国建设银行");
        BANKS.put("CMB", "招商银行");
        BANKS.put("COMM", "交通银行");
        BANKS.put("CIB", "兴业银行");
        BANKS.put("SPDB", "浦发银行");
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> counters = new LinkedHashMap<>();
    final String baseUrl;

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final Map<String, Loan> loans = new LinkedHashMap<>();
    public final Map<String, Tender> tenders = new LinkedHashMap<>();
    public final Map<String, SmartPlan> plans = new LinkedHashMap<>();
    public final Map<String, SmartJoin> joins = new LinkedHashMap<>();
    public final Map<String, Transfer> transfers = new LinkedHashMap<>();
    public final Map<String, Taker> takers = new LinkedHashMap<>();
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    public final List<Banner> banners = new ArrayList<>();
    public final List<Banner> events = new ArrayList<>();
    public final List<Banner> newBanners = new ArrayList<>();
    public final List<Banner> midBanners = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public Notice popup;
    public final List<String> feedback = new ArrayList<>();
    /** mobile|type -> code */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** mobile -> last code of any type */
    public final Map<String, String> lastSms = new LinkedHashMap<>();
    public final Map<String, String> emailCodes = new LinkedHashMap<>();
    /** session key ("" without one) -> captcha code */
    public final Map<String, String> captchas = new LinkedHashMap<>();
    /** device tokens registered by /mobile/device/android -> uid ("" when anonymous) */
    public final Map<String, String> devices = new LinkedHashMap<>();

    public long sessionTtlSeconds = DAY;
    public boolean captchaRequired;
    public String latestVersion = "2.1.3";
    public boolean forceUpdate;
    public String upgradeFeature = "1. 修复已知问题\n2. 优化使用体验";

    State(String baseUrl) {
        this.baseUrl = baseUrl;
        Seed.fill(this);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String nextId(String kind, int start) {
        int n = counters.getOrDefault(kind, start) + 1;
        counters.put(kind, n);
        return Integer.toString(n);
    }

    String token(int hexChars) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < hexChars) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ users and sessions

    User createUser(String mobile, String password, String inviter) {
        if (userByMobile(mobile) != null) {
            throw new IllegalArgumentException("user exists: " + mobile);
        }
        User u = new User();
        u.uid = nextId("uid", 10000);
        u.mobile = mobile;
        u.uname = "yqh" + mobile.substring(Math.max(0, mobile.length() - 4)) + u.uid;
        u.password = password;
        u.autoPwd = token(32);
        u.inviter = inviter == null ? "" : inviter;
        u.regtime = now();
        for (String k : new String[]{"repay", "transfer", "events", "newbid", "coupon"}) {
            u.msgSettings.put(k, "1");
        }
        users.put(u.uid, u);
        addCoupon(u, "1", new BigDecimal("10.00"), new BigDecimal("1000.00"), "注册奖励现金券");
        addCoupon(u, "2", new BigDecimal("0.5"), new BigDecimal("100.00"), "注册奖励加息券");
        addScore(u, 100, "reg", "注册奖励", "");
        addMessage(u, "system", "欢迎注册，新手礼包已发放到您的账户。");
        return u;
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile) || u.uname.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User requireUser(String mobile) {
        User u = userByMobile(mobile);
        if (u == null) {
            throw new IllegalArgumentException("no user " + mobile);
        }
        return u;
    }

    Session newSession(String uid) {
        Session s = new Session();
        s.key = token(32);
        s.uid = uid;
        s.touch(now(), sessionTtlSeconds);
        sessions.put(s.key, s);
        return s;
    }

    Card addCard(User u, String code, String cardNo, String mobile) {
        Card c = new Card();
        c.id = nextId("card", 500);
        c.code = code == null || code.isEmpty() ? guessBank(cardNo) : code;
        c.bank = BANKS.getOrDefault(c.code, c.code);
        c.card = cardNo;
        c.name = u.realname;
        c.mobile = mobile == null || mobile.isEmpty() ? u.mobile : mobile;
        c.isdef = u.cards.isEmpty();
        u.cards.add(c);
        return c;
    }

    /** A bank by the card's first digits, as far as the server knows any. */
    static String guessBank(String cardNo) {
        if (cardNo.startsWith("6222") || cardNo.startsWith("6212")) {
            return "ICBC";
        }
        if (cardNo.startsWith("6228")) {
            return "ABC";
        }
        if (cardNo.startsWith("6217") || cardNo.startsWith("6227")) {
            return "CCB";
        }
        if (cardNo.startsWith("6225") || cardNo.startsWith("6214")) {
            return "CMB";
        }
        return "BOC";
    }

    Card card(User u, String id) {
        for (Card c : u.cards) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ codes

    String sendSms(String mobile, String type) {
        String code = digits(6);
        smsCodes.put(mobile + "|" + type, code);
        lastSms.put(mobile, code);
        return code;
    }

    /** Checks and uses up the code. */
    boolean checkSms(String mobile, String type, String code) {
        String key = mobile + "|" + type;
        if (code != null && !code.isEmpty() && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ records

    Fund fund(User u, String type, BigDecimal signedMoney, String lid, String tid, String sid, String remark) {
        Fund f = new Fund();
        f.id = nextId("fund", 100000);
        f.type = type;
        f.money = Fmt.round(signedMoney);
        f.remain = u.available;
        f.time = now();
        f.lid = lid == null ? "" : lid;
        f.tid = tid == null ? "" : tid;
        f.sid = sid == null ? "" : sid;
        f.remark = remark == null ? FUND_TYPES.get(type) : remark;
        u.funds.add(f);
        return f;
    }

    Message addMessage(User u, String type, String text) {
        Message m = new Message();
        m.id = nextId("msg", 3000);
        m.type = type;
        m.text = text;
        m.time = now();
        u.messages.add(m);
        return m;
    }

    Coupon addCoupon(User u, String ctype, BigDecimal money, BigDecimal bidmin, String remark) {
        Coupon c = new Coupon();
        c.id = nextId("coupon", 7000);
        c.ctype = ctype;
        c.money = money;
        c.bidmin = bidmin;
        c.expdate = now() + 30 * DAY;
        c.remark = remark;
        u.coupons.add(c);
        return c;
    }

    Coupon coupon(User u, String id) {
        for (Coupon c : u.coupons) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** null when usable for this amount, else why not. */
    static String couponProblem(Coupon c, BigDecimal money) {
        if (c == null) {
            return "优惠券不存在";
        }
        if (c.used) {
            return "优惠券已使用";
        }
        if (c.expdate < now()) {
            return "优惠券已过期";
        }
        if (money.compareTo(c.bidmin) < 0) {
            return "出借金额满" + Fmt.money(c.bidmin) + "元才可使用该优惠券";
        }
        if (c.bidmax.signum() > 0 && money.compareTo(c.bidmax) > 0) {
            return "出借金额超过该优惠券的使用上限";
        }
        return null;
    }

    void addScore(User u, int points, String type, String remark, String lid) {
        if (points == 0) {
            return;
        }
        u.score += points;
        ScoreRecord r = new ScoreRecord();
        r.points = points;
        r.avlscore = u.score - u.usedScore;
        r.type = type;
        r.remark = remark;
        r.time = now();
        r.lid = lid;
        u.scores.add(r);
    }

    void useScore(User u, int points, String type, String remark) {
        u.usedScore += points;
        ScoreRecord r = new ScoreRecord();
        r.points = -points;
        r.avlscore = u.score - u.usedScore;
        r.type = type;
        r.remark = remark;
        r.time = now();
        u.scores.add(r);
    }

    Recharge creditRecharge(User u, BigDecimal amount, String type, Card card) {
        amount = Fmt.round(amount);
        u.available = u.available.add(amount);
        Recharge r = new Recharge();
        r.no = "R" + nextId("recharge", 20000000);
        r.money = amount;
        r.type = type;
        r.status = "1";
        r.time = now();
        r.tradeAccount = card == null ? "" : Fmt.maskCard(card.card);
        u.recharges.add(r);
        fund(u, "recharge", amount, "", "", "", type);
        return r;
    }

    void settleWithdrawals(User u) {
        for (Withdraw w : u.withdraws) {
            if ("0".equals(w.status)) {
                u.frozen = u.frozen.subtract(w.money);
                w.status = "1";
                w.incomeTime = now();
                addMessage(u, "system", "您的提现" + Fmt.money(w.money.subtract(w.fee)) + "元已到账。");
            }
        }
    }

    // ------------------------------------------------------------------ loans and tenders

    Loan addLoan(String title, BigDecimal amount, BigDecimal apr, int months, boolean vip8, boolean newbie) {
        Loan l = new Loan();
        l.lid = nextId("lid", 2000);
        l.title = title;
        l.lno = "JK" + l.lid;
        l.uname = "借款人" + l.lid;
        l.description = "借款人因" + l.useTypeName + "需要借款，已通过平台审核。";
        l.amount = Fmt.round(amount);
        l.apr = apr;
        l.months = months;
        l.vip8 = vip8;
        l.newbie = newbie;
        l.addtime = now();
        l.tenderBegin = l.addtime;
        loans.put(l.lid, l);
        return l;
    }

    Loan requireLoan(String lid) {
        Loan l = loans.get(lid);
        if (l == null) {
            throw new IllegalArgumentException("no loan " + lid);
        }
        return l;
    }

    Tender requireTender(String tid) {
        Tender t = tenders.get(tid);
        if (t == null) {
            throw new IllegalArgumentException("no tender " + tid);
        }
        return t;
    }

    /** Why a custody user may not move money yet (account not opened or no trade password), or null. */
    static String custodyProblem(User u) {
        if ("0".equals(u.depStatus)) {
            return "请先开通银行存管账户";
        }
        if ("1".equals(u.depStatus)) {
            return "请先设置存管交易密码";
        }
        return null;
    }

    /** Why the user may not bid this amount on the loan, or null. Balance is not checked here. */
    String bidProblem(User u, Loan l, BigDecimal money) {
        if (custodyProblem(u) != null) {
            return custodyProblem(u);
        }
        if (!"21".equals(l.status)) {
            return "35".equals(l.status) ? "该借款尚未开始出借" : "该借款已不能出借";
        }
        if (money == null) {
            return "请输入正确的出借金额";
        }
        BigDecimal remaining = l.remaining();
        if (money.compareTo(remaining) > 0) {
            return "出借金额不能超过剩余可投金额" + Fmt.money(remaining) + "元";
        }
        if (money.compareTo(l.tenderMin) < 0 && remaining.compareTo(l.tenderMin) >= 0) {
            return "最低出借金额为" + Fmt.money(l.tenderMin) + "元";
        }
        if (l.tenderMax.signum() > 0 && heldIn(u, l).add(money).compareTo(l.tenderMax) > 0) {
            return "单人最多出借" + Fmt.money(l.tenderMax) + "元";
        }
        if (l.vip8 && u.vip < 1) {
            return "该借款仅限VIP用户出借";
        }
        if (l.newbie && hasTenders(u)) {
            return "该借款仅限新手出借";
        }
        return null;
    }

    BigDecimal heldIn(User u, Loan l) {
        BigDecimal sum = Fmt.ZERO;
        for (String tid : l.tenderIds) {
            Tender t = tenders.get(tid);
            if (t.uid.equals(u.uid) && t.fromTransfer == null) {
                sum = sum.add(t.original);
            }
        }
        return sum;
    }

    boolean hasTenders(User u) {
        for (Tender t : tenders.values()) {
            if (t.uid.equals(u.uid)) {
                return true;
            }
        }
        return false;
    }

    /** Places a bid: money leaves the balance (less a cash coupon), the loan fills, a tender appears. */
    Tender placeTender(User u, Loan l, BigDecimal money, Coupon coupon, String jid) {
        BigDecimal pay = money;
        Tender t = new Tender();
        t.tid = nextId("tid", 50000);
        t.lid = l.lid;
        t.uid = u.uid;
        t.jid = jid;
        t.money = money;
        t.original = money;
        t.addtime = now();
        if (coupon != null) {
            coupon.used = true;
            t.couponId = coupon.id;
            if ("1".equals(coupon.ctype)) {
                pay = money.subtract(coupon.money);
            } else {
                t.couponApr = coupon.money;
            }
        }
        t.paid = pay;
        makePlan(t, l, t.addtime);
        tenders.put(t.tid, t);
        l.tenderIds.add(t.tid);
        l.raised = l.raised.add(money);
        if (jid == null) {
            u.available = u.available.subtract(pay);
            fund(u, "tender", pay.negate(), l.lid, t.tid, "", "出借" + l.title);
            addScore(u, money.intValue() / 100, "tender", "出借奖励积分", l.lid);
            addMessage(u, "tender", "您已成功出借" + l.title + " " + Fmt.money(money) + "元。");
        }
        if (l.remaining().signum() == 0) {
            l.status = "32";
            l.fullTime = now();
        }
        return t;
    }

    /** Bids on a newly opened loan for every user whose auto-bid is on and whose settings fit it. */
    void runAutoBid(Loan l) {
        for (User u : users.values()) {
            Map<String, String> a = u.autoBid;
            if (!"21".equals(l.status) || !"1".equals(a.get("status"))) {
                continue;
            }
            try {
                BigDecimal apr = l.apr.add(l.rewardApr);
                if (apr.compareTo(new BigDecimal(a.getOrDefault("apr_min", "0"))) < 0
                        || apr.compareTo(new BigDecimal(a.getOrDefault("apr_max", "100"))) > 0
                        || l.months < Integer.parseInt(a.getOrDefault("month_min", "0"))
                        || l.months > Integer.parseInt(a.getOrDefault("month_max", "1000"))
                        || l.vip8 && !"1".equals(a.get("vip8"))) {
                    continue;
                }
                String set = a.getOrDefault("money", "0");
                BigDecimal money = ("-1".equals(set) ? u.available : new BigDecimal(set))
                        .min(u.available.subtract(new BigDecimal(a.getOrDefault("retain", "0"))))
                        .min(l.remaining());
                money = Fmt.round(money);
                if (money.signum() > 0 && bidProblem(u, l, money) == null) {
                    placeTender(u, l, money, null, null);
                }
            } catch (NumberFormatException e) {
                // settings the app never sends; this user is skipped
            }
        }
    }

    /** Interest every month, principal with the last one. */
    void makePlan(Tender t, Loan l, long start) {
        t.plan.clear();
        BigDecimal rate = l.apr.add(l.rewardApr).add(t.couponApr);
        BigDecimal monthly = t.money.multiply(rate).divide(new BigDecimal(1200), 2, RoundingMode.HALF_UP);
        for (int i = 1; i <= l.months; i++) {
            RepayItem r = new RepayItem();
            r.no = i;
            r.date = start + i * MONTH;
            r.interest = monthly;
            r.principal = i == l.months ? t.money : Fmt.ZERO;
            t.plan.add(r);
        }
    }

    void startRepaying(Loan l) {
        if ("21".equals(l.status) || "32".equals(l.status)) {
            l.status = "41";
            if (l.fullTime == 0) {
                l.fullTime = now();
            }
        }
    }

    int repayNext(Loan l) {
        startRepaying(l);
        if (!"41".equals(l.status)) {
            return 0;
        }
        int paid = 0;
        int period = l.paidPeriods + 1;
        for (String tid : l.tenderIds) {
            Tender t = tenders.get(tid);
            for (RepayItem r : t.plan) {
                if (r.no == period && !r.paid) {
                    r.paid = true;
                    r.paidAt = now();
                    User u = users.get(t.uid);
                    if (r.principal.signum() > 0) {
                        u.available = u.available.add(r.principal);
                        fund(u, "repay_principal", r.principal, l.lid, t.tid, "", "回收" + l.title + "本金");
                        t.money = t.money.subtract(r.principal);
                    }
                    if (r.interest.signum() > 0) {
                        u.available = u.available.add(r.interest);
                        fund(u, "repay_interest", r.interest, l.lid, t.tid, "", "回收" + l.title + "利息");
                    }
                    addMessage(u, "repay", l.title + "第" + period + "期回款" + Fmt.money(r.principal.add(r.interest)) + "元已到账。");
                    paid++;
                }
            }
        }
        l.paidPeriods = period;
        if (period >= l.months) {
            l.status = "51";
        }
        return paid;
    }

    /** Unpaid principal plus interest of the tender. */
    static BigDecimal[] remainingOf(Tender t) {
        BigDecimal p = Fmt.ZERO;
        BigDecimal i = Fmt.ZERO;
        for (RepayItem r : t.plan) {
            if (!r.paid) {
                p = p.add(r.principal);
                i = i.add(r.interest);
            }
        }
        return new BigDecimal[]{p, i};
    }

    static BigDecimal earned(Tender t) {
        BigDecimal i = Fmt.ZERO;
        for (RepayItem r : t.plan) {
            if (r.paid) {
                i = i.add(r.interest);
            }
        }
        return i;
    }

    static RepayItem nextDue(Tender t) {
        for (RepayItem r : t.plan) {
            if (!r.paid) {
                return r;
            }
        }
        return null;
    }

    /** Moves value of principal (and its share of the unpaid plan) from the tender to a new one of the buyer. */
    Tender splitTender(Tender from, User buyer, BigDecimal value, String transferId) {
        BigDecimal ratio = value.divide(from.money, 10, RoundingMode.HALF_UP);
        Tender t = new Tender();
        t.tid = nextId("tid", 50000);
        t.lid = from.lid;
        t.uid = buyer.uid;
        t.fromTransfer = transferId;
        t.money = value;
        t.original = value;
        t.addtime = now();
        for (RepayItem r : from.plan) {
            if (r.paid) {
                continue;
            }
            RepayItem n = new RepayItem();
            n.no = r.no;
            n.date = r.date;
            n.principal = Fmt.round(r.principal.multiply(ratio));
            n.interest = Fmt.round(r.interest.multiply(ratio));
            r.principal = r.principal.subtract(n.principal);
            r.interest = r.interest.subtract(n.interest);
            t.plan.add(n);
        }
        from.money = from.money.subtract(value);
        tenders.put(t.tid, t);
        loans.get(t.lid).tenderIds.add(t.tid);
        return t;
    }

    /** Units of the tender not already on sale. */
    int freeUnits(Tender t) {
        int onSale = 0;
        for (Transfer tr : transfers.values()) {
            if (tr.tid.equals(t.tid) && "1".equals(tr.status)) {
                onSale += tr.remainUnits();
            }
        }
        return t.money.divide(UNIT_VALUE, 0, RoundingMode.DOWN).intValue() - onSale;
    }

    /** Whether the tender can be put on sale: repaying loan, own money, free units. */
    boolean transferable(Tender t) {
        Loan l = loans.get(t.lid);
        return t.jid == null && "41".equals(l.status) && !t.finished() && freeUnits(t) > 0;
    }

    Transfer addTransfer(User u, Tender t, int units, BigDecimal discount, String transpwd) {
        Transfer tr = new Transfer();
        tr.id = nextId("trans", 8000);
        tr.tid = t.tid;
        tr.lid = t.lid;
        tr.uid = u.uid;
        tr.units = units;
        tr.unitValue = UNIT_VALUE;
        tr.discount = discount;
        tr.transpwd = transpwd == null ? "" : transpwd;
        tr.addtime = now();
        tr.exptime = tr.addtime + 3 * DAY;
        transfers.put(tr.id, tr);
        return tr;
    }

    // ------------------------------------------------------------------ smart bid

    SmartPlan addPlan(String sname, BigDecimal total, BigDecimal apr, int months, String status) {
        SmartPlan p = new SmartPlan();
        p.sid = nextId("sid", 300);
        p.sno = "ZT" + p.sid;
        p.sname = sname;
        p.stips = "自动分散出借,到期自动退出";
        p.sdesc = "资金自动分散出借到平台优质借款，期满自动退出。";
        p.total = Fmt.round(total);
        p.apr = apr;
        p.months = months;
        p.status = status;
        p.addtime = now();
        p.joinbegin = "11".equals(status) ? now() + DAY : now() - DAY;
        p.joinend = p.joinbegin + 7 * DAY;
        plans.put(p.sid, p);
        return p;
    }

    /** Joins the plan: the money leaves the balance and is spread over open loans. */
    SmartJoin joinPlan(User u, SmartPlan p, BigDecimal money, Coupon coupon) {
        SmartJoin j = new SmartJoin();
        j.jid = nextId("jid", 900);
        j.sid = p.sid;
        j.uid = u.uid;
        j.money = money;
        j.addtime = now();
        BigDecimal pay = money;
        if (coupon != null) {
            coupon.used = true;
            j.couponId = coupon.id;
            if ("1".equals(coupon.ctype)) {
                j.couponMoney = coupon.money;
                pay = money.subtract(coupon.money);
            }
        }
        u.available = u.available.subtract(pay);
        fund(u, "smart_join", pay.negate(), "", j.jid, p.sid, "加入" + p.sname);
        p.joined = p.joined.add(money);
        p.joincount++;
        if (p.remaining().signum() == 0) {
            p.status = "22";
        }
        BigDecimal free = money;
        for (Loan l : loans.values()) {
            if (free.signum() == 0) {
                break;
            }
            if (!"21".equals(l.status) || l.vip8 || l.newbie) {
                continue;
            }
            BigDecimal put = free.min(l.remaining());
            if (put.signum() > 0) {
                Tender t = placeTender(u, l, put, null, j.jid);
                t.paid = put;
                j.tids.add(t.tid);
                free = free.subtract(put);
            }
        }
        j.freeMoney = free;
        joins.put(j.jid, j);
        addMessage(u, "tender", "您已成功加入" + p.sname + " " + Fmt.money(money) + "元。");
        return j;
    }

    // ------------------------------------------------------------------ notices

    void setPopup(String title, String content, String url, boolean forced) {
        if (title == null) {
            popup = null;
            return;
        }
        Notice n = new Notice();
        n.id = nextId("notice", 60);
        n.title = title;
        n.content = content;
        n.url = url;
        n.forced = forced;
        n.addtime = now();
        popup = n;
    }

    Notice addNotice(String title, String content) {
        Notice n = new Notice();
        n.id = nextId("notice", 60);
        n.title = title;
        n.content = content;
        n.url = baseUrl + "mobile/pages/notice/" + n.id;
        n.addtime = now() - notices.size() * DAY;
        notices.add(n);
        return n;
    }

    Banner banner(List<Banner> into, String title, String img, String url, String desc) {
        Banner b = new Banner();
        b.title = title;
        b.img = baseUrl + "img/" + img;
        b.url = url.startsWith("http") ? url : baseUrl + url;
        b.desc = desc;
        b.date = Fmt.date(now() - into.size() * 7 * DAY);
        into.add(b);
        return b;
    }
}
