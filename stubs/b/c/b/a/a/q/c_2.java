// Stand-in for the Google Mobile Ads initialization listener.
package b.c.b.a.a.q;

public interface c_2 {
    void a(b_2 status);
}
