// Stand-in for the GPUImage base filter, which draws the image as it is: no shader runs here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
}
