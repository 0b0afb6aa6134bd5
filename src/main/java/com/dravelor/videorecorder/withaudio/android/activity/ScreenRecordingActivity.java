/*
 * Main recording screen. It starts the floating control service when storage, audio and camera
 * permissions are held, and it shows recording state through two record views, a timer label and
 * an air circle image. It registers with ObserverUtils in onCreate and removes itself in
 * onDestroy. In between, notifyAction reacts to timer ticks, to record start or stop, and to show
 * or hide events for the floating control. Clicks post a record toggle or a show request.
 */
package com.dravelor.videorecorder.withaudio.android.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dravelor.videorecorder.withaudio.android.Ad_class;
import com.dravelor.videorecorder.withaudio.android.R;
import com.dravelor.videorecorder.withaudio.android.interfaces.PermissionResultListener;
import com.dravelor.videorecorder.withaudio.android.listener.EvbRecordTime;
import com.dravelor.videorecorder.withaudio.android.listener.EvbStageRecord;
import com.dravelor.videorecorder.withaudio.android.listener.EvbStopService;
import com.dravelor.videorecorder.withaudio.android.listener.HideService;
import com.dravelor.videorecorder.withaudio.android.listener.ObserverInterface;
import com.dravelor.videorecorder.withaudio.android.listener.ObserverUtils;
import com.dravelor.videorecorder.withaudio.android.listener.ShowService;
import com.dravelor.videorecorder.withaudio.android.model.PrefUtils;
import com.dravelor.videorecorder.withaudio.android.video_service.FloatingControlService;
import com.dravelor.videorecorder.withaudio.android.video_service.RecorderService;

public class ScreenRecordingActivity extends BaseActivity implements View.OnClickListener, ObserverInterface {

    /**
     * These fields are static so that code outside this instance can change their visibility; they
     * hold the views of the most recently created instance.
     */
    public static View loRecord;
    public static AppCompatImageView imRecord;
    View btnFloatButton;
    AppCompatTextView timeTextView;
    AppCompatImageView airCircleImage;
    /**
     * Target for forwarded permission results; the forwarding in onRequestPermissionsResult is
     * skipped while this is null.
     */
    PermissionResultListener mPermissionResultListener;

    /**
     * Write storage, read storage, record audio and camera must all be granted; if any one is
     * missing, the result is false.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * A timer tick forces the recording layout on and shows the received time text. A stage change
     * resets the label to 00:00 before switching layouts. ShowService and HideService are checked
     * outside that chain, and each swaps the air circle image between its shown and hidden
     * drawables.
     */
    public void notifyAction(Object obj) {
        if (obj instanceof EvbRecordTime) {
            showFloatbtnRecordfrg(true);
            timeTextView.setText(((EvbRecordTime) obj).time);
        } else if (obj instanceof EvbStageRecord) {
            timeTextView.setText("00:00");
            showFloatbtnRecordfrg(((EvbStageRecord) obj).isStart);
        } else if (obj instanceof EvbStopService) {
            Log.e("status","status");
        }

        if (obj instanceof ShowService) {
            airCircleImage.setImageResource(R.drawable.air_circle);
            Log.e("ServiceCall", "-----ShowService--------");
        }

        if (obj instanceof HideService) {
            airCircleImage.setImageResource(R.drawable.air_circle_hide);
            Log.e("ServiceCall", "-----HideService--------");
        }

    }


    public void onBackPressed() {
        finish();
    }


    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_floatbutton) {
            // The service starts only when it is not already running and permissions are held; the
            // toggle below runs in either case unless a countdown is in progress.
            if (checkPermission() && FloatingControlService.getInstance() == null) {
                startService();
            }
            if (!FloatingControlService.isCountdown) {
                // After 300 ms this posts a stage event with the inverse of the floating service's
                // recording flag, so a stopped recording is asked to start and a running one to
                // stop. It then updates the views from RecorderService's flag.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ObserverUtils.getInstance().notifyObservers(new EvbStageRecord(!FloatingControlService.isRecording));
                        showFloatbtnRecord(RecorderService.isRecording);
                        Log.e("Timerrecord", "----------555555--------------");
                    }
                }, 300);
            }
        } else if (id == R.id.ll_air_circle) {
            // If the floating control is already running it is asked to show; otherwise it is
            // started, but only when permissions are held.
            if (FloatingControlService.getInstance() != null) {
                ObserverUtils.getInstance().notifyObservers(new ShowService());

            } else if (checkPermission()) {
                startService();
            }
        }
    }


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_screen_recording);
        Ad_class.refreshAd((FrameLayout) findViewById(R.id.native_frame), ScreenRecordingActivity.this);
        ObserverUtils.getInstance().registerObserver(this);

        loRecord = findViewById(R.id.lo_record);
        imRecord = findViewById(R.id.im_record);
        btnFloatButton = findViewById(R.id.btn_floatbutton);
        timeTextView = findViewById(R.id.tv_time_record);
        airCircleImage = findViewById(R.id.img_air_circle);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // If the floating service already exists, this sets the shown image and sends a show
        // request; if it does not, the service starts only when permissions allow.
        if (FloatingControlService.getInstance() != null) {
            airCircleImage.setImageResource(R.drawable.air_circle);
            ObserverUtils.getInstance().notifyObservers(new ShowService());
        } else if (checkPermission()) {
            startService();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionResultListener != null) {
            mPermissionResultListener.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    public void onDestroy() {
        // Removing the observer here stops later events from reaching the views of a destroyed
        // activity.
        ObserverUtils.getInstance().removeObserver(this);
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * With false, both record views become visible, and a hide request is sent if the floating
     * control preference is on. With true, both views are hidden.
     */
    public void showFloatbtnRecord(boolean isRecording) {
        if (!isRecording) {
            if (PrefUtils.readBooleanValue(this, getString(R.string.preference_floating_control_key), false)) {
                ObserverUtils.getInstance().notifyObservers(new HideService());
            }

            loRecord.setVisibility(View.VISIBLE);
            imRecord.setVisibility(View.VISIBLE);
            return;
        }
        loRecord.setVisibility(View.INVISIBLE);
        imRecord.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows one of the two views: true shows loRecord and hides imRecord, and false does the
     * reverse. notifyAction calls this for observer events.
     */
    public void showFloatbtnRecordfrg(boolean isRecording) {
        if (!isRecording) {
            loRecord.setVisibility(View.INVISIBLE);
            imRecord.setVisibility(View.VISIBLE);
            return;
        }
        loRecord.setVisibility(View.VISIBLE);
        imRecord.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts FloatingControlService; if an instance is already running, Android delivers the start
     * to it.
     */
    public void startService() {
        startService(new Intent(this, FloatingControlService.class));
    }
}
