/*
 * Permission screen with one button per permission group and a next button. Each button starts its
 * own request. Every answer, whether from the permission dialog or from the overlay settings page,
 * ends in goOnWhenGranted. It checks everything again through missing and moves on only when
 * nothing is left. Request codes are never read, so each check starts from the current permission
 * state.
 */
package com.dravelor.videorecorder.withaudio.android.permission;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dravelor.videorecorder.withaudio.android.R;
import com.dravelor.videorecorder.withaudio.android.activity.StartActivity;

import java.util.ArrayList;

/**
 * Asks for the permissions that SplashActivity checks: microphone, camera and storage through the
 * permission dialog, drawing over other apps through Settings. Goes on to StartActivity once all
 * are granted.
 */
public class PrAudioActivity extends AppCompatActivity implements View.OnClickListener {

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The names of the permissions still missing, empty when all are granted.
     */
    private ArrayList<String> missing() {
        ArrayList<String> missing = new ArrayList<>();
        if (!granted(Manifest.permission.RECORD_AUDIO)) {
            missing.add("microphone");
        }
        if (!granted(Manifest.permission.CAMERA)) {
            missing.add("camera");
        }
        // Storage counts as granted only when both read and write are held; if either is missing,
        // "storage" is listed once.
        if (!granted(Manifest.permission.READ_EXTERNAL_STORAGE) || !granted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            missing.add("storage");
        }
        // Drawing over other apps is not a runtime permission, so it is checked through Settings
        // instead of checkSelfPermission.
        if (!Settings.canDrawOverlays(this)) {
            missing.add("draw over other apps");
        }
        return missing;
    }

    private void goOnWhenGranted() {
        if (missing().isEmpty()) {
            startActivity(new Intent(this, StartActivity.class));
            // Finishing this screen keeps the back button in StartActivity from returning here.
            finish();
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txt_audio) {
            // Codes 1 to 3 only tell the requests apart; the result handler ignores them.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        } else if (id == R.id.txt_camara) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
        } else if (id == R.id.txt_storage) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        } else if (id == R.id.tv_grantdaw) {
            // The overlay permission is granted on a system settings page for this package; the
            // result comes back through onActivityResult, whatever the user did there.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), 12);
        } else if (id == R.id.txt_next) {
            ArrayList<String> missing = missing();
            if (missing.isEmpty()) {
                // Runs the same check again, and goOnWhenGranted opens the next screen. With
                // permissions missing, a toast names them, e.g. "Please allow: camera, storage".
                goOnWhenGranted();
            } else {
                Toast.makeText(this, "Please allow: " + TextUtils.join(", ", missing), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; missing reads the overlay state again.
        goOnWhenGranted();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.intro_audio);
        findViewById(R.id.txt_audio).setOnClickListener(this);
        findViewById(R.id.txt_camara).setOnClickListener(this);
        findViewById(R.id.txt_storage).setOnClickListener(this);
        findViewById(R.id.tv_grantdaw).setOnClickListener(this);
        findViewById(R.id.txt_next).setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant moves on only if every other group was already held; otherwise the user stays
        // here and picks the next button.
        goOnWhenGranted();
    }
}
