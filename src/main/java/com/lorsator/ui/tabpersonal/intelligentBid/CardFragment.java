/*
 * Shows one bid card from a SmartDetailModel passed in through setData: rates, deadline, join
 * limits, coupon tags, and a join button whose state follows the status code. For status "11" a
 * Timer ticks once a second on its own thread, advancing elapsedSeconds from the server time and
 * posting messages to CountdownHandler, which is created on the main thread. The handler shows the
 * formatted time left; once elapsedSeconds passes the join begin time, it shows the remaining
 * amount, enables the button and stops the timer. onDestroyView nulls the handler and cancels the
 * timer, so later ticks no longer reach the views.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.DateUtils2;

import java.util.Timer;
import java.util.TimerTask;

public class CardFragment extends BaseFragment {

    @BindView(R.id.apr)
    TextView apr;
    @BindView(R.id.reward_apr)
    TextView rewardApr;
    @BindView(R.id.yield_rate)
    TextView yieldRate;
    /**
     * Not annotated: onCreateView looks it up by hand, and the binding's unbind does not clear it.
     */
    Button joinButton;
    @BindView(R.id.coupon_group)
    LinearLayout couponGroup;
    @BindView(R.id.deadline_show)
    TextView deadlineShow;
    @BindView(R.id.joinmin_show)
    TextView joinminShow;
    @BindView(R.id.joinmax_show)
    TextView joinmaxShow;
    @BindView(R.id.home_web_info_layout)
    LinearLayout homeWebInfoLayout;
    @BindView(R.id.middle)
    LinearLayout middle;
    @BindView(R.id.card_view)
    CardView cardView;

    Unbinder unbinder;
    private CountdownHandler handler;
    private Timer countdownTimer;
    /**
     * Starts at the parsed server time and grows by one each 1000 ms tick, so it is compared
     * directly with the join begin time.
     */
    private long elapsedSeconds;
    private SmartDetailModel detail;

    private String sid;

    /**
     * Must be called before onActivityCreated, because renderDetail reads detail there; a
     * serverTime that does not parse as a long throws NumberFormatException.
     */
    public void setData(SmartDetailModel model, String serverTime) {
        detail = model;
        elapsedSeconds = Long.parseLong(serverTime);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intelligent_card, container, false);
        joinButton = (Button) view.findViewById(R.id.immediately_join);
        unbinder = ButterKnife.bind(this, view);
        setUnbinder(unbinder);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The handler has to exist before renderDetail, because startCountdown's first tick fires
        // at once and returns early while handler is null.
        handler = new CountdownHandler();
        renderDetail();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void renderDetail() {
        apr.setText(CommonUtils.formatOneDecimal(detail.getApr()));
        rewardApr.setText("+" + CommonUtils.formatOneDecimal(detail.getReward_apr()));
        // An empty or zero reward rate, such as "0.0", hides the text but keeps its space, since
        // INVISIBLE still takes part in layout.
        if (TextUtils.isEmpty(detail.getReward_apr()) || Float.parseFloat(detail.getReward_apr()) == 0.0f)
            rewardApr.setVisibility(View.INVISIBLE);


        String time = detail.getDeadline_show();
        deadlineShow.setText(time);
        if (TextUtils.isEmpty(time))
            deadlineShow.setVisibility(View.GONE);

        String min = detail.getJoinmin_show();
        joinminShow.setText(min);
        if (TextUtils.isEmpty(min))
            ((View) joinminShow.getParent()).setVisibility(View.GONE);

        String max = detail.getJoinmax_show();
        joinmaxShow.setText(max);
        if (TextUtils.isEmpty(max))
            ((View) joinmaxShow.getParent()).setVisibility(View.GONE);

        // Each comma-separated piece of stips becomes one tag; an empty stips still splits into
        // one empty string and so gives one empty tag.
        addCouponTags(detail.getStips().split(","), couponGroup);
        sid = detail.getSid();

        // Status "11" disables the button and counts down to the join start; "21" enables it with
        // the remaining amount; "22" disables it with the status text; any other status enables it
        // with the status text.
        if (detail.getStatus().equals("11")) {
            joinButton.setEnabled(false);
            startCountdown(detail.getJoinbegin());

        } else if (detail.getStatus().equals("21")) {
            joinButton.setEnabled(true);
            showRemainAmount(detail.getRemainamount());

        } else if (detail.getStatus().equals("22")) {
            joinButton.setEnabled(false);
            joinButton.setText(detail.getStatus_show());

        } else {
            joinButton.setEnabled(true);
            joinButton.setText(detail.getStatus_show());
        }
    }

    private void addCouponTags(String[] tags, LinearLayout parent) {
        parent.removeAllViews();
        for (String tag : tags) {
            TextView couponTag = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.smart_bid_coupon_tv, null, false);
            couponTag.setText(tag);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 5 dp becomes pixels for the screen density, so at density 2 the left margin is 10
            // px.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            layoutParams.setMargins(px, 0, 0, 0);
            parent.addView(couponTag, layoutParams);
        }
    }

    private void startCountdown(String beginAt) {
        final long beginTime = Long.parseLong(beginAt);

        // Any earlier timer is cancelled first, so only one countdown ever ticks.
        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        countdownTimer = new Timer();
        // The first run comes at once and then every 1000 ms on the timer's thread. handler is
        // copied into h so that a null set by onDestroyView between the check and the send cannot
        // be used.
        countdownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                elapsedSeconds++;

                CountdownHandler h = handler;
                if (h == null)
                    return;

                // With a server time of 1000 and a begin time of 1003, the ticks give 1001, 1002
                // and 1003, each sent as code 0 with the begin time; the next tick gives 1004,
                // which is greater than 1003, so code -1 is sent.
                if (elapsedSeconds > beginTime) {
                    Message msg = h.obtainMessage();
                    msg.what = -1;
                    h.sendMessage(msg);
                } else {
                    Message msg = h.obtainMessage();
                    msg.what = 0;
                    msg.obj = beginTime;
                    h.sendMessage(msg);
                }
            }
        }, 0, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        handler = null;
        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    private void showRemainAmount(String amount) {
        String prefix = "立即加入\n";
        String money = "剩余" + CommonUtils.formatIntegerAmount(amount) + "元";
        String full = prefix + money;

        SpannableString ss = new SpannableString(full);
        // The 12 sp size covers only the text after the prefix, so the amount line is smaller
        // while the first line keeps the button's own size.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        ss.setSpan(span, prefix.length(), full.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        joinButton.setText(ss);
    }

    @OnClick({R.id.immediately_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.immediately_join:

                // When the stored dep status is "-1", the join screen opens straight away with sid
                // and the model. Otherwise a CheckFlowModel built with 5 carries both to
                // CheckFlowNavigator, which gets this fragment's progress dialog through the
                // callback.
                if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
                    Intent intent = new Intent(getActivity(), JoinIntelligentBidActivity.class);
                    intent.putExtra("sid", sid);
                    intent.putExtra("model", detail);
                    startActivity(intent);
                } else {
                    CheckFlowModel model = new CheckFlowModel(5);
                    model.setSid(sid);
                    model.setSmartDetailModel(detail);

                    CheckFlowNavigator.LoadingCallback callback = new CheckFlowNavigator.LoadingCallback() {
                        @Override
                        public void showLoading() {
                            getProgressDialog().setMessage("加载中...");
                            getProgressDialog().show();
                        }

                        @Override
                        public void hideLoading() {
                            getProgressDialog().dismiss();
                        }
                    };
                    new CheckFlowNavigator(getContext(), model, callback);
                }

                break;
        }
    }

    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    long beginTime = (long) msg.obj;
                    String str = DateUtils2.formatDuration(elapsedSeconds, beginTime);
                    // When formatDuration returns "-1", the button text is left as it was for this
                    // tick.
                    if (TextUtils.equals("-1", str))
                        return;

                    joinButton.setText(str);
                    break;

                case -1:
                    showRemainAmount(detail.getRemainamount());
                    joinButton.setEnabled(true);

                    // Once the begin time has passed, the timer is stopped here on the main
                    // thread, so a later startCountdown call has no old timer left to cancel.
                    if (null != countdownTimer) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }

                    break;
            }
        }
    }
}
