// Stand-in for the GPUImage lookup (LUT) filter: its lookup image is the two-input bitmap.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
}
