/*
 * Subclasses GPUImageFilter without adding or overriding anything, so behaves identically.
 */
package app.view;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class PlaceholderHolder extends GPUImageFilter {

}
