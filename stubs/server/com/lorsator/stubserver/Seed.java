/*
 * Part of the stand-in for the lending app's backend (see LendingServer): what the server holds
 * before anyone uses it, so every list has items: loans, smart-bid plans, banners, events,
 * notices, and one seller (mobile 13900000000) whose holdings back two transfers on sale.
 */
package com.lorsator.stubserver;

import com.lorsator.stubserver.Entities.Loan;
import com.lorsator.stubserver.Entities.Tender;
import com.lorsator.stubserver.Entities.User;

import java.math.BigDecimal;

final class Seed {

    static final String SELLER_MOBILE = "13900000000";
    static final String SELLER_PASSWORD = "seller123";

    private Seed() {
    }

    static void fill(State s) {
        s.addLoan("消费周转借款A", new BigDecimal("50000"), new BigDecimal("9.6"), 3, false, false);
        s.addLoan("经营周转借款B", new BigDecimal("100000"), new BigDecimal("10.8"), 6, false, false);
        Loan c = s.addLoan("车辆抵押借款C", new BigDecimal("80000"), new BigDecimal("12"), 12, false, false);
        c.rewardApr = new BigDecimal("0.5");
        Loan n = s.addLoan("新手专享借款", new BigDecimal("20000"), new BigDecimal("13"), 1, false, true);
        n.tenderMax = new BigDecimal("5000.00");
        s.addLoan("VIP专享借款A", new BigDecimal("200000"), new BigDecimal("11.5"), 6, true, false);
        s.addLoan("VIP专享借款B", new BigDecimal("150000"), new BigDecimal("12.5"), 12, true, false);
        Loan soon = s.addLoan("即将发布借款", new BigDecimal("60000"), new BigDecimal("10"), 3, false, false);
        soon.status = "35";
        soon.tenderBegin = State.now() + 3600;

        // A repaying loan held by the seller, two of whose holdings are on sale.
        User seller = s.createUser(SELLER_MOBILE, SELLER_PASSWORD, "");
        seller.realname = "王五";
        seller.idcard = "110101199001011234";
        seller.idAuthed = true;
        seller.payPwd = "123456";
        seller.vip = 1;
        s.addCard(seller, "ICBC", "6222020200112233445", SELLER_MOBILE);
        s.creditRecharge(seller, new BigDecimal("100000"), "快捷充值", seller.defaultCard());
        Loan held = s.addLoan("房产抵押借款D", new BigDecimal("30000"), new BigDecimal("11"), 6, false, false);
        Tender t1 = s.placeTender(seller, held, new BigDecimal("20000.00"), null, null);
        Tender t2 = s.placeTender(seller, held, new BigDecimal("10000.00"), null, null);
        s.startRepaying(held);
        s.addTransfer(seller, t1, 50, new BigDecimal("0.5"), "");
        s.addTransfer(seller, t2, 30, BigDecimal.ZERO, "");

        s.addPlan("智投宝3个月", new BigDecimal("500000"), new BigDecimal("9"), 3, "21");
        s.addPlan("智投宝6个月", new BigDecimal("800000"), new BigDecimal("10.5"), 6, "21");
        s.addPlan("智投宝12个月", new BigDecimal("1000000"), new BigDecimal("12"), 12, "11");

        s.banner(s.banners, "新手福利", "banner1.png", "events/mobile/2017/usertest/", "");
        s.banner(s.banners, "VIP特权", "banner2.png", "events/mobile/2017/vip/", "");
        s.banner(s.banners, "邀请好友", "banner3.png", "mobile/pages/inviter", "");
        s.banner(s.events, "新手注册礼", "event1.png", "events/mobile/2017/usertest/", "");
        s.banner(s.events, "月度出借排行", "event2.png", "events/yuekan/mobile/monthly", "");
        s.banner(s.events, "VIP会员日", "event3.png", "events/mobile/vip/", "");
        s.events.get(2).status = "0";
        s.banner(s.newBanners, "新手专享", "new1.png", "events/mobile/2017/usertest/", "注册即送新手礼包");
        s.banner(s.midBanners, "安全保障", "mid1.png", "mobile/pages/appsafe", "资金银行存管");
        s.banner(s.midBanners, "信息披露", "mid2.png", "mobile/pages/description", "运营数据公开透明");

        s.addNotice("关于系统升级的公告", "平台将于本周日凌晨进行系统升级，期间暂停服务。");
        s.addNotice("节假日回款安排", "节假日期间的回款将顺延至节后第一个工作日。");
        s.addNotice("新版App上线", "新版App已上线，欢迎更新体验。");
    }
}
