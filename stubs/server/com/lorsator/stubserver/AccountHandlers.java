/*
 * Part of the stand-in for the lending app's backend (see LendingServer): the account area:
 * registration, SMS and e-mail codes, passwords, safety question, real-name and e-mail
 * authentication, user info and the custody account data.
 */
package com.lorsator.stubserver;

import com.lorsator.stubserver.Entities.Session;
import com.lorsator.stubserver.Entities.User;
import com.lorsator.stubserver.LendingServer.Access;

import java.util.Map;

import static com.lorsator.stubserver.LendingServer.obj;

final class AccountHandlers {

    private AccountHandlers() {
    }

    static void register(LendingServer s) {
        s.route("/user/check", Access.OPTIONAL, AccountHandlers::check);
        s.route("/send/smscode", Access.OPTIONAL, AccountHandlers::smscode);
        s.route("/user/reg", Access.OPTIONAL, AccountHandlers::reg);
        s.route("/user/getpwd", Access.OPTIONAL, AccountHandlers::getpwd);
        s.route("/user/password/edit/pay", Access.LOGIN, AccountHandlers::editPay);
        s.route("/user/password/edit/login", Access.LOGIN, AccountHandlers::editLogin);
        s.route("/user/safe/qa/save", Access.LOGIN, AccountHandlers::qaSave);
        s.route("/user/safe/qa/edit", Access.LOGIN, AccountHandlers::qaEdit);
        s.route("/send/emailcode/auth", Access.LOGIN, AccountHandlers::emailCode);
        s.route("/user/pauth/email", Access.LOGIN, AccountHandlers::emailAuth);
        s.route("/user/pauth/info", Access.LOGIN, AccountHandlers::pauthInfo);
        s.route("/user/pauth/realname", Access.LOGIN, AccountHandlers::realname);
        s.route("/user/getinfo", Access.LOGIN, r -> r.ok(Views.userInfo(r.st, r.user)));
        s.route("/user/dep/account", Access.LOGIN, AccountHandlers::depAccount);
    }

    static boolean isMobile(String m) {
        return m.matches("1\\d{10}");
    }

    private static String passwordProblem(String p1, String p2) {
        return passwordProblem(p1, p2, "密码");
    }

    /** what: "密码" for the login password, "交易密码" for the pay password. */
    private static String passwordProblem(String p1, String p2, String what) {
        if (p1.isEmpty()) {
            return "请输入新" + what;
        }
        if (!p1.equals(p2)) {
            return "两次输入的密码不一致";
        }
        if (p1.length() < 6 || p1.length() > 16) {
            return what + "长度为6-16位";
        }
        return null;
    }

    private static void check(Req r) {
        String value = r.str("value");
        String type = r.str("type");
        if ("mobile".equals(type) && !isMobile(value)) {
            r.fail("手机号码格式不正确");
            return;
        }
        if (r.st.userByMobile(value) != null) {
            r.fail("已存在");
            return;
        }
        if ("1".equals(r.str("sendcode")) && "mobile".equals(type)) {
            r.st.sendSms(value, "reg");
            r.okMsg("验证码已发送至" + Fmt.maskMobile(value));
            return;
        }
        r.okMsg("可以注册");
    }

    private static void smscode(Req r) {
        State s = r.st;
        String type = r.str("type");
        String mobile = r.str("mobile");
        boolean voice = "voice".equals(r.str("method"));
        switch (type) {
            case "reg":
                if (!isMobile(mobile)) {
                    r.fail("手机号码格式不正确");
                    return;
                }
                if (s.userByMobile(mobile) != null) {
                    r.fail("已存在");
                    return;
                }
                break;
            case "getpwd":
                if (mobile.isEmpty() && r.user != null) {
                    mobile = r.user.mobile;
                }
                if (s.userByMobile(mobile) == null) {
                    r.fail("该手机号未注册");
                    return;
                }
                break;
            case "":
                r.fail("参数错误");
                return;
            default:
                // drawcash, recharge, bindcard, ...: the logged-in user's own phone
                if (r.user == null) {
                    r.fail(LendingServer.SESSION_EXPIRED);
                    return;
                }
                if (mobile.isEmpty() || "drawcash".equals(type)) {
                    mobile = r.user.mobile;
                }
                if ("drawcash".equals(type) && r.money("money") == null) {
                    r.fail("请输入正确的提现金额");
                    return;
                }
        }
        s.sendSms(mobile, type);
        r.okMsg((voice ? "语音验证码将以电话形式通知至" : "验证码已发送至") + Fmt.maskMobile(mobile));
    }

    private static void reg(Req r) {
        State s = r.st;
        String mobile = r.str("mobile");
        String password = r.str("password");
        if (!isMobile(mobile)) {
            r.fail("手机号码格式不正确");
            return;
        }
        if (s.userByMobile(mobile) != null) {
            r.fail("已存在");
            return;
        }
        String problem = passwordProblem(password, password);
        if (problem != null) {
            r.fail(problem);
            return;
        }
        if (!s.checkSms(mobile, "reg", r.str("smscode"))) {
            r.fail("短信验证码错误");
            return;
        }
        String inviter = r.str("inviter");
        User u = s.createUser(mobile, password, inviter);
        // Users who register in the app start on the custody flow with no account opened yet.
        u.depStatus = "0";
        User byInviter = inviter.isEmpty() ? null : s.userByMobile(inviter);
        if (byInviter != null) {
            s.addScore(byInviter, 50, "invite", "邀请好友注册", "");
            s.addMessage(byInviter, "system", "您邀请的好友" + Fmt.maskMobile(mobile) + "已注册。");
        }
        Session session = r.session != null && r.session.uid == null ? r.session : s.newSession(u.uid);
        session.uid = u.uid;
        r.session = session;
        u.lastLogin = State.now();
        r.send(Reply.ok().msg("注册成功")
                .with("session_key", session.key)
                .with("auto_pwd", u.autoPwd)
                .data(Views.userInfo(s, u)));
    }

    private static void getpwd(Req r) {
        State s = r.st;
        String mobile = r.str("mobile");
        if (mobile.isEmpty() && r.user != null) {
            mobile = r.user.mobile;
        }
        User u = s.userByMobile(mobile);
        if (u == null) {
            r.fail("该手机号未注册");
            return;
        }
        String p1 = r.str("newpassword");
        String p2 = r.str("newpassword2");
        boolean pay = "pay".equals(r.str("type"));
        String problem = pay ? passwordProblem(p1, p2, "交易密码") : passwordProblem(p1, p2);
        if (problem != null) {
            r.fail(problem);
            return;
        }
        if (!s.checkSms(u.mobile, "getpwd", r.str("smscode"))) {
            r.fail("短信验证码错误");
            return;
        }
        if (pay) {
            u.payPwd = p1;
            r.okMsg("交易密码已重置");
        } else {
            u.password = p1;
            u.autoPwd = s.token(32);
            r.okMsg("登录密码已重置，请重新登录");
        }
    }

    private static void editPay(Req r) {
        User u = r.user;
        String old = r.any("password", "login_password");
        if (!u.payPwd.isEmpty() && !u.payPwd.equals(old)) {
            r.fail("原交易密码错误");
            return;
        }
        String p1 = r.str("newpassword");
        String problem = passwordProblem(p1, r.str("newpassword2"), "交易密码");
        if (problem != null) {
            r.fail(problem);
            return;
        }
        if (p1.equals(u.password)) {
            r.fail("交易密码不能与登录密码相同");
            return;
        }
        boolean first = u.payPwd.isEmpty();
        u.payPwd = p1;
        r.okMsg(first ? "交易密码设置成功" : "交易密码修改成功");
    }

    private static void editLogin(Req r) {
        User u = r.user;
        if (!u.password.equals(r.str("password"))) {
            r.fail("原登录密码错误");
            return;
        }
        String p1 = r.str("newpassword");
        String problem = passwordProblem(p1, r.str("newpassword2"));
        if (problem != null) {
            r.fail(problem);
            return;
        }
        u.password = p1;
        u.autoPwd = r.st.token(32);
        r.okMsg("登录密码修改成功");
    }

    private static void qaSave(Req r) {
        User u = r.user;
        if (!u.question.isEmpty()) {
            r.fail("您已设置过安全问题");
            return;
        }
        if (!r.has("question") || !r.has("answer")) {
            r.fail("请填写安全问题和答案");
            return;
        }
        u.question = r.str("question");
        u.answer = r.str("answer");
        r.okMsg("安全问题设置成功");
    }

    private static void qaEdit(Req r) {
        User u = r.user;
        if (u.question.isEmpty()) {
            r.fail("您还没有设置安全问题");
            return;
        }
        if (!u.answer.equals(r.str("old_answer"))) {
            r.fail("原安全问题答案错误");
            return;
        }
        if (!r.has("question") || !r.has("answer")) {
            r.fail("请填写安全问题和答案");
            return;
        }
        u.question = r.str("question");
        u.answer = r.str("answer");
        r.okMsg("安全问题修改成功");
    }

    private static void emailCode(Req r) {
        String email = r.str("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            r.fail("邮箱格式不正确");
            return;
        }
        r.st.emailCodes.put(email, r.st.digits(6));
        r.user.pendingEmail = email;
        r.okMsg("验证码已发送至" + email);
    }

    private static void emailAuth(Req r) {
        String email = r.str("email");
        String code = r.str("code");
        if (code.isEmpty() || !code.equals(r.st.emailCodes.get(email))) {
            r.fail("邮箱验证码错误");
            return;
        }
        r.st.emailCodes.remove(email);
        r.user.email = email;
        r.user.emailAuthed = true;
        r.okMsg("邮箱认证成功");
    }

    private static void pauthInfo(Req r) {
        User u = r.user;
        String idcard = u.idcard.length() == 18 ? u.idcard.substring(0, 4) + "**********" + u.idcard.substring(14) : u.idcard;
        r.ok(obj(
                "idcard", idcard,
                "auth_idcard", u.idAuthed ? "1" : "0",
                "realname", u.realname,
                "idcard_img", "",
                "umobile", u.mobile,
                "uemail", u.emailAuthed ? u.email : "",
                "msg_bid_sms", u.msgBidSms,
                "msg_repay_sms", u.msgRepaySms,
                "msg_push_sms", u.msgPushSms,
                "use_auto_audit", "0"));
    }

    private static void realname(Req r) {
        User u = r.user;
        if (u.idAuthed) {
            r.fail("您已通过实名认证");
            return;
        }
        String name = r.str("realname");
        String idcard = r.str("idcard").toUpperCase();
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) {
            r.fail("请输入正确的真实姓名");
            return;
        }
        if (!idcard.matches("\\d{17}[\\dX]")) {
            r.fail("身份证号码格式不正确");
            return;
        }
        for (User other : r.st.users.values()) {
            if (other != u && other.idAuthed && other.idcard.equals(idcard)) {
                r.fail("该身份证号已被使用");
                return;
            }
        }
        u.realname = name;
        u.idcard = idcard;
        u.idAuthed = true;
        for (Entities.Card c : u.cards) {
            c.name = name;
        }
        r.okMsg("实名认证成功");
    }

    /** The custody-flow flags CheckFlowNavigator stores (data.toString()). */
    private static void depAccount(Req r) {
        User u = r.user;
        Map<String, Object> data = obj(
                "custody_status", u.depStatus,
                "dep_id", u.depId,
                "trade_pwd", u.payPwd.isEmpty() ? "" : "1",
                "bankcard_status", u.cards.isEmpty() ? "0" : "1",
                "idcard_status", u.idAuthed ? "1" : "0",
                "risk_status", u.riskStatus,
                "trans_phone", u.mobile,
                "bindcard_flag", u.isNeedBank);
        r.ok(data);
    }
}
