// Stand-in for the GPUImage sharpen filter: the value is kept, not drawn.
package d.a.a.a.a.h;

public class j extends b_2 {
    /** Uniform location. */
    public int i;
    /** The sharpness. */
    public float j;
}
