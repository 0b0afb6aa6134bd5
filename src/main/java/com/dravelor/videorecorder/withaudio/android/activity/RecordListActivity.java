/*
 * Full-screen page listing five messaging apps, each row with an on/off switch image and a tap
 * area that launches the app. Each switch's state is a boolean preference read and written through
 * PrefUtils under its own key, and every key defaults to false. onCreate reads those keys to
 * choose each initial drawable. A switch tap reads the saved value, stores its inverse, swaps the
 * drawable and copies the new state into the static Check. A row tap hands a fixed package name to
 * openInstalledApp, which launches it or shows a toast.
 */
package com.dravelor.videorecorder.withaudio.android.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.ads.AdView;
import com.dravelor.videorecorder.withaudio.android.Ad_class;
import com.dravelor.videorecorder.withaudio.android.R;
import com.dravelor.videorecorder.withaudio.android.model.PrefUtils;

public class RecordListActivity extends AppCompatActivity {
    /**
     * Switch images, one per app; their drawable mirrors the saved preference rather than holding
     * state themselves.
     */
    AppCompatImageView messengerOn, whatsappOn, googleDuoOn, hikeOn, viberOn;
    /**
     * Row layouts that act as launch targets, separate from the switch images inside them.
     */
    RelativeLayout messengerLayout, whatsappLayout, googleDuoLayout, hikeLayout, viberLayout;
    /**
     * Shared by all five switches and all instances: it holds whatever state the most recently
     * tapped switch was set to, and is false until any tap.
     */
    public static boolean Check;

    /**
     * True when the package manager can resolve the package. NameNotFoundException means not
     * installed and yields false.
     */
    private boolean checkAppInstall(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the package's launch intent when installed and launchable; otherwise a long toast is
     * shown.
     */
    public void openInstalledApp(String packageName) {
        if (checkAppInstall(packageName)) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                startActivity(intent);
                return;
            }
        }
        // Reached both when the package is missing and when it is installed but has no launch
        // intent.
        Toast.makeText(getApplicationContext(), "Please Installed application..", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super.onBackPressed.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, which follows at 287.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_record_list);
        Ad_class.Show_banner((AdView) findViewById(R.id.adView));

        messengerOn = findViewById(R.id.messenger_on);
        whatsappOn = findViewById(R.id.whatsapp_on);
        googleDuoOn = findViewById(R.id.googleduo_on);
        hikeOn = findViewById(R.id.hike_on);
        viberOn = findViewById(R.id.viber_on);

        messengerLayout = findViewById(R.id.relmessenger);
        whatsappLayout = findViewById(R.id.relwhtsapp);
        googleDuoLayout = findViewById(R.id.relduo);
        hikeLayout = findViewById(R.id.relhike);
        viberLayout = findViewById(R.id.relviber);

        // Keys are used exactly as written, including "messnger_checked". The same strings must be
        // used in the click handlers below and by any other reader of these flags.
        if (PrefUtils.readBooleanValue(this, "messnger_checked", false))
            messengerOn.setImageResource(R.drawable.onswitch);
        else
            messengerOn.setImageResource(R.drawable.offswitch);

        if (PrefUtils.readBooleanValue(this, "whatsapp_on_checked", false))
            whatsappOn.setImageResource(R.drawable.onswitch);
        else
            whatsappOn.setImageResource(R.drawable.offswitch);

        if (PrefUtils.readBooleanValue(this, "googleduo_on_checked", false))
            googleDuoOn.setImageResource(R.drawable.onswitch);
        else
            googleDuoOn.setImageResource(R.drawable.offswitch);

        if (PrefUtils.readBooleanValue(this, "hike_on_checked", false))
            hikeOn.setImageResource(R.drawable.onswitch);
        else
            hikeOn.setImageResource(R.drawable.offswitch);

        if (PrefUtils.readBooleanValue(this, "viber_on_checked", false))
            viberOn.setImageResource(R.drawable.onswitch);
        else
            viberOn.setImageResource(R.drawable.offswitch);

        findViewById(R.id.mback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Each switch toggles from its own saved state
        messengerOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The decision comes from the stored flag, not the drawable, so image and
                // preference realign on each tap. For example, a stored true saves false, shows
                // offswitch and sets Check to false.
                if (PrefUtils.readBooleanValue(RecordListActivity.this, "messnger_checked", false)) {
                    Check = false;

                    PrefUtils.saveBooleanValue(RecordListActivity.this, "messnger_checked", false);

                    messengerOn.setImageResource(R.drawable.offswitch);
                } else {
                    Check = true;

                    PrefUtils.saveBooleanValue(RecordListActivity.this, "messnger_checked", true);

                    messengerOn.setImageResource(R.drawable.onswitch);
                }
            }
        });

        whatsappOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for "whatsapp_on_checked"; this tap overwrites Check regardless of
                // other switches.
                if (PrefUtils.readBooleanValue(RecordListActivity.this, "whatsapp_on_checked", false)) {
                    Check = false;

                    PrefUtils.saveBooleanValue(RecordListActivity.this, "whatsapp_on_checked", false);

                    whatsappOn.setImageResource(R.drawable.offswitch);
                } else {
                    Check = true;

                    PrefUtils.saveBooleanValue(RecordListActivity.this, "whatsapp_on_checked", true);

                    whatsappOn.setImageResource(R.drawable.onswitch);
                }
            }
        });

        googleDuoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for "googleduo_on_checked".
                if (PrefUtils.readBooleanValue(RecordListActivity.this, "googleduo_on_checked", false)) {
                    Check = false;

                    PrefUtils.saveBooleanValue(RecordListActivity.this, "googleduo_on_checked", false);

                    googleDuoOn.setImageResource(R.drawable.offswitch);
                } else {
                    Check = true;

                    PrefUtils.saveBooleanValue(RecordListActivity.this, "googleduo_on_checked", true);

                    googleDuoOn.setImageResource(R.drawable.onswitch);
                }
            }
        });
        hikeOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for "hike_on_checked".
                if (PrefUtils.readBooleanValue(RecordListActivity.this, "hike_on_checked", false)) {
                    Check = false;

                    PrefUtils.saveBooleanValue(RecordListActivity.this, "hike_on_checked", false);

                    hikeOn.setImageResource(R.drawable.offswitch);
                } else {
                    Check = true;

                    PrefUtils.saveBooleanValue(RecordListActivity.this, "hike_on_checked", true);

                    hikeOn.setImageResource(R.drawable.onswitch);
                }
            }
        });
        viberOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for "viber_on_checked".
                if (PrefUtils.readBooleanValue(RecordListActivity.this, "viber_on_checked", false)) {
                    Check = false;

                    PrefUtils.saveBooleanValue(RecordListActivity.this, "viber_on_checked", false);

                    viberOn.setImageResource(R.drawable.offswitch);
                } else {
                    Check = true;

                    PrefUtils.saveBooleanValue(RecordListActivity.this, "viber_on_checked", true);

                    viberOn.setImageResource(R.drawable.onswitch);
                }
            }
        });

        // Row taps only launch apps and never touch the switch preferences; each passes a fixed
        // package name as is.
        messengerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInstalledApp("com.facebook.orca");
            }
        });
        whatsappLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInstalledApp("com.whatsapp");
            }
        });
        googleDuoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInstalledApp("com.google.android.apps.tachyon");
            }
        });
        hikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInstalledApp("com.hike.chat.stickers");
            }
        });
        viberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInstalledApp("com.viber.voip");
            }
        });
    }

    @Override
    public void onResume() {
        // Nothing is refreshed on resume, so switch images reflect the preferences as read in
        // onCreate plus taps made here.
        super.onResume();
    }
}
