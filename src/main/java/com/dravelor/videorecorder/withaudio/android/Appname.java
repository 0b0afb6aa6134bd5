/*
 * Application class that keeps a static handle to itself and a list of live activities, which
 * doForCreate and doForFinish add to and remove from.
 */
package com.dravelor.videorecorder.withaudio.android;

import android.app.Activity;
import android.app.Application;

import com.dravelor.videorecorder.withaudio.android.Prefrance.SharPrefrence;

import java.util.ArrayList;

/**
 * The Application: keeps the settings helper and the list of live activities that BaseActivity
 * reports.
 */
public class Appname extends Application {
    private static Appname instance;
    private final ArrayList<Activity> activities = new ArrayList<>();

    public static Appname getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance returns this object once the app is created; before that it
        // returns null.
        instance = this;
        // PrefUtils asks SharPrefrence.getPrefsHelper first and builds its own helper only when
        // that returns null.
        new SharPrefrence(this);
    }

    public void doForCreate(Activity activity) {
        activities.add(activity);
    }

    public void doForFinish(Activity activity) {
        activities.remove(activity);
    }
}
