package app.bririza.callbacks;

import b.c.b.a.a.b_2;
import eltavel.instasizenocrop.bririza.PhotoViewerActivity;

/**
 * Callback that closes the photo viewer when a() fires.
 */
public class PhotoViewerBackAction extends b_2 {
    public final PhotoViewerActivity activity;

    public PhotoViewerBackAction(PhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.finish();
    }
}
