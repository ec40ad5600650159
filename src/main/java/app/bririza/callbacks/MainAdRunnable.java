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
        if (activity.fbInterstitial == null || !activity.fbInterstitial.isAdLoaded()) {
            return;
        }
        // Do not show the ad if it has been invalidated
        if (activity.fbInterstitial.isAdInvalidated()) {
            return;
        }
        // Show the ad
        activity.fbInterstitial.show();
    }
}
