/*
 * Lets the user pick three recording settings (bit rate, audio mode and timer), each stored as a
 * string in PrefUtils under a key taken from string resources. Tapping a card first goes through
 * Ad_class.showInterstitial, and that call's callback opens a single-choice dialog. A choice is
 * saved at once, and closing the dialog in any way refreshes that card's label through the
 * matching update method. Choosing an audio mode runs checkAudioRecPermission, and microphone
 * permission results come back through onRequestPermissionsResult into onPermissionResult.
 * Separately, onActivityResult restarts FloatingControlService once overlay permission is granted.
 */
package com.dravelor.videorecorder.withaudio.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dravelor.videorecorder.withaudio.android.Ad_class;
import com.dravelor.videorecorder.withaudio.android.R;
import com.dravelor.videorecorder.withaudio.android.interfaces.PermissionResultListener;
import com.dravelor.videorecorder.withaudio.android.listener.ObserverUtils;
import com.dravelor.videorecorder.withaudio.android.listener.ShowService;
import com.dravelor.videorecorder.withaudio.android.model.PrefUtils;
import com.dravelor.videorecorder.withaudio.android.model.Utils;
import com.dravelor.videorecorder.withaudio.android.video_service.FloatingControlService;

public class VideoSettingsActivity extends AppCompatActivity implements PermissionResultListener {


    /**
     * Stored values, indexed in step with R.array.bitrateArray: the dialog row at position i saves
     * bitRateValues[i], and the label is found by the same position. The default "10276045" is
     * index 5. Adding an entry to one array without the other shifts the pairing for every later
     * row.
     */
    String[] bitRateValues = new String[]{"1048576", "2621440", "3670016", "4718592", "7130317", "10276045", "12582912", "25165824", "50331648"};
    /**
     * Paired the same way with R.array.audioSettingsEntries, where row 0 stores the empty string.
     * When nothing is stored the default is "1", which is index 1.
     */
    String[] audioValues = new String[]{"", "1", "2", "3"};
    /**
     * Paired with R.array.timerArray, and the default "3" selects row 1.
     */
    String[] timerValues = new String[]{"0", "3", "5"};
    CardView bitRateLayout;
    CardView audioLayout;
    CardView timerLayout;

    /**
     * Reads the audio setting, defaulting to "1". Values "1" and "2" change nothing. Any other
     * value, such as "" or "3", only refreshes the label, and this path makes no permission
     * request.
     */
    public void checkAudioRecPermission() {
        try {
            String audioValue = PrefUtils.readStringValue(this, getString(R.string.audiorec_key), "1");
            switch (audioValue) {
                case "1":
                case "2":
                    break;
                default:
                    updateAudio();
            }
        } catch (Exception e) {
            // Any exception while reading the setting asks for RECORD_AUDIO with
            // request code 1111, which onPermissionResult handles.
            requestPermissionAudio(1111);
            updateAudio();
        }
    }

    /**
     * Pre-checks the row whose value matches the stored audio setting, found with
     * Utils.getPosition. Tapping a row saves that value before the dialog closes, so "NO" only
     * closes without a change. However the dialog closes, the dismiss listener redraws the label.
     */
    public void openAudioDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Record Audio");
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.audioSettingsEntries), Utils.getPosition(audioValues, PrefUtils.readStringValue(this, getString(R.string.audiorec_key), "1")), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Saving first matters because checkAudioRecPermission reads the value just
                // written. For example, choosing row 3 stores "3", and the check then takes its
                // default branch.
                PrefUtils.saveStringValue(VideoSettingsActivity.this, VideoSettingsActivity.this.getString(R.string.audiorec_key), VideoSettingsActivity.this.audioValues[which]);
                VideoSettingsActivity.this.checkAudioRecPermission();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                VideoSettingsActivity.this.updateAudio();
            }
        });
        dialog.show();
    }

    /**
     * Same flow as openAudioDialog but for bit rate, with "10276045" checked when nothing is
     * stored. No permission step follows a choice.
     */
    public void openBitRate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.preference_bit_title);
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.bitrateArray), Utils.getPosition(bitRateValues, PrefUtils.readStringValue(this, getString(R.string.bitrate_key), "10276045")), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PrefUtils.saveStringValue(VideoSettingsActivity.this, VideoSettingsActivity.this.getString(R.string.bitrate_key), VideoSettingsActivity.this.bitRateValues[which]);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                VideoSettingsActivity.this.updateBitRate();
            }
        });
        dialog.show();
    }

    /**
     * Same flow for the timer, with default "3". Its button is labelled OK, but like the NO
     * buttons it only closes the dialog, since the choice was already saved on tap.
     */
    public void openTimer() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.preference_timer_title);
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.timerArray), Utils.getPosition(timerValues, PrefUtils.readStringValue(this, getString(R.string.timer_key), "3")), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PrefUtils.saveStringValue(VideoSettingsActivity.this, VideoSettingsActivity.this.getString(R.string.timer_key), VideoSettingsActivity.this.timerValues[which]);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                VideoSettingsActivity.this.updateTimer();
            }
        });
        dialog.show();
    }

    /**
     * Handles only request code 12, and only on Android 6.0 (M) or later once overlay drawing is
     * allowed; in every other case nothing happens. A running FloatingControlService (non-null
     * getInstance) is stopped and started again, and observers then get a ShowService event. If no
     * instance exists, the service is only started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            if (FloatingControlService.getInstance() != null) {
                stopService(new Intent(this, FloatingControlService.class));
                startService(new Intent(this, FloatingControlService.class));
                ObserverUtils.getInstance().notifyObservers(new ShowService());
                return;
            }
            startService(new Intent(this, FloatingControlService.class));
        }
    }

    /**
     * Finishes directly without calling super, so both the header back image and the system back
     * key just close this screen.
     */
    public void onBackPressed() {
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sets the fullscreen flag for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_settings);
        Ad_class.refreshAd((FrameLayout) findViewById(R.id.native_frame), this);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                VideoSettingsActivity.this.onBackPressed();
            }
        });
        // The card fields must be assigned before the click listeners below are set on them.
        bitRateLayout = findViewById(R.id.layout_bit_rate);
        audioLayout = findViewById(R.id.layout_audio);
        timerLayout = findViewById(R.id.layout_timer);
        // Runs before the label updates. For values other than "1" and "2" it already refreshes
        // the audio label, so that label may be set twice.
        checkAudioRecPermission();
        updateBitRate();
        updateAudio();
        updateTimer();
        bitRateLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each card opens its dialog only from the ad callback, so if showInterstitial
                // does not call click() the dialog does not appear.
                Ad_class.showInterstitial(VideoSettingsActivity.this, new Ad_class.OnActionListener() {
                    public void click() {
                        VideoSettingsActivity.this.openBitRate();
                    }
                });
            }
        });
        audioLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Ad_class.showInterstitial(VideoSettingsActivity.this, new Ad_class.OnActionListener() {
                    public void click() {
                        VideoSettingsActivity.this.openAudioDialog();
                    }
                });
            }
        });
        timerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Ad_class.showInterstitial(VideoSettingsActivity.this, new Ad_class.OnActionListener() {
                    public void click() {
                        VideoSettingsActivity.this.openTimer();
                    }
                });
            }
        });
    }

    /**
     * 1111 matches the request in checkAudioRecPermission. An empty grantResults, as on a
     * cancelled request, counts as denied and stores "", the "No audio" value.
     */
    public void onPermissionResult(int requestCode, String[] strings, int[] grantResults) {
        // Other request codes are logged and ignored, and the stored audio value stays as it was.
        if (requestCode != 1111) {
            Log.d("VIDEOCALL_RECORD", "Unknown permission request with request code: " + requestCode);
            return;
        }
        // Only the first result is read, since requestPermissionAudio asks for RECORD_AUDIO alone.
        // A grant stores "1", and the label redraws either way.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            PrefUtils.saveStringValue(this, getString(R.string.audiorec_key), "");
        } else {
            PrefUtils.saveStringValue(this, getString(R.string.audiorec_key), "1");
        }
        updateAudio();
    }

    /**
     * Forwards the framework callback to the PermissionResultListener method, which holds all of
     * the handling.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onPermissionResult(requestCode, permissions, grantResults);
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * requestCode is handed back unchanged to onRequestPermissionsResult; checkAudioRecPermission
     * passes 1111.
     */
    public void requestPermissionAudio(int requestCode) {
        // When the permission is already held, no request is made and no result callback follows.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, requestCode);
        }
    }

    /**
     * Maps the stored audio value to its display entry with Utils.getValue over the paired arrays,
     * using "1" when nothing is stored.
     */
    public void updateAudio() {
        ((AppCompatTextView) findViewById(R.id.value_audio)).setText(Utils.getValue(getResources().getStringArray(R.array.audioSettingsEntries), audioValues, PrefUtils.readStringValue(this, getString(R.string.audiorec_key), "1")));
    }

    /**
     * Same lookup for bit rate, with default "10276045".
     */
    public void updateBitRate() {
        ((AppCompatTextView) findViewById(R.id.value_bit_rate)).setText(Utils.getValue(getResources().getStringArray(R.array.bitrateArray), bitRateValues, PrefUtils.readStringValue(this, getString(R.string.bitrate_key), "10276045")));
    }

    /**
     * Same lookup for the timer, with default "3".
     */
    public void updateTimer() {
        ((AppCompatTextView) findViewById(R.id.value_timer)).setText(Utils.getValue(getResources().getStringArray(R.array.timerArray), timerValues, PrefUtils.readStringValue(this, getString(R.string.timer_key), "3")));
    }

    public void onPause() {
        super.onPause();
    }
}
