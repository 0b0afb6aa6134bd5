/*
 * Asks the user for screen-capture consent and passes the outcome to the recording service.
 * onCreate opens the system capture prompt at once. On a refusal, onActivityResult shows a toast
 * and resets the record buttons. Otherwise it marks recording as active and starts RecorderService
 * with the result data. Both paths finish the activity.
 */
package com.dravelor.videorecorder.withaudio.android.activity;

import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dravelor.videorecorder.withaudio.android.R;
import com.dravelor.videorecorder.withaudio.android.video_service.FloatingControlService;
import com.dravelor.videorecorder.withaudio.android.video_service.RecorderService;

public class RequestRecorderActivity extends BaseActivity {

    MediaProjectionManager mProjectionManager;

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1113 is the request code sent from onCreate; any other result takes the recording branch.
        if (resultCode == RESULT_CANCELED && requestCode == 1113) {
            try {
                Toast.makeText(this, getString(R.string.screen_recording_permission_denied), Toast.LENGTH_LONG).show();
                // These static views belong to another activity, and the catch makes sure this
                // activity still finishes if touching them throws.
                RecordeVideoCallActivity.loRecord.setVisibility(View.INVISIBLE);
                RecordeVideoCallActivity.imRecord.setVisibility(View.VISIBLE);
                finish();
            } catch (Exception e) {
                finish();
            }
        } else {
            // The flag is set before the service starts, so any code that reads it already sees
            // recording as under way.
            FloatingControlService.isRecording = true;
            Intent recorderIntent = new Intent(this, RecorderService.class);
            recorderIntent.setAction("action.startrecording");
            // The consent Intent and the result code travel as extras to RecorderService, together
            // with the start recording action.
            recorderIntent.putExtra("recorder_intent_data", intent);
            recorderIntent.putExtra("recorder_intent_result", resultCode);
            startService(recorderIntent);
            finish();
        }
    }


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        startActivityForResult(this.mProjectionManager.createScreenCaptureIntent(), 1113);
    }
}
