// Stand-in for the Google Mobile Ads wrapper of a native-ad loaded listener.
package b.c.b.a.f.a;

import b.c.b.a.a.n.j;

public class m3 {
    public final j.a_2 listener;

    public m3(j.a_2 listener) {
        this.listener = listener;
    }
}
