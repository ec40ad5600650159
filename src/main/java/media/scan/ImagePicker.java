package media.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import eltavel.instasizenocrop.bririza.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The image picker MainActivity drives (gallery 4972, documents 2924, camera 9068). It keeps its
 * state in the default preferences under the "pl.aprilapps" keys, which MainActivity also reads
 * and clears.
 */
public class ImagePicker {

    /**
     * True when the result holds no picked uri: no data and no clip data (a camera result).
     */
    public static boolean isCameraResult(Intent data) {
        // A gallery pick of several images may fill only the clip data, so both fields are
        // checked.
        return data == null || (data.getData() == null && data.getClipData() == null);
    }

    /**
     * Whether some app answers the gallery pick; otherwise MainActivity opens the documents picker.
     */
    public static boolean canPickFromGallery(Context context) {
        // Only asks the package manager and starts nothing; null means no app handles ACTION_PICK
        // for images.
        return new Intent(Intent.ACTION_PICK).setType("image/*").resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Opens the gallery; several images only when the allow_multiple option is set.
     */
    public static void openGallery(Activity activity, int type) {
        // Stored before the launch, as the result may reach a recreated activity.
        storeType(activity, type);
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        // EXTRA_ALLOW_MULTIPLE is a request only; a gallery may still return a single uri.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("pl.aprilapps.easyimage.allow_multiple", false));
        // MainActivity tells the results apart by these request codes.
        activity.startActivityForResult(intent, 4972);
    }

    /**
     * Stores the type, which the result hands back to the callbacks.
     */
    public static void storeType(Context context, int type) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pl.aprilapps.easyimage.type", type).apply();
    }

    public static int restoreType(Context context) {
        // 0 when no type has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pl.aprilapps.easyimage.type", 0);
    }

    /**
     * Opens the camera on a new empty file. Its path is saved, as the camera returns no data, and
     * so that a cancelled shot's empty file can be found and deleted.
     */
    public static void openCamera(Activity activity, int type) {
        storeType(activity, type);
        try {
            // The app's own external folder, which needs no storage permission to write.
            File folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            folder.mkdirs();
            // createTempFile creates the file at once and empty. Only the camera writes into it,
            // so a length of 0 later means no shot was taken.
            File photo = File.createTempFile("photo", ".jpg", folder);
            // Saved before the launch: the path has to outlive the activity, which may be
            // recreated while the camera runs.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString("pl.aprilapps.easyphotopicker.last_photo", photo.getAbsolutePath()).apply();
            // The camera app gets a content uri from the FileProvider named by R.string.provider,
            // since newer Android versions refuse to pass file uris to other apps.
            Uri photoUri = FileProvider.getUriForFile(activity, activity.getString(R.string.provider), photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Lets the camera app write to the uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, 9068);
        } catch (IOException e) {
            // On failure nothing is launched, so no result will come.
            e.printStackTrace();
        }
    }

    /**
     * Copies picked content into a new file in the cache, since a content uri may not outlive
     * the result.
     */
    public static File copyPickedContent(Context context, Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        // A type the map has no extension for falls back to jpg.
        File file = File.createTempFile("picked", "." + (extension == null ? "jpg" : extension), context.getCacheDir());
        // copy closes the input stream when it finishes.
        copy(context.getContentResolver().openInputStream(uri), file);
        return file;
    }

    /**
     * Copies the files into the public Pictures folder (under the folder_name option) and has
     * them scanned so that galleries list them. Off the UI thread: the pick goes on meanwhile.
     */
    public static void copyToPublicFolder(Context context, final List<File> files) {
        // The application context, since the thread may outlive the activity that started it.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String folderName = PreferenceManager.getDefaultSharedPreferences(appContext)
                        .getString("pl.aprilapps.folder_name", "");
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
                folder.mkdirs();
                String[] paths = new String[files.size()];
                try {
                    for (int i = 0; i < files.size(); i++) {
                        // Keeps the source's file name; a file of that name already in the folder
                        // is overwritten.
                        File copy = new File(folder, files.get(i).getName());
                        copy(new FileInputStream(files.get(i)), copy);
                        paths[i] = copy.getAbsolutePath();
                    }
                    // Runs only after all copies are written. An IOException ends the loop, and
                    // then nothing is scanned.
                    MediaScannerConnection.scanFile(appContext, paths, null, new MediaScanListener());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static void copy(InputStream input, File file) throws IOException {
        FileOutputStream output = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int length;
        // Loops until read reports the end; a blocking stream never returns 0 for a non-empty
        // buffer.
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        // The output is closed first, so the file is complete once copy returns.
        output.close();
        input.close();
    }

    /**
     * Camera result. A camera that returns without writing leaves the saved file empty: that is
     * a cancelled shot, and the callbacks delete the file.
     */
    public static void onCameraResult(Activity activity, PickerCallbacks callbacks) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String lastPhoto = prefs.getString("pl.aprilapps.easyphotopicker.last_photo", null);
        File photo = lastPhoto == null ? null : new File(lastPhoto);
        // File.length is 0 for a missing file too, so a deleted photo also counts as cancelled.
        if (photo == null || photo.length() == 0) {
            callbacks.onCanceled(ImageSource.CAMERA, restoreType(activity));
            return;
        }
        List<File> files = new ArrayList<>();
        files.add(photo);
        // The public copy runs in the background. The callbacks get the private file right away,
        // not the copy.
        if (prefs.getBoolean("pl.aprilapps.easyimage.copy_taken_photos", false)) {
            copyToPublicFolder(activity, files);
        }
        callbacks.onImagesPicked(files, ImageSource.CAMERA, restoreType(activity));
    }

    /**
     * Documents result: the picked content copied into a file.
     */
    public static void onDocumentsResult(Intent data, Activity activity, PickerCallbacks callbacks) {
        try {
            List<File> files = new ArrayList<>();
            // Only getData is read, so a documents pick yields one image.
            files.add(copyPickedContent(activity, data.getData()));
            callbacks.onImagesPicked(files, ImageSource.DOCUMENTS, restoreType(activity));
        } catch (IOException e) {
            // When the copy fails, no callback runs at all.
            e.printStackTrace();
        }
    }
}
