/*
 * Runs the splash screen: builds a client description string, fades in the welcome image, and when
 * the fade ends fetches a remote config. A config whose "return" field is not "-1" is saved to
 * preferences, triggers a device registration post, and may show a banner image that opens a link
 * when tapped; goGuide then picks the guide or main screen by comparing the app version code with
 * the stored guide_version. A failed config goes straight to the main screen, and an offline start
 * reaches goGuide after 500 ms. Every screen switch goes through doPaegJump, which finishes this
 * activity.
 */
package com.lorsator.ui.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lorsator.R;
import com.lorsator.context.LorsatorApplication;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.activity.GuideActivity;
import com.lorsator.ui.activity.MainActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.HttpDownloader;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    private CustomHttpClient httpClient;
    private ImageView image = null;
    /**
     * Flag for the device registration post; onFinishFailure and onHttpError ignore it, so a
     * failed registration never navigates, since the banner or goGuide path already handles that.
     */
    private static final int DEVICE_INFO = 888;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_layout);

        this.image = (ImageView) findViewById(R.id.welcome_image);

		// Built as a fixed prefix, version name, "-android/", OS release, "-", channel; for
		// version 2.1.0, release 9 and channel "store" the tail reads "2.1.0-android/9-store".
		StringBuffer clientDescStr=new StringBuffer("yqhmobile/");
		String channelName = getChannelName();
		clientDescStr.append(this.getAppVersionName()).append("-android/").append(Build.VERSION.RELEASE).append("-").append(channelName);
		
		System.out.println("************" + clientDescStr.toString() + "***********");
        System.out.println("channelName:" + channelName);
        System.out.println("***********************************");

		// Stored on the application object before the config request below starts.
		LorsatorApplication.getInstance().setClientDescStr(clientDescStr.toString());
		
        // init animation
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        this.image.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // getBaseURL returns false only when offline, and then the guide decision runs
                // after 500 ms; when online, navigation is left to the async config callbacks.
                if (!WelcomeActivity.this.getBaseURL()) {
                    WelcomeActivity.this.image.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goGuide();
                        }
                    }, 500);

                }
            }
        });
    }

	public String getChannelName() {

		// A failed package lookup is logged and null is returned, which StringBuffer.append then
		// writes as the text "null".
		String channelName=null;
		try {
			ApplicationInfo appInfo=getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			channelName=appInfo.metaData.getString("UMENG_CHANNEL");
		
		} catch (PackageManager.NameNotFoundException e) {
			
			e.printStackTrace();
		}
		
		return channelName;
	}


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {

        super.onPause();
    }

    /**
     * Returns true whenever a request was started, not whether it succeeded; the outcome arrives
     * later as flag 103 through onFinishSuccess or onHttpError, which the response handler calls
     * directly on this activity.
     */
    public boolean getBaseURL() {

        boolean isSuccess = true;
        if (Utility.checkConnection(this)) {

            HttpDownloader.doGet("https://www.app-server.example/mobile/config", new JsonHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, e, errorResponse);
                    WelcomeActivity.this.onHttpError(103, e.getMessage());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // A missing "return" field defaults to "-1", so it is treated as a failure the
                    // same way an explicit "-1" is.
                    String returnVal = response.optString("return", "-1");
                    if (!"-1".equals(returnVal)) {

                        WelcomeActivity.this.onFinishSuccess(103, response);
                    } else {
                        // A rejected config clears the cached base_url, so sendDeviceInfo will not
                        // find a stale value in preferences.
                        AndroidUtils.deleteStringByKey(WelcomeActivity.this, "base_url");
                        WelcomeActivity.this.onHttpError(103, response.optString("errmsg", getResources().getString(R.string.network_disable)));
                    }

                }
            });
        } else {
            isSuccess = false;
            // Offline start clears base_url as well, keeping it consistent with the
            // rejected-config case.
            AndroidUtils.deleteStringByKey(this, "base_url");
            Toast.makeText(this, R.string.network_disable, Toast.LENGTH_LONG).show();
        }

        return isSuccess;
    }

    @Override
    public void onFinishSuccess(int flag, JSONObject jsonObject) {

        switch (flag) {
            case 103:

                doBaseURLHandle(jsonObject);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinishFailure(int flag, JSONObject jsonObject) {

        // Any flag other than DEVICE_INFO, in practice the config flag 103, leads to the main
        // screen; a device-info failure is dropped.
        if (flag != DEVICE_INFO) {
            this.goHome();
        }
    }

    @Override
    public void onHttpError(int flag, String errorMsg) {

        if (flag != DEVICE_INFO) {
            goHome();
        }
    }

    /**
     * Posts the device id, and the uid when one is stored, under DEVICE_INFO. It reads base_url
     * from preferences, so it must run after doBaseURLHandle saves it, and it sends nothing while
     * that value is empty.
     */
    private void sendDeviceInfo() {
        httpClient = new CustomHttpClient(this, this);
        if (Utility.checkConnection(this)) {
            String fullURL = AndroidUtils.getStringByKey(this, "base_url");
            if (!Utility.isEmpty(fullURL)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", AndroidUtils.getDeviceId(this));
                String uid = AndroidUtils.getStringByKey(this, "uid");
                // A blank stored uid is left out, so the post then carries only the token.
                if (!"".equals(uid) && uid.length() > 0) {
                    params.put("uid", uid);
                }
                httpClient.doPost("/mobile/device/android", params, DEVICE_INFO, false, false);
            }
        } else {
            AndroidUtils.Toast(this, "请检查网络！");
        }

    }

    private void doBaseURLHandle(JSONObject result) {

        // Missing keys are stored as empty strings rather than null.
        LorsatorApplication.getInstance().setPushServiceURL(result.optString("msg_sub_url", ""));

        String baseURL = result.optString("base_url", "");
        String publicURL = result.optString("public_url", "");

        final JSONObject bannerObj = result.optJSONObject("start_banner");
        final String bannerImgURL = bannerObj != null ? bannerObj.optString("img", "") : "";
        final String bannerURL = bannerObj != null ? bannerObj.optString("url", "") : "";

        String shareText = result.optString("share_text");

        AndroidUtils.saveStringByKey(this, "share_text", shareText);
        // Saved before sendDeviceInfo runs, because that method reads base_url back from
        // preferences.
        AndroidUtils.saveStringByKey(this, "base_url", baseURL);
        AndroidUtils.saveStringByKey(this, "public_url", publicURL);

        sendDeviceInfo();

        // Without a banner image goGuide runs at once; with one, navigation waits on the image
        // loader callbacks.
        if (!bannerImgURL.equals("")) {

            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheOnDisc(true)
                    .showStubImage(R.drawable.welcome_bg)
                    .showImageOnFail(R.drawable.welcome_bg)
                    .showImageForEmptyUri(R.drawable.welcome_bg)
                    .displayer(new FadeInBitmapDisplayer(1500))
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            // A failed load goes straight to goGuide, a completed load shows the banner for 1000
            // ms first, and a cancelled load leaves the screen as it is.
            ImageLoader.getInstance().displayImage(bannerImgURL, this.image,
                    options, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                            goGuide();
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                            // The link is kept in the view's tag, and the click listener is
                            // attached only when a link exists.
                            if (!"".equals(bannerURL)) {
                                WelcomeActivity.this.image.setTag(bannerURL);
                                WelcomeActivity.this.image.setOnClickListener(WelcomeActivity.this);
                            }
                            WelcomeActivity.this.image.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    goGuide();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });

        } else {
            this.goGuide();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.welcome_image:

                // The tag and listener are set together in onLoadingComplete, so a click here
                // always finds a non-empty URL.
                String url = (String) this.image.getTag();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Version code of this package, falling back to 1 when the lookup throws.
     */
    private int getAppVersion() {
        int version = 1;
        try {
            version = getPackageManager().getPackageInfo("com.lorsator", PackageManager.GET_ACTIVITIES).versionCode;
        } catch (Exception e) {
            Log.e("WelcomeActivity$getVersionName", "Get VersionName error");
        }
        return version;
    }

    private String getAppVersionName() {
        // Used as the version name when the package lookup throws.
        String version = "1.0.0";

        try {
            version = getPackageManager().getPackageInfo("com.lorsator",
                    PackageManager.GET_ACTIVITIES).versionName;
        } catch (Exception e) {
            Log.e("WelcomeActivity$getVersionName",
                    "Get VersionName error");
        }
        return version;
    }

    private void goHome() {

        this.doPaegJump(MainActivity.class);
    }

    private void goGuide() {

        int version = AndroidUtils.getIntByKey(this, "guide_version");
        int currentVersion = this.getAppVersion();
        // For example, a stored guide_version of 5 and a current code of 6 open the guide, while
        // equal values open the main screen.
        if (currentVersion > version) {
            this.doPaegJump(GuideActivity.class);
        } else {
            this.doPaegJump(MainActivity.class);
        }
    }

    /**
     * Finishes this screen right after starting the next one, then sets the slide transition that
     * goes with that start.
     */
    private void doPaegJump(Class<? extends Activity> client) {

        Intent intent = new Intent(this, client);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
    }
}
