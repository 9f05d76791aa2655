/*
 * Shows one smart bid product inside the home pager: rates, term, join limits, coupon tags, and a
 * join button whose state follows the product status. setDetail stores the model and a starting
 * time value before the view exists, and onStart renders them each time the fragment starts. For a
 * product not yet on sale, a java.util.Timer counts remainingTime up once a second on its own
 * thread and posts to countdownHandler. The handler updates the button and enables it once the
 * start time passes. Both threads guard remainingTime by synchronizing on the fragment.
 */
package com.lorsator.ui.tabhome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.SmartDetailModel;
import com.lorsator.ui.base.BaseFragment;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.ui.tabpersonal.intelligentBid.JoinIntelligentBidActivity;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.DateUtils2;

import java.util.Timer;
import java.util.TimerTask;

public class HomeSmartBidFragment extends BaseFragment {
    @BindView(R.id.deadline_show)
    TextView deadlineShow;
    @BindView(R.id.coupon_group)
    LinearLayout couponGroup;
    @BindView(R.id.apr)
    TextView apr;
    @BindView(R.id.reward_apr)
    TextView rewardApr;
    @BindView(R.id.yield_rate)
    TextView yieldRate;
    @BindView(R.id.joinmin_show)
    TextView joinminShow;
    @BindView(R.id.joinmax_show)
    TextView joinmaxShow;
    @BindView(R.id.home_web_info_layout)
    LinearLayout homeWebInfoLayout;
    /**
     * Holds the ButterKnife binding so onDestroyView can clear the view fields.
     */
    Unbinder bindings;
    @BindView(R.id.middle)
    LinearLayout middle;
    @BindView(R.id.rl_apr)
    RelativeLayout rlApr;
    @BindView(R.id.immediately_join)
    Button immediatelyJoin;
    private SmartDetailModel smartDetail;
    private String sid;
    /**
     * Counter shared with the Timer thread; it starts from the value given to setDetail and grows
     * by one each tick.
     */
    private long remainingTime;
    private Timer countdownTimer;

    /**
     * The second argument is parsed as a long, so a non-numeric string throws
     * NumberFormatException here.
     */
    public void setDetail(SmartDetailModel result, String currentTime) {
        this.smartDetail = result;
        synchronized (this) {
            remainingTime = Long.parseLong(currentTime);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshViews();
    }

    /**
     * Needs the bound views, which exist by the time onStart runs; a null smartDetail leaves the
     * layout as inflated.
     */
    private void refreshViews() {
        if (smartDetail != null) {
            apr.setText(CommonUtils.formatOneDecimal(smartDetail.getApr()));
            rewardApr.setText("+" + CommonUtils.formatOneDecimal(smartDetail.getReward_apr()));
            // INVISIBLE rather than GONE keeps the reward label's space. An empty value, or one
            // that parses to 0 such as "0.00", hides it.
            if (TextUtils.isEmpty(smartDetail.getReward_apr()) || Float.parseFloat(smartDetail.getReward_apr()) == 0) {
                rewardApr.setVisibility(View.INVISIBLE);
            } else {
                rewardApr.setVisibility(View.VISIBLE);
            }
            String deadline = smartDetail.getDeadline_show();
            deadlineShow.setText(deadline);
            deadlineShow.setVisibility(TextUtils.isEmpty(deadline) ? View.GONE : View.VISIBLE);
            // When a join limit is empty, the whole row around it is hidden, not just its text.
            String joinmin = smartDetail.getJoinmin_show();
            joinminShow.setText(joinmin);
            ((View) joinminShow.getParent()).setVisibility(TextUtils.isEmpty(joinmin) ? View.GONE : View.VISIBLE);
            String joinmax = smartDetail.getJoinmax_show();
            joinmaxShow.setText(joinmax);
            ((View) joinmaxShow.getParent()).setVisibility(TextUtils.isEmpty(joinmax) ? View.GONE : View.VISIBLE);
            sid = smartDetail.getSid();
            String stips = smartDetail.getStips();
            // Coupon tags arrive as one comma-separated string, so two comma-separated values give
            // two tags.
            String[] tips = stips.split(",");
            addCouponViews(tips, couponGroup);
            // The status sets the button state. "11" disables it and counts down to the join
            // start, "21" enables it with the join label, and "22" disables it with the status
            // text. Any other status changes only the text and keeps the current enabled state.
            if (smartDetail.getStatus().equals("11")) {
                immediatelyJoin.setEnabled(false);
                startCountdown(smartDetail.getJoinbegin());
            } else if (smartDetail.getStatus().equals("21")) {
                showJoinButton(smartDetail.getRemainamount());
                immediatelyJoin.setEnabled(true);
            } else if (smartDetail.getStatus().equals("22")) {
                immediatelyJoin.setEnabled(false);
                immediatelyJoin.setText(smartDetail.getStatus_show());
            } else {
                immediatelyJoin.setText(smartDetail.getStatus_show());
            }
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_home_smart_bid_list, null);
        bindings = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bindings.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    private void addCouponViews(String[] couponStrings, LinearLayout couponGroup) {
        // Clearing first keeps repeated onStart calls from stacking duplicate tags.
        couponGroup.removeAllViews();
        for (String s : couponStrings) {
            TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.smart_bid_coupon_tv, null, false);
            tv.setText(s);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv.setBackgroundResource(R.drawable.rectangle_bg_orange);
            tv.setTextColor(getResources().getColor(R.color.themeColor));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Converts 5dp to pixels for the left gap between tags, e.g. 10px at a display density
            // of 2.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            params.setMargins(margin, 0, 0, 0);
            couponGroup.addView(tv, params);
        }
    }

    @OnClick({R.id.immediately_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.immediately_join:
                // Logged-out users go to the login screen, carrying the sid, the model and a flag
                // naming this entry point.
                if (!UserPrefs.getInstance().isLogin()) {//未登录
                    Intent loginIntent = new Intent(getActivity(), AuthActivity.class);
                    loginIntent.putExtra("sid", sid);
                    loginIntent.putExtra("model",smartDetail);
                    loginIntent.putExtra("flag", "home_smart_bid");
                    startActivity(loginIntent);
                } else {//已登录
                    // A deposit status of "-1" goes straight to the join screen. Any other status
                    // is handed to CheckFlowNavigator, together with a callback that shows and
                    // hides the progress dialog.
                    if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
                        Intent joinIntent = new Intent(getActivity(), JoinIntelligentBidActivity.class);
                        joinIntent.putExtra("sid", sid);
                        joinIntent.putExtra("model",smartDetail);
                        startActivity(joinIntent);
                    } else {
                        CheckFlowModel checkFlowModel = new CheckFlowModel(5);
                        checkFlowModel.setSid(sid);
                        checkFlowModel.setSmartDetailModel(smartDetail);
                        new CheckFlowNavigator(getContext(), checkFlowModel, new CheckFlowNavigator.LoadingCallback() {
                            @Override
                            public void showLoading() {
                                getProgressDialog().setMessage("加载中...");
                                getProgressDialog().show();
                            }

                            @Override
                            public void hideLoading() {
                                getProgressDialog().dismiss();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * The argument is the join start time. Each tick adds one to remainingTime: with remainingTime
     * 100 and a start of 102, the ticks reach 101 and 102 and send what 0, and the tick that
     * reaches 103 sends what -1. The first tick runs immediately.
     */
    private void startCountdown(String currentTime) {
        final long total = Long.parseLong(currentTime);
        // Cancels any earlier countdown so repeated onStart calls leave one timer running.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownTimer = new Timer();
        countdownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                long current;
                // The counter is bumped and read under the fragment lock because the handler reads
                // it from the other thread.
                synchronized (HomeSmartBidFragment.this) {
                    current = ++remainingTime;
                }
                if (current > total) {
                    Message msg = countdownHandler.obtainMessage();
                    msg.what = -1;
                    countdownHandler.sendMessage(msg);
                } else {
                    Message msg = countdownHandler.obtainMessage();
                    msg.what = 0;
                    msg.obj = total;
                    countdownHandler.sendMessage(msg);
                }
            }
        }, 0, 1000);
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs the fragment.
     */
    final Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://开售倒计时
                    // The catch also takes the NullPointerException thrown when the views were
                    // unbound before the message arrived.
                    try {
                        long total = (long) msg.obj;
                        long current;
                        synchronized (HomeSmartBidFragment.this) {
                            current = remainingTime;
                        }
                        String formattedTime = DateUtils2.formatDuration(current, total);
                        // A formatted value of "-1" leaves the button text unchanged.
                        if (!TextUtils.equals("-1", formattedTime)) {
                            immediatelyJoin.setText(formattedTime);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -1://开售
                    // The null check skips the button update once the views are unbound, but the
                    // timer below is still cancelled.
                    if (immediatelyJoin != null) {
                        showJoinButton(smartDetail.getRemainamount());
                        immediatelyJoin.setEnabled(true);
                    }
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    break;
            }
        }
    };

    private void showJoinButton(String remainAmount) {
        immediatelyJoin.setText("立即加入");
    }
}
