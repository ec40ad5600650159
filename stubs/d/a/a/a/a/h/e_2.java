// Stand-in for the GPUImage filter group: the filters in the order they are added.
package d.a.a.a.a.h;

import java.util.ArrayList;
import java.util.List;

public class e_2 extends b_2 {
    public final List<b_2> filters = new ArrayList<>();

    public void a(b_2 filter) {
        filters.add(filter);
    }
}
