package app.bririza.callbacks;

import com.google.android.gms.ads.AdListener;
import eltavel.instasizenocrop.bririza.StartActivity;

/**
 * Ad listener of the start screen's native-ad loader; it ignores load failures.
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
