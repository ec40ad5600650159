// Stand-in for the GPUImage vignette filter: the values are kept, not drawn.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.PointF;

/**
 * Holds the four vignette settings in final fields with no setters; unlike GPUImage, which darkens
 * the image's edges, this stub never draws them.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {
    public final PointF vignetteCenter;
    public final float[] vignetteColor;
    public final float vignetteStart;
    public final float vignetteEnd;

    public GPUImageVignetteFilter(PointF vignetteCenter, float[] vignetteColor, float vignetteStart,
                                  float vignetteEnd) {
        this.vignetteCenter = vignetteCenter;
        this.vignetteColor = vignetteColor;
        this.vignetteStart = vignetteStart;
        this.vignetteEnd = vignetteEnd;
    }
}
