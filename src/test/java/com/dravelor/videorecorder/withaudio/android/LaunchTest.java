/*
 * Drives the first screens a user sees: splash routing by granted permissions, the permission
 * screen's buttons and results, and the buttons of the start and home screens. Each check reads
 * the intents the activities queued through Host. Any intent left over from one step must be
 * consumed before the next assertion. Time is advanced by hand with idle, which lets the splash
 * delays be measured.
 */
package com.dravelor.videorecorder.withaudio.android;

import static com.dravelor.videorecorder.withaudio.android.Host.classOf;
import static com.dravelor.videorecorder.withaudio.android.Host.idle;
import static com.dravelor.videorecorder.withaudio.android.Host.nextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * The launch path: splash, permissions, start and home screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Host host = new Host();

    @Test
    public void splashRoutesByPermissions() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // Nothing is granted yet, so after 1000 ms the splash sends the user to the permission
        // screen and finishes.
        idle(1000);
        assertEquals(PrAudioActivity.class, classOf(nextActivity()));
        assertTrue(splash.isFinishing());

        Host.grantAll();
        // Granting every runtime permission while overlays stay refused still routes to the
        // permission screen.
        ShadowSettings.setCanDrawOverlays(false);
        Robolectric.setupActivity(SplashActivity.class);
        idle(1000);
        assertEquals(PrAudioActivity.class, classOf(nextActivity()));

        ShadowSettings.setCanDrawOverlays(true);
        splash = Robolectric.setupActivity(SplashActivity.class);
        idle(1000);
        // With everything granted the splash waits longer: nothing has started at 1000 ms, and
        // StartActivity has started by 1500 ms.
        assertNull(nextActivity());
        idle(500);
        assertEquals(StartActivity.class, classOf(nextActivity()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permissionScreenAsksAndGoesOnOnlyWhenAllGranted() {
        PrAudioActivity activity = Robolectric.setupActivity(PrAudioActivity.class);
        activity.findViewById(R.id.txt_next).performClick();
        // Tapping next without grants only shows this toast and opens nothing.
        assertEquals("Please allow: microphone, camera, storage, draw over other apps", ShadowToast.getTextOfLatestToast());
        assertNull(nextActivity());

        activity.findViewById(R.id.txt_audio).performClick();
        // The audio row requests RECORD_AUDIO itself, while the overlay row opens the system
        // overlay settings instead.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.findViewById(R.id.tv_grantdaw).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextActivity().getAction());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Only the microphone is granted at this point, so the screen stays open.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        assertFalse(activity.isFinishing());

        Host.grantAll();
        // Drains intents left by earlier clicks, such as the overlay settings, so the assertion
        // below sees only what the permission result starts.
        while (nextActivity() != null) {
        }
        // With all grants in place, this result lets the screen move on to StartActivity and
        // finish.
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(StartActivity.class, classOf(nextActivity()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startAndHomeButtonsOpenTheirScreens() {
        Robolectric.setupActivity(StartActivity.class).findViewById(R.id.letsStart).performClick();
        assertEquals(MainActivity.class, classOf(nextActivity()));

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Buttons and screens are matched by index, so both arrays must keep the same length and
        // order.
        int[] buttons = {R.id.screenrecording, R.id.recordvideocall, R.id.recordlist, R.id.recordingsetting};
        Class<?>[] screens = {ScreenRecordingActivity.class, RecordeVideoCallActivity.class, RecordListActivity.class,
                RecordingSettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], classOf(nextActivity()));
        }
    }
}
