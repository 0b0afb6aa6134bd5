/*
 * Launch screen that loads an ad, queries the install referrer and routes onward one second after
 * creation. openActivity checks the four runtime permissions plus the overlay permission. route
 * then resets the static ad flags and either opens PrAudioActivity at once or, through
 * nextActivity, opens StartActivity after a further 500 ms. The referrer client is connected in
 * onCreate and disconnected in onDestroy, and a successful lookup stores the referrer string in a
 * static field.
 */
package com.dravelor.videorecorder.withaudio.android.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.dravelor.videorecorder.withaudio.android.Ad_class;
import com.dravelor.videorecorder.withaudio.android.R;
import com.dravelor.videorecorder.withaudio.android.permission.PrAudioActivity;

public class SplashActivity extends AppCompatActivity {

    /**
     * These public static flags are readable from other classes; each run of route sets the Ads
     * ones to false and adcount to "12".
     */
    public static boolean AdsCustomId = false;
    public static boolean AdsLoad = false;
    public static boolean AdsShowId = false;
    public static boolean AdsSpace = false;
    public static String adcount;
    public static boolean showad = false;
    public static boolean isFirstOpen = true;
    /**
     * Stays "NA" until a referrer lookup succeeds; because it is static, a value from an earlier
     * launch in the same process persists.
     */
    private static String mReferral = "NA";
    private InstallReferrerClient mReferrerClient;

    /**
     * Runs once, from openActivity, after the 1000 ms delay. Both outcomes finish this activity:
     * one immediately, the other 500 ms later in nextActivity.
     */
    private void route(boolean permissionsGranted) {
        AdsShowId = false;
        AdsCustomId = false;
        adcount = "12";
        AdsSpace =false;
        AdsLoad = false;
        if (!permissionsGranted) {
            showad = false;
            startActivity(new Intent(this, PrAudioActivity.class));
            finish();
            return;
        }
        showad = false;
        nextActivity();
    }

    /**
     * The same four permissions ScreenRecordingActivity checks.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext()
                , Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext()
                , Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A null manager, a null network list,
     * no connected entry or any exception gives false.
     */
    public static boolean isAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                if (allNetworkInfo != null) {
                    for (NetworkInfo networkInfo : allNetworkInfo) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
            return false;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    public static native String getDetail(String first, String second);

    /**
     * Waits 500 ms, then opens StartActivity and finishes; NextActivityRunnable also reaches this
     * method.
     */
    public void nextActivity() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                finish();
            }
        }, 500);
    }

    public void openActivity() {
        route(permissionsGranted());
    }

    private boolean permissionsGranted() {

        // Below API 23, drawing overlays needs no runtime grant, so this check counts as passed.
        boolean canDrawOverlays = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || Settings.canDrawOverlays(this);

        return checkPermission() && canDrawOverlays;
    }

    /**
     * Unlike isAvailable, this looks only at the active network and also accepts one that is still
     * connecting.
     */
    public boolean isNetwork(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Starts loading an ad early, while the splash is on screen.
        Ad_class.loadAd(SplashActivity.this);

        // Set on every creation; route clears showad again before leaving.
        isFirstOpen = true;
        showad = true;

        mReferrerClient = InstallReferrerClient.newBuilder(this).build();
        // The callback runs asynchronously. Only the OK code reads the referrer, and a
        // RemoteException leaves mReferral unchanged.
        mReferrerClient.startConnection(new InstallReferrerStateListener() {
            public void onInstallReferrerServiceDisconnected() {
                Log.i("SplashReferral", "Install referrer: onInstallReferrerServiceDisconnected()");
            }

            public void onInstallReferrerSetupFinished(int responseCode) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED) {
                    Log.i("SplashReferral", "Install referrer: SERVICE_DISCONNECTED");
                } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        SplashActivity.mReferral = SplashActivity.this.mReferrerClient.getInstallReferrer().getInstallReferrer();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE) {
                    Log.i("SplashReferral", "Install referrer: SERVICE_UNAVAILABLE");
                } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                    Log.i("SplashReferral", "Install referrer: FEATURE_NOT_SUPPORTED");
                } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR) {
                    Log.i("SplashReferral", "Install referrer: DEVELOPER_ERROR");
                }
            }
        });
        // openActivity decides where to go after one second, so the splash stays for at least that
        // long plus route's delays.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SplashActivity.this.openActivity();
            }
        }, 1000);
    }

    protected void onDestroy() {
        // Ends the connection opened in onCreate; the client cannot be null here because onCreate
        // always builds it.
        mReferrerClient.endConnection();
        super.onDestroy();
    }
}
