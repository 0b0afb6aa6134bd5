/*
 * Overlay service. On create it registers with ObserverUtils and, when drawing over apps is
 * allowed, adds a bubble at the right edge. A tap on the bubble posts EvbStageRecord asking to
 * start or stop, and this service hears that event itself. A start runs a countdown shown in a
 * centred overlay, then opens RequestRecorderActivity to ask for capture consent; a stop ends
 * RecorderService. The static flags isRecording and isCountdown are shared with the other classes
 * and block a second start while one is counting or recording.
 */
package com.dravelor.videorecorder.withaudio.android.video_service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravelor.videorecorder.withaudio.android.R;
import com.dravelor.videorecorder.withaudio.android.activity.RequestRecorderActivity;
import com.dravelor.videorecorder.withaudio.android.listener.EvbStageRecord;
import com.dravelor.videorecorder.withaudio.android.listener.EvbStopService;
import com.dravelor.videorecorder.withaudio.android.listener.HideService;
import com.dravelor.videorecorder.withaudio.android.listener.ObserverInterface;
import com.dravelor.videorecorder.withaudio.android.listener.ObserverUtils;
import com.dravelor.videorecorder.withaudio.android.listener.ShowService;
import com.dravelor.videorecorder.withaudio.android.model.PrefUtils;

/**
 * The floating control: a bubble over other apps that starts and stops recording, and the
 * countdown before a recording. It answers the EvbStageRecord, ShowService and HideService events
 * while it lives.
 */
public class FloatingControlService extends Service implements ObserverInterface {
    /**
     * Set by RequestRecorderActivity on consent and cleared by RecorderService when it stops.
     */
    public static boolean isRecording = false;
    /**
     * True from the start of a countdown until endCountdown, which runs just before consent is
     * requested.
     */
    public static boolean isCountdown = false;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance gives null while the service is not
     * running.
     */
    private static FloatingControlService instance;

    /**
     * Main-thread handler: the countdown runs here and changes the overlay views on the same
     * thread that added them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WindowManager windowManager;
    private View floatButton;
    private View timerView;
    /**
     * Seconds still to show; it drops by one each second down to 0.
     */
    private int secondsLeft;

    public static FloatingControlService getInstance() {
        return instance;
    }

    private final Runnable countdown = new Runnable() {
        public void run() {
            // With a timer of 3, the view shows 3, 2 and 1 one second apart, and the fourth run,
            // at 0, ends the countdown and opens the consent screen. With a timer of 0, the first
            // run opens it and no view is shown.
            if (secondsLeft <= 0) {
                endCountdown();
                Intent intent = new Intent(FloatingControlService.this, RequestRecorderActivity.class);
                // NEW_TASK is needed to start an activity from a service context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            }
            // The timer view is absent when the timer is 0 or overlays are not allowed; the
            // countdown still runs without it.
            if (timerView != null) {
                ((AppCompatTextView) timerView.findViewById(R.id.tv_time)).setText(String.valueOf(secondsLeft));
            }
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    private WindowManager.LayoutParams overlayParams(int gravity) {
        // Android 8 and later accept only TYPE_APPLICATION_OVERLAY for app overlays; older
        // versions use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // NOT_FOCUSABLE leaves key input to the app underneath while the overlay stays tappable.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }

    /**
     * Counts down the seconds of the timer setting, then asks for capture consent.
     */
    private void startCountdown() {
        // A start request is ignored while recording or counting down, so repeated taps cannot
        // start two countdowns.
        if (isRecording || isCountdown) {
            return;
        }
        isCountdown = true;
        // The timer setting is stored as a string, and "3" is used when none is saved.
        secondsLeft = Integer.parseInt(PrefUtils.readStringValue(this, getString(R.string.timer_key), "3"));
        // The timer view is added only when there are seconds to count and the app may draw
        // overlays.
        if (secondsLeft > 0 && Settings.canDrawOverlays(this)) {
            timerView = LayoutInflater.from(this).inflate(R.layout.layout_timer, null);
            windowManager.addView(timerView, overlayParams(Gravity.CENTER));
        }
        handler.post(countdown);
    }

    private void endCountdown() {
        // Also called from onDestroy when no countdown is running; each step then does nothing.
        handler.removeCallbacks(countdown);
        isCountdown = false;
        if (timerView != null) {
            windowManager.removeView(timerView);
            timerView = null;
        }
    }

    /**
     * The same as the record button of the recording screens, with a short vibration while the
     * vibrate setting is on.
     */
    private void onFloatButtonClick() {
        if (PrefUtils.readBooleanValue(this, getString(R.string.preference_vibrate_key), true)) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
        }
        // Taps during a countdown only vibrate and are otherwise ignored.
        if (isCountdown) {
            return;
        }
        // Asks for the opposite of the current state: start when not recording, stop when
        // recording. This service gets the event too and acts on it in notifyAction.
        ObserverUtils.getInstance().notifyObservers(new EvbStageRecord(!isRecording));
        // Hides the bubble when RecorderService is not recording at this point and the
        // floating-control setting is on, as after a start request while the countdown begins.
        if (!RecorderService.isRecording
                && PrefUtils.readBooleanValue(this, getString(R.string.preference_floating_control_key), false)) {
            ObserverUtils.getInstance().notifyObservers(new HideService());
        }
    }

    public void notifyAction(Object obj) {
        if (obj instanceof EvbStageRecord) {
            // A start request begins the countdown. A stop request ends RecorderService only if it
            // is recording, and its onDestroy then saves the file.
            if (((EvbStageRecord) obj).isStart) {
                startCountdown();
            } else if (RecorderService.isRecording) {
                stopService(new Intent(this, RecorderService.class));
            }
        } else if (obj instanceof ShowService && floatButton != null) {
            floatButton.setVisibility(View.VISIBLE);
        } else if (obj instanceof HideService && floatButton != null) {
            floatButton.setVisibility(View.GONE);
        }
    }

    public IBinder onBind(Intent intent) {
        // Started, not bound, so no binder is offered.
        return null;
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        ObserverUtils.getInstance().registerObserver(this);
        // Without the overlay permission no bubble is added and floatButton stays null, but the
        // service still answers events.
        if (Settings.canDrawOverlays(this)) {
            floatButton = LayoutInflater.from(this).inflate(R.layout.layout_floatbutton, null);
            floatButton.findViewById(R.id.btn_floatbutton).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onFloatButtonClick();
                }
            });
            windowManager.addView(floatButton, overlayParams(Gravity.END | Gravity.CENTER_VERTICAL));
        }
    }

    public void onDestroy() {
        // Ends any countdown and removes both overlays before the service goes, because views
        // added to the window manager would otherwise stay on screen.
        endCountdown();
        if (floatButton != null) {
            windowManager.removeView(floatButton);
            floatButton = null;
        }
        // Removed from the bus before EvbStopService is posted, so this service does not get its
        // own stop event; observers that check getInstance already see null.
        ObserverUtils.getInstance().removeObserver(this);
        instance = null;
        ObserverUtils.getInstance().notifyObservers(new EvbStopService());
        super.onDestroy();
    }
}
