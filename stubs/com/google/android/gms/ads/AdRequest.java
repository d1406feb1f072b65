/*
 * Stand-in for Google Mobile Ads' AdRequest (the ad SDK is not served and, being an ad service,
 * is not rebuilt): only the members the screens call.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
