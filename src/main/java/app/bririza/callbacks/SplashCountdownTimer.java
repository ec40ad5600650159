/*
 * During the last 2.5 seconds, each tick shows the interstitial if it is loaded and cancels the
 * activity's timer. If the timer runs out instead, the splash closes and the start screen opens.
 */
package app.bririza.callbacks;

import android.content.Intent;
import android.os.CountDownTimer;

import eltavel.instasizenocrop.bririza.Splash_Activity;
import eltavel.instasizenocrop.bririza.StartActivity;

public class SplashCountdownTimer extends CountDownTimer {
    public final Splash_Activity activity;

    public SplashCountdownTimer(Splash_Activity splashActivity, long millis, long countDownInterval) {
        super(millis, countDownInterval);
        activity = splashActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if((millisUntilFinished < 2500) && activity.interstitialAd.isLoaded()){
            activity.interstitialAd.show();
            try {
                // Cancelling the activity's timer stops its onFinish, so leaving the splash falls
                // to the ad's close listener, such as SplashToStartAction.
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFinish() {
        Intent startScreen = new Intent().setClass(activity, StartActivity.class);
        activity.finish();
        activity.startActivity(startScreen);
    }
}
