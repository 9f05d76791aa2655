/*
 * Declares every endpoint as a Retrofit method returning an rx Observable; ApiService forwards to
 * the implementation Retrofit generates from these annotations. GET methods send their arguments
 * as query parameters, @FormUrlEncoded POSTs send them as form fields, and the bare @POST methods
 * send an empty body that ApiService's interceptor fills with session_key. No path has a leading
 * slash, so each one keeps the base URL's path when resolved; a leading slash would replace it.
 * Methods taking @Url get their address at call time instead of from the annotation.
 */
package com.lorsator.app.api;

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

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The server's endpoints, one method per call the app makes (Retrofit interface). Paths are
 * relative to the base URL. Every reply is the HttpResultModel envelope, except the captcha image.
 * The session_key is not a parameter here: ApiService adds it to each request when it is sent.
 * Several names do not say what the call does; the comment gives the real operation.
 */
public interface AppConfig {

    // ---- app start, version, session ----

    @GET("get/time")
    Observable<HttpResultModel> getServerTime();

    /** url is absolute (the config address). */
    @GET
    Observable<HttpResultModel> getConfig(@Url String url);

    /** Device registration for push: uid, token, inapp. */
    @FormUrlEncoded
    @POST("mobile/device/android")
    Observable<HttpResultModel> getPushConfig(@FieldMap Map<String, String> params);

    @POST("mobile/version")
    Observable<HttpResultModel> checkVersion();

    /**
     * A GET with no parameters of its own; the only query value it carries is session_key, added
     * by ApiService when a key is stored.
     */
    @GET("user/session_key")
    Observable<HttpResultModel> refreshSession();

    /**
     * account, password (the auto-relogin sends auto_pwd as password). Also the password check
     * before a gesture or fingerprint change.
     */
    @FormUrlEncoded
    @POST("user/auth")
    Observable<UserInfoResultModel> login(@FieldMap Map<String, String> params);

    /**
     * A bodyless POST like checkVersion; the only data it carries is the session_key that
     * ApiService appends.
     */
    @POST("user/logout")
    Observable<HttpResultModel> logout();

    // ---- registration, passwords, security ----

    @FormUrlEncoded
    @POST("user/check")
    Observable<HttpResultModel> checkAccount(@Field("value") String value,
                                             @Field("sendcode") String sendcode,
                                             @Field("type") String type);

    /**
     * Sends an SMS or voice code: mobile, type (reg|getpwd)[, method=voice]; for a withdrawal
     * type=drawcash, retry, money[, method=voice].
     */
    @FormUrlEncoded
    @POST("send/smscode")
    Observable<HttpResultModel> sendSmsCode(@FieldMap Map<String, String> params);

    /** Registration, which also logs in. */
    @FormUrlEncoded
    @POST("user/reg")
    Observable<UserInfoResultModel> quickLogin(@Field("mobile") String mobile,
                                               @Field("password") String password,
                                               @Field("smscode") String smscode,
                                               @Field("inviter") String inviter);

    /** Login password reset (type "login"). */
    @FormUrlEncoded
    @POST("user/getpwd")
    Observable<HttpResultModel> resetLoginPwd(@Field("type") String type,
                                         @Field("newpassword") String newpassword,
                                         @Field("newpassword2") String newpassword2,
                                         @Field("smscode") String smscode,
                                         @Field("mobile") String mobile);

    /** Pay password reset (type "pay"). */
    @FormUrlEncoded
    @POST("user/getpwd")
    Observable<HttpResultModel> resetPayPwd(@Field("type") String type,
                                            @Field("newpassword") String newpassword,
                                            @Field("newpassword2") String newpassword2,
                                            @Field("smscode") String smscode,
                                            @Field("mobile") String mobile);

    /**
     * Both new passwords are sent exactly as passed; nothing in this declaration checks that they
     * match.
     */
    @FormUrlEncoded
    @POST("user/password/edit/pay")
    Observable<HttpResultModel> modifyPayPwd(@Field("password") String password,
                                             @Field("newpassword") String newpassword,
                                             @Field("newpassword2") String newpassword2);

    /**
     * Same three fields as modifyPayPwd; only the path decides which password changes.
     */
    @FormUrlEncoded
    @POST("user/password/edit/login")
    Observable<HttpResultModel> modifyLoginPwd(@Field("password") String password,
                                               @Field("newpassword") String newpassword,
                                               @Field("newpassword2") String newpassword2);

    /** question, answer. */
    @FormUrlEncoded
    @POST("user/safe/qa/save")
    Observable<HttpResultModel> setQuestion(@FieldMap Map<String, String> params);

    /** old_answer, question, answer. */
    @FormUrlEncoded
    @POST("user/safe/qa/edit")
    Observable<HttpResultModel> modifyQuestion(@FieldMap Map<String, String> params);

    /** Sends the e-mail verification code: email. */
    @FormUrlEncoded
    @POST("send/emailcode/auth")
    Observable<HttpResultModel> sendEmailCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/pauth/email")
    Observable<HttpResultModel> verifyCode(@Field("email") String email,
                                           @Field("code") String code);

    /**
     * A bare POST whose reply is decoded into PauthInfoResultModel; session_key is its only field.
     */
    @POST("user/pauth/info")
    Observable<PauthInfoResultModel> getPauthInfo();

    /**
     * method is an int and is sent as its decimal text, like any other form value.
     */
    @FormUrlEncoded
    @POST("user/pauth/realname")
    Observable<HttpResultModel> certifyIdCard(@Field("method") int method,
                                              @Field("realname") String realname,
                                              @Field("idcard") String idcard);

    // ---- user, home, notices, messages ----

    @POST("user/getinfo")
    Observable<UserInfoResultModel> getUserInfo();

    /**
     * A bare POST whose reply stays the generic envelope, so callers read the data from
     * HttpResultModel rather than from a dedicated model.
     */
    @POST("user/dep/account")
    Observable<HttpResultModel> getAccountData();

    /**
     * date goes in the query string; a null date is left out of the URL rather than sent empty.
     */
    @GET("user/invest/income")
    Observable<HttpResultModel> getIncome(@Query("date") String date);

    @GET("user/property/notice")
    Observable<PropertyNoticeResultModel> getPropertyNotice();

    /**
     * The token query parameter is separate from session_key, and both can appear on the same URL.
     */
    @GET("mobile/banner")
    Observable<BannerResultModel> getBanners(@Query("token") String token);

    /**
     * Takes the same token parameter as getBanners and decodes into the hot-bid list model.
     */
    @GET("loan/allhotlist")
    Observable<HotBidListResultModel> getHotBids(@Query("token") String token);

    /**
     * Takes the same token parameter as the other two banner and list calls.
     */
    @GET("mobile/banner/mid")
    Observable<MidBannerResultModel> getMidBanners(@Query("token") String token);

    /** Smart-bid plans for the home page (home=1). */
    @GET("smart/list")
    Observable<SmartListResultModel> getHomeSmartList(@Query("home") String home);

    /**
     * Takes no parameters and decodes a single NoticeInfoResultModel, whereas notice/list below
     * decodes the list model.
     */
    @GET("notice/popup")
    Observable<NoticeInfoResultModel> getNotice();

    @GET("notice/list")
    Observable<NoticeResultModel> getNoticeList();

    /**
     * A parameterless GET; only session_key, when present, is added to its query.
     */
    @GET("mobile/events/list")
    Observable<EventResultModel> getEventList();

    /**
     * A bare POST reading the same flags that updateMessageSettings posts; only session_key is
     * sent.
     */
    @POST("user/msg/setting/info")
    Observable<MessageSettingResultModel> getMessageSettings();

    /** repay, transfer, events, newbid, coupon ("1"/"0"). */
    @FormUrlEncoded
    @POST("user/msg/setting/save")
    Observable<HttpResultModel> updateMessageSettings(@FieldMap Map<String, String> params);

    /**
     * The page travels under the server's name p, and size is the page length; both are sent as
     * decimal query values.
     */
    @GET("user/msg/all")
    Observable<MessageResultModel> getMessageList(@Query("p") int page, @Query("size") int size);

    /**
     * Marks one message by its id as a form field, while markAllMessagesRead below posts no id at
     * all.
     */
    @FormUrlEncoded
    @POST("user/msg/doread")
    Observable<HttpResultModel> markMessageRead(@Field("id") String id);

    /**
     * A bodyless POST, so the interceptor builds a form holding just session_key.
     */
    @POST("user/msg/doreadall")
    Observable<HttpResultModel> markAllMessagesRead();

    /** content, mobile_brand, os_version. */
    @FormUrlEncoded
    @POST("mobile/feedback")
    Observable<HttpResultModel> submitFeedback(@FieldMap Map<String, String> params);

    // ---- loans and bidding ----

    @GET("mobile/licai/config")
    Observable<LicaiConfigResultModel> getLicaiConfig();

    /**
     * Both loan lists take the same p, size and sort query values and differ only in path.
     */
    @GET("loan/list/all")
    Observable<LicaiListResultModel> getLicaiList(@Query("p") int page, @Query("size") int size,
                                                  @Query("sort") String sort);

    /**
     * Same query parameters as getLicaiList, so any paging or sort logic in callers works for
     * either list.
     */
    @GET("loan/list/vip8")
    Observable<LicaiListResultModel> getOtherLicaiList(@Query("p") int page, @Query("size") int size,
                                                       @Query("sort") String sort);

    /**
     * loan/detail reads lid from the query, while loan/bidinfo below takes lid as a form field;
     * the two endpoints expect it in different places.
     */
    @GET("loan/detail")
    Observable<LoanDetailResultModel> getLoanDetail(@Query("lid") String lid);

    @FormUrlEncoded
    @POST("loan/bidinfo")
    Observable<LoanBidInfoResultModel> getLoanBidInfo(@Field("lid") String lid);

    /**
     * p and size page through the tender records of the single loan named by lid, all three as
     * query values.
     */
    @GET("loan/tender_list")
    Observable<LoanRecordListResultModel> getLoanRecordList(@Query("p") int page, @Query("size") int size,
                                                            @Query("lid") String lid);

    /** Captcha image, e.g. type bid. */
    @GET("get/captcha")
    Observable<ResponseBody> getCaptcha(@Query("type") String type, @Query("color") String color);

    /** lid, money, captcha[, coupon]. */
    @FormUrlEncoded
    @POST("loan/bid")
    Observable<BidResultModel> bid(@FieldMap Map<String, String> params);

    /**
     * Sends id as a query value and decodes into BidStatusResultModel, a different model from the
     * one bid returns.
     */
    @GET("loan/bidstatus")
    Observable<BidStatusResultModel> checkBidStatus(@Query("id") String id);

    /** ctype, order, lid or sid. */
    @GET("user/coupon/list")
    Observable<CouponListResultModel> getCouponList(@QueryMap Map<String, String> params);

    /**
     * Sends id and type as two query parameters and decodes into BaoquanResultModel.
     */
    @GET("user/ancun/info")
    Observable<BaoquanResultModel> getBaoQuan(@Query("id") String id, @Query("type") String type);

    // ---- creditor transfers and auto-bid ----

    @GET("transfer/list/new")
    Observable<TransferListResultModel> getTransferList(@Query("p") int page, @Query("size") int size,
                                                        @Query("sort") String sort);

    /**
     * Posts id as a form field and decodes into UndertakeDetailResultModel.
     */
    @FormUrlEncoded
    @POST("user/transfer/detail")
    Observable<UndertakeDetailResultModel> getUndertakeDetail(@Field("id") String id);

    /** id, unit, money, transpwd, captcha[, coupon]. */
    @FormUrlEncoded
    @POST("user/transfer/pay")
    Observable<HttpResultModel> takeTransfer(@FieldMap Map<String, String> params);

    /**
     * takerid travels in the query string, as it does for the other status reads.
     */
    @GET("user/transfer/takestatus")
    Observable<TransTakeStatusResultModel> getTakeStatus(@Query("takerid") String takerid);

    /**
     * A bare POST; session_key is the only field the server receives.
     */
    @POST("user/autobid/info")
    Observable<AutoBidResultInfoModel> getAutoBidInfo();

    /** do (save|enable|close) and the auto-bid settings. */
    @FormUrlEncoded
    @POST("user/autobid")
    Observable<HttpResultModel> submitAutoBid(@FieldMap Map<String, String> params);

    /**
     * The three transfer lists page with p and size as form fields, not as query values like the
     * public transfer list above.
     */
    @FormUrlEncoded
    @POST("user/invest/trans")
    Observable<TransferableResultModel> getTransferableList(@Field("p") int page, @Field("size") int size);

    /**
     * Same paging form fields as getTransferableList, on a different path and reply model.
     */
    @FormUrlEncoded
    @POST("user/transfer/list")
    Observable<TransferedResultModel> getTransferedList(@Field("p") int page, @Field("size") int size);

    /**
     * Same paging form fields again; only the path and the decoded model differ.
     */
    @FormUrlEncoded
    @POST("user/transfer/ok")
    Observable<UndertakeResultModel> getUndertakeList(@Field("p") int page, @Field("size") int size);

    /**
     * Posts id as a form field and decodes into CreditorTransferDetailResultModel.
     */
    @FormUrlEncoded
    @POST("user/transfer/tender_detail")
    Observable<CreditorTransferDetailResultModel> getTransferDetail(@Field("id") String id);

    /** tid, paypwd, discount, transpwd. */
    @FormUrlEncoded
    @POST("user/transfer/post")
    Observable<HttpResultModel> submitTransfer(@FieldMap Map<String, String> params);

    /**
     * Sends id in the query, whereas cancelTransfer below posts id as a form field.
     */
    @GET("user/transfer/poststatus")
    Observable<TransPostStatusResultModel> getPostStatus(@Query("id") String id);

    /**
     * Single id form field; the reply is only the generic envelope.
     */
    @FormUrlEncoded
    @POST("user/transfer/cancel")
    Observable<HttpResultModel> cancelTransfer(@Field("id") String id);

    // ---- investments and records ----

    @FormUrlEncoded
    @POST("user/invest/loan")
    Observable<InvestedResultModel> getInvestedList(@Field("p") int page, @Field("size") int size);

    /**
     * Paging form fields p and size, as for getInvestedList.
     */
    @FormUrlEncoded
    @POST("user/invest/repay")
    Observable<RepayingResultModel> getRepayingList(@Field("p") int page, @Field("size") int size);

    /**
     * Adds sdate and edate to the paging fields; a null date is left out of the form.
     */
    @FormUrlEncoded
    @POST("user/invest/return")
    Observable<CompleteResultModel> getCompletedList(@Field("p") int page, @Field("size") int size,
                                                     @Field("sdate") String sdate,
                                                     @Field("edate") String edate);

    /**
     * Posts tid as a single form field.
     */
    @FormUrlEncoded
    @POST("user/invest/detail")
    Observable<InvestDetailResultModel> getInvestDetail(@Field("tid") String tid);

    /** url is relative: user/invest/repaydetail or user/smart/bidrepaydetail. p, tid, size. */
    @FormUrlEncoded
    @POST
    Observable<RepayDetailResultModel> getRepayDetail(@Url String url,
                                                      @FieldMap Map<String, String> params);

    /**
     * A bare POST with no fields of its own.
     */
    @POST("user/invest/stat")
    Observable<FundStatisticsInfoResultModel> getFundInfo();

    /**
     * Same four form fields as getCompletedList, on the statistics path.
     */
    @FormUrlEncoded
    @POST("user/invest/count")
    Observable<FundStatisticsListResultModel> getFundList(@Field("p") int page, @Field("size") int size,
                                                          @Field("sdate") String sdate,
                                                          @Field("edate") String edate);

    /**
     * Paging form fields only.
     */
    @FormUrlEncoded
    @POST("user/earn_list")
    Observable<TotalIncomeListResultModel> getTotalIncomeList(@Field("p") int page, @Field("size") int size);

    /** date is yyyyMM. */
    @GET("json/repaylist")
    Observable<HttpResultModel> getPaymentRecords(@Query("date") String date);

    /**
     * Same five form fields as getTradingRecords; only the path and the reply model differ.
     */
    @FormUrlEncoded
    @POST("user/score/record")
    Observable<ScoreRecordResultModel> getScoreRecords(@Field("p") int page, @Field("size") int size,
                                                       @Field("type") String type,
                                                       @Field("sdate") String sdate,
                                                       @Field("edate") String edate);

    /**
     * type, sdate and edate are strings and can be null, in which case Retrofit omits them from
     * the form.
     */
    @FormUrlEncoded
    @POST("user/funds/record")
    Observable<TradingRecordResultModel> getTradingRecords(@Field("p") int page, @Field("size") int size,
                                                           @Field("type") String type,
                                                           @Field("sdate") String sdate,
                                                           @Field("edate") String edate);

    // ---- smart bid ----

    @GET("smart/list")
    Observable<SmartListResultModel> getSmartList();

    /** sid. */
    @FormUrlEncoded
    @POST("smart/joininfo")
    Observable<ConfirmSmartBidResultModel> confirmSmartBid(@FieldMap Map<String, String> params);

    /** sid, coupon_id, money. */
    @FormUrlEncoded
    @POST("smart/join")
    Observable<JoinSuccessResultModel> joinSmartBid(@FieldMap Map<String, String> params);

    /** p, size, type (joining|repaying|quiting|completed). */
    @FormUrlEncoded
    @POST("user/smart/list")
    Observable<SmartInvestingResultModel> getSmartInvesting(@FieldMap Map<String, String> params);

    /** jid. */
    @FormUrlEncoded
    @POST("user/smart/detail")
    Observable<SmartBidDetailResultModel> getSmartBidDetail(@FieldMap Map<String, String> params);

    /** jid, p. */
    @FormUrlEncoded
    @POST("user/smart/bidlist")
    Observable<SmartBidListResultModel> getSmartBidList(@FieldMap Map<String, String> params);

    /** tid. */
    @FormUrlEncoded
    @POST("user/smart/biddetail")
    Observable<SmartInvestedResultModel> getSmartInvested(@FieldMap Map<String, String> params);

    // ---- recharge ----

    @POST("user/recharge/info")
    Observable<RechargeInfoResultModel> getRechargeInfo();

    /** money, bankid, paytype, ... */
    @FormUrlEncoded
    @POST("user/authpay/info")
    Observable<AuthPayInfoResultModel> getAuthPayInfo(@FieldMap Map<String, String> params);

    /** url is the backurl the server gave with the pay info. */
    @FormUrlEncoded
    @POST
    Observable<RechargeCallBackResultModel> rechargeCallback(@Url String url,
                                                             @FieldMap Map<String, String> params);

    /** money, paytype, apiv[, payid]. */
    @FormUrlEncoded
    @POST("user/dep/recharge")
    Observable<DepRechargeAuthPayResultModel> depRecharge(@FieldMap Map<String, String> params);

    /** payid, smscode, money, paytype, apiv, process_url. */
    @FormUrlEncoded
    @POST("user/dep/recharge/confirm")
    Observable<DepRechargeAuthPayResultModel> rechargeAuthPay(@FieldMap Map<String, String> params);

    /**
     * status comes first in the form, then p and size. status is an int here, unlike the string
     * type used by the record lists.
     */
    @FormUrlEncoded
    @POST("user/recharge/record")
    Observable<RechargeRecordResultModel> getRechargeRecords(@Field("status") int status,
                                                             @Field("p") int page,
                                                             @Field("size") int size);

    // ---- withdraw ----

    @POST("user/drawcash/info")
    Observable<WithdrawResultModel> getWithdrawInfo();

    /**
     * Shares its path with getWithdrawApplyInfo. This form sends only money and bankid, while the
     * map variant lets callers add further keys.
     */
    @FormUrlEncoded
    @POST("user/drawcash/applyinfo")
    Observable<WithdrawApplyResultInfoModel> getApplyResultInfo(@Field("money") String money,
                                                                @Field("bankid") String bankid);

    /** money, bankid, code, province, bankname. */
    @FormUrlEncoded
    @POST("user/drawcash/applyinfo")
    Observable<WithdrawApplyResultInfoModel> getWithdrawApplyInfo(@FieldMap Map<String, String> params);

    /**
     * Posts city and code as two form fields and decodes into BankBranchResultModel.
     */
    @FormUrlEncoded
    @POST("user/bank/search")
    Observable<BankBranchResultModel> searchBankBranches(@Field("city") String city,
                                                         @Field("code") String code);

    /** method, money, paypwd, bankid, smscode, usescore. */
    @FormUrlEncoded
    @POST("user/drawcash/add/apply")
    Observable<HttpResultModel> withdrawConfirm(@FieldMap Map<String, String> params);

    /** method, money, bankid, smscode, usescore; the reply's url is opened in a WebView. */
    @FormUrlEncoded
    @POST("user/dep/drawcash")
    Observable<HttpResultModel> getWithdrawUrl(@FieldMap Map<String, String> params);

    /**
     * Single id form field.
     */
    @FormUrlEncoded
    @POST("user/drawcash/cancel")
    Observable<HttpResultModel> cancelWithdraw(@Field("id") String id);

    /**
     * Paging form fields p and size.
     */
    @FormUrlEncoded
    @POST("user/drawcash/record")
    Observable<WithdrawRecordResultModel> getWithdrawRecords(@Field("p") int page, @Field("size") int size);

    // ---- bank cards ----

    @POST("user/bank/info")
    Observable<BankCardResultModel> getBankCardList();

    /**
     * deleteCard and setDefaultCard post the same single bankid field to different paths.
     */
    @FormUrlEncoded
    @POST("user/bank/del")
    Observable<HttpResultModel> deleteCard(@Field("bankid") String bankid);

    /**
     * Same bankid field as deleteCard; only the path decides the action.
     */
    @FormUrlEncoded
    @POST("user/bank/setdef")
    Observable<HttpResultModel> setDefaultCard(@Field("bankid") String bankid);

    /** code, card, mobile, smscode[, province, city, bankname]. */
    @FormUrlEncoded
    @POST("user/bank/add")
    Observable<HttpResultModel> addBankCard(@FieldMap Map<String, String> params);

    /** bankid and the keys of addBankCard. */
    @FormUrlEncoded
    @POST("user/bank/edit")
    Observable<HttpResultModel> editBankCard(@FieldMap Map<String, String> params);

    /**
     * A bodyless POST; the interceptor's session_key is its only form field.
     */
    @POST("user/dep/unbindcard")
    Observable<HttpResultModel> unbindCard();

    /** The reply carries trans_id. */
    @FormUrlEncoded
    @POST("user/dep/bindcard/sms")
    Observable<BindBankResultModel> sendBindCardSms(@Field("card") String card,
                                                    @Field("mobile") String mobile);

    /**
     * The Java parameter transId is sent under the form name trans_id, which is the name
     * sendBindCardSms's reply uses.
     */
    @FormUrlEncoded
    @POST("user/dep/bindcard")
    Observable<HttpResultModel> submitBankCard(@Field("card") String card,
                                               @Field("mobile") String mobile,
                                               @Field("trans_id") String transId,
                                               @Field("smscode") String smscode);
}
