/*
 * Sticker-click listener that keeps a final reference to the edit activity passed to its
 * constructor.
 */
package app.bririza.callbacks;

import app.editor.adapter.StickerAdapter2;
import eltavel.instasizenocrop.bririza.Edit_Activity;

public class EditFilterCallback implements StickerAdapter2.OnStickerClickListener {
    public final Edit_Activity activity;

    public EditFilterCallback(Edit_Activity activity) {
        this.activity = activity;
    }
}
