/*
 * Wraps one private preferences file, named by PREF_APP_NAME_PREF, with typed writes, generic
 * reads and removal. Each write in setData, delete and Prefclear commits synchronously. The
 * constructor stores itself in a static field that getPrefsHelper returns. So getPrefsHelper gives
 * null until one instance has been built, and the most recently constructed instance replaces any
 * earlier one. setData and Prefclear share the editor field, and each call replaces it with a
 * fresh editor.
 */
package com.dravelor.videorecorder.withaudio.android.Prefrance;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharPrefrence {
    public static final String PREF_APP_NAME_PREF = "CallRecorder";
    /**
     * Set only by the constructor, so it is null before the first construction and then holds the
     * newest instance.
     */
    private static SharPrefrence instance;
    private SharedPreferences.Editor editor;
    public SharedPreferences sharedPreferences;


    public SharPrefrence(Context applicationContext) {
        instance = this;
        this.sharedPreferences = applicationContext.getSharedPreferences(PREF_APP_NAME_PREF, Context.MODE_PRIVATE);
    }

    public static SharPrefrence getPrefsHelper() {
        return instance;
    }

    /**
     * Reopens the same file through the given context, replaces sharedPreferences with it, then
     * removes every key in one synchronous commit.
     */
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
    public void delete(String key) {
        if (this.sharedPreferences.contains(key)) {
            this.sharedPreferences.edit().remove(key).commit();
        }
    }

    /**
     * Reads through a full getAll snapshot and returns null for an absent key. The cast is
     * unchecked, so a wrong type fails only where the caller assigns the result.
     */
    public <T> T getPref(String key) {
        return (T) this.sharedPreferences.getAll().get(key);
    }

    public boolean isPrefExists(String key) {
        return this.sharedPreferences.contains(key);
    }

    /**
     * Picks the put method from the runtime type. Enum and HashMap values are stored as their
     * toString text, so a later getPref returns a String. A null value stores nothing, but delete
     * has already removed the key, so setData(key, null) erases it. An unsupported type throws
     * after that removal, so the old value is gone too.
     */
    public void setData(String key, Object value) {
        // The editor is taken before delete, which commits through its own editor; this editor
        // only carries the new put.
        this.editor = this.sharedPreferences.edit();
        delete(key);
        if (value instanceof Boolean) {
            this.editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            this.editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            this.editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            this.editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            this.editor.putString(key, (String) value);
        } else if (value instanceof Enum) {
            this.editor.putString(key, value.toString());
        } else if (value instanceof HashMap) {
            this.editor.putString(key, value.toString());
        } else if (value != null) {
            throw new RuntimeException("Attempting to save non-primitive preference");
        }
        this.editor.commit();
    }

    /**
     * The default applies both when the key is absent and when the stored value is null, e.g.
     * getPref("x", 0) on a missing key returns 0.
     */
    public <T> T getPref(String key, T defaultValue) {
        T stored = (T) this.sharedPreferences.getAll().get(key);
        return stored != null ? stored : defaultValue;
    }
}
