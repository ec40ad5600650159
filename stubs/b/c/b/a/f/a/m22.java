// Stand-in for the Google Mobile Ads registry whose static j holds the client in b_4.
package b.c.b.a.f.a;

public class m22 {
    public static final m22 j = new m22();

    public final a22 b_4 = new a22();
}
