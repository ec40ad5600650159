// Stand-in for the Google Mobile Ads mediation adapter creator; there are no adapters here.
package b.c.b.a.f.a;

public class j9 {
}
