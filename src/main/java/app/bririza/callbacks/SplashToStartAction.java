package app.bririza.callbacks;

import android.content.Intent;

import b.c.b.a.a.b_2;
import eltavel.instasizenocrop.bririza.Splash_Activity;
import eltavel.instasizenocrop.bririza.StartActivity;

/**
 * Callback that leaves the splash screen for the start screen.
 */
public class SplashToStartAction extends b_2 {
    public final Splash_Activity activity;

    public SplashToStartAction(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Intent creation = new Intent().setClass(activity, StartActivity.class);
        // Finishing before starting keeps the splash screen off the back stack.
        activity.finish();
        activity.startActivity(creation);
    }
}
