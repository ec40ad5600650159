// Stand-in for the Google Mobile Ads wrapper of an ad listener.
package b.c.b.a.f.a;

import b.c.b.a.a.b_2;

public class o12 {
    public final b_2 listener;

    public o12(b_2 listener) {
        this.listener = listener;
    }
}
