package com.lorsator.app.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file and static access to it. MyApplication.initPrefs opens the file
 * through Builder before anything reads or writes; UserPrefs goes through put and get.
 */
public class PrefsBuilder {

    private static SharedPreferences prefs;

    public static void put(String key, String value) {
        // apply() updates the in-memory values at once, so a get right after sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static String get(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Opens the preference file named by setName with the given mode (e.g. MODE_PRIVATE).
     */
    public static class Builder {

        private Context context;
        private int mode;
        private String name;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public void build() {
            prefs = context.getSharedPreferences(name, mode);
        }
    }
}
