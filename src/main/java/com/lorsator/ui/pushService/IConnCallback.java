/*
 * Connection event callbacks. ICometClient calls onFail with each connect error.
 */
package com.lorsator.ui.pushService;

public abstract interface IConnCallback {
	public void onStop();

	public void onFail(String errMsg);

	public void onDisconnect();
}
