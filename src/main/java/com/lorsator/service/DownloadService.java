/*
 * Downloads the file named by the intent's "url" extra into a lorsator_licai folder on external
 * storage, shows percent progress in a notification, and opens the installer only when the file
 * passes a package and signature check. onHandleIntent drives the whole flow on the IntentService
 * worker thread: it builds the notification, streams the response into the file, closes the file,
 * then calls isSignedLikeThisApp and installApk. showProgress relies on the notificationManager
 * and notificationBuilder fields, which onHandleIntent assigns before any progress is reported.
 * Failures are logged and swallowed, and both streams are closed in the finally block.
 */
package com.lorsator.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.lorsator.R;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class DownloadService extends IntentService {

    /**
     * The manager and builder are reassigned at the start of every onHandleIntent call and reused
     * by showProgress.
     */
    private NotificationManager notificationManager;

    private NotificationCompat.Builder notificationBuilder;


    public DownloadService() {
        // IntentService uses this name for its worker thread.
        super(DownloadService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationBuilder = new NotificationCompat.Builder(this);
        String applicationName = getString(getApplicationInfo().labelRes);

        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.app_logo));

        notificationBuilder.setContentTitle(applicationName)
                .setSmallIcon(R.drawable.push_logo);
        // A missing "url" extra leaves urlString null, so the URL constructor throws and the catch
        // block below logs the error.
        String urlString = intent.getStringExtra("url");

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        File apkFile = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.setConnectTimeout(20 * 1000); // Timeout for connection

            connection.setReadTimeout(20 * 1000); // Timeout for read operation

            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            // Asking for an uncompressed body keeps the bytes read consistent with the length used
            // for the percentage.
            connection.setRequestProperty("Accept-Encoding", "identity");

            connection.connect();

            // getContentLength returns -1 when the length is unknown or above Integer.MAX_VALUE.
            // Progress then stays at 0, and no progress notification is posted.
            long totalLength = connection.getContentLength();

            inputStream = connection.getInputStream();
            File path = new File(Environment.getExternalStorageDirectory(), "lorsator_licai");

            // The result of mkdirs is ignored. If the folder cannot be created, the
            // FileOutputStream below throws, and the catch block logs it.
            if (!path.exists()) {
                path.mkdirs();
            }

            // The file name is everything after the last slash, so a path ending in "a/b/app.apk"
            // saves as "app.apk". A query string would become part of the name.
            String fileName = urlString.substring(urlString.lastIndexOf("/") + 1, urlString.length());

            apkFile = new File(path, fileName);
            outputStream = new FileOutputStream(apkFile);

            int bytesRead;
            byte[] buffer = new byte[10 * 1024];
            int oldProgress = 0;
            long finishedLength = 0;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                finishedLength += bytesRead;

                outputStream.write(buffer, 0, bytesRead);

                // The product is computed as a long before the division. For example, with
                // 1,010,000 of 2,000,000 bytes read, 101,000,000 / 2,000,000 gives 50.
                int progress = totalLength > 0 ? (int) (finishedLength * 100 / totalLength) : oldProgress;

                // The notification is posted only when the whole percentage changes, so there are
                // at most about a hundred updates.
                if (progress != oldProgress) {
                    showProgress(progress);
                    oldProgress = progress;
                }

            }
            // The file is closed before the check so the archive is complete on disk. Setting the
            // field to null stops the finally block from closing it again.
            outputStream.close();
            outputStream = null;
            // A file that fails the check stays on disk and is only logged.
            if (isSignedLikeThisApp(apkFile)) {
                installApk(apkFile);
            } else {
                Logger.error("DownloadService", "apk file signature mismatch：" + apkFile.getName());
            }

            // Id 0 is the same id that showProgress posts under, so this removes the progress
            // entry.
            notificationManager.cancel(0);
        } catch (Exception e) {
            Logger.error("DownloadService", "download apk file error：" + e.toString());

        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Reposts under id 0 each time, so every call replaces one entry with a fixed progress bar of
     * 100 steps. The content intent wraps an empty Intent.
     */
    private void showProgress(int progress) {
        // Set operation detail for notification
        notificationBuilder.setContentText(getString(R.string.android_auto_update_download_progress, progress)).setProgress(100, progress, false);
        PendingIntent pendingIntent = PendingIntent.getActivity(DownloadService.this, 0,
                new Intent(), Intent.FLAG_ACTIVITY_NEW_TASK);

        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Returns true only if the archive parses, has at least one signature, declares this app's
     * package name, and its signature array equals the installed one element by element in order.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(File file) {
        Intent intent = new Intent();

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if(Build.VERSION.SDK_INT>=24) {//判读版本是否在7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Logger.debug("DownloadService","---" + CommonUtils.getPackageName(this));

            Uri createUri = FileProvider.getUriForFile(this, CommonUtils.getPackageName(this) + ".fileprovider",file);
            intent.setDataAndType(createUri, "application/vnd.android.package-archive");
        }else{
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // A service may only start an activity with FLAG_ACTIVITY_NEW_TASK, which is set above.
        startActivity(intent);
    }
}
