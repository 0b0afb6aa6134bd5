package com.dravelor.videorecorder.withaudio.android.Prefrance;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Wraps the "CallRecorder" preferences file. Each constructor call replaces the instance that
 * getPrefsHelper returns, so the newest one wins.
 */
public class SharPrefrence {
    public static final String PREF_APP_NAME_PREF = "CallRecorder";
    private static SharPrefrence instance;
    private SharedPreferences.Editor editor;
    public SharedPreferences sharedPreferences;


    public SharPrefrence(Context applicationContext) {
        instance = this;
        this.sharedPreferences = applicationContext.getSharedPreferences(PREF_APP_NAME_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Returns null until a SharPrefrence has been constructed at least once.
     */
    public static SharPrefrence getPrefsHelper() {
        return instance;
    }

    public void Prefclear(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_APP_NAME_PREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Removes through an editor of its own, so it works before any setData or Prefclear. The
     * removal is committed only when the key is present.
     */
    public void delete(String str) {
        if (this.sharedPreferences.contains(str)) {
            this.sharedPreferences.edit().remove(str).commit();
        }
    }

    public <T> T getPref(String str) {
        return (T) this.sharedPreferences.getAll().get(str);
    }

    public boolean isPrefExists(String str) {
        return this.sharedPreferences.contains(str);
    }

    /**
     * Boolean, Integer, Float, Long and String keep their own type. Enums and HashMaps are stored
     * as toString text and read back as String. A null value only removes the key. Any other type
     * throws after the old value is already removed.
     */
    public void setData(String str, Object obj) {
        this.editor = this.sharedPreferences.edit();
        delete(str);
        if (obj instanceof Boolean) {
            this.editor.putBoolean(str, (Boolean) obj);
        } else if (obj instanceof Integer) {
            this.editor.putInt(str, (Integer) obj);
        } else if (obj instanceof Float) {
            this.editor.putFloat(str, (Float) obj);
        } else if (obj instanceof Long) {
            this.editor.putLong(str, (Long) obj);
        } else if (obj instanceof String) {
            this.editor.putString(str, (String) obj);
        } else if (obj instanceof Enum) {
            this.editor.putString(str, obj.toString());
        } else if (obj instanceof HashMap) {
            this.editor.putString(str, obj.toString());
        } else if (obj != null) {
            throw new RuntimeException("Attempting to save non-primitive preference");
        }
        this.editor.commit();
    }

    /**
     * Returns the default only when the key is absent. A stored value of another type than T fails
     * at the caller's use, not here.
     */
    public <T> T getPref(String str, T t) {
        T value = (T) this.sharedPreferences.getAll().get(str);
        return value != null ? value : t;
    }
}
