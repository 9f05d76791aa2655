/*
 * Holds the app's shared constants: SharedPreferences file names and keys, intent extra and
 * broadcast action names, payment result codes and, in the nested URL class, server endpoints.
 * Most endpoint values are paths beginning with "/" that callers append to a stored base address,
 * as LorsatorApplication does when it reads the BASE_URL key and adds the time path. A few URL
 * values are complete addresses with their own host, port or query, and these must be used as they
 * stand rather than joined to the base address.
 */
package com.lorsator.licai.context;

public class Constant {

    /**
     * A value of -1 marks an unknown server time. LorsatorApplication starts its own serverTime
     * field at 0, not at this value, so a check against this constant will not match a time that
     * has not been fetched yet there.
     */
    public static final int SERVER_TIME_NULL = -1;

    /**
     * Request method names are lower case; a comparison through String.equals is case sensitive,
     * so "GET" would not match this value.
     */
    public static final String NAME_HTTP_REQUEST_METHOD_GET  ="get";

    public static final String NAME_HTTP_REQUEST_METHOD_POST  ="post";

    /**
     * Number of items per page for paged lists; for example 25 items fill two full pages and leave
     * 5 on a third.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Unlike the other members this is neither final nor a compile-time constant, so it can be
     * changed while the app runs and every reader sees the current shared value.
     */
    public static boolean isDebug = false;

    public static final String AUTO_PWD = "auto_pwd"; // 系统自动生成的密码标记

    public static final String WEBVIEW_URL = "WEBVIEW_URL";

    public static final String CLIENT = "client";


    /**
     * uid
     */
    public static final String UID = "uid";

    public static final String UNAME = "uname";

    /**
     * account
     */
    public static final String ACCOUNT = "account";

    /**
     * pwd
     */
    public static final String PAYPWD = "paypwd";

    /**
     * The key names below are stored as plain strings. Writing a value under one key and reading
     * it under another with a similar name returns nothing, so keep writers and readers on the
     * same constant.
     */
    public static final String SESSION_KEY = "session_key";

    public static final String BASE_URL = "base_url";

    public static final String PUBLIC_URL = "public_url";

    public static final String TRANSFER_LIST = "transfer_list";

    public static final String LICAI_PRODUCTS = "licai_products";
    public static final String PLATINUM_LIST = "platinum_list";

    /**
     * Read as a boolean in setPushServiceURL to choose between the stored UID and the device id
     * for the push subscription.
     */
    public static final String LOGIN_STATE = "loginState";

    /**
     * Name of the main preferences file, which LorsatorApplication.onCreate opens in private mode
     * and keeps in its static mPref field.
     */
    public static final String SHAREDPREFERENCES_NAME = "qixin";

    public static final String GUIDE_VERSION = "guide_version";

    public static final String HOME_BANNER_CACHE = "home_banner";

    public static final String HOME_RECOMMENT_LOAN_CACHE = "home_recommend_loanlist";

    /**
     * Also used as the key inside the file named by MSG_SUB_URL_NEW, where setPushServiceURL saves
     * the push address. onCreate checks this key through AndroidUtils before it starts the push
     * service.
     */
    public static final String MSG_SUB_URL = "msg_sub_url";
    /**
     * Used as a preferences file name, not as a key: setPushServiceURL opens a separate
     * multi-process file with this name.
     */
    public static final String MSG_SUB_URL_NEW = "msg_sub_url_new";

    public static final String NOVICE_FIRST = "novice_first";

    public static final String REFRESH_TEXT = "refresh_text";

    public static final String SHARE_TEXT = "share_text";

    public static final String REFRESH_TEXT_CONTENT = "微金融，好收益";

    public static final String SHARE_TEXT_CONTENT = "注册签到送现金，天天来，天天送！邀请好友再送10元！一起好理财12%高收益，让你疯赚不停！";

    public static final String STARTBANNER_IMG = "startbanner_img";

    public static final String STARTBANNER_URL = "startbanner_url";

    public static final String PUSH_MESSAGE = "push_message";

    public static final String NOTIFICATION_NUM = "notification_num";

    public static final String SCORE_DELETE_WARING = "score_delete_waring";

    public static final String MORE_NOTICE = "more_notice";


    public static final String PUSH_SP_NAME = "push_setting_main";
    public static final String PUSH_SETTING_STATUS = "push_setting_status";
    public static final String PUSH_SETTING_NEWBID = "push_setting_newbid";
    public static final String PUSH_SETTING_TRANSFER = "push_setting_transfer";
    public static final String PUSH_SETTING_REPAY = "push_setting_huikuan";
    public static final String PUSH_SETTING_EVENTS = "push_setting_huodong";


    public static final String PSW_SHAREDPREFERENCES_NAME = "lock";

    public static final String PSW_KEY = "lock_key";


    /**
     * 页面刷新的intent action
     * */
    //登录
    public static final String ACTION_LOGIN_SUCCESS = "login_success";
    //登出
    public static final String ACTION_LOGIN_OUT = "login_out";
    //注册
    public static final String ACTION_REG_SUCCESS = "reg_success";
    //修改登录密码
    public static final String ACTION_EDIT_LOGIN_PWD = "edit_login_pwd";
    //支付成功
    public static final String ACTION_CARRY_ON_SUCCESS_REFREAH = "refresh_trans_list";
    //登录后刷新我
    public static final String ACTION_UNLOGIN_PROF = "unlogin_prof";
    //投标成功，关闭标的详情
    public static final String ACTION_BID_SUCCESS_DESTORY_DETAILS = "destory_loan_details";
    //购买成功，切换到理财列表
    public static final String ACTION_BID_SUCCESS_CHANGE_TO_LOANLIST = "change_to_tab_loan_list";
    //刷新标的详情
    public static final String ACTION_REFRESH_LOAN_DETAIL = "refresh_details";
    //发布成功，刷新列表
    public static final String ACTION_PUBLISH_SUCCESS_REFREAH = "publish_success_refresh_list";
    //发布成功，切换tab
    public static final String ACTION_PUBLISH_SUCCESS_CHANGE_TAB =  "publish_success_change_tab_list";
    //取消成功，切换tab
    public static final String ACTION_CANCEL_SUCCESS_REFREAH = "action_cancel_success_refresh";

    public static final String LOGN_STUS = "LOGN_STUS";

    public static final String MYINFO_SHOWING = "myinfo_showing";

    public static final String FINISH_ACTION = "finish";

    public static final String SHOWCASE_HOME = "showcase_home";

    public static final String SHOWCASE_MY = "showcase_my";

    /**
     * Payment result strings are upper case and are matched exactly, so a lower-case "success"
     * would not equal RESULT_PAY_SUCCESS.
     */
    public static final String RESULT_PAY_SUCCESS= "SUCCESS";

    public static final String RESULT_PAY_FAILURE = "FAILURE";

    public static final String RESULT_PAY_PROCESSING = "PROCESSING";

    public static final String RESULT_PAY_REFUND = "REFUND";

    // 支付成功返回代码
    public static final String RET_CODE_SUCCESS = "0000";

    // 支付处理中返回代码
    public static final String RET_CODE_PROCESS = "2008";

    public static final String QUESTION = "question";

    public static final String SUSPEND = "kSuspend";

    public static final String COMPLEMENT = "kComplement";

    public static final String PSW_STATUS = "psw_status";

    public static final String BANK_LIST = "bank_list";

    public static final String BFPAUTH = "bfpauth";

    public static final String AUTH_IDCARD = "auth_idcard";

    public static final String AUTH_BANKCARD = "auth_bankcard";

    public static final String LLPAUTH = "llpauth";

    public static final String RXPAUTH = "rxpauth";

    /**
     * The stored value "lid" differs from the constant's name; anything written or read outside
     * this class must use "lid".
     */
    public static final String LOAN_ID = "lid";

    public static final String AFFICHE_LAST_TIME = "affiche_last_time";




    /**
     * This is an inner class, not a static one, but it holds only compile-time constants, so its
     * fields are read as Constant.URL.Name without any instance. Relative paths start with "/" and
     * are meant to follow a base address that has no trailing slash.
     */
    public class URL{

        /**
         * These three are full addresses, not paths, and they use different hosts, so they cannot
         * replace one another when joining paths.
         */
        public static final String BaseURL = "http://www.lorsator.com";
        public static final String PublicURL = "http://lorsator.com/public";
        public static final String ConfigURL = "http://m.lorsator.com/mobile/config";
        public static final String CaptchaURL = "/get/captcha";
        public static final String CheckMobileURL = "/user/check";
        public static final String RegURL = "/user/reg";
        public static final String GetInfoURL = "/user/getinfo";
        public static final String GetPwdURL = "/user/getpwd";
        public static final String SendSMSURL = "/send/smscode";
        public static final String LogoutURL = "/user/logout";
        public static final String DeviceInfoURL = "/mobile/device/android";
        public static final String HistoryMsgURL = "/user/msg/history";
        public static final String DoReadMsgURL = "/user/msg/doread";
        public static final String DoReadAllURL = "/user/msg/doreadall";
        public static final String UnreadMsgURL = "/user/msg/unread";
        public static final String AllMsgURL = "/user/msg/all";
        public static final String NoticeListURL = "/notice/list";
        public static final String PushSettingURL = "/user/msg/setting/info";
        public static final String SavePushSettingURL = "/user/msg/setting/save";
        public static final String EventsURL = "/mobile/events/list";

        public static final String UserInfoURL = "/user/info";
        public static final String UserAvatarURL = "/user/avatar";

        public static final String LoanHotlistURL = "/loan/allhotlist";
        public static final String LoanInfoURL = "/mobile/pages/loan";
        public static final String DebtorExplain = "/mobile/pages/description";
        public static final String LoanSafeURL = "/mobile/pages/loansafe";
        public static final String LoanBidURL = "/loan/bid";
        public static final String LoanBidinfoURL = "/loan/bidinfo";
        public static final String HelpCenterURL = "/mobile/pages/help";
        public static final String InvitationsURL = "/mobile/pages/inviter";
        public static final String VersionURL = "/mobile/version";
        public static final String FeedbackURL = "/mobile/feedback";
        public static final String AuthURL = "/user/auth";
        public static final String SessionKeyURL = "/user/session_key";
        public static final String NoticeURL = "/mobile/pages/notice";
        public static final String AboutUsURL = "/mobile/pages/about";
        public static final String RiskURL = "/mobile/pages/risa";

        /**
         * Already carries the query "?cname=public", so any further parameter must start with "&".
         * Given to setPushServiceURL, an address of this shape becomes
         * "...sub?cname=public&uid=42" for a logged-in user with UID 42.
         */
        public static final String MsgSubURL = "http://notify.lorsator.com:8808/sub?cname=public";

        // 资金流水记录
        public static final String FundsRecordURL = "/user/funds/record";
        // 预约所需的财务信息
        public static final String CaiwuInfoURL = "/caiwu/info";
        // 预约红包列表
        public static final String CaiwuListURL = "/caiwu/list";

        // 转让投资详情
        public static final String TransferDetailURL = "/user/transfer/detail";
        // 我申请的转让列表
        public static final String UserTransferListURL = "/user/transfer/list";
        // 已经转让列表
        public static final String TransferListURL = "/transfer/list";
        // 已经转让列表
        public static final String TransferListURLNew = "/transfer/list/new";
        // 投资记录列表
        public static final String BidRecordList = "/loan/tender_list";
        // 我的奖励列表
        public static final String MyRewardURL = "/mobile/pages/rewards";
        // 邀好友列表
        public static final String InvitationsListURL = "/mobile/pages/inviterlist";
        // 我的投资 累计收益
        public static final String AccumulatedEarningsURL="/user/earn_list";

        // 用户授权支付信息
        public static final String AuthPayInfoURL="/user/authpay/info";
        // 用户授权支付第三方回调
        public static final String CallbackURL="/user/authpay/callback";

        /**
         * A complete forum address with its own query string, to be opened as it is rather than
         * appended to the base address.
         */
        public static final String Community="http://bbs.lorsator.com/?t=mobile";

        // 查询回款日历所需的列表
        public static final String CalendarReapyList="/json/repaylist";
        // 查询回款日历所需的列表 近期
        public static final String CalendarReapyListNear="/json/repaylist?date=thismonth";
        //获取授权手机号 对应的协议
        public static final String AgreementURL="/events/fancybox/agreement.html";
        //理财页面的活动
        public static final String Finance="/events/mobile/caiwu";

        //充值卡列表
        public static final String RechargeCardList="/user/recharge/cardlist";
        //提现卡列表
        public static final String DrawcashCardList="/user/drawcash/cardlist";
        //自主出借玩法介绍url
        public static final String BidExplain="/mobile/pages/autonomous";
        //取消转让
        public static final String TransferCancel="/user/transfer/cancel";
        //我的投资统计
        public static final String myInvestCount="/user/invest/count";
        //支付密码修改
        public static final String PasswordEditPayURL = "/user/password/edit/pay";
        //登陆密码修改
        public static final String PasswordEditLoginURL = "/user/password/edit/login";
        //个人设置--问题修改
        public static final String EditQaURL = "/user/safe/qa/edit";
        //个人设置--问题保存
        public static final String SaveQaURL = "/user/safe/qa/save";
        //历史回款
        public static final String RepayDetailURL = "/user/invest/repaydetail";
        //历史提现流水
        public static final String DrawCashRecordURL = "/user/drawcash/record";
        //历史充值流水
        public static final String RechargeRecordURL = "/user/recharge/record";
        //我的出借-待收金额
        public static final String MyInvestRepayURL = "/user/invest/repay";
        //我的出借-我的收益
        public static final String MyInvestReturnURL = "/user/invest/return";
        //我的出借-投资总数 投资中 已回款
        public static final String MyInvestStat = "/user/invest/stat";
        //我的出借-投资中
        public static final String MyInvestTenderingURL = "/user/invest/loan";
        //电子合同
        public static final String TransferContractlURL = "/transfer/contract_sample/";
        //推送已读状态上传
        public static final String UploadReadStatus = "/push/read";
        //理财页面 理财产品
        public static final String LoanList = "/loan/list/all";
        //理财页面 尊V理财
        public static final String PlatinumLoanList = "/loan/list/vip8";
        //尊V理财介绍
        public static final String MorePlatinum = "/events/mobile/vip8/";
        //新手指南
        public static final String Novice = "/article/apppopimgslist?format=json";
        //我的投资
        public static final String InvestDetailURL = "/user/invest/detail";
        //我的投资-我的奖励
        public static final String InvestRewardURL = "/user/invite/list";
        //自主投资
        public static final String AutoBid = "/user/autobid";
        //一气好保
        public static final String Insurance = "/mobile/pages/insurance";

        public static final String HOME_BANNER = "/mobile/banner";
        //我的银行卡列表
        public static final String DrawCashBankInfoURL = "/user/bank/info";
        //银行卡解绑
        public static final String DrawCashBankDelURL = "/user/bank/del";
        //查询银行卡所属银行
        public static final String DrawCashBankSearchURL = "/user/bank/search";
        //添加新卡
        public static final String DrawCashBankAddURL = "/user/bank/add";
        //设置提现银行卡
        public static final String DrawCashBankSetdefURL = "/user/bank/setdef";
        //修改银行卡信息
        public static final String DrawCashBankEditURL = "/user/bank/edit";
        //立即提现
        public static final String DrawCashApplyInfoURL = "/user/drawcash/applyinfo";
        //确认提现
        public static final String DrawCashApplyURL = "/user/drawcash/add/apply";
        //提现信息
        public static final String DrawCashInfoURL = "/user/drawcash/info";
        //标的详情
        public static final String LoanDetail = "/loan/detail";
        //获取服务器时间
        public static final String GetTimeURL = "/get/time";
        //获取个人安全认证信息
        public static final String PauthInfoURL = "/user/pauth/info";
        //邮箱认证
        public static final String PauthEmailURL = "/user/pauth/email";
        //实名
        public static final String Realname = "/user/pauth/realname";
        //发送邮箱验证码
        public static final String SendEmailCode = "/send/emailcode/auth";
        //积分记录
        public static final String ScoreRecord = "/user/score/record";
        //用户自动投标配置信息
        public static final String AutoBidInfo = "/user/autobid/info";
        //智能自动投标
        public static final String SmartAutoBid= "/user/autobid/smartautobid";
        //充值卡号
        public static final String CardNum = "/user/recharge/cardnum";
        //充值信息
        public static final String RechargeInfoURL = "/user/recharge/info";
        //在线充值
        public static final String RechargeOnlineURL = "/user/recharge/online";
        //安全-保险
        public static final String MoreInsurance = "/mobile/pages/appsafe";
        //更多-通知
        public static final String MoreNotice = "/mobile/pages/notice";
        //帮助中心
        public static final String MoreHelp = "/mobile/pages/help";

        public static final String TransferTenderDetailURL = "/user/transfer/tender_detail";
        // 发布转让
        public static final String TransferPostURL = "/user/transfer/post";
        // 用户转让支付
        public static final String TransferPayURL = "/user/transfer/pay";
        // 确认转让购买
        public static final String UserTransferOKURL = "/user/transfer/ok";
        // 用户投资转让列表
        public static final String UserInvestTransURL = "/user/invest/trans";

    }
}
