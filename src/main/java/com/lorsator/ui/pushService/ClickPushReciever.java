/*
 * Handles the tap on a push notification: it resets the stored unread count, reads the type, lid
 * and message the notification carried, and opens the matching screen. Each known type maps to a
 * fixed activity, and some add extras telling MainActivity which tab to show. Any other type opens
 * MainActivity and, when the message has all of its dialog fields, also broadcasts it under the
 * action "pushMsg".
 */
package com.lorsator.ui.pushService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsator.ui.activity.MainActivity;
import com.lorsator.ui.activity.invite.InviteFriendsActivity;
import com.lorsator.ui.activity.my.MyProfActivity;
import com.lorsator.ui.activity.my.investRecord.MyInvestRecordActivity;
import com.lorsator.ui.activity.plan.LoanDetailActivity;
import com.lorsator.ui.pushService.message.PushMessage;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.Logs;

public class ClickPushReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logs.v("mickey", "---ClickPushReciever---");
		
		// Clears the counter that PushService increments for each shown notification, so the count
		// restarts after the user opens one.
		AndroidUtils.deleteStringByKey(context,
				"notification_num");

		// These three extras are put into the bundle by PushService.sendNotification under the
		// same keys.
		String type = intent.getExtras().getString("type");
		String lid = intent.getExtras().getString("lid");
		PushMessage msg = (PushMessage) intent.getExtras().getSerializable("pushMsg");

		Intent intent2  = new Intent();
		// Needed because the activity is started from a receiver's context, not from an activity.
		intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Logs.v("mickey", "type=" + type);
		if ("zhi".equals(type)) {
			intent2.setClass(context, MyInvestRecordActivity.class);
		} else if ("biao".equals(type)) {
			intent2.setClass(context, LoanDetailActivity.class);
			intent2.putExtra("lid", lid);
		} else if ("reg".equals(type)) {
			intent2.setClass(context, MainActivity.class);

		} else if ("realname".equals(type)) {
			intent2.setClass(context, MyProfActivity.class);

		} else if ("recharge".equals(type)) {
			intent2.setClass(context, MyProfActivity.class);

		} else if ("newbie".equals(type)) {
			intent2.setClass(context, MainActivity.class);
			// show_tab names the MainActivity tab to open, and the same push extra is added in
			// each of the four tab cases.
			intent2.putExtra("show_tab", "newcomer");
			intent2.putExtra("push", "push");
		} else if ("platinum".equals(type)) {
			intent2.setClass(context, MainActivity.class);
			intent2.putExtra("show_tab", "platinum");
			intent2.putExtra("push", "push");
		} else if ("transfer".equals(type)) {
			intent2.setClass(context, MainActivity.class);
			intent2.putExtra("show_tab", "transfer");
			intent2.putExtra("push", "push");
		} else if ("loan".equals(type)) {
			intent2.setClass(context, MainActivity.class);
			intent2.putExtra("show_tab", "loan");
			intent2.putExtra("push", "push");
		} else if ("invite".equals(type) || "brush".equals(type)) {
			intent2.setClass(context, InviteFriendsActivity.class);
		} else {
			intent2.setClass(context, MainActivity.class);
			// msgContentNotNull returns true when any field is empty, so the negation sends the
			// broadcast only when all six fields are non-empty. For example, a message without a
			// confirmStr opens MainActivity with no broadcast.
			if (!msgContentNotNull(msg)) {
				Intent i = new Intent("pushMsg");
				i.putExtra("msg", msg);
				context.sendBroadcast(i);
			}

		}

		context.startActivity(intent2);
	}
	
	
	/**
	 * Checks the title, content, cancel action and label, and confirm action and label in that
	 * order. It returns true at the first empty one and false only when every one has at least one
	 * character.
	 */
	private boolean msgContentNotNull(PushMessage msg) {
		String title = msg.getTitle();
		String content = msg.getContent();
		String cancelAction = msg.getCancelAction();
		String cancelStr = msg.getCancelStr();
		String confirmAction = msg.getConfirmAction();
		String confirmStr = msg.getConfirmStr();
		if ("".equals(title) || title.length() <= 0) {
			return true;
		} else if ("".equals(content) || content.length() <= 0) {
			return true;
		} else if ("".equals(cancelAction) || cancelAction.length() <= 0) {
			return true;
		} else if ("".equals(cancelStr) || cancelStr.length() <= 0) {
			return true;
		} else if ("".equals(confirmAction) || confirmAction.length() <= 0) {
			return true;
		} else if ("".equals(confirmStr) || confirmStr.length() <= 0) {
			return true;
		} else {
			return false;
		}
	}

}
