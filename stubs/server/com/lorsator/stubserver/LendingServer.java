/*
 * Stands in for the lending app's backend: the API host (api.lending.example and the other
 * placeholder hosts the app names), its push long-poll service, its web pages and its download
 * host. A small in-process HTTP server on 127.0.0.1 with in-memory state; every path of the API
 * the app calls does its work on that state.
 */
package com.lorsator.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorsator.stubserver.Entities.Card;
import com.lorsator.stubserver.Entities.Session;
import com.lorsator.stubserver.Entities.Tender;
import com.lorsator.stubserver.Entities.User;
import com.lorsator.stubserver.Entities.Withdraw;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * The server. {@link #start()} binds a free port on 127.0.0.1; {@link #baseUrl()} is the URL the
 * app is pointed at. The public methods below let tests read and change the state directly.
 */
public final class LendingServer {

    /** errmsg of a protected call without a live session; the app relogs in on it. */
    public static final String SESSION_EXPIRED = "用户未登录或会话已过期";

    /** errmsg of any call by a locked account; the app logs out on it. */
    public static final String ACCOUNT_ABNORMAL = "账户状态异常，请联系客服";

    enum Access {
        /** no session needed, none looked at */
        PUBLIC,
        /** a live session is used when given; a dead one counts as none */
        OPTIONAL,
        /** a live, logged-in session is required */
        LOGIN,
        /** served outside the state lock (push long-poll) */
        STREAM
    }

    interface Handler {
        void handle(Req req) throws Exception;
    }

    private static final class Route {
        final Access access;
        final Handler handler;

        Route(Access access, Handler handler) {
            this.access = access;
            this.handler = handler;
        }
    }

    final State state;
    final PushHub push = new PushHub();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;

    private LendingServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state = new State(baseUrl);
        CoreHandlers.register(this);
        AccountHandlers.register(this);
        LoanHandlers.register(this);
        AssetHandlers.register(this);
        TransferHandlers.register(this);
        MoneyHandlers.register(this);
        MiscHandlers.register(this);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "lending-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static LendingServer start() {
        return start(0);
    }

    /** Starts a server on the given port of 127.0.0.1 (0 = any free port). */
    public static LendingServer start(int port) {
        try {
            return new LendingServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;/" */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        push.close();
        http.stop(0);
        executor.shutdownNow();
    }

    void route(String path, Access access, Handler handler) {
        routes.put(path, new Route(access, handler));
    }

    // ------------------------------------------------------------------ dispatch

    private void dispatch(HttpExchange ex) {
        try {
            String path = Req.rawPath(ex).replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Map<String, String> params = Req.readParams(ex);
            requestLog.add(ex.getRequestMethod() + " " + path);
            Req req = new Req(this, ex, path, params);
            Route route = routes.get(path);
            if (route == null) {
                if (Pages.serves(path)) {
                    synchronized (state) {
                        resolveSession(req);
                        Pages.serve(req);
                    }
                } else {
                    req.send(404, Reply.fail("接口不存在: " + path));
                }
                return;
            }
            if (route.access == Access.STREAM) {
                route.handler.handle(req);
                return;
            }
            synchronized (state) {
                if (route.access != Access.PUBLIC) {
                    resolveSession(req);
                }
                if (route.access == Access.LOGIN) {
                    if (req.user == null) {
                        req.send(Reply.fail(SESSION_EXPIRED));
                        return;
                    }
                    if (req.user.locked) {
                        req.send(Reply.fail(ACCOUNT_ABNORMAL));
                        return;
                    }
                }
                route.handler.handle(req);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                byte[] body = gson.toJson(Reply.fail("服务器错误: " + t)).getBytes("UTF-8");
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(500, body.length);
                ex.getResponseBody().write(body);
            } catch (IOException | RuntimeException ignored) {
                // headers already sent or client gone
            }
        } finally {
            ex.close();
        }
    }

    /** The session named by the request, if live; a live one is kept alive by the request. */
    private void resolveSession(Req req) {
        String key = req.str("session_key");
        if (key.isEmpty()) {
            key = req.header("session_key");
        }
        if (key.isEmpty()) {
            key = req.cookie("session_key");
        }
        Session s = state.sessions.get(key);
        long now = State.now();
        if (s != null && s.isLive(now)) {
            s.touch(now, state.sessionTtlSeconds);
            req.session = s;
            req.user = s.uid == null ? null : state.users.get(s.uid);
        }
    }

    // ------------------------------------------------------------------ test API: generic

    /** The state, for reads or changes not covered below. Hold its lock: synchronized (server.state()). */
    public State state() {
        return state;
    }

    /** Runs fn on the state under its lock. */
    public <T> T withState(Function<State, T> fn) {
        synchronized (state) {
            return fn.apply(state);
        }
    }

    /** "METHOD /path" of every request so far, in order. */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    public void clearRequestLog() {
        requestLog.clear();
    }

    // ------------------------------------------------------------------ test API: users

    /** Creates a user who logs in with mobile + password; returns the uid. */
    public String createUser(String mobile, String password) {
        return withState(s -> s.createUser(mobile, password, "").uid);
    }

    /** The user's uid, or null. */
    public String uidOf(String mobile) {
        return withState(s -> {
            User u = s.userByMobile(mobile);
            return u == null ? null : u.uid;
        });
    }

    public void setPayPassword(String mobile, String payPassword) {
        withUser(mobile, u -> u.payPwd = payPassword);
    }

    public String payPassword(String mobile) {
        return readUser(mobile, u -> u.payPwd);
    }

    public String loginPassword(String mobile) {
        return readUser(mobile, u -> u.password);
    }

    public void setRealName(String mobile, String realname, String idcard) {
        withUser(mobile, u -> {
            u.realname = realname;
            u.idcard = idcard;
            u.idAuthed = true;
        });
    }

    /** dep_status: "-1" no custody account flow (default), "0" not opened, "1" opened, "2" password set, "3" contract signed. */
    public void setCustodyStatus(String mobile, String depStatus) {
        withUser(mobile, u -> u.depStatus = depStatus);
    }

    public String custodyStatus(String mobile) {
        return readUser(mobile, u -> u.depStatus);
    }

    /** Records a risk rating (user_rate name) as loading the risk test page does; new users have none. */
    public void setUserRate(String mobile, String rate) {
        withUser(mobile, u -> u.rate = rate);
    }

    public void setVip(String mobile, int level) {
        withUser(mobile, u -> u.vip = level);
    }

    public void setLocked(String mobile, boolean locked) {
        withUser(mobile, u -> u.locked = locked);
    }

    /** Adds a bank card (the first one becomes the default); returns its id. */
    public String addBankCard(String mobile, String bankCode, String cardNo) {
        return withState(s -> {
            User u = s.requireUser(mobile);
            return s.addCard(u, bankCode, cardNo, u.mobile).id;
        });
    }

    public int bankCardCount(String mobile) {
        return readUser(mobile, u -> u.cards.size());
    }

    public List<String> bankCardNumbers(String mobile) {
        return readUser(mobile, u -> {
            List<String> out = new ArrayList<>();
            for (Card c : u.cards) {
                out.add(c.card);
            }
            return out;
        });
    }

    /** Sets the available balance (no record is written). */
    public void setBalance(String mobile, String available) {
        withUser(mobile, u -> u.available = new BigDecimal(available).setScale(2));
    }

    /** Credits the available balance as a recharge would, with its records. */
    public void deposit(String mobile, String amount) {
        withState(s -> {
            s.creditRecharge(s.requireUser(mobile), new BigDecimal(amount), "后台充值", null);
            return null;
        });
    }

    /**
     * For tests only: the bank behind the user's recharges (a billing service whose stand-in
     * answers unpaid) pays them from now on, so the server credits them.
     */
    public void bankPays(String mobile) {
        withUser(mobile, u -> u.bankPays = true);
    }

    /** Available balance, "0.00" form. */
    public String availableBalance(String mobile) {
        return readUser(mobile, u -> Fmt.money(u.available));
    }

    /** Frozen balance, "0.00" form. */
    public String frozenBalance(String mobile) {
        return readUser(mobile, u -> Fmt.money(u.frozen));
    }

    public int score(String mobile) {
        return readUser(mobile, u -> u.score);
    }

    public String email(String mobile) {
        return readUser(mobile, u -> u.emailAuthed ? u.email : "");
    }

    public String safetyQuestion(String mobile) {
        return readUser(mobile, u -> u.question);
    }

    // ------------------------------------------------------------------ test API: sessions, codes

    /** Logs the user in server-side; returns the new session_key. */
    public String login(String mobile) {
        return withState(s -> s.newSession(s.requireUser(mobile).uid).key);
    }

    /** The token the app re-sends as password when it relogs in. */
    public String autoPwd(String mobile) {
        return readUser(mobile, u -> u.autoPwd);
    }

    /** Kills one session: its next protected call answers "用户未登录或会话已过期". */
    public void expireSession(String sessionKey) {
        withState(s -> {
            Session session = s.sessions.get(sessionKey);
            if (session != null) {
                session.expired = true;
            }
            return null;
        });
    }

    /** Kills every session of the user. */
    public void expireSessionsOf(String mobile) {
        withState(s -> {
            User u = s.requireUser(mobile);
            for (Session session : s.sessions.values()) {
                if (u.uid.equals(session.uid)) {
                    session.expired = true;
                }
            }
            return null;
        });
    }

    /** Idle time after which sessions lapse (default one day). */
    public void setSessionTtlSeconds(long seconds) {
        withState(s -> s.sessionTtlSeconds = seconds);
    }

    /** The live session keys of the user. */
    public List<String> sessionsOf(String mobile) {
        return withState(s -> {
            User u = s.requireUser(mobile);
            List<String> out = new ArrayList<>();
            long now = State.now();
            for (Session session : s.sessions.values()) {
                if (u.uid.equals(session.uid) && session.isLive(now)) {
                    out.add(session.key);
                }
            }
            return out;
        });
    }

    /** The last SMS code sent to the mobile (any purpose), or null. */
    public String smsCode(String mobile) {
        return withState(s -> s.lastSms.get(mobile));
    }

    /** The last SMS code sent to the mobile for one purpose (reg, getpwd, drawcash, recharge, bindcard), or null. */
    public String smsCode(String mobile, String type) {
        return withState(s -> s.smsCodes.get(mobile + "|" + type));
    }

    /** The last code mailed to the address, or null. */
    public String emailCode(String email) {
        return withState(s -> s.emailCodes.get(email));
    }

    /** The code of the last captcha image served to the session ("" key: requests without one). */
    public String captcha(String sessionKey) {
        return withState(s -> s.captchas.get(sessionKey == null ? "" : sessionKey));
    }

    /** Whether /loan/bid and /user/transfer/pay check the captcha (default false). */
    public void setCaptchaRequired(boolean required) {
        withState(s -> s.captchaRequired = required);
    }

    // ------------------------------------------------------------------ test API: loans, investments

    /** Adds an open loan (status 21), on which users with auto-bid on then bid; returns its lid. */
    public String addLoan(String title, String amount, String apr, int months) {
        return withState(s -> {
            Entities.Loan l = s.addLoan(title, new BigDecimal(amount), new BigDecimal(apr), months, false, false);
            s.runAutoBid(l);
            return l.lid;
        });
    }

    /** Adds a VIP-only loan (listed under /loan/list/vip8); returns its lid. */
    public String addVipLoan(String title, String amount, String apr, int months) {
        return withState(s -> {
            Entities.Loan l = s.addLoan(title, new BigDecimal(amount), new BigDecimal(apr), months, true, false);
            s.runAutoBid(l);
            return l.lid;
        });
    }

    /** All lids, newest first. */
    public List<String> loanIds() {
        return withState(s -> {
            List<String> out = new ArrayList<>(s.loans.keySet());
            Collections.reverse(out);
            return out;
        });
    }

    /** Amount still open for bids, "0.00" form. */
    public String loanRemaining(String lid) {
        return withState(s -> Fmt.money(s.requireLoan(lid).remaining()));
    }

    /** Loan status: 35 not yet open, 21 open, 32 full, 41 repaying, 51 repaid, 55 failed. */
    public String loanStatus(String lid) {
        return withState(s -> s.requireLoan(lid).status);
    }

    /** Moves a full or open loan into repayment (status 41). */
    public void startRepaying(String lid) {
        withState(s -> {
            s.startRepaying(s.requireLoan(lid));
            return null;
        });
    }

    /** Pays the next due period of the loan to every holder; returns the number of tenders paid. */
    public int repayNextPeriod(String lid) {
        return withState(s -> s.repayNext(s.requireLoan(lid)));
    }

    /** The user's tender ids (own bids and taken transfers), oldest first. */
    public List<String> tenderIds(String mobile) {
        return withState(s -> {
            User u = s.requireUser(mobile);
            List<String> out = new ArrayList<>();
            for (Tender t : s.tenders.values()) {
                if (t.uid.equals(u.uid)) {
                    out.add(t.tid);
                }
            }
            return out;
        });
    }

    /** Principal the tender still holds, "0.00" form. */
    public String tenderPrincipal(String tid) {
        return withState(s -> Fmt.money(s.requireTender(tid).money));
    }

    /** Gives the user a coupon: ctype "1" cash (money in yuan), "2" rate (money in %); returns its id. */
    public String addCoupon(String mobile, String ctype, String money, String bidmin) {
        return withState(s -> s.addCoupon(s.requireUser(mobile), ctype, new BigDecimal(money), new BigDecimal(bidmin), "测试券").id);
    }

    /** Ids of the user's transfers (as seller), oldest first. */
    public List<String> transferIds(String mobile) {
        return withState(s -> {
            User u = s.requireUser(mobile);
            List<String> out = new ArrayList<>();
            for (Entities.Transfer t : s.transfers.values()) {
                if (t.uid.equals(u.uid)) {
                    out.add(t.id);
                }
            }
            return out;
        });
    }

    /** Ids of the user's smart-bid joins, oldest first. */
    public List<String> smartJoinIds(String mobile) {
        return withState(s -> {
            User u = s.requireUser(mobile);
            List<String> out = new ArrayList<>();
            for (Entities.SmartJoin j : s.joins.values()) {
                if (j.uid.equals(u.uid)) {
                    out.add(j.jid);
                }
            }
            return out;
        });
    }

    // ------------------------------------------------------------------ test API: money

    /** Statuses of the user's withdrawals, oldest first: 0 pending, 1 paid out, 2 cancelled. */
    public List<String> withdrawStatuses(String mobile) {
        return readUser(mobile, u -> {
            List<String> out = new ArrayList<>();
            for (Withdraw w : u.withdraws) {
                out.add(w.status);
            }
            return out;
        });
    }

    /** Pays out every pending withdrawal of the user (frozen money leaves). */
    public void settleWithdrawals(String mobile) {
        withState(s -> {
            s.settleWithdrawals(s.requireUser(mobile));
            return null;
        });
    }

    /** Number of funds records of the user. */
    public int fundRecordCount(String mobile) {
        return readUser(mobile, u -> u.funds.size());
    }

    /** Number of recharge records of the user. */
    public int rechargeRecordCount(String mobile) {
        return readUser(mobile, u -> u.recharges.size());
    }

    // ------------------------------------------------------------------ test API: messages, push, misc

    /** Adds an unread message to the user's message centre; returns its id. */
    public String addMessage(String mobile, String text) {
        return withState(s -> s.addMessage(s.requireUser(mobile), "system", text).id);
    }

    public int unreadMessageCount(String mobile) {
        return readUser(mobile, User::unreadCount);
    }

    /**
     * Queues a push message for the subscriber with this uid (the app subscribes with its uid when
     * logged in, else its device id). Delivered on the subscriber's next long-poll line.
     */
    public void pushMessage(String uid, String type, String title, String content, String url) {
        push.queue(uid, PushHub.line(gson, type, title, content, url, "", new String[0], new String[0]));
    }

    /** Same, with the dialog buttons: each of cancel/confirm is empty or {label, action}. */
    public void pushMessage(String uid, String type, String title, String content, String url,
                            String lid, String[] cancel, String[] confirm) {
        push.queue(uid, PushHub.line(gson, type, title, content, url, lid, cancel, confirm));
    }

    /** Queues a message for every subscriber, present and future. */
    public void pushToAll(String type, String title, String content, String url) {
        push.queueAll(PushHub.line(gson, type, title, content, url, "", new String[0], new String[0]));
    }

    /** Queues one raw line (should be a JSON object) for the subscriber. */
    public void pushRaw(String uid, String jsonLine) {
        push.queue(uid, jsonLine);
    }

    /** Subscribers (uid or device id) that have connected to the push channel. */
    public List<String> pushSubscribers() {
        return push.subscribers();
    }

    /** Whether a long-poll of this subscriber is open right now. */
    public boolean isPushConnected(String uid) {
        return push.isWaiting(uid);
    }

    /** What /mobile/version announces (default: the app's own 2.1.3, so no update prompt). */
    public void setLatestVersion(String version, boolean force, String feature) {
        withState(s -> {
            s.latestVersion = version;
            s.forceUpdate = force;
            s.upgradeFeature = feature;
            return null;
        });
    }

    /** Sets the popup notice /notice/popup shows (isForced "1" or "0"); null title removes it. */
    public void setPopupNotice(String title, String content, String url, boolean forced) {
        withState(s -> {
            s.setPopup(title, content, url, forced);
            return null;
        });
    }

    /** Feedback texts received, oldest first. */
    public List<String> feedback() {
        return withState(s -> new ArrayList<>(s.feedback));
    }

    /** The pending payments (recharge authorisations) by payid, for tests of the pay flows. */
    public List<String> paymentIds(String mobile) {
        return withState(s -> {
            User u = s.requireUser(mobile);
            List<String> out = new ArrayList<>();
            for (Entities.Payment p : s.payments.values()) {
                if (p.uid.equals(u.uid)) {
                    out.add(p.payid);
                }
            }
            return out;
        });
    }

    // ------------------------------------------------------------------ helpers

    private void withUser(String mobile, java.util.function.Consumer<User> fn) {
        withState(s -> {
            fn.accept(s.requireUser(mobile));
            return null;
        });
    }

    private <T> T readUser(String mobile, Function<User, T> fn) {
        return withState(s -> fn.apply(s.requireUser(mobile)));
    }

    /** Builds a JSON object from key/value pairs; null values become "". */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            m.put((String) kv[i], v == null ? "" : v);
        }
        return m;
    }
}
