/*
 * Every call opens the same private file by name. Writes use apply, which updates the in-memory
 * values at once and saves to disk in the background, so a getCfg right after a save sees the new
 * value.
 */
package com.torlaza.power.messenger.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's saved settings (token, userID, user, password) in one
 * SharedPreferences file.
 */
public class PrefsUtils {
    private static final String PREFS_NAME = "config";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getCfg(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void saveCfg(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void clearCfg(Context context) {
        getPrefs(context).edit().clear().apply();
    }
}
