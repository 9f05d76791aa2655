/*
 * Part of the stand-in for the lending app's backend (see LendingServer): the user's assets:
 * investments by stage (tendering, repaying, repaid), their details and repayment plans, fund
 * statistics, income, the repayment calendar, score and funds records, and the smart-bid joins.
 */
package com.lorsator.stubserver;

import com.lorsator.stubserver.Entities.Fund;
import com.lorsator.stubserver.Entities.Loan;
import com.lorsator.stubserver.Entities.RepayItem;
import com.lorsator.stubserver.Entities.ScoreRecord;
import com.lorsator.stubserver.Entities.SmartJoin;
import com.lorsator.stubserver.Entities.SmartPlan;
import com.lorsator.stubserver.Entities.Tender;
import com.lorsator.stubserver.Entities.User;
import com.lorsator.stubserver.Entities.Withdraw;
import com.lorsator.stubserver.LendingServer.Access;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.lorsator.stubserver.LendingServer.obj;

final class AssetHandlers {

    private AssetHandlers() {
    }

    static void register(LendingServer s) {
        s.route("/user/invest/loan", Access.LOGIN, AssetHandlers::invested);
        s.route("/user/invest/repay", Access.LOGIN, AssetHandlers::repaying);
        s.route("/user/invest/return", Access.LOGIN, AssetHandlers::completed);
        s.route("/user/invest/detail", Access.LOGIN, AssetHandlers::investDetail);
        s.route("/user/invest/repaydetail", Access.LOGIN, r -> repayDetail(r, false));
        s.route("/user/smart/bidrepaydetail", Access.LOGIN, r -> repayDetail(r, true));
        s.route("/user/invest/stat", Access.LOGIN, AssetHandlers::stat);
        s.route("/user/invest/count", Access.LOGIN, AssetHandlers::count);
        s.route("/user/earn_list", Access.LOGIN, AssetHandlers::earnList);
        s.route("/json/repaylist", Access.LOGIN, AssetHandlers::repayCalendar);
        s.route("/user/score/record", Access.LOGIN, AssetHandlers::scoreRecord);
        s.route("/user/funds/record", Access.LOGIN, AssetHandlers::fundsRecord);
        s.route("/user/invest/income", Access.LOGIN, AssetHandlers::income);
        s.route("/user/property/notice", Access.LOGIN, AssetHandlers::propertyNotice);
        s.route("/user/smart/list", Access.LOGIN, AssetHandlers::smartList);
        s.route("/user/smart/detail", Access.LOGIN, AssetHandlers::smartDetail);
        s.route("/user/smart/bidlist", Access.LOGIN, AssetHandlers::smartBidList);
        s.route("/user/smart/biddetail", Access.LOGIN, AssetHandlers::smartBidDetail);
    }

    /** The user's own (not smart-bid) tenders, newest first, that pass the stage test. */
    private static List<Tender> own(Req r, java.util.function.Predicate<Tender> stage) {
        List<Tender> out = new ArrayList<>();
        for (Tender t : r.st.tenders.values()) {
            if (t.uid.equals(r.user.uid) && t.jid == null && stage.test(t)) {
                out.add(0, t);
            }
        }
        return out;
    }

    private static boolean tendering(State s, Tender t) {
        String st = s.loans.get(t.lid).status;
        return "21".equals(st) || "32".equals(st) || "35".equals(st);
    }

    private static boolean repayingNow(State s, Tender t) {
        return "41".equals(s.loans.get(t.lid).status) && !t.finished();
    }

    private static String contract(State s, Tender t) {
        return s.baseUrl + "loan/contract/" + t.tid;
    }

    private static String couponTips(Tender t) {
        return t.couponApr.signum() > 0 ? "加息" + Fmt.rate(t.couponApr) + "%" : t.couponId.isEmpty() ? "" : "已使用现金券";
    }

    private static boolean inRange(Req r, long time) {
        String day = Fmt.date(time);
        String from = r.str("sdate");
        String to = r.str("edate");
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    private static void invested(Req r) {
        State s = r.st;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Tender t : own(r, t -> tendering(s, t))) {
            Loan l = s.loans.get(t.lid);
            BigDecimal[] rem = State.remainingOf(t);
            items.add(obj(
                    "lid", l.lid,
                    "tid", t.tid,
                    "tender_id", t.tid,
                    "tender_status", "1",
                    "title", l.title,
                    "amount", Fmt.money(l.amount),
                    "deadline", Integer.toString(l.months),
                    "deadline_str", Fmt.months(l.months),
                    "days", "0",
                    "apr", Fmt.rate(l.apr),
                    "reward_apr", Fmt.money(l.rewardApr),
                    "progress", Integer.toString(l.progress()),
                    "uname", Fmt.maskName(l.uname),
                    "tender_money", Fmt.money(t.original),
                    "tender_interest", Fmt.money(rem[1]),
                    "tender_date", Fmt.dateTime(t.addtime),
                    "statusname", "21".equals(l.status) ? "投标中" : "满标待审",
                    "begin_datestr", Fmt.date(t.addtime),
                    "end_datestr", Fmt.date(t.addtime + l.months * State.MONTH),
                    "num", Integer.toString(l.months),
                    "contract_url", contract(s, t),
                    "repay_method_name", Views.repayMethodName(),
                    "ancun_no", "AC" + t.tid,
                    "ancun_url", s.baseUrl + "mobile/pages/ancun/" + t.tid,
                    "coupon_tips", couponTips(t),
                    "oplist", Arrays.asList(obj("name", "借款合同", "url", contract(s, t)))));
        }
        r.page(items);
    }

    private static void repaying(Req r) {
        State s = r.st;
        List<Map<String, Object>> items = new ArrayList<>();
        BigDecimal remP = Fmt.ZERO;
        BigDecimal remI = Fmt.ZERO;
        for (Tender t : own(r, t -> repayingNow(s, t))) {
            items.add(repayingItem(s, t));
            BigDecimal[] rem = State.remainingOf(t);
            remP = remP.add(rem[0]);
            remI = remI.add(rem[1]);
        }
        r.page(items, "count", obj("remain_money", Fmt.money(remP), "remain_interest", Fmt.money(remI),
                "remain_amount", Fmt.money(remP.add(remI))));
    }

    static Map<String, Object> repayingItem(State s, Tender t) {
        Loan l = s.loans.get(t.lid);
        BigDecimal[] rem = State.remainingOf(t);
        RepayItem next = State.nextDue(t);
        int remainNum = 0;
        for (RepayItem i : t.plan) {
            if (!i.paid) {
                remainNum++;
            }
        }
        return obj(
                "tid", t.tid,
                "lid", l.lid,
                "title", l.title,
                "no", next == null ? "" : Integer.toString(next.no),
                "num", Integer.toString(l.months),
                "remain_num", Integer.toString(remainNum),
                "repay_date", next == null ? "" : Fmt.date(next.date),
                "repay_amount", next == null ? "0.00" : Fmt.money(next.principal.add(next.interest)),
                "now_amount", Fmt.money(rem[0].add(rem[1])),
                "now_remain", Fmt.money(rem[0]),
                "money", Fmt.money(t.money),
                "uname", Fmt.maskName(l.uname),
                "cantrans", s.transferable(t) ? "1" : "0",
                "bid_date", Fmt.dateTime(t.addtime),
                "contract_url", contract(s, t),
                "loan_apr", Fmt.rate(l.apr.add(l.rewardApr)),
                "loan_days", Integer.toString(l.months * 30),
                "deadline", Integer.toString(l.months),
                "deadline_str", Fmt.months(l.months),
                "out_days", "0",
                "statusname", "还款中",
                "begin_datestr", Fmt.date(t.addtime),
                "end_datestr", Fmt.date(t.plan.isEmpty() ? t.addtime : t.plan.get(t.plan.size() - 1).date),
                "coupon_tips", couponTips(t),
                "ancun_no", "AC" + t.tid,
                "ancun_url", s.baseUrl + "mobile/pages/ancun/" + t.tid,
                "zq_num", 0,
                "zq_tips", t.fromTransfer != null ? "承接债权" : "",
                "repay_method", "2");
    }

    private static void completed(Req r) {
        State s = r.st;
        List<Map<String, Object>> items = new ArrayList<>();
        BigDecimal money = Fmt.ZERO;
        BigDecimal interest = Fmt.ZERO;
        for (Tender t : own(r, t -> "51".equals(s.loans.get(t.lid).status) || t.finished())) {
            Loan l = s.loans.get(t.lid);
            BigDecimal got = Fmt.ZERO;
            BigDecimal gotI = State.earned(t);
            long last = t.addtime;
            for (RepayItem i : t.plan) {
                if (i.paid) {
                    got = got.add(i.principal);
                    last = Math.max(last, i.paidAt);
                }
            }
            if (!inRange(r, last)) {
                continue;
            }
            money = money.add(got);
            interest = interest.add(gotI);
            items.add(obj(
                    "tid", t.tid,
                    "lid", l.lid,
                    "title", l.title,
                    "uname", Fmt.maskName(l.uname),
                    "apr", Fmt.rate(l.apr.add(l.rewardApr)),
                    "reward_apr", Fmt.money(l.rewardApr),
                    "num", Integer.toString(l.months),
                    "days", "0",
                    "deadline", Integer.toString(l.months),
                    "deadline_str", Fmt.months(l.months),
                    "pay_money", Fmt.money(t.paid),
                    "return_amount", Fmt.money(got.add(gotI)),
                    "end_earn", Fmt.money(gotI),
                    "tender_date", Fmt.dateTime(t.addtime),
                    "begin_date", Fmt.date(t.addtime),
                    "end_date", Fmt.date(last),
                    "begin_datestr", Fmt.date(t.addtime),
                    "end_datestr", Fmt.date(last),
                    "paydate", Fmt.date(last),
                    "statusname", t.money.signum() == 0 && got.compareTo(t.original) < 0 ? "已转让" : "已还完",
                    "contract_url", contract(s, t),
                    "coupon_tips", couponTips(t),
                    "ancun_no", "AC" + t.tid,
                    "ancun_url", s.baseUrl + "mobile/pages/ancun/" + t.tid,
                    "zq_tips", "",
                    "zq_num", 0,
                    "repay_method", "2"));
        }
        r.page(items, "count", obj("return_money", Fmt.money(money), "return_interest", Fmt.money(interest),
                "return_amount", Fmt.money(money.add(interest))));
    }

    private static Tender mine(Req r, String tid) {
        Tender t = r.st.tenders.get(tid);
        return t != null && t.uid.equals(r.user.uid) ? t : null;
    }

    private static void investDetail(Req r) {
        Tender t = mine(r, r.str("tid"));
        if (t == null) {
            r.fail("出借记录不存在");
            return;
        }
        Loan l = r.st.loans.get(t.lid);
        long full = l.fullTime == 0 ? t.addtime : l.fullTime;
        r.ok(obj(
                "tid", t.tid,
                "title", l.title,
                "contract_url", contract(r.st, t),
                "pay_money", Fmt.money(t.paid),
                "coupon_tips", couponTips(t),
                "statusname", tendering(r.st, t) ? "投标中" : t.finished() ? "已还完" : "还款中",
                "deadline", Integer.toString(l.months),
                "repay_method", Views.repayMethodName(),
                "days", "0",
                "begin_datestr", Fmt.date(t.addtime),
                "end_datestr", Fmt.date(t.addtime + l.months * State.MONTH),
                "is_flow", "0",
                "fulltime", Fmt.ts(full),
                "fulldate", Fmt.date(full)));
    }

    private static void repayDetail(Req r, boolean smart) {
        Tender t = mine(r, r.str("tid"));
        if (t == null || (t.jid != null) != smart) {
            r.fail("出借记录不存在");
            return;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (RepayItem i : t.plan) {
            items.add(obj(
                    "tid", t.tid,
                    "lid", t.lid,
                    "no", Integer.toString(i.no),
                    "num", Integer.toString(t.plan.size()),
                    "out_days", "0",
                    "out_interest", "0.00",
                    "remark", i.paid ? "已回款" : "待回款",
                    "repay_amount", Fmt.money(i.principal.add(i.interest)),
                    "repay_date", Fmt.date(i.date),
                    "return_amount", i.paid ? Fmt.money(i.principal.add(i.interest)) : "0.00",
                    "return_interest", i.paid ? Fmt.money(i.interest) : "0.00",
                    "return_money", i.paid ? Fmt.money(i.principal) : "0.00"));
        }
        r.page(items);
    }

    private static void stat(Req r) {
        State s = r.st;
        User u = r.user;
        int lent = 0;
        int returnTimes = 0;
        int remainTimes = 0;
        BigDecimal lentAmount = Fmt.ZERO;
        BigDecimal retP = Fmt.ZERO;
        BigDecimal retI = Fmt.ZERO;
        BigDecimal remP = Fmt.ZERO;
        BigDecimal remI = Fmt.ZERO;
        BigDecimal today = Fmt.ZERO;
        BigDecimal yesterday = Fmt.ZERO;
        String day = Fmt.date(State.now());
        String preday = Fmt.date(State.now() - State.DAY);
        for (Tender t : s.tenders.values()) {
            if (!t.uid.equals(u.uid)) {
                continue;
            }
            lent++;
            lentAmount = lentAmount.add(t.original);
            for (RepayItem i : t.plan) {
                if (i.paid) {
                    returnTimes++;
                    retP = retP.add(i.principal);
                    retI = retI.add(i.interest);
                } else {
                    remainTimes++;
                    remP = remP.add(i.principal);
                    remI = remI.add(i.interest);
                    String d = Fmt.date(i.date);
                    if (d.equals(day)) {
                        today = today.add(i.principal).add(i.interest);
                    } else if (d.equals(preday)) {
                        yesterday = yesterday.add(i.principal).add(i.interest);
                    }
                }
            }
        }
        r.ok(obj(
                "lent_times", Integer.toString(lent),
                "lent_amount", Fmt.money(lentAmount),
                "return_amount", Fmt.money(retP.add(retI)),
                "return_money", Fmt.money(retP),
                "return_interest", Fmt.money(retI),
                "remain_amount", Fmt.money(remP.add(remI)),
                "remain_money", Fmt.money(remP),
                "remain_interest", Fmt.money(remI),
                "return_times", Integer.toString(returnTimes),
                "remain_times", Integer.toString(remainTimes),
                "user_wait_money", Fmt.money(remP),
                "user_wait_amount", Fmt.money(remP.add(remI)),
                "user_wait_interest", Fmt.money(remI),
                "user_interest", Fmt.money(retI),
                "day_wait", Fmt.money(today),
                "preday_wait", Fmt.money(yesterday),
                "user_amount", Fmt.money(u.available),
                "user_freeze", Fmt.money(u.frozen),
                "user_total", Fmt.money(u.available.add(u.frozen).add(remP).add(remI)),
                "interest_fee", "0.00"));
    }

    /** One row per day with funds activity: the balance at the day's end and today's holdings. */
    private static void count(Req r) {
        User u = r.user;
        BigDecimal[] h = Views.holdings(r.st, u);
        Map<String, Fund> lastOfDay = new TreeMap<>((a, b) -> b.compareTo(a));
        for (Fund f : u.funds) {
            if (inRange(r, f.time)) {
                lastOfDay.put(Fmt.date(f.time), f);
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<String, Fund> e : lastOfDay.entrySet()) {
            items.add(obj(
                    "datetime", e.getKey(),
                    "amount", Fmt.money(e.getValue().remain),
                    "remain", Fmt.money(e.getValue().remain),
                    "wait", Fmt.money(h[0].add(h[1])),
                    "smart_total", Fmt.money(h[3].add(h[4]))));
        }
        r.page(items);
    }

    private static void earnList(Req r) {
        List<Map<String, Object>> items = new ArrayList<>();
        List<Fund> funds = r.user.funds;
        for (int i = funds.size() - 1; i >= 0; i--) {
            Fund f = funds.get(i);
            if ("repay_interest".equals(f.type)) {
                items.add(obj("datetime", Fmt.dateTime(f.time), "money", Fmt.money(f.money), "remark", f.remark));
            }
        }
        r.page(items);
    }

    /** Due items of the month (date yyyyMM) keyed by day of month ("05"); data is [] for a month without any. */
    private static void repayCalendar(Req r) {
        State s = r.st;
        String month = r.str("date");
        if (month.isEmpty()) {
            month = Fmt.month(State.now());
        } else if (month.matches("\\d{6}")) {
            month = month.substring(0, 4) + "-" + month.substring(4);
        }
        Map<String, Map<String, Object>> days = new TreeMap<>();
        BigDecimal total = Fmt.ZERO;
        for (Tender t : s.tenders.values()) {
            if (!t.uid.equals(r.user.uid)) {
                continue;
            }
            Loan l = s.loans.get(t.lid);
            BigDecimal[] rem = State.remainingOf(t);
            for (RepayItem i : t.plan) {
                String day = Fmt.date(i.date);
                if (!day.startsWith(month)) {
                    continue;
                }
                BigDecimal amount = i.principal.add(i.interest);
                total = total.add(amount);
                Map<String, Object> d = days.computeIfAbsent(day.substring(8), k -> obj("amount", Fmt.ZERO, "list", new ArrayList<>()));
                d.put("amount", ((BigDecimal) d.get("amount")).add(amount));
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) d.get("list");
                list.add(obj("lid", l.lid, "no", Integer.toString(i.no), "num", Integer.toString(l.months),
                        "now_amount", Fmt.money(amount), "now_remain", Fmt.money(rem[0]), "title", l.title));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> e : days.entrySet()) {
            e.getValue().put("amount", Fmt.money((BigDecimal) e.getValue().get("amount")));
            data.put(e.getKey(), e.getValue());
        }
        r.send(Reply.ok().data(data.isEmpty() ? new ArrayList<>() : data).with("monthTotal", Fmt.money(total)));
    }

    private static void scoreRecord(Req r) {
        User u = r.user;
        String type = r.str("type");
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = u.scores.size() - 1; i >= 0; i--) {
            ScoreRecord s = u.scores.get(i);
            if ((type.isEmpty() || "0".equals(type) || type.equals(s.type)) && inRange(r, s.time)) {
                items.add(obj("score", Integer.toString(s.points), "points", Integer.toString(s.points),
                        "avlscore", Integer.toString(s.avlscore), "type", s.type, "remark", s.remark,
                        "datetime", Fmt.dateTime(s.time), "lid", s.lid));
            }
        }
        r.page(items,
                "user", obj("score", Integer.toString(u.score), "avlscore", Integer.toString(u.score - u.usedScore),
                        "usescore", Integer.toString(u.usedScore)),
                "types", obj("reg", "注册奖励", "tender", "出借奖励", "invite", "邀请奖励", "drawcash", "提现抵扣"));
    }

    private static void fundsRecord(Req r) {
        User u = r.user;
        String type = r.str("type");
        List<Map<String, Object>> items = new ArrayList<>();
        BigDecimal in = Fmt.ZERO;
        BigDecimal out = Fmt.ZERO;
        for (int i = u.funds.size() - 1; i >= 0; i--) {
            Fund f = u.funds.get(i);
            if ((type.isEmpty() || "0".equals(type) || "all".equals(type) || type.equals(f.type)) && inRange(r, f.time)) {
                items.add(obj(
                        "id", f.id,
                        "datetime", Fmt.dateTime(f.time),
                        "lid", f.lid,
                        "sid", f.sid,
                        "tid", f.tid,
                        "money", (f.money.signum() > 0 ? "+" : "") + Fmt.money(f.money),
                        "remain", Fmt.money(f.remain),
                        "type", State.FUND_TYPES.getOrDefault(f.type, f.type),
                        "typecode", f.type,
                        "remark", f.remark));
                if (f.money.signum() > 0) {
                    in = in.add(f.money);
                } else {
                    out = out.add(f.money.negate());
                }
            }
        }
        // The app marks the first type when none is chosen yet, so "all" leads.
        Map<String, String> types = new LinkedHashMap<>();
        types.put("all", "全部");
        types.putAll(State.FUND_TYPES);
        r.page(items, "in", Fmt.money(in), "out", Fmt.money(out), "filter_types", types);
    }

    /** Interest due this month (paid or not), as text. */
    private static void income(Req r) {
        String month = Fmt.month(State.now());
        BigDecimal sum = Fmt.ZERO;
        for (Tender t : r.st.tenders.values()) {
            if (t.uid.equals(r.user.uid)) {
                for (RepayItem i : t.plan) {
                    if (Fmt.date(i.date).startsWith(month)) {
                        sum = sum.add(i.interest);
                    }
                }
            }
        }
        r.ok(Fmt.money(sum));
    }

    private static void propertyNotice(Req r) {
        int pending = 0;
        for (Withdraw w : r.user.withdraws) {
            if ("0".equals(w.status)) {
                pending++;
            }
        }
        String title = pending > 0 ? "您有" + pending + "笔提现正在处理中" : "资金由银行存管，安全有保障";
        r.ok(obj("title", title, "url", r.st.baseUrl + "mobile/pages/appsafe"));
    }

    // ------------------------------------------------------------------ smart-bid joins

    /** joining (money not all placed or loans not yet repaying), repaying, completed. */
    static String joinStatus(State s, SmartJoin j) {
        boolean allDone = j.freeMoney.signum() == 0;
        boolean anyTendering = j.freeMoney.signum() > 0;
        for (String tid : j.tids) {
            Tender t = s.tenders.get(tid);
            String st = s.loans.get(t.lid).status;
            if ("21".equals(st) || "32".equals(st)) {
                anyTendering = true;
            }
            if (!t.finished()) {
                allDone = false;
            }
        }
        if (allDone && !j.tids.isEmpty()) {
            return "completed";
        }
        return anyTendering ? "joining" : "repaying";
    }

    private static Map<String, Object> joinInfo(State s, SmartJoin j) {
        SmartPlan p = s.plans.get(j.sid);
        BigDecimal bid = Fmt.ZERO;
        BigDecimal interest = Fmt.ZERO;
        for (String tid : j.tids) {
            Tender t = s.tenders.get(tid);
            bid = bid.add(t.original);
            for (RepayItem i : t.plan) {
                interest = interest.add(i.interest);
            }
        }
        String status = joinStatus(s, j);
        return obj(
                "jid", j.jid,
                "sid", j.sid,
                "sno", p.sno,
                "sname", p.sname,
                "apr", Fmt.rate(p.apr),
                "reward_apr", Fmt.rate(p.rewardApr),
                "coupon_apr", "0",
                "coupon_money", Fmt.money(j.couponMoney),
                "deadline", Fmt.months(p.months),
                "endtime", Fmt.ts(j.addtime + p.months * State.MONTH),
                "joinmoney", Fmt.money(j.money),
                "bidmoney", Fmt.money(bid),
                "bidinterest", Fmt.money(interest),
                "bidrate", j.money.signum() == 0 ? "0" : bid.multiply(Fmt.HUNDRED).divide(j.money, 0, RoundingMode.DOWN).toPlainString(),
                "status", status,
                "status_show", "joining".equals(status) ? "投标中" : "repaying".equals(status) ? "收益中" : "已完成",
                "addtime_show", Fmt.dateTime(j.addtime),
                "begintime_show", Fmt.date(j.addtime),
                "contract_url", s.baseUrl + "mobile/pages/smart/contract/" + j.jid);
    }

    private static void smartList(Req r) {
        String type = r.str("type");
        List<Map<String, Object>> items = new ArrayList<>();
        List<SmartJoin> joins = new ArrayList<>(r.st.joins.values());
        for (int i = joins.size() - 1; i >= 0; i--) {
            SmartJoin j = joins.get(i);
            if (j.uid.equals(r.user.uid) && (type.isEmpty() || type.equals(joinStatus(r.st, j)))) {
                items.add(joinInfo(r.st, j));
            }
        }
        r.page(items);
    }

    private static SmartJoin myJoin(Req r) {
        SmartJoin j = r.st.joins.get(r.str("jid"));
        return j != null && j.uid.equals(r.user.uid) ? j : null;
    }

    private static void smartDetail(Req r) {
        SmartJoin j = myJoin(r);
        if (j == null) {
            r.fail("智投记录不存在");
            return;
        }
        r.ok(joinInfo(r.st, j));
    }

    private static Map<String, Object> smartInvested(State s, Tender t) {
        Loan l = s.loans.get(t.lid);
        boolean tendering = "21".equals(l.status) || "32".equals(l.status);
        return obj(
                "tid", t.tid,
                "lid", l.lid,
                "title", l.title,
                "money", Fmt.money(t.original),
                "date", Fmt.dateTime(t.addtime),
                "status", tendering ? "11" : t.finished() ? "31" : "21",
                "status_show", tendering ? "投标中" : t.finished() ? "已还完" : "还款中",
                "apr_show", Fmt.rate(l.apr.add(l.rewardApr)) + "%",
                "deadline_show", Fmt.months(l.months),
                "repay_method_show", Views.repayMethodName(),
                "contract_url", contract(s, t),
                "ancun_no", "AC" + t.tid,
                "ancun_url", s.baseUrl + "mobile/pages/ancun/" + t.tid);
    }

    private static void smartBidList(Req r) {
        SmartJoin j = myJoin(r);
        if (j == null) {
            r.fail("智投记录不存在");
            return;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (String tid : j.tids) {
            items.add(smartInvested(r.st, r.st.tenders.get(tid)));
        }
        r.send(Reply.ok().data(Req.pageOf(items, r.page(), Math.max(r.size(), items.size()))));
    }

    private static void smartBidDetail(Req r) {
        Tender t = mine(r, r.str("tid"));
        if (t == null || t.jid == null) {
            r.fail("出借记录不存在");
            return;
        }
        r.ok(smartInvested(r.st, t));
    }
}
