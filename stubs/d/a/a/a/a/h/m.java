// Stand-in for the GPUImage white balance filter: the temperature is kept, not drawn.
package d.a.a.a.a.h;

public class m extends b_2 {
    /** Uniform location. */
    public int i;
    /** Temperature in kelvin. */
    public float j;

    public void a(float temperature) {
        j = temperature;
        a(i, temperature);
    }
}
