/*
 * Builds one Retrofit client for the server and forwards every endpoint call to the implementation
 * Retrofit generates from AppConfig. On the way out, a single OkHttp interceptor first moves
 * requests aimed at the default host onto the configured base URL, then attaches session_key from
 * UserPrefs. On the way back, Gson decodes each reply and a session check inspects it before the
 * subscriber sees it. The base URL is read once, when the singleton is first built, and that
 * client serves every later call.
 */
package com.lorsator.app.api;

import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.AuthPayInfoResultModel;
import com.lorsator.model.AutoBidResultInfoModel;
import com.lorsator.model.BankBranchResultModel;
import com.lorsator.model.BankCardResultModel;
import com.lorsator.model.BannerResultModel;
import com.lorsator.model.BaoquanResultModel;
import com.lorsator.model.BidResultModel;
import com.lorsator.model.BidStatusResultModel;
import com.lorsator.model.BindBankResultModel;
import com.lorsator.model.CompleteResultModel;
import com.lorsator.model.ConfirmSmartBidResultModel;
import com.lorsator.model.CouponListResultModel;
import com.lorsator.model.CreditorTransferDetailResultModel;
import com.lorsator.model.DepRechargeAuthPayResultModel;
import com.lorsator.model.EventResultModel;
import com.lorsator.model.FundStatisticsInfoResultModel;
import com.lorsator.model.FundStatisticsListResultModel;
import com.lorsator.model.HotBidListResultModel;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.InvestDetailResultModel;
import com.lorsator.model.InvestedResultModel;
import com.lorsator.model.JoinSuccessResultModel;
import com.lorsator.model.LicaiConfigResultModel;
import com.lorsator.model.LicaiListResultModel;
import com.lorsator.model.LoanBidInfoResultModel;
import com.lorsator.model.LoanDetailResultModel;
import com.lorsator.model.LoanRecordListResultModel;
import com.lorsator.model.MessageResultModel;
import com.lorsator.model.MessageSettingResultModel;
import com.lorsator.model.MidBannerResultModel;
import com.lorsator.model.NoticeInfoResultModel;
import com.lorsator.model.NoticeResultModel;
import com.lorsator.model.PauthInfoResultModel;
import com.lorsator.model.PropertyNoticeResultModel;
import com.lorsator.model.RechargeCallBackResultModel;
import com.lorsator.model.RechargeInfoResultModel;
import com.lorsator.model.RechargeRecordResultModel;
import com.lorsator.model.RepayDetailResultModel;
import com.lorsator.model.RepayingResultModel;
import com.lorsator.model.ScoreRecordResultModel;
import com.lorsator.model.SmartBidDetailResultModel;
import com.lorsator.model.SmartBidListResultModel;
import com.lorsator.model.SmartInvestedResultModel;
import com.lorsator.model.SmartInvestingResultModel;
import com.lorsator.model.SmartListResultModel;
import com.lorsator.model.TotalIncomeListResultModel;
import com.lorsator.model.TradingRecordResultModel;
import com.lorsator.model.TransPostStatusResultModel;
import com.lorsator.model.TransTakeStatusResultModel;
import com.lorsator.model.TransferListResultModel;
import com.lorsator.model.TransferableResultModel;
import com.lorsator.model.TransferedResultModel;
import com.lorsator.model.UndertakeDetailResultModel;
import com.lorsator.model.UndertakeResultModel;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.model.WithdrawApplyResultInfoModel;
import com.lorsator.model.WithdrawRecordResultModel;
import com.lorsator.model.WithdrawResultModel;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * The app's one client for the server. Callers take it through getInstance() (BasePresenter keeps
 * it as dataManager) and subscribe to the returned observables. Nothing is sent until an
 * observable is subscribed, and each subscription sends the request again.
 *
 * <p>The server address is the system property {@value #BASE_URL_PROPERTY}, by default
 * {@value #DEFAULT_BASE_URL}. Absolute URLs aimed at the default host (the config URL in
 * ConfigLoader) are sent to the configured address instead.
 *
 * <p>Each request carries the current session_key from UserPrefs, read when the request is sent,
 * so a request re-subscribed after a relogin uses the new key. A reply with return 0 and errmsg
 * {@value #SESSION_EXPIRED} fails with SessionExpiredException, one whose errmsg contains
 * {@value #ACCOUNT_ABNORMAL} with AccountAbnormalException (see util/SessionErrorHandler).
 */
public class ApiService implements AppConfig {

    /**
     * Read through System.getProperty on every getBaseUrl call, but the client keeps the value
     * seen when getInstance first built it. Setting the property afterwards changes what
     * getBaseUrl returns, not where requests go.
     */
    public static final String BASE_URL_PROPERTY = "lorsator.base_url";
    /**
     * Besides being the fallback address, this is what toBase compares against. Only its scheme,
     * host and port matter there, so any absolute URL on that origin is redirected whatever its
     * path.
     */
    public static final String DEFAULT_BASE_URL = "https://api.lending.example/";

    /**
     * Compared with equals, so errmsg must be exactly this text. A longer message that merely
     * contains it is not treated as an expired session.
     */
    static final String SESSION_EXPIRED = "用户未登录或会话已过期";
    /**
     * Matched with contains, so an errmsg holding this text among other words still counts.
     */
    static final String ACCOUNT_ABNORMAL = "账户状态异常";

    /**
     * Null until the first getInstance call, and only read or written inside that synchronized
     * method.
     */
    private static ApiService instance;

    /**
     * Retrofit's generated implementation of the endpoint interface. Every override below just
     * returns its observable, so a new endpoint needs both its AppConfig method and a forwarding
     * override here.
     */
    private final AppConfig api;

    /**
     * Synchronized on the class, so two threads calling at once cannot each build a client.
     * Whichever call comes first fixes the base URL and the interceptor for the rest of the
     * process.
     */
    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    /**
     * The configured server address, always ending in "/".
     */
    public static String getBaseUrl() {
        // For example, a property ending in /api comes back ending in /api/, and an unset property
        // gives the default, which already ends in a slash.
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // Retrofit rejects a base URL whose path does not end in a slash. Because AppConfig's
        // paths are relative, the slash also keeps the base path's last segment when they are
        // resolved against it.
        return url.endsWith("/") ? url : url + "/";
    }

    private ApiService() {
        // Both URLs are parsed once here and captured by the interceptor lambda. A property value
        // that HttpUrl.parse cannot read yields null, and building the client then fails.
        final HttpUrl defaultBase = HttpUrl.parse(DEFAULT_BASE_URL);
        final HttpUrl base = HttpUrl.parse(getBaseUrl());
        // The host is rewritten before the key is added, so a session_key query parameter lands on
        // the final URL. As an application interceptor it runs once per call, and the request it
        // returns is the one sent.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(
                        addSessionKey(toBase(chain.request(), defaultBase, base))))
                .build();
        // Retrofit offers each reply type to converter factories in the order they were added.
        // SessionCheckFactory therefore sees every type first and hands decoding to Gson; adding
        // Gson first would let it answer alone and skip the session check.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new SessionCheckFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // create builds a proxy from AppConfig's annotations; Retrofit checks each method's
        // declaration when that method is first called.
        api = retrofit.create(AppConfig.class);
    }

    /**
     * Sends a request aimed at the default host to the configured address, keeping its path and
     * query.
     */
    private static Request toBase(Request request, HttpUrl defaultBase, HttpUrl base) {
        // Nothing changes in two cases: the configured address is already on the default origin,
        // or the request targets another host. A relative endpoint already resolved against a
        // different configured base is the common example of the second case.
        HttpUrl url = request.url();
        if (sameOrigin(base, defaultBase) || !sameOrigin(url, defaultBase)) {
            return request;
        }
        // Scheme, host and port come from the configured base, while query and fragment are kept.
        // The request path loses its leading slash and is appended to the base path, which
        // getBaseUrl ends with a slash; base path /api/ plus request path /conf/app.json gives
        // /api/conf/app.json.
        HttpUrl target = url.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .encodedPath(base.encodedPath() + url.encodedPath().substring(1))
                .build();
        return request.newBuilder().url(target).build();
    }

    /**
     * Path and query are ignored. port() returns the effective port, so an explicit default port
     * such as 443 on https matches a URL that omits it.
     */
    private static boolean sameOrigin(HttpUrl a, HttpUrl b) {
        return a.scheme().equals(b.scheme()) && a.host().equals(b.host()) && a.port() == b.port();
    }

    /**
     * Adds session_key as a form field to a form or empty POST, and to the query otherwise. Nothing
     * is added while there is no session.
     */
    private static Request addSessionKey(Request request) throws IOException {
        String sessionKey = UserPrefs.getInstance().getSessionKey();
        // Null and empty both count as no session, and the request is sent exactly as Retrofit
        // built it.
        if (sessionKey == null || sessionKey.isEmpty()) {
            return request;
        }
        RequestBody body = request.body();
        // Three POST bodies can take a form field: no body, an existing form, or a zero-length
        // body, which Retrofit sends for an AppConfig @POST with no fields. A POST of unknown
        // length (-1), or a non-form body with content, keeps its body and gets the key in the
        // query instead.
        if ("POST".equals(request.method())
                && (body == null || body instanceof FormBody || body.contentLength() == 0)) {
            // FormBody cannot be changed, so a new form is built: the original fields are copied
            // in order, and session_key is appended last.
            FormBody.Builder form = new FormBody.Builder();
            if (body instanceof FormBody) {
                FormBody fields = (FormBody) body;
                for (int i = 0; i < fields.size(); i++) {
                    // addEncoded keeps names and values as they were already percent-encoded; add
                    // here would encode them a second time.
                    form.addEncoded(fields.encodedName(i), fields.encodedValue(i));
                }
            }
            // add encodes the key itself. The new form replaces the original body, and OkHttp
            // gives it the form content type.
            form.add("session_key", sessionKey);
            return request.newBuilder().post(form.build()).build();
        }
        // GET and every non-form body end here. addQueryParameter encodes the key and appends it
        // after the endpoint's own parameters, such as p and size, which stay intact.
        HttpUrl url = request.url().newBuilder().addQueryParameter("session_key", sessionKey).build();
        return request.newBuilder().url(url).build();
    }

    /**
     * Runs after the JSON converter and turns the two session replies into exceptions.
     */
    private static final class SessionCheckFactory extends Converter.Factory {
        /**
         * Returns a converter for every type offered. ResponseBody replies, such as the captcha
         * image, are taken by Retrofit's built-in converters before any added factory, so they
         * never reach this check.
         */
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            // Finds the next factory able to decode the type, skipping this one (Gson here). A
            // decoding error from Gson propagates unchanged.
            final Converter<ResponseBody, Object> next =
                    retrofit.nextResponseBodyConverter(this, type, annotations);
            return body -> {
                // The reply is decoded first, so the check reads fields from the model rather than
                // from raw JSON.
                Object result = next.convert(body);
                // A type that is not an HttpResultModel, or a subclass of it, passes through
                // untouched.
                if (result instanceof HttpResultModel) {
                    HttpResultModel model = (HttpResultModel) result;
                    String errmsg = model.getErrmsg();
                    // Both conditions are needed. Return 0 with errmsg exactly the expired text
                    // throws SessionExpiredException, while a return of 1 with the same text, or
                    // return 0 with a null errmsg, is returned as a normal value.
                    if (model.getResultCode() == 0 && errmsg != null) {
                        if (SESSION_EXPIRED.equals(errmsg)) {
                            // The converter runs while Retrofit parses the reply, so this
                            // exception reaches the subscriber as the observable's error, not as
                            // an emitted value.
                            throw new SessionExpiredException(errmsg);
                        }
                        if (errmsg.contains(ACCOUNT_ABNORMAL)) {
                            throw new AccountAbnormalException(errmsg);
                        }
                    }
                }
                // Every other reply, including return 0 with different error text, reaches the
                // subscriber, which must read the result code itself.
                return result;
            };
        }
    }

    @Override
    public Observable<HttpResultModel> getServerTime() {
        return api.getServerTime();
    }

    @Override
    public Observable<HttpResultModel> getConfig(String url) {
        // The absolute config URL passes through toBase, so it goes to the configured server
        // whenever it names the default host.
        return api.getConfig(url);
    }

    @Override
    public Observable<HttpResultModel> getPushConfig(Map<String, String> params) {
        return api.getPushConfig(params);
    }

    /**
     * A POST with no fields. When a session exists, the interceptor turns its empty body into a
     * form holding only session_key.
     */
    @Override
    public Observable<HttpResultModel> checkVersion() {
        return api.checkVersion();
    }

    @Override
    public Observable<HttpResultModel> refreshSession() {
        // A GET, so any stored session_key travels in the query string.
        return api.refreshSession();
    }

    @Override
    public Observable<UserInfoResultModel> login(Map<String, String> params) {
        // If a key is still stored from an earlier session, the interceptor adds it to this form
        // next to the account fields.
        return api.login(params);
    }

    @Override
    public Observable<HttpResultModel> logout() {
        // Only sends the request; nothing here touches the key kept in UserPrefs.
        return api.logout();
    }

    @Override
    public Observable<HttpResultModel> checkAccount(String value, String sendcode, String type) {
        return api.checkAccount(value, sendcode, type);
    }

    @Override
    public Observable<HttpResultModel> sendSmsCode(Map<String, String> params) {
        return api.sendSmsCode(params);
    }

    @Override
    public Observable<UserInfoResultModel> quickLogin(String mobile, String password, String smscode, String inviter) {
        return api.quickLogin(mobile, password, smscode, inviter);
    }

    @Override
    public Observable<HttpResultModel> resetLoginPwd(String type, String newpassword, String newpassword2, String smscode, String mobile) {
        return api.resetLoginPwd(type, newpassword, newpassword2, smscode, mobile);
    }

    @Override
    public Observable<HttpResultModel> resetPayPwd(String type, String newpassword, String newpassword2, String smscode, String mobile) {
        return api.resetPayPwd(type, newpassword, newpassword2, smscode, mobile);
    }

    @Override
    public Observable<HttpResultModel> modifyPayPwd(String password, String newpassword, String newpassword2) {
        return api.modifyPayPwd(password, newpassword, newpassword2);
    }

    @Override
    public Observable<HttpResultModel> modifyLoginPwd(String password, String newpassword, String newpassword2) {
        return api.modifyLoginPwd(password, newpassword, newpassword2);
    }

    @Override
    public Observable<HttpResultModel> setQuestion(Map<String, String> params) {
        return api.setQuestion(params);
    }

    @Override
    public Observable<HttpResultModel> modifyQuestion(Map<String, String> params) {
        return api.modifyQuestion(params);
    }

    @Override
    public Observable<HttpResultModel> sendEmailCode(Map<String, String> params) {
        return api.sendEmailCode(params);
    }

    @Override
    public Observable<HttpResultModel> verifyCode(String email, String code) {
        return api.verifyCode(email, code);
    }

    @Override
    public Observable<PauthInfoResultModel> getPauthInfo() {
        return api.getPauthInfo();
    }

    @Override
    public Observable<HttpResultModel> certifyIdCard(int method, String realname, String idcard) {
        return api.certifyIdCard(method, realname, idcard);
    }

    @Override
    public Observable<UserInfoResultModel> getUserInfo() {
        return api.getUserInfo();
    }

    @Override
    public Observable<HttpResultModel> getAccountData() {
        return api.getAccountData();
    }

    @Override
    public Observable<HttpResultModel> getIncome(String date) {
        return api.getIncome(date);
    }

    @Override
    public Observable<PropertyNoticeResultModel> getPropertyNotice() {
        return api.getPropertyNotice();
    }

    @Override
    public Observable<BannerResultModel> getBanners(String token) {
        return api.getBanners(token);
    }

    @Override
    public Observable<HotBidListResultModel> getHotBids(String token) {
        return api.getHotBids(token);
    }

    @Override
    public Observable<MidBannerResultModel> getMidBanners(String token) {
        return api.getMidBanners(token);
    }

    @Override
    public Observable<SmartListResultModel> getHomeSmartList(String home) {
        return api.getHomeSmartList(home);
    }

    @Override
    public Observable<NoticeInfoResultModel> getNotice() {
        return api.getNotice();
    }

    @Override
    public Observable<NoticeResultModel> getNoticeList() {
        return api.getNoticeList();
    }

    @Override
    public Observable<EventResultModel> getEventList() {
        return api.getEventList();
    }

    @Override
    public Observable<MessageSettingResultModel> getMessageSettings() {
        return api.getMessageSettings();
    }

    @Override
    public Observable<HttpResultModel> updateMessageSettings(Map<String, String> params) {
        return api.updateMessageSettings(params);
    }

    @Override
    public Observable<MessageResultModel> getMessageList(int page, int size) {
        return api.getMessageList(page, size);
    }

    @Override
    public Observable<HttpResultModel> markMessageRead(String id) {
        return api.markMessageRead(id);
    }

    @Override
    public Observable<HttpResultModel> markAllMessagesRead() {
        return api.markAllMessagesRead();
    }

    @Override
    public Observable<HttpResultModel> submitFeedback(Map<String, String> params) {
        return api.submitFeedback(params);
    }

    @Override
    public Observable<LicaiConfigResultModel> getLicaiConfig() {
        return api.getLicaiConfig();
    }

    @Override
    public Observable<LicaiListResultModel> getLicaiList(int page, int size, String sort) {
        return api.getLicaiList(page, size, sort);
    }

    @Override
    public Observable<LicaiListResultModel> getOtherLicaiList(int page, int size, String sort) {
        return api.getOtherLicaiList(page, size, sort);
    }

    @Override
    public Observable<LoanDetailResultModel> getLoanDetail(String lid) {
        return api.getLoanDetail(lid);
    }

    @Override
    public Observable<LoanBidInfoResultModel> getLoanBidInfo(String lid) {
        return api.getLoanBidInfo(lid);
    }

    @Override
    public Observable<LoanRecordListResultModel> getLoanRecordList(int page, int size, String lid) {
        return api.getLoanRecordList(page, size, lid);
    }

    @Override
    public Observable<ResponseBody> getCaptcha(String type, String color) {
        // The image bypasses the session check, and the subscriber receives the body bytes as
        // Retrofit delivers them.
        return api.getCaptcha(type, color);
    }

    @Override
    public Observable<BidResultModel> bid(Map<String, String> params) {
        // The observable is cold, so every subscription posts the bid again; subscribing twice or
        // retrying submits two bids.
        return api.bid(params);
    }

    @Override
    public Observable<BidStatusResultModel> checkBidStatus(String id) {
        return api.checkBidStatus(id);
    }

    @Override
    public Observable<CouponListResultModel> getCouponList(Map<String, String> params) {
        return api.getCouponList(params);
    }

    @Override
    public Observable<BaoquanResultModel> getBaoQuan(String id, String type) {
        return api.getBaoQuan(id, type);
    }

    @Override
    public Observable<TransferListResultModel> getTransferList(int page, int size, String sort) {
        return api.getTransferList(page, size, sort);
    }

    @Override
    public Observable<UndertakeDetailResultModel> getUndertakeDetail(String id) {
        return api.getUndertakeDetail(id);
    }

    @Override
    public Observable<HttpResultModel> takeTransfer(Map<String, String> params) {
        return api.takeTransfer(params);
    }

    @Override
    public Observable<TransTakeStatusResultModel> getTakeStatus(String takerid) {
        return api.getTakeStatus(takerid);
    }

    @Override
    public Observable<AutoBidResultInfoModel> getAutoBidInfo() {
        return api.getAutoBidInfo();
    }

    @Override
    public Observable<HttpResultModel> submitAutoBid(Map<String, String> params) {
        return api.submitAutoBid(params);
    }

    @Override
    public Observable<TransferableResultModel> getTransferableList(int page, int size) {
        return api.getTransferableList(page, size);
    }

    @Override
    public Observable<TransferedResultModel> getTransferedList(int page, int size) {
        return api.getTransferedList(page, size);
    }

    @Override
    public Observable<UndertakeResultModel> getUndertakeList(int page, int size) {
        return api.getUndertakeList(page, size);
    }

    @Override
    public Observable<CreditorTransferDetailResultModel> getTransferDetail(String id) {
        return api.getTransferDetail(id);
    }

    @Override
    public Observable<HttpResultModel> submitTransfer(Map<String, String> params) {
        return api.submitTransfer(params);
    }

    @Override
    public Observable<TransPostStatusResultModel> getPostStatus(String id) {
        return api.getPostStatus(id);
    }

    @Override
    public Observable<HttpResultModel> cancelTransfer(String id) {
        return api.cancelTransfer(id);
    }

    @Override
    public Observable<InvestedResultModel> getInvestedList(int page, int size) {
        return api.getInvestedList(page, size);
    }

    @Override
    public Observable<RepayingResultModel> getRepayingList(int page, int size) {
        return api.getRepayingList(page, size);
    }

    @Override
    public Observable<CompleteResultModel> getCompletedList(int page, int size, String sdate, String edate) {
        return api.getCompletedList(page, size, sdate, edate);
    }

    @Override
    public Observable<InvestDetailResultModel> getInvestDetail(String tid) {
        return api.getInvestDetail(tid);
    }

    @Override
    public Observable<RepayDetailResultModel> getRepayDetail(String url, Map<String, String> params) {
        // The relative url is resolved against the configured base, so it never matches the
        // default host and toBase leaves it alone.
        return api.getRepayDetail(url, params);
    }

    @Override
    public Observable<FundStatisticsInfoResultModel> getFundInfo() {
        return api.getFundInfo();
    }

    @Override
    public Observable<FundStatisticsListResultModel> getFundList(int page, int size, String sdate, String edate) {
        return api.getFundList(page, size, sdate, edate);
    }

    @Override
    public Observable<TotalIncomeListResultModel> getTotalIncomeList(int page, int size) {
        return api.getTotalIncomeList(page, size);
    }

    @Override
    public Observable<HttpResultModel> getPaymentRecords(String date) {
        return api.getPaymentRecords(date);
    }

    @Override
    public Observable<ScoreRecordResultModel> getScoreRecords(int page, int size, String type, String sdate, String edate) {
        return api.getScoreRecords(page, size, type, sdate, edate);
    }

    @Override
    public Observable<TradingRecordResultModel> getTradingRecords(int page, int size, String type, String sdate, String edate) {
        return api.getTradingRecords(page, size, type, sdate, edate);
    }

    @Override
    public Observable<SmartListResultModel> getSmartList() {
        return api.getSmartList();
    }

    @Override
    public Observable<ConfirmSmartBidResultModel> confirmSmartBid(Map<String, String> params) {
        return api.confirmSmartBid(params);
    }

    @Override
    public Observable<JoinSuccessResultModel> joinSmartBid(Map<String, String> params) {
        return api.joinSmartBid(params);
    }

    @Override
    public Observable<SmartInvestingResultModel> getSmartInvesting(Map<String, String> params) {
        return api.getSmartInvesting(params);
    }

    @Override
    public Observable<SmartBidDetailResultModel> getSmartBidDetail(Map<String, String> params) {
        return api.getSmartBidDetail(params);
    }

    @Override
    public Observable<SmartBidListResultModel> getSmartBidList(Map<String, String> params) {
        return api.getSmartBidList(params);
    }

    @Override
    public Observable<SmartInvestedResultModel> getSmartInvested(Map<String, String> params) {
        return api.getSmartInvested(params);
    }

    @Override
    public Observable<RechargeInfoResultModel> getRechargeInfo() {
        return api.getRechargeInfo();
    }

    @Override
    public Observable<AuthPayInfoResultModel> getAuthPayInfo(Map<String, String> params) {
        return api.getAuthPayInfo(params);
    }

    @Override
    public Observable<RechargeCallBackResultModel> rechargeCallback(String url, Map<String, String> params) {
        // The server-given backurl is sent as it is, unless it names the default host, in which
        // case toBase moves it to the configured address. When a session exists, session_key joins
        // its form either way.
        return api.rechargeCallback(url, params);
    }

    @Override
    public Observable<DepRechargeAuthPayResultModel> depRecharge(Map<String, String> params) {
        return api.depRecharge(params);
    }

    @Override
    public Observable<DepRechargeAuthPayResultModel> rechargeAuthPay(Map<String, String> params) {
        return api.rechargeAuthPay(params);
    }

    @Override
    public Observable<RechargeRecordResultModel> getRechargeRecords(int status, int page, int size) {
        // status, p and size go out as form fields in that order, with session_key appended after
        // them by the interceptor.
        return api.getRechargeRecords(status, page, size);
    }

    @Override
    public Observable<WithdrawResultModel> getWithdrawInfo() {
        return api.getWithdrawInfo();
    }

    @Override
    public Observable<WithdrawApplyResultInfoModel> getApplyResultInfo(String money, String bankid) {
        return api.getApplyResultInfo(money, bankid);
    }

    @Override
    public Observable<WithdrawApplyResultInfoModel> getWithdrawApplyInfo(Map<String, String> params) {
        return api.getWithdrawApplyInfo(params);
    }

    @Override
    public Observable<BankBranchResultModel> searchBankBranches(String city, String code) {
        return api.searchBankBranches(city, code);
    }

    @Override
    public Observable<HttpResultModel> withdrawConfirm(Map<String, String> params) {
        return api.withdrawConfirm(params);
    }

    @Override
    public Observable<HttpResultModel> getWithdrawUrl(Map<String, String> params) {
        return api.getWithdrawUrl(params);
    }

    @Override
    public Observable<HttpResultModel> cancelWithdraw(String id) {
        return api.cancelWithdraw(id);
    }

    @Override
    public Observable<WithdrawRecordResultModel> getWithdrawRecords(int page, int size) {
        return api.getWithdrawRecords(page, size);
    }

    @Override
    public Observable<BankCardResultModel> getBankCardList() {
        return api.getBankCardList();
    }

    @Override
    public Observable<HttpResultModel> deleteCard(String bankid) {
        return api.deleteCard(bankid);
    }

    @Override
    public Observable<HttpResultModel> setDefaultCard(String bankid) {
        return api.setDefaultCard(bankid);
    }

    @Override
    public Observable<HttpResultModel> addBankCard(Map<String, String> params) {
        return api.addBankCard(params);
    }

    @Override
    public Observable<HttpResultModel> editBankCard(Map<String, String> params) {
        return api.editBankCard(params);
    }

    /**
     * Another bodyless POST; the session_key form field is the only data the server receives.
     */
    @Override
    public Observable<HttpResultModel> unbindCard() {
        return api.unbindCard();
    }

    @Override
    public Observable<BindBankResultModel> sendBindCardSms(String card, String mobile) {
        return api.sendBindCardSms(card, mobile);
    }

    @Override
    public Observable<HttpResultModel> submitBankCard(String card, String mobile, String transId, String smscode) {
        // transId carries the trans_id from sendBindCardSms's reply, so that call has to complete
        // before this one.
        return api.submitBankCard(card, mobile, transId, smscode);
    }
}
