/*
 * Subclasses call requestPermissionWithRationale, and the grant or denial comes back through
 * onRequestPermissionsResult with the request code they passed. onStop closes any rationale dialog
 * still on screen.
 */
package app.bririza.callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import eltavel.instasizenocrop.bririza.R;

/**
 * Shows a rationale dialog before asking for a permission when Android reports one is wanted,
 * otherwise requests it directly.
 */
public class PermissionRequestActivity extends AppCompatActivity {
    /**
     * Holds the most recent rationale dialog shown; it stays set after dismissal, which is why
     * onStop also checks isShowing.
     */
    public AlertDialog rationaleDialog;

    public void requestPermissionWithRationale(final String permission, String text, final int requestCode) {
        // Android returns true here once the user has denied the permission before without
        // choosing not to be asked again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            final String[] permissions = {permission};

            String STR_PERMISSION_TITLE_RATIONALE = getString(R.string.permission_title_rationale);
            String STR_ACT_OK = getString(R.string.label_ok);
            String STR_CANCEL = getString(R.string.label_cancel);

            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the OK button triggers the system request; Cancel has a null listener,
                    // so the dialog just closes and no permission result arrives.
                    ActivityCompat.requestPermissions(PermissionRequestActivity.this, permissions, requestCode);
                }
            };

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(STR_PERMISSION_TITLE_RATIONALE);
            builder.setMessage(text);
            builder.setPositiveButton(STR_ACT_OK, onClickListener);
            builder.setNegativeButton(STR_CANCEL, null);

            final AlertDialog alertDialog = builder.create();
            alertDialog.show();

            // Store reference to dialog so it can be dismissed in onStop()
            rationaleDialog = alertDialog;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Closes a rationale left open when the activity stops; a later call builds and shows a
        // fresh one.
        if (rationaleDialog != null && rationaleDialog.isShowing()) {
            rationaleDialog.dismiss();
        }
    }
}
