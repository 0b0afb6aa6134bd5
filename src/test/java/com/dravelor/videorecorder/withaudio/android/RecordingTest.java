/*
 * Drives a whole screen recording with the capture shadows from CaptureDevice installed. A tap on
 * the record button starts a countdown on the main looper, then RequestRecorderActivity asks for
 * consent. On RESULT_OK, RecorderService configures and starts a MediaRecorder. A second tap or a
 * shake stops it, releases the virtual display and opens DialogResultActivity with the saved file.
 * Every step that may start or stop a service is followed by host.runServices, and the recorder is
 * read from the service's mediaRecorder field by reflection. Settings are written through
 * PrefUtils before the screen is built.
 */
package com.dravelor.videorecorder.withaudio.android;

import static com.dravelor.videorecorder.withaudio.android.Host.app;
import static com.dravelor.videorecorder.withaudio.android.Host.classOf;
import static com.dravelor.videorecorder.withaudio.android.Host.idle;
import static com.dravelor.videorecorder.withaudio.android.Host.nextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaRecorder;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravelor.videorecorder.withaudio.android.VideoSS.DialogResultActivity;
import com.dravelor.videorecorder.withaudio.android.activity.RequestRecorderActivity;
import com.dravelor.videorecorder.withaudio.android.activity.ScreenRecordingActivity;
import com.dravelor.videorecorder.withaudio.android.model.PrefUtils;
import com.dravelor.videorecorder.withaudio.android.video_service.FloatingControlService;
import com.dravelor.videorecorder.withaudio.android.video_service.RecorderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * Recording the screen: record button, countdown, consent, RecorderService, result screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CaptureDevice.ShadowManager.class, CaptureDevice.ShadowProjection.class, CaptureDevice.ShadowDisplay.class})
public class RecordingTest {
    private final Host host = new Host();

    /** Taps the record button, as a person would, and lets its 300 ms pass. */
    private void tapRecord(Activity screen) {
        screen.findViewById(R.id.btn_floatbutton).performClick();
        // The tap takes effect after 300 ms, so the looper is advanced before any service requests
        // are read.
        idle(300);
        host.runServices();
    }

    /** The consent dialog answers the request of RequestRecorderActivity. */
    private RequestRecorderActivity answerConsent(int resultCode) {
        Intent request = nextActivity();
        assertEquals(RequestRecorderActivity.class, classOf(request));
        // Built from the queued request so it sees the same extras the app sent.
        RequestRecorderActivity activity = Robolectric.buildActivity(RequestRecorderActivity.class, request).setup().get();
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The empty Intent is non-null, so with RESULT_OK the shadow manager hands out a
        // projection; runServices then starts whatever service the answer requested.
        shadowOf(activity).receiveResult(consent, resultCode, new Intent());
        host.runServices();
        return activity;
    }

    @Test
    public void tapRecordsWithSettingsAndSecondTapOpensResult() {
        Host.grantAll();
        // The bitrate string comes back as 2621440 on the recorder below, and audio setting "2"
        // leads to VOICE_COMMUNICATION.
        PrefUtils.saveStringValue(app(), app().getString(R.string.bitrate_key), "2621440");
        PrefUtils.saveStringValue(app(), app().getString(R.string.audiorec_key), "2");
        ScreenRecordingActivity screen = Robolectric.setupActivity(ScreenRecordingActivity.class);
        host.runServices();
        // Drops one queued activity, if any, so later reads see only what the tap starts.
        nextActivity();

        tapRecord(screen);
        // With no timer saved, the countdown is still running right after the tap and no consent
        // has been asked; 3500 ms more ends it.
        assertTrue(FloatingControlService.isCountdown);
        assertNull(nextActivity());
        idle(3500);
        assertFalse(FloatingControlService.isCountdown);
        answerConsent(Activity.RESULT_OK);

        assertTrue(RecorderService.isRecording);
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(
                host.service(RecorderService.class), "mediaRecorder"));
        assertEquals(2621440, recorder.getVideoEncodingBitRate());
        assertEquals(MediaRecorder.AudioSource.VOICE_COMMUNICATION, recorder.getAudioSource());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // The virtual display is sized to the device's screen width.
        assertEquals(app().getResources().getDisplayMetrics().widthPixels, CaptureDevice.width);

        idle(2000);
        // Two seconds of looper time show as 00:02 on the recording timer.
        assertEquals("00:02", ((TextView) screen.findViewById(R.id.tv_time_record)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lo_record).getVisibility());

        tapRecord(screen);
        // The second tap clears both services' recording flags, releases the display and opens the
        // result screen.
        assertFalse(RecorderService.isRecording);
        assertFalse(FloatingControlService.isRecording);
        assertTrue(CaptureDevice.displayReleased);
        Intent result = nextActivity();
        assertEquals(DialogResultActivity.class, classOf(result));
        File saved = new File(result.getStringExtra("path"));
        assertEquals(RecorderService.getRecordingsFolder(app()), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".mp4"));
        // The result path and the recorder's output path are the same file, inside the recordings
        // folder and ending in .mp4.
        assertEquals(recorder.getOutputPath(), saved.getPath());
        // The test also expects a notification with id 5112 once recording ends.
        assertNotNull(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5112));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.im_record).getVisibility());
    }

    @Test
    public void noCountdownNoSoundAndShakeStopsWhenSetSo() {
        Host.grantAll();
        // Timer "0" skips the countdown, so idle(0) is enough before consent; audio "0" leaves the
        // recorder with audio source 0.
        PrefUtils.saveStringValue(app(), app().getString(R.string.timer_key), "0");
        PrefUtils.saveStringValue(app(), app().getString(R.string.audiorec_key), "0");
        PrefUtils.saveBooleanValue(app(), app().getString(R.string.preference_shake_gesture_key), true);
        // The accelerometer is added before the screen and services start, so the service can find
        // it and register a listener.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ShadowSensorManager shadowSensors = shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE));
        shadowSensors.addSensor(accelerometer);
        ScreenRecordingActivity screen = Robolectric.setupActivity(ScreenRecordingActivity.class);
        host.runServices();
        nextActivity();
        tapRecord(screen);
        idle(0);
        answerConsent(Activity.RESULT_OK);
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(
                host.service(RecorderService.class), "mediaRecorder"));
        assertEquals(0, recorder.getAudioSource());
        // No bitrate is saved in this test, and the recorder is expected to get 10276045.
        assertEquals(10276045, recorder.getVideoEncodingBitRate());

        // A reading of gravity alone must not stop recording.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        assertTrue(RecorderService.isRecording);
        // A value of 30 on the x axis counts as a shake: it stops recording, opens the result
        // screen and unregisters the service's listener.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{30f, 0, 9.8f}).build());
        assertFalse(RecorderService.isRecording);
        assertEquals(DialogResultActivity.class, classOf(nextActivity()));
        assertFalse(shadowSensors.hasListener(host.service(RecorderService.class)));
    }

    @Test
    public void refusedConsentRecordsNothing() {
        Host.grantAll();
        ScreenRecordingActivity screen = Robolectric.setupActivity(ScreenRecordingActivity.class);
        host.runServices();
        nextActivity();
        tapRecord(screen);
        idle(3500);
        // Refusing makes the shadow manager give no projection, so the request screen finishes
        // with a toast and no service is asked to start.
        RequestRecorderActivity request = answerConsent(Activity.RESULT_CANCELED);
        assertTrue(request.isFinishing());
        assertEquals(app().getString(R.string.screen_recording_permission_denied), ShadowToast.getTextOfLatestToast());
        assertFalse(FloatingControlService.isRecording);
        assertFalse(RecorderService.isRecording);
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void recorderWithoutProjectionSaysSoAndStops() {
        // Set first so the test can see the service clear it.
        FloatingControlService.isRecording = true;
        RecorderService service = Robolectric.buildService(RecorderService.class,
                new Intent(app(), RecorderService.class).setAction("action.startrecording")).create().startCommand(0, 1).get();
        assertEquals(app().getString(R.string.recording_failed_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(RecorderService.isRecording);
        assertFalse(FloatingControlService.isRecording);
        // After the failure toast the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void showAndHideServiceShowAndHideTheBubble() {
        Host.grantAll();
        ScreenRecordingActivity screen = Robolectric.setupActivity(ScreenRecordingActivity.class);
        host.runServices();
        java.util.List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(WindowManager.class))).getViews();
        // The bubble is the last view added to the window manager once the services ran.
        View bubble = views.get(views.size() - 1);
        assertEquals(View.VISIBLE, bubble.getVisibility());

        // With floating control on, a tap on the bubble vibrates, hides the bubble and starts the
        // countdown.
        PrefUtils.saveBooleanValue(app(), app().getString(R.string.preference_floating_control_key), true);
        bubble.findViewById(R.id.btn_floatbutton).performClick();
        assertTrue(shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(View.GONE, bubble.getVisibility());
        assertTrue(FloatingControlService.isCountdown);

        // Tapping ll_air_circle on the screen brings the bubble back.
        screen.findViewById(R.id.ll_air_circle).performClick();
        assertEquals(View.VISIBLE, bubble.getVisibility());
    }
}
