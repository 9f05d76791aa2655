/*
 * Shows five notification toggles, loads their saved values through the presenter when the screen
 * is created, and sends all five flags back whenever the user flips one. The updatingSwitches flag
 * blocks the toggle listeners while showSettings applies loaded values, so data from the server is
 * not sent straight back. In onResume the activity checks whether system notifications are enabled
 * and hides the toggle block when they are not. The presenter reports loading, errors and save
 * results back through the MessageSettingView callbacks.
 */
package com.lorsator.ui.tabmore.messageSetting;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.MessageSettingModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.DeviceUtils;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.ShSwitchView;

import java.util.HashMap;
import java.util.List;

public class MessageSettingActivity extends MvpActivity implements MessageSettingView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.switch_back_money)
    ShSwitchView switchBackMoney;
    @BindView(R.id.switch_transfer_claims)
    ShSwitchView switchTransferClaims;
    @BindView(R.id.switch_event)
    ShSwitchView switchEvent;
    @BindView(R.id.switch_new_bid)
    ShSwitchView switchNewBid;
    @BindView(R.id.switch_coupon)
    ShSwitchView switchCoupon;
    @BindView(R.id.ll_setting_content)
    LinearLayout llSettingContent;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.tv_message_tips)
    TextView tvMessageTips;

    /**
     * True only while showSettings is applying server values; any listener callback that setOn
     * triggers during that loop sees it and skips submitSetting.
     */
    private boolean updatingSwitches;//正在同步到开关的标记

    @Override
    public Presenter createPresenter() {
        // The casts in onCreate and submitSetting rely on this returning a
        // MessageSettingPresenter.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        // Binding fills every @BindView field, so it must run before setToolbar and initViews read
        // them.
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        // Listeners are attached before loadSettings starts, so showSettings relies on
        // updatingSwitches to keep the loaded values from being submitted.
        initViews();
        ((MessageSettingPresenter) presenter).loadSettings();
    }

    private void initViews() {
        String blueStr = "设置 > 通知管理 > " + getString(R.string.app_name);
        String normalStr = "要开启或关闭示例金融客户端的新消息提醒服务，您可以在" + blueStr + "中手动设置。";
        int blueColor = R.color.themeColor;
        // The span starts at the prefix length (26 characters) and ends at the prefix plus blueStr
        // (26 + 12 + app name length), so only the settings path is coloured and the closing
        // sentence is not.
        UiUtils.setColorSpan(this, tvMessageTips, normalStr, "要开启或关闭示例金融客户端的新消息提醒服务，您可以在".length(), ("要开启或关闭示例金融客户端的新消息提醒服务，您可以在" + blueStr).length(), blueColor);

        //还款通知
        switchBackMoney.setOnSwitchStateChangeListener(new ShSwitchView.SwitchStateListener() {
            @Override
            public void onSwitchChanged(boolean isOn) {
                // Programmatic changes from showSettings are ignored here; only user taps reach
                // the server.
                if (!updatingSwitches) {
                    submitSetting("repay");
                }
            }
        });
        //转让通知
        switchTransferClaims.setOnSwitchStateChangeListener(new ShSwitchView.SwitchStateListener() {
            @Override
            public void onSwitchChanged(boolean isOn) {
                if (!updatingSwitches) {
                    submitSetting("transfer");
                }
            }
        });
        //活动通知
        switchEvent.setOnSwitchStateChangeListener(new ShSwitchView.SwitchStateListener() {
            @Override
            public void onSwitchChanged(boolean isOn) {
                if (!updatingSwitches) {
                    submitSetting("events");
                }
            }
        });
        //新标通知
        switchNewBid.setOnSwitchStateChangeListener(new ShSwitchView.SwitchStateListener() {
            @Override
            public void onSwitchChanged(boolean isOn) {
                if (!updatingSwitches) {
                    submitSetting("newbid");
                }
            }
        });
        //福利码通知
        switchCoupon.setOnSwitchStateChangeListener(new ShSwitchView.SwitchStateListener() {
            @Override
            public void onSwitchChanged(boolean isOn) {
                if (!updatingSwitches) {
                    submitSetting("coupon");
                }
            }
        });
    }

    /**
     * Sends the current state of all five switches, not just the one that changed; type only names
     * the trigger. For example, turning coupon off with the others on sends repay=1, transfer=1,
     * events=1, newbid=1, coupon=0 with type "coupon". The keys match the types parsed in
     * showSettings.
     */
    private void submitSetting(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("repay", switchBackMoney.isOn() ? "1" : "0");
        map.put("transfer", switchTransferClaims.isOn() ? "1" : "0");
        map.put("events", switchEvent.isOn() ? "1" : "0");
        map.put("newbid", switchNewBid.isOn() ? "1" : "0");
        map.put("coupon", switchCoupon.isOn() ? "1" : "0");
        ((MessageSettingPresenter) presenter).saveSetting(type, map);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Below API 19 this check is skipped and tvOpen and llSettingContent keep their layout
        // state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Running this in onResume refreshes the state after the user returns from system
            // settings.
            boolean isOpen = DeviceUtils.isNotificationEnabled(this);
            if (!isOpen) {
                tvOpen.setText("已关闭");
                llSettingContent.setVisibility(View.GONE);
            } else {
                tvOpen.setText("已开启");
                llSettingContent.setVisibility(View.VISIBLE);
            }

        }
    }

    public MessageSettingPresenter newPresenter() {
        final MessageSettingPresenter presenter = new MessageSettingPresenter();
        return presenter;
    }

    @Override
    public void showLoading(String msg) {
        // The same dialog is reused, so hideLoading dismisses whatever showLoading opened.
        getProgressDialog().setMessage(msg);
        getProgressDialog().show();
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void showSettings(List<MessageSettingModel> result) {
        updatingSwitches = true;//更新开关事件来源于数据加载，此时不提交到服务器
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        MessageSettingModel item;
        String type;
        boolean enable;
        for (int i = 0; i < result.size(); i++) {
            item = result.get(i);
            type = item.getType();
            // Only the exact string "1" counts as on; null or any other value turns the switch
            // off.
            enable = TextUtils.equals("1", item.getEnable());
            // Unknown types are ignored, and switches whose type is missing from the list keep
            // their current state.
            if ("repay".equals(type)) {
                switchBackMoney.setOn(enable);
            } else if ("transfer".equals(type)) {
                switchTransferClaims.setOn(enable);
            } else if ("events".equals(type)) {
                switchEvent.setOn(enable);
            } else if ("newbid".equals(type)) {
                switchNewBid.setOn(enable);
            } else if ("coupon".equals(type)) {
                switchCoupon.setOn(enable);
            }
        }
        // Cleared after the loop so later user taps are submitted again.
        updatingSwitches = false;

    }

    @Override
    public void showError(int code, String errorMessage) {
        UiUtils.showErrorState(mvState, code, errorMessage);
    }

    //保存成功，无反应
    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void showSaveResult(String type, boolean success, String message) {
        // The presenter passes true with the server's message when the server rejects a save, and
        // false when the request itself fails, which shows the fixed failure text.
        if (success) {
            ToastUtils.showToast(this, message);
        } else {
            ToastUtils.showToast(this, "设置失败");
        }
    }
}
