/*
 * Font-click listener that keeps a final reference to the edit activity it was constructed with.
 */
package app.bririza.callbacks;

import app.editor.adapter.FontAdapter;
import eltavel.instasizenocrop.bririza.Edit_Activity;

public class EditPanelCallback implements FontAdapter.OnFontClickListener {
    public final Edit_Activity activity;

    public EditPanelCallback(Edit_Activity activity) {
        this.activity = activity;
    }
}
