package app.bririza.callbacks;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import eltavel.instasizenocrop.bririza.StartActivity;

/**
 * Native-ad loaded callback for the start screen; it keeps the loaded ad on the activity.
 */
public class StartNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /**
     * The activity that receives each loaded ad; fixed for the listener's life.
     */
    public final StartActivity activity;

    public StartNativeAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // A later load replaces the earlier ad in the field; nothing here shows it.
        activity.unifiedNativeAd = ad;
    }
}
