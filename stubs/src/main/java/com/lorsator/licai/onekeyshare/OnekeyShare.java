// Stand-in for ShareSDK's one-key share panel (a vendor SDK not served by Maven) OnekeyShare: it
// collects what to share, but there is no share service, so show() shares nothing.
package com.lorsator.licai.onekeyshare;

import android.content.Context;

import java.util.HashMap;

public class OnekeyShare {

	private final HashMap<String, Object> shareParamsMap = new HashMap<String, Object>();
	private ShareContentCustomizeCallback customizeCallback;
	private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
	private boolean dialogMode;
	private boolean silent;

	public void setNotification(int icon, String title) {
		shareParamsMap.put("notificationIcon", icon);
		shareParamsMap.put("notificationTitle", title);
	}

	public void setTitle(String title) {
		shareParamsMap.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		shareParamsMap.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		shareParamsMap.put("text", text);
	}

	public void setImagePath(String imagePath) {
		shareParamsMap.put("imagePath", imagePath);
	}

	public void setUrl(String url) {
		shareParamsMap.put("url", url);
	}

	public void setExecuteUrl(String executeUrl) {
		shareParamsMap.put("executeurl", executeUrl);
	}

	public void setDialogMode() {
		dialogMode = true;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setTheme(OnekeyShareTheme theme) {
		this.theme = theme;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	/** No share service: nothing is shown or sent. */
	public void show(Context context) {
	}
}
