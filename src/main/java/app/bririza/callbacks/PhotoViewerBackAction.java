/*
 * Registered as an ad listener, it finishes the viewer activity it holds once the ad closes; every
 * other ad event keeps AdListener's empty defaults.
 */
package app.bririza.callbacks;

import com.google.android.gms.ads.AdListener;
import eltavel.instasizenocrop.bririza.PhotoViewerActivity;

/**
 * Callback that closes the photo viewer when onAdClosed() fires.
 */
public class PhotoViewerBackAction extends AdListener {
    public final PhotoViewerActivity activity;

    public PhotoViewerBackAction(PhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
