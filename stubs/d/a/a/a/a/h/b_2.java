// Stand-in for the GPUImage base filter: no shader runs here, so uniforms are only kept.
package d.a.a.a.a.h;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    /** Uniform values by location. */
    public final Map<Integer, Float> uniforms = new HashMap<>();

    public void a(int location, float value) {
        uniforms.put(location, value);
    }
}
