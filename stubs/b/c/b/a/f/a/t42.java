// Stand-in for the Google Mobile Ads initializer: there is no service to start, so it reports
// ready at once.
package b.c.b.a.f.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class t42 {
    public static final t42 instance = new t42();

    public static t42 a() {
        return instance;
    }

    public void a(Context context, String appId, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }
}
