// Stand-in for the GPUImage highlight/shadow filter: the values are kept, not drawn.
package d.a.a.a.a.h;

public class h_2 extends b_2 {
    /** Shadows: uniform location and value. */
    public int i = 0;
    public float j;
    /** Highlights: uniform location (apart from the shadows' one) and value. */
    public int k = 1;
    public float l;
}
