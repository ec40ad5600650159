// Stand-in for the GPUImage exposure filter: the value is kept, not drawn.
package d.a.a.a.a.h;

public class f_2 extends b_2 {
    /** Uniform location. */
    public int i;
    /** The exposure. */
    public float j;
}
