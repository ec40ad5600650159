// Stand-in for the GPUImage view: an ImageView that shows its image unfiltered, as there is no
// OpenGL here to render the filter.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import d.a.a.a.a.h.b_2;

public class GPUImageView extends ImageView {
    public final GPUImage gpuImage = new GPUImage();

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.g = bitmap;
        setImageBitmap(bitmap);
    }

    public void setFilter(b_2 filter) {
        gpuImage.filter = filter;
    }

    /** Requests a render: a redraw of the unfiltered image. */
    public void a() {
        invalidate();
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }
}
