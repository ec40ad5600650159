// Stand-in for the Google Mobile Ads interstitial: no ad ever loads here, so it is never shown.
package b.c.b.a.a;

import android.content.Context;

public class h_2 {
    public final Context context;
    public String adUnitId;
    public b_2 adListener;

    public h_2(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads nothing and reports nothing: every caller's no-ad path runs from its own else branch
     * or timer, and no listener here needs the failure call.
     */
    public void a(d_2 request) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
