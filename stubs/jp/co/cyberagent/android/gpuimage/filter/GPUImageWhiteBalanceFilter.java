// Stand-in for the GPUImage white balance filter: the temperature is kept, not drawn.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    /** Temperature in kelvin. */
    public float temperature;

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }
}
