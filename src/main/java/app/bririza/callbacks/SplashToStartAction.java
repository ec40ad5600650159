/*
 * Ad listener for the splash screen: once the ad closes, it finishes the splash and opens the
 * start screen, the same step the countdown's onFinish takes.
 */
package app.bririza.callbacks;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import eltavel.instasizenocrop.bririza.Splash_Activity;
import eltavel.instasizenocrop.bririza.StartActivity;

public class SplashToStartAction extends AdListener {
    public final Splash_Activity activity;

    public SplashToStartAction(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Intent creation = new Intent().setClass(activity, StartActivity.class);
        activity.finish();
        activity.startActivity(creation);
    }
}
