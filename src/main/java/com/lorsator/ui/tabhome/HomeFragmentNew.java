/*
 * Drives the home tab. loadData runs on every onResume and on pull-to-refresh, and asks
 * HomePresenter for four data sets. The HomeView callbacks showBanners, showHotBids,
 * showMidBanners and showSmartBids then fill the auto-scrolling top banner, the recommended bid
 * list, the two middle cards with the newcomer image, and the smart bid pager. The smart bid block
 * is one view, inflated in initRecyclerAndBanner and moved between two containers by
 * refreshSmartBidLayout according to login state and the recommend title. initRecyclerAndBanner
 * runs in onActivityCreated, before onResume, so the adapters exist before the first load.
 * Scrolling fades the top bar in, and click handlers open web pages or activities, some only after
 * login.
 */
package com.lorsator.ui.tabhome;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;
import rx.Subscription;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.squareup.picasso.Picasso;
import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.BannerModel;
import com.lorsator.model.BidInfoModel;
import com.lorsator.model.HotBidListModel;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.MidBannerModel;
import com.lorsator.model.SmartDetailModel;
import com.lorsator.model.event.CheckMyIntelligentBidEvent;
import com.lorsator.ui.base.MvpLazyFragment;
import com.lorsator.ui.common.zxing.activity.CaptureActivity;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.ui.tabpersonal.feedBack.FeedBackActivity;
import com.lorsator.ui.tabpersonal.intelligentBid.IntelligentBidActivity;
import com.lorsator.util.DeviceUtils;
import com.lorsator.util.Logger;
import com.lorsator.util.RxBus;
import com.lorsator.util.ScreenUtil;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.ObservableScrollView;
import com.lorsator.widget.Topbar;
import com.lorsator.widget.pagerindicator.CirclePageIndicator;
import com.lorsator.widget.recylerview.DividerItemDecoration;
import com.lorsator.widget.recylerview.FullyLinearLayoutManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.lorsator.util.CommonUtils;

public class HomeFragmentNew extends MvpLazyFragment<HomeView, HomePresenter> implements HomeView {

    @BindView(R.id.topbar)
    Topbar homeTopbar;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.tvRecommendTitle)
    TextView tvRecommendTitle;
    @BindView(R.id.recyclerView)
    ShimmerRecyclerView recyclerView;
    @BindView(R.id.sv)
    ObservableScrollView sv;
    /**
     * Index of the enabled indicator dot; reset to 0 whenever showBanners rebuilds the dots.
     */
    private int currentBannerIndex = 0;
    private HomeRecommendBidAdapter recommendAdapter;

    /**
     * Replaced by the list from each showHotBids call and handed to recommendAdapter.
     */
    private List<BidInfoModel> recommendBids;

    /**
     * These views live inside smartBidView rather than the fragment layout, so
     * initRecyclerAndBanner looks them up by hand instead of binding them.
     */
    private ViewPager smartBidPager;
    private CirclePageIndicator smartBidIndicator;
    private SmartBidPagerAdapter smartBidAdapter;
    /**
     * Latest smart bid list from showSmartBids. refreshSmartBidLayout reads it to show or hide
     * both containers, so it uses whatever list is held when hot bids arrive.
     */
    private List<SmartDetailModel> smartDetails;

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_left_text)
    TextView tvLeftText;
    @BindView(R.id.tv_left_subtext)
    TextView tvLeftSubtext;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_icon)
    TextView tvRightIcon;
    @BindView(R.id.tv_right_subtext)
    TextView tvRightSubtext;

    @BindView(R.id.smartBidContent)
    FrameLayout smartBidContent;
    @BindView(R.id.smartBidContentTail)
    FrameLayout smartBidContentTail;
    @BindView(R.id.iv_newbee)
    ImageView ivNewbee;
    /**
     * Set by showMidBanners. Until then they are null and taps on the middle cards do nothing.
     */
    private String leftUrl, rightUrl;
    /**
     * Kept apart from the composite so that starting a new auto-scroll can cancel the previous
     * timer.
     */
    private Subscription bannerSubscription;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    /**
     * Inflated once without a parent and reattached to one of the two containers on each
     * refreshSmartBidLayout.
     */
    private View smartBidView;
    /**
     * Server time from the smart bid response, handed to the adapter together with the details.
     */
    private String serverTime;

    public static HomeFragmentNew newInstance() {
        Bundle args = new Bundle();
        HomeFragmentNew fragment = new HomeFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes all four sections each time the tab comes back to
        // the foreground.
        loadData();
    }

    /**
     * Runs after hot bids arrive, because the recommend title decides where the smart bid block
     * goes. Both containers are emptied first: smartBidView can have only one parent, and addView
     * throws while it is still attached elsewhere.
     */
    public void refreshSmartBidLayout() {
        smartBidContent.removeAllViews();
        smartBidContentTail.removeAllViews();
        if (UserPrefs.getInstance().isLogin()) {//如果用户登录
            ivNewbee.setVisibility(View.GONE);
            String recommendTitleText = tvRecommendTitle.getText().toString();
            // When logged in with a non-empty title that lacks the newcomer marker, the block goes
            // into the upper smartBidContent; otherwise it goes into the tail container.
            if (!TextUtils.isEmpty(recommendTitleText) && !recommendTitleText.contains("新手")) {
                smartBidContent.removeView(smartBidView);
                smartBidContent.addView(smartBidView);
                smartBidContentTail.setVisibility(View.GONE);
                smartBidContent.setVisibility(View.VISIBLE);
            } else {
                smartBidContentTail.addView(smartBidView);
                smartBidContentTail.setVisibility(View.VISIBLE);
                smartBidContent.setVisibility(View.GONE);
            }

        } else {
            // When logged out, the newcomer image is shown, the title is forced to the newcomer
            // text and the block goes into the tail.
            ivNewbee.setVisibility(View.VISIBLE);
            tvRecommendTitle.setText("新手专区");
            smartBidContentTail.addView(smartBidView);
            smartBidContentTail.setVisibility(View.VISIBLE);
        }

        // This step overrides the visibility set above. Both containers are shown when smart bids
        // exist and hidden otherwise; the container without smartBidView simply has no children.
        if (smartDetails != null && !smartDetails.isEmpty()) {//智能投标列表不为空
            smartBidContentTail.setVisibility(View.VISIBLE);
            smartBidContent.setVisibility(View.VISIBLE);
        } else {
            smartBidContentTail.setVisibility(View.GONE);
            smartBidContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already bound the views, so the pager, list and smartBidView can be set
        // up here. This also runs before onResume triggers the first loadData.
        initRecyclerAndBanner();
        subscribeIntelligentBidEvent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_new, null);
        setUnbinder(ButterKnife.bind(this, rootView));

        // 标题栏初始化设置
        UiUtils.applyTitleBarStyle(getActivity(), homeTopbar, true);
        // The left button records an analytics event and opens a fixed page in the in-app web
        // view.
        homeTopbar.setLeftBarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "account_test");
                WebViewLauncher.openUrl(getActivity(), "http://bbs.example/?t=mobile");
            }
        });
        homeTopbar.setRightBarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scanning needs a login and the camera permission. If the permission is granted,
                // CaptureActivity opens; if refused, a dialog points to the settings. Logged-out
                // users go to AuthActivity with flag 2.
                if (UserPrefs.getInstance().isLogin()) {
                    new com.tbruyelle.rxpermissions.RxPermissions(getActivity()).request(Manifest.permission.CAMERA).subscribe(new rx.functions.Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                startActivity(new Intent(getContext(), CaptureActivity.class));
                            } else {
                                showCameraPermissionDialog();
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(getActivity(), AuthActivity.class);
                    intent.putExtra("flag", 2);
                    getActivity().startActivity(intent);
                }
            }
        });

        // Read once; the scroll listener compares every offset against it.
        final int titleBarHeight = UiUtils.getTitleBarHeight(getActivity());
        sv.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The offset t picks the bar style. At or above the top the bar is transparent;
                // past titleBarHeight it is the solid theme colour with a white title; in between,
                // both fade in linearly. E.g. titleBarHeight 150 and t 75 give scale 0.5 and alpha
                // 127 (127.5 truncated), applied to white text and a 0xFF6E00 background.
                if (t <= 0) {
                    homeTopbar.setTitleColor(getResources().getColor(R.color.transparent));
                    homeTopbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else if (t > 0 && t <= titleBarHeight) {
                    //滑动距离小于标题栏高度时，标题栏文字与背景渐变显示
                    float scale = (float) t / titleBarHeight;
                    float alpha = (255 * scale);
                    homeTopbar.setTitleColor(Color.argb((int) alpha, 255, 255, 255));
                    homeTopbar.setBackgroundColor(Color.argb((int) alpha, 0xFF, 0x6E, 0x00));
                } else {
                    homeTopbar.setTitleColor(getResources().getColor(R.color.white));
                    homeTopbar.setBackgroundColor(getResources().getColor(R.color.themeColor));
                }
            }
        });

        return rootView;
    }

    /**
     * 订阅事件：点击智能投标控件跳转到我参与的智能投标
     */
    private void subscribeIntelligentBidEvent() {
        // Each CheckMyIntelligentBidEvent posted on RxBus opens IntelligentBidActivity in the
        // "smart_mybid" mode. The subscription is handed to addSubscription.
        addSubscription(RxBus.getInstance().toObservable(CheckMyIntelligentBidEvent.class).subscribe(new rx.functions.Action1<CheckMyIntelligentBidEvent>() {
            @Override
            public void call(CheckMyIntelligentBidEvent checkMyIntelligentBidEvent) {
                Intent intent = new Intent(getActivity(), IntelligentBidActivity.class);
                intent.putExtra("smart_type", "smart_mybid");
                startActivity(intent);
            }
        }) );

    }

    private void initRecyclerAndBanner() {
        UiUtils.initRefreshHeader(getContext(), ptrFrame);
        // Horizontal swipes, such as on the banner pager, do not start a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        // A pull is allowed only when the scroll view sv, not the frame's content, can be pulled
        // down, that is when sv is scrolled to the top. A refresh calls loadData, and hideLoading
        // ends it.
        ptrFrame.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, sv, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                loadData();
            }
        });

        // 设置Banner大小为屏幕宽、按图片比例高
        int width = ScreenUtil.getScreenWidth(getContext());
        // The banner keeps a 375:194 aspect at full screen width, using integer division: a 1080
        // px screen gives 1080 * 194 / 375 = 558 px of height.
        int height = width * 194 / 375;
        vpBanner.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        // 初始化Recyclerview
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.line_divider, 10f));
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
        // With nested scrolling off, the list moves with the outer sv instead of scrolling on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);        recyclerView.setLayoutManager(layoutManager);
        recommendAdapter = new HomeRecommendBidAdapter(getActivity());
        recyclerView.setAdapter(recommendAdapter);
        // Shimmer placeholders stay until showHotBids hides them.
        recyclerView.showShimmerAdapter();

        //初始化智能投标数据
        smartBidView = LayoutInflater.from(getActivity()).inflate(R.layout.home_smart_bid_content, null);
        smartBidPager = (ViewPager) smartBidView.findViewById(R.id.viewPager);
        smartBidIndicator = (CirclePageIndicator) smartBidView.findViewById(R.id.smart_bid_pager_indicator);

        smartDetails = new ArrayList<>();
        recommendBids = new ArrayList<>();
        // The child fragment manager ties the pages to this fragment's lifecycle.
        smartBidAdapter = new SmartBidPagerAdapter(getChildFragmentManager());
        smartBidPager.setAdapter(smartBidAdapter);
        //设置ViewPager 每页的左右外边距为10dp
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        smartBidPager.setPageMargin(pageMargin);
        // Keeps up to three pages on each side of the current page alive.
        smartBidPager.setOffscreenPageLimit(3);
        //viewPager的指示器
        smartBidIndicator.setPageColor(getResources().getColor(R.color.point_normal));
        smartBidIndicator.setFillColor(getResources().getColor(R.color.themeColor));
        smartBidIndicator.setStrokeColor(getResources().getColor(R.color.transparent));
        smartBidIndicator.setStrokeWidth(2);
        smartBidIndicator.setRadius(8);
        smartBidIndicator.setViewPager(smartBidPager);
    }
    @Override
    public void showBanners(final List<BannerModel> banners) {
        // An empty or null list leaves the previous banners and indicator untouched.
        if (banners == null || banners.size() == 0) {
            return;
        }
        // 初始化指示器
        indicator.removeAllViews();
        for (int i = 0; i < banners.size(); i++) {
            View view = new View(getContext());
            view.setBackgroundResource(R.drawable.dot_bg_selector);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.setMargins(8, 8, 16, 16);
            view.setEnabled(false);
            view.setLayoutParams(layoutParams);
            indicator.addView(view);
        }
        currentBannerIndex = 0;
        vpBanner.setAdapter(new BannerPagerAdapter(getContext(), banners));
        // Listeners are cleared first so that repeated loads do not stack listeners that still
        // refer to an earlier banner list.
        vpBanner.clearOnPageChangeListeners();
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reduces the pager position to a dot index; e.g. with 3 banners, position 7
                // selects dot 1. The previous dot is disabled before the new one is enabled.
                int selectIndex = position % banners.size();
                indicator.getChildAt(currentBannerIndex).setEnabled(false);
                indicator.getChildAt(selectIndex).setEnabled(true);
                currentBannerIndex = selectIndex;
            }
        });
        // A single banner does not auto-scroll.
        if (banners.size() != 1) {
            startBannerAutoScroll();
        }
    }

    private void startBannerAutoScroll() {
        // Only one timer runs: the previous one is cancelled before a new one starts.
        if (bannerSubscription != null) {
            bannerSubscription.unsubscribe();
        }
        // Emits at once and then every 5000 ms. Ticks are observed on the main thread because they
        // move the ViewPager.
        bannerSubscription = Observable.interval(0, 5000, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Always advances by one item; onPageSelected maps the growing position
                        // back onto a dot through the modulo.
                        int nextIndex = vpBanner.getCurrentItem() + 1;

                        vpBanner.setCurrentItem(nextIndex);
                    }
                });
        addSubscription(bannerSubscription);
    }

    @Override
    public void showHotBids(HotBidListModel bidListModel) {
        recommendBids = bidListModel.getList();
        // The title is set before refreshSmartBidLayout, which reads it to place the smart bid
        // block.
        tvRecommendTitle.setText(bidListModel.getTiptext());
        recommendAdapter.setBids(recommendBids);
        recyclerView.hideShimmerAdapter();
        refreshSmartBidLayout();
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation started in onRefreshBegin.
        ptrFrame.refreshComplete();
    }

    @Override
    public void dismissLoading() {
        getProgressDialog().dismiss();
    }


    /*显示中间banner和左右banner*/
    @Override
    public void showMidBanners(MidBannerModel midBannerModel) {
        Logger.debug("devuser","中间数据是------>"+midBannerModel.toString());
        // Expects at least one newbanner entry and at least two midbanner entries: index 0 fills
        // the left card and index 1 the right one. The newcomer image loads only when its URL is
        // non-empty.
        MidBannerModel.NewbannerBean newBanner = midBannerModel.getNewbanner().get(0);//新手中间banner
        if (newBanner != null && !TextUtils.isEmpty(newBanner.getImg())) {
            Picasso.with(getActivity()).load(newBanner.getImg()).placeholder(R.drawable.ic_banner_loading).fit().into(ivNewbee);
        }
        MidBannerModel.MidbannerBean midLeftBanner = midBannerModel.getMidbanner().get(0);
        MidBannerModel.MidbannerBean midRightBanner = midBannerModel.getMidbanner().get(1);

        Picasso.with(getActivity()).load(midLeftBanner.getImg()).placeholder(R.drawable.ic_banner_loading).fit().into(ivLeftIcon);
        tvLeftText.setText(midLeftBanner.getTitle());
        tvLeftSubtext.setText(midLeftBanner.getDesc());
        Picasso.with(getActivity()).load(midRightBanner.getImg()).placeholder(R.drawable.ic_banner_loading).fit().into(ivRightIcon);
        tvRightIcon.setText(midRightBanner.getTitle());
        tvRightSubtext.setText(midRightBanner.getDesc());

        // Stored for onViewClicked, which opens them when a card is tapped.
        leftUrl = midLeftBanner.getUrl();
        rightUrl = midRightBanner.getUrl();
    }

    /**
     * httpResultModel智能投标
     *
     * @param httpResultModel
     */
    @Override
    public void showSmartBids(HttpResultModel httpResultModel) {
        try {
            // data is cast to a list without a check. A non-empty list shows both containers and
            // goes to the adapter with the server time; a null or empty list hides them.
            // Exceptions are printed and not rethrown.
            smartDetails = (List<SmartDetailModel>) httpResultModel.getData();
            //此处注意判断智能投标数据是否为空
            if (smartDetails != null && !smartDetails.isEmpty()) {
                smartBidContentTail.setVisibility(View.VISIBLE);
                smartBidContent.setVisibility(View.VISIBLE);
                serverTime = httpResultModel.getServertime();
                smartBidAdapter.setDetails(smartDetails, serverTime);
            } else {
                smartBidContentTail.setVisibility(View.GONE);
                smartBidContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void loadData() {

        // Three of the four requests carry the device id; the smart bid request takes none.
        String deviceId = DeviceUtils.getDeviceId(getActivity());
        presenter.loadBanners(deviceId);
        presenter.loadHotBids(deviceId);
        presenter.loadMidBanners(deviceId);
        presenter.loadSmartBids();
    }

    @OnClick({R.id.ll_left, R.id.ll_right, R.id.iv_newbee, R.id.ll_about_us, R.id.ll_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                //左侧的banner
                if (leftUrl != null && !TextUtils.isEmpty(leftUrl)) {
                    WebViewLauncher.openUrl(getContext(), leftUrl);
                }
                break;
            case R.id.ll_right:
                //右侧的banner
                if (rightUrl != null && !TextUtils.isEmpty(rightUrl)) {
                    WebViewLauncher.openUrl(getContext(), rightUrl);
                }
                break;
            case R.id.iv_newbee:
                //新手专区
                startActivity(new Intent(getContext(), AuthActivity.class));
                break;
            //关于我们
            case R.id.ll_about_us:
                // A relative path with the app's version name appended, passed to WebViewLauncher
                // as it is.
                String aboutUsUrl = "/mobile/pages/about/" + CommonUtils.getVersionName(getContext());
                WebViewLauncher.openUrl(getContext(), aboutUsUrl);
                break;
            //意见反馈
            case R.id.ll_feedback:
                // Feedback needs a login; otherwise AuthActivity receives the string flag
                // "feedBack", unlike the integer flag used for scanning.
                if (UserPrefs.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), FeedBackActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), AuthActivity.class);
                    intent.putExtra("flag", "feedBack");
                    startActivity(intent);
                }
                break;
        }
    }

    private void showCameraPermissionDialog() {
        // The positive button opens the settings through DeviceUtils; the negative button only
        // closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle("提醒")
                .setMessage("权限缺失可能导致此功能无法正常使用。\n请前往\"设置\"-\"权限管理\"-打开相机权限。")
                .setPositiveButton("设置", this::onPermissionSettingsClicked)
                .setNegativeButton("退出", HomeFragmentNew::onPermissionCancelClicked)
                .show();
    }

    void onPermissionSettingsClicked(DialogInterface dialog, int which) {
        DeviceUtils.openSettings(getContext(), 0);
    }

    /**
     * Does nothing; AlertDialog dismisses itself when a button is pressed.
     */
    static void onPermissionCancelClicked(DialogInterface dialog, int which) {
    }

}
