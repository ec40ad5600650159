// Stand-in for the GPUImage renderer: there is no OpenGL here, so no filter is drawn and the
// image stays as it was given.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    public Bitmap currentBitmap;
    /** The filter set last, kept so that its values stay readable. */
    public GPUImageFilter filter;

    /** Without GL, the image itself. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        // Returns the input itself; recycle is ignored.
        return bitmap;
    }
}
