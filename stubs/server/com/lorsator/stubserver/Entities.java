/*
 * Part of the stand-in for the lending app's backend (see LendingServer): the records the server
 * keeps in memory. Fields are public so tests can read them under the state lock.
 */
package com.lorsator.stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Entities {

    private Entities() {
    }

    public static final class User {
        public String uid;
        public String mobile;
        public String uname;
        public String password;
        /** re-sent by the app as password when it relogs in */
        public String autoPwd;
        public String payPwd = "";
        public String realname = "";
        public String idcard = "";
        public boolean idAuthed;
        public String email = "";
        public boolean emailAuthed;
        public String pendingEmail = "";
        public String question = "";
        public String answer = "";
        public boolean locked;
        /** "-1" no custody flow, "0" not opened, "1" opened, "2" trade password set, "3" contract signed */
        public String depStatus = "-1";
        public String depId = "";
        public String depTime = "";
        /** "1": must bind a card before anything else */
        public String isNeedBank = "0";
        public String riskStatus = "1";
        /** risk rating (user_rate): none until the user loads the risk test page */
        public String rate = "";
        /** the bank behind the user's recharges pays them (default: unpaid); set only by a test's LendingServer.bankPays */
        public boolean bankPays;
        public int vip;
        public BigDecimal available = Fmt.ZERO;
        public BigDecimal frozen = Fmt.ZERO;
        public int score;
        public int usedScore;
        public String inviter = "";
        public long regtime;
        public long lastLogin;
        public int drawsThisMonth;
        public String msgBidSms = "1";
        public String msgRepaySms = "1";
        public String msgPushSms = "1";
        public final List<Card> cards = new ArrayList<>();
        public final List<Fund> funds = new ArrayList<>();
        public final List<Recharge> recharges = new ArrayList<>();
        public final List<Withdraw> withdraws = new ArrayList<>();
        public final List<Message> messages = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        public final List<ScoreRecord> scores = new ArrayList<>();
        /** message settings: repay, transfer, events, newbid, coupon -> "1"/"0" */
        public final Map<String, String> msgSettings = new LinkedHashMap<>();
        /** auto-bid settings as posted: status, money, apr_min, ... */
        public final Map<String, String> autoBid = new LinkedHashMap<>();
        /** pending bank-card binding: trans_id -> card number|mobile */
        public final Map<String, String> bindRequests = new LinkedHashMap<>();

        public Card defaultCard() {
            for (Card c : cards) {
                if (c.isdef) {
                    return c;
                }
            }
            return cards.isEmpty() ? null : cards.get(0);
        }

        public int unreadCount() {
            int n = 0;
            for (Message m : messages) {
                if (!m.read) {
                    n++;
                }
            }
            return n;
        }
    }

    public static final class Card {
        public String id;
        public String bank;
        public String code;
        public String card;
        public String name;
        public String mobile;
        public String province = "";
        public String city = "";
        public String area = "";
        public String branch = "";
        public boolean isdef;
    }

    public static final class Session {
        public String key;
        /** null: not logged in */
        public String uid;
        public long lastUsed;
        public long ttlSeconds;
        public boolean expired;

        public boolean isLive(long now) {
            return !expired && now - lastUsed <= ttlSeconds;
        }

        void touch(long now, long ttl) {
            lastUsed = now;
            ttlSeconds = ttl;
        }
    }

    public static final class Loan {
        public String lid;
        public String title;
        public String lno;
        public String uname;
        public String useTypeName = "资金周转";
        public String description = "";
        public BigDecimal amount;
        public BigDecimal raised = Fmt.ZERO;
        public BigDecimal apr;
        public BigDecimal rewardApr = BigDecimal.ZERO;
        public BigDecimal tenderMin = new BigDecimal("100.00");
        /** per-user cap, 0 = none */
        public BigDecimal tenderMax = Fmt.ZERO;
        public int months;
        public boolean vip8;
        public boolean newbie;
        /** 35 not yet open, 21 open, 32 full, 41 repaying, 51 repaid, 55 failed */
        public String status = "21";
        public long addtime;
        public long tenderBegin;
        public long fullTime;
        public int paidPeriods;
        public final List<String> tenderIds = new ArrayList<>();

        public BigDecimal remaining() {
            return amount.subtract(raised);
        }

        public int progress() {
            return raised.multiply(Fmt.HUNDRED).divide(amount, 0, RoundingMode.DOWN).intValue();
        }

        public String statusName() {
            switch (status) {
                case "35":
                    return "待发布";
                case "21":
                    return "立即出借";
                case "32":
                    return "已满额";
                case "41":
                    return "还款中";
                case "51":
                    return "已还完";
                case "55":
                    return "已流标";
                default:
                    return status;
            }
        }
    }

    /** One holding in one loan: a bid, a smart-bid allocation or a taken transfer share. */
    public static final class Tender {
        public String tid;
        public String lid;
        public String uid;
        /** smart-bid join that placed it, or null */
        public String jid;
        /** transfer it was taken from, or null */
        public String fromTransfer;
        /** principal still held */
        public BigDecimal money;
        /** principal at creation */
        public BigDecimal original;
        /** money actually paid for it */
        public BigDecimal paid;
        public BigDecimal couponApr = BigDecimal.ZERO;
        public String couponId = "";
        public long addtime;
        public final List<RepayItem> plan = new ArrayList<>();

        public boolean finished() {
            if (money.signum() == 0) {
                return true;
            }
            for (RepayItem r : plan) {
                if (!r.paid) {
                    return false;
                }
            }
            return true;
        }
    }

    public static final class RepayItem {
        public int no;
        public long date;
        public BigDecimal principal;
        public BigDecimal interest;
        public boolean paid;
        public long paidAt;
    }

    public static final class SmartPlan {
        public String sid;
        public String sno;
        public String sname;
        public String stips;
        public String sdesc;
        public BigDecimal total;
        public BigDecimal joined = Fmt.ZERO;
        public BigDecimal apr;
        public BigDecimal rewardApr = BigDecimal.ZERO;
        public int months;
        public BigDecimal joinmin = new BigDecimal("1000.00");
        public BigDecimal joinmax = new BigDecimal("200000.00");
        public long joinbegin;
        public long joinend;
        public long addtime;
        /** 11 not yet open, 21 open, 22 full */
        public String status = "21";
        public int joincount;

        public BigDecimal remaining() {
            return total.subtract(joined);
        }

        public String statusShow() {
            switch (status) {
                case "11":
                    return "即将开始";
                case "21":
                    return "立即加入";
                case "22":
                    return "已满额";
                default:
                    return "已结束";
            }
        }
    }

    public static final class SmartJoin {
        public String jid;
        public String sid;
        public String uid;
        public BigDecimal money;
        /** not yet placed in loans */
        public BigDecimal freeMoney;
        public BigDecimal couponMoney = Fmt.ZERO;
        public String couponId = "";
        public long addtime;
        /** joining, repaying, quiting, completed */
        public String status = "joining";
        public final List<String> tids = new ArrayList<>();
    }

    public static final class Transfer {
        public String id;
        /** the seller's tender */
        public String tid;
        public String lid;
        public String uid;
        public int units;
        public int takenUnits;
        public BigDecimal unitValue;
        /** percent off the value */
        public BigDecimal discount;
        public String transpwd = "";
        public long addtime;
        public long exptime;
        public long oktime;
        /** 1 on sale, 2 sold out, 3 cancelled */
        public String status = "1";

        public int remainUnits() {
            return units - takenUnits;
        }

        /** principal of all the copies on offer */
        public BigDecimal value() {
            return unitValue.multiply(new BigDecimal(units));
        }

        public BigDecimal unitPrice() {
            return Fmt.round(unitValue.multiply(Fmt.HUNDRED.subtract(discount)).divide(Fmt.HUNDRED));
        }

        public String statusName() {
            return "1".equals(status) ? "转让中" : "2".equals(status) ? "已转让" : "已撤销";
        }
    }

    /** One purchase of transfer shares. */
    public static final class Taker {
        public String takerid;
        public String transid;
        public String uid;
        public int units;
        public BigDecimal money;
        public BigDecimal value;
        public BigDecimal couponMoney = Fmt.ZERO;
        public String newTid;
        public long time;
    }

    public static final class Fund {
        public String id;
        public String type;
        public BigDecimal money;
        public BigDecimal remain;
        public long time;
        public String lid = "";
        public String tid = "";
        public String sid = "";
        public String remark = "";
    }

    public static final class Recharge {
        public String no;
        public BigDecimal money;
        public String type;
        /** 1 paid, 0 waiting, 2 failed */
        public String status;
        public long time;
        public String tradeAccount = "";
    }

    public static final class Withdraw {
        public String id;
        public BigDecimal money;
        public BigDecimal fee;
        public String bankId;
        public String bank;
        public String code;
        public String card;
        /** 0 pending, 1 paid out, 2 cancelled */
        public String status = "0";
        public long time;
        public long incomeTime;

        public String statusName() {
            return "0".equals(status) ? "处理中" : "1".equals(status) ? "提现成功" : "已取消";
        }
    }

    public static final class Message {
        public String id;
        public String type;
        public String text;
        public long time;
        public boolean read;
    }

    public static final class Coupon {
        public String id;
        /** 1 cash (money in yuan), 2 rate (money in %) */
        public String ctype;
        public BigDecimal money;
        public BigDecimal bidmin;
        public BigDecimal bidmax = Fmt.ZERO;
        public long expdate;
        public String remark;
        public boolean used;
    }

    public static final class ScoreRecord {
        public int points;
        public int avlscore;
        public String type;
        public String remark;
        public long time;
        public String lid = "";
    }

    public static final class Banner {
        public String img;
        public String url;
        public String title;
        public String desc = "";
        public String date = "";
        public String status = "1";
    }

    public static final class Notice {
        public String id;
        public String title;
        public String content;
        public String url;
        public long addtime;
        public boolean forced;
    }

    /** A recharge being authorised (old pay flow and custody flow). */
    public static final class Payment {
        public String payid;
        public String uid;
        public BigDecimal money;
        public String bankid = "";
        public String paytype = "";
        public String smsMobile;
        /** the SMS code was right; the payment waits for the bank */
        public boolean authorised;
        /** recharge-and-bid: loan and bid amount */
        public String blid = "";
        public String bmoney = "";
        public String bcoupon = "";
        /** recharge-and-join: plan */
        public String sid = "";
        public String scoupon = "";
        public boolean done;
        /** result tender (blid) or join (sid) id */
        public String resultId = "";
    }
}
