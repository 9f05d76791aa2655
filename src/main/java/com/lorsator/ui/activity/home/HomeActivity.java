/*
 * Drives the home screen: a banner pager and a featured-loan pager that scroll without end, a
 * notice badge, and a bottom area that shows either an about section or a shortcut menu depending
 * on the stored account. Each onResume restarts the 5-second banner loop through handler message
 * 107. Unless the showcase is open or a menu result just came back, it also sends three GET
 * requests whose flags 105, 106 and 161 route the replies through onFinishSuccess to the banner,
 * loan and notice handlers. onPause stops the loop. On creation, a push message in the launch
 * intent, or an unregistered user, opens CashVolumeDialogActivity.
 */
package com.lorsator.ui.activity.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.CashVolume;
import com.lorsator.model.LoanListModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.activity.MainActivity;
import com.lorsator.ui.activity.WebViewActivity;
import com.lorsator.ui.common.zxing.activity.CaptureActivity;
import com.lorsator.ui.activity.cashVolume.CashVolumeDialogActivity;
import com.lorsator.ui.activity.login.LoginActivity;
import com.lorsator.ui.activity.login.RegisterActivity;
import com.lorsator.ui.adapter.HomeBannerPagerAdapter;
import com.lorsator.ui.adapter.HomeBidPagerAdapter;
import com.lorsator.ui.pushService.message.PushMessage;
import com.lorsator.ui.view.CustomViewPager;
import com.lorsator.ui.view.HomeBannerPager;
import com.lorsator.ui.view.HomeShowCase;
import com.lorsator.ui.view.ShortCutMenuLayout;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.licai.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * [首页]
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    // -------------用于处理Banner图片-----------------------
    private HomeBannerPager homeBannerPager = null;
    private HomeBannerPagerAdapter bannerPagerAdapter = null;
    private RelativeLayout homeBannerLayout = null;// 广告栏布局
    private LinearLayout bannerIndicatorLayout = null;// 指示器布局容器

    /**
     * Both counts are the divisors that map a pager position to its indicator dot, and they change
     * only when banner or loan data arrives.
     */
    private int bannerIndicatorNum = 0;//指示器数量
    private int bidIndicatorNum = 0;//指示器数量

    private LinearLayout bidIndicatorLayout = null;// 指示器布局容器
    private CustomViewPager bidPager = null;
    private HomeBidPagerAdapter bidPagerAdapter = null;

    /**
     * Holds the mtime of the last banner data applied; starting empty makes the first banner
     * response always apply.
     */
    private String bannerUpdateTime = "";//banner数据更新时间

    /**
     * Set by onActivityResult so that the next onResume skips the network reload once; onResume
     * then resets it.
     */
    private boolean homeNotRefresh = false;

    private LinearLayout aboutMain = null;


    /**
     * Runs on the main thread. Message 107 advances both the adapter's current item and the pager
     * by one, then schedules another 107 after 5000 ms, so the loop keeps going until
     * removeCallbacksAndMessages clears it.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 107:
                    // 实现广告栏的循环滚动
                    bannerPagerAdapter.setCurrentItem(homeBannerPager.getCurrentItem() + 1);
                    homeBannerPager.setCurrentItem(homeBannerPager.getCurrentItem() + 1, true);
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainHandler.sendEmptyMessage(107);
                        }
                    }, 5000);
                    break;
            }
        }
    };
    /**
     * Time of the last back press that only showed the exit toast; a second press within 2000 ms
     * of it exits instead.
     */
    private long oldTime = 0;
    private HomeShowCase showCase;
    private CustomHttpClient customHttpClient;
    private LoanListModel hotLoanData;
    private ShortCutMenuLayout shortcutMenu;
    private ImageView showMoreBtn;
    private RelativeLayout homeTopBarLayout;
    private PopupWindow morePop;
    private LinearLayout communityLayout;
    private LinearLayout scanLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        customHttpClient = new CustomHttpClient(this, this);
        initView();
    }


    /**
     * [初始化视图]
     */
    private void initView() {
        showMoreBtn = (ImageView) findViewById(R.id.home_show_more_btn);
        homeTopBarLayout = (RelativeLayout) findViewById(R.id.home_tittle);
        homeBannerLayout = (RelativeLayout) findViewById(R.id.home_banner_main);
        homeBannerPager = (HomeBannerPager) findViewById(R.id.home_banner_viewpager);
        // The adapter starts with no pages; doBannerHandle supplies them once the banner request
        // returns.
        bannerPagerAdapter = new HomeBannerPagerAdapter(null, this);
        homeBannerPager.setAdapter(bannerPagerAdapter);

        /**viewpager的滚动监听，设置底层指示器的显示和隐藏**/
        homeBannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                //这里放置添加的Bannerindicator布局
                bannerPagerAdapter.setCurrentItem(position);
                // The modulo maps the large pager index to a dot, e.g. position 7561 with 4
                // banners highlights dot 1; the adapter is kept in step with the pager here as
                // well.
                AndroidUtils.addNavigation(HomeActivity.this, bannerIndicatorLayout, position % bannerIndicatorNum, bannerIndicatorNum, R.drawable.viewpage_indicator_nor, R.drawable.viewpage_indicator_sel);
            }
        });

        // The indicator row is built in code and pinned centred on the pager's bottom edge, 5dp
        // up, inside the banner layout.
        bannerIndicatorLayout = new LinearLayout(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.home_banner_viewpager);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.bottomMargin= Utility.dip2px(this,5);
        bannerIndicatorLayout.setLayoutParams(lp);
        homeBannerLayout.addView(bannerIndicatorLayout);

        bidIndicatorLayout = (LinearLayout) findViewById(R.id.home_bid_pager_indicator);
        bidPager = (CustomViewPager) findViewById(R.id.home_bid_viewpager);
        bidPagerAdapter = new HomeBidPagerAdapter(this, null);
        bidPager.setAdapter(bidPagerAdapter);

        bidPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Same modulo mapping as the banner, using the number of loans.
            public void onPageSelected(int position) {
                //更新标的指示器
                AndroidUtils.addNavigation(HomeActivity.this, bidIndicatorLayout, position % bidIndicatorNum, bidIndicatorNum, R.drawable.viewpage_indicator_nor, R.drawable.viewpage_indicator_sel);
            }
        });
        aboutMain = (LinearLayout) findViewById(R.id.home_about_layout);
        shortcutMenu = (ShortCutMenuLayout) findViewById(R.id.home_shortcut_menu);
        findViewById(R.id.home_affiche).setOnClickListener(this);
        // 每5s自动滚动一页
        mainHandler.sendEmptyMessage(107);

        showCase = new HomeShowCase(this, (RelativeLayout) findViewById(R.id.home_main));
        showMoreBtn.setOnClickListener(this);
        // A push message passed in the launch intent under "msg" takes priority over the
        // registration prompt.
        PushMessage msg = (PushMessage) getIntent().getSerializableExtra("msg");
        cashVolumeActivity(msg);
    }

    /**
     * With a message, its title, content and both button labels and actions are copied into a
     * CashVolume for the dialog. Without one, the dialog opens with
     * CashVolume.cashVolumeRegister() only when the stored "isRegister" flag is false; otherwise
     * nothing starts.
     */
    private void cashVolumeActivity(PushMessage msg) {
        if (msg != null) {
            Intent intent = new Intent(this, CashVolumeDialogActivity.class);
            CashVolume cashVolume = new CashVolume();
            cashVolume.setTitle(msg.getTitle());
            cashVolume.setContent(msg.getContent());
            cashVolume.setCancelAction(msg.getCancelAction());
            cashVolume.setCancelStr(msg.getCancelStr());
            cashVolume.setConfirmStr(msg.getConfirmStr());
            cashVolume.setConfirmAction(msg.getConfirmAction());
            intent.putExtra("cashVolume", cashVolume);
            startActivity(intent);
        } else {
            boolean isReigster = AndroidUtils.getBooleanByKey(this, "isRegister");
            Intent intent = new Intent(this, CashVolumeDialogActivity.class);
            if (!isReigster) {
                intent.putExtra("cashVolume", CashVolume.cashVolumeRegister());
                startActivity(intent);
            }
        }
    }

    /**
     * 未登录时显示底部关于布局，否则显示快捷菜单
     */
    private void showBottomLayout() {
        // An empty stored account counts as logged out. This runs on every onResume, so the click
        // listeners are attached again each time.
        if ("".equals(AndroidUtils.getStringByKey(this, "account"))) {
            aboutMain.findViewById(R.id.home_newcomer_guide).setOnClickListener(this);
            aboutMain.findViewById(R.id.home_safeguard).setOnClickListener(this);
            aboutMain.findViewById(R.id.home_register_now).setOnClickListener(this);
            aboutMain.findViewById(R.id.home_about_us).setOnClickListener(this);

            aboutMain.findViewById(R.id.home_risk_fund_layout).setOnClickListener(this);
            aboutMain.findViewById(R.id.home_media_intro_layout).setOnClickListener(this);

            aboutMain.setVisibility(View.VISIBLE);
            shortcutMenu.setVisibility(View.GONE);
        } else {
            aboutMain.setVisibility(View.GONE);
            shortcutMenu.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onFinishSuccess(int flag, JSONObject jsonObject) {
        // Flags match the request codes sent in onResume; any other flag is ignored.
        switch (flag) {
            case 105:
                doBannerHandle(jsonObject);
                break;
            case 106:
                doBidHandle(jsonObject);
                break;
            case 161:
                doNoticeHandle(jsonObject);
                break;
        }
    }

    /**
     * Failures and HTTP errors receive only the base class handling.
     */
    @Override
    public void onFinishFailure(int flag, JSONObject jsonObject) {
        super.onFinishFailure(flag, jsonObject);

    }

    @Override
    public void onHttpError(int flag, String errorMsg) {
        super.onHttpError(flag, errorMsg);
    }

    /**
     * @param jsonObject
     * @function [处理广告]
     */
    private void doBannerHandle(JSONObject jsonObject) {
        List<HashMap<String, String>> bannerData;
        bannerData = new ArrayList<HashMap<String, String>>();
        JSONArray bannerArray = jsonObject.optJSONArray("data");
        // A missing mtime becomes "error", which still differs from the empty initial value, so
        // the first response is applied.
        String updateTime = jsonObject.optString("mtime", "error");
        // The pages are rebuilt only when mtime has changed, so an unchanged refresh keeps the
        // pager where it is.
        if (!bannerUpdateTime.equals(updateTime) || bannerUpdateTime.equals("")) {
            for (int i = 0; i < bannerArray.length(); i++) {
                JSONObject bannerItem = bannerArray.optJSONObject(i);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("img", bannerItem.optString("img", ""));
                map.put("url", bannerItem.optString("url", ""));
                bannerData.add(map);
            }
            bannerIndicatorNum = bannerData.size();
            bannerPagerAdapter.setPageUrls(bannerData);
            // At item 0 the pager jumps to 7560. Otherwise it moves one full cycle forward, e.g.
            // from 7562 with 3 banners to 7565, which keeps the same dot (7562 % 3 = 7565 % 3 = 2)
            // while showing the new pages.
            if(homeBannerPager.getCurrentItem() == 0){
                bannerPagerAdapter.setCurrentItem(7560);
                homeBannerPager.setCurrentItem(7560, true);
            }else{
                bannerPagerAdapter.setCurrentItem(homeBannerPager.getCurrentItem() + bannerIndicatorNum);
                homeBannerPager.setCurrentItem(homeBannerPager.getCurrentItem() + bannerIndicatorNum, true);
            }
            bannerUpdateTime = updateTime;
        }
    }

    /**
     * Unlike banners, loan data is always replaced. A pager that is not at 0 keeps its index.
     */
    private void doBidHandle(JSONObject jsonObject) {
        JSONObject bidObj = jsonObject.optJSONObject("data");
        hotLoanData = new LoanListModel(bidObj);
        bidIndicatorNum = hotLoanData.getLoanModelList().size();
        bidPagerAdapter.setData(hotLoanData.getLoanModelList());
        if(bidPager.getCurrentItem() == 0){
            bidPager.setCurrentItem(7560, true);
        }else{
            bidPager.setCurrentItem(bidPager.getCurrentItem());
        }
        bidPager.invalidate();
        // The showcase appears only while the stored "showcase_home" flag is false and an account
        // is stored; while it is showing, onResume sends no requests.
        if(!AndroidUtils.getBooleanByKey(this,"showcase_home")&&!"".equals(AndroidUtils.getStringByKey(this, "account")))
            showCase.show();
    }

    private void doNoticeHandle(JSONObject jsonObject) {
        JSONArray noticeArr = jsonObject.optJSONObject("data").optJSONArray("list");
        // 公告列表为空时没有可比较的时间
        if (noticeArr == null || noticeArr.length() == 0) {
            return;
        }
        // Only the first entry's addtime is compared with the stored one. A different value shows
        // the badge and becomes the new stored value.
        String addTime = noticeArr.optJSONObject(0).optString("addtime", "");
        if (!addTime.equals(AndroidUtils.getStringByKey(this, "affiche_last_time"))) {
            findViewById(R.id.home_affiche_new).setVisibility(View.VISIBLE);
            AndroidUtils.saveStringByKey(this, "affiche_last_time", addTime);
        }
    }

    /**
     * Handles the notice bar, the more button and the about-section entries. All but the more
     * button and registration open a page in the web view through goToWeb.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_affiche:
                goToWeb("http://www.lender.example/mobile/pages/notice");
                // The badge is hidden once the notice page opens, and comes back only when a newer
                // addtime arrives.
                findViewById(R.id.home_affiche_new).setVisibility(View.GONE);
                break;
            case R.id.home_show_more_btn:
                showMorePop();
                break;
            case R.id.home_newcomer_guide: //新手指南
                goToWeb("https://www.lender.example/mobile/pages/guide");
                break;
            case R.id.home_safeguard://安全保障
                goToWeb("https://www.lender.example/mobile/pages/safe");
                break;
            case R.id.home_register_now://立即开通
                startActivity(new Intent(this, RegisterActivity.class));
                MainActivity.setAnimation(R.anim.enter_slide_up, R.anim.enter_hold_view);
                break;
            case R.id.home_about_us://关于我们
                goToWeb("https://www.lender.example/mobile/pages/about");
                break;
            case R.id.home_risk_fund_layout://风险保证金
                goToWeb("https://www.lender.example/mobile/pages/risa");
                break;
            case R.id.home_media_intro_layout://媒体介绍
                goToWeb("https://www.lender.example/mobile/pages/media");
                break;
        }
    }

    /**
     * 显示更多
     */
    private void showMorePop() {
        // The popup is built on first use and reused afterwards.
        if(morePop == null){
            initMorePop();
        }
        morePop.showAsDropDown(showMoreBtn,0,0);
    }
    /**
     * 初始化更多布局
     */
    private void initMorePop() {
        View morePopView = LayoutInflater.from(this).inflate(R.layout.home_show_more_layout, null);
        communityLayout = (LinearLayout) morePopView.findViewById(R.id.home_community_layout);
        scanLayout = (LinearLayout) morePopView.findViewById(R.id.home_scan_layout);
        // A focusable popup; giving it a background drawable and making it outside-touchable lets
        // a tap outside dismiss it.
        morePop = new PopupWindow(morePopView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        morePop.setBackgroundDrawable(new BitmapDrawable());
        morePop.setOutsideTouchable(true);
        communityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToWeb("http://bbs.lender.example/?t=mobile");
                morePop.dismiss();
            }
        });


        scanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePop.dismiss();
                // Scanning needs the stored "loginState" flag; otherwise the login screen opens
                // with flag 2.
                if(AndroidUtils.getBooleanByKey(HomeActivity.this, "loginState")) {
                    Intent intent = new Intent(HomeActivity.this, CaptureActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
                } else {
                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                    MainActivity.setAnimation(R.anim.enter_slide_up, R.anim.enter_hold_view);
                }
            }
        });

    }

    /**
     * 进入WebView
     *
     * @param url
     */
    private void goToWeb(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WEBVIEW_URL", url);
        startActivity(intent);
        MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 148 is the result code that HomeContextMenu.doExit sets, and -1 there means no item was
        // chosen, so only a real id is added to the shortcut menu. In both cases the next onResume
        // skips reloading.
        if (resultCode == 148) {
            int id = data.getIntExtra("HOME_MENU_SELECTED_ID", -1);
            homeNotRefresh = true;
            if (id != -1) {
                shortcutMenu.addItem(id);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页");
        // Restart the banner loop; clearing first keeps exactly one loop running.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.sendEmptyMessage(107);
        showBottomLayout();
        if (homeNotRefresh) {
            homeNotRefresh = false;
        } else {
            // No requests go out while the showcase is visible.
            if (!showCase.isShowing()) {
                customHttpClient.doGet("/loan/hotlist", null, 106, false);
                customHttpClient.doGet("/mobile/banner", null, 105, false, false);
                customHttpClient.doGet("/notice/list", null, 161, false, false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - oldTime) < 2000) {
                // A second back press within 2 s broadcasts the "finish" action rather than
                // finishing this activity directly.
                Intent intent = new Intent("finish");
                sendBroadcast(intent);
            } else {
                oldTime = currentTime;
                Toast.makeText(this, R.string.app_exit, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        // Only back is consumed here; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
        // Stops the banner loop while the screen is hidden; onResume restarts it.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
