/*
 * Gathers the values the rest of the app reads by name: server addresses, keys for preferences,
 * maps and extras, integer ids for requests, screens and timers, and fixed share text. Most fields
 * are compile-time constants, which javac copies into each class that uses them, so a changed
 * value here only reaches callers that are recompiled. PROJECT_FOLDER_PATH is the exception: it is
 * computed once, by calling SDCardFileUtils, when Constant is first initialized, and reading that
 * field is what triggers the initialization. The nested URL class holds endpoint addresses. Some
 * are absolute; most are relative paths starting with a slash that must be joined to a base before
 * use. Among the request, outcome, parameter, schedule and screen codes in this file, no two share
 * a value.
 */
package com.lorsator.context;

import com.lorsator.utils.SDCardFileUtils;

/**
 * 项目常量
 */
public final class Constant {

	/**
	 * Base address with no trailing slash, so a path such as "/loan/list" appended to it gives
	 * exactly one slash at the join. Unlike IMG_HOST and URL.ServerBaseUrl, it also carries a path
	 * of its own.
	 */
	public static final String HOST = "https://www.lending.example/bs/app";
	

	/**
	 * Image base with no trailing slash, so pair it with paths that start with "/". For example,
	 * IMG_HOST + "/a.png" gives a single slash at the join.
	 */
	public static final String IMG_HOST = "https://www.lending.example";

	
	/**
	 * Same host as IMG_HOST plus a trailing slash, so it pairs with paths that do not start with
	 * "/". IMG_HOST_LIST_ITEM + "a.png" gives one slash, while IMG_HOST_LIST_ITEM + "/a.png" gives
	 * two.
	 */
	public static final String IMG_HOST_LIST_ITEM = "https://www.lending.example/";
	

	/**服务器返回数据解析格式*/
	public static final String JSON_STANDARD_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	/** Preferences */
	public static final String SHAREDPREFERENCES_NAME = "lorsator";
	/**
	 * Keys inside the "lorsator" preference file named above. Stored data is found only by these
	 * exact strings, so renaming a value makes data already saved on a device unreachable under
	 * the new key and leaves the old entry behind.
	 */
	public static final String ACCOUNT = "account";
	public static final String UID = "uid";
	public static final String UNAME = "uname";
	public static final String PUBLIC_URL = "public_url";
	public static final String PAYPWD = "paypwd";
	public static final String VIP = "vip";
	public static final String PHOTO_URL = "photo_url";
	public static final String QUESTION = "question";
	public static final String SESSION_KEY = "session_key";
	public static final String LOGIN_STATE = "loginState";
	public static final String SHOW_TAB = "show_tab";
	public static final String PSW_STATUS = "psw_status";
	public static final String IS_REGISTER = "isRegister";
	public static final String IS_BIND_BANK_CARD = "isBindBankCard";
	public static final String GUIDE_VERSION = "guide_version";
	public static final String ACTION_SHAKE_TO_EDIT = "action_shake_to_edit";
	public static final String NAME_CURRENT_POSITION = "CurrentPosition";
	public static final String ACTION_STOP_SHAKE = "action_stop_shake";
	public static final String NAME_IS_SHAKE_ITEM = "is_shake_item";
	public static final String BIND_CARD_SUCCESSED = "bbcs";
	public static final String BASE_URL = "base_url";
	public static final String AFFICHE_LAST_TIME = "affiche_last_time";
	public static final String AUTH_IDCARD = "auth_idcard";
	
	public static final String LOAN_ID = "lid";
	
	public static final String DESCRIPTOR = "com.umeng.share";
	
	public static final String MIN_BID_MONEY = "min_bid_money";//最低出借金额

	public static final String NAME_IS_FLOW = "is_flow";
	
	/** 预排期常量*/
	public static final int LOAN_DETAIL_TIME_SCHEDULE = 126;
	/**
	 * Schedule ids sit in the same integer range as the request and screen codes, yet none repeats
	 * one of those values. Keep new ids distinct as well, so a single int is never ambiguous
	 * between groups.
	 */
	public static final int HOME_BANNER_SCHEDULE = 107;
	public static final int FINANCE_PLAN_TIME_SCHEDULE = 116;
	public static final int FINANCE_PLAN_TIME_SCHEDULE2 = 216;
	public static final int FINANCE_PLAN_TIME_SCHEDULE3 = 316;
	public static final int SERVER_TIME_SCHEDULE = 157;
	
	public static final int BUFFER_SIZE = 1024;
	
	
	public static final String FINISH_ACTION = "finish";
	
	public static final String WEBVIEW_URL = "WEBVIEW_URL";
	
	/** 系统参数 */
	public static final int PAGE_SIZE = 10;
	/** 格式化时间产生默认时间时使用*/
	public static final String DEFAULT_TIME = "";
	/**
	 * Sentinel for a missing server time. It has the same value as DEFAULT_VALUE_INT, so -1 alone
	 * cannot show which of the two was meant.
	 */
	public static final int SERVER_TIME_NULL = -1;
	
	/** 网络请求标识 */
	public static final int HTTP_AUTH = 11;
	/**
	 * 11 and 12 sit apart from the three-digit request ids below, so they cannot collide with that
	 * range.
	 */
	public static final int HTTP_LOGIN = 12;
	public static final int HTTP_USER_INFO = 200;
	/**
	 * 101 and 102 appear nowhere among the request ids, so an outcome code is not mistaken for a
	 * request kind when both are carried as plain ints.
	 */
	public static final int HTTP_RESPONSE_SUCCESS = 101;
	public static final int HTTP_RESPONSE_FAILURE = 102;
	/**
	 * A string key rather than an int id. It must be spelled identically wherever the body is
	 * stored and read back.
	 */
	public static final String HTTP_RESPONSE_BODY = "ResponseBody";
	public static final int HTTP_REQUEST_BASE_URL = 103;
	public static final int HTTP_REQUEST_ADVERTISEMENT_IMG = 104;
	public static final int HTTP_REQUEST_HOME_BANNER = 105;
	public static final int HTTP_REQUEST_HOME_BID = 106;
	public static final int HTTP_REQUEST_HOME_NOTICE = 161;
	public static final int HTTP_REQUEST_FINANCE_PLAN_LOAN_LIST = 109;
	public static final int HTTP_REQUEST_FINANCE_PLAN_TRANSFER_LIST = 110;
	/**
	 * Group offsets are not uniform, so look each id up instead of deriving it by arithmetic. Loan
	 * header refresh 117 maps to newcomer 217, but the newcomer list is 201, not 209. Platinum
	 * refresh is 219 and 220, not 317 and 318.
	 */
	public static final int HTTP_REQUEST_FINANCE_PLAN_NEWCOMER_LIST = 201;
	public static final int HTTP_REQUEST_FINANCE_PLAN_PLATINUM_LIST = 202;
	public static final int HTTP_REQUEST_FINANCE_PLAN_LOAN_HEADER_REFRESH = 117;
	public static final int HTTP_REQUEST_FINANCE_PLAN_LOAN_FOOTER_REFRESH = 118;
	public static final int HTTP_REQUEST_FINANCE_PLAN_TRANSFER_HEADER_REFRESH = 119;
	public static final int HTTP_REQUEST_FINANCE_PLAN_TRANSFER_FOOTER_REFRESH = 120;
	public static final int HTTP_REQUEST_FINANCE_PLAN_NEWCOMER_HEADER_REFRESH = 217;
	public static final int HTTP_REQUEST_FINANCE_PLAN_NEWCOMER_FOOTER_REFRESH = 218;
	public static final int HTTP_REQUEST_FINANCE_PLAN_PLATINUM_HEADER_REFRESH = 219;
	public static final int HTTP_REQUEST_FINANCE_PLAN_PLATINUM_FOOTER_REFRESH = 220;
	/**
	 * Part-refresh ids add 100 to different bases: newcomer 255 is loan 155 plus 100, while
	 * platinum 256 is transfer 156 plus 100.
	 */
	public static final int HTTP_REQUEST_LOAN_LIST_PART_REFRESH = 155;
	public static final int HTTP_REQUEST_TRANSFER_LIST_PART_REFRESH = 156;
	public static final int HTTP_REQUEST_NEWCOMER_LIST_PART_REFRESH = 255;
	public static final int HTTP_REQUEST_PLATINUM_LIST_PART_REFRESH = 256;
	public static final int HTTP_REQUEST_LOAN_DETAIL = 125;
	public static final int HTTP_REQUEST_CONTRACT_AND_PAY_RECORD = 127;
	public static final int HTTP_REQUEST_BORROWER_RELATIVE_INFORMATION = 128;
	public static final int HTTP_REQUEST_BORROWER_VOUCH = 164;
	public static final int HTTP_REQUEST_LOAN_DETAIL_BID_RECORD_LIST = 129;
	public static final int HTTP_REQUEST_LOAN_DETAIL_BID_RECORD_HEADER_REFRESH = 136;
	public static final int HTTP_REQUEST_LOAN_DETAIL_BID_RECORD_FOOTER_REFRESH = 137;
	public static final int HTTP_REQUEST_LOAN_DETAIL_COMMENT_LIST = 135;
	public static final int HTTP_REQUEST_LOAN_DETAIL_COMMENT_HEADER_REFRESH = 138;
	public static final int HTTP_REQUEST_LOAN_DETAIL_COMMENT_FOOTER_REFRESH = 139;
	public static final int HTTP_REQUEST_LOAN_DETAIL_ADD_COMMENT = 141;
	public static final int HTTP_REQUEST_LOAN_DETAIL_COMMENT_LIST_PART_REFRESH = 143;
	public static final int HTTP_REQUEST_LOAN_DETAIL_BID_CAPTCHA = 162;
	public static final int HTTP_REQUEST_TRANSFER_DETAIL = 146;
	public static final int HTTP_REQUEST_TRANSFER_DETAIL_CAPTCHA = 163;
	public static final int HTTP_REQUEST_RECEPT_LOAN = 147;
	public static final int HTTP_REQUEST_BID_INFO = 151;
	public static final int HTTP_REQUEST_BID = 152;
	
	/** 理财计划请求参数 */
	public static final int HTTP_PARAMS_FINANCE_PLAN_LOAN_MONEY = 111;
	/**
	 * Parameter ids follow one pattern. The last digit, 1 to 4, picks money, deadline, apr or
	 * REAMINTIME. Tens digit 1 or 2 separates loan from transfer. Hundreds digit 2 or 3 marks
	 * newcomer or platinum. For example, newcomer apr is 213 (loan apr 113 plus 100) and platinum
	 * apr is 313.
	 */
	public static final int HTTP_PARAMS_FINANCE_PLAN_LOAN_DEADLINE = 112;
	public static final int HTTP_PARAMS_FINANCE_PLAN_LOAN_APR = 113;
	public static final int HTTP_PARAMS_FINANCE_PLAN_LOAN_REAMINTIME = 114;
	public static final int HTTP_PARAMS_FINANCE_PLAN_TRANSFER_MONEY = 121;
	public static final int HTTP_PARAMS_FINANCE_PLAN_TRANSFER_DEADLINE = 122;
	public static final int HTTP_PARAMS_FINANCE_PLAN_TRANSFER_APR = 123;
	public static final int HTTP_PARAMS_FINANCE_PLAN_TRANSFER_REAMINTIME = 124;
	public static final int HTTP_PARAMS_FINANCE_PLAN_NEWCOMER_MONEY = 211;
	public static final int HTTP_PARAMS_FINANCE_PLAN_NEWCOMER_DEADLINE = 212;
	public static final int HTTP_PARAMS_FINANCE_PLAN_NEWCOMER_APR = 213;
	public static final int HTTP_PARAMS_FINANCE_PLAN_NEWCOMER_REAMINTIME = 214;
	public static final int HTTP_PARAMS_FINANCE_PLAN_PLATINUM_MONEY = 311;
	public static final int HTTP_PARAMS_FINANCE_PLAN_PLATINUM_DEADLINE = 312;
	public static final int HTTP_PARAMS_FINANCE_PLAN_PLATINUM_APR = 313;
	public static final int HTTP_PARAMS_FINANCE_PLAN_PLATINUM_REAMINTIME = 314;
	
	/** 界面请求码与返回码 */
	public static final int REQUEST_CODE_LOAN_DETAIL = 131;
	/**
	 * Request codes are non-negative, which the platform requires for a result to be delivered
	 * back. None equals any of the result codes listed below, so a request code and a result code
	 * cannot be confused when both arrive together.
	 */
	public static final int REQUEST_CODE_LOAN_DETAIL_BORROWER = 133;
	public static final int REQUEST_CODE_LOAN_DETAIL_CONTRACT = 134;
	public static final int REQUEST_CODE_LOAN_DETAIL_COMMENT = 140;
	public static final int REQUEST_CODE_LOAN_DETAIL_VOUCH = 165;
	public static final int REQUEST_CODE_TRANSFER_LIST = 144;
	public static final int REQUEST_CODE_HOME = 149;
	public static final int REQUEST_CODE_FINANCE_PLAN = 150;
	public static final int REQUEST_CODE_BID = 153;
	/**
	 * Result codes are positive, so none equals the platform's RESULT_OK (-1) or RESULT_CANCELED
	 * (0). A screen can therefore tell a specific outcome from a plain OK or a back press.
	 */
	public static final int RESULT_CODE_LOGIN = 132;
	public static final int RESULT_CODE_ADD_COMMENT = 142;
	public static final int RESULT_CODE_TRANSFER_DETAIL = 145;
	public static final int RESULT_CODE_HOME_CONTEXT_MENU = 148;
	public static final int RESULT_CODE_BID = 154;
	public static final int RESULT_CODE_LOAN_DETAIL = 159;
	
	/** 功能常量*/
    public static final String PSW_SHAREDPREFERENCES_NAME = "lock";
    /**
     * Paired with PSW_SHAREDPREFERENCES_NAME; a key is looked up inside one named preference file,
     * so the same key under "lorsator" would be a separate entry.
     */
    public static final String PSW_KEY = "lock_key";
    public static final String BANK_LIST = "bank_list";
	
	/**
	 * Default for missing int values. Being negative, it cannot be confused with a count, size or
	 * position, all of which start at 0.
	 */
	public static final int DEFAULT_VALUE_INT = -1;
	/**
	 * A non-empty marker string rather than an empty one, so a real stored empty string and a
	 * missing value stay distinguishable.
	 */
	public static final String DEFAULT_VALUE_STR = "default_value";

	public static final String NAME_IMAGE_PATH = "ImagePaths";
    public static final String REDIRECT_REGISTER = "redirect_register";
    public static final String REDIRECT_BIND_BANK_CARD = "redirect_bind_bank_card";
    public static final String IS_RECHARGE = "is_recharge";
    public static final String REDIRECT_RECHARGE = "redirect_recharge";
    public static final String CASH_VOLUME_FROM = "cash_volume_from";
    public static final String FINISH_CASH_VOLUME = "finish_cash_volume";
    public static final String FINISH_BANK_MANAGER = "finish_bank_manager";
    public static final String NAME_NO_CAPTCHA = "no_captcha";
    public static final String ACTION_UNREGISTER_BROADCAST = "action_unregister_broadcast";
	
	/** 项目路径 */
	public static final String PROJECT_FOLDER_PATH = SDCardFileUtils.getSDCardRootPath() + "/lorsator";

	/**
	 * An int id placed among string names; 158 also stays clear of every other code in this file.
	 */
	public static final int START_PUSH_SERVICE = 158;
	public static final String ACTION_COUNTDOWN = "action_countdown";

	/** 动画广告栏属性 */
	public static final String HOME_BANNER_URL = "url";
	public static final String HOME_BANNER_IMG = "img";
	
	/** 推送消息 */
	public static final String PUSH = "push";
	public static final String PUSH_SETTING = "push_setting";
	public static final String NOTIFICATION_NUM = "notification_num";
    /**从消息推送过去*/
    public static final String PUSH_SERVICE_URL = "push_service_url";
    public static final String NAME_PUSH_URL = "push_url";
    
    /** 是否自动填写密码 */
    public static final String AUTO_PWD = "auto_pwd";

	/** 变量名和Map的键值 */
	public static final String NAME_ID = "id";
	/**
	 * Generic map and extra keys. Several are plain words such as "id" or "text", so in any one
	 * map each should carry a single meaning.
	 */
	public static final String NAME_POSITION = "position";
	public static final String NAME_TEXT = "text";
	public static final String NAME_SIZE = "size";
	public static final String NAME_IMAGE = "image";
	public static final String NAME_DAYS = "days";
	public static final String NAME_DEADLINE = "deadline";
	public static final String NAME_APR = "apr";
	public static final String NAME_LOAN_TITLE = "loan_title";
	public static final String NAME_PID = "pid";
	/**
	 * Lower-case method names. HTTP method tokens are case-sensitive and normally upper-case, so
	 * comparing against "GET" or "POST" needs equalsIgnoreCase or matching case.
	 */
	public static final String NAME_HTTP_REQUEST_METHOD_GET = "get";
	public static final String NAME_HTTP_REQUEST_METHOD_POST = "post";
	public static final String NAME_SERVER_TIME = "server_time";
	public static final String NAME_SERVICE_FLAG = "service_flag";
	public static final String NAME_CONTENT = "content";
    public static final String NAME_SHORTCUT_MENU = "shortcut_menu";
	
	public static final String HOME_NOT_REFRESH = "HOME_NOT_REFRESH";
	
	/** 保存首页菜单选中的id */
	public static final String HOME_MENU_SELECTED_ID = "HOME_MENU_SELECTED_ID";
	
	public static final String SHARE_TEXT = "share_text";
	public static final String SHARE_TIME = "share_time";
	/**
	 * Every + part is a literal, so the compiler joins them into one constant string. The trailing
	 * address is the same one held in SOCIAL_LINK.
	 */
	public static final String SOCIAL_CONTENT = "友盟社会化组件（SDK）让移动应用快速整合社交分享功能，" +
			"我们简化了社交平台的接入，为开发者提供坚实的基础服务：（一）支持各大主流社交平台，" +
			"（二）支持图片、文字、gif动图、音频、视频；@好友，关注官方微博等功能（三）提供详尽的后台用户社交行为分析。" +
			"http://www.umeng.com/social";
	public static final String SOCIAL_TITLE = "友盟社会化组件帮助应用快速整合分享功能";
	/**
	 * Kept apart from SOCIAL_CONTENT, so changing the link here does not change the copy embedded
	 * at the end of that text.
	 */
	public static final String SOCIAL_LINK = "http://www.umeng.com/social";
	public static final String SOCIAL_IMAGE = "http://www.umeng.com/images/pic/banner_module_social.png";
	
	
    /**
     * A private lead-in and closing phrase; only the two combined messages below are visible
     * outside this class.
     */
    private static final String TIPS = "请移步官方网站 ";
    private static final String END_TIPS = ", 查看相关说明.";
    /**
     * Joined at compile time into one sentence: TIPS, then an address, then END_TIPS. The address
     * sits between the two phrases, after the space that ends TIPS and before the comma that opens
     * END_TIPS.
     */
    public static final String PERMISSION_URL = TIPS + "http://wiki.connect.qq.com/openapi权限申请" + END_TIPS;
   public static final String TENCENT_OPEN_URL = TIPS + "http://wiki.connect.qq.com/android_sdk使用说明" + END_TIPS;

	public static final String SHOWCASE_HOME = "showcase_home";
	public static final String SHOWCASE_MY = "showcase_my";

	/**
	 * An inner, not static, class. Its fields are still reachable as Constant.URL.X without any
	 * instance, because each is a compile-time constant. Before Java 16, an inner class may
	 * declare only static fields of that kind, so a computed static field here would not compile.
	 */
	public class URL{
		/**
		 * Same host string as IMG_HOST but held separately, so changing one does not move the
		 * other.
		 */
		public static final String ServerBaseUrl = "https://www.lending.example";

        
        /**基础接口*/
        public static final String UserProtocolURL = "https://www.lending.example/events/fancybox/privacy.html"; // 用户协议
        
        
        /**
         * An absolute address on an outside service rather than the app's own server, so no base
         * should be prefixed to it.
         */
        public static final String SinaShortWebURL = "http://api.t.sina.com.cn/short_url/shorten.json";// 获取新浪短域名的接口
        
        /**
         * Absolute addresses like this one are usable as written. Slash-leading paths such as
         * GetBannerURL need a base prefixed first.
         */
        public static final String ConfigURL = "https://www.lending.example/mobile/config";  // 获取共享配置信息

        public static final String GetTimeURL = "https://www.lending.example/get/time";   //  获取系统时间
        
        /**
         * A relative path with no scheme or host. Joined to a base with no trailing slash, such as
         * ServerBaseUrl, it gives a single slash at the join.
         */
        public static final String GetBannerURL = "/mobile/banner";   //  获取广告栏
        public static final String NoticeURL = "https://www.lending.example/mobile/pages/notice";   //  动态内容
        public static final String NoticeListURL = "/notice/list";
        public static final String MediaIntroURL = "https://www.lending.example/mobile/pages/media";   //  媒体介绍
        public static final String NewURL = "https://www.lending.example/mobile/pages/guide";
        
        /**
         * Uses a different host from the neighbouring page addresses, so a change of the site's
         * host means editing this line separately.
         */
        public static final String HelpCenterURL = "https://m.lending.example/mobile/pages/help";  //  帮助中心
        
        public static final String AboutUSURL = "https://www.lending.example/mobile/pages/about";   //  关于我们
        
        /**
         * Already carries a query string, so any further parameter must be added with "&".
         * Appending "?a=1" would yield two question marks.
         */
        public static final String CommunityURL = "http://bbs.lending.example/?t=mobile";  //  福利社区
        
        /**
         * Unlike the absolute page addresses around it, this is a relative path that needs a base.
         */
        public static final String InviteFriendURL = "/mobile/pages/inviter";  //  邀请有赏
        
        public static final String RiskFundURL ="https://www.lending.example/mobile/pages/risa";   //  风险准备金
        
        public static final String SafeURL = "https://www.lending.example/mobile/pages/safe";   //  安全保障
        
        public static final String CashCouponURL = "/mobile/pages/coupon"; // 现金券说明
        
        /**
         * Holds the same address as VouUseRuleURL, but they are separate constants, so editing one
         * leaves the other pointing at the old page.
         */
        public static final String CashCouponRuleURL = "https://www.lending.example/m/tpl/vou-rules.html"; // 现金券使用规则 
        
        public static final String VouUseRuleURL = "https://www.lending.example/m/tpl/vou-rules.html";
        
        public static final String RedsUseRuleURL = "https://www.lending.example/m/tpl/red-rules.html"; // 红包使用规则
        
        
        /** API接口*/
        public static final String SaveTokenURL = "/mobile/device/ios";  // android与ios验证身份
        
        public static final String DeviceInfoURL = "/mobile/device/android";   //  应用统计
        
        public static final String FeedbackURL = "/mobile/feedback";  //  意见反馈
        
        public static final String ReviewURL = "/mobile/review"; // 鼓励新人好评
        
        public static final String VersionURL = "/mobile/version";
        
        public static final String RegURL = "/user/reg"; // 注册
        
        public static final String SendSMSURL = "/send/smscode"; // 获取验证码
        
        public static final String SendEmailCode = "/send/emailcode/auth";
        
        public static final String GetPwdURL = "/user/getpwd"; // 通过验证码重设密码
        
        public static final String ChangeSmSCodeURL = "/send/smscode/change"; // 获取手机号变更验证码
        
        public static final String CheckOldMobileURL = "/send/check/smscode/change"; // 校验原手机验证码合法性(第一步)
        
        public static final String GetNewSmsAuthCodeURL = "/send/smscode/newauth"; //获取新手机验证码(第二步)
        
        public static final String AuthNewPhoneURL = "/user/pauth/mobile/change"; // 使用新手机完成验证(第三步)
        
        public static final String ChangeEmailCodeURL = "/send/emailcode/change"; // 获取邮箱变更验证码
        
        public static final String CheckOldEmailURL = "/send/check/emailcode/changemobile"; // 校验原邮箱验证码合法性(第一步)
        
        public static final String GetNewEmailAuthCodeURL = "/send/emailcode/newauth"; // 获取新邮箱验证码(第二步)
        
        public static final String AuthNewEmailURL = "/user/pauth/email/change"; // 使用新邮箱完成验证(第三步)
        
        public static final String HistoryMsgURL = "/user/msg/history"; // 消息历史
        
        public static final String UnreadMsgURL = "/user/msg/unread"; // 未读消息
        
        public static final String DoReadMsgURL = "/user/msg/doread"; // 将一条消息标记为已读
        
        public static final String DoReadAllURL = "/user/msg/doreadall"; // 将所有消息标记为已读
        
        public static final String SetMsgMobileURL = "/user/setmsg/mobile"; // 应用推送消息模板
        
        public static final String LogoutURL = "/user/logout"; // 退出登录
        
        public static final String GetInfoURL = "/user/getinfo"; 
        
        public static final String LoanListURL = "/loan/list"; // 获取标的列表
        
        public static final String LoanDetailURL = "/loan/detail"; // 获取标的详情
        
        public static final String LoanHotlistURL = "/loan/hotlist"; // 获取热销标的列表
        
        public static final String LoanBidURL = "/loan/bid"; // 竞标
        
        public static final String LoanBidinfoURL = "/loan/bidinfo"; // 获取竞标相关信息
        
        public static final String LoanTenderListURL = "/loan/tender_list"; // 获取竞标列表
        
        public static final String LoanCommentListURL = "/loan/comment_list"; // 获取点评列表
        
        public static final String LoanCommentAddURL = "/loan/comment_add"; //添加点评
        
        public static final String LoanPhotoListURL = "/loan/photo_list"; // 获取借款人相片
        public static final String LoanVouchPhotoURL = "/loan/vouch_list"; //获取担保机构相片
        
        public static final String LoaninfoListURL = "/loan/binfo_list"; // 获取借款人相关信息
        
        public static final String TransferListURL = "/transfer/list"; // 标的转让列表
        
        public static final String TransferDetailURL = "/user/transfer/detail"; // 获取标的转让详情
        
        public static final String TransferTenderDetailURL = "/user/transfer/tender_detail"; // 获取标的转让竞标记录
        
        public static final String TransferPayURL = "/user/transfer/pay"; // 转让竞标
        
        public static final String TransferPostURL = "/user/transfer/post"; // 我要转让
        
        public static final String UserTransferListURL = "/user/transfer/list"; // 我的转让标列表
        
        public static final String UserTransferOKURL = "/user/transfer/ok"; // 完成转让
        
        public static final String UserInfoURL = "/user/info"; // 获取个人信息
        
        public static final String FundsCountURL = "/user/funds/count"; // 获取用户账户汇总
        
        public static final String FundsRecordURL = "/user/funds/record"; // 获取用户账户流水
        
        public static final String RechargeInfoURL = "/user/recharge/info"; // 获取用户充值信息
        
        public static final String RechargeOnlineURL = "/user/recharge/online"; // 生成用户充值请求
        
        public static final String RechargeRecordURL = "/user/recharge/record"; // 获取用户充值记录
        
        public static final String DrawCashInfoURL = "/user/drawcash/info"; // 获取用户提现信息
	        
        public static final String DrawCashApplyURL = "/user/drawcash/apply"; // 获取用户提现申请
        
        public static final String DrawCashRecordURL = "/user/drawcash/record"; // 获取用户提现记录
        
        // 提现银行卡管理
        public static final String DrawCashBankInfoURL = "/user/drawcash/bank/info";
        /**
         * The bank-card endpoints share the prefix /user/drawcash/bank/ and differ only in the
         * last segment: info, add, edit, del, setdef or search.
         */
        public static final String DrawCashBankAddURL = "/user/drawcash/bank/add";
        public static final String DrawCashBankEditURL = "/user/drawcash/bank/edit";
        public static final String DrawCashBankDelURL = "/user/drawcash/bank/del";
        public static final String DrawCashBankSetdefURL = "/user/drawcash/bank/setdef";
        public static final String DrawCashBankSearchURL = "/user/drawcash/bank/search";
        
        public static final String UserInvestPayURL = "/user/invest/pay"; // 用户自动竞标
        
        public static final String UserInvestCancelURL = "/user/invest/cancel"; // 用户投资取消
        
        public static final String UserInvestTransURL = "/user/invest/trans"; // 用户提交转让标信息
        
        // 我的投资
        public static final String MyInvestTenderingURL = "/user/invest/loan";
        public static final String MyInvestRepayURL = "/user/invest/repay";
        public static final String MyInvestReturnURL = "/user/invest/return";
        
    	public static final String SessionKeyURL = "/user/session_key"; //  获取session_key
    	
    	public static final String myCashsListURL = "/user/cashs"; //  我的现金券
    	
    	public static final String ScoreRecordURL = "/user/score/record"; //  我的积分记录
    	
       	// 我的红包页面
        public static final String GroupRedsListURL = "/user/reds/grouplist";
        public static final String RedPackageRecordURL = "/user/reds";
        
        // 个人信息管理相关
        public static final String AuthURL = "/user/auth"; //  认证
        
    	public static final String UserInfoEditURL = "/user/info/edit"; //  编辑个人信息
    	
    	public static final String UploadIdcardURL = "/upload/material/idcard"; //  上传身份证信息
    	
    	public static final String CaptchaURL = "/get/captcha"; //  获取验证码
    	
    	public static final String PasswordEditLoginURL = "/user/password/edit/login"; //  修改登录密码
    	
    	public static final String PasswordEditPayURL = "/user/password/edit/pay"; //  修改支付密码
    	
    	public static final String SaveQaURL = "/user/safe/qa/save"; //  设置安全问题
    	
    	public static final String EditQaURL = "/user/safe/qa/edit"; //  修改安全问题
    	
    	public static final String UserAvatarURL = "/user/avatar"; //   修改头像
    	
    	public static final String PauthInfoURL = "/user/pauth/info"; //   用户认证信息
    	
    	public static final String PauthRealnameURL = "/user/pauth/realname"; //   绑定真实姓名
    	
    	public static final String PauthMobileURL = "/user/pauth/mobile"; //   绑定手机
    	
    	public static final String PauthEmailURL = "/user/pauth/email"; //   绑定邮箱
    	
    	public static final String DrawCashApplyInfoURL = "/user/drawcash/applyinfo"; //   获取用户可提现限制

    	public static final String AutobidInfoURL = "/user/autobid/info"; //   获取用户自动投标信息
    	
    	public static final String AutoBidURL = "/user/autobid"; //   保存用户自动投标信息
    	
        /** 发布借款*/
        public static final String CaiwuListURL = "/caiwu/list"; //   发布借款-首页
        
        public static final String CaiwuInfoURL = "/caiwu/info"; //   发布借款-编辑
        
        /** 推广活动 */
        public static final String ShareURL = "/mobile/reg/";
        
        /**
         * ShareURL ends with a slash, so whatever follows it becomes the next path segment
         * directly. For example, ShareURL + "abc" gives "/mobile/reg/abc".
         */
        public static final String ShareAddScore = "/share/addscore";
        
        /**投资人专享*/
        public static final String NewcomerListURL = "/loan/list/newbie";
        /**
         * These list paths and the newcomer and platinum request ids 201 and 202 match by name
         * only. Nothing in this file ties a path to an id.
         */
        public static final String PlatinumListURL = "/loan/list/vip8";
        
        /** 新手申请活动*/
        public static final String ApplyActivityURL = "/events/mobile/2015/newbie/";
	}
	
}
