/*
 * Shows three on/off switches for recording options and keeps each one in step with a boolean
 * preference through PrefUtils. onCreate sets up a title-less fullscreen window and loads an ad
 * into the native frame. It then reads each stored value into its switch, and only after that
 * attaches a listener that writes every later toggle back under the same key. Back, from the
 * system or from the on-screen back image, just finishes the activity.
 */
package com.dravelor.videorecorder.withaudio.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.dravelor.videorecorder.withaudio.android.Ad_class;
import com.dravelor.videorecorder.withaudio.android.R;
import com.dravelor.videorecorder.withaudio.android.model.PrefUtils;

public class RecordingSettingsActivity extends AppCompatActivity {

    /**
     * Bound in onCreate, each switch maps to one preference key: record_bubble to the floating
     * control key, touch_pre to the vibrate key and ss_shake to the shake gesture key.
     */
    SwitchCompat recordBubbleSwitch, touchPreSwitch, shakeGestureSwitch;


    public void onBackPressed() {
        finish();
    }


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recording_settings);
        // Fills the native_frame container from this layout, so it has to come after
        // setContentView.
        Ad_class.refreshAd((FrameLayout) findViewById(R.id.native_frame), RecordingSettingsActivity.this);


        recordBubbleSwitch = findViewById(R.id.record_bubble);
        touchPreSwitch = findViewById(R.id.touch_pre);
        shakeGestureSwitch = findViewById(R.id.ss_shake);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // When nothing is stored yet, the defaults are false for floating control, true for
        // vibrate and false for shake gesture.
        recordBubbleSwitch.setChecked(PrefUtils.readBooleanValue(RecordingSettingsActivity.this, getString(R.string.preference_floating_control_key), false));
        touchPreSwitch.setChecked(PrefUtils.readBooleanValue(RecordingSettingsActivity.this, getString(R.string.preference_vibrate_key), true));
        shakeGestureSwitch.setChecked(PrefUtils.readBooleanValue(RecordingSettingsActivity.this, getString(R.string.preference_shake_gesture_key), false));


        // The listeners are attached only after the switches are set from preferences, so loading
        // the stored state does not immediately write it back.
        recordBubbleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefUtils.saveBooleanValue(RecordingSettingsActivity.this, getString(R.string.preference_floating_control_key), isChecked);
            }
        });

        touchPreSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefUtils.saveBooleanValue(RecordingSettingsActivity.this, getString(R.string.preference_vibrate_key), isChecked);
            }
        });

        shakeGestureSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefUtils.saveBooleanValue(RecordingSettingsActivity.this, getString(R.string.preference_shake_gesture_key), isChecked);
            }
        });


    }

    public void onResume() {
        super.onResume();
    }

}
