/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
 * Ad_class calls. It never delivers an ad: every load ends in onAdFailedToLoad (no fill).
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
