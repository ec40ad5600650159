/*
 * Gallery-click listener that keeps a final reference to the edit activity passed to its
 * constructor.
 */
package app.bririza.callbacks;

import app.editor.adapter.GalleryAdapter;
import eltavel.instasizenocrop.bririza.Edit_Activity;

public class EditSettingsCallback implements GalleryAdapter.OnGalleryClickListener {
    public final Edit_Activity activity;

    public EditSettingsCallback(Edit_Activity activity) {
        this.activity = activity;
    }
}
