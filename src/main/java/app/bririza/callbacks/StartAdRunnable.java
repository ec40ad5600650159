/*
 * When run, shows the start screen's interstitial only if it exists, has loaded and has not been
 * invalidated; otherwise it returns without showing anything.
 */
package app.bririza.callbacks;

import eltavel.instasizenocrop.bririza.StartActivity;

public class StartAdRunnable implements Runnable {
    public final StartActivity activity;

    public StartAdRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.interstitialAd == null || !activity.interstitialAd.isAdLoaded()) {
            return;
        }
        if (activity.interstitialAd.isAdInvalidated()) {
            return;
        }
        activity.interstitialAd.show();
    }
}
