/*
 * Base activity for the payment screens. onCreate rejects an empty intent action and then
 * registers the activity with ActivityStack. showAbandonDialog reports a cancellation through
 * PaySdk.callback and closes every tracked activity, and checkNetwork shows a toast and returns
 * false when no connection is found.
 */
package com.talvatia.pay.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.talvatia.pay.PaySdk;
import com.talvatia.pay.bean.PayParams;
import com.talvatia.pay.util.DialogUtil;
import com.talvatia.pay.util.NetworkUtil;

import java.util.HashMap;

public abstract class BaseActivity2 extends Activity {

	private static HashMap<String, String> values = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before push, so an activity that throws here is never tracked.
		checkIntentAction();
		ActivityStack.push(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void showAbandonDialog() {
		DialogUtil.showDialog(this, "放弃支付？", "提示", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();

				// 只返回一条消息，支付已取消
				if (PaySdk.callback != null) {
					// Reports failure code "0001" with the bundle PayParams last loaded, then
					// closes this activity and all tracked ones.
					PaySdk.callback.onPayFailed("0001", "用户取消支付",
							PayParams.getInstance().getBundle());
				}
				finish();
				ActivityStack.finishAll();

			}
		});
	}

	/*
	 * 检查启动的 ACTION 是否为空字符串
	 */
	private void checkIntentAction() {
		// Only an exactly empty action throws; a null action passes because "".equals(null) is
		// false.
		if ("".equals(getIntent().getAction())) {
			throw new IllegalArgumentException("illegal request");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// An activity destroyed without finishing, for example by the system, also finishes the
		// other instances of its class.
		if (!isFinishing()) {
			ActivityStack.finishByClass(getClass());
		}
	}

	protected final boolean checkNetwork() {
		boolean ret = false;

		int connType = NetworkUtil.getNetworkType(this);
		// NetworkUtil's -1 counts as no connection; every other value is accepted as usable.
		if (connType == -1) {
			Toast.makeText(this, "网络不可用，请链接互联网", Toast.LENGTH_SHORT).show();
		} else {
			ret = true;
		}
		return ret;
	}

}
