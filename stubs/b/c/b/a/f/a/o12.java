// Stand-in for the Google Mobile Ads wrapper of an ad listener.
package b.c.b.a.f.a;

import com.google.android.gms.ads.AdListener;

public class o12 {
    public final AdListener listener;

    public o12(AdListener listener) {
        this.listener = listener;
    }
}
