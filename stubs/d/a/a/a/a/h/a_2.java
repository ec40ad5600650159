// Stand-in for the GPUImage contrast filter: the value is kept, not drawn.
package d.a.a.a.a.h;

public class a_2 extends b_2 {
    /** Uniform location. */
    public int i;
    /** The contrast. */
    public float j;
}
