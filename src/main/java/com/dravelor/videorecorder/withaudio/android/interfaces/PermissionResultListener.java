/*
 * Callback interface that hands on the request code, the permissions asked for and their grant
 * results.
 */
package com.dravelor.videorecorder.withaudio.android.interfaces;

/**
 * Gets the answer to a runtime permission request, as Activity.onRequestPermissionsResult does.
 */
public interface PermissionResultListener {
    void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
