package com.lorsator.ui.common;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscriber;

import com.lorsator.R;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.BannerModel;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.model.event.BidLoginSuccess;
import com.lorsator.model.event.BidStatusCheckEvent;
import com.lorsator.model.event.CloseRechargeEvent;
import com.lorsator.model.event.InvestedListRefreshEvent;
import com.lorsator.model.event.LicaiPagerEvent;
import com.lorsator.model.event.LicaiTransferLoginRegisterSuccess;
import com.lorsator.model.event.LoginRegisterSuccessEvent;
import com.lorsator.model.event.TakeStatusCheckEvent;
import com.lorsator.model.event.TestFinishEvent;
import com.lorsator.model.event.TransStatusCheckEvent;
import com.lorsator.model.event.TransferLoginRegisterSuccess;
import com.lorsator.model.event.WithdrawListRefreshEvent;
import com.lorsator.model.event.WithdrawSuccessEvent;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.ui.common.idcard.CertificationIdCardActivity;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
import com.lorsator.ui.tabmore.messageSetting.MessageSettingActivity;
import com.lorsator.ui.tabpersonal.autobid.AutoBidActivity;
import com.lorsator.ui.tabpersonal.bankCardManage.BankCardManageActivity;
import com.lorsator.ui.tabpersonal.bankCardManage.BankCardManageNewActivity;
import com.lorsator.ui.tabpersonal.feedBack.FeedBackActivity;
import com.lorsator.ui.tabpersonal.intelligentBid.IntelligentBidActivity;
import com.lorsator.ui.tabpersonal.messageCenter.MessageCenterActivity;
import com.lorsator.ui.tabpersonal.recharge.RechargeRecordActivity;
import com.lorsator.ui.tabpersonal.settings.PersonalCenterDepActivity;
import com.lorsator.ui.tabpersonal.withdraw.WithDrawFailActivity;
import com.lorsator.ui.tabpersonal.withdraw.WithdrawSuccessActivity;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.DeviceUtils;
import com.lorsator.util.Logger;
import com.lorsator.util.RxBus;
import com.lorsator.util.RxUtils;
import com.lorsator.util.SoftKeyboardResizer;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WeChatShare;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.Topbar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

/**
 * Implements View.OnClickListener so that the rows of the share dialog built in showShareDialog
 * send their clicks to onClick.
 */
public class WebViewActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Exposed to page JavaScript under the name yqhAPP. Every key in the JSON has a matching
     * branch in shouldOverrideUrlLoading. Some handled addresses, such as share, realname and
     * depcall, are not listed.
     */
    public class RouteTable {
        String json = "{\"index\":1," +
                "\"account\":1," +
                "\"loan\":1," +
                "\"vip8\":1," +
                "\"transfer\":1," +
                "\"loandetail\":1," +
                "\"invite\":1," +
                "\"reward\":1," +
                "\"recharge\":1," +
                "\"drawcash\":1," +
                "\"bankcard\":1," +
                "\"msg\":1," +
                "\"login\":1," +
                "\"personinfo\":1," +
                "\"feedback\":1" +
                "}";

        /**
         * The annotation is what makes the method callable from page script on API 17 and later.
         * It returns the same fixed string on every call.
         */
        @JavascriptInterface
        public String getJson() {
            return json;
        }
    }
    /**
     * Requested through RxPermissions just before a QQ share. The share goes ahead only when all
     * of them are granted.
     */
    static final String[] PERMISSIONS = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Made visible on every progress update and hidden again when progress reaches 100.
     */
    @BindView(R.id.pb_webview)
    ProgressBar pbWebview;
    //分享
    @BindView(R.id.btn_share)
    Button btnShare;
    /**
     * Bound, together with btnShare, to onViewClicked, where both open the invite share dialog.
     */
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Clicking it opens the invite list page through onViewClicked.
     */
    @BindView(R.id.tv_my_invite)
    TextView tvMyInvite;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Supplies the back and close buttons and shows the page title set from the chrome client.
     */
    @BindView(R.id.webview_topbar)
    Topbar webviewTopbar;
    /**
     * Hidden until an invite page finishes loading, then revealed by onProgressChanged.
     */
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    /**
     * The back handlers and onDestroy set this to null after destroying it, so later callbacks
     * check it for null before use.
     */
    @BindView(R.id.webview)
    WebView webview;


    /**
     * Read from the Intent and null when absent. It picks the refresh event posted on leaving and
     * the follow-up screen in onLoginFlowSuccess. Its values match the flags this class puts on
     * AuthActivity intents.
     */
    private String flag;
    /**
     * Set by reloadAfterLogin and consumed once by doUpdateVisitedHistory, so only the first
     * history update after a reload clears the history.
     */
    private boolean clearHistoryOnLoad;
    /**
     * Query parameters appended to the URL by buildUrl. It may be null. reloadAfterLogin writes
     * session_key into it.
     */
    private Map<String, String> parameterMap;
    /**
     * The full URL with its parameters, rebuilt by each loadUrl call. The login route passes it to
     * AuthActivity.
     */
    private String webUrl;

    /**
     * Only read from the Intent when the parameters contain type=banner. Otherwise it stays null
     * and sharing falls back to invite content.
     */
    private BannerModel bannerModel;
    /**
     * Set by showShareDialog. True selects invite content in onClick and false selects the banner
     * fields.
     */
    private boolean bannerShare;
    private CheckFlowModel checkFlowModel;
    /**
     * The trimmed base URL without added parameters. loadUrl always rebuilds from it, so a reload
     * never appends the same parameter twice. It is also matched against invite and usertest
     * paths.
     */
    private String originalUrl;
    private WeChatShare shareHelper;
    /**
     * Window flags are set before super.onCreate and setContentView so the layout is drawn behind
     * the status bar from the first frame.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // On Lollipop and later the content is laid out under a transparent status bar. KitKat
        // only gets the translucent-status flag, and older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        // Replaces the thread policy with one that permits everything, so StrictMode reports no
        // disk or network violations on the main thread from API 10 on.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);

        }
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        UiUtils.applyThemeTitleBar(this, webviewTopbar, true);
        SoftKeyboardResizer.attach(this);//输入法遮挡点击事件
        // The Intent must carry webview_url, because trim is called on it directly.
        webUrl = getIntent().getStringExtra("webview_url").trim();
        originalUrl = webUrl;
        flag = getIntent().getStringExtra("flag");
        checkFlowModel = getIntent().getParcelableExtra("checkFlowModel");
        // An unchecked cast. The extra must be a Map of strings, or absent, in which case the
        // field is null and no parameters are appended.
        parameterMap = (Map<String, String>) getIntent().getSerializableExtra("parameterMap");
        // Runs initWebView before registerLoginSuccessListener, so any login event arrives after
        // the WebView exists and reloadAfterLogin can reuse it.
        initWebView();
        registerLoginSuccessListener();
    }

    private Uri buildUrl(String baseUrl, Map<String, String> parameterMap) {
        Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();
        if (parameterMap != null) {
            for (Map.Entry<String, String> entry : parameterMap.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return uriBuilder.build();
    }

    /**
     * The order matters here. The plain client and the download listener are set, loadUrl starts
     * the load, and only then are the chrome client and the routing client attached.
     */
    private void initWebView() {
        // Back first walks the page history. Only on the first page does it post the refresh event
        // chosen by flag, finish and destroy the WebView. onOptionsItemSelected and onKeyDown
        // repeat the same steps.
        webviewTopbar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webview != null && webview.canGoBack()) {
                    webview.goBack();
                } else {
                    //提现成功后刷新
                    if (TextUtils.equals(flag, "withdrawDetails")) {
                        RxBus.getInstance().post(new WithdrawListRefreshEvent());
                    }
                    //出借明细返回刷新（金额有变化）
                    if (TextUtils.equals(flag, "investmentDetails")) {
                        RxBus.getInstance().post(new InvestedListRefreshEvent());
                    }
                    finish();
                    // The null check covers a second tap arriving after an earlier tap has already
                    // destroyed and cleared the WebView.
                    if (webview != null) {
                        webview.destroy();//关闭Webveiw的 JS脚本
                        webview = null;
                    }
                }
            }
        });
        // Close leaves at once. It skips the page history and posts no refresh events.
        webviewTopbar.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The share icon is added for each entry with key type and value banner. A map has at most
        // one such key, so the icon is set at most once. It shares banner content through
        // showShareDialog(false).
        if (parameterMap != null) {
            for (Map.Entry<String, String> entry : parameterMap.entrySet()) {
                if (TextUtils.equals(entry.getKey(), "type") && TextUtils.equals(entry.getValue(), "banner")) {
                    bannerModel = getIntent().getParcelableExtra("bannerModel");
                    webviewTopbar.setRightIcon(getResources().getDrawable(R.drawable.ic_share), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//分享当条数据
                            showShareDialog(false);
                        }
                    });
                }
            }
        }


        shareHelper = new WeChatShare(this);//分享所要用

        WebSettings settings = webview.getSettings();

        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);//启用JS脚本
        settings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are enabled so the pages can run their scripts and reach the
        // RouteTable bridge.
        settings.setAllowFileAccess(true);//开启文件存储功能
        webview.getSettings().setAppCacheEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        // The bridge becomes available to the page as window.yqhAPP, with getJson as its only
        // callable method.
        webview.addJavascriptInterface(new RouteTable(),"yqhAPP");

        // A plain client is set before loading. The routing client set further down replaces it.
        webview.setWebViewClient(new WebViewClient());
        // Downloads are not handled in the WebView. Each download URL is handed to another app
        // through openUrlInBrowser.
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                openUrlInBrowser(url);
            }
        });
        loadUrl();

        // Attached after loadUrl has been called, so the title, progress and file-chooser handling
        // below all run through this client.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // A title containing kefu is replaced with a fixed label, and a title that is a
                // raw http or https address is replaced with another. This way the top bar never
                // shows a URL.
                if (title.contains("kefu")) {
                    title = "在线客服";
                }
                if (title.startsWith("https://") || title.startsWith("http://")) {
                    title = "示例";
                }
                webviewTopbar.setTitle(title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }


            // The invite-page checks use originalUrl, not the page that just loaded, so they
            // repeat each time any page reaches 100. inviterlist is tested first because its path
            // also contains /mobile/pages/inviter. Swapping the tests would give the list page the
            // invite title and button.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWebview.setVisibility(View.VISIBLE);
                pbWebview.setProgress(newProgress);
                if (newProgress == 100) {
                    pbWebview.setVisibility(View.GONE);
                    if(originalUrl.contains("/mobile/pages/inviterlist")){
                        llShare.setVisibility(View.VISIBLE);
                        webviewTopbar.setTitle("我的邀请");
                    }else if(originalUrl.contains("/mobile/pages/inviter")){
                        llShare.setVisibility(View.VISIBLE);
                        webviewTopbar.setTitle("邀请好友");
                        webviewTopbar.setRightText("我的邀请", new  View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WebViewLauncher.openUrl(WebViewActivity.this,"/mobile/pages/inviterlist");
                            }
                        } );
                    }
                }
            }

            // Returns true to take over the callback. openFileChooser stores it, and
            // onActivityResult must answer it.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                WebViewActivity.this.openFileChooser(filePathCallback);
                return true;
            }


        });


        webview.setWebViewClient(new WebViewClient() {

            // The flag is reset straight after clearHistory, so only the first page recorded after
            // a login reload wipes the back stack. Back then cannot return to the page that was
            // shown before login.
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (WebViewActivity.this.clearHistoryOnLoad) {
                    // 登录后重新加载时清除历史记录
                    WebViewActivity.this.webview.clearHistory();
                    WebViewActivity.this.clearHistoryOnLoad = false;
                }
            }

            // Cancelling the handler stops the load of a page with a certificate error, and
            // nothing is shown for it.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // 证书无效时拒绝加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug(WebViewActivity.class.getSimpleName(), "shouldOverrideUrlLoading url---->" + url);
                boolean hasLogined = UserPrefs.getInstance().isLogin();
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Phone links open in the dialer instead of loading in the page.
                if (url.startsWith("tel:")) {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent2);
                } else if ("yqh://smartbid".equals(url)) { //一点即投
                    if (hasLogined) {
                        startActivity(new Intent(WebViewActivity.this, IntelligentBidActivity.class));
                    } else {
                        Intent intent2 = new Intent(WebViewActivity.this, AuthActivity.class);
                        intent2.putExtra("flag", "smartbid");
                        startActivity(intent2);
                    }
                    finish();
                } else if ("yqh://index".equals(url)) { //首页
                    intent.setClass(WebViewActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setAction("action_look_home");
                    startActivity(intent);
                    finish();
                } else if ("yqh://account".equals(url)) { //个人中心
                    intent.setClass(WebViewActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setAction("action_look_personal");
                    startActivity(intent);
                    finish();
                } else if ("yqh://loan".equals(url)) {//理财列表
                    intent.setClass(WebViewActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setAction("action_look_licai_list");
                    startActivity(intent);
                    finish();
                } else if ("yqh://vip8".equals(url)) {//VIP8
                    RxBus.getInstance().post(new LicaiPagerEvent(1));
                    intent.setClass(WebViewActivity.this, MainActivity.class);
                    intent.setAction("action_look_licai_list");
                    startActivity(intent);
                    finish();
                } else if ("yqh://transfer".equals(url)) {//理财兑换
                    RxBus.getInstance().post(new LicaiPagerEvent(2));
                    intent.setClass(WebViewActivity.this, MainActivity.class);
                    intent.setAction("action_look_licai_list");
                    startActivity(intent);
                    finish();
                } else if (url.startsWith("yqh://loandetail")) {
                    intent.setClass(WebViewActivity.this, LoanDetailsActivity.class);
                    String str = url.substring(url.lastIndexOf("/") + 1, url.length());
                    intent.putExtra("bid_lid", str);
                    startActivity(intent);
                } else if ("yqh://invite".equals(url)) {
                    if (UserPrefs.getInstance().isLogin()) {
                      if(TextUtils.equals("邀请有奖",webviewTopbar.getTitle())){
                          showShareDialog(true);
                      }else {
                          WebViewLauncher.openUrl(WebViewActivity.this,"/mobile/pages/inviter");
                      }
                    } else {
                        Intent intent2 = new Intent(WebViewActivity.this, AuthActivity.class);
                        intent2.putExtra("flag", "shareFriend");
                        startActivity(intent2);
                    }
                } else if ("yqh://share".equals(url)) {
                    showShareDialog(true);
                    return true;
                } else if ("yqh://reward".equals(url)) {//我的红包
                    if (hasLogined) {
                        WebViewLauncher.openUrl(WebViewActivity.this, "/mobile/pages/rewards");
                    } else {
                        Intent intent2 = new Intent(WebViewActivity.this, AuthActivity.class);
                        intent2.putExtra("flag", "myRewards");
                        startActivity(intent2);
                    }
                } else if ("yqh://recharge".equals(url)) {//充值
                    if (hasLogined) {

                        new CheckFlowNavigator(WebViewActivity.this, new CheckFlowModel(1), new CheckFlowNavigator.LoadingCallback() {
                            @Override
                            public void showLoading() {
                                getProgressDialog().setMessage("载入中");
                                getProgressDialog().show();
                            }

                            @Override
                            public void hideLoading() {
                                getProgressDialog().dismiss();
                            }
                        });

                    } else {
                        Intent intent2 = new Intent(WebViewActivity.this, AuthActivity.class);
                        intent2.putExtra("flag", "recharge");
                        startActivity(intent2);
                    }
                } else if ("yqh://cancelwithdraw".equals(url)) {//取消提现
                    finish();
                    return super.shouldOverrideUrlLoading(view, url);
                } else if ("yqh://drawcash".equals(url)) {//取现
                    if (hasLogined) {

                        new CheckFlowNavigator(WebViewActivity.this, new CheckFlowModel(2), new CheckFlowNavigator.LoadingCallback() {
                            @Override
                            public void showLoading() {
                                getProgressDialog().setMessage("载入中");
                                getProgressDialog().show();
                            }

                            @Override
                            public void hideLoading() {
                                getProgressDialog().dismiss();
                            }
                        });


                    } else {
                        Intent intent2 = new Intent(WebViewActivity.this, AuthActivity.class);
                        intent2.putExtra("flag", "drawcash");
                        startActivity(intent2);
                    }
                } else if ("yqh://bankcard".equals(url)) {//银行卡管理页面
                    if (hasLogined) {
                        if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
                            intent.setClass(WebViewActivity.this, BankCardManageActivity.class);
                        } else {
                            intent.setClass(WebViewActivity.this, BankCardManageNewActivity.class);
                        }
                        startActivity(intent);
                    } else {
                        Intent intent2 = new Intent(WebViewActivity.this, AuthActivity.class);
                        intent2.putExtra("flag", "bankCardManage");
                        startActivity(intent2);
                    }
                } else if ("yqh://msg".equals(url)) {
                    if (hasLogined) {
                        intent.setClass(WebViewActivity.this, MessageCenterActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent2 = new Intent(WebViewActivity.this, AuthActivity.class);
                        intent2.putExtra("flag", "messageCenter");
                        startActivity(intent2);
                    }
                    finish();
                } else if ("yqh://login".equals(url)) {
                    Log.e("devuser", "webview is request to login--------->" + originalUrl);
                    Intent intent2 = new Intent(WebViewActivity.this, AuthActivity.class);
                    intent2.putExtra("flag", "webview");
                    intent2.putExtra("url", webUrl);
                    startActivity(intent2);
                } else if ("yqh://personinfo".equals(url)) {//个人中心设置页面
                    if (hasLogined) {
                        startActivity(new Intent(WebViewActivity.this, PersonalCenterDepActivity.class));
                    } else {
                        Intent intent2 = new Intent(WebViewActivity.this, AuthActivity.class);
                        intent2.putExtra("flag", "personalCenter");
                        startActivity(intent2);
                    }
                    finish();
                } else if ("yqh://feedback".equals(url)) {//问题反馈
                    if (hasLogined) {
                        startActivity(new Intent(WebViewActivity.this, FeedBackActivity.class));
                    } else {
                        Intent intent2 = new Intent(WebViewActivity.this, AuthActivity.class);
                        intent2.putExtra("flag", "feedBack");
                        startActivity(intent2);
                    }
                    finish();
                } else if ("yqh://realname".equals(url)) {//实名认证
                    if (hasLogined) {
                        startActivity(new Intent(WebViewActivity.this, CertificationIdCardActivity.class));
                    } else {
                        Intent intent2 = new Intent(WebViewActivity.this, AuthActivity.class);
                        intent2.putExtra("flag", "realname");
                        startActivity(intent2);
                    }
                    finish();
                }else if ("yqh://rechargerecord".equals(url)) {//充值记录
                    if (hasLogined) {
                        startActivity(new Intent(WebViewActivity.this,RechargeRecordActivity.class));
                        //关闭充值页面
                        RxBus.getInstance().post(new CloseRechargeEvent());
                    } else {
                        Intent intent2 = new Intent(WebViewActivity.this, AuthActivity.class);
                        intent2.putExtra("flag", "rechargerecord");
                        startActivity(intent2);
                    }
                    finish();
                }
                else if (url.startsWith("yqh://depcall")) {
                    Uri uri = null;
                    try {
                        uri = Uri.parse(URLDecoder.decode(url, "UTF-8"));
                        String type = uri.getQueryParameter("type");
                        String status = uri.getQueryParameter("status");
                        if (type.equals("bidcancle")) {//提前还款
                            if (TextUtils.equals(status, "ok")) {
                                //刷新出借明细列表
                                RxBus.getInstance().post(new InvestedListRefreshEvent());
                                finish();
                            }

                        } else if (type.equals("setpwd")) {//设置交易密码
                            if (TextUtils.equals(status, "ok")) {
                                String back = uri.getQueryParameter("back");
                                if (TextUtils.equals(back, "true")) {
                                    continueCheckFlow();

                                }
                            } else if (TextUtils.equals(status, "fail")) {
                                finish();
                            }

                        } else if (type.equals("forget")) {//忘记密码
                            if (TextUtils.equals(status, "ok")) {
                                if (webview.canGoBack()) {
                                    webview.goBack();
                                    webview.goBack();
                                }
                            }
                        } else if (type.equals("setauto")) {//自动投标
                            if (TextUtils.equals(status, "ok")) {
                                continueCheckFlow();
                                finish();
                            } else if (TextUtils.equals(status, "fail")) {
                                finish();
                            }
                        } else if (type.equals("drawcash")) {//取现
                            String amount = uri.getQueryParameter("amount");
                            String msg = uri.getQueryParameter("msg");
                            if (TextUtils.equals(status, "ok") || TextUtils.equals(status, "wait")) {
                                Intent intent2 = new Intent();
                                intent2.putExtra("status", status);
                                intent2.setClass(WebViewActivity.this, WithdrawSuccessActivity.class);
                                startActivity(intent2);
                                RxBus.getInstance().post(new WithdrawSuccessEvent());
                                finish();
                            } else if (TextUtils.equals(status, "fail")) {
                                Intent intent2 = new Intent();
                                intent2.setClass(WebViewActivity.this, WithDrawFailActivity.class);
                                startActivity(intent2);
                                finish();

                            }
                        } else if (type.equals("recharge")) {//充值
                            if (TextUtils.equals(status, "fail")) {
                                finish();
                            }
                        } else if (type.equals("bid")) {
                            String id = uri.getQueryParameter("id");
                            if (TextUtils.equals(status, "ok")) {
                                RxBus.getInstance().post(new BidStatusCheckEvent(id));
                                finish();
                            } else if (TextUtils.equals(status, "fail")) {
                                finish();
                            }
                        } else if (type.equals("trans")) {
                            String id = uri.getQueryParameter("id");
                            if (TextUtils.equals(status, "ok")) {
                                RxBus.getInstance().post(new TransStatusCheckEvent(id));
                                finish();
                            } else if (TextUtils.equals(status, "fail")) {
                                finish();
                            }
                        } else if (type.equals("take")) {
                            String id = uri.getQueryParameter("id");
                            if (TextUtils.equals(status, "ok")) {
                                RxBus.getInstance().post(new TakeStatusCheckEvent(id));
                                finish();
                            } else if (TextUtils.equals(status, "fail")) {
                                finish();
                            }
                        }


                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (url.equals("yqh://")) {
                    finish();
                } else if (url.equals("yqh://back")) {
                    finish();
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                return true;
            }
        });

    }


    //响应webview的选择文件
    private void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
        uploadMessageArray = filePathCallback;
        Intent content = new Intent(Intent.ACTION_GET_CONTENT);
        content.addCategory(Intent.CATEGORY_OPENABLE);
        content.setType("image/*");

        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, content);
        chooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        startActivityForResult(chooser, 2);
    }

    /**
     * A single-Uri callback, answered for request code 1.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Set by openFileChooser and cleared once it has been answered, so each chooser request gets
     * one reply.
     */
    public ValueCallback<Uri[]> uploadMessageArray;

    //选择文件
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (null != uploadMessage) {
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == 2) {
            if (null != uploadMessageArray) {
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                if (result != null) {
                    uploadMessageArray.onReceiveValue(new Uri[]{result});
                } else
                    uploadMessageArray.onReceiveValue(new Uri[]{});
                uploadMessageArray = null;
            }
        }
    }


    //加载webview
    private void loadUrl() {
        webUrl = buildUrl(originalUrl, parameterMap).toString();

        Logger.info("WebViewActivity", "webUrl---->" + originalUrl);
        if (DeviceUtils.isNetworkAvailable(this)) {
            webview.loadUrl(webUrl);
        } else {
            ToastUtils.showToast(this, "没有网络");
        }
    }

    /**
     * Recreated on every showShareDialog call. onClick dismisses through the latest shareDialog.
     */
    private View shareView;
    private LinearLayout wechatShareLayout;
    private LinearLayout momentsShareLayout;
    private LinearLayout qqShareLayout;
    private LinearLayout qzoneShareLayout;
    private Dialog shareDialog;

    /**
     * Inflates a fresh layout and dialog on each call. The dialog is shown before its content view
     * is set. It is then pinned to the bottom at full width, and clearing ALT_FOCUSABLE_IM lets
     * its window take input-method focus.
     */
    public void showShareDialog(boolean bankerShare) {
        this.bannerShare = bankerShare;
        shareView = LayoutInflater.from(this).inflate(R.layout.dialog_share_layout, null);

        wechatShareLayout = (LinearLayout) ButterKnife.findById(shareView, R.id.ll_share_wechat);
        momentsShareLayout = (LinearLayout) ButterKnife.findById(shareView, R.id.ll_share_moments);
        qqShareLayout = (LinearLayout) ButterKnife.findById(shareView, R.id.ll_share_qq);
        qzoneShareLayout = (LinearLayout) ButterKnife.findById(shareView, R.id.ll_share_qzone);
        qzoneShareLayout.setOnClickListener(this);
        wechatShareLayout.setOnClickListener(this);
        momentsShareLayout.setOnClickListener(this);
        qqShareLayout.setOnClickListener(this);

        shareDialog = new AlertDialog.Builder(this, R.style.AppDialogStyle)
                .show();
        shareDialog.setContentView(shareView);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        shareDialog.setCanceledOnTouchOutside(true);


    }

    /**
     * With a non-empty flag, reloadUserInfo runs first, and on success onLoginFlowSuccess finishes
     * the activity. With a model, either the risk dialog opens, when one is needed and no rating
     * exists, or a navigator runs whose hideLoading finishes. With no model and an empty flag, it
     * goes back one page or finishes.
     */
    private void continueCheckFlow() {
        if (!TextUtils.isEmpty(flag)) {
            reloadUserInfo();
        }
        if (checkFlowModel != null) {
            if (checkFlowModel.isNeed2Show() && CheckFlowNavigator.hasNoRiskRating()) {
                CheckFlowNavigator.showEvaluateRiskDialog(this, false);

            } else {
                new CheckFlowNavigator(WebViewActivity.this, checkFlowModel, new CheckFlowNavigator.LoadingCallback() {
                    @Override
                    public void showLoading() {
                        getProgressDialog().setMessage("载入中");
                        getProgressDialog().show();
                    }

                    @Override
                    public void hideLoading() {
                        getProgressDialog().dismiss();
                        finish();
                    }
                });
            }
        } else if (TextUtils.isEmpty(flag)) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        }
    }


    /**
     * Shows the loading dialog, then fetches user info through the relogin and scheduler wrapper.
     * Only result code 1 saves the data and calls onLoginFlowSuccess. Any other code, or an error,
     * just dismisses the dialog.
     */
    private void reloadUserInfo() {
        getProgressDialog().setMessage("加载中...");
        getProgressDialog().show();
        // A raw Subscriber, so each emitted item is cast to UserInfoResultModel in onNext.
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getUserInfo()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleUserInfo((UserInfoResultModel) o);
            }

            @Override
            public void onCompleted() {
                getProgressDialog().dismiss();
            }

            @Override
            public void onError(Throwable e) {
                getProgressDialog().dismiss();
            }

            public void handleUserInfo(UserInfoResultModel userInfoModel) {
                if (userInfoModel.getResultCode() == 1) {
                    UserPrefs.getInstance().saveUserInfo(userInfoModel.getData());
                    onLoginFlowSuccess();
                }
            }
        }));
    }

    /**
     * Maps flag to an event or a screen. An unmatched flag, home or null only finishes. The
     * tansfer and licai_tansfer checks compare against those exact spellings. Every path ends in
     * finish.
     */
    private void onLoginFlowSuccess() {

        if (TextUtils.equals(flag, "detailBid")) {
            // 出借
            RxBus.getInstance().post(new BidLoginSuccess());
        } else if (TextUtils.equals(flag, "tansfer")) {
            // 转让
            RxBus.getInstance().post(new TransferLoginRegisterSuccess());
        } else if (TextUtils.equals(flag, "licai_tansfer")) {
            //理财兑换
            RxBus.getInstance().post(new LicaiTransferLoginRegisterSuccess());
        } else if (TextUtils.equals(flag, "shareFriend")) {
            //登录后先进入专门的邀请页
            WebViewLauncher.openUrl(this,"/mobile/pages/inviter");
        } else if (TextUtils.equals(flag, "messageSetting")) {
            //消息设置
            startActivity(new Intent(this, MessageSettingActivity.class));
        } else if (TextUtils.equals(flag, "myRewards")) {
            WebViewLauncher.openUrl(this, "/mobile/pages/rewards");
        } else if (TextUtils.equals(flag, "recharge")) {
            //充值
            new CheckFlowNavigator(WebViewActivity.this, new CheckFlowModel(1), new CheckFlowNavigator.LoadingCallback() {
                @Override
                public void showLoading() {
                    getProgressDialog().setMessage("载入中");
                    getProgressDialog().show();
                }

                @Override
                public void hideLoading() {
                    getProgressDialog().dismiss();
                }
            });

        } else if (TextUtils.equals(flag, "drawcash")) {
            new CheckFlowNavigator(WebViewActivity.this, new CheckFlowModel(2), new CheckFlowNavigator.LoadingCallback() {
                @Override
                public void showLoading() {
                    getProgressDialog().setMessage("载入中");
                    getProgressDialog().show();
                }

                @Override
                public void hideLoading() {
                    getProgressDialog().dismiss();
                }
            });


        } else if (TextUtils.equals(flag, "bankCardManage")) {
            if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
                startActivity(new Intent(this, BankCardManageActivity.class));
            } else {
                startActivity(new Intent(this, BankCardManageNewActivity.class));
            }
        } else if (TextUtils.equals(flag, "messageCenter")) {
            startActivity(new Intent(this, MessageCenterActivity.class));

        } else if (TextUtils.equals(flag, "personalCenter")) {
            startActivity(new Intent(this, PersonalCenterDepActivity.class));

        } else if (TextUtils.equals(flag, "feedBack")) {
            startActivity(new Intent(this, FeedBackActivity.class));
        } else if (TextUtils.equals(flag, "realname")) {
            startActivity(new Intent(this, CertificationIdCardActivity.class));
        } else if (TextUtils.equals(flag, "autoBid")) {
            startActivity(new Intent(this, AutoBidActivity.class));
        }else if (TextUtils.equals(flag, "home")) {
            //从主页进入
            // do nothing
        } else if (TextUtils.equals(flag, "smartbid")) {
            //一键智能出借
            startActivity(new Intent(this, IntelligentBidActivity.class));
        }

        finish();
    }

    /**
     * Every LoginRegisterSuccessEvent posted on RxBus reloads this page. addSubscription registers
     * the subscription with the base activity.
     */
    private void registerLoginSuccessListener() {
        addSubscription(RxBus.getInstance().toObservable(LoginRegisterSuccessEvent.class).subscribe(event -> onLoginRegisterSuccess(event)));
    }

    /**
     * The event's contents are ignored. Its arrival alone triggers the reload.
     */
    private void onLoginRegisterSuccess(LoginRegisterSuccessEvent event) {
        reloadAfterLogin();
    }


    /**
     * Sends the URL to ACTION_VIEW. If no app can handle it, startActivity throws
     * ActivityNotFoundException.
     */
    private void openUrlInBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Banner fields are used only when a banner exists and bannerShare is false. Otherwise the
     * invite link is built from the user id with the stored share text. The row's id then picks
     * WeChat scene 0, scene 1 or QQ.
     */
    @Override
    public void onClick(View view) {
        // share_ico_img starts initialised because the invite branch never assigns it.
        String url, share_main_title, share_vice_title, share_ico_img = "";
        if (this.bannerModel != null && !bannerShare) {
            url = this.bannerModel.getUrl().trim();
            share_main_title = this.bannerModel.getShare_main_title();
            share_vice_title = this.bannerModel.getShare_vice_title();
            share_ico_img = this.bannerModel.getShare_ico_img();
        } else {
            url = "https://api.finance-app.example//mobile/reg/" + UserPrefs.getInstance().getUid();
            share_main_title = "示例理财";
            share_vice_title = UserPrefs.getInstance().getShareText();
        }
        switch (view.getId()) {
            case R.id.ll_share_wechat:
                shareHelper.shareWebpageToWeChatWithImage(0, url, share_main_title, share_vice_title, share_ico_img);
                break;

            case R.id.ll_share_moments:
                shareHelper.shareWebpageToWeChatWithImage(1, url, share_main_title, share_vice_title, share_ico_img);
                break;

            case R.id.ll_share_qq:
                // A final copy is needed because share_ico_img can be assigned twice and is not
                // effectively final. url and the titles are assigned once per branch, so the inner
                // class can capture them directly.
                final String iconUrl = share_ico_img;
                new com.tbruyelle.rxpermissions.RxPermissions(this).request(PERMISSIONS).subscribe(new rx.functions.Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            shareHelper.shareToQQWithImage(url, share_main_title, share_vice_title, iconUrl);
                        } else {
                            ToastUtils.showToast(WebViewActivity.this, "分享需要允许读写权限,否则无法分享");
                        }
                    }
                });

                break;

            default:
                break;
        }

        // The dialog closes right after the click. For QQ this happens before the permission
        // result arrives.
        if (shareDialog.isShowing()) {
            shareDialog.dismiss();
        }

    }

    /**
     * The home button repeats the top-bar back logic: history first, then refresh events, finish
     * and destroy. It returns true for home and the base result for other items.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean ret = true;

        if (item.getItemId() == android.R.id.home) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                //提现成功后刷新
                if (TextUtils.equals(flag, "withdrawDetails")) {
                    RxBus.getInstance().post(new WithdrawListRefreshEvent());
                }
                //出借明细返回刷新（金额有变化）
                if (TextUtils.equals(flag, "investmentDetails")) {
                    RxBus.getInstance().post(new InvestedListRefreshEvent());
                }
                finish();
                webview.destroy();//关闭Webveiw的 JS脚本
                webview = null;
            }
        } else {
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    /**
     * The back key is always consumed, and it walks the page history before leaving. It is the
     * same sequence as the left top-bar button, but without the null check on webview.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean ret = true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                //提现成功后刷新
                if (TextUtils.equals(flag, "withdrawDetails")) {
                    RxBus.getInstance().post(new WithdrawListRefreshEvent());
                }
                //出借明细返回刷新（金额有变化）
                if (TextUtils.equals(flag, "investmentDetails")) {
                    RxBus.getInstance().post(new InvestedListRefreshEvent());
                }
                finish();
                webview.destroy();//关闭Webveiw的 JS脚本
                webview = null;

            }
        } else {
            ret = super.onKeyDown(keyCode, event);

        }
        return ret;
    }

    /**
     * The share image and the share button both open the invite-content dialog. The text opens the
     * invite list.
     */
    @OnClick({R.id.tv_my_invite, R.id.iv_share,R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_my_invite:
                WebViewLauncher.openUrl(WebViewActivity.this, "/mobile/pages/inviterlist");
                break;
            case R.id.iv_share:
                showShareDialog(true);
                break;
            case R.id.btn_share:
                showShareDialog(true);
                break;
            default:
                break;
        }
    }

    /**
     * Posts TestFinishEvent when the loaded base URL contains usertest. It then clears the history
     * and cache and destroys the WebView, unless a back handler has already done so.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("devuser", "------->" + originalUrl);
        if (originalUrl.contains("usertest")) {
            RxBus.getInstance().post(new TestFinishEvent());
        }
        if (webview != null) {
            webview.clearHistory();
            webview.clearCache(true);
            webview.destroy();//关闭Webveiw的 JS脚本
            webview = null;
        }
    }



    /**
     * Does nothing after the WebView has been destroyed. session_key is added only when the Intent
     * supplied a parameter map, and put replaces any earlier key. For example, {type=banner}
     * becomes {type=banner, session_key=K}, and loadUrl rebuilds from originalUrl. With a null map
     * the same URL reloads without a key.
     */
    public void reloadAfterLogin() {
        if (webview != null) {
            clearHistoryOnLoad = true;
            if (parameterMap != null) {
                String sessionKey = UserPrefs.getInstance().getSessionKey();
                if (!TextUtils.isEmpty(sessionKey)) {
                    parameterMap.put("session_key", sessionKey);
                }
            }
            loadUrl();
        }
    }



}
