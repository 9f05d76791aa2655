/*
 * Shares a web page link to QQ or WeChat. The constructor makes sure the static WeChat API exists,
 * which is shared by all instances and built from the first context passed. It also gives each
 * instance its own Tencent client. QQ shares pass either a caller-supplied image or a local copy
 * of the bundled app_logo.png, which is copied to external storage on first use. WeChat shares
 * check that the app is installed, fall back to the logo thumbnail when no bitmap is given, and
 * send a webpage message to the scene given by type.
 */
package com.lorsator.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lorsator.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WeChatShare {

    private Context context;
    private static IWXAPI api;
    private Tencent tencent;

    /**
     * The context is kept for the QQ share, which casts it to Activity, so it must be an Activity
     * for those calls.
     */
    public WeChatShare(Context context) {
        this.context = context;
        getApi(this.context);
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        }
    }

    public static IWXAPI getApi(Context context) {
        // The instance is created once, from the first context given; later contexts are ignored
        // while the static instance lives.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        }

        return api;
    }

    private String createTransactionId(String type) {
        // Appends the current time in milliseconds to type, for example "webPage" followed by the
        // millis. A null type gives the millis alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void shareToQQ(String url, String title, String desc) {
        // Expects external storage to be mounted, since the path is built from
        // getSdCardDirectory(). This path must match the one createFilePath builds below from
        // "/lorsator/cache/img" and "app_logo.png", or the copied logo will not be the file that
        // is shared.
        String imageUrl = StorageUtils.getSdCardDirectory().getPath() + "/lorsator/cache/img/" + "app_logo.png";
        File file = new File(imageUrl);
        if (!file.exists()) {
            // The logo is read from the classpath at /assets/app_logo.png and copied only once;
            // later calls find the file and skip the copy.
            InputStream is = getClass().getResourceAsStream("/assets/app_logo.png");
            copyStreamToFile(is, StorageUtils.createFilePath("/lorsator/cache/img", "app_logo.png"));
        }

        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", desc);
        params.putInt("req_type", 1);
        params.putString("targetUrl", url);
        params.putString("imageUrl", imageUrl);
        // Results are reported to shareListener.
        this.tencent.shareToQQ((Activity) this.context, params, this.shareListener);
    }

    public void shareToQQWithImage(String url, String title, String desc, String imageUrl) {
        // A null or empty imageUrl falls back to the bundled logo through shareToQQ.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Bundle params = new Bundle();
            params.putString("title", title);
            params.putString("summary", desc);
            params.putInt("req_type", 1);
            params.putString("targetUrl", url);
            params.putString("imageUrl", imageUrl);
            this.tencent.shareToQQ((Activity) this.context, params, this.shareListener);
        } else {
            this.shareToQQ(url, title, desc);
        }

    }

    private void copyStreamToFile(InputStream is, String fileUrl) {
        OutputStream fos = null;
        try {
            File file = new File(fileUrl);
            if (!file.exists()) {
                file.createNewFile();
            }

            fos = new FileOutputStream(fileUrl);

            int iRead;
            // Copies in 1024-byte chunks until read returns -1. The loop body is empty because the
            // write happens in the update clause.
            for (byte[] buffer = new byte[1024]; (iRead = is.read(buffer)) != -1; fos.write(buffer, 0, iRead)) {
                ;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failing close of the output still lets
            // the input close. The input is closed here too, so the caller gives up ownership of
            // it.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Only errors give feedback, as a short toast; completion and cancel are ignored.
     */
    IUiListener shareListener = new IUiListener() {
        public void onComplete(Object o) {
        }

        public void onError(UiError uiError) {
            ToastUtils.showToast(context, "分享失败！");
        }

        public void onCancel() {
        }
    };

    public void shareWebpageToWeChat(int type, String url, String title, String desc) {
        // Uses the app logo resource as the thumbnail.
        sendWebpageToWeChat(type, url, title, desc, BitmapFactory.decodeResource(this.context.getResources(), R.drawable.app_logo));
    }

    public void shareWebpageToWeChatWithImage(int type, String url, String title, String desc, String imageUrl) {
        // If the loaded bitmap is null, sendWebpageToWeChat falls back to the logo.
        sendWebpageToWeChat(type, url, title, desc, ImageUtils.loadBitmap(this.context, imageUrl));
    }

    private void sendWebpageToWeChat(int type, String url, String title, String desc, Bitmap bitmap) {
        // Without WeChat installed only a toast is shown and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(this.context, "未安装微信");
        } else {
            Bitmap thumbBitmap;
            if (bitmap == null) {
                thumbBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.app_logo);
            } else {
                thumbBitmap = bitmap;
            }

            // The app id is registered again on every send, just before the request is built.
            api.registerApp("YOUR_WECHAT_APP_ID");
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.setThumbImage(thumbBitmap);
            msg.title = title;
            msg.description = desc;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = this.createTransactionId("webPage");
            req.message = msg;
            // type is passed straight through as the WeChat scene, so callers must supply one of
            // the SDK's scene constants.
            req.scene = type;
            api.sendReq(req);
        }
    }
}
