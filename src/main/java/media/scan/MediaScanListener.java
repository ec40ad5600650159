/*
 * Media scanner completion callback that only logs the scanned path and the content URI returned,
 * using this class's simple name as tag.
 */
package media.scan;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener  implements MediaScannerConnection.OnScanCompletedListener
{
    @Override
    public void onScanCompleted ( String path_, Uri uri_ )
    {
        Log.d( MediaScanListener.class.getSimpleName(),     "Scanned " + path_+ ":" );
        Log.d( MediaScanListener.class.getSimpleName(),     "-> uri=" + uri_ );
    }
}
