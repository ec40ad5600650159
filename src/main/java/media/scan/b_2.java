package media.scan;

import java.io.File;
import java.util.List;

/**
 * Callbacks of the image picker (b.c.b.a.b.l.d_2): the files a pick or a shot gave, or the
 * source that gave none. The type is the one stored when the picker was opened.
 */
public interface b_2 {
    void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

    void onCanceled(ImageSource source, int type);
}
