/*
 * Finishes a save on the edit screen. It renders the filtered image into frameView, snapshots
 * photoLayout's drawing cache as a quality-100 JPEG in the save folder, and stores the file path
 * in savedImagePath. An empty path means failure and shows a toast; otherwise the save screen
 * opens, either directly or after the interstitial.
 */
package app.bririza.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import eltavel.instasizenocrop.bririza.Edit_Activity;
import eltavel.instasizenocrop.bririza.Save_Activity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SavePhotoTask implements Runnable {
    public final Edit_Activity.SaveImageTask editHost;

    public SavePhotoTask(Edit_Activity.SaveImageTask editHost) {
        this.editHost = editHost;
    }

    @Override
    public void run() {
        editHost.activity.progressDialog.dismiss();
        // Stays empty unless the file write completes; further down, the empty string is what
        // signals failure.
        String pendingImagePath = "";

        try {
            // Copies the GPU-filtered bitmap into frameView so that the layout snapshot includes
            // the filter.
            editHost.activity.frameView.setImageBitmap(editHost.activity.filterView
                    .getGPUImage().getBitmapWithFilterApplied(
                            editHost.activity.filterView.getGPUImage().currentBitmap, false));

            editHost.activity.photoLayout.setDrawingCacheEnabled(true);
            editHost.activity.photoLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            Bitmap bitmap = editHost.activity.photoLayout.getDrawingCache();

            // The name is the day as yyyyMMdd followed by the epoch milliseconds and .jpg; the
            // milliseconds keep names from the same day apart.
            String pendingImageName = new SimpleDateFormat("yyyyMMdd").format(new Date()) +
                    String.valueOf(System.currentTimeMillis()) + ".jpg";

            File externalFilesDir = new File(editHost.activity.getSaveFolderPath());

            if (!externalFilesDir.exists()) {
                externalFilesDir.mkdirs();
            }

            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                File pendingImage = new File(externalFilesDir.getAbsolutePath() + File.separator + pendingImageName);
                pendingImage.createNewFile();
                try (FileOutputStream fo = new FileOutputStream(pendingImage)) {
                    fo.write(bytes.toByteArray());
                    fo.flush();
                }

                pendingImagePath = externalFilesDir.getAbsolutePath() + File.separator + pendingImageName;

                // insert the saved image into the gallery only below API 29
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // A gallery-insert failure is only logged and keeps the saved path, so the
                    // save still counts as a success.
                    try {
                        editHost.activity.insertImageIntoGallery(pendingImagePath);
                    } catch (Exception e) {
                        Log.i("Photos to Collage", e.getMessage());
                    }
                }
            } catch (Exception e) {
                Log.i("Photos to Collage", e.getMessage());
            } finally {
                // Runs on both success and failure, releasing the drawing cache and removing the
                // temporary bitmap from frameView.
                editHost.activity.photoLayout.setDrawingCacheEnabled(false);
                editHost.activity.frameView.setImageBitmap(null);
            }
        } catch (Exception e) {
        }

        editHost.activity.savedImagePath = pendingImagePath;
        editHost.activity.busy = false;
        if (editHost.activity.savedImagePath.equals("")) {
            Toast.makeText(editHost.activity, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
        } else {
            // With a loaded interstitial, opening the save screen is left to the ad's close
            // listener; otherwise a new ad load starts and the save screen opens at once.
            if(editHost.activity.interstitialAd.isLoaded()){
                editHost.activity.interstitialAd.show();
            }else{
                editHost.activity.loadInterstitialAd();
                Intent save = new Intent().setClass(editHost.activity, Save_Activity.class);
                save.setData(Uri.parse(editHost.activity.savedImagePath));
                editHost.activity.startActivity(save);
            }
        }
    }
}
