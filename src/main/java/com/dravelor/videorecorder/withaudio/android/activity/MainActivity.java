/*
 * Home screen that sends each of four buttons to its own screen. onCreate makes this activity the
 * click listener of all four, and onClick picks the target by view id.
 */
package com.dravelor.videorecorder.withaudio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dravelor.videorecorder.withaudio.android.R;

/**
 * Home screen: one button for each of the app's screens.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to 1 when a recording is opened from the list or the result screen.
     */
    public static int imgvid;

    public void onClick(View view) {
        int id = view.getId();
        // A click from any other view id falls through with no effect.
        if (id == R.id.screenrecording) {
            startActivity(new Intent(this, ScreenRecordingActivity.class));
        } else if (id == R.id.recordvideocall) {
            startActivity(new Intent(this, RecordeVideoCallActivity.class));
        } else if (id == R.id.recordlist) {
            startActivity(new Intent(this, RecordListActivity.class));
        } else if (id == R.id.recordingsetting) {
            startActivity(new Intent(this, RecordingSettingsActivity.class));
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window feature and fullscreen flags come before setContentView, because
        // requestWindowFeature must be called before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        findViewById(R.id.screenrecording).setOnClickListener(this);
        findViewById(R.id.recordvideocall).setOnClickListener(this);
        findViewById(R.id.recordlist).setOnClickListener(this);
        findViewById(R.id.recordingsetting).setOnClickListener(this);
    }
}
