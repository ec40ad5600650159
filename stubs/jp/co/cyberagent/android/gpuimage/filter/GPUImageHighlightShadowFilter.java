// Stand-in for the GPUImage highlight/shadow filter: the values are kept, not drawn.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    public float shadows;
    /**
     * Starts at 0 here; GPUImage defaults highlights to 1.
     */
    public float highlights;

    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }
}
