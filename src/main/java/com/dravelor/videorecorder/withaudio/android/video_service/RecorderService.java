/*
 * Screen recorder service. onStartCommand starts a recording only for the start action while none
 * is running. startRecording goes foreground, then builds a MediaProjection from the consent
 * extras, a MediaRecorder writing an MP4 into getRecordingsFolder, and a virtual display mirroring
 * the screen onto the recorder's surface. While recording, tick posts the elapsed time each second
 * and, with the shake setting on, the accelerometer is watched. Every way out leads to
 * stopRecording, which does its work once because of isRecording. release also cleans up after a
 * failed start.
 */
package com.dravelor.videorecorder.withaudio.android.video_service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.dravelor.videorecorder.withaudio.android.R;
import com.dravelor.videorecorder.withaudio.android.VideoSS.DialogResultActivity;
import com.dravelor.videorecorder.withaudio.android.listener.EvbRecordTime;
import com.dravelor.videorecorder.withaudio.android.listener.EvbStageRecord;
import com.dravelor.videorecorder.withaudio.android.listener.ObserverUtils;
import com.dravelor.videorecorder.withaudio.android.model.PrefUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records the screen to an MP4, in the foreground, from the capture consent that
 * RequestRecorderActivity hands on with action "action.startrecording". Stopping the service
 * saves the recording and opens DialogResultActivity.
 */
public class RecorderService extends Service implements SensorEventListener {
    /**
     * True only between a successful start and stopRecording; it guards against a second start and
     * a second stop.
     */
    public static boolean isRecording = false;
    /**
     * One low-importance channel serves both the ongoing and the finished notification.
     */
    private static final String CHANNEL_ID = "recorder";
    private static final int NOTIFICATION_RECORDING = 5111;
    private static final int NOTIFICATION_FINISHED = 5112;

    /**
     * Main-thread handler for the timer and for the projection callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private SensorManager sensorManager;
    private String path;
    /**
     * Seconds since the start, reset on each start.
     */
    private int seconds;

    private final Runnable tick = new Runnable() {
        public void run() {
            seconds++;
            ObserverUtils.getInstance().notifyObservers(new EvbRecordTime(
                    String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)));
            handler.postDelayed(this, 1000);
        }
    };

    private final MediaProjection.Callback projectionCallback = new MediaProjection.Callback() {
        public void onStop() {
            // When the projection ends outside this service, stopping the service leads through
            // onDestroy to stopRecording, so the file is saved as on a normal stop.
            stopSelf();
        }
    };

    /**
     * The one folder that recordings are saved in and listed from.
     */
    public static File getRecordingsFolder(Context context) {
        // The folder is created if it is missing, so the listing and the saving code can both call
        // this first.
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Recordings");
        folder.mkdirs();
        return folder;
    }

    /**
     * The audio source of an audiorec_key value, as audioSettingsEntries labels it; -1 for no
     * sound ("", as chosen or stored when RECORD_AUDIO was refused).
     */
    static int audioSource(String value) {
        // Values are the strings the settings store, e.g. "2" gives VOICE_COMMUNICATION. Any
        // unmatched value, not just "", records no audio.
        switch (value) {
            case "1":
                return MediaRecorder.AudioSource.MIC;
            case "2":
                return MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            case "3":
                return MediaRecorder.AudioSource.CAMCORDER;
            default:
                return -1;
        }
    }

    private Notification notification(String title, String text, PendingIntent intent) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android 8 on; this runs before every notification so the
        // channel exists for the first one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title).setContentText(text).setContentIntent(intent).setAutoCancel(true).build();
    }

    private void startRecording(Intent intent) {
        Notification ongoing = notification(getString(R.string.screen_recording_notification_title), null, null);
        // From Android 10, a service that captures the screen declares the media projection type
        // when it goes foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_RECORDING, ongoing, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_RECORDING, ongoing);
        }
        try {
            // Going foreground before getMediaProjection matters, because newer Android versions
            // refuse the projection to a service that is not yet a media projection foreground
            // service.
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            // A missing result code gives 0, which is not RESULT_OK. A null projection is turned
            // into the failure path below.
            mediaProjection = manager.getMediaProjection(intent.getIntExtra("recorder_intent_result", 0),
                    (Intent) intent.getParcelableExtra("recorder_intent_data"));
            if (mediaProjection == null) {
                throw new IllegalStateException("No screen capture consent");
            }
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // "1", the microphone, is used when no audio setting was saved.
            int audioSource = audioSource(PrefUtils.readStringValue(this, getString(R.string.audiorec_key), "1"));
            path = new File(getRecordingsFolder(this), "Recording_"
                    + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4").getAbsolutePath();
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs a fixed order: sources, then output format and file, then sizes
            // and encoders, then prepare. The audio encoder is set only when an audio source was
            // set.
            if (audioSource >= 0) {
                mediaRecorder.setAudioSource(audioSource);
            }
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(path);
            // The video keeps the screen's pixel size, e.g. 1080 by 2400. The virtual display uses
            // the same numbers, so its frames match.
            mediaRecorder.setVideoSize(metrics.widthPixels, metrics.heightPixels);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // The bitrate setting is a string; the given default is parsed when none is saved.
            mediaRecorder.setVideoEncodingBitRate(Integer.parseInt(
                    PrefUtils.readStringValue(this, getString(R.string.bitrate_key), "10276045")));
            mediaRecorder.setVideoFrameRate(30);
            if (audioSource >= 0) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setAudioEncodingBitRate(128000);
                mediaRecorder.setAudioSamplingRate(44100);
            }
            // prepare must come before getSurface, which the virtual display needs as its target.
            mediaRecorder.prepare();
            // The callback is registered before the virtual display is made; newer Android
            // versions refuse createVirtualDisplay without a registered callback.
            mediaProjection.registerCallback(projectionCallback, handler);
            virtualDisplay = mediaProjection.createVirtualDisplay("RecorderService", metrics.widthPixels,
                    metrics.heightPixels, metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    mediaRecorder.getSurface(), null, null);
            mediaRecorder.start();
        } catch (Exception e) {
            // A failure at any step undoes the setup. release frees the parts already made, the
            // shared flag is cleared so the bubble can start again, observers hear a stop, and the
            // service leaves the foreground and ends.
            Toast.makeText(this, R.string.recording_failed_toast, Toast.LENGTH_LONG).show();
            release();
            FloatingControlService.isRecording = false;
            ObserverUtils.getInstance().notifyObservers(new EvbStageRecord(false));
            stopForeground(true);
            stopSelf();
            return;
        }
        // Set only after the recorder has started, so stopRecording never stops a recorder that is
        // not running.
        isRecording = true;
        seconds = 0;
        // The first tick comes one second after the start and shows "00:01".
        handler.postDelayed(tick, 1000);
        ObserverUtils.getInstance().notifyObservers(new EvbStageRecord(true));
        // Shake-to-stop runs only while its setting is on. sensorManager is kept only then, which
        // tells release whether to unregister.
        if (PrefUtils.readBooleanValue(this, getString(R.string.preference_shake_gesture_key), false)) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void release() {
        // The virtual display goes first so nothing more is drawn into the recorder's surface,
        // then the recorder, then the projection. Each field is nulled, so a second call does
        // nothing.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (mediaProjection != null) {
            // The callback is removed before stop, so stopping the projection here does not run
            // onStop and stopSelf again.
            mediaProjection.unregisterCallback(projectionCallback);
            mediaProjection.stop();
            mediaProjection = null;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    /**
     * Saves the recording: makes it known to MediaStore, shows notification 5112 and opens the
     * result screen.
     */
    private void stopRecording() {
        // Reached from onDestroy and from a shake, possibly more than once; the flag lets only the
        // first call do the work.
        if (!isRecording) {
            return;
        }
        isRecording = false;
        FloatingControlService.isRecording = false;
        handler.removeCallbacks(tick);
        try {
            // stop comes before release so the MP4 file is finished.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after the start leaves no valid data; the file is still handed on.
        }
        release();
        stopForeground(true);
        ObserverUtils.getInstance().notifyObservers(new EvbStageRecord(false));
        // Registers the new file with the media scanner so that MediaStore and gallery apps can
        // see it.
        MediaScannerConnection.scanFile(this, new String[]{path}, new String[]{"video/mp4"}, null);
        Intent result = new Intent(this, DialogResultActivity.class);
        result.putExtra("path", path);
        result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. UPDATE_CURRENT
        // replaces the path extra of an earlier result intent that has request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, result,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_FINISHED,
                notification(getString(R.string.recording_finished), new File(path).getName(), pendingIntent));
        // The result screen also opens right away; the notification keeps a way back to it.
        startActivity(result);
    }

    /**
     * A shake, stronger than 2.7 g, stops the recording.
     */
    public void onSensorChanged(SensorEvent event) {
        // Each axis is divided by standard gravity, so a phone lying still reads about 1.0 in
        // total. A shake of x 2.0, y 2.0, z 1.0 gives 3.0 and stops the recording.
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (Math.sqrt(x * x + y * y + z * z) > 2.7) {
            // The recording is saved first; stopSelf then ends the service, and the later
            // stopRecording in onDestroy returns at once.
            stopRecording();
            stopSelf();
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the start action while idle starts a recording. Any other start command, including
        // a second one during a recording, leaves the current state as it is.
        if (intent != null && "action.startrecording".equals(intent.getAction()) && !isRecording) {
            startRecording(intent);
        }
        // NOT_STICKY: if the system kills the service, it is not recreated.
        return START_NOT_STICKY;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDestroy() {
        // Every stop of the service passes through here, so a stopService from the floating
        // control or the end of the projection still saves the file.
        stopRecording();
        super.onDestroy();
    }
}
