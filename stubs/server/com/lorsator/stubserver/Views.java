/*
 * Part of the stand-in for the lending app's backend (see LendingServer): the JSON shapes shared
 * by several areas (user info, loans as list items, cards, coupons). Keys are the field names of
 * the app's models.
 */
package com.lorsator.stubserver;

import com.lorsator.stubserver.Entities.Card;
import com.lorsator.stubserver.Entities.Coupon;
import com.lorsator.stubserver.Entities.Loan;
import com.lorsator.stubserver.Entities.SmartJoin;
import com.lorsator.stubserver.Entities.Tender;
import com.lorsator.stubserver.Entities.User;

import java.math.BigDecimal;
import java.util.Map;

import static com.lorsator.stubserver.LendingServer.obj;

final class Views {

    private Views() {
    }

    static String pushUrl(State s) {
        return s.baseUrl + "push/sub?cname=public";
    }

    /** Totals of the user's holdings: [wait principal, wait interest, earned interest, smart held, smart interest]. */
    static BigDecimal[] holdings(State s, User u) {
        BigDecimal waitP = Fmt.ZERO;
        BigDecimal waitI = Fmt.ZERO;
        BigDecimal earned = Fmt.ZERO;
        BigDecimal smart = Fmt.ZERO;
        BigDecimal smartI = Fmt.ZERO;
        for (Tender t : s.tenders.values()) {
            if (!t.uid.equals(u.uid)) {
                continue;
            }
            BigDecimal[] rem = State.remainingOf(t);
            earned = earned.add(State.earned(t));
            if (t.jid != null) {
                smart = smart.add(rem[0]);
                smartI = smartI.add(rem[1]);
            } else {
                waitP = waitP.add(rem[0]);
                waitI = waitI.add(rem[1]);
            }
        }
        for (SmartJoin j : s.joins.values()) {
            if (j.uid.equals(u.uid) && !"completed".equals(j.status)) {
                smart = smart.add(j.freeMoney);
            }
        }
        return new BigDecimal[]{waitP, waitI, earned, smart, smartI};
    }

    static Map<String, Object> userInfo(State s, User u) {
        BigDecimal[] h = holdings(s, u);
        Card def = u.defaultCard();
        BigDecimal smartJoined = Fmt.ZERO;
        for (SmartJoin j : s.joins.values()) {
            if (j.uid.equals(u.uid) && !"completed".equals(j.status)) {
                smartJoined = smartJoined.add(j.money);
            }
        }
        boolean custody = !"-1".equals(u.depStatus);
        return obj(
                "uid", u.uid,
                "vip", Integer.toString(u.vip),
                "paypwd", u.payPwd.isEmpty() ? "" : "1",
                "uname", u.uname,
                "realname", u.realname,
                "auth_idcard", u.idAuthed ? "1" : "0",
                "cardnum", Integer.toString(u.cards.size()),
                "idcard_img", "",
                "umobile", u.mobile,
                "uemail", u.emailAuthed ? u.email : "",
                "question", u.question,
                "simplepaypwd", u.payPwd.matches("\\d{6}") ? "1" : "0",
                "dep_id", u.depId,
                "dep_status", u.depStatus,
                "dep_type", custody ? "1" : "",
                "dep_bankid", custody && def != null ? def.id : "",
                "dep_bankname", custody && def != null ? def.bank : "",
                "dep_time", u.depTime,
                "is_need_bank", u.isNeedBank,
                "user_rate", obj("name", u.rate),
                "msg_sub_url", pushUrl(s),
                "amount", Fmt.money(u.available),
                "freeze", Fmt.money(u.frozen),
                "total_amount", Fmt.money(u.available.add(u.frozen).add(h[0]).add(h[1]).add(h[3]).add(h[4])),
                "earn_interest", Fmt.money(h[2]),
                "wait_return_amount", Fmt.money(h[0].add(h[1])),
                "wait_return_money", Fmt.money(h[0]),
                "wait_return_interest", Fmt.money(h[1]),
                "smart_total", Fmt.money(h[3].add(h[4])),
                "smart_join_money", Fmt.money(smartJoined),
                "smartinterest", Fmt.money(h[4]),
                "unread_msgcount", Integer.toString(u.unreadCount()),
                "bid_status", "1".equals(u.autoBid.get("status")) ? "1" : "0",
                "is_showReport", "0",
                "report_url", s.baseUrl + "events/yuekan/mobile/monthly",
                "help_desc", "常见问题",
                "help_url", s.baseUrl + "mobile/pages/help",
                "login_info", u.lastLogin == 0 ? "" : "上次登录：" + Fmt.dateTime(u.lastLogin));
    }

    static Map<String, Object> card(Card c) {
        return obj(
                "id", c.id,
                "bank", c.bank,
                "card", c.card,
                "code", c.code,
                "name", c.name,
                "mobile", c.mobile,
                "isdef", c.isdef ? "1" : "0",
                "status", "1",
                "limit", "50000",
                "limitinfo", "单笔5万元，单日20万元",
                "area", c.area,
                "province", c.province,
                "city", c.city,
                "branch", c.branch);
    }

    static Map<String, Object> coupon(Coupon c, BigDecimal forMoney) {
        boolean valid = forMoney == null ? !c.used && c.expdate >= State.now() : State.couponProblem(c, forMoney) == null;
        return obj(
                "id", c.id,
                "money", "2".equals(c.ctype) ? Fmt.rate(c.money) : Fmt.money(c.money),
                "bidmin", Fmt.money(c.bidmin),
                "bidmax", Fmt.money(c.bidmax),
                "ctype", c.ctype,
                "ctypeShow", "2".equals(c.ctype) ? "加息券" : "现金券",
                "expdate", Fmt.date(c.expdate),
                "remark", c.remark,
                "valid", valid);
    }

    /** The app's code of the one repay method loans have: "i", interest monthly, principal at the end. */
    static final String REPAY_METHOD = "i";

    static String repayMethodName() {
        return "按月付息，到期还本";
    }

    /** A loan as BidInfoModel (lists, hot bids). */
    static Map<String, Object> loanItem(State s, Loan l) {
        Map<String, Object> m = obj(
                "lid", l.lid,
                "id", l.lid,
                "title", l.title,
                "img", s.baseUrl + "img/loan" + l.lid + ".png",
                "type", "1",
                "lcate", l.vip8 ? "vip8" : "normal",
                "amount", Fmt.money(l.amount),
                "progress", Integer.toString(l.progress()),
                "apr", Fmt.rate(l.apr),
                "reward_apr", Fmt.money(l.rewardApr),
                "remain_amount", Fmt.money(l.remaining()),
                "need_amount", Fmt.money(l.remaining()),
                "deadline", Integer.toString(l.months),
                "deadline_type", "1",
                "deadline_str", Fmt.months(l.months),
                "days", "0",
                "repay_method", REPAY_METHOD,
                "repay_method_name", repayMethodName(),
                "tender_min", Fmt.money(l.tenderMin),
                "tender_max", Fmt.money(l.tenderMax),
                "tender_amount", Fmt.money(l.raised),
                "tender_count", Integer.toString(l.tenderIds.size()),
                "tender_begin", Fmt.ts(l.tenderBegin),
                "exptime", Fmt.ts(l.addtime + 7 * State.DAY),
                "addtime", Fmt.ts(l.addtime),
                "begintime", Fmt.ts(l.tenderBegin),
                "status", l.status,
                "statusname", l.statusName(),
                "is_vip", l.vip8 ? "1" : "0",
                "is_newbie", l.newbie ? "1" : "0",
                "is_agency", "0",
                "is_flow", "0",
                "is_allow_throw", "1",
                "no_captcha", s.captchaRequired ? "0" : "1",
                "credit_star", 4,
                "use_type_name", l.useTypeName,
                "uname", l.uname,
                "safedesc", "本息保障",
                "tip_text", l.newbie ? "新手专享" : l.vip8 ? "VIP专享" : "",
                "icontype", l.newbie ? "new" : l.vip8 ? "vip" : "",
                "guarantee_text", "第三方担保",
                "quality_text", "优质资产");
        if (l.rewardApr.signum() > 0) {
            m.put("event_tip", "加息" + Fmt.rate(l.rewardApr) + "%");
        }
        return m;
    }
}
