/*
 * Splash screen that sizes and places the logo, starts loading an interstitial ad whose listener
 * is a SplashToStartAction built on this activity, and starts a SplashCountdownTimer of 5000 ms
 * that ticks every 1000 ms. The timer is also kept in countDownTimer so onDestroy can cancel it.
 */
package eltavel.instasizenocrop.bririza;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.bririza.callbacks.PermissionRequestActivity;
import app.bririza.callbacks.SplashCountdownTimer;
import app.bririza.callbacks.SplashToStartAction;
import app.view.ViewUtils;

import b.c.b.a.f.a.t42;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash_Activity extends PermissionRequestActivity {
    public InterstitialAd interstitialAd;
    /**
     * Refers to the same timer as splashTimer; onDestroy cancels through this field, and its null
     * check covers destruction before onCreate assigned it.
     */
    public CountDownTimer countDownTimer = null;
    public CountDownTimer splashTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        t42.a().a(this, getString(R.string.ad_app_id), null);
        ImageView ivlogo = findViewById(R.id.ivlogo);
        // The logo is two sevenths of the screen width, e.g. 1080 gives 308 px per side once
        // integer division drops the fraction.
        int logoSize = 2 * ViewUtils.getScreenWidth(this) / 7;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(logoSize, logoSize);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.appname);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Puts 90 pixels between the logo and the app name below it.
        layoutParams.setMargins(0, 0, 0, 90);
        ivlogo.setLayoutParams(layoutParams);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.google_intersial));
        this.interstitialAd.setAdListener(new SplashToStartAction(this));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // Gets this activity, a total of 5000 ms and a tick interval of 1000 ms.
        this.splashTimer = new SplashCountdownTimer(this, 5000, 1000);
        this.countDownTimer = this.splashTimer;
        this.splashTimer.start();
    }

    /**
     * Cancels the countdown so it stops once the activity is gone; an exception from cancel is
     * ignored so super.onDestroy() still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
