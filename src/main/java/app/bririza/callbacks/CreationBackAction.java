package app.bririza.callbacks;

import com.google.android.gms.ads.AdListener;
import eltavel.instasizenocrop.bririza.Creation_Activity;

/**
 * Callback that closes the creation screen when onAdClosed() fires.
 */
public class CreationBackAction extends AdListener {
    public final Creation_Activity activity;

    public CreationBackAction(Creation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
