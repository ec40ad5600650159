package app.bririza.callbacks;

import b.c.b.a.a.b_2;
import eltavel.instasizenocrop.bririza.StartActivity;

/**
 * Progress callback for the start screen that ignores every value.
 */
public class StartProgressListener extends b_2 {
    public final StartActivity activity;

    public StartProgressListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {

    }
}
