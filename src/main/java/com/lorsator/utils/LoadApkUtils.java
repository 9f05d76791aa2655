package com.lorsator.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * New version prompt: shows what is new and, when the user agrees, hands the APK link to the
 * system, whose browser or download manager fetches and installs it.
 */
public class LoadApkUtils {

	public static void showUpdateDialog(final Context context, final String url, String feature) {
		new AlertDialog.Builder(context)
				.setTitle("发现新版本")
				.setMessage(feature)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						try {
							context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch (ActivityNotFoundException e) {
							AndroidUtils.Toast(context, "无法打开下载地址");
						}
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}
}
