/*
 * Hosts the app's main screen: a four-page pager driven by a bottom tab bar, plus startup work run
 * in onCreate. Incoming intents are routed by action string and by an optional push message. They
 * go either to a tab through selectTab or to another screen, and logged-out users are sent to the
 * login screen with a flag. Event-bus subscriptions made in registerEvents trigger the
 * verification flow prompt or a user rating refresh. A home notice fetched at start is shown in a
 * dialog unless its id was already stored, and two back presses within two seconds kill the
 * process.
 */
package com.lorsator.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Subscriber;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.tinkerpatch.sdk.TinkerPatch;
import com.lorsator.R;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.NoticeInfoResultModel;
import com.lorsator.model.NoticeInfomodel;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.model.event.CheckProFlow;
import com.lorsator.model.event.LicaiPagerEvent;
import com.lorsator.model.event.LoginRegisterSuccessEvent;
import com.lorsator.model.event.TestFinishEvent;
import com.lorsator.service.pushService.PushMessage;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
import com.lorsator.ui.tabpersonal.bankCardManage.BankCardManageNewActivity;
import com.lorsator.ui.tabpersonal.messageCenter.MessageCenterActivity;
import com.lorsator.util.AppNavigator;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UpdateChecker;
import com.lorsator.util.WebViewLauncher;

public class MainActivity extends BaseActivity2 {

    /**
     * Static, so it is shared across instances and readable from other classes; onPageSelected
     * writes the current page index into it, starting at 0 for home.
     */
    public static int selectedPageIndex = 0;

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.bottomBar)
    BottomBar bottomBar;

    /**
     * Time in milliseconds of the last back press that did not exit; starting at 0 means the first
     * press is always far enough apart to only show the hint.
     */
    private long lastBackPressTime = 0;

    /**
     * Builds an intent for this screen with an optional url extra, which openIntentUrl reads in
     * onCreate and opens in the web view when not empty.
     */
    public static Intent createIntent(Context context, String intentUrl) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("url", intentUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up pager and bottomBar in
        // it.
        setContentView(R.layout.activity_main);
        //Tinker 强制热更
        fetchPatchUpdate();
        // Binding has to happen before setupPager and handleIntentAction, which both use pager and
        // bottomBar; the returned unbinder is handed to the base activity.
        setUnbinder(ButterKnife.bind(this));
        com.jude.swipbackhelper.SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        //初始化pager，和底部栏
        setupPager();
        //添加事件订阅
        registerEvents();
        //处理Intent动作
        handleIntentAction();
        //处理跳转到其他界面
        openIntentUrl();
        //检查更新
        new UpdateChecker(this).checkUpdate(false);
        //获取首页公告，并弹出
        fetchNotice();
        //状态栏菜单透明
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up the layout extends under a transparent status bar; on 19 and 20
            // only the translucent status flag is available.
            Window window = getWindow();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the sign-in to the analytics agent with the stored account on every resume while
        // logged in; the matching sign-off is only sent on exit in onKeyDown.
        if (UserPrefs.getInstance().isLogin()) {
            com.umeng.analytics.MobclickAgent.onProfileSignIn("android", UserPrefs.getInstance().getAccount());
        }
    }

    /***
     * 已登录时弹出认证流程提示
     */
    public void showCheckFlowIfLoggedIn() {
        if (UserPrefs.getInstance().isLogin()) {
            showCheckFlow();
        }
    }


    private void registerEvents() {
        // Each RxBus subscription is registered through addSubscription from the base activity;
        // the three handlers below either prompt the verification flow or refresh the stored user
        // rating.
        addSubscription(RxBus.getInstance().toObservable(LoginRegisterSuccessEvent.class).subscribe(this::onLoginRegisterSuccess));

        addSubscription(RxBus.getInstance().toObservable(CheckProFlow.class).subscribe(this::onCheckProFlow));

        addSubscription(RxBus.getInstance().toObservable(TestFinishEvent.class).subscribe(this::onTestFinished));
    }

    private void onLoginRegisterSuccess(LoginRegisterSuccessEvent event) {
        // Only a login or registration tagged with the flag "personal" triggers the prompt; other
        // flags are ignored.
        if (TextUtils.equals("personal", event.getFlag())) {
            showCheckFlowIfLoggedIn();
        }
    }

    private void onCheckProFlow(CheckProFlow event) {
        showCheckFlowIfLoggedIn();
    }

    private void onTestFinished(TestFinishEvent event) {
        // A finished test refreshes the stored user rating from the server.
        fetchUserRate();
    }

    private void fetchPatchUpdate() {
        //获取补丁更新信息
        TinkerPatch.with().fetchPatchUpdate(true);
    }


    /***
     * ViewPager的绑定
     */
    public boolean personalTabChecked = false;
    /**
     * Links the pager with the bottom bar. A tab selection moves the pager without animation, and
     * a page change records the index and may prompt the verification flow. With an offscreen
     * limit of 3 and four pages, every page stays loaded once created. personalTabChecked,
     * declared just above, limits the personal-page prompt to one check per activity instance.
     */
    private void setupPager() {
        // 设置适配器
        pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        // 设置预加载页面数
        pager.setOffscreenPageLimit(3);
        // 底部导航TAB选中监听，切换ViewPager
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                // Tab ids map to pager positions 0–3 in the same order as HomePagerAdapter; an
                // unknown id leaves the page unchanged.
                switch (tabId) {
                    case R.id.tab_home:
                        //首页
                        pager.setCurrentItem(0, false);
                        break;

                    case R.id.tab_licai:
                        //理财
                        pager.setCurrentItem(1, false);
                        break;

                    case R.id.tab_personal:
                        //个人中心
                        pager.setCurrentItem(2, false);
                        break;

                    case R.id.tab_more:
                        //更多
                        pager.setCurrentItem(3, false);
                        break;
                }

            }
        });
        // 设置ViewPager滑动监听
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedPageIndex = position;
                //首次打开个人中心页面时，未设置手势或指纹密码才弹出认证提示
                if (position == 2 && !personalTabChecked) {
                    // The prompt shows only when neither gesture nor fingerprint lock is on. The
                    // flag is set either way, so reaching page 2 again never rechecks.
                    boolean isGesture = UserPrefs.getInstance().isGestureOn();
                    boolean isFingerprint = UserPrefs.getInstance().isFingerprintEnabled();
                    if (!isGesture && !isFingerprint) {
                        showCheckFlowIfLoggedIn();
                    }
                    personalTabChecked = true;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void openIntentUrl() {
        // Only the launching intent is checked; onNewIntent does not call this, so a url extra on
        // a later intent is not opened.
        String intentUrl = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(intentUrl)) {
            WebViewLauncher.openUrl(this, intentUrl);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because handleIntentAction reads getIntent(); without it the first
        // launch intent would be handled again.
        setIntent(intent);
        handleIntentAction();
    }

    private void handleIntentAction() {

        // The action and the push message are handled independently, so one intent can both switch
        // tab and open a push target.
        Intent intent = getIntent();

        // 跳转到指定的TAB
        if (TextUtils.equals(intent.getAction(), "action_account_exception_logout")) {
            // A session-expired logout returns to the home tab, tells the user, and opens the
            // login screen.
            selectTab(0);
            ToastUtils.showToast(this, "会话已过期，请重新登录");
            Intent loginlIntent = new Intent(this, AuthActivity.class);
            startActivity(loginlIntent);
        } else if (TextUtils.equals(intent.getAction(), "action_look_home")) {
            selectTab(0);
        } else if (TextUtils.equals(intent.getAction(), "action_look_licai_list")) {
            selectTab(1);
        } else if (TextUtils.equals(intent.getAction(), "action_look_personal")) {
            selectTab(2);
        }

        // A push message, when present, is routed by its type string. Types that need an account
        // open the login screen instead while logged out, passing a flag naming the destination.
        PushMessage pushMessage = intent.getParcelableExtra("pushMessage");
        if (pushMessage != null) {
            boolean isLogin = UserPrefs.getInstance().isLogin();
            String title = pushMessage.getTitle();
            String type = pushMessage.getType();

            Intent nextIntent = new Intent();
            // The change-mobile type is not exclusive: after that screen opens, the checks below
            // still run.
            if ("changemobile".equalsIgnoreCase(type)) {
                AppNavigator.openChangeMobile();
            }
            // A title such as "events.spring" has its prefix stripped, and the rest, here
            // "spring", is formatted into an events web address that replaces the title on the
            // message.
            if (title != null && title.startsWith("events.")) {
                String url = String.format("http://p2p-platform.example/events/go/%s",
                        title.substring("events.".length(), title.length()));
                pushMessage.setTitle(url);
            }
            // A type starting with http: or https: is itself opened as a page; such a type then
            // matches none of the named types below.
            if (type != null && ((type.startsWith("https:")) || (type.startsWith("http:")))) {
                WebViewLauncher.openUrl(this, type);
            }
            if (!TextUtils.isEmpty(type)) {
                if (TextUtils.equals("invite", type)) {
                    if (isLogin) {
                        WebViewLauncher.openUrl(this, "/mobile/pages/inviter");
                    } else {
                        Intent loginIntent = new Intent(this, AuthActivity.class);
                        loginIntent.putExtra("flag", "shareFriend");
                        startActivity(loginIntent);
                    }
                } else if (TextUtils.equals("reward", type)) {
                    if (isLogin) {
                        WebViewLauncher.openUrl(this, "/mobile/pages/rewards");
                    } else {
                        Intent loginIntent = new Intent(this, AuthActivity.class);
                        loginIntent.putExtra("flag", "myRewards");
                        startActivity(loginIntent);
                    }
                } else if (TextUtils.equals("index", type)) {
                    selectTab(0);
                } else if (TextUtils.equals("msg", type)) {
                    if (isLogin) {
                        nextIntent.setClass(this, MessageCenterActivity.class);
                        startActivity(nextIntent);
                    } else {
                        Intent loginIntent = new Intent(this, AuthActivity.class);
                        loginIntent.putExtra("flag", "messageCenter");
                        startActivity(loginIntent);
                    }
                } else if (TextUtils.equals("account", type)) {
                    selectTab(2);
                } else if (TextUtils.equals("loan", type)) {
                    // With no loan id the user lands on the LicaiFragment tab; with one, the loan
                    // details screen opens for that id.
                    if (TextUtils.isEmpty(pushMessage.getLoanId())) {
                        selectTab(1);
                    } else {
                        nextIntent.setClass(this, LoanDetailsActivity.class);
                        nextIntent.putExtra("bid_lid", pushMessage.getLoanId());
                        startActivity(nextIntent);
                    }
                } else if (TextUtils.equals("vip8", type)) {
                    // Like loan, but the tab switch also posts LicaiPagerEvent(1) on the bus for
                    // subscribers of that event.
                    if (TextUtils.isEmpty(pushMessage.getLoanId())) {
                        selectTab(1);
                        RxBus.getInstance().post(new LicaiPagerEvent(1));
                    } else {
                        nextIntent.setClass(this, LoanDetailsActivity.class);
                        nextIntent.putExtra("bid_lid", pushMessage.getLoanId());
                        startActivity(nextIntent);
                    }
                } else if (TextUtils.equals("transfer", type)) {
                    // Always switches to tab 1 and posts LicaiPagerEvent(2); no login check is
                    // made.
                    selectTab(1);
                    RxBus.getInstance().post(new LicaiPagerEvent(2));
                } else if (TextUtils.equals("recharge", type)) {
                    if (isLogin) {
                        // The navigator gets CheckFlowModel(1) and shows the shared progress
                        // dialog while it loads; drawcash below does the same with model 2.
                        new CheckFlowNavigator(this, new CheckFlowModel(1), new CheckFlowNavigator.LoadingCallback() {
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
                        Intent loginIntent = new Intent(this, AuthActivity.class);
                        loginIntent.putExtra("flag", "recharge");
                        startActivity(loginIntent);
                    }
                } else if (TextUtils.equals("drawcash", type)) {
                    if (isLogin) {
                        new CheckFlowNavigator(this, new CheckFlowModel(2), new CheckFlowNavigator.LoadingCallback() {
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
                        Intent loginIntent = new Intent(this, AuthActivity.class);
                        loginIntent.putExtra("flag", "drawcash");
                        startActivity(loginIntent);
                    }
                } else if (TextUtils.equals("bankcard", type)) {
                    if (isLogin) {
                        nextIntent.setClass(this, BankCardManageNewActivity.class);
                        startActivity(nextIntent);
                    } else {
                        Intent loginIntent = new Intent(this, AuthActivity.class);
                        loginIntent.putExtra("flag", "bankCardManage");
                        startActivity(loginIntent);
                    }
                }
            }
        }
    }

    private void showCheckFlow() {
        // Uses model 10 with need2Show set and empty loading callbacks, so no progress dialog
        // appears; the navigator is constructed and not kept.
        CheckFlowModel checkFlowModel = new CheckFlowModel(10);
        checkFlowModel.setNeed2Show(true);
        new CheckFlowNavigator(this, checkFlowModel, new CheckFlowNavigator.LoadingCallback() {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }
        });

    }

    private void selectTab(int tab) {
        // Sets both the bottom bar and the pager so they stay in step when a page is chosen from
        // code rather than by a tap.
        bottomBar.selectTabAtPosition(tab);
        pager.setCurrentItem(tab, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long nowTime = System.currentTimeMillis();
            // Two presses less than 2000 ms apart exit. With presses at 10000 and 11500 the gap is
            // 1500, so the second press exits. With presses at 10000 and 12500 the second press
            // only resets the timer and shows the hint again.
            if ((nowTime - lastBackPressTime) < 2000) {
                if (UserPrefs.getInstance().isLogin()) {
                    com.umeng.analytics.MobclickAgent.onProfileSignOff();
                }
                //完全退出应用
                ShareTinkerInternals.killAllOtherProcess(
                        getApplicationContext()
                );
                // Other app processes are killed first, then this one; the app exits by killing
                // processes, not by finishing the activity.
                Process.killProcess(Process.myPid());
            } else {
                lastBackPressTime = nowTime;
                Toast.makeText(MainActivity.this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            }
            // Back is always consumed; any other key returns false and is left unhandled here.
            return true;
        }
        return false;
    }


    private void fetchNotice() {
        // The request runs on the io scheduler and delivers on the main thread so the dialog can
        // be built; onError is empty, so a failed request shows nothing.
        ApiService.getInstance().getNotice()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleNoticeResult((NoticeInfoResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    public void handleNoticeResult(NoticeInfoResultModel result) {
                        // Only result code 1 is handled. A notice shows when its id differs from
                        // the one stored by the last showNoticeDialog, or whenever its forced flag
                        // is "1", so a forced notice reappears on every launch.
                        if (result.getResultCode() == 1) {
                            NoticeInfomodel noticeInfomodel = result.getData();
                            //1.通过之前的有没有记住
                            //2.若不是新公告，则判断是否必须弹出
                            if (!TextUtils.equals(UserPrefs.getInstance().getHomeNoticeId(), noticeInfomodel.getId())
                                    || noticeInfomodel.getIsForced().equals("1")) {
                                showNoticeDialog(noticeInfomodel);
                            }
                        }
                    }
                });
    }

    //获取用户的评级
    private void fetchUserRate() {
        ApiService.getInstance().getUserInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleUserInfoResult((UserInfoResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    public void handleUserInfoResult(UserInfoResultModel result) {
                        if (result.getResultCode() == 1) {
                            // The rating name is stored in UserPrefs; onError is empty, so a
                            // failure keeps the previously stored rating.
                            String userRate = result.getData().getUser_rate().getName();
                            UserPrefs.getInstance().setUserRate(userRate);
                        }
                    }
                });
    }


    private void showNoticeDialog(final NoticeInfomodel infomodel) {
        // The id is stored as soon as the dialog is built, so the next fetchNotice skips a
        // non-forced notice with the same id.
        UserPrefs.getInstance().setHomeNoticeId(infomodel.getId());
        final Dialog dialog = new Dialog(this, R.style.PswDialog);
        View layout = null;
        // Forced flag "1" picks the forced layout and "0" the normal one; both layouts must
        // contain the four views looked up below.
        if (infomodel.getIsForced().equals("1")) {
            layout = LayoutInflater.from(this).inflate(R.layout.dialog_home_notice_forced, null);
        } else if (infomodel.getIsForced().equals("0")) {
            layout = LayoutInflater.from(this).inflate(R.layout.dialog_home_notice_normal, null);
        }
        dialog.setContentView(layout);
        TextView confirmButton = (TextView) layout.findViewById(R.id.tv_confirm);
        //没有链接就隐藏确认按钮
        if (TextUtils.isEmpty(infomodel.getUrl())) {
            confirmButton.setVisibility(View.GONE);
        }
        TextView cancelButton = (TextView) layout.findViewById(R.id.tv_cancel);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
        tvTitle.setText(infomodel.getTitle());
        tvContent.setText(infomodel.getContent());

        //取消按钮的点击事件
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //确认按钮的点击事件
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A forced notice stays open after confirm while the url opens; a non-forced one
                // closes first.
                if (!infomodel.getIsForced().equals("1")) {
                    dialog.dismiss();
                }
                WebViewLauncher.openUrl(MainActivity.this, infomodel.getUrl());
            }
        });
        //布局设置
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width is 80% of the display width, so a 1080 px display gives 864 px; height wraps the
        // content.
        params.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1.0f;
        window.setAttributes(params);

        //强制公告时点击外面和返回键无效
        boolean cancelAble = infomodel.getIsForced().equals("1") ? false : true;
        // The cancel button always dismisses, so a forced notice closes only through it.
        dialog.setCancelable(cancelAble);
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.show();
    }
}
