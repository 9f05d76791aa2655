/*
 * Part of the stand-in for the lending app's backend (see LendingServer): creditor transfers
 * (market list, detail, taking shares, publishing, cancelling, the user's transferable,
 * transferred and taken lists, status checks) and the auto-bid settings.
 */
package com.lorsator.stubserver;

import com.lorsator.stubserver.Entities.Coupon;
import com.lorsator.stubserver.Entities.Loan;
import com.lorsator.stubserver.Entities.RepayItem;
import com.lorsator.stubserver.Entities.Taker;
import com.lorsator.stubserver.Entities.Tender;
import com.lorsator.stubserver.Entities.Transfer;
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

final class TransferHandlers {

    private TransferHandlers() {
    }

    /** fee %, default discount %, max discount %, discount scale, fee % on the discount */
    static final List<Double> TRANS_CONFIG = Arrays.asList(0.0, 0.5, 5.0, 100.0, 0.0);

    static void register(LendingServer s) {
        s.route("/transfer/list/new", Access.OPTIONAL, TransferHandlers::market);
        s.route("/user/transfer/detail", Access.OPTIONAL, TransferHandlers::detail);
        s.route("/user/transfer/pay", Access.LOGIN, TransferHandlers::take);
        s.route("/user/transfer/takestatus", Access.LOGIN, TransferHandlers::takeStatus);
        s.route("/user/autobid/info", Access.LOGIN, TransferHandlers::autoBidInfo);
        s.route("/user/autobid", Access.LOGIN, TransferHandlers::autoBid);
        s.route("/user/invest/trans", Access.LOGIN, TransferHandlers::transferable);
        s.route("/user/transfer/list", Access.LOGIN, TransferHandlers::transferred);
        s.route("/user/transfer/ok", Access.LOGIN, TransferHandlers::taken);
        s.route("/user/transfer/tender_detail", Access.LOGIN, TransferHandlers::tenderDetail);
        s.route("/user/transfer/post", Access.LOGIN, TransferHandlers::post);
        s.route("/user/transfer/poststatus", Access.LOGIN, TransferHandlers::postStatus);
        s.route("/user/transfer/cancel", Access.LOGIN, TransferHandlers::cancel);
    }

    /** Unpaid interest per unit of the seller's tender. */
    private static BigDecimal unitWaitEarn(State s, Transfer tr) {
        Tender t = s.tenders.get(tr.tid);
        if (t.money.signum() == 0) {
            return Fmt.ZERO;
        }
        BigDecimal[] rem = State.remainingOf(t);
        return rem[1].multiply(tr.unitValue).divide(t.money, 2, RoundingMode.HALF_UP);
    }

    private static int remainDays(State s, Transfer tr) {
        Tender t = s.tenders.get(tr.tid);
        long end = t.plan.isEmpty() ? tr.addtime : t.plan.get(t.plan.size() - 1).date;
        return (int) Math.max(0, (end - State.now()) / State.DAY);
    }

    /** Time left on sale as the lists show it, e.g. "2天23小时59分". */
    private static String remainTime(long seconds) {
        return seconds / 86400 + "天" + seconds % 86400 / 3600 + "小时" + seconds % 3600 / 60 + "分";
    }

    /** The status as the app reads it: 11 on sale, 21 sold out, 31 cancelled. */
    private static String appStatus(Transfer tr) {
        return "1".equals(tr.status) ? "11" : "2".equals(tr.status) ? "21" : "31";
    }

    private static Map<String, Object> transferInfo(State s, Transfer tr) {
        Loan l = s.loans.get(tr.lid);
        User seller = s.users.get(tr.uid);
        BigDecimal price = tr.unitPrice();
        BigDecimal earn = unitWaitEarn(s, tr);
        int days = remainDays(s, tr);
        return obj(
                "id", tr.id,
                "title", l.title,
                "trans_user", Fmt.maskName(seller.uname),
                "trans_num", Integer.toString(tr.units),
                "trans_unit", Integer.toString(tr.units),
                "remain_unit", Integer.toString(tr.remainUnits()),
                "trans_value", Fmt.money(tr.value()),
                "trans_money", Fmt.money(tr.value()),
                "trans_price", Fmt.money(price.multiply(new BigDecimal(tr.units))),
                "remain_price", Fmt.money(price.multiply(new BigDecimal(tr.remainUnits()))),
                "trans_earn", Fmt.money(earn.multiply(new BigDecimal(tr.units))),
                "trans_progress", Integer.toString(tr.takenUnits * 100 / tr.units),
                "unit_price", Fmt.money(price),
                "unit_value", Fmt.money(tr.unitValue),
                "discount", Fmt.rate(tr.discount),
                "apr", Fmt.rate(l.apr.add(l.rewardApr)),
                "coupon_apr", "0",
                "deadline", Integer.toString(days),
                "deadline_str", days + "天",
                "trans_days", Integer.toString(days),
                "repay_method", Views.REPAY_METHOD,
                "repay_method_name", Views.repayMethodName(),
                "transpwd", tr.transpwd.isEmpty() ? "0" : "1",
                "status", appStatus(tr),
                "statusname", tr.statusName(),
                "addtime", Fmt.ts(tr.addtime),
                "exptime", Fmt.ts(tr.exptime),
                "add_date", Fmt.dateTime(tr.addtime),
                "trans_date", Fmt.date(tr.addtime),
                "remain_time", remainTime(Math.max(0, tr.exptime - State.now())),
                "is_allow_throw", "1");
    }

    private static void market(Req r) {
        List<Transfer> list = new ArrayList<>();
        for (Transfer tr : r.st.transfers.values()) {
            if (!"3".equals(tr.status)) {
                list.add(0, tr);
            }
        }
        list.sort(Comparator.comparing((Transfer tr) -> "1".equals(tr.status) ? 0 : 1));
        String sort = r.str("sort");
        Comparator<Transfer> order = null;
        if (sort.startsWith("discount")) {
            order = Comparator.comparing((Transfer tr) -> tr.discount);
        } else if (sort.startsWith("apr")) {
            order = Comparator.comparing((Transfer tr) -> r.st.loans.get(tr.lid).apr);
        } else if (sort.startsWith("trans_num")) {
            order = Comparator.comparingInt((Transfer tr) -> tr.units);
        } else if (sort.startsWith("trans_money")) {
            order = Comparator.comparing(Transfer::value);
        }
        if (order != null) {
            list.sort(sort.endsWith("asc") ? order : order.reversed());
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Transfer tr : list) {
            items.add(transferInfo(r.st, tr));
        }
        r.page(items);
    }

    private static void detail(Req r) {
        State s = r.st;
        Transfer tr = s.transfers.get(r.str("id"));
        if (tr == null) {
            r.fail("转让记录不存在");
            return;
        }
        Loan l = s.loans.get(tr.lid);
        Tender t = s.tenders.get(tr.tid);
        BigDecimal price = tr.unitPrice();
        BigDecimal earn = unitWaitEarn(s, tr);
        BigDecimal units = new BigDecimal(tr.units);
        BigDecimal remain = new BigDecimal(tr.remainUnits());
        RepayItem next = State.nextDue(t);
        int days = remainDays(s, tr);
        int coupons = 0;
        if (r.user != null) {
            for (Coupon c : r.user.coupons) {
                if (!c.used && c.expdate >= State.now()) {
                    coupons++;
                }
            }
        }
        r.ok(obj(
                "id", tr.id,
                "tid", tr.tid,
                "tcate", "1",
                "title", l.title,
                "lid", l.lid,
                "uid", tr.uid,
                "apr", Fmt.rate(l.apr.add(l.rewardApr)),
                "coupon_apr", "0",
                "trans_num", Integer.toString(tr.units),
                "trans_days", Integer.toString(days),
                "trans_money", Fmt.money(tr.value()),
                "trans_interest", Fmt.money(earn.multiply(units)),
                "trans_value", Fmt.money(tr.value()),
                "trans_fee", "0.00",
                "trans_earn", Fmt.money(earn.multiply(units)),
                "discount", Fmt.rate(tr.discount),
                "unit_value", Fmt.money(tr.unitValue),
                "unit_price", Fmt.money(price),
                "unit_earn", Fmt.money(earn),
                "unit_waitearn", Fmt.money(earn),
                "remain_value", Fmt.money(tr.unitValue.multiply(remain)),
                "remain_price", Fmt.money(price.multiply(remain)),
                "remain_earn", Fmt.money(earn.multiply(remain)),
                "remain_waitearn", Fmt.money(earn.multiply(remain)),
                "remain_unit", Integer.toString(tr.remainUnits()),
                "repay_date", next == null ? "" : Fmt.date(next.date),
                "repay_method", Views.REPAY_METHOD,
                "repay_method_name", Views.repayMethodName(),
                "deadline", Integer.toString(days),
                "deadline_str", days + "天",
                "transpwd", tr.transpwd.isEmpty() ? "0" : "1",
                "trans_user", Fmt.maskName(s.users.get(tr.uid).uname),
                "coupon_count", Integer.toString(coupons),
                "coupon_tips", coupons > 0 ? coupons + "张可用" : "",
                "need_captcha", s.captchaRequired ? "1" : "0",
                "user_amount", r.user == null ? "0.00" : Fmt.money(r.user.available),
                "is_allow_throw", "1",
                "status", appStatus(tr)));
    }

    private static void take(Req r) {
        State s = r.st;
        User buyer = r.user;
        Transfer tr = s.transfers.get(r.str("id"));
        if (tr == null) {
            r.fail("转让记录不存在");
            return;
        }
        if (!"1".equals(tr.status)) {
            r.fail("该债权已不能承接");
            return;
        }
        if (State.custodyProblem(buyer) != null) {
            r.fail(State.custodyProblem(buyer));
            return;
        }
        if (tr.uid.equals(buyer.uid)) {
            r.fail("不能承接自己转让的债权");
            return;
        }
        int units = r.intv("unit", 0);
        if (units <= 0) {
            r.fail("请输入承接份数");
            return;
        }
        if (units > tr.remainUnits()) {
            r.fail("承接份数不能超过剩余份数" + tr.remainUnits() + "份");
            return;
        }
        if (!tr.transpwd.isEmpty() && !tr.transpwd.equals(r.str("transpwd"))) {
            r.fail("定向密码错误");
            return;
        }
        BigDecimal price = Fmt.round(tr.unitPrice().multiply(new BigDecimal(units)));
        Coupon coupon = null;
        if (r.has("coupon") && !"0".equals(r.str("coupon"))) {
            coupon = s.coupon(buyer, r.str("coupon"));
            String cp = State.couponProblem(coupon, price);
            if (cp != null) {
                r.fail(cp);
                return;
            }
        }
        if (!LoanHandlers.captchaOk(r)) {
            return;
        }
        BigDecimal pay = coupon != null && "1".equals(coupon.ctype) ? price.subtract(coupon.money) : price;
        if (pay.compareTo(buyer.available) > 0) {
            r.send(Reply.soft("账户余额不足，请先充值"));
            return;
        }
        Loan l = s.loans.get(tr.lid);
        User seller = s.users.get(tr.uid);
        BigDecimal value = tr.unitValue.multiply(new BigDecimal(units));
        Tender bought = s.splitTender(s.tenders.get(tr.tid), buyer, value, tr.id);
        bought.paid = pay;
        if (coupon != null) {
            coupon.used = true;
            bought.couponId = coupon.id;
        }
        buyer.available = buyer.available.subtract(pay);
        s.fund(buyer, "trans_out", pay.negate(), l.lid, bought.tid, "", "承接" + l.title);
        seller.available = seller.available.add(price);
        s.fund(seller, "trans_in", price, l.lid, tr.tid, "", "转让" + l.title + " " + units + "份");
        s.addMessage(seller, "transfer", "您转让的" + l.title + "已被承接" + units + "份，收入" + Fmt.money(price) + "元。");
        s.addMessage(buyer, "transfer", "您已成功承接" + l.title + " " + units + "份。");
        Taker k = new Taker();
        k.takerid = s.nextId("taker", 9000);
        k.transid = tr.id;
        k.uid = buyer.uid;
        k.units = units;
        k.money = pay;
        k.value = value;
        k.couponMoney = price.subtract(pay);
        k.newTid = bought.tid;
        k.time = State.now();
        s.takers.put(k.takerid, k);
        tr.takenUnits += units;
        if (tr.remainUnits() == 0) {
            tr.status = "2";
            tr.oktime = State.now();
        }
        Reply reply = Reply.ok().msg("承接成功").with("takerid", k.takerid);
        if (!"-1".equals(buyer.depStatus)) {
            reply.with("url", s.baseUrl + "dep/result?type=take&status=ok&id=" + k.takerid);
        }
        r.send(reply);
    }

    private static void takeStatus(Req r) {
        Taker k = r.st.takers.get(r.str("takerid"));
        if (k == null || !k.uid.equals(r.user.uid)) {
            r.ok(obj("takerid", r.str("takerid"), "checkstatus", "fail", "checkmsg", "承接失败"));
            return;
        }
        r.ok(obj("takerid", k.takerid, "takerstatus", "1", "transid", k.transid, "money", Fmt.money(k.money),
                "checkstatus", "ok", "checkmsg", "承接成功，共" + k.units + "份"));
    }

    // ------------------------------------------------------------------ auto bid

    private static void autoBidInfo(Req r) {
        State s = r.st;
        User u = r.user;
        Map<String, String> a = u.autoBid;
        Map<String, Object> m = obj(
                "uid", u.uid,
                "vip", Integer.toString(u.vip),
                "smart", "0",
                "status", a.getOrDefault("status", "0"),
                "total", a.getOrDefault("total", "-1"),
                "money", a.getOrDefault("money", ""),
                "retain", a.getOrDefault("retain", "0"),
                "apr_min", a.getOrDefault("apr_min", "8"),
                "apr_max", a.getOrDefault("apr_max", "15"),
                "month_min", a.getOrDefault("month_min", "1"),
                "month_max", a.getOrDefault("month_max", "12"),
                "repay_method", a.getOrDefault("repay_method", "m,i,"),
                "credit_min", a.getOrDefault("credit_min", "1"),
                "credit_max", a.getOrDefault("credit_max", "7"),
                "nodays", a.getOrDefault("nodays", "0"),
                "vip8", a.getOrDefault("vip8", "0"),
                "bidrank", "",
                "addtime", a.getOrDefault("addtime", ""),
                "uptime", a.getOrDefault("uptime", ""),
                "savetime", a.getOrDefault("savetime", ""),
                "lcate", "",
                "user_amount", Fmt.money(u.available));
        if ("1".equals(a.get("status"))) {
            int rank = 1;
            BigDecimal ahead = Fmt.ZERO;
            for (User other : s.users.values()) {
                if (other == u) {
                    break;
                }
                if ("1".equals(other.autoBid.get("status"))) {
                    rank++;
                    ahead = ahead.add(other.available);
                }
            }
            m.put("rank", obj("no", Integer.toString(rank)));
            m.put("amount", Fmt.money(ahead));
            if ("1".equals(a.get("vip8"))) {
                m.put("vip8_rank", obj("no", Integer.toString(rank)));
                m.put("vip8_amount", Fmt.money(ahead));
            }
        }
        r.ok(m);
    }

    private static void autoBid(Req r) {
        User u = r.user;
        String op = r.str("do");
        Map<String, String> a = u.autoBid;
        switch (op) {
            case "close":
                a.put("status", "0");
                a.put("uptime", Fmt.ts(State.now()));
                r.okMsg("自动投标已关闭");
                return;
            case "save":
            case "enable":
                BigDecimal money = r.money("money");
                // "-1": as much as is available
                if (!"-1".equals(r.str("money")) && (money == null || money.compareTo(new BigDecimal(100)) < 0)) {
                    r.fail("单次投标金额不能低于100元");
                    return;
                }
                if (r.intv("apr_min", 0) > r.intv("apr_max", 100) && r.has("apr_max")) {
                    r.fail("最低利率不能高于最高利率");
                    return;
                }
                if (r.intv("month_min", 0) > r.intv("month_max", 100) && r.has("month_max")) {
                    r.fail("最短期限不能长于最长期限");
                    return;
                }
                for (String k : new String[]{"money", "apr_min", "apr_max", "month_min", "month_max", "credit_min",
                        "credit_max", "retain", "repay_method", "vip8", "total", "nodays"}) {
                    if (r.has(k)) {
                        a.put(k, r.str(k));
                    }
                }
                a.put("savetime", Fmt.ts(State.now()));
                if (!a.containsKey("addtime")) {
                    a.put("addtime", Fmt.ts(State.now()));
                }
                if ("enable".equals(op)) {
                    a.put("status", "1");
                    a.put("uptime", Fmt.ts(State.now()));
                    r.okMsg("自动投标已开启");
                } else {
                    r.okMsg("自动投标设置已保存");
                }
                return;
            default:
                r.fail("参数错误");
        }
    }

    // ------------------------------------------------------------------ the user's side

    private static void transferable(Req r) {
        State s = r.st;
        List<Map<String, Object>> items = new ArrayList<>();
        List<Tender> list = new ArrayList<>(s.tenders.values());
        for (int i = list.size() - 1; i >= 0; i--) {
            Tender t = list.get(i);
            if (!t.uid.equals(r.user.uid) || !s.transferable(t)) {
                continue;
            }
            Map<String, Object> m = AssetHandlers.repayingItem(s, t);
            Loan l = s.loans.get(t.lid);
            m.put("apr", Fmt.rate(l.apr.add(l.rewardApr)));
            m.put("days", m.get("loan_days"));
            m.put("remain_amount", m.get("now_remain"));
            m.put("trans_amount", Fmt.money(State.UNIT_VALUE.multiply(new BigDecimal(s.freeUnits(t)))));
            m.put("pay_money", Fmt.money(t.paid));
            items.add(m);
        }
        r.page(items);
    }

    private static void transferred(Req r) {
        State s = r.st;
        List<Map<String, Object>> items = new ArrayList<>();
        List<Transfer> list = new ArrayList<>(s.transfers.values());
        for (int i = list.size() - 1; i >= 0; i--) {
            Transfer tr = list.get(i);
            if (!tr.uid.equals(r.user.uid)) {
                continue;
            }
            Map<String, Object> m = transferInfo(s, tr);
            BigDecimal price = tr.unitPrice();
            BigDecimal earn = unitWaitEarn(s, tr);
            BigDecimal taken = new BigDecimal(tr.takenUnits);
            BigDecimal remain = new BigDecimal(tr.remainUnits());
            m.put("tid", tr.tid);
            m.put("tcate", "1");
            m.put("lid", tr.lid);
            m.put("taker_unit", Integer.toString(tr.takenUnits));
            m.put("taker_money", Fmt.money(price.multiply(taken)));
            m.put("taker_value", Fmt.money(tr.unitValue.multiply(taken)));
            m.put("trans_income", Fmt.money(price.multiply(taken)));
            m.put("trans_waitearn", Fmt.money(earn.multiply(new BigDecimal(tr.units))));
            m.put("trans_wait", Fmt.money(tr.unitValue.multiply(remain)));
            m.put("oktime", tr.oktime == 0 ? "" : Fmt.dateTime(tr.oktime));
            m.put("coupon_tips", "");
            m.put("unit_earn", Fmt.money(earn));
            m.put("unit_waitearn", Fmt.money(earn));
            m.put("remain_value", Fmt.money(tr.unitValue.multiply(remain)));
            m.put("remain_earn", Fmt.money(earn.multiply(remain)));
            m.put("remain_waitearn", Fmt.money(earn.multiply(remain)));
            m.put("days", m.get("trans_days"));
            items.add(m);
        }
        r.page(items);
    }

    private static void taken(Req r) {
        State s = r.st;
        List<Map<String, Object>> items = new ArrayList<>();
        List<Taker> list = new ArrayList<>(s.takers.values());
        for (int i = list.size() - 1; i >= 0; i--) {
            Taker k = list.get(i);
            if (!k.uid.equals(r.user.uid)) {
                continue;
            }
            Transfer tr = s.transfers.get(k.transid);
            Map<String, Object> m = transferInfo(s, tr);
            Tender bought = s.tenders.get(k.newTid);
            BigDecimal[] rem = State.remainingOf(bought);
            m.put("takerid", k.takerid);
            m.put("newtid", k.newTid);
            m.put("transid", tr.id);
            m.put("lid", tr.lid);
            m.put("money", Fmt.money(k.value));
            m.put("value", Fmt.money(k.value));
            m.put("pay", Fmt.money(k.money));
            m.put("earn", Fmt.money(State.earned(bought)));
            m.put("unit", Integer.toString(k.units));
            m.put("takertime", Fmt.ts(k.time));
            m.put("takerdate", Fmt.dateTime(k.time));
            m.put("trans_wait", Fmt.money(rem[0]));
            m.put("trans_waitearn", Fmt.money(rem[1]));
            m.put("taker_waitearn", rem[1].doubleValue());
            m.put("ancun_no", "AC" + k.takerid);
            m.put("ancun_url", s.baseUrl + "mobile/pages/ancun/" + k.takerid);
            m.put("coupon_tips", k.couponMoney.signum() > 0 ? "已使用现金券" : "");
            m.put("days", m.get("trans_days"));
            // the taken-over credit's screen shows repay_method as it comes
            m.put("repay_method", Views.repayMethodName());
            m.put("statusname", bought.finished() ? "已还完" : "还款中");
            items.add(m);
        }
        r.page(items);
    }

    private static Tender myTender(Req r) {
        Tender t = r.st.tenders.get(r.any("tid", "id"));
        return t != null && t.uid.equals(r.user.uid) ? t : null;
    }

    private static void tenderDetail(Req r) {
        State s = r.st;
        Tender t = myTender(r);
        if (t == null) {
            r.fail("出借记录不存在");
            return;
        }
        Loan l = s.loans.get(t.lid);
        int units = Math.max(0, s.freeUnits(t));
        BigDecimal value = State.UNIT_VALUE.multiply(new BigDecimal(units));
        BigDecimal[] rem = State.remainingOf(t);
        BigDecimal interest = t.money.signum() == 0 ? Fmt.ZERO
                : rem[1].multiply(value).divide(t.money, 2, RoundingMode.HALF_UP);
        RepayItem next = State.nextDue(t);
        long end = t.plan.isEmpty() ? t.addtime : t.plan.get(t.plan.size() - 1).date;
        int days = (int) Math.max(0, (end - State.now()) / State.DAY);
        r.ok(obj(
                "tid", t.tid,
                "tcate", "1",
                "title", l.title,
                "lid", l.lid,
                "uid", t.uid,
                "apr", Fmt.rate(l.apr.add(l.rewardApr)),
                "trans_num", Integer.toString(units),
                "trans_money", Fmt.money(value),
                "trans_interest", Fmt.money(interest),
                "trans_value", Fmt.money(value),
                "trans_price", Fmt.money(value),
                "trans_score", "0",
                "trans_score_tips", "",
                "trans_config", TRANS_CONFIG,
                "trans_days", Integer.toString(days),
                "now_days", (int) ((State.now() - t.addtime) / State.DAY),
                "hold_days", 0,
                "repay_date", next == null ? "" : Fmt.date(next.date),
                "repay_method", Views.REPAY_METHOD,
                "repay_method_name", Views.repayMethodName(),
                "deadline_str", days + "天"));
    }

    private static void post(Req r) {
        State s = r.st;
        User u = r.user;
        Tender t = myTender(r);
        if (t == null) {
            r.fail("出借记录不存在");
            return;
        }
        if (State.custodyProblem(u) != null) {
            r.fail(State.custodyProblem(u));
            return;
        }
        if (!s.transferable(t)) {
            r.fail("该债权当前不可转让");
            return;
        }
        // a custody user confirms with the bank's password on the result page instead
        if ("-1".equals(u.depStatus) && u.payPwd.isEmpty()) {
            r.fail("请先设置交易密码");
            return;
        }
        if ("-1".equals(u.depStatus) && !u.payPwd.equals(r.str("paypwd"))) {
            r.fail("交易密码错误");
            return;
        }
        BigDecimal discount;
        try {
            discount = new BigDecimal(r.str("discount").isEmpty() ? "0" : r.str("discount"));
        } catch (NumberFormatException e) {
            r.fail("折让率不正确");
            return;
        }
        if (discount.signum() < 0 || discount.doubleValue() > TRANS_CONFIG.get(2)) {
            r.fail("折让率须在0-" + TRANS_CONFIG.get(2) + "%之间");
            return;
        }
        int free = s.freeUnits(t);
        int units = r.intv("unit", free);
        if (units <= 0 || units > free) {
            r.fail("转让份数不正确");
            return;
        }
        Transfer tr = s.addTransfer(u, t, units, discount, r.str("transpwd"));
        Reply reply = Reply.ok().msg("转让发布成功").with("id", tr.id).data(obj("id", tr.id));
        if (!"-1".equals(u.depStatus)) {
            reply.with("url", s.baseUrl + "dep/result?type=trans&status=ok&id=" + tr.id);
        }
        r.send(reply);
    }

    private static void postStatus(Req r) {
        Transfer tr = r.st.transfers.get(r.str("id"));
        if (tr == null || !tr.uid.equals(r.user.uid)) {
            r.ok(obj("checkstatus", "fail", "checkmsg", "转让发布失败"));
            return;
        }
        r.ok(obj("checkstatus", "ok", "checkmsg", "转让发布成功，共" + tr.units + "份"));
    }

    private static void cancel(Req r) {
        Transfer tr = r.st.transfers.get(r.str("id"));
        if (tr == null || !tr.uid.equals(r.user.uid)) {
            r.fail("转让记录不存在");
            return;
        }
        if (!"1".equals(tr.status)) {
            r.fail("该转让已不能撤销");
            return;
        }
        tr.status = "3";
        r.okMsg("撤销成功");
    }
}
