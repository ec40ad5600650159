// Stand-in for the Google Mobile Ads interstitial: no ad ever loads here, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads nothing and reports nothing: every caller's no-ad path runs from its own else branch
     * or timer, and no listener here needs the failure call.
     */
    public void loadAd(AdRequest request) {
    }

    /**
     * Always false here, unlike a loaded SDK interstitial.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
