package com.lorsator.licai.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 快捷分享: collects what to share (title, text, link, image) and shows the share panel.
 *
 * The ShareSDK share panel and its platforms are not part of this build, so show() hands the
 * title, text and link to the system share sheet instead, where the user picks the app to share
 * with. The customize callback is kept for a panel that knows the chosen platform; the system
 * sheet does not tell it, so the callback is not called.
 */
public class OnekeyShare {

	private final HashMap<String, Object> shareParamsMap = new HashMap<String, Object>();
	private ShareContentCustomizeCallback customizeCallback;
	private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
	private boolean dialogMode;
	private boolean silent;

	/** Icon and title of the notification the share panel shows while sending. */
	public void setNotification(int icon, String title) {
		shareParamsMap.put("notificationIcon", icon);
		shareParamsMap.put("notificationTitle", title);
	}

	public void setTitle(String title) {
		shareParamsMap.put("title", title);
	}

	/** The link the title points to. */
	public void setTitleUrl(String titleUrl) {
		shareParamsMap.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		shareParamsMap.put("text", text);
	}

	/** Local path of the image to share. */
	public void setImagePath(String imagePath) {
		shareParamsMap.put("imagePath", imagePath);
	}

	public void setUrl(String url) {
		shareParamsMap.put("url", url);
	}

	/** Link run after sharing, for the panel's statistics. */
	public void setExecuteUrl(String executeUrl) {
		shareParamsMap.put("executeurl", executeUrl);
	}

	/** Shows the panel as a dialog rather than full screen. */
	public void setDialogMode() {
		dialogMode = true;
	}

	/** Shares without the editing page when true. */
	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setTheme(OnekeyShareTheme theme) {
		this.theme = theme;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	/**
	 * Opens the system share sheet with the title as subject and the text followed by the link
	 * (the url, else the title link).
	 */
	public void show(Context context) {
		String title = (String) shareParamsMap.get("title");
		String text = (String) shareParamsMap.get("text");
		String url = (String) shareParamsMap.get("url");
		if (TextUtils.isEmpty(url)) {
			url = (String) shareParamsMap.get("titleUrl");
		}
		StringBuilder body = new StringBuilder();
		if (!TextUtils.isEmpty(text)) {
			body.append(text);
		}
		if (!TextUtils.isEmpty(url)) {
			if (body.length() > 0) {
				body.append(' ');
			}
			body.append(url);
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, body.toString());
		Intent chooser = Intent.createChooser(intent, "分享到");
		if (!(context instanceof android.app.Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
