/*
 * Replaces the screen-capture classes for the Robolectric tests that list these shadows in
 * @Config. The projection manager hands out a projection only on consent. The projection's virtual
 * display records the size it was asked for, and stop and release flip flags. The public statics
 * are shared by all three shadows and read by tests directly.
 */
package com.dravelor.videorecorder.withaudio.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for the screen-capture device, which Robolectric lacks: consent (RESULT_OK) hands out
 * a MediaProjection whose virtual display only keeps what it was given. Robolectric's
 * MediaRecorder stands for the encoder.
 */
public class CaptureDevice {
    public static int width;
    public static int height;
    public static boolean displayReleased;
    public static boolean projectionStopped;

    @Implements(MediaProjectionManager.class)
    public static class ShadowManager {
        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
            // Both a RESULT_OK code and non-null data are needed; a refused or empty answer yields
            // null, so the app gets no projection.
            return resultCode == Activity.RESULT_OK && resultData != null ? Shadow.newInstanceOf(MediaProjection.class) : null;
        }
    }

    @Implements(MediaProjection.class)
    public static class ShadowProjection {
        /**
         * Callbacks are accepted and dropped, so the projection never reports stopping on its own.
         */
        @Implementation
        protected void registerCallback(MediaProjection.Callback callback, Handler handler) {
        }

        @Implementation
        protected void unregisterCallback(MediaProjection.Callback callback) {
        }

        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            // Records the requested size so a test can compare it with the display metrics;
            // displayReleased is cleared here so it reports only a release of this display.
            CaptureDevice.width = width;
            CaptureDevice.height = height;
            displayReleased = false;
            return Shadow.newInstanceOf(VirtualDisplay.class);
        }

        @Implementation
        protected void stop() {
            projectionStopped = true;
        }
    }

    @Implements(VirtualDisplay.class)
    public static class ShadowDisplay {
        @Implementation
        protected void release() {
            // Set by release and cleared only by the next createVirtualDisplay.
            displayReleased = true;
        }
    }
}
