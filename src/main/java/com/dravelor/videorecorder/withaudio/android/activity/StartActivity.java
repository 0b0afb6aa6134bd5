/*
 * Full-screen start screen whose single button opens MainActivity.
 */
package com.dravelor.videorecorder.withaudio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dravelor.videorecorder.withaudio.android.R;

/**
 * The screen after the splash: its one button opens MainActivity.
 */
public class StartActivity extends BaseActivity {

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        findViewById(R.id.letsStart).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This screen is not finished, so going back from MainActivity returns here.
                startActivity(new Intent(StartActivity.this, MainActivity.class));
            }
        });
    }
}
