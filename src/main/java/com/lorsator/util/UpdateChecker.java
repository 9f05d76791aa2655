/*
 * Asks the server for the current version and walks the user through updating: a version dialog, a
 * storage-permission request, an optional notification warning, then DownloadService receives the
 * APK url. Dialog buttons use small listener classes in this package that call back into the
 * package-private methods here, so one UpdateChecker instance ties the chain together through its
 * context. The context must be an Activity for the permission request and the forced exit.
 */
package com.lorsator.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.lorsator.app.api.ApiService;
import com.lorsator.model.HttpResultModel;
import com.lorsator.service.DownloadService;

public class UpdateChecker {

    private Context context;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * manual marks a user-started check: only then does a result with no update show a toast.
     */
    public void checkUpdate(final boolean manual) {
        ApiService.getInstance()
                .checkVersion()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {

                    @Override
                    public void onNext(Object result) {
                        handleResult((HttpResultModel) result);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped, so a failed manual check shows neither a dialog nor a
                    // toast.
                    @Override
                    public void onError(Throwable e) {

                    }

                    public void handleResult(HttpResultModel result) {
                        if (result.getResultCode() == 1) {
                            String version = result.getVersion();
                            String forceUpdate = result.getForceupdate();
                            String apkUrl = result.getUrl();
                            String upgradeDesc = result.getFeature();

                            String currentVersion = CommonUtils.getVersionName(context);
                            // Any difference in version name counts as an update, a lower server
                            // version too: current "2.1.0" against server "2.0.9" still opens the
                            // dialog. An empty apkUrl suppresses it.
                            if (!TextUtils.isEmpty(apkUrl) && !TextUtils.equals(currentVersion, version)) {
                                showUpdateDialog(apkUrl, upgradeDesc, forceUpdate);
                            } else if (manual) {
                                ToastUtils.showToast(context, "已经是最新版本了！");
                            }
                        }
                    }
                });
    }

    private void showUpdateDialog(final String apkUrl, String upgradeDesc, final String forceUpdate) {
        String cancelText;
        // Only "1" marks a forced update and relabels the negative button 放弃; any other value,
        // null included, gets 取消.
        if (TextUtils.equals(forceUpdate, "1")) {
            cancelText = "放弃";
        } else {
            cancelText = "取消";
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("检查到新版本")
                .setMessage(upgradeDesc)
                .setPositiveButton("更新",
                        UpdateDownloadListener.create(this, apkUrl))
                .setNegativeButton(cancelText,
                        UpdateCancelListener.create(this, forceUpdate))
                .setCancelable(false)
                .show();
        // With setCancelable(false) as well, only the two buttons close the dialog, so neither
        // back nor an outside touch skips a forced update.
        dialog.setCanceledOnTouchOutside(false);
    }

    final void requestStoragePermission(final String apkUrl, DialogInterface dialog, int which) {
        // The context is cast to Activity here and in exitIfForced; any other Context throws
        // ClassCastException.
        new com.tbruyelle.rxpermissions.RxPermissions((Activity) context)
                .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(new rx.functions.Action1<Boolean>() {

                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            startDownload(apkUrl);
                        } else {
                            showPermissionWarning();
                        }
                    }
                });
    }

    final void exitIfForced(String forceUpdate, DialogInterface dialog, int which) {
        if (TextUtils.equals(forceUpdate, "1")) {
            ((Activity) context).finish();
            // finish() then killProcess ends the whole process, not only this activity.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private void showPermissionWarning() {
        new AlertDialog.Builder(context)
                .setTitle("提醒")
                .setMessage("权限缺失可能导致此功能无法正常使用。\n请前往\"设置\"-\"权限管理\"-打开读写手机存储权限。")
                .setPositiveButton("设置",
                        OpenSettingsListener.create(this))
                .setNegativeButton("退出",
                        IgnoreDialogListener.getInstance())
                .show();
    }

    final void openAppSettings(DialogInterface dialog, int which) {
        // Both settings buttons call DeviceUtils.openSettings with the same argument 0.
        DeviceUtils.openSettings(context, 0);
    }

    /**
     * ignoreDialog and dismissDialog are empty because an AlertDialog already dismisses itself
     * after a button press.
     */
    static void ignoreDialog(DialogInterface dialog, int which) {
        // Do Nothing
    }

    private void startDownload(String apkUrl) {
        // The notification warning does not block: the download service starts at once, whatever
        // the user picks in it.
        checkNotificationPermission();
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", apkUrl);
        context.startService(intent);
    }

    private void checkNotificationPermission() {
        if (!DeviceUtils.isNotificationEnabled(context)) {
            new AlertDialog.Builder(context)
                    .setTitle("提醒")
                    .setMessage("没有通知权限更新进度可能无法在状态栏显示。\n请前往\"设置\"-\"权限管理\"-打开通知权限。")
                    .setPositiveButton("前往设置",
                            NotificationSettingsListener.create(this))
                    .setNegativeButton("下次再说",
                            DismissDialogListener.getInstance())
                    .show();
        }
    }

    final void openNotificationSettings(DialogInterface dialog, int which) {
        DeviceUtils.openSettings(context, 0);
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        // Do Nothing
    }

}
