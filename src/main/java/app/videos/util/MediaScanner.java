/*
 * Starts an asynchronous media store scan of one file from the constructor. The object keeps
 * nothing.
 */
package app.videos.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Has one file scanned into the media store, as after a rename.
 */
public class MediaScanner {

    public MediaScanner(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
