/*
 * Stand-in for Google Mobile Ads' AdListener (the ad SDK is not served and, being an ad service,
 * is not rebuilt): the three callbacks the screens override. The stand-in never calls them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
