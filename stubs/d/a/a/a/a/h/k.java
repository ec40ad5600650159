// Stand-in for the GPUImage two-input filter: the second image is kept, not drawn.
package d.a.a.a.a.h;

import android.graphics.Bitmap;

public class k extends b_2 {
    public Bitmap bitmap;

    public void a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
