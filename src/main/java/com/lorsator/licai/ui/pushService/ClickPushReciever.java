/*
 * Handles a tap on a push notification. It clears the stored notification counter, marks the
 * PushMessage from the "pushMsg" extra as read and hands it to PushCallbackService, then opens a
 * screen chosen from the message's url field. Web urls open WebViewActivity and keyword urls map
 * to app screens. Screens that need an account fall back to RegistAct when the stored loginState
 * is false, and an empty url starts nothing beyond the service.
 */
package com.lorsator.licai.ui.pushService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorsator.licai.ui.activity.drawcash.Drawcash1Act;
import com.lorsator.licai.ui.activity.home.MainActivity;
import com.lorsator.licai.ui.activity.home.WebViewActivity;
import com.lorsator.licai.ui.activity.loanList.LoanDetailAct;
import com.lorsator.licai.ui.activity.login.RegistAct;
import com.lorsator.licai.ui.activity.more.InviteRewardAct;
import com.lorsator.licai.ui.activity.my.bankManage.BankManageAct;
import com.lorsator.licai.ui.activity.my.message.MessageCenterAct;
import com.lorsator.licai.ui.activity.my.recharge.RechargeActivity;
import com.lorsator.licai.ui.pushService.message.PushMessage;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

public class ClickPushReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Clears the "notification_num" entry before any routing, so it happens even when no
        // screen is opened.
        AndroidUtils.deleteStringByKey(context, "notification_num");

        // Expects extras holding a PushMessage under "pushMsg"; an intent without extras throws a
        // NullPointerException here.
        PushMessage msg = (PushMessage) intent.getExtras().getSerializable("pushMsg");
        String lid = msg.getLid();

        Intent i = new Intent();
        // Shared by every keyword branch below, which only set its class and extras; the new-task
        // flag is set once here for all of them.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent callBackIntent = new Intent(context, PushCallbackService.class);
        callBackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle b = new Bundle();
        // The message is marked read before it goes into the bundle, so the service gets the
        // updated copy and runs whichever screen opens next.
        msg.setRead(true);
        b.putSerializable("pushMsg", msg);
        callBackIntent.putExtras(b);

        context.startService(callBackIntent);

        boolean isLogin = AndroidUtils.getBooleanByKey(context, "loginState");
        String url = msg.getUrl();

        // Checked before the web-link test and returns early, so "changemobile" goes to RegistAct
        // whatever the login state.
        if("changemobile".equalsIgnoreCase(url)){
            Intent tmpCallbackintent = new Intent(context,RegistAct.class);
            // a receiver context needs a new task to start an activity
            tmpCallbackintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(tmpCallbackintent);
            return;
        }

        // Web links win over every keyword. A url starting with "https:" opens the WebView, while
        // one starting with "HTTP:" in upper case fails the case-sensitive startsWith and goes
        // down the keyword chain.
        if (msg.getUrl().startsWith("http:")||msg.getUrl().startsWith("https:")) {
            Intent intentLinks = new Intent(context, WebViewActivity.class);
            intentLinks.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentLinks.putExtra("WEBVIEW_URL", msg.getUrl());
            context.startActivity(intentLinks);
        } else if (!"".equalsIgnoreCase(url)) {
            if ("invite".equalsIgnoreCase(url)) {//邀请好友
                if (isLogin) {
                    i.setClass(context, InviteRewardAct.class);
                    i.putExtra("flag", "push_myInvite");
                } else {
                    i.setClass(context, RegistAct.class);
                    i.putExtra("flag", "push_myInvite");
                }
            } else if ("reward".equalsIgnoreCase(url)) {//我的奖励
                if (isLogin) {
                    // Without a stored base_url the method returns and no screen opens, although
                    // the service was already started.
                    String base_url = AndroidUtils.getStringByKey(context, "base_url");
                    if (Utility.isEmpty(base_url)) {
                        return;
                    }
                    // Builds base_url + "/mobile/pages/rewards?session_key=<key>&client=<client>"
                    // from the stored values.
                    StringBuffer rewardStr = new StringBuffer(base_url)
                            .append("/mobile/pages/rewards").append("?session_key=")
                            .append(AndroidUtils.getStringByKey(context, "session_key")).append("&client=")
                            .append(AndroidUtils.getStringByKey(context, "client"));
                    i.putExtra("WEBVIEW_URL", rewardStr.toString());
                    i.setClass(context, WebViewActivity.class);
                    i.putExtra("flag", "push_myReward");
                } else {
                    i.setClass(context, RegistAct.class);
                    i.putExtra("flag", "push_myReward");
                }
            } else if ("index".equalsIgnoreCase(url)) {
                i.setClass(context, MainActivity.class);
            } else if ("msg".equalsIgnoreCase(url)) {//消息中心
                if(isLogin){
                    i.setClass(context, MessageCenterAct.class);
                    i.putExtra("flag","push_msgCenter");
                }else{
                    i.setClass(context, RegistAct.class);
                    i.putExtra("flag", "push_msgCenter");
                }
            } else if ("account".equalsIgnoreCase(url)) {//我的宜器皓
                i.setClass(context, MainActivity.class);
                // MainActivity receives the target section through the "push_message" extra rather
                // than a separate activity being opened.
                i.putExtra("push_message","myprof");
            } else if ("loan".equalsIgnoreCase(url)) {//理财列表
                // A non-empty lid opens that loan's detail page directly, and an empty lid opens
                // the list section instead; "vip8" follows the same pattern.
                if (!"".equalsIgnoreCase(lid)) {
                    i.setClass(context, LoanDetailAct.class);
                    i.putExtra("lid", lid);
                }else{
                    i.setClass(context, MainActivity.class);
                    i.putExtra("push_message","loan");
                }
            }  else if ("vip8".equalsIgnoreCase(url)) {//慧赚宝专区
                if (!"".equalsIgnoreCase(lid)) {
                    i.setClass(context, LoanDetailAct.class);
                    i.putExtra("lid", lid);
                }else{
                    i.setClass(context, MainActivity.class);
                    i.putExtra("push_message","vip8");
                }
            } else if ("transfer".equalsIgnoreCase(url)) {//转让区
                i.setClass(context, MainActivity.class);
                i.putExtra("push_message","transfer");
            } else if ("recharge".equalsIgnoreCase(url)) {//充值
                if (isLogin) {
                    i.setClass(context, RechargeActivity.class);
                } else {
                    i.setClass(context, RegistAct.class);
                    i.putExtra("flag", "push_recharge");
                }
            } else if ("drawcash".equalsIgnoreCase(url)) {//提现
                if (isLogin) {
                    i.setClass(context, Drawcash1Act.class);
                } else {
                    i.setClass(context, RegistAct.class);
                    i.putExtra("flag", "push_drawcash");
                }
            } else if ("bankcard".equalsIgnoreCase(url)) {//银行卡
                if (isLogin) {
                    i.setClass(context, BankManageAct.class);
                } else {
                    i.setClass(context, RegistAct.class);
                    i.putExtra("flag", "push_bankcard");
                }
            }else{
                i.setClass(context,MainActivity.class);
            }
            // Reached by every keyword branch except the reward branch's early return.
            context.startActivity(i);
        }

    }

}
