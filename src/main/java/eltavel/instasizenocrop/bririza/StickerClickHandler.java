package eltavel.instasizenocrop.bririza;

import app.editor.adapter.StickerAdapter;

/**
 * Sticker tint click listener bound to the editor; StickerAdapter tints the selected layer found
 * through activity.
 */
public class StickerClickHandler implements StickerAdapter.OnStickerClickListener {
    /**
     * The editor whose selected layer gets the tint; fixed for the handler's life.
     */
    public final Edit_Activity activity;

    public StickerClickHandler(Edit_Activity activity) {
        this.activity = activity;
    }
}
