/*
 * Waits until the options recycler has been laid out so the effect thumbnail adapter receives the
 * recycler's real height, then installs that adapter and its click listener on the activity.
 */
package app.bririza.callbacks;

import android.view.ViewTreeObserver;

import eltavel.instasizenocrop.bririza.Edit_Activity;
import app.editor.adapter.ThumbnailAdapter;

public class EditLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Edit_Activity activity;

    public EditLayoutListener(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregister first: global layout fires repeatedly, and each pass would otherwise build
        // another adapter.
        activity.optionsRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.effectAdapter = new ThumbnailAdapter(activity.assetNames, activity,
                activity.optionsRecycler.getHeight());
        activity.optionsRecycler.setAdapter(activity.effectAdapter);

        activity.effectAdapter.clickListener = new EditAdapterCallback(activity);
    }
}
