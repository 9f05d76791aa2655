package com.lorsator.licai.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

/**
 * 版本更新
 */
public class LoadApkUtils {

	/**
	 * Offers the new version: a dialog with what it brings (feature) and a button that opens the
	 * download url, where the system fetches and installs the apk. "以后再说" closes the dialog.
	 */
	public static void showUpdateDialog(final FragmentActivity activity, final String url, String feature) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle("发现新版本")
				.setMessage(feature)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						if (intent.resolveActivity(activity.getPackageManager()) != null) {
							activity.startActivity(intent);
						} else {
							AndroidUtils.Toast(activity, "无法打开下载地址");
						}
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}
}
