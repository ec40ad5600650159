package eltavel.instasizenocrop.bririza;

import app.editor.adapter.ColorAdapter;

/**
 * Text colour click listener bound to the editor; ColorAdapter applies the colour through
 * activity.
 */
public class ColorClickHandler implements ColorAdapter.OnColorClickListener {
    /**
     * The editor that the colour is applied to; fixed for the handler's life.
     */
    public final Edit_Activity activity;

    public ColorClickHandler(Edit_Activity activity) {
        this.activity = activity;
    }
}
