// Stand-in for the Google Mobile Ads initialization status: it carries nothing here.
package b.c.b.a.a.q;

public class b_2 {
}
