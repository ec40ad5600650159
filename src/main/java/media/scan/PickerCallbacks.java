package media.scan;

import java.io.File;
import java.util.List;

/**
 * Callbacks of the image picker (ImagePicker): the files a pick or a shot gave, or the
 * source that gave none. The type is the one stored when the picker was opened.
 */
public interface PickerCallbacks {
    /**
     * From ImagePicker the list always holds exactly one file.
     */
    void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

    /**
     * ImagePicker calls this only for the camera.
     */
    void onCanceled(ImageSource source, int type);
}
