package com.dravelor.videorecorder.withaudio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.dravelor.videorecorder.withaudio.android.activity.MainActivity;
import com.dravelor.videorecorder.withaudio.android.activity.RecordListActivity;
import com.dravelor.videorecorder.withaudio.android.activity.RecordeVideoCallActivity;
import com.dravelor.videorecorder.withaudio.android.activity.RecordingSettingsActivity;
import com.dravelor.videorecorder.withaudio.android.activity.ScreenRecordingActivity;
import com.dravelor.videorecorder.withaudio.android.activity.SplashActivity;
import com.dravelor.videorecorder.withaudio.android.activity.StartActivity;
import com.dravelor.videorecorder.withaudio.android.permission.PrAudioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The launch path: splash, permissions, start and home screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
    }

    static Class<?> next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : classOf(intent);
    }

    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void splashRoutesByPermissions() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(PrAudioActivity.class, next(splash));
        assertTrue(splash.isFinishing());

        grantAll();
        splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(null, next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(StartActivity.class, next(splash));
    }
}
