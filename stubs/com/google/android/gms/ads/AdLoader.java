// Stand-in for the Google Mobile Ads native ad loader: no ad ever loads here.
package com.google.android.gms.ads;

import android.content.Context;

import b.c.b.a.f.a.t22;

public class AdLoader {
    public final Context context;
    public final t22 loader;

    public AdLoader(Context context, t22 loader) {
        this.context = context;
        this.loader = loader;
    }

    /** Loads nothing, so the native ad listener is never called. */
    public void loadAd(AdRequest request) {
    }
}
