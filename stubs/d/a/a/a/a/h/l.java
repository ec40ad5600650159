// Stand-in for the GPUImage vignette filter: the values are kept, not drawn.
package d.a.a.a.a.h;

import android.graphics.PointF;

public class l extends b_2 {
    public final PointF center;
    public final float[] color;
    public final float start;
    public final float end;

    public l(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }
}
