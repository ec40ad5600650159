// Stand-in for the Google Mobile Ads request and its builder; nothing ever sends it.
package b.c.b.a.a;

import java.util.HashSet;
import java.util.Set;

public class d_2 {
    /** Test-device ids. */
    public final Set<String> d = new HashSet<>();

    /** The builder fills the request it holds in a, and a() hands it over. */
    public static class a_2 {
        public final d_2 a = new d_2();

        public d_2 a() {
            return a;
        }
    }
}
