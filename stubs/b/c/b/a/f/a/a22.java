// Stand-in for the Google Mobile Ads client the native ad loader is built on.
package b.c.b.a.f.a;

public class a22 {
}
