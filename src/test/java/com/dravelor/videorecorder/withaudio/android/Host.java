/*
 * Stands between tests and the Robolectric runtime. Each test class builds one Host as a field,
 * and its constructor clears statics left by earlier tests. Static helpers grant permissions,
 * advance the main looper and read queued activity intents. runServices turns the service start
 * and stop requests the app queued into real service lifecycles. It keeps one controller per
 * service class, so a later start reaches the same instance and service() can hand that instance
 * to assertions. Tests call runServices after each step that may start or stop a service.
 */
package com.dravelor.videorecorder.withaudio.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.dravelor.videorecorder.withaudio.android.listener.ObserverUtils;
import com.dravelor.videorecorder.withaudio.android.video_service.FloatingControlService;
import com.dravelor.videorecorder.withaudio.android.video_service.RecorderService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * What the system does around the app under Robolectric: grants, time, and running the services
 * that the app starts and stops.
 */
public class Host {
    /**
     * Holds one live controller per service class, from its first start until a stop request
     * removes it.
     */
    private final HashMap<Class<?>, ServiceController<?>> services = new HashMap<>();

    /** The app's statics, and FileProvider's cache of folders, outlive a test in Robolectric's sandbox. */
    public Host() {
        // Runs before every test, since JUnit builds a fresh test object per method and each
        // object holds a Host field.
        ReflectionHelpers.setStaticField(ObserverUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(FloatingControlService.class, "instance", null);
        FloatingControlService.isRecording = false;
        FloatingControlService.isCountdown = false;
        RecorderService.isRecording = false;
        // Emptying the cache makes FileProvider build its folders afresh against this test's
        // files.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantAll() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Overlay drawing is a setting rather than a runtime permission, so it is granted
        // separately.
        ShadowSettings.setCanDrawOverlays(true);
    }

    public static void idle(long millis) {
        // Runs every main-looper task due within millis while moving the clock forward; idle(0)
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Class<?> classOf(Intent intent) {
        try {
            // A null intent gives null; a component whose class cannot be loaded fails the test
            // with an AssertionError.
            return intent == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity that any context of the app started. */
    public static Intent nextActivity() {
        // Each call removes the intent it returns, so tests also call it just to discard a queued
        // activity.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Creates, starts and destroys the services as the app asked, as the system would. */
    public void runServices() {
        Intent intent;
        // Starts are handled before stops, so a service both started and stopped since the last
        // call is created, started and then destroyed.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            Class<?> type = classOf(intent);
            ServiceController<?> controller = services.get(type);
            if (controller == null) {
                controller = Robolectric.buildService(type.asSubclass(android.app.Service.class), intent).create();
                services.put(type, controller);
            }
            // withIntent hands over the latest intent; startCommand passes flags 0 and start id 1
            // on every start.
            controller.withIntent(intent).startCommand(0, 1);
        }
        while ((intent = shadowOf(app()).getNextStoppedService()) != null) {
            ServiceController<?> controller = services.remove(classOf(intent));
            // A stop for a service never started here is ignored.
            if (controller != null) {
                controller.destroy();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T service(Class<T> type) {
        // Precondition: the service was started by runServices and not stopped since; otherwise
        // calling get on the null controller throws NullPointerException.
        return (T) services.get(type).get();
    }
}
