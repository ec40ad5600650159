// Stand-in for the Google Mobile Ads native ad; none is ever made, as no ad loads.
package b.c.b.a.a.n;

public abstract class j {
    /** Told when a native ad has loaded. */
    public interface a_2 {
        void a(j ad);
    }
}
