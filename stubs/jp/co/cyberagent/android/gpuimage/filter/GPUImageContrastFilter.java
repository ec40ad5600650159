// Stand-in for the GPUImage contrast filter: the value is kept, not drawn.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
    /**
     * Starts at 0 here; GPUImage's contrast filter defaults to 1.2.
     */
    public float contrast;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }
}
