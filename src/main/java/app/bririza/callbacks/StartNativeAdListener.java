package app.bririza.callbacks;

import b.c.b.a.a.n.j;
import eltavel.instasizenocrop.bririza.StartActivity;

/**
 * Native-ad loaded callback for the start screen; it keeps the loaded ad on the activity.
 */
public class StartNativeAdListener implements j.a_2 {
    public final StartActivity activity;

    public StartNativeAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j ad) {
        activity.adHelper = ad;
    }
}
