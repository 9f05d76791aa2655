/*
 * Shows the launch screen: a start image from the banner saved in UserPrefs, which a BannerModel
 * posted on RxBus can replace, plus a four-second countdown label. The countdown starts in
 * onResume and is cancelled in onPause and onDestroy, and again before any click leads to
 * navigation, so its onFinish cannot navigate a second time. All navigation goes through
 * goToNextPage, which picks the next activity from UserPrefs and finishes this one. Window flags
 * are applied before super.onCreate, and views are bound before the image and the bus subscription
 * use them.
 */
package com.lorsator.ui.splash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.Subscription;

import com.squareup.picasso.Picasso;
import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.BannerModel;
import com.lorsator.ui.common.guide.GuideActivity;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.util.RxBus;

/**
 * 启动界面
 *
 */

public class SplashActivity extends AppCompatActivity {

    /**
     * Created lazily by addSubscription and released in onDestroy; holds the RxBus subscription
     * for banner updates.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    @BindView(R.id.iv_start_img)
    ImageView ivStartImg;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    /**
     * Banner in use: first read from UserPrefs, then replaced by showBanner. Its URL is what a tap
     * on the image passes on, and while it is null that tap does nothing.
     */
    private BannerModel banner;
    private Unbinder unbinder;
    /**
     * Built by the first startCountDown and reused, so each later onResume restarts the same timer
     * from the full four seconds.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 将窗口和系统栏进行装饰
        if (Build.VERSION.SDK_INT >= 21) {// API 21 及以上
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            View decorView = getWindow().getDecorView();
            // Layout-fullscreen combined with layout-stable lets the content draw beneath the
            // status bar, which is then made transparent.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //此 flag可以设置状态栏颜色
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// API 19 ~ 20
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {// API 19 以下
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);

        // When the activity is not the root of its task it finishes without a layout, and the
        // views stay unbound. That is why onDestroy checks unbinder and subscriptions for null.
        if (!isTaskRoot()) { // 如果不是应用初始任务，退出
            finish();
        } else {
            setContentView(R.layout.activity_splash);
            // 初始化ButterKnife
            setUnbinder(ButterKnife.bind(this));
            loadStartImage();
            loadBanner();
        }
    }

    private void loadStartImage() {
        ivStartImg.setScaleType(ImageView.ScaleType.FIT_XY);
        banner = UserPrefs.getInstance().getStartBanner();
        if (banner != null) {
            Picasso.with(this).load(banner.getImg()).into(ivStartImg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCountDown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops ticks and onFinish while the screen is hidden, so the countdown cannot navigate
        // away from a paused activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void startCountDown() {
        if (countDownTimer == null) {
            final long timeMillis = 4 * 1000;
            final long interval = 1000;
            countDownTimer = new CountDownTimer(timeMillis, interval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, truncated: 2999 ms remaining shows as 2 followed by the
                    // skip label.
                    tvTimer.setText(millisUntilFinished / 1000 + " 跳过");
                }

                @Override
                public void onFinish() {
                    // The last tick can still read 1, so the label is set to 0 explicitly before
                    // leaving.
                    tvTimer.setText("0 跳过");
                    skipToNext();
                }
            };
        }
        countDownTimer.start();
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    private void loadBanner() {
        // 监听BannerModel的更新
        addSubscription(RxBus.getInstance().toObservable(BannerModel.class).subscribe(new rx.functions.Action1<BannerModel>() {
            @Override
            public void call(BannerModel bannerModel) {
                showBanner(bannerModel);
            }
        }));
    }

    private void showBanner(BannerModel bannerModel) {
        String imgUrl = bannerModel.getImg();
        // A bus banner is adopted only when none is held or its image URL differs, so an identical
        // update does not reload the image. A banner with an empty URL still replaces the field
        // and its click target, but leaves the picture unchanged.
        if (banner == null || !TextUtils.equals(imgUrl, banner.getImg())) {
            banner = bannerModel;
            if (!TextUtils.isEmpty(imgUrl)) {
                Picasso.with(this).load(imgUrl).into(ivStartImg);
            }
        }
    }

    @OnClick({R.id.iv_start_img, R.id.tv_timer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_start_img:
                if (banner != null) {
                    // Cancelled first so the timer's onFinish cannot start a second navigation.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    goToNextPage(banner.getUrl());
                }
                break;
            case R.id.tv_timer:
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // 准备跳转到下一界面
                skipToNext();
                break;
        }
    }

    private void skipToNext() {
        goToNextPage(null);
    }

    /**
     * When isFirstGuide() is true, MainActivity is opened with the URL (null when skipped);
     * otherwise GuideActivity is opened with no URL. finish() removes the splash from the back
     * stack.
     */
    private void goToNextPage(String url) {
        // 根据是否是第一次安装显示指导界面
        if (UserPrefs.getInstance().isFirstGuide()) {
            startActivity(MainActivity.createIntent(this, url));
        } else {
            startActivity(new Intent(this, GuideActivity.class));
        }
        finish();
    }


    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
        unsubscribe();
        // Cancelling here keeps a pending onFinish from starting an activity after this one is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    //=============================rxjava相关start=================================
    public void addSubscription(Subscription subscription) {
        if (this.subscriptions == null) {
            this.subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }

    public void unsubscribe() {
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
    }
    //===========================rxjava相关end==================================
}
