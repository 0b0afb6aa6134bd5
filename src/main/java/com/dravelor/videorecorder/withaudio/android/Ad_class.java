/*
 * Wraps the mobile ads library for the screens. A banner and a native-ad frame stay hidden until
 * an ad loads. One interstitial is kept in a static field between loadAd and showInterstitial, so
 * loadAd must run first or showInterstitial has nothing to show. Each show empties the field and
 * the dismiss callback loads the next one, so an interstitial is shown at most once. Callers pass
 * their next step as an OnActionListener, which runs either at once or after the ad is closed.
 */
package com.dravelor.videorecorder.withaudio.android;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The app's ads: a banner, a native ad frame, and an interstitial shown before some actions. Each
 * action runs through OnActionListener.click() whether or not an ad shows.
 */
public class Ad_class {
    /**
     * The one loaded interstitial shared by all screens. It is null until a load succeeds, after a
     * failed load, and from the moment one is shown.
     */
    private static InterstitialAd interstitialAd;

    public interface OnActionListener {
        void click();
    }

    /**
     * Loads the interstitial that showInterstitial shows next.
     */
    public static void loadAd(Context context) {
        // The load is asynchronous and fills the field later in onAdLoaded, so a showInterstitial
        // called right after this still finds null and runs its action directly.
        InterstitialAd.load(context, context.getString(R.string.g_inr), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // Clearing on failure keeps showInterstitial from showing an older ad; the
                        // action then runs at once.
                        interstitialAd = null;
                    }
                });
    }

    /**
     * The banner stays hidden until an ad arrives.
     */
    public static void Show_banner(final AdView adView) {
        // Hidden first so an empty banner takes no space while the request is out.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        // No failure listener is set, so on failure the view simply stays GONE.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The frame stays hidden until a native ad arrives, which then fills it through ad_unified.
     */
    public static void refreshAd(final FrameLayout frameLayout, final Activity activity) {
        frameLayout.setVisibility(View.GONE);
        new AdLoader.Builder(activity, activity.getString(R.string.g_native))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Inflated with the frame as parent for its layout params but not
                        // attached; removeAllViews below drops any earlier ad, so each refresh
                        // leaves exactly one ad in the frame.
                        View adLayout = activity.getLayoutInflater().inflate(R.layout.ad_unified, frameLayout, false);
                        ((TextView) adLayout.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
                        frameLayout.removeAllViews();
                        frameLayout.addView(adLayout);
                        frameLayout.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        frameLayout.setVisibility(View.GONE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded interstitial and runs the action when it is dismissed; with none loaded,
     * runs the action at once.
     */
    public static void showInterstitial(final Activity activity, final OnActionListener listener) {
        // Without a loaded ad the action still runs, so callers go on whether or not ads are
        // available.
        if (interstitialAd == null) {
            listener.click();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The action runs only after the user closes the ad, and then the next
                // interstitial is requested for later calls.
                listener.click();
                loadAd(activity);
            }
        });
        interstitialAd.show(activity);
        // Cleared right after show so the same ad is never shown twice; a second call before the
        // reload finishes runs its action without an ad.
        interstitialAd = null;
    }
}
