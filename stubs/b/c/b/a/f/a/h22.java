// Stand-in for the Google Mobile Ads call that makes a native ad loader builder.
package b.c.b.a.f.a;

import android.content.Context;

public class h22 {
    public final a22 client;
    public final Context context;
    public final String adUnitId;
    public final j9 adapterCreator;

    public h22(a22 client, Context context, String adUnitId, j9 adapterCreator) {
        this.client = client;
        this.context = context;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    /** Returns the loader builder, which callers cast to t22. */
    public Object a(Context context, boolean remote) {
        return new t22();
    }
}
