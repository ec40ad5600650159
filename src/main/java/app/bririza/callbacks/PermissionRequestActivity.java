package app.bririza.callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

import a.b.k.g_2;
import a.b.k.h_2;
import a.f.d.a_2;
import eltavel.instasizenocrop.bririza.R;

/**
 * Shows a rationale dialog before asking for a permission when a_2.a reports one is wanted,
 * otherwise requests it directly.
 */
public class PermissionRequestActivity extends h_2 {
    public g_2 rationaleDialog;

    public void requestPermissionWithRationale(final String permission, String text, final int requestCode) {
        // Only this branch keeps a dialog reference; the direct request path leaves
        // rationaleDialog unchanged.
        if (a_2.a(this, permission)) {
            final String[] permissions = {permission};

            String STR_PERMISSION_TITLE_RATIONALE = getString(R.string.permission_title_rationale);
            String STR_ACT_OK = getString(R.string.label_ok);
            String STR_CANCEL = getString(R.string.label_cancel);

            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The request fires only from the OK button; cancelling leaves the permission
                    // unrequested and requestCode never reaches the result callback.
                    a_2.a(PermissionRequestActivity.this, permissions, requestCode);
                }
            };

            final g_2.a_2 builder = new g_2.a_2(this);
            AlertController.b_2 params = builder.a_5;

            params.f = STR_PERMISSION_TITLE_RATIONALE;
            params.h = text;
            params.i = STR_ACT_OK;
            params.j = onClickListener;
            params.k = STR_CANCEL;
            // A null cancel listener means the cancel button just closes the dialog.
            params.l = null;

            final g_2 alertDialog = builder.a();
            alertDialog.show();

            // Store reference to dialog so it can be dismissed in onStop()
            rationaleDialog = alertDialog;
        } else {
            a_2.a(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Dismissing on stop avoids a dialog left attached to an activity that is no longer
        // visible.
        if (rationaleDialog != null && rationaleDialog.isShowing()) {
            rationaleDialog.dismiss();
        }
    }
}
