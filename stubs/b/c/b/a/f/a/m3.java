// Stand-in for the Google Mobile Ads wrapper of a native-ad loaded listener.
package b.c.b.a.f.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class m3 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public m3(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
