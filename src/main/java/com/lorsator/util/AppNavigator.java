package com.lorsator.util;

import android.content.Context;
import android.content.Intent;

import com.lorsator.MyApplication;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.event.ExitAppEvent;
import com.lorsator.ui.main.MainActivity;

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

}
