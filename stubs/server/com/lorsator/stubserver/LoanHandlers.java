/*
 * Part of the stand-in for the lending app's backend (see LendingServer): the loan market: lists,
 * details, bid info, tender records, bidding, coupons, evidence numbers, and the smart-bid plans
 * on offer (list, join info, join).
 */
package com.lorsator.stubserver;

import com.lorsator.stubserver.Entities.Coupon;
import com.lorsator.stubserver.Entities.Loan;
import com.lorsator.stubserver.Entities.SmartJoin;
import com.lorsator.stubserver.Entities.SmartPlan;
import com.lorsator.stubserver.Entities.Taker;
import com.lorsator.stubserver.Entities.Tender;
import com.lorsator.stubserver.Entities.User;
import com.lorsator.stubserver.LendingServer.Access;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.lorsator.stubserver.LendingServer.obj;

final class LoanHandlers {

    private LoanHandlers() {
    }

    static void register(LendingServer s) {
        s.route("/loan/allhotlist", Access.OPTIONAL, LoanHandlers::hotList);
        s.route("/loan/list/all", Access.OPTIONAL, r -> list(r, false));
        s.route("/loan/list/vip8", Access.OPTIONAL, r -> list(r, true));
        s.route("/loan/detail", Access.OPTIONAL, LoanHandlers::detail);
        s.route("/loan/bidinfo", Access.OPTIONAL, LoanHandlers::bidInfo);
        s.route("/loan/tender_list", Access.OPTIONAL, LoanHandlers::tenderList);
        s.route("/loan/bid", Access.LOGIN, LoanHandlers::bid);
        s.route("/loan/bidstatus", Access.LOGIN, LoanHandlers::bidStatus);
        s.route("/user/coupon/list", Access.LOGIN, LoanHandlers::coupons);
        s.route("/user/ancun/info", Access.LOGIN, LoanHandlers::ancun);
        s.route("/mobile/licai/config", Access.PUBLIC, LoanHandlers::licaiConfig);
        s.route("/smart/list", Access.OPTIONAL, LoanHandlers::smartList);
        s.route("/smart/joininfo", Access.LOGIN, LoanHandlers::joinInfo);
        s.route("/smart/join", Access.LOGIN, LoanHandlers::join);
    }

    /** Opens the not-yet-open loans (status 35) whose sale has begun; auto-bids then run on them. */
    static void openDue(State s) {
        for (Loan l : s.loans.values()) {
            if ("35".equals(l.status) && l.tenderBegin <= State.now()) {
                l.status = "21";
                s.runAutoBid(l);
            }
        }
    }

    /** Open loans first, then not yet open, then the rest; newest first within each. */
    private static int rank(Loan l) {
        switch (l.status) {
            case "21":
                return 0;
            case "35":
                return 1;
            case "32":
                return 2;
            default:
                return 3;
        }
    }

    private static List<Loan> loans(State s, boolean vip8) {
        List<Loan> out = new ArrayList<>();
        for (Loan l : s.loans.values()) {
            if (l.vip8 == vip8) {
                out.add(0, l);
            }
        }
        out.sort(Comparator.comparingInt(LoanHandlers::rank));
        return out;
    }

    private static void hotList(Req r) {
        openDue(r.st);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Loan l : loans(r.st, false)) {
            if (list.size() < 4 && !"51".equals(l.status) && !"41".equals(l.status)) {
                list.add(Views.loanItem(r.st, l));
            }
        }
        for (Loan l : loans(r.st, true)) {
            if (list.size() < 5 && "21".equals(l.status)) {
                list.add(Views.loanItem(r.st, l));
            }
        }
        r.ok(obj("tiptext", "每日10点、16点、20点固定出标", "list", list));
    }

    private static void list(Req r, boolean vip8) {
        openDue(r.st);
        List<Loan> loans = loans(r.st, vip8);
        String sort = r.str("sort");
        Comparator<Loan> order = null;
        if (sort.startsWith("apr")) {
            order = Comparator.comparing((Loan l) -> l.apr.add(l.rewardApr));
        } else if (sort.startsWith("deadline")) {
            order = Comparator.comparingInt((Loan l) -> l.months);
        } else if (sort.startsWith("amount")) {
            order = Comparator.comparing((Loan l) -> l.amount);
        }
        if (order != null) {
            loans.sort(sort.endsWith("asc") ? order : order.reversed());
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Loan l : loans) {
            items.add(Views.loanItem(r.st, l));
        }
        r.page(items);
    }

    private static void detail(Req r) {
        openDue(r.st);
        Loan l = r.st.loans.get(r.str("lid"));
        if (l == null) {
            r.fail("借款不存在");
            return;
        }
        State s = r.st;
        long now = State.now();
        Map<String, Object> d = obj(
                "lid", l.lid,
                "title", l.title,
                "apr", Fmt.rate(l.apr),
                "reward_apr", Fmt.money(l.rewardApr),
                "deadline", Integer.toString(l.months),
                "deadline_str", Fmt.months(l.months),
                "days", "0",
                "amount", Fmt.money(l.amount),
                "need_amount", Fmt.money(l.remaining()),
                "is_flow", "0",
                "credit", "A",
                "uname", Fmt.maskName(l.uname),
                "lno", l.lno,
                "use_type_name", l.useTypeName,
                "repay_method", Views.REPAY_METHOD,
                "repay_method_name", Views.repayMethodName(),
                "description", l.description,
                "is_newbie", l.newbie ? "1" : "0",
                "is_vip", l.vip8 ? "1" : "0",
                "auid", "",
                "no_captcha", s.captchaRequired ? "0" : "1",
                "type", "1",
                "lcate", l.vip8 ? "vip8" : "normal",
                "status", l.status,
                "statusname", l.statusName(),
                "progress", Integer.toString(l.progress()),
                "remaintime", Long.toString(Math.max(0, l.addtime + 7 * State.DAY - now)),
                "exptime", (int) (l.addtime + 7 * State.DAY),
                "remain_unit", l.remaining().divide(State.UNIT_VALUE, 0, RoundingMode.DOWN).toPlainString(),
                "tender_begin", (int) l.tenderBegin,
                "tender_enddate", Fmt.dateTime(l.addtime + 7 * State.DAY),
                "tender_min", Fmt.money(l.tenderMin),
                "tender_max", Fmt.money(l.tenderMax),
                "my_tender_max", l.tenderMax.signum() > 0 && r.user != null
                        ? Fmt.money(l.tenderMax.subtract(s.heldIn(r.user, l))) : "0",
                "only_mobile", "0",
                "waittime", 0,
                "waitpay", "0.00",
                "show_vouch", 1,
                "begin_daystr", Fmt.date(l.fullTime == 0 ? now : l.fullTime),
                "end_daystr", Fmt.date((l.fullTime == 0 ? now : l.fullTime) + l.months * State.MONTH),
                "repay_daystr", "每月" + Fmt.date(l.addtime).substring(8) + "日",
                "begin_datestr", Fmt.date(l.tenderBegin),
                "end_datestr", Fmt.date(l.addtime + 7 * State.DAY),
                "reward_intro", l.rewardApr.signum() > 0 ? "平台加息" + Fmt.rate(l.rewardApr) + "%" : "",
                "reward_amount", "0",
                "reward_coupon", "",
                "reward_redbag", "",
                "reward_money", "0",
                "reward_tips", "",
                "reward_url", "",
                "repay_tip", "满标次日计息",
                "tender_count", Integer.toString(l.tenderIds.size()),
                "desc_tips", "借款描述",
                "safe_tips", "风险保障金",
                "diypwd", "0",
                "safedesc", "本息保障",
                "event_tip", l.rewardApr.signum() > 0 ? "加息" + Fmt.rate(l.rewardApr) + "%" : "",
                "event_url", "",
                "event_id", "",
                "tip_text", l.newbie ? "新手专享" : l.vip8 ? "VIP专享" : "",
                "icontype", l.newbie ? "new" : l.vip8 ? "vip" : "",
                "is_allow_throw", "1",
                "activity_links", Arrays.asList(obj("title", "风险提示", "link", s.baseUrl + "mobile/pages/description")),
                "guarantee_text", "第三方担保",
                "quality_text", "优质资产",
                "exp_text", "",
                "zq_tips", "",
                "zq_num", 0);
        r.ok(d);
    }

    private static void bidInfo(Req r) {
        openDue(r.st);
        Loan l = r.st.loans.get(r.str("lid"));
        if (l == null) {
            r.fail("借款不存在");
            return;
        }
        User u = r.user;
        List<Map<String, Object>> coupons = new ArrayList<>();
        BigDecimal cash = Fmt.ZERO;
        if (u != null) {
            for (Coupon c : u.coupons) {
                if (!c.used && c.expdate >= State.now()) {
                    coupons.add(Views.coupon(c, null));
                    if ("1".equals(c.ctype)) {
                        cash = cash.add(c.money);
                    }
                }
            }
        }
        BigDecimal canBid = l.remaining();
        if (l.tenderMax.signum() > 0 && u != null) {
            canBid = canBid.min(l.tenderMax.subtract(r.st.heldIn(u, l)));
        }
        r.ok(obj(
                "bid_expamt", "0.00",
                "bid_money", canBid.intValue(),
                "user_amount", u == null ? "0.00" : Fmt.money(u.available),
                "user_redamt", "0.00",
                "user_casamt", Fmt.money(cash),
                "user_expamt", "0.00",
                "need_amount", l.remaining().intValue(),
                "need_captcha", r.st.captchaRequired ? "1" : "0",
                "repay_begindate", Fmt.date(State.now() + State.MONTH),
                "auth_bankcard", u != null && !u.cards.isEmpty() ? "1" : "0",
                "auth_idcard", u != null && u.idAuthed ? "1" : "0",
                "coupon_list", coupons));
    }

    private static void tenderList(Req r) {
        Loan l = r.st.loans.get(r.str("lid"));
        if (l == null) {
            r.fail("借款不存在");
            return;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = l.tenderIds.size() - 1; i >= 0; i--) {
            Tender t = r.st.tenders.get(l.tenderIds.get(i));
            if (t.fromTransfer != null) {
                continue;
            }
            User u = r.st.users.get(t.uid);
            items.add(obj(
                    "uname", Fmt.maskName(u.uname),
                    "umobile", Fmt.maskMobile(u.mobile),
                    "money", Fmt.money(t.original),
                    "datetime", Fmt.dateTime(t.addtime),
                    "status", "1",
                    "bidtype", t.jid != null ? "智投" : "手动"));
        }
        r.page(items);
    }

    /** Captcha check when the server asks for one; false when the request has been answered. */
    static boolean captchaOk(Req r) {
        if (!r.st.captchaRequired) {
            return true;
        }
        String key = r.session == null ? "" : r.session.key;
        String expected = r.st.captchas.remove(key);
        if (expected == null || !expected.equals(r.str("captcha"))) {
            r.fail("验证码不正确");
            return false;
        }
        return true;
    }

    private static void bid(Req r) {
        openDue(r.st);
        State s = r.st;
        User u = r.user;
        Loan l = s.loans.get(r.str("lid"));
        if (l == null) {
            r.fail("借款不存在");
            return;
        }
        BigDecimal money = r.money("money");
        String problem = s.bidProblem(u, l, money);
        if (problem != null) {
            r.fail(problem);
            return;
        }
        Coupon coupon = null;
        if (r.has("coupon")) {
            coupon = s.coupon(u, r.str("coupon"));
            String cp = State.couponProblem(coupon, money);
            if (cp != null) {
                r.fail(cp);
                return;
            }
        }
        if (!captchaOk(r)) {
            return;
        }
        BigDecimal pay = coupon != null && "1".equals(coupon.ctype) ? money.subtract(coupon.money) : money;
        if (pay.compareTo(u.available) > 0) {
            BigDecimal need = pay.subtract(u.available);
            r.send(Reply.soft("账户余额不足，还需充值" + Fmt.money(need) + "元")
                    .data(obj("amount", Fmt.money(need), "bmoney", Fmt.money(money), "blid", l.lid,
                            "uid", u.uid, "mobile", u.mobile, "realname", u.realname, "tid", 0, "redbagcount", 0)));
            return;
        }
        Tender t = s.placeTender(u, l, money, coupon, null);
        Reply reply = Reply.ok().msg("出借成功").data(bidModel(s, u, l, t));
        if (!"-1".equals(u.depStatus)) {
            reply.with("url", s.baseUrl + "dep/result?type=bid&status=ok&id=" + t.tid);
        }
        r.send(reply);
    }

    static Map<String, Object> bidModel(State s, User u, Loan l, Tender t) {
        Entities.Card card = u.defaultCard();
        // The evidence (保全) number is made after the bid; the app looks it up at /user/ancun/info.
        return obj(
                "ancun_no", "保全号生成中",
                "redbagcount", 0,
                "shareintro", "我刚在平台出借了" + l.title,
                "sharetitle", "一起来出借吧",
                "shareurl", s.baseUrl + "mobile/reg/" + u.uid,
                "tid", Integer.parseInt(t.tid),
                "bmoney", Fmt.money(t.original),
                "amount", Fmt.money(t.paid),
                "uid", u.uid,
                "regtime", Fmt.dateTime(u.regtime),
                "auth_idcard", u.idAuthed ? "1" : "0",
                "idcard", u.idcard,
                "cardno", card == null ? "" : card.card,
                "realname", u.realname,
                "blid", l.lid,
                "mobile", u.mobile);
    }

    private static void bidStatus(Req r) {
        Tender t = r.st.tenders.get(r.str("id"));
        if (t == null || !t.uid.equals(r.user.uid)) {
            r.ok(obj("checkstatus", "fail", "checkmsg", "出借失败"));
            return;
        }
        r.ok(obj("checkstatus", "ok", "checkmsg", "出借成功，出借金额" + Fmt.money(t.original) + "元"));
    }

    private static void coupons(Req r) {
        String ctype = r.str("ctype");
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : r.user.coupons) {
            if (!c.used && (ctype.isEmpty() || "0".equals(ctype) || ctype.equals(c.ctype))) {
                list.add(c);
            }
        }
        if (r.str("order").contains("money")) {
            list.sort(Comparator.comparing((Coupon c) -> c.money).reversed());
        } else {
            list.sort(Comparator.comparingLong(c -> c.expdate));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Coupon c : list) {
            out.add(Views.coupon(c, null));
        }
        r.ok(out);
    }

    private static void ancun(Req r) {
        String id = r.str("id");
        Tender t = r.st.tenders.get(id);
        Taker k = r.st.takers.get(id);
        if ((t == null || !t.uid.equals(r.user.uid)) && (k == null || !k.uid.equals(r.user.uid))) {
            r.fail("记录不存在");
            return;
        }
        r.ok(obj("ancun_no", "AC" + id, "ancun_url", r.st.baseUrl + "mobile/pages/ancun/" + id));
    }

    private static void licaiConfig(Req r) {
        String b = r.st.baseUrl;
        r.ok(obj(
                "list", obj("textDesc", "期限灵活，满15天即可转让\n每日10点、16点、20点固定出标", "url", b + "mobile/pages/help"),
                "vip", obj("textDesc", "更高利率奖励，专属VIP特权\n每日11点、17点、21点固定出标", "url", b + "events/mobile/vip/"),
                "transfer", obj("textDesc", "持有债权满15天即可转让\n债权可按份承接，承接后可再次转让", "url", b + "mobile/pages/description")));
    }

    // ------------------------------------------------------------------ smart-bid plans

    static Map<String, Object> plan(SmartPlan p) {
        return obj(
                "sid", p.sid,
                "sno", p.sno,
                "sname", p.sname,
                "stips", p.stips,
                "sdesc", p.sdesc,
                "totalamount", Fmt.money(p.total),
                "joinamount", Fmt.money(p.joined),
                "remainamount", Fmt.money(p.remaining()),
                "joincount", Integer.toString(p.joincount),
                "apr", Fmt.rate(p.apr),
                "reward_apr", Fmt.rate(p.rewardApr),
                "deadtype", "m",
                "deadline", Integer.toString(p.months),
                "deadline_show", Fmt.months(p.months),
                "joinmin", Fmt.money(p.joinmin),
                "joinmax", Fmt.money(p.joinmax),
                "joinmin_show", Fmt.money(p.joinmin) + "元",
                "joinmax_show", Fmt.money(p.joinmax) + "元",
                "begintime", Fmt.ts(p.joinend),
                "endtime", Fmt.ts(p.joinend + p.months * State.MONTH),
                "joinbegin", Fmt.ts(p.joinbegin),
                "joinend", Fmt.ts(p.joinend),
                "status", p.status,
                "status_show", p.statusShow(),
                "addtime", Fmt.ts(p.addtime),
                "uptime", Fmt.ts(p.addtime));
    }

    private static void smartList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (SmartPlan p : r.st.plans.values()) {
            if (!"1".equals(r.str("home")) || "21".equals(p.status) || "11".equals(p.status)) {
                out.add(plan(p));
            }
        }
        r.send(Reply.ok().data(out).with("servertime", Fmt.ts(State.now())));
    }

    private static void joinInfo(Req r) {
        SmartPlan p = r.st.plans.get(r.str("sid"));
        if (p == null) {
            r.fail("智投计划不存在");
            return;
        }
        Map<String, Object> m = plan(p);
        long start = p.joinend;
        m.put("min_multiple", "100");
        m.put("select_coupon", "1");
        m.put("is_show", "1");
        m.put("begintime_show", Fmt.date(start));
        m.put("endtime_show", Fmt.date(start + p.months * State.MONTH));
        m.put("useramount", Fmt.money(r.user.available));
        m.put("dayremain", Fmt.money(p.remaining()));
        m.put("contract_url", r.st.baseUrl + "mobile/pages/smart/contract/" + p.sid);
        m.put("steptips", obj("def", 0, "list", Arrays.asList(
                new String[]{"加入", Fmt.date(State.now())},
                new String[]{"计息", Fmt.date(start)},
                new String[]{"退出", Fmt.date(start + p.months * State.MONTH)})));
        m.put("attrtips", Arrays.asList(
                new String[]{"预期年化", Fmt.rate(p.apr) + "%"},
                new String[]{"锁定期", Fmt.months(p.months)},
                new String[]{"起投金额", Fmt.money(p.joinmin) + "元"}));
        r.ok(m);
    }

    private static void join(Req r) {
        State s = r.st;
        User u = r.user;
        SmartPlan p = s.plans.get(r.str("sid"));
        if (p == null) {
            r.fail("智投计划不存在");
            return;
        }
        if (State.custodyProblem(u) != null) {
            r.fail(State.custodyProblem(u));
            return;
        }
        if (!"21".equals(p.status)) {
            r.fail("11".equals(p.status) ? "该计划尚未开放加入" : "该计划已满额");
            return;
        }
        BigDecimal money = r.money("money");
        if (money == null) {
            r.fail("请输入正确的加入金额");
            return;
        }
        if (money.compareTo(p.joinmin) < 0) {
            r.fail("最低加入金额为" + Fmt.money(p.joinmin) + "元");
            return;
        }
        if (money.remainder(new BigDecimal(100)).signum() != 0) {
            r.fail("加入金额须为100元的整数倍");
            return;
        }
        if (money.compareTo(p.joinmax) > 0) {
            r.fail("最高加入金额为" + Fmt.money(p.joinmax) + "元");
            return;
        }
        if (money.compareTo(p.remaining()) > 0) {
            r.fail("加入金额超过计划剩余额度" + Fmt.money(p.remaining()) + "元");
            return;
        }
        Coupon coupon = null;
        String couponId = r.str("coupon_id");
        if (!couponId.isEmpty() && !"0".equals(couponId)) {
            coupon = s.coupon(u, couponId);
            String cp = State.couponProblem(coupon, money);
            if (cp != null) {
                r.fail(cp);
                return;
            }
        }
        BigDecimal pay = coupon != null && "1".equals(coupon.ctype) ? money.subtract(coupon.money) : money;
        if (pay.compareTo(u.available) > 0) {
            r.fail("账户余额不足，请先充值");
            return;
        }
        SmartJoin j = s.joinPlan(u, p, money, coupon);
        r.send(Reply.ok().msg("加入成功").data(joinModel(j)));
    }

    static Map<String, Object> joinModel(SmartJoin j) {
        return obj(
                "sid", j.sid,
                "uid", j.uid,
                "jid", j.jid,
                "freemoney", Fmt.money(j.freeMoney),
                "joinmoney", Fmt.money(j.money),
                "status", "1",
                "ostatus", j.status,
                "addtime", Fmt.ts(j.addtime));
    }
}
