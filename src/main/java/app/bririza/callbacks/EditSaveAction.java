package app.bririza.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import eltavel.instasizenocrop.bririza.Edit_Activity;
import eltavel.instasizenocrop.bririza.Save_Activity;

/**
 * Callback that moves on to the save screen or closes the editor.
 */
public class EditSaveAction extends AdListener {
    public final Edit_Activity activity;

    public EditSaveAction(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // savedImagePath is passed as the save screen's data URI, so it must hold a path by the
        // time saveRequested is true.
        if (activity.saveRequested) {
            activity.loadInterstitialAd();
            Intent save = new Intent().setClass(activity, Save_Activity.class);
            save.setData(Uri.parse(activity.savedImagePath));
            activity.startActivity(save);
        } else {
            activity.finish();
        }
    }
}
