// Stand-in for the Google Mobile Ads native ad loader: no ad ever loads here.
package b.c.b.a.a;

import android.content.Context;

import b.c.b.a.f.a.t22;

public class c_2 {
    public final Context context;
    public final t22 loader;

    public c_2(Context context, t22 loader) {
        this.context = context;
        this.loader = loader;
    }

    /** Loads nothing, so the native ad listener is never called. */
    public void a(d_2 request) {
    }
}
