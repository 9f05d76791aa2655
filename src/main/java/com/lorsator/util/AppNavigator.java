package com.lorsator.util;

import android.content.Context;
import android.content.Intent;

import com.lorsator.MyApplication;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.event.ExitAppEvent;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.tabpersonal.settings.AccountInfoActivity;

public class AppNavigator {

    public static void restartApp() {
        Context context = MyApplication.getInstance();
        UserPrefs.getInstance().clearUserInfo();

        RxBus.getInstance().post(new ExitAppEvent());

        // Relaunch the launcher activity
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void openAccountExceptionLogout() {
        Context context = MyApplication.getInstance();

        UserPrefs.getInstance().clearUserInfo();

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("action_account_exception_logout");

        context.startActivity(intent);
    }

    /**
     * Logs the user out locally and opens the login screen; the "relogin" flag makes the login
     * refresh the session first. May be called off the main thread.
     */
    public static void toLogin() {
        Context context = MyApplication.getInstance();

        UserPrefs.getInstance().clearUserInfo();

        Intent intent = new Intent(context, AuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flag", "relogin");
        context.startActivity(intent);
    }

    /**
     * Local part of a forced logout: login, session and gesture lock are cleared. The caller
     * shows its own dialog, so no ExitAppEvent is posted.
     */
    public static void onLogout() {
        UserPrefs.getInstance().clearUserInfo();
        UserPrefs.getInstance().setGesturePwd("");
        UserPrefs.getInstance().setGestureOn(false);
        UserPrefs.getInstance().setGestureTrackOn(false);
    }

    /**
     * The app has no screen of its own for changing the mobile number: the account info screen,
     * which shows the bound number, is opened; without a login the login screen.
     */
    public static void openChangeMobile() {
        Context context = MyApplication.getInstance();

        Intent intent = new Intent(context, UserPrefs.getInstance().isLogin()
                ? AccountInfoActivity.class : AuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
