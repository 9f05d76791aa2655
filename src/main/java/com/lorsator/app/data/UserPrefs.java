/*
 * Persists the signed-in user's session, profile, custody and security settings, plus display
 * texts sent by the server, each under its own string key through static PrefsBuilder put and get
 * calls, behind one shared instance from getInstance. Each getter passes its own fallback to
 * PrefsBuilder.get, so callers read either the stored value or that default. saveUserLogin sets
 * the login flag, session key and auto password, copies the profile through saveUserInfo, then
 * starts the push service; clearUserInfo writes blank values back. Fingerprint and gesture
 * settings are keyed by the current uid, so setUid must run before they refer to a given user.
 */
package com.lorsator.app.data;

import com.google.gson.Gson;
import com.lorsator.MyApplication;
import com.lorsator.model.BannerModel;
import com.lorsator.model.LicaiConfigModel;
import com.lorsator.model.UserInfoModel;
import com.lorsator.model.UserInfoResultModel;

public class UserPrefs implements UserPrefsSource {

    /**
     * These key strings are what identifies each stored value, so renaming one leaves anything
     * saved under the old name unreachable.
     */
    private static final String PREF_KEY_SESSION_KEY = "pref_key_session_key";
    private static final String PREF_KEY_BASE_URL = "pref_key_base_url";
    private static final String PREF_KEY_SHARE_TEXT = "pref_key_share_text";
    private static final String PREF_KEY_REFRESH_TEXT = "pref_key_refresh_text";
    private static final String PREF_KEY_MSG_SUB_URL = "pref_key_msg_sub_url";
    private static final String PREF_KEY_START_BANNER = "pref_key_start_banner";
    private static final String PREF_KEY_IS_LOGIN = "pref_key_is_login";
    private static final String PREF_KEY_IS_FIRST_GUIDE = "pref_key_is_first_guide";
    /**
     * This key and the four below end in an underscore because getUid() is appended: uid "1024"
     * gives "IS_GESTURE_ON_1024", and an empty uid leaves just the bare prefix.
     */
    private static final String PREF_KEY_IS_FINGERPRINT = "pref_key_is_fingerprint_";
    private static final String IS_GESTURE_ON = "IS_GESTURE_ON_";
    private static final String IS_GESTURE_TRACK_ON = "IS_GESTURE_TRACK_ON_";
    private static final String GESTURE_PWD = "GESTURE_PWD_";
    private static final String GESTURE_ERROR_COUNT = "GESTURE_ERROR_COUNT_";
    private static final String PREF_KEY_AUTO_PWD = "pref_key_auto_pwd";
    private static final String PREF_KEY_UID = "pref_key_uid";
    private static final String PREF_KEY_VIP = "pref_key_vip";
    private static final String PREF_KEY_UNAME = "pref_key_uname";
    private static final String PREF_KEY_REALNAME = "pref_key_realname";
    private static final String PREF_KEY_AUTH_IDCARD = "pref_key_authIdcard";
    private static final String PREF_KEY_IDCARD = "pref_key_idcard";
    private static final String PREF_KEY_PAYPWD = "pref_key_paypwd";
    private static final String PREF_KEY_CARDNUM = "pref_key_cardnum";
    private static final String PREF_KEY_IDCARD_IMG = "pref_key_idcardImg";
    private static final String PREF_KEY_UMOBILE = "pref_key_umobile";
    private static final String PREF_KEY_UEMAIL = "pref_key_uemail";
    private static final String PREF_KEY_QUESTION = "pref_key_question";
    private static final String PREF_KEY_ACCOUNT = "pref_key_account";
    private static final String PREF_KEY_LICAI_TIPS_DESC = "pref_key_licai_tips_desc";
    private static final String PREF_KEY_LICAI_TIPS_URL = "pref_key_licai_tips_url";
    private static final String PREF_KEY_VIP_TIPS_DESC = "pref_key_vip_tips_desc";
    private static final String PREF_KEY_VIP_TIPS_URL = "pref_key_vip_tips_url";
    private static final String PREF_KEY_TRANSFER_TIPS_DESC = "pref_key_transfer_tips_desc";
    private static final String PREF_KEY_TRANSFER_TIPS_URL = "pref_key_transfer_tips_url";
    private static final String PREF_KEY_SHOW_PROPERTY = "pref_key_show_property";
    private static final String PREF_KEY_IS_NUM_PWD = "pref_key_is_num_pwd";
    private static final String NOTICE_CENTER_TIME = "notice_center_time";
    private static final String PREF_KEY_SHOW_SCORE_RECORD = "pref_key_show_score_record_tips";
    private static final String PREF_KEY_IS_APP_FOREGROUND = "pref_key_is_app_foreground";
    private static final String PREF_KEY_IS_SHADE_SHOWED = "pref_key_is_shade_showed";
    private static final String PREF_KEY_DEP_ID = "pref_key_dep_id";
    private static final String PREF_KEY_DEP_STATUS = "pref_key_dep_status";
    private static final String PREF_KEY_DEP_TYPE = "pref_key_dep_type";
    /**
     * Unlike its neighbours this key has no pref_key_ prefix; keep the exact string or bank ids
     * saved earlier are no longer found.
     */
    private static final String PREF_KEY_DEP_BANKID = "dep_bankid";
    private static final String PREF_KEY_DEP_TIME = "pref_key_dep_time";
    private static final String PREF_KEY_WITHDRAW_MONEY = "pref_key_withdraw_money";
    private static final String PREF_KEY_WITHDRAW_AVAILABLE = "pref_key_withdraw_available";
    private static final String PREF_KEY_HOME_NOTICE_ID = "pref_key_home_notice_id";
    private static final String PREF_KEY_DEP_HS_URL = "pref_key_dep_hs_url";
    private static final String PREF_KEY_DEP_BANNER_URL = "pref_key_dep_banner_url";
    private static final String PREF_KEY_DEP_DESC = "pref_key_dep_desc";
    private static final String PREF_KEY_IS_NEED_BANK = "pref_key_is_need_bank";
    private static final String PREF_KEY_USER_RATE = "pref_key_user_rate";
    private static final String PREF_KEY_ACCOUNT_DATA = "pref_key_account_data";
    private static final String PREF_KEY_LOGIN_IMAGE_URL = "pref_key_login_image_url";

    /**
     * volatile so a thread that reads a non-null instance sees a fully constructed object.
     */
    private volatile static UserPrefs instance = null;

    /**
     * The method is synchronized on the class and also locks UserPrefs.class inside, so the null
     * check and construction run under one lock and only the first call constructs the instance.
     */
    public static synchronized UserPrefs getInstance() {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    instance = new UserPrefs();
                }
            }
        }
        return instance;
    }
    //LoginInfo
    public void setSessionKey(String sessionKey) {
        // clearUserInfo writes "" here on logout, so an empty key and a never-set key (null) are
        // different states.
        PrefsBuilder.put(PREF_KEY_SESSION_KEY, sessionKey);
    }

    public String getSessionKey() {
        // The default is null, not empty, so a key that was never stored can be told apart from
        // one blanked by clearUserInfo.
        return PrefsBuilder.get(PREF_KEY_SESSION_KEY, null);
    }

    //服务器地址
    public void setBaseUrl(String baseUrl) {
        PrefsBuilder.put(PREF_KEY_BASE_URL, baseUrl);
    }

    public void setShareText(String shareText) {
        PrefsBuilder.put(PREF_KEY_SHARE_TEXT, shareText);
    }

    public String getShareText() {
        return PrefsBuilder.get(PREF_KEY_SHARE_TEXT, "");
    }

    public void setRefreshText(String refreshText) {
        PrefsBuilder.put(PREF_KEY_REFRESH_TEXT, refreshText);
    }

    public String getRefreshText() {
        // A null default means only an absent value gets the built-in slogan; a stored empty
        // string is returned unchanged.
        String refreshText = PrefsBuilder.get(PREF_KEY_REFRESH_TEXT, null);
        if (refreshText == null) {
            refreshText = "微金融，好收益";
        }
        return refreshText;
    }

    public void setMsgSubUrl(String msgSubUrl) {
        PrefsBuilder.put(PREF_KEY_MSG_SUB_URL, msgSubUrl);
    }

    public void setStartBanner(BannerModel model) {
        // The banner model is kept as a Gson JSON string, since the store is given plain values.
        PrefsBuilder.put(PREF_KEY_START_BANNER, new Gson().toJson(model));
    }

    public BannerModel getStartBanner() {
        // When nothing is stored, json is null and Gson's fromJson returns null, so callers must
        // handle a null banner.
        String json = PrefsBuilder.get(PREF_KEY_START_BANNER, null);
        return new Gson().fromJson(json, BannerModel.class);
    }

    public void setLogin(boolean isLogin) {
        PrefsBuilder.put(PREF_KEY_IS_LOGIN, isLogin);
    }

    public boolean isLogin() {
        return PrefsBuilder.get(PREF_KEY_IS_LOGIN, false);
    }

    public void setFirstGuide(boolean isFirstGuide) {
        PrefsBuilder.put(PREF_KEY_IS_FIRST_GUIDE, isFirstGuide);
    }

    public boolean isFirstGuide() {
        // Defaults to false until setFirstGuide(true) is stored.
        return PrefsBuilder.get(PREF_KEY_IS_FIRST_GUIDE, false);
    }

    /**
     * A per-user flag: the key is the prefix plus getUid(), so each uid keeps its own setting.
     * clearUserInfo does not write these keys, so the setting survives logout and applies again
     * when the same uid is stored.
     */
    public void setFingerprintEnabled(boolean isEnabled) {
        PrefsBuilder.put(PREF_KEY_IS_FINGERPRINT + getUid(), isEnabled);
    }

    public boolean isFingerprintEnabled() {
        return PrefsBuilder.get(PREF_KEY_IS_FINGERPRINT + getUid(), false);
    }

    public void setGestureOn(boolean isGestureOn) {
        PrefsBuilder.put(IS_GESTURE_ON + getUid(), isGestureOn);
    }

    public boolean isGestureOn() {
        return PrefsBuilder.get(IS_GESTURE_ON + getUid(), false);
    }

    public void setGestureTrackOn(boolean isGestureTrackOn) {
        PrefsBuilder.put(IS_GESTURE_TRACK_ON + getUid(), isGestureTrackOn);
    }

    public boolean isGestureTrackOn() {
        return PrefsBuilder.get(IS_GESTURE_TRACK_ON + getUid(), false);
    }

    /**
     * Stored per uid like the flags above; the empty default means no pattern has been saved for
     * this user.
     */
    public void setGesturePwd(String gesturePwd) {
        PrefsBuilder.put(GESTURE_PWD + getUid(), gesturePwd);
    }

    public String getGesturePwd() {
        return PrefsBuilder.get(GESTURE_PWD + getUid(), "");
    }

    public void setGestureErrorCount(int errorCount) {
        // Kept as text that getGestureErrorCount parses back. For example, 3 is stored as "3"
        // under "GESTURE_ERROR_COUNT_" plus the uid.
        PrefsBuilder.put(GESTURE_ERROR_COUNT + getUid(), String.valueOf(errorCount));
    }

    public int getGestureErrorCount() {
        // The default "0" parses to 0 when nothing is stored for this uid. Integer.parseInt throws
        // on non-numeric text, which setGestureErrorCount never writes.
        return Integer.parseInt(PrefsBuilder.get(GESTURE_ERROR_COUNT + getUid(), "0"));
    }

    public void setAutoPwd(String autoPwd) {
        PrefsBuilder.put(PREF_KEY_AUTO_PWD, autoPwd);
    }

    public String getAutoPwd() {
        return PrefsBuilder.get(PREF_KEY_AUTO_PWD, "");
    }


    //UserBaseInfo
    public void setUid(String uid) {
        PrefsBuilder.put(PREF_KEY_UID, uid);
    }

    /**
     * With no uid stored, every uid-suffixed key above resolves to its bare prefix.
     */
    public String getUid() {
        return PrefsBuilder.get(PREF_KEY_UID, "");
    }

    public void setVip(String vip) {
        PrefsBuilder.put(PREF_KEY_VIP, vip);
    }

    public String getVip() {
        return PrefsBuilder.get(PREF_KEY_VIP, "");
    }

    public void setUname(String uname) {
        PrefsBuilder.put(PREF_KEY_UNAME, uname);
    }

    public void setRealname(String realname) {
        PrefsBuilder.put(PREF_KEY_REALNAME, realname);
    }

    public String getRealname() {
        return PrefsBuilder.get(PREF_KEY_REALNAME, "");
    }

    public void setAuthIdcard(String authIdcard) {
        PrefsBuilder.put(PREF_KEY_AUTH_IDCARD, authIdcard);
    }

    /**
     * auth_idcard; "0" when the ID card is not verified.
     */
    public String getAuthIdcard() {
        return PrefsBuilder.get(PREF_KEY_AUTH_IDCARD, "");
    }

    public void setIdcard(String idcard) {
        PrefsBuilder.put(PREF_KEY_IDCARD, idcard);
    }

    public String getIdcard() {
        return PrefsBuilder.get(PREF_KEY_IDCARD, "");
    }

    public void setPaypwd(String paypwd) {
        PrefsBuilder.put(PREF_KEY_PAYPWD, paypwd);
    }

    /**
     * The pay-password flag (paypwd); empty when no pay password is set.
     */
    public String getPaypwd() {
        return PrefsBuilder.get(PREF_KEY_PAYPWD, "");
    }

    public void setCardnum(String cardnum) {
        PrefsBuilder.put(PREF_KEY_CARDNUM, cardnum);
    }

    /**
     * Number of bound bank cards (cardnum); "0" when none.
     */
    public String getCardnum() {
        return PrefsBuilder.get(PREF_KEY_CARDNUM, "0");
    }

    public void setIdcardImg(String idcardImg) {
        PrefsBuilder.put(PREF_KEY_IDCARD_IMG, idcardImg);
    }

    public void setUmobile(String umobile) {
        PrefsBuilder.put(PREF_KEY_UMOBILE, umobile);
    }

    @Override
    public String getUmobile() {
        return PrefsBuilder.get(PREF_KEY_UMOBILE, "");
    }


    public void setUemail(String uemail) {
        PrefsBuilder.put(PREF_KEY_UEMAIL, uemail);
    }

    public String getUemail() {
        return PrefsBuilder.get(PREF_KEY_UEMAIL, "");
    }

    public void setQuestion(String question) {
        PrefsBuilder.put(PREF_KEY_QUESTION, question);
    }

    public String getQuestion() {
        return PrefsBuilder.get(PREF_KEY_QUESTION, "");
    }

    public void setAccount(String account) {
        PrefsBuilder.put(PREF_KEY_ACCOUNT, account);
    }

    /**
     * Written only through setAccount, not by saveUserInfo; clearUserInfo blanks it.
     */
    public String getAccount() {
        return PrefsBuilder.get(PREF_KEY_ACCOUNT, "");
    }


    //Save UserModel
    public void saveUserLogin(UserInfoResultModel model) {
        // The login flag is written first, then the session key and auto password from the reply,
        // before the profile copy.
        setLogin(true);
        String sessionKey = model.getSession_key();
        String autoPwd = model.getAuto_pwd();
        setSessionKey(sessionKey);
        setAutoPwd(autoPwd);

        // model.getData() must be non-null, because both saveUserInfo and the push-service call
        // below dereference it.
        saveUserInfo(model.getData());
        // The push service gets the subscription URL straight from the reply; setMsgSubUrl's
        // stored value is not read here.
        MyApplication.getInstance().startPushService(model.getData().getMsg_sub_url());
    }

    /**
     * Copies the profile fields one put at a time. The uid goes first, so per-user getters called
     * afterwards resolve to the new user's keys.
     */
    public void saveUserInfo(UserInfoModel model) {
        setUid(model.getUid());
        setVip(model.getVip());
        setPaypwd(model.getPaypwd());
        setUname(model.getUname());
        setRealname(model.getRealname());
        setAuthIdcard(model.getAuth_idcard());
        setCardnum(model.getCardnum());
        setIdcardImg(model.getIdcard_img());
        setUmobile(model.getUmobile());
        setUemail(model.getUemail());
        setQuestion(model.getQuestion());
        // The model's simplepaypwd value is what getIsNumPwd later returns.
        setIsNumPwd(model.getSimplepaypwd());
        setDepId(model.getDep_id());
        setDepStatus(model.getDep_status());
        setDepType(model.getDep_type());
        setDepBankid(model.getDep_bankid());
        setDepTime(model.getDep_time());
        setIsNeedBank(model.getIs_need_bank());
        // Only the rating's name is kept. getUser_rate() must be non-null, or this line throws
        // after every earlier field has already been written.
        setUserRate(model.getUser_rate().getName());
    }

    public void clearUserInfo() {
        // Card count and need-bank are reset to "0", matching their getter defaults, while dep
        // status becomes "" rather than the "-1" getDepStatus falls back to. Realname, vip, user
        // rate and the uid-suffixed security keys are not written here.
        setLogin(false);
        setSessionKey("");
        setAutoPwd("");
        // Once uid is "", the per-user getters read the bare-prefix keys instead of this user's.
        setUid("");
        setPaypwd("");
        setUname("");
        setAuthIdcard("");
        setCardnum("0");
        setIdcardImg("");
        setUmobile("");
        setUemail("");
        setQuestion("");
        setAccount("");
        setIsNumPwd("");
        setDepId("");
        setDepStatus("");
        setDepType("");
        setDepBankid("");
        setDepTime("");
        setIsNeedBank("0");
    }

    public void saveLicaiConfig(LicaiConfigModel model) {
        // getList(), getVip() and getTransfer() must all be non-null. Once saved, these values are
        // returned in place of the built-in texts and URL the getters below fall back to.
        PrefsBuilder.put(PREF_KEY_LICAI_TIPS_DESC, model.getList().getTextDesc());
        PrefsBuilder.put(PREF_KEY_LICAI_TIPS_URL, model.getList().getUrl());
        PrefsBuilder.put(PREF_KEY_VIP_TIPS_DESC, model.getVip().getTextDesc());
        PrefsBuilder.put(PREF_KEY_VIP_TIPS_URL, model.getVip().getUrl());
        PrefsBuilder.put(PREF_KEY_TRANSFER_TIPS_DESC, model.getTransfer().getTextDesc());
        PrefsBuilder.put(PREF_KEY_TRANSFER_TIPS_URL, model.getTransfer().getUrl());
    }

    public String getLicaiTipsDesc() {
        // This built-in text is used only until saveLicaiConfig has stored a value.
        return PrefsBuilder.get(PREF_KEY_LICAI_TIPS_DESC, "期限灵活，满15天即可转让\n每日10点、16点、20点固定出标");
    }

    public String getLicaiTipsUrl() {
        return PrefsBuilder.get(PREF_KEY_LICAI_TIPS_URL, "");
    }

    public String getVipTipsDesc() {
        return PrefsBuilder.get(PREF_KEY_VIP_TIPS_DESC, "更高利率奖励，专属VIP特权\n每日11点、17点、21点固定出标");
    }

    public String getVipTipsUrl() {
        // Unlike the other two tip URLs, this one falls back to a built-in relative path rather
        // than an empty string.
        return PrefsBuilder.get(PREF_KEY_VIP_TIPS_URL, "/events/mobile/vip/");
    }

    public String getTransferTipsDesc() {
        return PrefsBuilder.get(PREF_KEY_TRANSFER_TIPS_DESC, "持有债权满15天即可转让\n债权可按份承接，承接后可再次转让");
    }

    public String getTransferTipsUrl() {
        return PrefsBuilder.get(PREF_KEY_TRANSFER_TIPS_URL, "");
    }

    public void setShowProperty(boolean isShowProperty) {
        PrefsBuilder.put(PREF_KEY_SHOW_PROPERTY, isShowProperty);
    }

    public boolean isShowProperty() {
        // Defaults to true, so property is shown until false is stored.
        return PrefsBuilder.get(PREF_KEY_SHOW_PROPERTY, true);
    }

    public void setIsNumPwd(String isNumPwd) {
        PrefsBuilder.put(PREF_KEY_IS_NUM_PWD, isNumPwd);
    }

    public String getIsNumPwd() {
        // Filled by saveUserInfo and blanked by clearUserInfo; it is empty before either runs.
        return PrefsBuilder.get(PREF_KEY_IS_NUM_PWD, "");
    }

    public void setNoticeCenterTime(String time) {
        PrefsBuilder.put(NOTICE_CENTER_TIME, time);
    }

    public String getNoticeCenterTime() {
        return PrefsBuilder.get(NOTICE_CENTER_TIME, "");
    }

    public boolean isShowScoreRecordTips() {
        // Defaults to true, so the tips show until false is stored.
        return PrefsBuilder.get(PREF_KEY_SHOW_SCORE_RECORD, true);
    }

    public void setShowScoreRecordTips(boolean isShowScoreRecordTips) {
        PrefsBuilder.put(PREF_KEY_SHOW_SCORE_RECORD, isShowScoreRecordTips);
    }

    public boolean isAppForeground() {
        // Defaults to true when the flag has never been written.
        return PrefsBuilder.get(PREF_KEY_IS_APP_FOREGROUND, true);
    }

    public void setAppForeground(boolean isAppForeground) {
        PrefsBuilder.put(PREF_KEY_IS_APP_FOREGROUND, isAppForeground);
    }

    public boolean isShadeShowed() {
        return PrefsBuilder.get(PREF_KEY_IS_SHADE_SHOWED, false);
    }

    public void setShadeShowed(boolean isShadeShowed) {
        PrefsBuilder.put(PREF_KEY_IS_SHADE_SHOWED, isShadeShowed);
    }

    public void setDepId(String depId) {
        PrefsBuilder.put(PREF_KEY_DEP_ID, depId);
    }

    public String getDepId() {
        return PrefsBuilder.get(PREF_KEY_DEP_ID, "");
    }

    public void setDepStatus(String depStatus) {
        PrefsBuilder.put(PREF_KEY_DEP_STATUS, depStatus);
    }

    /**
     * Custody status (dep_status): "-1" no custody, "0" account not opened, "2" opened, "3"
     * opened and contract signed.
     */
    public String getDepStatus() {
        return PrefsBuilder.get(PREF_KEY_DEP_STATUS, "-1");
    }

    public void setDepType(String depType) {
        PrefsBuilder.put(PREF_KEY_DEP_TYPE, depType);
    }

    public void setDepBankid(String depBankid) {
        PrefsBuilder.put(PREF_KEY_DEP_BANKID, depBankid);
    }

    public String getDepBankid() {
        return PrefsBuilder.get(PREF_KEY_DEP_BANKID, "");
    }

    public void setDepTime(String depTime) {
        PrefsBuilder.put(PREF_KEY_DEP_TIME, depTime);
    }

    public String getDepTime() {
        return PrefsBuilder.get(PREF_KEY_DEP_TIME, "");
    }

    public void setWithdrawMoney(String withdrawMoney) {
        // Neither saveUserInfo nor clearUserInfo writes the withdraw values, so they keep their
        // last value across logins.
        PrefsBuilder.put(PREF_KEY_WITHDRAW_MONEY, withdrawMoney);
    }

    public String getWithdrawMoney() {
        return PrefsBuilder.get(PREF_KEY_WITHDRAW_MONEY, "");
    }

    public void setWithdrawAvailable(String withdrawAvailable) {
        PrefsBuilder.put(PREF_KEY_WITHDRAW_AVAILABLE, withdrawAvailable);
    }

    public String getWithdrawAvailable() {
        return PrefsBuilder.get(PREF_KEY_WITHDRAW_AVAILABLE, "");
    }

    public void setHomeNoticeId(String homeNoticeId) {
        PrefsBuilder.put(PREF_KEY_HOME_NOTICE_ID, homeNoticeId);
    }

    public String getHomeNoticeId() {
        return PrefsBuilder.get(PREF_KEY_HOME_NOTICE_ID, "");
    }

    public void setDepHsUrl(String depHsUrl) {
        PrefsBuilder.put(PREF_KEY_DEP_HS_URL, depHsUrl);
    }

    public String getDepHsUrl() {
        return PrefsBuilder.get(PREF_KEY_DEP_HS_URL, "");
    }

    public void setDepBannerUrl(String depBannerUrl) {
        PrefsBuilder.put(PREF_KEY_DEP_BANNER_URL, depBannerUrl);
    }

    public String getDepBannerUrl() {
        return PrefsBuilder.get(PREF_KEY_DEP_BANNER_URL, "");
    }

    public void setDepDesc(String depDesc) {
        PrefsBuilder.put(PREF_KEY_DEP_DESC, depDesc);
    }

    public String getDepDesc() {
        return PrefsBuilder.get(PREF_KEY_DEP_DESC, "");
    }

    public void setIsNeedBank(String isNeedBank) {
        PrefsBuilder.put(PREF_KEY_IS_NEED_BANK, isNeedBank);
    }

    /**
     * is_need_bank; "1" when the user must bind a card to the custody account.
     */
    public String getIsNeedBank() {
        return PrefsBuilder.get(PREF_KEY_IS_NEED_BANK, "0");
    }

    public void setUserRate(String userRate) {
        PrefsBuilder.put(PREF_KEY_USER_RATE, userRate);
    }

    /**
     * The risk rating name (user_rate); empty until the user has taken the risk assessment.
     */
    public String getUserRate() {
        return PrefsBuilder.get(PREF_KEY_USER_RATE, "");
    }

    /**
     * Keeps the account data reply (its data as text) of the last check flow.
     */
    public void setAccountData(String accountData) {
        PrefsBuilder.put(PREF_KEY_ACCOUNT_DATA, accountData);
    }

    /**
     * Image for the personal tab's login button; "" (keep the layout's image) until one is stored.
     */
    public String getLoginImageUrl() {
        return PrefsBuilder.get(PREF_KEY_LOGIN_IMAGE_URL, "");
    }

}
