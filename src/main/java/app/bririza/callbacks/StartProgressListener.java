package app.bririza.callbacks;

import com.google.android.gms.ads.AdListener;
import eltavel.instasizenocrop.bririza.StartActivity;

/**
 * Progress callback for the start screen that ignores every value.
 */
public class StartProgressListener extends AdListener {
    public final StartActivity activity;

    public StartProgressListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {

    }
}
