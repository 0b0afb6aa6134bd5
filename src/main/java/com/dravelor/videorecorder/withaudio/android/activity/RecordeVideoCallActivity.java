/*
 * Screen hosting VideoFragment that drives a floating recording service and mirrors its state. It
 * registers with ObserverUtils in onCreate and unregisters in onDestroy. Meanwhile notifyAction
 * updates the timer text, the record views and the air-circle image from posted events.
 * FloatingControlService is started from onCreate or a click only when all four permissions are
 * already granted and no service instance exists. No permission is requested here. The record
 * button posts an EvbStageRecord that toggles recording, based on the service's static flags.
 */
package com.dravelor.videorecorder.withaudio.android.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;
import com.dravelor.videorecorder.withaudio.android.Ad_class;
import com.dravelor.videorecorder.withaudio.android.R;
import com.dravelor.videorecorder.withaudio.android.fragment.VideoFragment;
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

import java.io.File;

public class RecordeVideoCallActivity extends BaseActivity implements View.OnClickListener, ObserverInterface {
    public View btnFloatButton;
    AppCompatImageView backButton, settingButton, airCircleImage;
    /**
     * Static, so these point at the views of the most recently created instance and are shared
     * with any code reading them through the class.
     */
    public static View loRecord;
    public static AppCompatImageView imRecord;
    AppCompatTextView timeText;

    private PermissionResultListener mPermissionResultListener;

    /**
     * Replaces whatever is in containFrame and records the transaction on the back stack; commit
     * schedules it asynchronously.
     */
    private void changeFragment(Fragment fragment) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.containFrame, fragment, null);
        beginTransaction.addToBackStack(null);
        beginTransaction.commit();
    }

    /**
     * True only when all four permissions are granted; it only checks and never prompts.
     */
    private boolean checkPermission() {
        int permission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO);
        int result3 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        return permission == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED && result3 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Removes the MediaStore row whose _data column equals the absolute path, and only when the
     * file exists. It returns whether the file is gone afterwards, so a file already missing
     * returns true.
     */
    public static boolean delete(Context context, File file) {
        String[] selectionArgs = {file.getAbsolutePath()};
        ContentResolver contentResolver = context.getContentResolver();
        Uri contentUri = MediaStore.Files.getContentUri("external");
        if (file.exists()) {
            contentResolver.delete(contentUri, "_data=?", selectionArgs);
        }
        return !file.exists();
    }

    @Override
    public void notifyAction(Object obj) {
        // The three Evb checks form one else-if chain, while ShowService and HideService below are
        // tested on their own. Each EvbRecordTime tick forces the recording layout on and shows
        // its time text.
        if (obj instanceof EvbRecordTime) {
            showFloatbtnRecordfrg(true);
            timeText.setText(((EvbRecordTime) obj).time);
        } else if (obj instanceof EvbStageRecord) {
            // A stage change resets the timer text to "00:00" before showing the layout for the
            // new state.
            timeText.setText("00:00");
            showFloatbtnRecordfrg(((EvbStageRecord) obj).isStart);
        } else if (obj instanceof EvbStopService) {
            Log.e("status", "status");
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

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_floatbutton:
                // A click can both start the service and queue a toggle, because the start does
                // not block the rest of the case.
                if (checkPermission() && FloatingControlService.getInstance() == null) {
                    startService();
                }
                if (!FloatingControlService.isCountdown) {
                    // Skipped while FloatingControlService.isCountdown is set. Otherwise, 300 ms
                    // later on this thread's looper, the posted EvbStageRecord asks for the
                    // inverse of FloatingControlService.isRecording, e.g. false posts a start. The
                    // button views then follow RecorderService.isRecording.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObserverUtils.getInstance().notifyObservers(new EvbStageRecord(!FloatingControlService.isRecording));
                            showFloatbtnRecord(RecorderService.isRecording);
                            Log.e("Timerrecord", "----------555555--------------");

                        }
                    }, 300L);
                }
                return;
            case R.id.ll_air_circle:
                // When the service already runs, ShowService is posted instead; otherwise it
                // starts only with permissions granted.
                if (FloatingControlService.getInstance() != null) {
                    ObserverUtils.getInstance().notifyObservers(new ShowService());
                } else if (checkPermission()) {
                    startService();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView at 604, as window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recorde_video_call);
        Ad_class.Show_banner((AdView) findViewById(R.id.adView));
        // Paired with removeObserver in onDestroy; until then every posted event reaches
        // notifyAction.
        ObserverUtils.getInstance().registerObserver(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.settingButton = findViewById(R.id.img_setting);
        this.backButton = findViewById(R.id.img_back);
        loRecord = findViewById(R.id.lo_record);
        imRecord = findViewById(R.id.im_record);
        this.btnFloatButton = findViewById(R.id.btn_floatbutton);
        this.timeText = findViewById(R.id.tv_time_record);
        this.airCircleImage = findViewById(R.id.img_air_circle);
        // Each onCreate adds a fresh VideoFragment into containFrame.
        changeFragment(new VideoFragment());
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Initial state: a running service gets the visible air-circle image and a ShowService
        // event. Otherwise the service starts only if permissions are already granted; with any
        // missing, nothing starts.
        if (FloatingControlService.getInstance() != null) {
            airCircleImage.setImageResource(R.drawable.air_circle);
            ObserverUtils.getInstance().notifyObservers(new ShowService());
        } else if (checkPermission()) {
            startService();
        }


        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The settings screen opens from the interstitial's callback, not directly on tap.
                Ad_class.showInterstitial(RecordeVideoCallActivity.this, new Ad_class.OnActionListener() {
                    @Override
                    public void click() {
                        startActivity(new Intent(RecordeVideoCallActivity.this, VideoSettingsActivity.class));

                    }
                });
            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only when a listener has been set; otherwise only the default
        // handling runs.
        if (this.mPermissionResultListener != null) {
            this.mPermissionResultListener.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Not recording shows both record views and, when the floating-control preference is on, posts
     * HideService. Recording hides both views.
     */
    public void showFloatbtnRecord(boolean isRecording) {
        if (!isRecording) {
            if (PrefUtils.readBooleanValue(this, getString(R.string.preference_floating_control_key), false)) {
                ObserverUtils.getInstance().notifyObservers(new HideService());
            }
            this.loRecord.setVisibility(View.VISIBLE);
            this.imRecord.setVisibility(View.VISIBLE);
            return;
        }
        this.loRecord.setVisibility(View.INVISIBLE);
        this.imRecord.setVisibility(View.INVISIBLE);
    }

    /**
     * Uses a different mapping than showFloatbtnRecord: recording shows loRecord and hides
     * imRecord, while not recording shows imRecord and hides loRecord.
     */
    public void showFloatbtnRecordfrg(boolean isRecording) {
        if (!isRecording) {
            this.loRecord.setVisibility(View.INVISIBLE);
            this.imRecord.setVisibility(View.VISIBLE);
            return;
        }
        this.loRecord.setVisibility(View.VISIBLE);
        this.imRecord.setVisibility(View.INVISIBLE);
    }


    public void startService() {
        // Starts FloatingControlService with a plain start request; this overload takes no
        // arguments, unlike the Context method it wraps.
        startService(new Intent(this, FloatingControlService.class));
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so later events no longer reach notifyAction, which
        // would otherwise update views of a finished activity.
        ObserverUtils.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
