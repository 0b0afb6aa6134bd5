/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
 * Ad_class calls. It never delivers an ad: every load ends in onAdFailedToLoad (no fill).
 */
package com.google.android.gms.ads;

public class LoadAdError {
    /**
     * Drops the code and message, which the real error keeps for getCode and getMessage.
     */
    public LoadAdError(int code, String message) {
    }

    /** The answer of every load: no ad to fill the request. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill: the ads stand-in delivers no ad");
    }
}
