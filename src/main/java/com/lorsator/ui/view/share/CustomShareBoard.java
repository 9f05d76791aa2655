/*
 * Builds a vertical list of four text rows, each using its view id as an action code, and handles
 * every tap in onClick. The two WeChat rows wrap the url in a webpage message and send it through
 * the application-wide IWXAPI. The copy row puts the url on the clipboard and shows a toast. Every
 * tap, including cancel and the case where WeChat is missing, ends by dismissing the popup.
 */
package com.lorsator.ui.view.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorsator.context.LorsatorApplication;
import com.lorsator.utils.AndroidUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Bottom share panel for the invitation link: send it to a WeChat chat or to the WeChat
 * moments, copy it, or cancel. Shown with showAtLocation at the bottom of the screen.
 */
public class CustomShareBoard extends PopupWindow implements View.OnClickListener {

	/**
	 * These codes double as the rows' view ids. They only need to differ from each other and from
	 * View.NO_ID.
	 */
	private static final int WECHAT_SESSION = 1;
	private static final int WECHAT_TIMELINE = 2;
	private static final int COPY_LINK = 3;

	private final Activity activity;
	private final String url;

	public CustomShareBoard(Activity activity, String url) {
		super(activity);
		this.activity = activity;
		this.url = url;
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		addItem(layout, "微信好友", WECHAT_SESSION);
		addItem(layout, "微信朋友圈", WECHAT_TIMELINE);
		addItem(layout, "复制链接", COPY_LINK);
		// NO_ID (-1) matches no case in onClick, so this row only dismisses.
		addItem(layout, "取消", View.NO_ID);
		setContentView(layout);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// With focus the back key closes the popup, and with outside touches plus a background
		// drawable a tap outside closes it too.
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private void addItem(LinearLayout layout, String text, int id) {
		TextView item = new TextView(activity);
		// 14 dp in pixels, worked out again for each row; at density 3.0 that is 42 px on every
		// side.
		int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
		item.setPadding(padding, padding, padding, padding);
		item.setGravity(Gravity.CENTER);
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		item.setText(text);
		item.setId(id);
		item.setOnClickListener(this);
		layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case WECHAT_SESSION:
			shareToWeChat(SendMessageToWX.Req.WXSceneSession);
			break;
		case WECHAT_TIMELINE:
			shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
			break;
		case COPY_LINK:
			ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
			AndroidUtils.Toast(activity, "链接已复制");
			break;
		default:
			break;
		}
		// Placed after the switch so each branch, including the one that matches nothing, closes
		// the panel.
		dismiss();
	}

	private void shareToWeChat(int scene) {
		IWXAPI wxApi = LorsatorApplication.getIWxApi();
		// With no API object or no WeChat app installed, only a toast is shown and nothing is
		// sent; onClick still dismisses afterwards.
		if (wxApi == null || !wxApi.isWXAppInstalled()) {
			AndroidUtils.Toast(activity, "请先安装微信");
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "邀请好友";
		// The link itself is used as the visible description under the title.
		msg.description = url;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The millisecond suffix gives each request a different transaction tag, for example
		// "invite" followed by the current time.
		req.transaction = "invite" + System.currentTimeMillis();
		req.message = msg;
		req.scene = scene;
		wxApi.sendReq(req);
	}
}
