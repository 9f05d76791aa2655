/*
 * Part of the stand-in for the lending app's backend (see LendingServer): the paths the app calls
 * at start (server time, config, push registration, version), the session (session_key, login,
 * logout), the push long-poll and the captcha image.
 */
package com.lorsator.stubserver;

import com.lorsator.stubserver.Entities.Session;
import com.lorsator.stubserver.Entities.User;
import com.lorsator.stubserver.LendingServer.Access;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import static com.lorsator.stubserver.LendingServer.obj;

final class CoreHandlers {

    private CoreHandlers() {
    }

    static void register(LendingServer s) {
        s.route("/get/time", Access.PUBLIC, r -> r.send(Reply.ok().with("time", State.now())
                .with("servertime", Fmt.ts(State.now())).data(obj("time", State.now()))));
        s.route("/mobile/config", Access.OPTIONAL, CoreHandlers::config);
        s.route("/mobile/device/android", Access.OPTIONAL, CoreHandlers::device);
        s.route("/mobile/version", Access.PUBLIC, CoreHandlers::version);
        s.route("/user/session_key", Access.OPTIONAL, CoreHandlers::sessionKey);
        s.route("/user/auth", Access.OPTIONAL, CoreHandlers::auth);
        s.route("/user/logout", Access.OPTIONAL, CoreHandlers::logout);
        s.route("/push/sub", Access.STREAM, CoreHandlers::pushSub);
        s.route("/get/captcha", Access.OPTIONAL, CoreHandlers::captcha);
    }

    private static void config(Req r) {
        State s = r.st;
        r.send(Reply.ok()
                .with("base_url", s.baseUrl)
                .with("public_url", s.baseUrl + "public/")
                .with("msg_sub_url", Views.pushUrl(s))
                .with("share_text", "我在用这个理财App，注册就送新手礼包：" + s.baseUrl + "mobile/reg/")
                .with("refresh_text", "安全理财，稳健收益")
                .with("hs_url", s.baseUrl + "events/mobile/custody/openaccount.html")
                .with("open_dep_bg", s.baseUrl + "img/open_dep_bg.png")
                .with("open_dep_desc", "开通银行存管账户，资金更安全")
                .with("start_banner", obj("img", s.baseUrl + "img/start_banner.png",
                        "url", s.baseUrl + "events/mobile/2017/usertest/", "title", "新手福利"))
                .with("servertime", Fmt.ts(State.now())));
    }

    private static void device(Req r) {
        String token = r.str("token");
        String uid = r.user != null ? r.user.uid : r.str("uid");
        if (!token.isEmpty()) {
            r.st.devices.put(token, uid);
        }
        r.send(Reply.ok().with("msg_sub_url", Views.pushUrl(r.st)));
    }

    private static void version(Req r) {
        State s = r.st;
        r.send(Reply.ok()
                .with("version", s.latestVersion)
                .with("forceupdate", s.forceUpdate ? "1" : "0")
                .with("feature", s.upgradeFeature)
                .with("url", s.baseUrl + "download/lorsator-" + s.latestVersion + ".apk"));
    }

    private static void sessionKey(Req r) {
        Session session = r.session != null ? r.session : r.st.newSession(null);
        r.session = session;
        r.send(Reply.ok().with("session_key", session.key).data(obj("session_key", session.key)));
    }

    private static void auth(Req r) {
        State s = r.st;
        String account = r.any("account", "mobile", "uname");
        String password = r.str("password");
        if (account.isEmpty()) {
            r.fail("请输入账号");
            return;
        }
        if (password.isEmpty()) {
            r.fail("请输入密码");
            return;
        }
        User u = s.userByMobile(account);
        if (u == null || !(password.equals(u.password) || password.equals(u.autoPwd))) {
            r.fail("账号或密码错误");
            return;
        }
        if (u.locked) {
            r.fail(LendingServer.ACCOUNT_ABNORMAL);
            return;
        }
        Session session = r.session;
        if (session == null || (session.uid != null && !session.uid.equals(u.uid))) {
            session = s.newSession(u.uid);
        }
        session.uid = u.uid;
        r.session = session;
        r.user = u;
        Reply reply = Reply.ok().msg("登录成功")
                .with("session_key", session.key)
                .with("auto_pwd", u.autoPwd)
                .data(Views.userInfo(s, u));
        u.lastLogin = State.now();
        r.send(reply);
    }

    private static void logout(Req r) {
        if (r.session != null) {
            r.st.sessions.remove(r.session.key);
            r.session = null;
        }
        r.okMsg("退出成功");
    }

    /** One line per connection: a queued message, or noop after a while. */
    private static void pushSub(Req r) throws Exception {
        String subscriber = r.str("uid");
        if (subscriber.isEmpty()) {
            subscriber = r.str("cname");
        }
        r.ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        r.ex.sendResponseHeaders(200, 0);
        OutputStream out = r.ex.getResponseBody();
        out.flush();
        String line = r.server.push.take(subscriber, PushHub.HOLD_MILLIS);
        if (line == null) {
            line = PushHub.noop(r.server.gson);
        }
        out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        out.close();
    }

    private static void captcha(Req r) {
        String code = r.st.digits(4);
        r.st.captchas.put(r.session == null ? "" : r.session.key, code);
        r.bytes(200, "image/png", Images.captcha(code, r.str("color")));
    }
}
