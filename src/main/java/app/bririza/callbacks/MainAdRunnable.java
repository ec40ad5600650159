package app.bririza.callbacks;

import eltavel.instasizenocrop.bririza.MainActivity;

/**
 * Shows the main screen's interstitial only when it exists, is loaded and is still valid.
 */
public class MainAdRunnable implements Runnable {
    public final MainActivity activity;

    public MainAdRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.interstitialAd == null || !activity.interstitialAd.isAdLoaded()) {
            return;
        }
        // Do not show the ad if it has been invalidated
        if (activity.interstitialAd.isAdInvalidated()) {
            return;
        }
        // Show the ad
        activity.interstitialAd.show();
    }
}
