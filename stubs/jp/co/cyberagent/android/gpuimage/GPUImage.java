// Stand-in for the GPUImage renderer: there is no OpenGL here, so no filter is drawn and the
// image stays as it was given.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import d.a.a.a.a.h.b_2;

public class GPUImage {
    /** The current image. */
    public Bitmap g;
    /** The filter set last, kept so that its values stay readable. */
    public b_2 filter;

    /** The image with the filter applied: without GL, the image itself. */
    public Bitmap a(Bitmap bitmap, boolean recycle) {
        return bitmap;
    }
}
