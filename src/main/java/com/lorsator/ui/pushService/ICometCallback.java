/*
 * Receives each PushMessage that ICometClient reads from the server.
 */
package com.lorsator.ui.pushService;

import com.lorsator.ui.pushService.message.PushMessage;

public abstract interface ICometCallback {
	public abstract void onMsgArrived(PushMessage msgObj);
}
