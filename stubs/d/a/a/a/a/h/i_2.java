// Stand-in for the GPUImage lookup (LUT) filter: its lookup image is the two-input bitmap.
package d.a.a.a.a.h;

public class i_2 extends k {
}
