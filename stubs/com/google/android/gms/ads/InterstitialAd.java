/*
 * Stand-in for Google Mobile Ads' InterstitialAd (the ad SDK is not served and, being an ad
 * service, is not rebuilt): only the members the screens call. No ad ever loads, so isLoaded()
 * is always false and show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
