/*
 * Part of the stand-in for the lending app's backend (see LendingServer): money in and out:
 * recharge (quick-pay authorisation with SMS code or trade password, and the custody flow),
 * recharge records, withdrawals (info, fee, apply, custody apply, cancel, records) and bank cards
 * (list, add, edit, delete, default, custody bind and unbind, branch search).
 */
package com.lorsator.stubserver;

import com.lorsator.stubserver.Entities.Card;
import com.lorsator.stubserver.Entities.Coupon;
import com.lorsator.stubserver.Entities.Loan;
import com.lorsator.stubserver.Entities.Payment;
import com.lorsator.stubserver.Entities.Recharge;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.lorsator.stubserver.LendingServer.obj;

final class MoneyHandlers {

    private MoneyHandlers() {
    }

    static final BigDecimal MIN_RECHARGE = new BigDecimal("10.00");
    static final BigDecimal MAX_WITHDRAW = new BigDecimal("500000.00");
    /** Above this a withdrawal is a large one, paid through the card's branch (the app's max_limit). */
    static final BigDecimal LARGE_WITHDRAW = new BigDecimal("50000.00");
    static final BigDecimal WITHDRAW_FEE = new BigDecimal("2.00");
    static final int FREE_DRAWS = 3;

    static void register(LendingServer s) {
        s.route("/user/recharge/info", Access.LOGIN, MoneyHandlers::rechargeInfo);
        s.route("/user/authpay/info", Access.LOGIN, MoneyHandlers::authPayInfo);
        s.route("/user/authpay/submit", Access.LOGIN, MoneyHandlers::authPayFinish);
        s.route("/user/authpay/callback", Access.LOGIN, MoneyHandlers::authPayFinish);
        s.route("/user/dep/recharge", Access.LOGIN, MoneyHandlers::depRecharge);
        s.route("/user/dep/recharge/confirm", Access.LOGIN, MoneyHandlers::depRechargeConfirm);
        s.route("/user/recharge/record", Access.LOGIN, MoneyHandlers::rechargeRecord);
        s.route("/user/drawcash/info", Access.LOGIN, MoneyHandlers::withdrawInfo);
        s.route("/user/drawcash/applyinfo", Access.LOGIN, MoneyHandlers::applyInfo);
        s.route("/user/drawcash/add/apply", Access.LOGIN, r -> withdraw(r, false));
        s.route("/user/dep/drawcash", Access.LOGIN, r -> withdraw(r, true));
        s.route("/user/drawcash/cancel", Access.LOGIN, MoneyHandlers::cancelWithdraw);
        s.route("/user/drawcash/record", Access.LOGIN, MoneyHandlers::withdrawRecord);
        s.route("/user/bank/info", Access.LOGIN, MoneyHandlers::bankInfo);
        s.route("/user/bank/add", Access.LOGIN, r -> saveCard(r, false));
        s.route("/user/bank/edit", Access.LOGIN, r -> saveCard(r, true));
        s.route("/user/bank/del", Access.LOGIN, MoneyHandlers::deleteCard);
        s.route("/user/bank/setdef", Access.LOGIN, MoneyHandlers::setDefault);
        s.route("/user/bank/search", Access.LOGIN, MoneyHandlers::searchBranches);
        s.route("/user/dep/unbindcard", Access.LOGIN, MoneyHandlers::unbind);
        s.route("/user/dep/bindcard/sms", Access.LOGIN, MoneyHandlers::bindSms);
        s.route("/user/dep/bindcard", Access.LOGIN, MoneyHandlers::bind);
    }

    private static List<Map<String, Object>> cards(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Card c : u.cards) {
            out.add(Views.card(c));
        }
        return out;
    }

    private static Object defCard(User u) {
        Card c = u.defaultCard();
        return c == null ? obj() : Views.card(c);
    }

    // ------------------------------------------------------------------ recharge

    private static void rechargeInfo(Req r) {
        User u = r.user;
        r.ok(obj(
                "user", obj("amount", Fmt.money(u.available)),
                "cardlist", cards(u),
                "defcard", defCard(u),
                "desc", "充值金额不能低于" + Fmt.money(MIN_RECHARGE) + "元，充值免手续费。",
                "min_amount", Fmt.money(MIN_RECHARGE),
                "mobilepay", Arrays.asList(
                        obj("channel", "短信验证支付", "paytype", "authsms"),
                        obj("channel", "交易密码支付", "paytype", "authpwd"),
                        obj("channel", "连连", "paytype", "llpauth"),
                        obj("channel", "宝付", "paytype", "bfpauth"),
                        obj("channel", "网页支付", "paytype", "fypauth"))));
    }

    /** Pay types whose payment the app hands to a payment SDK (paymethod "sdk"). */
    private static final List<String> SDK_PAYTYPES = Arrays.asList("llpauth", "bfpauth", "fypauth");

    /** The order as the channel's SDK takes it: llpauth (LianLian) and fypauth (talvatia pay SDK) a map, bfpauth a token. */
    private static Object sdkQuery(Req r, Payment p, Card card) {
        User u = r.user;
        String backurl = r.st.baseUrl + "user/authpay/callback";
        if ("llpauth".equals(p.paytype)) {
            return obj("oid_partner", "201701010000001", "sign_type", "MD5", "sign", "0",
                    "busi_partner", "101001", "no_order", p.payid, "dt_order", Fmt.dateTime(State.now()),
                    "name_goods", "账户充值", "info_order", "账户充值", "money_order", Fmt.money(p.money),
                    "notify_url", backurl, "valid_order", "30", "risk_item", "{}", "user_id", u.uid,
                    "id_type", "0", "id_no", u.idcard, "acct_name", u.realname, "flag_modify", "0",
                    "card_no", card.card, "no_agree", "");
        }
        if ("fypauth".equals(p.paytype)) {
            return obj("MCHNTCD", "0002900F0096235", "AMT", p.money.movePointRight(2).toBigInteger().toString(),
                    "BACKURL", backurl, "BANKCARD", card.card, "MCHNTORDERID", p.payid, "IDTYPE", "0",
                    "USERID", u.uid, "IDNO", u.idcard, "NAME", u.realname, "SIGN", "0");
        }
        return "BF" + p.payid;
    }

    private static Payment newPayment(Req r, BigDecimal money, Card card, String paytype) {
        Payment p = new Payment();
        p.payid = "P" + r.st.nextId("payid", 70000000);
        p.uid = r.user.uid;
        p.money = money;
        p.bankid = card.id;
        p.paytype = paytype;
        r.st.payments.put(p.payid, p);
        return p;
    }

    private static Payment myPayment(Req r) {
        Payment p = r.st.payments.get(r.str("payid"));
        return p != null && p.uid.equals(r.user.uid) ? p : null;
    }

    /** The request's recharge amount, or null after failing the request for a missing or too small one. */
    private static BigDecimal rechargeMoney(Req r) {
        BigDecimal money = r.money("money");
        if (money == null) {
            r.fail("请输入正确的充值金额");
            return null;
        }
        if (money.compareTo(MIN_RECHARGE) < 0) {
            r.fail("充值金额不能低于" + Fmt.money(MIN_RECHARGE) + "元");
            return null;
        }
        return money;
    }

    private static void authPayInfo(Req r) {
        State s = r.st;
        User u = r.user;
        BigDecimal money = rechargeMoney(r);
        if (money == null) {
            return;
        }
        Card card = s.card(u, r.str("bankid"));
        if (card == null) {
            r.fail("请选择银行卡");
            return;
        }
        String paytype = r.str("paytype");
        boolean byPwd = "authpwd".equals(paytype);
        boolean bySdk = SDK_PAYTYPES.contains(paytype);
        if (byPwd && u.payPwd.isEmpty()) {
            r.fail("请先设置交易密码");
            return;
        }
        Payment p = myPayment(r);
        if (p == null || p.done) {
            p = newPayment(r, money, card, paytype);
        }
        p.money = money;
        p.blid = r.str("blid");
        p.bmoney = r.str("bmoney");
        p.bcoupon = r.str("bcoupon");
        p.sid = r.str("sid");
        p.scoupon = r.str("coupon_id");
        p.paytype = paytype;
        p.smsMobile = null;
        if (!byPwd && !bySdk) {
            p.smsMobile = card.mobile;
            // the quick-pay code box takes four digits
            String code = s.sendSms(card.mobile, "recharge").substring(0, 4);
            s.smsCodes.put(card.mobile + "|recharge", code);
            s.lastSms.put(card.mobile, code);
        }
        r.ok(obj(
                "payid", p.payid,
                "amount", Fmt.money(money),
                "paytype", paytype,
                "paymethod", bySdk ? "sdk" : byPwd ? "paypwd" : "smscode",
                "url", s.baseUrl + "user/authpay/submit",
                "backurl", s.baseUrl + "user/authpay/callback",
                "contract_url", s.baseUrl + "mobile/pages/authpay/contract",
                "query", bySdk ? sdkQuery(r, p, card) : obj(),
                "smscode", p.smsMobile == null ? "0" : "1",
                "smswait", "60",
                "smstitle", "短信验证",
                "smsdesc", p.smsMobile == null ? "" : "验证码已发送至" + Fmt.maskMobile(card.mobile)));
    }

    /** Confirms an authorised recharge; then places the bid or smart-bid join it was made for. */
    private static void authPayFinish(Req r) {
        State s = r.st;
        User u = r.user;
        Payment p = myPayment(r);
        if (p == null) {
            r.fail("支付记录不存在");
            return;
        }
        if (p.done) {
            r.send(Reply.ok().msg("该笔充值已处理").with("status", "payok"));
            return;
        }
        if (SDK_PAYTYPES.contains(p.paytype)) {
            // the channel's report, as the SDK handed it over (llpauth ret_code, fypauth RESPONSECODE,
            // bfpauth none): a failed one ends here; with or without a code, the bank decides below
            String code = r.has("ret_code") ? r.str("ret_code") : r.str("RESPONSECODE");
            if (!code.isEmpty() && !"0000".equals(code)) {
                r.fail("支付未完成");
                return;
            }
        } else if (p.smsMobile != null) {
            if (!p.authorised && !s.checkSms(p.smsMobile, "recharge", r.str("smscode"))) {
                r.fail("短信验证码错误");
                return;
            }
            p.authorised = true;
        } else if (!u.payPwd.equals(r.str("paypwd"))) {
            r.fail("交易密码错误");
            return;
        }
        Reply reply = Reply.ok().with("next", "").with("wait", "").with("sleep", "");
        if (!u.bankPays) {
            // the bank has not paid: nothing is credited; an SMS-authorised payment stays pending (the app polls)
            if (p.smsMobile != null) {
                r.send(reply.msg("充值确认中").with("status", "wait").with("wait", "60").with("sleep", "5"));
            } else {
                r.fail("支付未完成");
            }
            return;
        }
        p.done = true;
        s.creditRecharge(u, p.money, "快捷充值", s.card(u, p.bankid));
        if (!p.blid.isEmpty()) {
            Loan l = s.loans.get(p.blid);
            BigDecimal money;
            try {
                money = new BigDecimal(p.bmoney).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                money = null;
            }
            Coupon coupon = p.bcoupon.isEmpty() ? null : s.coupon(u, p.bcoupon);
            String problem = l == null ? "借款不存在" : s.bidProblem(u, l, money);
            if (problem == null && coupon != null) {
                problem = State.couponProblem(coupon, money);
            }
            BigDecimal pay = money == null ? null : coupon != null && "1".equals(coupon.ctype) ? money.subtract(coupon.money) : money;
            if (problem == null && pay.compareTo(u.available) > 0) {
                problem = "账户余额不足";
            }
            if (problem != null) {
                r.send(reply.msg("充值成功，出借失败：" + problem).with("status", "bidfail"));
                return;
            }
            Tender t = s.placeTender(u, l, money, coupon, null);
            p.resultId = t.tid;
            r.send(reply.msg("充值成功，出借成功").with("status", "bidok").with("btid", t.tid));
            return;
        }
        if (!p.sid.isEmpty()) {
            SmartPlan plan = s.plans.get(p.sid);
            BigDecimal money = p.money;
            if (plan == null || !"21".equals(plan.status) || money.compareTo(plan.remaining()) > 0) {
                r.send(reply.msg("充值成功，加入智投失败").with("status", "bidfail"));
                return;
            }
            Coupon coupon = p.scoupon.isEmpty() ? null : s.coupon(u, p.scoupon);
            if (coupon != null && State.couponProblem(coupon, money) != null) {
                coupon = null;
            }
            SmartJoin j = s.joinPlan(u, plan, money, coupon);
            p.resultId = j.jid;
            r.send(reply.msg("充值成功，加入智投成功").with("status", "bidok").with("btid", j.jid));
            return;
        }
        if (p.smsMobile != null) {
            // the bank confirms an SMS-authorised payment later: the app polls backurl, which answers payok
            r.send(reply.msg("充值确认中").with("status", "wait").with("wait", "60").with("sleep", "5"));
            return;
        }
        r.send(reply.msg("充值成功").with("status", "payok"));
    }

    private static void depRecharge(Req r) {
        State s = r.st;
        User u = r.user;
        BigDecimal money = rechargeMoney(r);
        if (money == null) {
            return;
        }
        if (State.custodyProblem(u) != null) {
            r.fail(State.custodyProblem(u));
            return;
        }
        Card card = u.defaultCard();
        if (card == null) {
            r.fail("请先绑定银行卡");
            return;
        }
        Payment p = myPayment(r);
        if (p == null || p.done) {
            p = newPayment(r, money, card, "depauth");
        }
        p.money = money;
        p.smsMobile = card.mobile;
        s.sendSms(card.mobile, "recharge");
        r.send(Reply.ok().msg("验证码已发送").data(obj(
                "payid", p.payid,
                "url", "user/dep/recharge/confirm",
                "smsdesc", "验证码已发送至" + Fmt.maskMobile(card.mobile),
                "smscode", "1",
                "smswait", "60")));
    }

    private static void depRechargeConfirm(Req r) {
        State s = r.st;
        User u = r.user;
        Payment p = myPayment(r);
        if (p == null) {
            r.fail("支付记录不存在");
            return;
        }
        if (p.done) {
            r.fail("该笔充值已处理");
            return;
        }
        if (!s.checkSms(p.smsMobile, "recharge", r.str("smscode"))) {
            r.fail("短信验证码错误");
            return;
        }
        if (!u.bankPays) {
            r.fail("支付未完成");
            return;
        }
        p.done = true;
        Recharge rec = s.creditRecharge(u, p.money, "存管充值", s.card(u, p.bankid));
        r.send(Reply.ok().msg("充值成功").data(obj(
                "payid", p.payid,
                "url", s.baseUrl + "dep/result?type=recharge&status=ok&id=" + rec.no + "&amount=" + Fmt.money(p.money))));
    }

    private static void rechargeRecord(Req r) {
        String status = r.str("status");
        List<Map<String, Object>> items = new ArrayList<>();
        List<Recharge> list = r.user.recharges;
        for (int i = list.size() - 1; i >= 0; i--) {
            Recharge rec = list.get(i);
            if (status.isEmpty() || "0".equals(status) || status.equals(rec.status)) {
                items.add(obj(
                        "no", rec.no,
                        "money", Fmt.money(rec.money),
                        "type", rec.type,
                        "status", rec.status,
                        "statusname", "1".equals(rec.status) ? "充值成功" : "处理中",
                        "datetime", Fmt.dateTime(rec.time),
                        "trade_account", rec.tradeAccount,
                        "ancun_no", "AC" + rec.no,
                        "ancun_url", r.st.baseUrl + "mobile/pages/ancun/" + rec.no));
            }
        }
        r.page(items);
    }

    // ------------------------------------------------------------------ withdraw

    private static int freeDrawsLeft(User u) {
        return Math.max(0, FREE_DRAWS - u.drawsThisMonth);
    }

    private static BigDecimal fee(User u) {
        return freeDrawsLeft(u) > 0 ? Fmt.ZERO : WITHDRAW_FEE;
    }

    private static void withdrawInfo(Req r) {
        User u = r.user;
        int avl = u.score - u.usedScore;
        r.ok(obj(
                "max_limit", Fmt.money(LARGE_WITHDRAW),
                "remain_draws", Integer.toString(freeDrawsLeft(u)),
                "sfee_rate", "0",
                "user", obj(
                        "amount", Fmt.money(u.available),
                        "okdraw", Fmt.money(u.available),
                        // no part of a withdrawal bears the app's service fee (sfee); the fee charged is the per-draw one
                        "nofeedraw", Fmt.money(u.available),
                        "feedraw", "0.00",
                        "nodraw", Fmt.money(u.frozen),
                        "avlscore", Integer.toString(avl),
                        "score", Integer.toString(u.score)),
                "desc", "每月前" + FREE_DRAWS + "次提现免手续费，之后每笔" + Fmt.money(WITHDRAW_FEE) + "元。",
                "defcard", defCard(u),
                "cardlist", cards(u)));
    }

    /** Why this withdrawal cannot be made, or null. */
    private static String withdrawProblem(User u, BigDecimal money, Card card) {
        if (money == null) {
            return "请输入正确的提现金额";
        }
        if (card == null) {
            return "请选择提现银行卡";
        }
        if (money.compareTo(MAX_WITHDRAW) > 0) {
            return "单笔提现不能超过" + Fmt.money(MAX_WITHDRAW) + "元";
        }
        if (money.compareTo(u.available) > 0) {
            return "可提现余额不足";
        }
        return null;
    }

    private static Card chosenCard(Req r) {
        Card c = r.st.card(r.user, r.str("bankid"));
        return c != null || r.has("bankid") ? c : r.user.defaultCard();
    }

    private static void applyInfo(Req r) {
        User u = r.user;
        BigDecimal money = r.money("money");
        String problem = withdrawProblem(u, money, chosenCard(r));
        if (problem != null) {
            r.fail(problem);
            return;
        }
        if (money.compareTo(LARGE_WITHDRAW) > 0 && r.has("bankname")) {
            // a large withdrawal names the card's branch, which the card keeps
            Card c = chosenCard(r);
            c.province = r.str("province");
            c.area = r.str("province");
            c.city = r.str("city");
            c.branch = r.str("bankname");
        }
        BigDecimal fee = fee(u);
        int avl = u.score - u.usedScore;
        int scoreForFee = fee.multiply(Fmt.HUNDRED).intValue();
        r.ok(obj(
                "needsmscode", 1,
                // the available balance the withdrawal comes out of
                "amount", Fmt.money(u.available),
                "fee", Fmt.money(fee),
                "sfee", "0.00",
                "feedraw", "0.00",
                // the fee comes out of the amount asked for
                "realmoney", Fmt.money(money.subtract(fee)),
                "avlscore", Integer.toString(avl),
                "usescore", Integer.toString(avl >= scoreForFee ? scoreForFee : 0)));
    }

    private static void withdraw(Req r, boolean custody) {
        State s = r.st;
        User u = r.user;
        BigDecimal money = r.money("money");
        Card card = chosenCard(r);
        String problem = withdrawProblem(u, money, card);
        if (problem != null) {
            r.fail(problem);
            return;
        }
        if (custody && State.custodyProblem(u) != null) {
            r.fail(State.custodyProblem(u));
            return;
        }
        if (!custody) {
            if (u.payPwd.isEmpty()) {
                r.fail("请先设置交易密码");
                return;
            }
            if (!u.payPwd.equals(r.str("paypwd"))) {
                r.fail("交易密码错误");
                return;
            }
        }
        if (!s.checkSms(u.mobile, "drawcash", r.str("smscode"))) {
            r.fail("短信验证码错误");
            return;
        }
        BigDecimal fee = fee(u);
        int scoreForFee = fee.multiply(Fmt.HUNDRED).intValue();
        if (fee.signum() > 0 && "1".equals(r.str("usescore")) && u.score - u.usedScore >= scoreForFee) {
            s.useScore(u, scoreForFee, "drawcash", "提现手续费抵扣");
            fee = Fmt.ZERO;
        }
        Withdraw w = new Withdraw();
        w.id = s.nextId("withdraw", 40000);
        w.money = money;
        w.fee = fee;
        w.bankId = card.id;
        w.bank = card.bank;
        w.code = card.code;
        w.card = card.card;
        w.time = State.now();
        u.withdraws.add(w);
        u.drawsThisMonth++;
        // the amount asked for leaves the balance; the fee is taken out of it
        u.available = u.available.subtract(money);
        u.frozen = u.frozen.add(money);
        s.fund(u, "drawcash", fee.subtract(money), "", "", "", "提现到" + card.bank);
        if (fee.signum() > 0) {
            s.fund(u, "drawcash_fee", fee.negate(), "", "", "", "提现手续费");
        }
        Reply reply = Reply.ok().msg("提现申请已提交").with("id", w.id);
        if (custody) {
            reply.with("url", s.baseUrl + "dep/result?type=drawcash&status=wait&id=" + w.id + "&amount=" + Fmt.money(money));
        }
        r.send(reply);
    }

    private static void cancelWithdraw(Req r) {
        State s = r.st;
        User u = r.user;
        for (Withdraw w : u.withdraws) {
            if (w.id.equals(r.str("id"))) {
                if (!"0".equals(w.status)) {
                    r.fail("该笔提现已不能取消");
                    return;
                }
                w.status = "2";
                BigDecimal back = w.money;
                u.frozen = u.frozen.subtract(back);
                u.available = u.available.add(back);
                s.fund(u, "drawcash_cancel", back, "", "", "", "取消提现");
                r.okMsg("提现已取消");
                return;
            }
        }
        r.fail("提现记录不存在");
    }

    private static void withdrawRecord(Req r) {
        List<Map<String, Object>> items = new ArrayList<>();
        List<Withdraw> list = r.user.withdraws;
        for (int i = list.size() - 1; i >= 0; i--) {
            Withdraw w = list.get(i);
            items.add(obj(
                    "id", w.id,
                    "money", Fmt.money(w.money),
                    "fee", Fmt.money(w.fee),
                    // the app's code for a pending withdrawal, the one that can be cancelled, is 11
                    "status", "0".equals(w.status) ? "11" : w.status,
                    "statusname", w.statusName(),
                    "method", "0",
                    "method_name", "普通提现",
                    "bank", w.bank + "(" + w.card.substring(w.card.length() - 4) + ")",
                    "code", w.code,
                    "datetime", Fmt.dateTime(w.time),
                    "income_time", w.incomeTime == 0 ? "预计1-2个工作日到账" : Fmt.dateTime(w.incomeTime),
                    "ancun_no", "AC" + w.id,
                    "ancun_url", r.st.baseUrl + "mobile/pages/ancun/" + w.id,
                    "oplist", "0".equals(w.status)
                            ? Arrays.asList(obj("name", "取消提现", "url", "yqh://cancelwithdraw"))
                            : new ArrayList<>()));
        }
        r.page(items);
    }

    // ------------------------------------------------------------------ bank cards

    private static void bankInfo(Req r) {
        List<Map<String, Object>> banks = new ArrayList<>();
        for (Map.Entry<String, String> e : State.BANKS.entrySet()) {
            banks.add(obj("code", e.getKey(), "bank", e.getValue(), "name", e.getValue(),
                    "limit", "50000", "limitinfo", "单笔5万元，单日20万元"));
        }
        // banks whose cards are bound with their opening branch (province, city, branch name)
        r.ok(obj("list", cards(r.user), "cardbank", banks, "needbranch", Arrays.asList("CMB", "COMM", "CIB", "SPDB")));
    }

    private static String cardProblem(State s, String card) {
        if (!card.matches("\\d{16,19}")) {
            return "银行卡号格式不正确";
        }
        for (User u : s.users.values()) {
            for (Card c : u.cards) {
                if (c.card.equals(card)) {
                    return "该银行卡已被绑定";
                }
            }
        }
        return null;
    }

    private static void saveCard(Req r, boolean edit) {
        State s = r.st;
        User u = r.user;
        Card existing = null;
        if (edit) {
            existing = s.card(u, r.str("bankid"));
            if (existing == null) {
                r.fail("银行卡不存在");
                return;
            }
        }
        if (!u.idAuthed) {
            r.fail("请先完成实名认证");
            return;
        }
        String cardNo = r.str("card").replace(" ", "");
        String problem = existing != null && existing.card.equals(cardNo) ? null : cardProblem(s, cardNo);
        if (problem != null) {
            r.fail(problem);
            return;
        }
        String mobile = r.has("mobile") ? r.str("mobile") : u.mobile;
        if (!s.checkSms(mobile, "bankcard", r.str("smscode"))) {
            r.fail("短信验证码错误");
            return;
        }
        Card c = existing != null ? existing : s.addCard(u, r.str("code"), cardNo, mobile);
        c.card = cardNo;
        c.mobile = mobile;
        if (r.has("code")) {
            c.code = r.str("code");
            c.bank = State.BANKS.getOrDefault(c.code, c.code);
        }
        c.province = r.str("province");
        c.area = r.str("province");
        c.city = r.str("city");
        c.branch = r.str("bankname");
        c.name = u.realname;
        u.isNeedBank = "0";
        r.send(Reply.ok().msg(edit ? "银行卡修改成功" : "银行卡添加成功").data(Views.card(c)));
    }

    private static void deleteCard(Req r) {
        User u = r.user;
        Card c = r.st.card(u, r.str("bankid"));
        if (c == null) {
            r.fail("银行卡不存在");
            return;
        }
        for (Withdraw w : u.withdraws) {
            if ("0".equals(w.status) && w.bankId.equals(c.id)) {
                r.fail("该银行卡有处理中的提现，暂不能删除");
                return;
            }
        }
        u.cards.remove(c);
        if (c.isdef && !u.cards.isEmpty()) {
            u.cards.get(0).isdef = true;
        }
        r.okMsg("银行卡已删除");
    }

    private static void setDefault(Req r) {
        User u = r.user;
        Card c = r.st.card(u, r.str("bankid"));
        if (c == null) {
            r.fail("银行卡不存在");
            return;
        }
        for (Card other : u.cards) {
            other.isdef = other == c;
        }
        r.okMsg("默认银行卡设置成功");
    }

    private static void searchBranches(Req r) {
        String bank = State.BANKS.getOrDefault(r.str("code"), "银行");
        List<Map<String, Object>> out = new ArrayList<>();
        for (String name : new String[]{"营业部", "中心支行", "城东支行", "城西支行", "高新区支行"}) {
            out.add(obj("branch", bank + name));
        }
        r.ok(out);
    }

    private static void unbind(Req r) {
        User u = r.user;
        if (u.cards.isEmpty()) {
            r.fail("您还没有绑定银行卡");
            return;
        }
        if (u.frozen.signum() > 0) {
            r.fail("您有处理中的提现，暂不能解绑");
            return;
        }
        Iterator<Card> it = u.cards.iterator();
        while (it.hasNext()) {
            if (it.next().isdef) {
                it.remove();
            }
        }
        if (!u.cards.isEmpty()) {
            u.cards.get(0).isdef = true;
        }
        if (!"-1".equals(u.depStatus)) {
            u.isNeedBank = u.cards.isEmpty() ? "1" : "0";
        }
        r.okMsg("银行卡解绑成功");
    }

    private static void bindSms(Req r) {
        State s = r.st;
        User u = r.user;
        if (!u.idAuthed) {
            r.fail("请先完成实名认证");
            return;
        }
        String card = r.str("card").replace(" ", "");
        String problem = cardProblem(s, card);
        if (problem != null) {
            r.fail(problem);
            return;
        }
        String mobile = r.str("mobile");
        if (!AccountHandlers.isMobile(mobile)) {
            r.fail("请输入银行预留手机号");
            return;
        }
        String transId = "B" + s.nextId("bind", 10000);
        u.bindRequests.put(transId, card + "|" + mobile);
        s.sendSms(mobile, "bindcard");
        r.send(Reply.ok().msg("验证码已发送至" + Fmt.maskMobile(mobile)).data(obj("trans_id", transId)));
    }

    private static void bind(Req r) {
        State s = r.st;
        User u = r.user;
        String card = r.str("card").replace(" ", "");
        String mobile = r.str("mobile");
        String request = u.bindRequests.get(r.str("trans_id"));
        if (request == null || !request.equals(card + "|" + mobile)) {
            r.fail("请先获取验证码");
            return;
        }
        if (!s.checkSms(mobile, "bindcard", r.str("smscode"))) {
            r.fail("短信验证码错误");
            return;
        }
        String problem = cardProblem(s, card);
        if (problem != null) {
            r.fail(problem);
            return;
        }
        u.bindRequests.remove(r.str("trans_id"));
        Card c = s.addCard(u, "", card, mobile);
        for (Card other : u.cards) {
            other.isdef = other == c;
        }
        u.isNeedBank = "0";
        r.send(Reply.ok().msg("银行卡绑定成功").data(Views.card(c)));
    }
}
