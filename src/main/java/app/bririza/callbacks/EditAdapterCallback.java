/*
 * Thumbnail-click listener bound to one edit activity; EditLayoutListener attaches it to the
 * effect adapter once layout completes.
 */
package app.bririza.callbacks;

import app.editor.adapter.ThumbnailAdapter;
import eltavel.instasizenocrop.bririza.Edit_Activity;

public class EditAdapterCallback implements ThumbnailAdapter.OnThumbnailClickListener {
    public final Edit_Activity activity;

    public EditAdapterCallback(Edit_Activity activity) {
        this.activity = activity;
    }
}
