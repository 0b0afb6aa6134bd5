/*
 * Deferred task that, when run, calls nextActivity on the SplashActivity passed to its
 * constructor.
 */
package com.dravelor.videorecorder.withaudio.android.activity;

class NextActivityRunnable implements Runnable {
    final SplashActivity outerActivity;

    NextActivityRunnable(SplashActivity splashActivity) {
        this.outerActivity = splashActivity;
    }

    public void run() {
        this.outerActivity.nextActivity();
    }
}
