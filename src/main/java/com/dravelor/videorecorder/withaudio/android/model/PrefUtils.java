/*
 * Static helpers for boolean and string settings. Each call gets the shared SharPrefrence helper
 * through prefs and passes the key and the default or value straight on.
 */
package com.dravelor.videorecorder.withaudio.android.model;

import android.content.Context;

import com.dravelor.videorecorder.withaudio.android.Prefrance.SharPrefrence;

/**
 * Reads and saves the settings in the "CallRecorder" preferences through SharPrefrence.
 */
public class PrefUtils {

    private static SharPrefrence prefs(Context context) {
        SharPrefrence prefs = SharPrefrence.getPrefsHelper();
        // Builds a new helper on the application context when getPrefsHelper returns null, so
        // callers always get a helper; using the application context keeps the helper from holding
        // an activity.
        return prefs != null ? prefs : new SharPrefrence(context.getApplicationContext());
    }

    public static boolean readBooleanValue(Context context, String key, boolean defValue) {
        return prefs(context).getPref(key, defValue);
    }

    public static void saveBooleanValue(Context context, String key, boolean value) {
        prefs(context).setData(key, value);
    }

    public static String readStringValue(Context context, String key, String defValue) {
        return prefs(context).getPref(key, defValue);
    }

    public static void saveStringValue(Context context, String key, String value) {
        prefs(context).setData(key, value);
    }
}
