// Stand-in for the Google Mobile Ads initializer: there is no service to start, so it reports
// ready at once.
package b.c.b.a.f.a;

import android.content.Context;

import b.c.b.a.a.q.b_2;
import b.c.b.a.a.q.c_2;

public class t42 {
    public static final t42 instance = new t42();

    public static t42 a() {
        return instance;
    }

    public void a(Context context, String appId, c_2 listener) {
        if (listener != null) {
            listener.a(new b_2());
        }
    }
}
