package app.bririza.callbacks;

import b.c.b.a.a.b_2;
import eltavel.instasizenocrop.bririza.Creation_Activity;

/**
 * Callback that closes the creation screen when a() fires.
 */
public class CreationBackAction extends b_2 {
    public final Creation_Activity activity;

    public CreationBackAction(Creation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.finish();
    }
}
